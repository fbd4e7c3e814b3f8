/*
 * Reads the system brightness mode and level once, at construction. After that it changes
 * brightness only for the owning activity's window, through the window's layout attributes, and
 * keeps the last accepted level in brightness. Levels use the 0–255 system scale and are limited
 * to minBrightness..maxBrightness; stopAutoBrightness is the only call that writes a system
 * setting.
 */
package com.vv51.mvbox.util.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.vv51.mvbox.log.Logger;

public class BrightnessController{
	
	private Logger log = new Logger(getClass().getName());
	private Activity activity = null;
	private boolean autoMode = false;
	private int brightness = 0;
	private int minBrightness = 2;
	private int maxBrightness = 255;
	

	public BrightnessController(Activity tActivity){
		log.debug("WidgetControlSystemBrightness()");
		
		this.activity = tActivity;
		
		loadSettings();
	}

	/**
	 * If either setting cannot be read, the exception is printed and the fields keep their
	 * defaults (false and 0), so the controller can still be used.
	 */
	void loadSettings(){
		try {
			ContentResolver cr = activity.getContentResolver();
			autoMode = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
			brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
			log.debug("init() --> " + brightness);	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBrightness(int value){
		log.debug("setBrightness --> " + value);
		
		// Values outside minBrightness..maxBrightness (2..255 as initialized) are ignored without
		// error; for example, 128 gives a window brightness near 0.502.
		if(minBrightness <= value && value <= maxBrightness){
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			// scale 0..255 to the window's 0..1 range
			params.screenBrightness = Float.valueOf(value) * 0.003921569F;
			activity.getWindow().setAttributes(params);
			brightness = value;
		}
	}
	
	public int getBrightness(){
		return brightness;
	}
	
	public int getMaxBrightness(){
		return maxBrightness;
	}
	
	public void stopAutoBrightness(){
		log.debug("stopAutoBrightness");			
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public float getBrightnessPercent(){
		return brightness * 100f / maxBrightness;
	}

	public int getMinBrightness() {
		return minBrightness;
	}
}
