/*
 * Runs a slideshow over two stacked ImageViews. Bitmaps go into a bounded queue through addBitmap;
 * showBackground fades in the first one, and each nextAnimation polls the next, swaps the two
 * views and plays one of three exit animations in turn. init must run first because it creates the
 * queue. closeBackground changes the views directly, while stopBackground posts its view reset to
 * the UI thread.
 */
package com.vv51.mvbox.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.m618070.k70e43.R;

public class BackgroundPicView implements BackgroundPicController
{

	private com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(
			getClass().getName());

	private Activity activity = null;

	private boolean showing = false;

	private int animIndex = 0;

	private Animation fadeInAnim = null;
	private Animation fadeOutAnim = null;
	/**
	 * Exit animations used in turn by nextAnimation, in the order fadeOut, translateLeft,
	 * translateRight.
	 */
	private List<Animation> animations = new ArrayList<Animation>();

	/**
	 * Created with capacity 3 by init and null before that, so addBitmap and getQueueSize must not
	 * be called earlier.
	 */
	private BlockingQueue<Bitmap> bitmapQueue = null;

	private ImageView hiddenView = null;
	ImageView visibleView = null;
	private ImageView[] views = null;
	private ViewGroup container = null;
	private Animation translateLeftAnim;
	private Animation translateRightAnim;
	
	/**
	 * views needs at least two entries: index 0 starts hidden and index 1 starts visible.
	 */
	public BackgroundPicView(Activity activity, ImageView[] views, FrameLayout container)
	{
		this.activity = activity;
		this.views = views;
		this.hiddenView = this.views[0];
		this.visibleView = this.views[1];
		this.container = container;
		initAnimations();
	}

	private void initAnimations()
	{
		log.info("initAnimation");
		fadeInAnim = AnimationUtils.loadAnimation(activity,
				R.anim.guide_welcome_fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(activity,
				R.anim.guide_welcome_fade_out);
		
		translateLeftAnim	= AnimationUtils.loadAnimation(activity, R.anim.fade_out_translate_left);
		translateRightAnim	= AnimationUtils.loadAnimation(activity, R.anim.fade_out_translate_right);
		animations.add(fadeOutAnim);
		animations.add(translateLeftAnim);
		animations.add(translateRightAnim);
	}

	private Bitmap pollBitmap()
	{
		// Returns null when the queue is empty instead of waiting.
		return bitmapQueue.poll();
	}

	private void startAnimation()
	{
		log.info("startAnimation");
		visibleView.clearAnimation();
		visibleView.setImageBitmap(pollBitmap());
		visibleView.setVisibility(View.VISIBLE);
		visibleView.startAnimation(fadeInAnim);
	}

	private void stopAnimation()
	{
		log.info("stopAnimation");
		visibleView.clearAnimation();
		// The null check lets closeBackground run before init has created the queue.
		if (bitmapQueue != null)
		{
			// 清空背景图
			bitmapQueue.clear();
		}
		for (ImageView view : views)
		{
			view.setVisibility(View.INVISIBLE);
			view.setImageBitmap(null);
			view.setImageDrawable(null);
		}

		animIndex = 0;
	}
	
	private void stopAnimationOnUi()
	{
		log.info("stopAnimation");
		
		if (bitmapQueue != null && bitmapQueue.size() > 0)
		{
			// 清空背景图
			bitmapQueue.clear();
		}

		animIndex = 0;
		// Only the queue and the counter are reset on the calling thread; the view change goes
		// through runOnUiThread, unlike stopAnimation.
		activity.runOnUiThread(new ResetViewTask(this));
	}

	@Override
	public void showBackground()
	{
		log.info("showBackgroundPic");
		showing = true;
		startAnimation();
	}

	@Override
	public void addBitmap(Bitmap b)
	{
		log.info("addBitmap before add bitmap count:" + bitmapQueue.size());
		try
		{
			// put blocks while three bitmaps are already queued, until showBackground or
			// nextAnimation polls one.
			bitmapQueue.put(b);
			log.info("addBitmap after add bitmap count:" + bitmapQueue.size());
		} 
		catch (InterruptedException e)
		{
			log.info("addBitmap InterruptedException add bitmap count:" + bitmapQueue.size());
			e.printStackTrace();
		}
	}

	@Override
	public void closeBackground()
	{
		log.info("closeBackgroundPic");
		animIndex = 0;
		showing = false;
		stopAnimation();
	}

	@Override
	public void stopBackground()
	{	
		log.info("stopBackgroundPic");
		animIndex = 0;
		stopAnimationOnUi();
		showing = false;
	}

	@Override
	public int getQueueSize()
	{
		return bitmapQueue.size();
	}

	@Override
	public boolean isBackgroundShowing()
	{
		return showing;
	}

	@Override
	public void init()
	{
		log.info("init");
		bitmapQueue = new LinkedBlockingQueue<Bitmap>(3);
		System.gc();
	}

	@Override
	public void nextAnimation()
	{
		log.info("nextAnimation");
		visibleView.clearAnimation();// 清除显示View的当前动画
		// Raises the hidden view above the visible one, which then takes the next bitmap beneath
		// it; after the swap, the raised view plays the exit animation and is hidden, which
		// uncovers the new bitmap.
		container.bringChildToFront(hiddenView);// 当前隐藏的View的显示位置放在显示View之上
		visibleView.setImageBitmap(pollBitmap());
		visibleView.setVisibility(View.VISIBLE);
		// 交换隐藏View和显示View
		ImageView v = visibleView;
		visibleView = hiddenView;
		hiddenView = v;
		// animIndex++ % 3 cycles through the list: calls 1, 2, 3 and 4 use fadeOut, translateLeft,
		// translateRight and fadeOut.
		visibleView.startAnimation(animations.get(animIndex++%animations.size()));
		// Set invisible after the exit animation starts, so the view stays hidden once the
		// animation ends.
		visibleView.setVisibility(View.INVISIBLE);
	}

}
