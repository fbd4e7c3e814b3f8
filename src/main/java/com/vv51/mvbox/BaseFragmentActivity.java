/*
 * Base screen that ties each activity to the app-wide services and to a shared title bar. onCreate
 * attaches at once when the service manager is already created; otherwise it queues the activity
 * and starts the services, and the manager later calls onServiceReady. attachServices then fetches
 * the stats reporter and the event center and subscribes to player events. initTitleBar wires the
 * bar, back and player buttons of every layout set through setContentView. Subclasses hook in
 * through onService, onReset, release, beforeFinish and the player update methods.
 */
package com.vv51.mvbox;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.service.ServiceComponent;

import net.m618070.k70e43.R;

/**
 * Base of the app's screens: starts the services on first use, looks them up, and keeps the
 * title bar, back button and loading view that the layouts include.
 */
public class BaseFragmentActivity extends FragmentActivity {

	static Logger logger = new Logger(BaseFragmentActivity.class.getName());

	StatsReporter statsReporter;
	/**
	 * Mirrors the last setBackButtonEnable call; tab pages turn it off in initTitleBar.
	 */
	boolean backEnabled = true;
	/**
	 * Set in attachServices and never cleared. When onCreate attaches directly, onService is not
	 * called, so subclasses check this flag and run onService themselves.
	 */
	private boolean serviceCreated = false;
	private boolean foreground = false;
	/**
	 * Kept so onDestroy can unsubscribe; null before the services attach and after destroy.
	 */
	private EventCenter eventCenter;
	/**
	 * One listener instance per activity, so the removals in attachServices and onDestroy find the
	 * same object that was added.
	 */
	private final BaseActivityEventListener eventListener = new BaseActivityEventListener(this);
	/**
	 * Built on the first showLoading and then reused; it is moved between containers rather than
	 * created again.
	 */
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the services are not yet created, the activity is queued and gets onServiceReady
		// later, so getService must not be relied on before then.
		AppServiceManager manager = getVVApplication().getServiceManager();
		if (manager.isCreated()) {
			attachServices();
		} else {
			manager.addActivity(this);
			manager.startService(this);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Title bar wiring needs views of the new layout, so it runs after every content change
		// through either overload.
		initTitleBar();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initTitleBar();
	}

	/**
	 * Joins the title bar that the layout includes, if it has one.
	 */
	private void initTitleBar() {
		View titleBar = findViewById(R.id.ll_head_view_layout);
		if (titleBar != null) {
			// Setting a click listener makes the bar clickable, so taps on it stop there instead
			// of reaching views beneath.
			titleBar.setOnClickListener(new NoOpBaseFragmentClickListener(this));
			titleBar.setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
		}
		View back = findViewById(R.id.iv_back);
		if (back != null) {
			back.setOnClickListener(new BackClickListener(this));
		}
		// Runs after the back listener is attached, so a tab page hides the button and records
		// backEnabled as false.
		if (isTabPage()) {
			setBackButtonEnable(false);
		}
		View player = findViewById(R.id.iv_animation);
		if (player != null) {
			player.setOnClickListener(new BaseFragmentClickListener(this));
		}
	}

	/**
	 * Pages shown as a tab of MainActivity have no back button.
	 */
	protected boolean isTabPage() {
		return false;
	}

	protected boolean showTitleBar() {
		return true;
	}

