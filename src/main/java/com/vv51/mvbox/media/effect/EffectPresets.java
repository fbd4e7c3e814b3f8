/*
 * Holds four fixed tables of numeric effect presets and maps an effect index to its display name
 * from string resources. getPresetName reads none of the tables. It chooses between two name lists
 * according to the recording flag.
 */
package com.vv51.mvbox.media.effect;

import android.app.Activity;

import net.m618070.k70e43.R;

public class EffectPresets {

	/**
	 * Five rows of ten int values, the same shape as shortPresets.
	 */
	public static final int[][] intPresets = {
			{ 1594, 11959, 814, 668, 230, -5469, 37, -2213, -9000, -8521 },
			{ 1541, 19095, 956, 557, 75, -268, 40, -9000, -9000, -5986 },
			{ 556, 8291, 1000, 1000, 0, 0, 0, -6000, 0, -6000 },
			{ 420, 100, 1000, 1000, 0, 0, 0, -6000, -3845, -3803 },
			{ 1217, 3919, 1000, 1000, 180, 0, 0, -9000, 0, -6000 },
	};

	/**
	 * Five rows of nine float values.
	 */
	public static final float[][] floatPresets = {
			{ 280f, 0.488f, -3.2f, 0.333f, 0.71f, 0.85f, 0.1f, 1f, 30f },
			{ 274f, 1.358f, 5.1f, 0.504f, 0.697f, 0.85f, 0.106f, 1.39f, 467f },
			{ -906f, 0.568f, -10.8f, 0.515f, 0.486f, 0.661f, 0.264f, 0.754f,
					212f },
			{ -1150f, 0.182f, 7.4f, 0.6f, 0.71f, 0.85f, 0.1f, 1f, 30f },
			{ -406f, 1.17f, 5.4f, 0.6f, 0.71f, 0.85f, 0.414f, 1.03f, 748f },
	};

	/**
	 * Five rows of ten int values.
	 */
	public static final int[][] shortPresets = {
			{ 430, 2486, 311, 255, 0, 0, 0, -6000, -6455, -5283 },
			{ 966, 3155, 613, 525, 0, 0, 0, -6000, 0, -6000 },
			{ 1233, 12235, 733, 565, 3, -9000, 28, -1857, -6860, -7712 },
			{ 1590, 17185, 815, 600, 0, -9000, 3, -8460, 0, -9000 },
			{ 100, 2361, 158, 172, 0, 0, 0, -6000, -2993, -4101 },
	};

	/**
	 * Five rows of five short values.
	 */
	public static final short[][] pitchPresets = {
			{ 300, -164, 97, 500, 300 },
			{ -762, 751, 233, 17, 952 },
			{ -455, 570, 429, 505, 193 },
			{ -978, 615, 439, 153, 670 },
			{ 223, -315, -174, 550, 550 },
	};
	
    /**
     * Recording offers indices 0..5 and playback offers 0..9. The same index can name different
     * effects: 1 gives record_rb while recording but record_popular otherwise. Any index outside a
     * list, negatives included, falls back to record_popular.
     */
    public static String getPresetName(Activity activity, int effectIndex, boolean isRecording) {
    	String effectName = "";
    	if(isRecording){
    		switch (effectIndex) {
    	    case 0:
    	        // Index 0 is record_src_sing in both lists.
    	        effectName = activity.getString(R.string.record_src_sing);
    	        break;
    	    case 1:
    	        effectName = activity.getString(R.string.record_rb);
    	        break;
    	    case 2:
    	        effectName = activity.getString(R.string.record_rock);
    	        break;
    	    case 3:
    	        effectName = activity.getString(R.string.record_popular);
    	        break;
    	    case 4:
    	        effectName = activity.getString(R.string.record_dance);
    	        break;
    	    case 5:
    	        effectName = activity.getString(R.string.record_newworld);
    	        break;
    	    // While recording, indices 6 and above reach this default, so they show the popular
    	    // name.
    	    default:
    	        effectName = activity.getString(R.string.record_popular);
    	        break;
    	    }
    	}else{
    		switch (effectIndex) {
    	    case 0:
    	        effectName = activity.getString(R.string.record_src_sing);
    	        break;
    	    case 1:
    	        effectName = activity.getString(R.string.record_popular);
    	        break;
    	    case 2:
    	        effectName = activity.getString(R.string.record_newworld);
    	        break;
    	    case 3:
    	        effectName = activity.getString(R.string.musiceffect_ballad);
    	        break;
    	    case 4:
    	        effectName = activity.getString(R.string.record_rb);
    	        break;
    	    case 5:
    	        effectName = activity.getString(R.string.record_dance);
    	        break;
    	    case 6:
    	        effectName = activity.getString(R.string.musiceffect_jazz);
    	        break;
    	    case 7:
    	        effectName = activity.getString(R.string.record_rock);
    	        break;
    	    case 8:
    	        effectName = activity.getString(R.string.musiceffect_magic_sound);
    	        break;
    	    case 9:
    	        effectName = activity.getString(R.string.musiceffect_retro);
    	        break;
    	    // Reached by index 10 and above, or by any negative index.
    	    default:
    	        effectName = activity.getString(R.string.record_popular);
    	        break;
    	    }
    	}
        // Every branch assigns a string from getString, so the name follows the activity's current
        // resources.
        return effectName;
    }

}
