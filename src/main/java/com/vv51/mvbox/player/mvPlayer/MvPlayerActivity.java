/*
 * Hosts the landscape MV player screen. A fresh onCreate inflates the layout, sets three
 * drawables, hides the notification view and builds the MvPlayerControl that the back, pause,
 * resume and destroy callbacks delegate to. While resumed it holds a screen-bright wake lock,
 * released on pause. It requests landscape orientation on resume and again whenever the window
 * gains focus.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MvPlayerActivity extends BaseFragmentActivity {

	private Logger logger = new Logger(getClass().getName());
    private MvPlayerControl playPage = null;

    private PowerManager.WakeLock wakeLock = null;
    private NotificationView notificationHelper;

    private void acquireWakeLock() {
        // A lock is created and acquired only while the field is null, so repeated resumes do not
        // stack locks.
        if (wakeLock == null) {
            logger.info("Acquiring wake lock");
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            logger.info("releaseWakeLock");
            wakeLock.release();
            // The field is cleared after release so the next acquireWakeLock creates a new lock.
            wakeLock = null;
        }
    }

    void initPlayPage() {
        logger.info("initPlayPage");

        // 页面操作管理类
        playPage = new MvPlayerControl(this);
    }


	@Override
	protected boolean isSwipeBackEnabled(){
		return false;
	}

    @Override
    public void onBackPressed() {
        playPage.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        logger.info("onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance finishes at once and never builds playPage. Only a fresh start sets
        // up the views, the notification helper and the controller.
        if (savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            setContentView(R.layout.activity_player_mvplayer);

            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_mv_system), R.drawable.volume_mv);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_mv_buffer), R.drawable.mv_buffer);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_mvlist_image), R.drawable.shuxian);
            
            notificationHelper = getService(NotificationView.class);
            notificationHelper.hide();
            
            initPlayPage();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the restored-instance path, which leaves playPage and
        // notificationHelper unset.
        if (logger != null) {
            logger.info("onDestroy");
        }
        if (playPage != null) {
            playPage.onDestroy();
        }

        if (notificationHelper != null) {
            notificationHelper.clear();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        logger.info("onPause");
        // The wake lock is dropped before the player is told to stop.
        releaseWakeLock();

        playPage.onPlayStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.info("onResume");
        // Landscape is requested before the lock is taken, and onPlayStart runs before the
        // controller's onResume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        acquireWakeLock();

        playPage.onPlayStart();
        playPage.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        logger.info("onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