	/**
	 * Screens that turn swiping back off override this; the base has no swipe-back.
	 */
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	/**
	 * Lets the page's parent layout take touches too; the base has no such layout (no swipe-back),
	 * so there is nothing to switch.
	 */
	public void setParentTouchEnabled(boolean enabled) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		foreground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		foreground = false;
	}

	/**
	 * Screens that hold state for one visit reset it when shown again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when a stopped screen comes back, never on first start, so onReset
		// is skipped on the first visit.
		onReset();
	}

	@Override
	protected void onDestroy() {
		// Null if the services never became ready while this screen was alive.
		if (eventCenter != null) {
			eventCenter.removeListener(eventListener);
			eventCenter = null;
		}
		// Subclass cleanup runs before the framework's own onDestroy.
		release();
		super.onDestroy();
	}

	protected void onReset() {
	}

	/**
	 * Frees what the screen holds; runs in onDestroy.
	 */
	protected void release() {
	}

	/**
	 * Called by AppServiceManager once the services are created, for activities that started
	 * before that.
	 */
	public void onServiceReady() {
		attachServices();
		onService();
	}

	private void attachServices() {
		serviceCreated = true;
		statsReporter = getService(StatsReporter.class);
		// Lets the application add its fatal-event listener, now that the event center exists.
		getVVApplication().onServicesCreated();
		eventCenter = getService(EventCenter.class);
		// Removing first keeps the listener from being registered twice if attachServices runs
		// more than once for this activity.
		eventCenter.removeListener(eventListener);
		eventCenter.addListener(EventType.ePlayerCtrl, eventListener);
		eventCenter.addListener(EventType.ePlayerStatus, eventListener);
	}

	/**
	 * Subclasses that wait for the services do their setup here.
	 */
	protected void onService() {
	}

	public boolean isServiceCreated() {
		return serviceCreated;
	}

	/**
	 * Whether the service start shows a progress dialog over this screen.
	 */
	public boolean shouldShowProgress() {
		return false;
	}

	public boolean isForeground() {
		return foreground;
	}

	public VVApplication getVVApplication() {
		// The cast holds because the manifest names VVApplication as the application class.
		return (VVApplication) getApplication();
	}

	public <T extends ServiceComponent> T getService(Class<T> cls) {
		// Goes through the application's current container on every call, so after
		// VVApplication.onInit rebuilds the services it returns the new instances.
		return getVVApplication().getServiceContainer().getService(cls);
	}

	// ---- title bar ----

	public void setActivityTitle(String title) {
		// Does nothing when the layout has no title view, so a call before setContentView has no
		// effect.
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setActivityTitle(int resId) {
		setActivityTitle(getString(resId));
	}

	public void setBackButtonEnable(boolean enable) {
		// The flag is stored even when the layout has no back view.
		backEnabled = enable;
		View back = findViewById(R.id.iv_back);
		if (back != null) {
			back.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}

	public void setRightButtonEnable(boolean enable) {
		View player = findViewById(R.id.iv_animation);
		if (player != null) {
			player.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The back button of the title bar.
	 */
	protected void onBack() {
		finishPage();
	}

	/**
	 * Closes the page; beforeFinish runs first, while the page can still set its result.
	 */
	public void finishPage() {
		hideKeyboard();
		beforeFinish();
		finish();
	}

	protected void beforeFinish() {
	}

	/**
	 * Opens the player page on the song now playing.
	 */
	void openPlayer() {
		PlayerLauncher.launchPlayerRein(this, null);
	}

	/**
	 * Player events; screens that show the player state override these.
	 */
	protected void updatePlayerControl() {
	}

	protected void updatePlayerStatus(boolean force) {
	}

	// ---- loading ----

	/**
	 * Loading over the whole content; the style number is not told apart here.
	 */
	public void showLoading(boolean show, int style) {
		showLoading(show, (ViewGroup) findViewById(android.R.id.content));
	}

	/**
	 * Puts a spinner over the given container, or takes it away.
	 */
	public void showLoading(boolean show, ViewGroup container) {
		// Detaching first makes a repeated show move the single spinner to the new container
		// instead of stacking copies, and makes a hide remove it from wherever it is.
		if (loadingView != null && loadingView.getParent() != null) {
			((ViewGroup) loadingView.getParent()).removeView(loadingView);
		}
		// A show with a null container only removes the spinner.
		if (show && container != null) {
			if (loadingView == null) {
				FrameLayout frame = new FrameLayout(this);
				ProgressBar bar = new ProgressBar(this);
				frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
				// The frame fills the container and consumes taps, so the content under the
				// spinner cannot be used while loading.
				frame.setOnClickListener(new NoOpBaseFragmentClickListener(this));
				loadingView = frame;
			}
			container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Lets the page draw under the status bar, for pages with a picture at the top.
	 */
	public void setTransparentStatusBar(boolean transparent) {
		if (transparent) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public void hideKeyboard() {
		// Without a focused view there is no window token to pass, so nothing is hidden.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
