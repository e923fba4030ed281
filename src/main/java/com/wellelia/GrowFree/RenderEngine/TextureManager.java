package com.wellelia.GrowFree.RenderEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.util.Logger;
import com.wellelia.GrowFree.util.ObjectStack;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A fixed table of 512 slots, keyed by resource ID with linear probing. A resourceId of -1 marks
 * an empty slot. getOrCreate claims slots, and loadPending uploads them to GL later.
 */
public class TextureManager extends TextureCache {

	/** Number of texture cache misses (total) */
	private static int missCount = 0;	
	
	/** Texture Cache Array */
	private TextureSlot textures[];
	
	private int[] nameBuffer;
	private int[] cropBuffer;
	
	/** Decode options (RGB_565) */
	private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	
	public TextureManager()
	{
		int i;
		// missCount is static, so each new manager resets the count for every instance.
		missCount = 0;
		/** Initialize the bank of available TextureSlots */
		textures = new TextureSlot[512];
		for (i = 0; i < textures.length; ++i)
		{
			textures[i] = new TextureSlot();
		}

		// Scratch arrays are reused for every generate, delete and crop call instead of being
		// allocated per texture.
		nameBuffer = new int[1];
		cropBuffer = new int[4];
		
	    decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;	// Set the default output to be 16 bits per pixel
	    // Each cache holds 14 entries, matching the 14 drawables that loadDigits adds per set.
	    whiteDigitCache = new ObjectStack(14);
	    blackDigitCache = new ObjectStack(14);
	    levelNumberCache = new ObjectStack(14);
	}

