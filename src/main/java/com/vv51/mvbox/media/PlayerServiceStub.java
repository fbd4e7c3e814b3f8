/*
 * Runs on the service side of the player binder, forwarding each call to the UBPlayerKernel held
 * in SupportService.kernel. createKernel builds the kernel and routes all seven of its listener
 * types to one KernelCallbacks that was constructed with this stub. It must come first, because
 * the forwarding methods use the kernel without a null check. shutdown and releaseKernel both
 * release the kernel and set it to null. releaseKernel also asks ServiceHandler to end the
 * process, while shutdown only marks the stub stopped. The effect interface is served by a single
 * EffectProxy built from this stub.
 */
package com.vv51.mvbox.media;

import com.vv51.mvbox.UBPlayerKernel;

class PlayerServiceStub extends MusicPlayerStub {
	final SupportService service;
	/**
	 * Only shutdown sets this to true. reset and createKernel clear it.
	 */
	boolean stopped = false;
	/**
	 * Stays null until setCallback is called. It is never reset here.
	 */
	MusicPlayerCallback watcher = null;
	private KernelCallbacks listener = new KernelCallbacks(this);
	/**
	 * reset, createKernel and shutdown clear this, and nothing in this class sets it to true.
	 */
	boolean busy = false;

	private IUBEffecter effecter = new EffectProxy(this);
	PlayerServiceStub(SupportService imp) {
		service = imp;
	}

	/**
	 * 重置
	 * */
	@Override
	public void reset() {
		busy = false;
		stopped = false;
	}

	/**
	 * 设置音量
	 * 
	 * @param l
	 *            左边
	 * @param r
	 *            右边
	 * */
	@Override
	public void setVolume(float l, float r) {
		// Like most forwarding methods here, this throws NullPointerException if it is called
		// before createKernel or after shutdown or releaseKernel.
		service.kernel.setVolume(l, r);
	}

	/**
	 * 播放定位
	 * 
	 * @param position
	 *            播放指定位置
	 * */
	@Override
	public void seekTo(int position) {
		service.kernel.seekTo(position);
	}

	/**
	 * 设置回调
	 * 
	 * @param watcher
	 *            回调接口
	 * */
	@Override
	public void setCallback(MusicPlayerCallback watcher) {
		this.watcher = watcher;
	}

	/**
	 * 设定源地址
	 * 
	 * @param path 文件路径
	 * */
	@Override
	public void setDataSource(String path) {
		service.kernel.setDataSource(path);
	}


	/**
	 * 释放kernel并关闭进程
	 * */
	@Override
	public void releaseKernel() {
		if (service.kernel != null) {
			service.kernel.release();
			// The kernel is set to null so that a later createKernel starts fresh instead of
			// releasing it twice.
			service.kernel = null;
		}
		
		// This message is sent even when there was no kernel. ServiceHandler turns it into a
		// process kill 500 ms later.
		service.serviceHandler.sendEmptyMessage(0x01);
	}

	/**
	 * 设置缓冲大小
	 * 
	 * @param amount
	 *            数值
	 * */
	@Override
	public void setSpeed(int amount) {
		service.kernel.setBufferSize(amount);
	}

	/**
	 * 创建Kernel
	 * */
	@Override
	public void createKernel() {
		// Releases any kernel already there before replacing it; one listener object receives
		// every kernel event.
		if (service.kernel != null) {
			// The old kernel is released, then overwritten by the assignment below.
			service.kernel.release();
		}
		service.kernel = new UBPlayerKernel(service.getApplicationContext());
		service.kernel.setRenderView(null);
		// One listener object receives completion, error, prepared, seek, info, buffering and
		// video-size events.
		service.kernel.setOnCompleteListener(listener);
		service.kernel.setOnErrorListener(listener);
		service.kernel.setOnPreparedListener(listener);
		service.kernel.setOnSeekListener(listener);
		service.kernel.setOnInfoListener(listener);
		service.kernel.setOnBufferingListener(listener);
		service.kernel.setOnVideoSizeListener(listener);
		stopped = false;
		busy = false;
	}

	/**
	 * 设置日志级别
	 * */
	@Override
	public void setLooping(int level) {
		service.kernel.setLogLevel(level);
	}

	/**
	 * 启动播放
	 * */
	@Override
	public void play() {
		service.kernel.startPlayerThread();
	}

	/**
	 * 暂停
	 * */
	@Override
	public void pause() {
		service.kernel.play();
	}

	@Override
	public void stop() {
		service.kernel.pause();

	}

	/**
	 * 继续播放
	 * */
	@Override
	public void resume() {
		service.kernel.resume();
	}

	/**
	 * 返回是否播放
	 * 
	 * @return boolean
	 * */
	@Override
	public boolean isPlaying() {
		return service.kernel.tryPlay();
	}

	/**
	 * 是否准备
	 * 
	 * @return boolean
	 * */
	@Override
	public boolean isReady() {
		return service.kernel.queryIsPlaying();
	}

	/**
	 * 返回当前索引
	 * 
	 * @return 索引值
	 * */
	@Override
	public int getPosition() {
		return service.kernel.getCurrentPosition();
	}

	/**
	 * 获得总长
	 * */
	@Override
	public int getDuration() {
		return service.kernel.getDuration();
	}

	/**
	 * 获得当前音频播放器
	 * 
	 * @return int 音频播放器
	 * */
	@Override
	public int getBufferPercent() {
		return service.kernel.getAudioSessionId();
	}

	/**
	 * 清除kernel
	 * */
	@Override
	public void clearKernel() {
		// This stops the kernel but keeps the object, unlike shutdown, which releases it and sets
		// it to null.
		service.kernel.stop();
	}

	/**
	 * 关闭
	 * */
	@Override
	public void shutdown() {
		if (service.kernel != null) {
			service.kernel.release();
			service.kernel = null;
		}

		busy = false;
		// The process stays alive here, unlike in releaseKernel, and isStopped reports true until
		// reset or createKernel.
		stopped = true;
	}

	/**
	 * 是否停止
	 * */
	@Override
	public boolean isStopped() {
		return stopped;
	}
	
	@Override
	public IUBEffecter getEffecter() {
		// Every call returns the same EffectProxy created with the stub.
		return effecter;
	}

}
