/*
 * Draws one lyric line chosen from lineMap by the current line number, used as a string key.
 * onDraw creates its two paints on first use, styles them on every pass and draws the same text
 * twice at x 0, baseline 80: a white 3-pixel outline first, then red fill on top.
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

/**
 * 歌词视图
 */
@SuppressLint("ResourceAsColor")
public final class LyricView extends View 
{
	private long timestamp = 0;
	private Paint fillPaint = null;
	private Paint strokePaint = null;
	private int fontColor = Color.WHITE;
	private int lyricColor = Color.RED;
	private int fontSize = 40; // 字体尺寸
	private int baselineY = 80;
	private String lyricLine;

	// 歌词文件的路径
	String defaultPath = "/storage/sdcard0/mp3/雨花石.ksc";
	Map<String, String> lineMap = new HashMap<String, String>();
	Map<String, String> extraLineMap = new HashMap<String, String>();
	int lineNumber = 1;

	public LyricView(Context context) {
		super(context);
		
	}
	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	

	/**
	 * 渐变填充的画笔风格
	 */
	public void applyFillStyle() {
		// Red fill at a fixed text size of 35 pixels.
		fillPaint.setColor(Color.RED);
		fillPaint.setTextSize(35);
	}

	/**
	 * 描边画笔风格
	 */
	public void applyStrokeStyle() {
		// White outline, same 35-pixel size, stroke width 3, so it shows as a rim around the fill.
		strokePaint.setColor(Color.WHITE);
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
		// A missing key gives null, and the exception from drawing it is swallowed by the catch
		// below, so the view stays blank.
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
			// The outline must be drawn before the fill, or the fill would be covered by the
			// stroke's inner edge.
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
		// Replaces the map reference; nothing redraws until the view is invalidated elsewhere.
		this.lineMap = map_1;
	}

}
