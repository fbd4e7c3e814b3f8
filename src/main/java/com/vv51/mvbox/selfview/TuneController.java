package com.vv51.mvbox.selfview;

/**
 * 录音参数调整器
 */
public interface TuneController {

	/**
	 * Restores all tuning parameters.
	 */
	void reset();

	/**
	 * 设置调音档次
	 * 
	 * @param musicEffect
	 */
	void setTuneLevel(int musicEffect);

	/**
	 * 参数调整开始
	 * 
	 * @param progress
	 *            当前进度
	 * @param seekbarId
	 *            某个SeekBar
	 */
	void onTrackingStart(int progress, int seekbarId);

	/**
	 * MainVolume
	 * 
	 * @param progress
	 */
	void setMainVolume(int progress);

	/**
	 * 变化进度
	 * 
	 * @param progress
	 * @param seekbarId
	 */
	void onProgressChange(int progress, int seekbarId);

	/**
	 * 参数调整结束
	 * 
	 * @param progress
	 * @param seekbarId
	 */
	void onTrackingStop(int progress, int seekbarId);

}
