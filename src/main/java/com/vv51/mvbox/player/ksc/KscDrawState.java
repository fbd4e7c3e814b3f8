/*
 * Holds per-frame drawing parameters: canvas, origin, clip size, padding, layer and alpha.
 */
package com.vv51.mvbox.player.ksc;

import android.graphics.Canvas;

class KscDrawState {

	public int originX, originY;
    public Canvas canvas;
    public int padding;
    public int layer;
    public int clipHeight, clipWidth;
    float alpha = 0.0F;
	
	
}
