package com.vv51.mvbox.player.discoverplayer;

import android.graphics.drawable.Drawable;

import com.vv51.mvbox.util.ViewAnimator;

/**
 * Interface of the album cover area, covering its images, loading cover and animation.
 */
public interface CoverView {

    /**
     * 显示封面
     */
	void showCover();
	
	
	/**
	 * 设置封面资源
	 * 
	 * @param drawable
	 */
	void setCoverDrawable(Drawable drawable);
	
	/**
	 * 显示封面图片
	 * 
	 * @param animator
	 */
	void showCoverImage(ViewAnimator animator);
	
	/**
	 * 切换背景资源
	 * 
	 * @param resId
	 */
	void setBackgroundRes(int resId);

	/**
	 * 隐藏封面
	 */
	void hideCover();

	/**
	 * 加载封面图片
	 * 
	 * @param animator
	 */
	void loadCoverImage(ViewAnimator animator);

	/**
	 * 显示加载中封面
	 */
	void showLoadingCover();

	/**
	 * 设置封面
	 * 
	 * @param animator
	 */
	void setCoverImage(ViewAnimator animator);

	/**
	 * 隐藏加载中封面
	 */
	void hideLoadingCover();

	/**
	 * 设置模糊背景图
	 * 
	 * @param animator
	 */
	void setBlurImage(ViewAnimator animator);

	/**
	 * 开始动画
	 */
	void startAnimation();

	/**
	 * 停止动画
	 */
	void stopAnimation();

	/**
	 * 默认封面
	 */
	void resetCover();
}
