/*
 * A composite loading view: it inflates a layout holding two spinning disc images, the
 * DrawRoundRect bar, a FlakeView of notes, a progress label and a rotating skill tip. The notes
 * start at most once per reset, after tryStartFlakes has set ready and the progress ratio is above
 * threshold; resetFlakes clears started so they can start again. setVisibility starts or stops
 * SkillHandler's message loop, which cycles the tips that setSingingSkills parses.
 */
package com.vv51.mvbox.selfview.record;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.m618070.k70e43.R;

public class MusicalNoteProgressBarView extends FrameLayout {
	private ImageView cdImage;
	private ImageView cdtImage;

	private Animation cdAnimation;
	private Animation cdtAnimation;
	
	/**
	 * started stops the notes from starting twice; ready is set only by tryStartFlakes and is
	 * never cleared here.
	 */
	private boolean started = false;
	private boolean ready = false;
	
	// json转化预备数据
	List<String> skills = new ArrayList<String>();
	
	// 生成随机数种子
	Random random = new Random();
	
	private TextView progressText;
	private DrawRoundRect progressBar;
	private FlakeView flakeView;
	
	/**
	 * The ratio must exceed 0.05. Because DrawRoundRect raises progress to at least 5 when max is
	 * 100, a progress of 5 gives exactly 0.05, so the notes wait until 6.
	 */
	private float threshold = 0.05f;
	
	TextView singingSkillText;
	Handler skillHandler = new SkillHandler(this);

	public MusicalNoteProgressBarView(Context context) {
		super(context);
		
		initView(context);
	}

	public MusicalNoteProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}

	public MusicalNoteProgressBarView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}

	/**
	 * 初始化控件
	 */
	private void initView(Context context) {
		// 加载布局文件
		LayoutInflater.from(context).inflate(
				R.layout.item_musical_note_progressbar, this);
		
		// 设置背景
		ImageView bImage = (ImageView) findViewById(R.id.iv_down_song_back);
		// The images are set through the helper; the same ids are looked up again below to keep
		// the disc views in fields.
		ViewDrawableHelper.setImageDrawable(getContext(), bImage, R.drawable.record_back_icon);
		
		ImageView cImage = (ImageView) findViewById(R.id.iv_musical_cd);
		ViewDrawableHelper.setImageDrawable(getContext(), cImage, R.drawable.cd);
		
		ImageView ctImage = (ImageView) findViewById(R.id.iv_musical_cdt);
		ViewDrawableHelper.setImageDrawable(getContext(), ctImage, R.drawable.cdt);
		
		this.cdImage = (ImageView) findViewById(R.id.iv_musical_cd);
		this.cdtImage = (ImageView) findViewById(R.id.iv_musical_cdt);
		
		flakeView = (FlakeView) findViewById(R.id.v_flakeview);
		progressBar = (DrawRoundRect) findViewById(R.id.v_round_rect);
		progressText = (TextView) findViewById(R.id.tv_progress_text);
		singingSkillText = (TextView) findViewById(R.id.tv_singing_skill);
		
		// 加载动画
		cdAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_rotate_cd);
		cdAnimation.setInterpolator(new LinearInterpolator());
		// fillAfter keeps the final rotation after the animation ends.
		cdAnimation.setFillAfter(true);

		cdtAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_rotate_cdt);
		cdtAnimation.setFillAfter(true);
		
		// Both disc animations start at construction, whatever the visibility.
		cdImage.startAnimation(cdAnimation);
		cdtImage.startAnimation(cdtAnimation);
	}
	
	public void tryStartFlakes() {
		ready = true;
		
		// This path requires VISIBLE; the setProgress path does not check visibility.
		if (!started && getVisibility() == View.VISIBLE) {
			// For example, a progress of 10 of max 100 gives 0.1, which is above 0.05, so the
			// notes start.
			if (((float) progressBar.getProgress() / (float) progressBar.getMax()) > threshold) {
				started = true;
				flakeView.startAnimation();
				flakeView.prefillFlakes();
			}
		}
	}
	
	public void resetFlakes() {
		started = false;
		
		// All particles are removed, then the animator is cancelled; ready stays true, so the next
		// setProgress above the threshold restarts the notes.
		flakeView.removeFlakes(flakeView.getNumFlakes());
		flakeView.stopAnimation();
	}
	
	public void setMax(int max) {
		progressBar.setMax(max);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		
		// Starting here depends on tryStartFlakes having set ready first; this path starts the
		// animation and prefills.
		if (!started && ready) {
			// The ratio uses the stored progress, after DrawRoundRect has applied its 5% minimum.
			if (((float) progressBar.getProgress() / (float) progressBar.getMax()) > threshold) {
				started = true;
				flakeView.startAnimation();
				
				flakeView.prefillFlakes();
			}
		}
	}
	
	public void setSingingSkills(String singingSkills) {
		// Each array element must be an object whose tip is under the key "singsingKill"; tips are
		// appended, so calling this twice keeps both sets.
		JSONArray skillArray = JSON.parseArray(singingSkills);
        for (int i = 0; i < skillArray.size(); i++) {
			JSONObject skillJson = skillArray.getJSONObject(i);
            String skill = skillJson.getString("singsingKill");
            
            // 装入列表
            skills.add(skill);
        }
	}

	public void setText(String text) {
		progressText.setText(text);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		
		// 标签滚动
		if (visibility == View.VISIBLE) {
			// Message 1 starts the tip loop in SkillHandler; any other visibility removes the
			// pending message and ends the loop.
			skillHandler.sendEmptyMessage(1);
		} else {
			skillHandler.removeMessages(1);
		}
	}
}
