/*
 * Loads local image files in the background, one BitmapLoadTask per path, and each task reports
 * its result through the BitmapCallback. start submits the whole list again from the beginning;
 * stop drops queued tasks that have not begun.
 */
package com.vv51.mvbox.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapDownloader extends PlayController {

	com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(getClass()
			.getName());

	private List<String> urls = null;
	private int index = 0;

	BitmapCallback callback = null;

	private boolean running = false;

	Activity activity = null;

	private final int poolSize = 1;
	/**
	 * The work queue is unbounded, so the pool never grows past its single core thread and tasks
	 * run one at a time; allowCoreThreadTimeOut lets that thread end after six idle seconds.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			poolSize, poolSize * 10, 6, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	private Integer priority = 0;

	private final List<Runnable> tasks = new ArrayList<Runnable>();

	public BitmapDownloader(Activity activity, List<String> urls,
			BitmapCallback callback) {
		this.activity = activity;
		this.urls = urls;
		this.callback = callback;
		executor.allowCoreThreadTimeOut(true);
	}

	private void submitPending() {
		List<String> pending = new ArrayList<String>(urls);
		while (running && index < pending.size()) {
			BitmapLoadTask task = new BitmapLoadTask(this, pending.get(index),
					priority);
			index++;
			tasks.add(task);
			executor.execute(task);
		}
	}

	/**
	 * 开始下载
	 */
	@Override
	public void start() {
		log.info("startDownload");
		running = true;
		index = 0;
		submitPending();
	}

	@Override
	public void setIndex(int i) {
		priority = i;
	}

	/**
	 * 设置播放列表
	 *
	 * @param urls
	 *            播放列表
	 */
	@Override
	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	/**
	 * 停止下载
	 */
	@Override
	public void stop() {
		running = false;
		for (Runnable t : tasks) {
			// remove affects only tasks still waiting in the queue; a task that is already running
			// finishes and still calls the callback.
			executor.remove(t);
		}
		tasks.clear();
	}

}
