/*
 * Hosts a ShakeFuncFragment that a new ActionDispatcher registers and shows on a fresh start; an
 * instance recreated from saved state just finishes.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.log.Logger;

public class SelectShakefuncActivity extends BaseFragmentActivity {
	Logger logger = new Logger(getClass().getName());

	private ShakeFuncFragment shakeFuncSelector;

	private ActionDispatcher shakeDetector;
	
	/**
	 * Before finishing, lets the fragment return its result. The fragment is null when onCreate
	 * finished early.
	 */
	@Override
	protected void beforeFinish() {
	    super.beforeFinish();
	    if (shakeFuncSelector != null) {
	        shakeFuncSelector.finishWithResult();
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
		} else {
			logger.info("onCreate");
			shakeFuncSelector = new ShakeFuncFragment(this);
			shakeDetector = new ActionDispatcher();
			shakeDetector.register(shakeFuncSelector);
			shakeDetector.showAll();
		}
	}
}
