/*
 * Creates a ShutTimeFragment, registers it with a new ActionDispatcher and calls showAll. When
 * recreated from saved state, the activity finishes at once instead.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.log.Logger;

public class SelectShutTimeActivity extends BaseFragmentActivity {
	Logger logger = new Logger(getClass().getName());

	private ShutTimeFragment shutTimeSelector;

	private ActionDispatcher shakeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
		} else {
			logger.info("onCreate");
			shutTimeSelector = new ShutTimeFragment(this);
			shakeDetector = new ActionDispatcher();
			shakeDetector.register(shutTimeSelector);
			shakeDetector.showAll();
		}
	}

}
