/*
 * Renders and animates note particles. A ValueAnimator that repeats without end drives
 * FlakeFrameListener, which moves the particles and invalidates, and onDraw draws each particle's
 * bitmap rotated about its centre. flakes and numFlakes are guarded by the view's monitor because
 * FlakeSpawner adds particles from another thread while the UI thread moves and draws them.
 * onSizeChanged clears all particles and restarts the animator with fresh timing.
 */
package com.vv51.mvbox.selfview.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class FlakeView extends View {
	
    public FlakeView(Context context) {
        super(context);
        initView(context, null);
    }

    public FlakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlakeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
    
    public FlakeView(Context context, AttributeSet attrs, int defStyleRes, int defStyleAttr) {
        super(context, attrs, defStyleRes);
        initView(context, attrs);
    }

    @SuppressLint("NewApi")
	private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // parse the attrs
            applyAttributes(attrs);
        }
        
        // This is the source image that FlakeParticle.create scales; the scaled copies live in
        // that class's cache.
        flakeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.musical);

        animator.addUpdateListener(new FlakeFrameListener(this));
        // A repeat count of −1 means ValueAnimator.INFINITE; the duration only sets the cycle
        // length, because movement uses wall-clock time in the listener.
        animator.setRepeatCount(-1);
        animator.setDuration(5000L);
        
        // 硬件加速
        if (DeviceUtils.getSdkVersion() > 10) {
        	// setLayerType needs API 11, hence the SDK check and the NewApi suppression on this
        	// method.
        	this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
    
    private void applyAttributes(AttributeSet attrs) {
    }

    private void setNumFlakes(int num) {
        numFlakes = num;
    }
    
	private ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0f, 1f });
	private Bitmap flakeBitmap;
	
	/**
	 * addFlakes, removeFlakes and onSizeChanged keep numFlakes equal to flakes.size(), and the
	 * loops run up to numFlakes.
	 */
	int numFlakes = 0;
	// the list of snowflakes - each a particle
	ArrayList<FlakeParticle> flakes = new ArrayList<FlakeParticle>();
	/**
	 * This extra x is added beyond the right edge when spawning; FlakeSpawner sets it between
	 * additions.
	 */
	float spawnOffset = 0f;
	/**
	 * FlakeFrameListener reads and writes this on every tick.
	 */
	long lastTime;
	private long startTime;
	
	private Matrix matrix = new Matrix();
	
	/**
	 * Stops the particle animation
	 */
	public void stopAnimation() {
		animator.cancel();
	}

	/**
	 * Adds the given number of particles.
	 */
	public synchronized void addFlakes(int num) {
		for (int i = 0; i < num; ++i) {
			// The spawn x is width + spawnOffset, so particles enter from the right.
			FlakeParticle p = FlakeParticle.create(getHeight(), getWidth()
					+ spawnOffset, flakeBitmap);
			flakes.add(p);
		}
		setNumFlakes(numFlakes + num);
	}

	/**
	 * Starts the particle animation
	 */
	public void startAnimation() {
		animator.start();
	}

	/**
	 * Removes the given number of particles.
	 */
	public synchronized void removeFlakes(int num) {
		for (int i = 0; i < num; ++i) {
			// Particles are removed from the end: removing 2 of 4 removes index 3, then index 2. A
			// num larger than numFlakes makes remove throw IndexOutOfBoundsException.
			int index = numFlakes - i - 1;
			flakes.remove(index);
		}
		setNumFlakes(numFlakes - num);
	}

	/**
	 * Prepopulates the canvas view with flakes.
	 */
	public void prefillFlakes() {
		new Thread(new FlakeSpawner(this)).start();
	}
	
	public int getNumFlakes() {
		return numFlakes;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		synchronized (this) {
		for (int i = 0; i < numFlakes; ++i) {
			FlakeParticle p = flakes.get(i);

			// The steps move the bitmap centre to the origin, rotate it, then move the centre to
			// (x + w/2, y + h/2), so an unrotated bitmap's top-left corner sits at (x, y).
			matrix.setTranslate(-p.width / 2, -p.height / 2);
			matrix.postRotate(p.rotation);
			matrix.postTranslate(p.width / 2 + p.x, p.height / 2 + p.y);
			canvas.drawBitmap(p.bitmap, matrix, null);
		}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		synchronized (this) {
			// The list is cleared under the lock because the spawner thread may be adding to it.
			flakes.clear();
			numFlakes = 0;
		}

		animator.cancel();
		// Timing is reset so the first tick after the restart does not produce a large time step.
		startTime = System.currentTimeMillis();
		lastTime = startTime;
		animator.start();
	}
}
