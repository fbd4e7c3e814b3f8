/*
 * Screen that, on a fresh start, creates an AboutVVMusicPresenter, registers it with a new
 * ActionDispatcher and calls showAll. On destroy it calls initAll and then unregisters the
 * presenter. An instance recreated from saved state finishes at once without building either
 * object.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;

public class AboutVVMusicActivity extends BaseFragmentActivity {



    private BaseViewAction shakeListener;

    private ActionDispatcher shakeDetector;


    Logger logger = new Logger(getClass().getName());




    private void initShakeDetector() {
        shakeListener = new AboutVVMusicPresenter(this);
        shakeDetector = new ActionDispatcher();
        shakeDetector.register(shakeListener);
        shakeDetector.showAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // if this activity was destroyed by system, then finish this activity
        if (savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            initShakeDetector();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        // Null when onCreate finished early on a recreated instance.
        if (shakeDetector != null) {
            shakeDetector.initAll();
            shakeDetector.unregister(shakeListener);
        }
    }

}
