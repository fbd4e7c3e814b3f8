/*
 * Connects the semiworks player view to the app's MusicScheduler service and the ksc lyric loader.
 * create registers the scheduler callback and initializes the scheduler with 3 and the hosting
 * activity. It then hands the scheduler to the listener and loads lyrics. Decoded lyric text is
 * posted to a Handler as message 0 and handled by MessageHandler. setOnPlayerListener must come
 * before create, and the view's context must be a BaseFragmentActivity because of the casts.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KscFileCallback;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.player.ksc.KscPlaybackControl;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.selfview.player.PlayerCallback;
import com.vv51.mvbox.selfview.player.PlayerListener;
import com.vv51.mvbox.selfview.player.PlayerSeekListener;
import com.vv51.mvbox.selfview.player.SeekProgressView;
import com.vv51.mvbox.selfview.player.ToggleablePlayerControl;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

public class PlayerPresenter implements ToggleablePlayerControl {
	final Logger log = new Logger(getClass().getSimpleName());
	PlayerListener listener;

	MediaPlayerControl player;

	final PlayerCallback view;
	private final android.content.Context context;
	private final Handler handler;
	final MusicScheduler mediaController;

	final SeekProgressView seekView;
	final KscPlaybackControl kscView;
	private final KscFileManager kscLoader;

	SongBase song;
	
	boolean paused = false;
	boolean started = false;

	private final ScheduleCallback controllerListener = new PlayerCallbackForwarder(this);

	final PlayerSeekListener seekListener = new SeekBarListener(this);

	/**
	 * 歌词监听
	 */
	private final KscFileCallback kscListener = new KscLogForwarder(this);
	
	private final android.os.Handler.Callback handlerCallback = new MessageHandler(this);
	
	private final ServiceFactory appComponent;
	
	public PlayerPresenter(PlayerCallback view, SeekProgressView seekView, KscPlaybackControl kscView) {
		this.view = view;
		this.context = view.getContext();
		// The Handler uses the Looper of the constructing thread, so lyric messages are handled
		// there.
		this.handler = new Handler(handlerCallback);
		this.seekView = seekView;
		this.kscView = kscView;
		this.appComponent = VVApplication.from(context).getServiceContainer();
		this.mediaController = appComponent.getService(MusicScheduler.class);
		this.kscLoader = new KscFileManager(context);
	}

	/**
	 * An empty ksc does nothing. A decode exception or empty decoded text shows a toast. Otherwise
	 * the text is posted to the handler.
	 */
	final void loadKsc(String ksc) {
		if ( !StringUtils2.isEmpty(ksc) ) {
			String content = null;
			try {
				content = KscUtil.decodeKsc(ksc);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ( StringUtils2.isEmpty(content) ) {
				ToastUtils.showToast(context, context.getString(R.string.ksc_load_error), Toast.LENGTH_SHORT);
			} else {
				handler.sendMessage(handler.obtainMessage(0, content));
			}
		}
	}

	/**
	 * 开始加载歌词
	 */
	private void startKscLoad() {
		// The ksc file is looked up for the scheduler's current song. kscListener receives the
		// loader's callbacks.
		String ksc = kscLoader.getKscFile(mediaController.getSong(), kscListener);

		loadKsc(ksc);
	}

	@Override
	public void create() {
		log.debug("onCreate");

		mediaController.setCallback(controllerListener);
		mediaController.init(3, (BaseFragmentActivity) context);

		// listener is dereferenced here, so a listener must already be set.
		listener.setMediaController(mediaController);

		startKscLoad();
	}
	
	@Override
	public void setOnPlayerListener(PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void resume() {
		log.debug("onResume");
		// When paused is set, resume leaves the scheduler untouched.
		if ( !paused ) {
			mediaController.onActivityResume(3, controllerListener);
		}
	}

	@Override
	public void destroy() {
		log.debug("onDestroy");
		mediaController.release();
	}

	@Override
	public boolean togglePlay() {
		boolean isPlaying;
		// If the scheduler has not been initialized, the toggle initializes it as create does and
		// reports playing immediately.
		if ( mediaController.isInitialized() ) {
			isPlaying = mediaController.togglePause();
		} else {
			mediaController.setCallback(controllerListener);
			mediaController.init(3, (BaseFragmentActivity) context);
			isPlaying = true;
		}
		return isPlaying;
	}

}
