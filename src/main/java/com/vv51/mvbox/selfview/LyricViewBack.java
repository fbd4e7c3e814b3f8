/*
 * Draws one lyric line from lineMap, keyed by the current line number as a string, like LyricView
 * but with white fill over a black outline. Paints are made in onDraw on first use, restyled on
 * each pass and used to draw the text at x 0, baseline 80, stroke first, fill second.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public final class LyricViewBack  extends View 
{
	private long timestamp = 0;
	private Paint fillPaint = null;
	private Paint strokePaint = null;
	private int fontColor = Color.WHITE;
	private int lyricColor = Color.RED;
	private int fontSize = 40; // 字体尺寸
	private int baselineY = 80;
	private String lyricLine;

	Map<String, String> lineMap = new HashMap<String, String>();
	int lineNumber = 1;
	
	public LyricViewBack(Context context) {
		super(context);
		
	}
	public LyricViewBack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 渐变填充的画笔风格
	 */
	public void applyFillStyle() {
		// White fill, text size fixed at 35 pixels.
		fillPaint.setColor(Color.WHITE);
		fillPaint.setTextSize(35);
	}

	/**
	 * 描边画笔风格
	 */
	public void applyStrokeStyle() {
		// Black 3-pixel outline at the same size so it frames the white fill.
		strokePaint.setColor(Color.BLACK);
		strokePaint.setTextSize(35);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public Map<String, String> getMap_1() {
		return lineMap;
	}

	// 重绘当前行歌词
	@Override
	protected void onDraw(Canvas canvas) {
		lyricLine = lineMap.get(lineNumber + "");
		super.onDraw(canvas);
		try {
			if (fillPaint == null) {
				fillPaint = new Paint();
			}
			if (strokePaint == null) {
				strokePaint = new Paint();
			}
			applyFillStyle();
			applyStrokeStyle();
			// Stroke before fill, so the fill sits on top of the outline's inner half.
			canvas.drawText(lyricLine, 0, 80, strokePaint);
			canvas.drawText(lyricLine, 0, 80, fillPaint);
		} catch (Exception e) {
		}

	}


	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}



	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public void setLyricColor(int lyricColor) {
		this.lyricColor = lyricColor;
	}

	public void setMap_1(Map<String, String> map_1) {
		// Swaps in the caller's map, which getMap_1 then hands back as is.
		this.lineMap = map_1;
	}



}
