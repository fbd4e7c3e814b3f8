/*
 * Hosts the chorus entry screen by pairing ChorusEnterView with ChorusDataLoader through an
 * ActionDispatcher. When restored from saved state, the activity finishes at once instead of
 * rebuilding. Otherwise it registers the view, attaches the loader and calls showAll. onDestroy
 * calls initAll, then unregisters the view and detaches the loader. It skips all of this when no
 * dispatcher was created.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;

/**
 * 合唱入口列表
 */
public class MusicChorusEnterActivity extends BaseFragmentActivity {

	Logger log = new Logger(getClass().getName());
	
	private ActionDispatcher presenterHolder;
    private BaseViewAction presenter;
    private ActionHandler dataPresenter;

    
    /**
     * Both the view and the loader must be in place before showAll.
     */
    private void initPresenters() {
        log.info("init");
        presenter = new ChorusEnterView(this);
        dataPresenter = new ChorusDataLoader(this);
        presenterHolder = new ActionDispatcher();
        presenterHolder.register(presenter);
        presenterHolder.attachHandler(dataPresenter);
        presenterHolder.showAll();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the activity is being recreated, so it closes instead of
		// building presenters.
		if (null != savedInstanceState) {
			finish();
		} else {
			log.info("onCreate");
            initPresenters();
		}
	}

	@Override
	protected void onDestroy() {
		log.info("onDestroy");
		super.onDestroy();
		// Stays null when onCreate finished early for a restored state.
		if (presenterHolder != null) {
            presenterHolder.initAll();
            presenterHolder.unregister(presenter);
            presenterHolder.detachHandler(dataPresenter);
        }
	}

}
