package com.wellelia.GrowFree.affect;

public class RestoreBehavior extends Affect {

	private float savedA;
	private float savedB;
	
	public RestoreBehavior() {
		type = 12;
		mode = noneMode;
	}
	
	public void onRecycle() {
		super.onRecycle();
		savedA = 0;
		savedB = 0;
	}
	
	@Override
	public void tick() {
		// Until the timer expires, spin and scale2 are overwritten every tick with the saved
		// values, which are both 0 after recycle.
		timer.update();
		if (!timer.isExpired()) {
			target.spin = savedA;			
			target.scale2 = savedB;
		}
		else {
			end();
		}		
	}

	public void begin() {
		active = true;
	}
	
}
