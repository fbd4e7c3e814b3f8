/*
 * A queued decode job ordered so that the pool runs the newest request first; it decodes on a
 * worker thread and passes the result on only if the request is still pending.
 */
package com.vv51.mvbox.util.photoloader;

import com.vv51.mvbox.module.PhotoItem;

class LoadTask implements Comparable, Runnable {
	private final int requestId;
	private final PhotoItem photo;
	private final int mode;
	private long submitTime;
	final ThumbnailLoader loader;
	
	public LoadTask(ThumbnailLoader loader, int requestId, PhotoItem photo, int mode) {
		this.loader = loader;
		submitTime = System.nanoTime();
		this.requestId = requestId;
		this.photo = photo;
		this.mode = mode;
	}
	
	/**
	 * The comparison is reversed: if this task was submitted at 200 ns and left at 100, comparing
	 * 100 with 200 gives a negative result, so the newer task sorts ahead.
	 */
	public int compareByTime(LoadTask left) {
		return Long.valueOf(left.submitTime).compareTo(Long.valueOf(this.submitTime));
	}
	@Override
	public int compareTo(Object obj) {
		return compareByTime((LoadTask) obj);
	}
	
	/**
	 * 加载并解码 
	 */
	@Override
	public void run() {
		LoadResult result = new LoadResult(loader, requestId, photo, loader.decodeBitmap(photo, mode));
		// Locking the synchronized map itself makes the check and the remove atomic with respect
		// to cancelRequest, so a cancelled or cleared request posts nothing.
		synchronized (loader.pendingTasks) {
			if (loader.pendingTasks.containsKey(requestId)) {
				loader.pendingTasks.remove(requestId);
				loader.handler.obtainMessage(100, result).sendToTarget();
			}
		}
	}
}
