/*
 * Builds one note particle sized from the view height. A static cache of scaled bitmaps, keyed by
 * pixel height, lets particles of the same height share one bitmap.
 */
package com.vv51.mvbox.selfview.record;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class FlakeParticle {
    /**
     * The cache is static, so every FlakeView shares it, and its key is the particle's height in
     * pixels.
     */
    static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
    Bitmap bitmap;
	float rotation;
	float spinSpeed;
	float speedX;
	int width;
	int height;
	float x;
	float y;

	/**
	 * Creates a new particle with random properties. The view (height,
	 * spawnWidth) is used to position the particle.
	 */
	static FlakeParticle create(float height, float spawnWidth, Bitmap bitmap) {
		FlakeParticle p = new FlakeParticle();
		// For example, a height of 74 gives a radius of 20 and p.height 20; a 40×80 source gives
		// width 10, and y falls between 10 and 10 + (74 − 20 − 20) = 44.
		float radius = height / 3.7f;
		p.height = (int)Math.ceil(radius);
		p.width = (int) (((float) bitmap.getWidth() / bitmap.getHeight()) * p.height);
		p.y = radius / 2 + (float)(Math.random() * (height - p.height - radius));
		p.x = spawnWidth;
		p.speedX = 16 * 15;
		p.rotation = 90 + (float)Math.random() * 90;
		p.spinSpeed = 200;
		
		// On a cache hit the bitmap is the one scaled from whichever source first filled that
		// height.
		p.bitmap = bitmapCache.get(p.height);
        if (p.bitmap == null && p.width > 0 && p.height > 0) {
	        // Cache the scaled bitmap.
	        p.bitmap = Bitmap.createScaledBitmap(bitmap, p.width, p.height, true);
	        bitmapCache.put(p.height, p.bitmap);
	    }
		return p;
	}
}
