/*
 * Hosts the star-chorus song list opened from the star tab. It pairs WithStarsChorusPage with
 * WithStarsChorusPresenter through an ActionDispatcher, in the same way as the chorus entry
 * activity. It reads no intent extras itself. onResume forwards to the page's handleResume.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;

/**
 * 与明星合唱的歌曲列表
 *
 */
public class WithStarsChorusActivity extends BaseFragmentActivity {

	Logger log = new Logger(getClass().getName());
	
	private ActionDispatcher presenterHolder;
    private BaseViewAction presenter;
    private ActionHandler dataPresenter;
    
    private void initPresenters() {
        log.info("init");
        presenter = new WithStarsChorusPage(this);
        dataPresenter = new WithStarsChorusPresenter(this);
        presenterHolder = new ActionDispatcher();
        presenterHolder.register(presenter);
        presenterHolder.attachHandler(dataPresenter);
        presenterHolder.showAll();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance finishes at once, leaving presenter and presenterHolder null.
		if (null != savedInstanceState) {
			finish();
		} else {
			log.info("onCreate");
            initPresenters();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		log.info("onDestroy");
        // Skipped when onCreate returned early, since no dispatcher was built then.
        if (presenterHolder != null) {
            presenterHolder.initAll();
            presenterHolder.unregister(presenter);
            presenterHolder.detachHandler(dataPresenter);
        }
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Null when onCreate finished early. Otherwise it is the WithStarsChorusPage made in
        // initPresenters, so the cast holds.
        if (presenter != null) {
            ((WithStarsChorusPage) presenter).handleResume();
        }
    }
}
