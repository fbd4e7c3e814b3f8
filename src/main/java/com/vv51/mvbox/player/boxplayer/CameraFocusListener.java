/*
 * Auto-focus callback for CameraPreview that ignores both the focus result and the camera.
 */
package com.vv51.mvbox.player.boxplayer;

import android.hardware.Camera;

public class CameraFocusListener implements Camera.AutoFocusCallback
{
	final CameraPreview owner;
	
	public CameraFocusListener(CameraPreview owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
	}
}
