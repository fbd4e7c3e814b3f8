/*
 * One page of a photo viewer: an inflated layout holding a small preview image, a zoomable image
 * and a loading bar, plus the page position. Images smaller than the screen in both dimensions are
 * enlarged before display, and larger ones are shown as given. bitmapScaled records whether the
 * held bitmap was created here, and recycle frees only such bitmaps, leaving caller-supplied ones
 * alone. After recycle the view references are null, so the viewer must not be used again.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class PhotoPageViewer {

	private Activity activity;

	private View view;
	private ZoomImageView zoomImage;
	private ImageView smallImage;
	private ProgressBar loadingBar;
	private int position;

	private Bitmap bitmap;
	/**
	 * True only while bitmap is a copy created by setBitmap's scaling; recycle depends on it.
	 */
	private boolean bitmapScaled = false;

	private int screenWidth;
	private int screenHeight;

	private Logger log = new Logger(PhotoPageViewer.class.getName());

	public PhotoPageViewer(Activity activity, int position) {
		this.activity = activity;
		this.position = position;

		// Inflated without a parent; the caller attaches getView() itself.
		view = activity.getLayoutInflater().inflate(R.layout.item_photo_viewer, null);
		smallImage = (ImageView) view.findViewById(R.id.pvc_smallImage);
		zoomImage = (ZoomImageView) view.findViewById(R.id.pvc_zoomImagView);
		loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading_page);
		DisplayMetrics metric = new DisplayMetrics();    
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);    
		// Screen size is read once here, so a later rotation is not reflected in scaling.
		screenWidth = metric.widthPixels; 
		screenHeight = metric.heightPixels;

		bitmapScaled = false;
	}

	public int getPosition() {
		return position;
	}

	public void setBitmap(Bitmap sourceBitmap) {
		if (sourceBitmap != null) {
			int bitmapWidth = sourceBitmap.getWidth();
			int bitmapHeight = sourceBitmap.getHeight();
			
			log.debug("width: "+bitmapWidth);
			log.debug("height: "+bitmapHeight);
			
			log.debug("MetricsWidth: "+screenWidth);
			log.debug("MetricsHeight: "+screenHeight);

			// 只有比屏幕小的图片才放大到屏幕尺寸
			if (bitmapWidth >= screenWidth || bitmapHeight >= screenHeight) {
				log.debug("set bitmap directly");
				this.bitmap = sourceBitmap;
				bitmapScaled = false;
				zoomImage.setImageBitmap(bitmap);
			} else {
				log.debug("operate scale bitmap");
				float scale = 0.0f;
				// Scales by the longer side: on a 1080x1920 screen a 200x100 bitmap gets 1080/200
				// = 5.4 and becomes 1080x540, while a 100x200 bitmap gets 1920/200 = 9.6 and
				// becomes 960x1920.
				if (bitmapWidth > bitmapHeight) {
					scale = ( float)screenWidth / bitmapWidth;
				} else {
					scale = (float)screenHeight / bitmapHeight;
				}
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap sBitmap = null;

				try {
					sBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
					bitmapScaled = true;
				} catch (OutOfMemoryError e) {
					// Runs at most once: after a collection the copy is retried, and a second
					// failure falls back to the unscaled source, which is non-null and ends the
					// loop.
					while (sBitmap == null) {
						System.gc();
						System.runFinalization();

						try {
							sBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
							bitmapScaled = true;
						} catch (OutOfMemoryError err) {
							log.debug("load img outofmemory Error!");
							sBitmap = sourceBitmap;
							bitmapScaled = false;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();

					// On any other exception neither the field nor the view is changed.
					return;
				}

				this.bitmap = sBitmap;
				zoomImage.setImageBitmap(sBitmap);
			}
		}
	}

	public void setZoomDrawable(Drawable drawable) {
		log.debug("setZoomImageDrawable");

		// If no bitmap can be extracted the field becomes null and setBitmap ignores it, leaving
		// the old image on screen.
		this.bitmap = getBitmapFromDrawable(drawable);
		setBitmap(bitmap);
	}

	public void setLoadingVisible(boolean showLoading) {
		if (showLoading == true) {
			loadingBar.setVisibility(View.VISIBLE);
		} else {
			loadingBar.setVisibility(View.GONE);
		}
	}

	public View getView() {
		return view;
	}

	public void setSmallDrawable(Drawable drawable) {
		smallImage.setImageDrawable(drawable);
	}

	public void setZoomVisible(boolean showZoomImage) {
		if (showZoomImage == true) {
			zoomImage.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the zoom view's layout space, unlike the GONE used for the other
			// views.
			zoomImage.setVisibility(View.INVISIBLE);
		}
	}

	public Bitmap getBitmapFromDrawable(Drawable drawable) {
		log.debug("getBitmapFromDrawable");

		Bitmap sourceBitmap = null;
		if (drawable != null && drawable.getIntrinsicWidth() != 0) {
			if (drawable instanceof TransitionDrawable) {
				TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
				int layerNum = transitionDrawable.getNumberOfLayers();
				BitmapDrawable bitmapDrawable = null;
				// Only a two-layer transition is read, taking layer 1, the image shown at the end
				// of the transition.
				if (layerNum == 2) {
					bitmapDrawable = (BitmapDrawable) transitionDrawable.getDrawable(1);
				}

				if (bitmapDrawable != null) {
					sourceBitmap = bitmapDrawable.getBitmap();
					log.debug("sourceBitmap!=null");
				}
			}

			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				sourceBitmap = bitmapDrawable.getBitmap();
			}
		}

		// Null for a null drawable, a zero intrinsic width, or any type other than these two.
		return sourceBitmap;
	}

	public ZoomImageView getZoomImage() {
		return zoomImage;
	}

	public void setSmallVisible(boolean showSmallImage) {
		if (showSmallImage == true) {
			smallImage.setVisibility(View.VISIBLE);
		} else {
			smallImage.setVisibility(View.GONE);
		}
	}

	public void recycle() {
		log.debug("destroyBitMap");

		if (bitmap != null && bitmapScaled == true) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		smallImage = null;
		loadingBar = null;
		zoomImage = null;

		System.gc();
	}
}
