/*
 * Launch screen that waits for the services, then either shows a launch ad or moves straight on.
 * onCreate sets up the splash views and the welcome task. If the services were already attached,
 * it calls onService itself, because that path does not; otherwise BaseFragmentActivity calls
 * onService when the services are ready. onService asks AdLaunchPresenter for an ad, and enterMain
 * opens the intro or MainActivity and messages WelcomeFinishHandler.
 */
package com.vv51.mvbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.launchad.AdLaunchPresenter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.welcome.DefaultWelcomeTask;
import com.vv51.mvbox.welcome.WelcomeTask;

import net.m618070.k70e43.R;

/**
 * The launcher: splash and launch ad while the services start, then the first-run intro or
 * MainActivity, which gets the launch extras.
 */
public class WelcomeActivity extends BaseFragmentActivity {

	private Logger log = new Logger(getClass().getName());
	/**
	 * Set only when an ad was shown, which is also the only case where onReset may use adLoader.
	 */
	boolean adShown = false;
	AdLaunchPresenter adLoader;
	private final View.OnClickListener clickListener = new WelcomeClickListener(this);
	private final Handler finishHandler = new WelcomeFinishHandler(this);
	private final WelcomeTask welcomeTask = new DefaultWelcomeTask();
	private ImageView welcomeImage;
	private View adArrow;
	private View adEnter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log.info("onCreate");
		setContentView(R.layout.activity_welcome);
		welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
		adArrow = findViewById(R.id.iv_start_ad_arrow);
		adEnter = findViewById(R.id.tv_start_ad_enter);
		welcomeImage.setOnClickListener(clickListener);
		adArrow.setOnClickListener(clickListener);
		adEnter.setOnClickListener(clickListener);
		welcomeTask.initialize(this, null);
		if (isServiceCreated()) {
			onService();
		}
	}

	/**
	 * The ad needs the config service, so it is loaded once the services are up.
	 */
	@Override
	protected void onService() {
		super.onService();
		adLoader = new AdLaunchPresenter(this, getVVApplication().getServiceContainer());
		if (adLoader.isAdAvailable()) {
			welcomeImage.setImageBitmap(adLoader.getAdBitmap());
			adArrow.setVisibility(View.VISIBLE);
			adEnter.setVisibility(View.VISIBLE);
			adShown = true;
			adLoader.handleExitClick();
		} else {
			enterMain();
		}
	}

	/**
	 * Back from the ad's target page: the ad moves on to the main page.
	 */
	@Override
	protected void onReset() {
		super.onReset();
		if (adShown) {
			adLoader.handleExitClick();
		}
	}

	public void enterMain() {
		log.info("enterMain");
		// A tapped ad's launch has already left for the main screen; the 5 s exit message comes after.
		if (isFinishing()) {
			return;
		}
		if (welcomeTask.shouldShowNav()) {
			welcomeTask.showNav();
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
		}
		// Sent after either branch, intro or main screen.
		finishHandler.sendEmptyMessage(0);
	}
}