	@Override
	public final void preload() {
		// Only claims slots. The textures reach GL at the next loadPending.
		Globals.textureCache.getOrCreate(R.drawable.ui_white_0);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_1);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_2);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_3);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_4);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_5);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_6);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_7);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_8);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_9);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_plus);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_minus);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_comma);
        Globals.textureCache.getOrCreate(R.drawable.ui_white_x);
       
        Globals.textureCache.getOrCreate(R.drawable.ui_black_0);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_1);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_2);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_3);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_4);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_5);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_6);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_7);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_8);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_9);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_plus);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_minus);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_comma);
        Globals.textureCache.getOrCreate(R.drawable.ui_black_x);
        Globals.textureCache.getOrCreate(R.drawable.coin);
       
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_0);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_1);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_2);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_3);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_4);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_5);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_6);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_7);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_8);
        Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_9);
	}

	/**
	 * Fill the digit caches that are still empty.
	 */
	@Override
	public final void loadDigits() {
		// Each set is added in order: digits 0 to 9, then plus, minus, comma and x. A set is
		// filled only when empty, so a repeated call adds nothing.
		if (whiteDigitCache.getSize() == 0) {
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_0));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_1));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_2));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_3));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_4));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_5));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_6));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_7));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_8));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_9));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_plus));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_minus));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_comma));
			whiteDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_x));
		}
		if (blackDigitCache.getSize() == 0) {
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_0));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_1));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_2));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_3));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_4));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_5));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_6));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_7));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_8));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_9));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_plus));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_minus));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_comma));
			blackDigitCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_black_x));
		}
		if (levelNumberCache.getSize() == 0) {
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_0));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_1));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_2));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_3));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_4));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_5));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_6));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_7));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_8));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_txt_lvlnum_9));
			// The level number set reuses the white plus, minus, comma and x drawables.
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_plus));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_minus));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_comma));
			levelNumberCache.push(Globals.textureCache.getOrCreate(R.drawable.ui_white_x));
		}
	}

	@Override
	public final void setCacheSize(int size) {
		// noop
	}

	/**
	 * Returns the slot for resourceId, claiming an empty one on a miss. The probe starts at the
	 * home index resourceId % 512.
	 */
	@Override
	public final RenderItem getOrCreate(int resourceId) {
		
		int idx = findSlot(resourceId % textures.length, resourceId);

		TextureSlot slot = null;// First check if we have the slot in cache
		if (idx != -1)
		{
			slot = textures[idx];
		}
		if (slot == null) // Didn't find slot in cache, claim an empty one (uploaded later by loadPending)
		{
			// The first empty slot after the home index is where a later lookup for the same ID
			// stops, so a slot claimed there stays findable.
			idx = findSlot(resourceId % textures.length, -1);
			assert idx != -1;
			if (idx != -1) // We successfully found an empty slot to work with
			{
				// set the slot to fulfill a resource ID
				textures[idx].resourceId = resourceId;
				// glName -1 marks the slot as not uploaded until loadPending runs. The size is read
				// from the image's header now, so layouts made before the upload get it.
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(Globals.screen.context.getResources(), resourceId, bounds);
				textures[idx].glName = -1;
				textures[idx].width = bounds.outWidth;
				textures[idx].height = bounds.outHeight;
				textures[idx].used = false;
				slot = textures[idx];
			}
			++missCount;
		}
		// The used flag is cleared on both a hit and a miss.
		slot.used = false;
		return slot;
	}
	
	/**
	 * Probe the lookup array from the given index for a slot
	 * @param idx Index into the hashtable
	 * @param resourceId Resource ID of the slot to find (-1 for an empty slot)
	 * @return idx of the slot, or -1 if an empty slot is reached first or nothing matches
	 */
	private int findSlot(int idx, int resourceId)
	{
		// Linear probe that wraps around. Slots in this class are only emptied all at once in
		// deleteTextures, so no gap can cut a probe chain short.
		int i = 0;
		for (i = 0; i < textures.length; ++i)
		{
			// Example: starting at 510 checks 510, 511, 0, 1 and so on.
			int cIdx = (idx + i) % textures.length; 
			// The match test comes first, so a search for -1 returns the empty slot instead of
			// stopping at it.
			if (textures[cIdx].resourceId == resourceId)
			{
				return cIdx;
			}
			else if (textures[cIdx].resourceId == -1) // Stop probing at the first empty slot
			{
				break;
			}
		}
		return -1;
	}
    
    
	/**
	 * Upload the slot's resource as a GL texture if it is not loaded yet
	 * @param context
	 * @param gl
	 * @param slot
	 * @return the given slot
	 */
	private TextureSlot uploadTexture(Context context, GL10 gl, TextureSlot slot) {
		// Issues GL calls, so it needs the current GL context.
		Bitmap bitmap = null;

		assert gl != null;
		assert context != null;
		assert slot != null;
		// A loaded slot is returned unchanged, and an empty slot is skipped.
		if (!slot.loaded) {
			if (slot.resourceId == -1) {
				return slot;
			}
			// Get OpenGL Texture Name
			gl.glGenTextures(1, nameBuffer, 0);
			// The error is logged, and the assert stops execution only when assertions are
			// enabled. Otherwise the upload continues.
			int err = gl.glGetError();
			if (err != GL10.GL_NO_ERROR) {
				Logger.error(
						"Texture Load 1",
						"GLError: " + err + " (" + GLU.gluErrorString(err)
								+ "): " + slot.resourceId);
			}
			assert err == GL10.GL_NO_ERROR;
			int name = nameBuffer[0];

			// Bind a GL texture to the name
			gl.glBindTexture(GL10.GL_TEXTURE_2D, name);
			err = gl.glGetError();
			if (err != GL10.GL_NO_ERROR) {
				Logger.error(
						"Texture Load 2",
						"GLError: " + err + " (" + GLU.gluErrorString(err)
								+ "): " + slot.resourceId);
			}
			assert err == GL10.GL_NO_ERROR;

			// Set all of the GL Texture parameters
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			// No mipmaps are generated, so the min filter must be a non-mipmap mode or GL treats
			// the texture as incomplete.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);

			// Clamp to edge on both axes
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_CLAMP_TO_EDGE);

			// MODULATE multiplies texels by the current color, so the color's alpha can fade the
			// texture.
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);

			// Decode the raw resource into a bitmap
			InputStream is = context.getResources().openRawResource(
					slot.resourceId);
			// The finally block closes the stream even if decoding throws.
			try {
				bitmap = BitmapFactory.decodeStream(is);

			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Set texture slot to load the bitmap as the texture for this
			// texture ID
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		    err = gl.glGetError();
			if (err != GL10.GL_NO_ERROR) {
				Logger.error(
						"Texture Load 3",
						"GLError: " + err + " (" + GLU.gluErrorString(err)
								+ "): " + slot.resourceId);
			}
			assert err == GL10.GL_NO_ERROR;

			// Set the crop rectangle from the decoded bitmap's size
		    cropBuffer[0] = 0;
		    cropBuffer[1] = bitmap.getHeight();
		    cropBuffer[2] = bitmap.getWidth();
			cropBuffer[3] = -bitmap.getHeight(); 
	    	((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropBuffer, 0);

			// Save name, width and height
			slot.glName = name;
			// The size is taken from the decoded bitmap.
			slot.width = bitmap.getWidth();
			slot.height = bitmap.getHeight();

			// texImage2D has already copied the pixels into GL, so the bitmap can be recycled.
			bitmap.recycle();
			err = gl.glGetError();
			if (err != GL10.GL_NO_ERROR) {
				Logger.error(
						"Texture Load 4",
						"GLError: " + err + " (" + GLU.gluErrorString(err)
								+ "): " + slot.resourceId);
			}
			assert err == GL10.GL_NO_ERROR;
			
			// Set only after every step, so an exception part way through leaves the slot to be
			// retried by the next loadPending.
			slot.loaded = true;
		}  	
		return slot;
	}
	
	
	/**
	 * Uploads every claimed slot that is not loaded yet, including slots reset by invalidate.
	 */
	@Override
	public final void loadPending(Context context, GL10 gl)
	{
		for (int i = 0; i < textures.length; ++i)
		{
			if (textures[i].resourceId != -1 && !textures[i].loaded) {
				uploadTexture(context, gl, textures[i]);
			}
		}		
	}
	

	/**
	 * Delete active (loaded) textures, and clear all texture slot data
	 * @param gl GL Reference
	 */
	@Override
	public final void deleteTextures(GL10 gl) {
		// Frees the GL names of loaded slots, then empties every slot. RenderItems handed out
		// earlier are these same slot objects, so they also become empty.
		for (int i = 0; i < textures.length; ++i)
		{
			if (textures[i].resourceId != -1 && textures[i].loaded)
			{
				assert textures[i].glName != -1;
				nameBuffer[0] = textures[i].glName;
				gl.glDeleteTextures(1, nameBuffer, 0);
				int err = gl.glGetError();
				if (err != GL10.GL_NO_ERROR) {
					// Delete errors are logged at debug level only.
					Logger.debug("Texture Delete", "GLError: " + err + " (" + GLU.gluErrorString(err) +  "): " + textures[i].resourceId);
				}
				assert err == GL10.GL_NO_ERROR;
			}
			// Clear texture slot data
			textures[i].glName = -1;
			textures[i].resourceId = -1;
			textures[i].loaded = false;
		}
	}


	/**
	 * Invalidate the texture load state for all active textures. 
	 */
	@Override
    public final void invalidate() {
		// Keeps resource IDs and clears loaded so loadPending uploads again. It never calls
		// glDeleteTextures, which suits a lost context whose names are already invalid.
		for (int i = 0; i < textures.length; ++i)
		{
			if (textures[i].resourceId != -1)
			{
				textures[i].loaded = false;
			}
		}
    }

	@Override
	public final RenderItem getFrame(int indexInAnimation) {
		// This implementation always returns null.
		return null;
	}

}
