package com.wellelia.GrowFree.scheduling;

import com.wellelia.GrowFree.util.BoundedList;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;

public final class TaskScheduler
{
	/**
	 * Walks from the head along prev links and ticks every task in list order.
	 */
	public final void tickAll()
	{
		ListNode node = this.tasks.getHead();
		
		while(node != null)
		{
			Task task = (Task)node.value;
			task.tick();
			node = node.prev;
		}
	}
	
	
	
	/**
	 * A timed task wins when both kinds were added. Timed progress is elapsed over interval, e.g.
	 * 500 of 2000 gives 0.25.
	 */
	public final float getProgress()
	{
		return ((timedTask != null)
				?((float)timedTask.timer.getElapsed()/(float)timedTask.timer.getInterval())
				:FrameStats.frames/thresholdTask.threshold);
	}
	
	
	
	public final void finishAll()
	{
		ListNode node = this.tasks.getHead();
		
		while(node != null)
		{
			Task task = (Task)node.value;
			task.finish();
			node = node.prev;
		}
	}


	// each task reports 1 (done), 0 (not done) or -1;
	// the first task that is done wins, otherwise -1 if any task reported it
	public final int pollAll()
	{
		int result = 0; // default to not done
		ListNode node = tasks.getHead();
	
		// While the player is eating, no task is polled and the result stays 0 (not done).
		if(!GameConfig.player.isEating())
		{
			while(node != null)
			{
				Task task = (Task)node.value;
				int pollResult = task.poll();
				
				if(pollResult == 1) // this task is complete, go ahead and return result 1 for done.
				{
					result = 1;
					break;
				}
				
				else if(pollResult == -1)
				{
					result = -1;
				}
					
					node = node.prev;
				}
			}
			
			return result;
	}
	
	
	
	
	/**
	 * Every task stays in the bounded list of 10. A later ThresholdTask or TimedTask replaces the
	 * earlier one for getProgress and getState.
	 */
	public final void add(Task task)
	{
		this.tasks.add(task);
		
		if(task instanceof ThresholdTask)
		{
			this.thresholdTask = (ThresholdTask)task;
		}
		
		else if(task instanceof TimedTask)
		{
			this.timedTask = (TimedTask)task;
		}
	}
	
	
	
	/**
	 * Unlike getProgress, a threshold task wins here when both kinds were added.
	 */
	public final int getState()
	{
		
		// 0: progress is counted against a threshold task
		// 1: progress is counted by a timed task
		// 2: neither kind of task was added
		
		return (this.thresholdTask != null)
		 	   ?0
		 	   :((this.timedTask != null)
		 	   	 ?1
		 	   	 :2);
	}
	
	
	private BoundedList tasks = new BoundedList(10);
	private ThresholdTask thresholdTask;
	private TimedTask timedTask;
}
