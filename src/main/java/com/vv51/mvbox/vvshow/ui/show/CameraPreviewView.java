/*
 * Opens an Android camera, sets it up from the room's video settings and streams its preview into
 * a SurfaceView. startPreview releases any open camera and then fills the fields in order:
 * previewWidth and previewHeight through pickPreviewSize, frameRate through pickFrameRate,
 * bufferRows and bufferWidth through computeBufferLayout, and scale through updateScale. Only
 * after that does it apply the parameters. Frames and surface events go to helper callbacks built
 * with this instance. canPutVideo keeps its own pacing state in lastPutTime and putCount.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPreviewView {

	static final Logger log = Logger.getLogger(CameraPreviewView.class);

	boolean enabled = true;
	boolean pendingPreview = false;
	boolean portrait = false;
	int cameraId = 1;
	private Camera camera = null;
	int bufferRows = 0;
	double scale = 0.5;
	int frameRate = 8;
	
	int mode = 1;

	private int bufferWidth = 8;
	private int frameCount = 0;
	
	/**
	 * Used as the preview size when no room info exists at startPreview.
	 */
	int previewWidth = 480;
	int previewHeight = 320;
	int previewFormat = 0;
	
	private final Comparator sizeComparator = new CameraSizeComparator(this);
	private Callback surfaceCallback = new CameraSurfaceCallback(this);
	private PreviewCallback previewCallback = new PreviewFrameCallback(this);
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	ShowMaster master;
	private Context context;
	private ServiceFactory appComponent;

	public CameraPreviewView(Context context, int mode, SurfaceView surfaceView) {
		this.context = context;
		appComponent = VVApplication.from(this.context).getServiceContainer();
		this.mode = mode;
		master = appComponent.getService(ShowMaster.class);
		this.surfaceView = surfaceView;
		surfaceHolder = this.surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		surfaceHolder.addCallback(surfaceCallback);
		pendingPreview = false;
	}
	
	/**
	 * Sorts the rates in ascending order and returns the first one at or above defFPS, or the
	 * lowest rate if none reaches it. With 15, 24 and 30, a defFPS of 20 gives 24 and a defFPS of
	 * 60 gives 15. An empty list throws from get(0).
	 */
	private int pickFrameRate(List<Integer> fpsList, int defFPS) {
		int frameRate;
		Collections.sort(fpsList);
		frameRate = fpsList.get(0);
		for (int i = 0; i < fpsList.size(); i++) {
			if (fpsList.get(i) - defFPS >= 0) {
				frameRate = fpsList.get(i);
				break;
			}
		}
		return frameRate;
	}
	
	/**
	 * Only the product of videoWidth and videoHeight is used, so their order does not matter.
	 * After sorting with sizeComparator, the fallback is the last entry. The first loop stops at
	 * any size with an area of 640*480. Otherwise it keeps the last size whose height/width is
	 * exactly 0.75 and whose area lies between the video area and 960*720. If nothing matched, the
	 * second loop keeps the last size whose area is at least the video area. Example: for a
	 * 320x240 video with 640x480 supported, it returns 640x480.
	 */
	private Size pickPreviewSize(List<Size> sizeList, int videoWidth, int videoHeight) {
		Collections.sort(sizeList, this.sizeComparator);
		Size returnSize = sizeList.get(sizeList.size() - 1);
		int videoMN = videoWidth * videoHeight;
		boolean hasRatio = false;
		for (int i = 0; i < sizeList.size(); i++) {
			Size size = sizeList.get(i);
			int sizeMN = size.width * size.height;
			double hwRatio = (double) size.height * 1.0 / size.width;
        	// BigDecimal keeps the exact double value, so only ratios exactly equal to 0.75, such
        	// as 480/640, compare as 0.
        	int ratioCmp = new BigDecimal(hwRatio).compareTo(new BigDecimal(0.75));
        	if (sizeMN == 640*480) { 
        		returnSize = size;
        		hasRatio = true;
        		break;
        	}
        	if (ratioCmp == 0 && sizeMN <= 960*720 && sizeMN >= videoMN) {
        		returnSize = size;
        		hasRatio = true;
        	}
		}
		if (!hasRatio) {
			for (int i = 0; i < sizeList.size(); i++) {
				Size size = sizeList.get(i);
				int sizeMN = size.width * size.height;
				if (sizeMN >= videoMN) {
					returnSize = size;
				}
			}
		}
		return returnSize;
	}
	
	/**
	 * Rounds frameRate/targetFPS to the nearest whole number n, rounding up when the remainder is
	 * at least half of targetFPS. It then stores n in bufferRows and ceil(frameRate/n) in
	 * bufferWidth. Example: targetFPS 8 and frameRate 15 leave a remainder of 7, which is at least
	 * 4, so n is 2 and bufferWidth is 8. If n ends at 0, the modulo throws ArithmeticException.
	 */
	private void computeBufferLayout(int targetFPS, int frameRate) {
		int step = targetFPS / 2;
		int n = frameRate / targetFPS;
		n = frameRate % targetFPS >= step ? n+1 : n;
		bufferWidth = frameRate % n == 0 ? frameRate / n : frameRate / n + 1;
		bufferRows = n;
	}

	/**
	 * Allows a put while putCount times 1000/targetRate ms is at most the time since the current
	 * two-second window began. Example: targetRate 8 gives 125 ms. At 300 ms into a window with 2
	 * puts, 250 is at most 300, so it returns true. At 320 ms with 3 puts, 375 exceeds 320, so it
	 * returns false.
	 */
	final boolean canPutVideo(int targetRate, int rate) {
		boolean b = false;
		long time = System.currentTimeMillis();
		int ms = 1000/targetRate;
		// 2 seconds check once
		if (time - lastPutTime > 2000) {
			lastPutTime = time;
			putCount = 0;
		}

		if (putCount*ms > (time - lastPutTime)) {
			log.warn("isPutVideo false");	
		} else {
			putCount++;
			b = true;
		}
		return b;
	}
	/**
	 * Because this starts at 0, the first canPutVideo call opens a new window.
	 */
	long lastPutTime = 0;
	int putCount = 0;
	
	public int getPreviewWidth() {
		return previewWidth;
	}
	
	public void setAutoFocus(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean openCamera(int id) {
		cameraId = id;
		return startPreview();
	}

	public int getPreviewHeight() {
		return previewHeight;
	}
	
	public void setPendingPreview(boolean pendingPreview) {
		this.pendingPreview = pendingPreview;
	}

	/**
	 * Releasing first means the check below normally finds no camera and opens a fresh one.
	 * Returns false if the display cannot be bound, if neither NV21 nor YV12 is supported, or if a
	 * RuntimeException escapes. The IOException and RuntimeException paths also release the
	 * camera.
	 */
	public boolean startPreview() {
		boolean returnValue = false;
		releaseCamera();
		try {
			if (camera == null) {
				camera = Camera.open(cameraId);
				Parameters params;
				params = camera.getParameters();
				RoomInfo roomInfo = master.getShowManager().getRoomInfoDataSet().getRoomInfo();
				int videoFps = 8;
				int videoHeight;
				int videoWidth;
				if (roomInfo != null) {
					videoFps = (int)roomInfo.videoFramePerSec;
					videoHeight = roomInfo.videoHeight;
					videoWidth = roomInfo.videoWidth;
					Size previewSize = pickPreviewSize(params.getSupportedPreviewSizes(), videoHeight, videoWidth);
					previewWidth = previewSize.width;
					previewHeight = previewSize.height;
				}
				frameRate = pickFrameRate(params.getSupportedPreviewFrameRates(), videoFps);
				params.setPreviewFrameRate(frameRate);
				computeBufferLayout(videoFps, frameRate);
				try {
					camera.setPreviewDisplay(surfaceHolder);
				} catch (IOException e) {
					e.printStackTrace();
					releaseCamera();
					String error = e.getMessage();
					log.warn("AvCaptureHolder:openCamera Failed[error_info:" + error + "]");
					return returnValue;
				}
				
				// Must follow pickPreviewSize, because scale is computed from previewWidth and
				// previewHeight.
				updateScale();

				params.flatten();
				List<Integer> rstSize = params.getSupportedPreviewFormats();
				if (rstSize.contains(ImageFormat.NV21)) {
					params.setPreviewFormat(ImageFormat.NV21);
					previewFormat = ImageFormat.NV21;
				} else if (rstSize.contains(ImageFormat.YV12)) {
					params.setPreviewFormat(ImageFormat.YV12);
					previewFormat = ImageFormat.YV12;
				} else {
					log.warn("AvCaptureHolder: unknow priview format");
					return returnValue;
				}
				params.setPreviewSize(previewWidth, previewHeight);
				// set screen orientation
				if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
					params.set("orientation", "portrait");
					params.set("rotation", 90);
					camera.setDisplayOrientation(90);
					portrait = true;
				} else {
					params.set("orientation", "landscape");
					params.set("rotation", 0);
					camera.setDisplayOrientation(0);
					portrait = false;
				}

				camera.setParameters(params);
				if (camera != null) {
					camera.setPreviewCallback(previewCallback);
					camera.startPreview();
				}
			}
			returnValue = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			releaseCamera();
			String error = e.getMessage();
			log.warn("AvCaptureHolder:openCamera Failed[error_info:" + error + "]");
		}
		return returnValue;
	}

	/**
	 * The preview callback is cleared before stopping, so no frame is delivered for a released
	 * camera. frameCount is reset for the next session.
	 */
	public void releaseCamera() {
		if (camera != null) {
			try {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
				frameCount = 0;
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the first camera index whose facing is 1 (CameraInfo.CAMERA_FACING_FRONT), or -1 if
	 * there is none or the lookup throws.
	 */
	public int findFrontCameraId() {
		int fid = -1;
		try {
			int count;
			CameraInfo info = new CameraInfo();
			count = Camera.getNumberOfCameras();
			for (int id = 0; id < count; ++id) {
				Camera.getCameraInfo(id, info);
				if (info.facing == 1) {
					fid = id;
					break;
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			String error = e.getMessage();
			log.warn("AvCaptureHolder:openCamera Failed[error_info:" + error + "]");
		}
		return fid;
	}
	
	/**
	 * Works like findFrontCameraId, but looks for facing 0 (CAMERA_FACING_BACK).
	 */
	public int findBackCameraId() {
		int fid = -1;
		try {
			int count;
			CameraInfo info = new CameraInfo();
			count = Camera.getNumberOfCameras();
			for (int id = 0; id < count; ++id) {
				Camera.getCameraInfo(id, info);
				if (info.facing == 0) {
					fid = id;
					break;
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			String error = e.getMessage();
			log.warn("AvCaptureHolder:openCamera Failed[error_info:" + error + "]");
		}
		return fid;
	}

	public int getBufferWidth() {
		return bufferWidth;
	}
	
	public int getPreviewFormat() {
		return previewFormat;
	}
	
	/**
	 * Leaves scale unchanged when there is no room info. Otherwise it takes a target width and
	 * height from videoSizeType: width 210 by height 256 for unlisted types, and the room's own
	 * dimensions swapped for type 99. It then sets scale to
	 * previewHeight*width/(previewWidth*height), caps it at 0.75 and rounds it to one decimal.
	 * Example: a 640x480 preview with type 3 gives 480*240/(640*320) = 0.5625, which is formatted
	 * as 0.6.
	 */
	public void updateScale() {
		int height = 256;
		int width = 210;
		RoomInfo roomInfo = master.getShowManager().getRoomInfoDataSet().getRoomInfo();
		if (roomInfo != null) {
			switch(roomInfo.videoSizeType) {
			case 1:
				height = 176;
				width = 144;
				break;
			case 2:
				height = 176;
				width = 144;
				break;
			case 3:
				height = 320;
				width = 240;
				break;
			case 5:
				height = 352;
				width = 288;
				break;
			case 6:
				height = 640;
				width = 480;
				break;
			case 99:
				height = roomInfo.videoWidth;
				width = roomInfo.videoHeight;
				break;
			default:
				break;
			}
			scale = (double)(previewHeight*1.0*width)/(1.0*previewWidth*height);
			int rst = new BigDecimal(scale).compareTo(new BigDecimal(0.75));
			if (rst > 0) {
				scale = 0.75;
			}
			DecimalFormat df = new DecimalFormat("0.0");
			scale = Double.parseDouble(df.format(scale));
		}
	}
	
    public double getScale() {
    	return scale;
    }
}
