/*
 * Hosts a category page whose work is done by a MusicboxCategoryPresenter and a
 * MusicboxFinalPageCategoryAction, joined through an ActionDispatcher. onCreate builds, registers
 * and shows them. onDestroy calls initAll and then unregisters both, and the other lifecycle
 * methods only log.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;

public class MusicboxFinalPageCategoryActivity extends BaseFragmentActivity {
    private BaseViewAction headListener;
    private ActionHandler topListener;
    private ActionDispatcher listenerManager;
    private Logger logger = new Logger(this.getClass().getName());

    private void initListeners(){
        headListener = new MusicboxCategoryPresenter(this);
        topListener  = new MusicboxFinalPageCategoryAction(this);

        listenerManager = new ActionDispatcher();
        listenerManager = new ActionDispatcher();
        listenerManager.register(headListener);
        listenerManager.attachHandler(topListener);
        listenerManager.showAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance finishes instead of rebuilding, so the listeners are created only
        // on a fresh start.
        if (savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            initListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        // Null when onCreate finished early, because initListeners never ran then.
        if (listenerManager != null) {
            listenerManager.initAll();
            listenerManager.unregister(headListener);
            listenerManager.detachHandler(topListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.info("onStart");
    }
}
