/*
 * Controls the launch-screen ad: the constructor loads the next ad picture through ConfigService,
 * and the activity queries isAdAvailable and getAdBitmap to show it. An ad click maps the current
 * SpaceAd's type to a module name and a JSON launch parameter, either directly or after a song or
 * space AV request answered by AdSongInfoCallback, and then posts message 1 so AdLaunchHandler
 * calls launchAppModule. Enter and exit clicks post message 0, either at once or after 5 seconds,
 * which leads to showWelcome.
 */
package com.vv51.mvbox.launchad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.analytics.LaunchAppTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.launcher.ModuleLauncher;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.levelpic.AdConfigManager;
import com.vv51.mvbox.levelpic.ConfigService;
import com.vv51.mvbox.levelpic.model.SpaceAd;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 启动页广告处理
 */
public class AdLaunchPresenter {
    private Logger logger;

    BaseFragmentActivity activity = null;
    private ServiceFactory serviceContainer = null;
    private ConfigService adRepository = null;
    private AdConfigManager adBanner = null;
    private NetworkChecker networkMonitor = null;
    private ConfigSource apiBuilder = null;
    /**
     * Set when the first ad click is processed; further ad clicks are ignored while it is true.
     */
    private boolean adClicking = false;
    /**
     * Set by handleClickEnter; it decides whether handleExitClick waits 5 seconds.
     */
    private boolean enterClicked = false;
    /**
     * True only once an ad bitmap has been decoded; handleClickAD requires it.
     */
    private boolean adAvailable = false;
    private Bitmap adBitmap = null;

    //需要跳转的目的Module和参数
    String moduleName = "";
    String launchParam = "";
    //欢迎页是否已经显示
    private boolean welcomeShown = false;
    //相应点击目标类型
    AdTargetType targetType = AdTargetType.eNone;

    //消息响应回调
    private Handler.Callback handlerCallback = new AdLaunchHandler(this);
    /**
     * Created in the constructor on the constructing thread's looper, with handlerCallback as its
     * callback.
     */
    Handler handler;
    //网络请求响应回调接口
    private AbstractResponseListener responseCallback = new AdSongInfoCallback(this);

    /**
     * 构造函数
     *
     */
    public AdLaunchPresenter(BaseFragmentActivity activity, ServiceFactory serviceFactory) {
        this.activity = activity;
        this.serviceContainer = serviceFactory;
        logger = new Logger(this.getClass().getName());
        //初始化消息处理函数
        handler = new Handler(handlerCallback);
        //获取本地广告图片管理资源
        adRepository = this.serviceContainer.getService(ConfigService.class);
        networkMonitor = this.serviceContainer.getService(NetworkChecker.class);
        apiBuilder = this.serviceContainer.getService(ConfigSource.class);
        //从文件加载需要显示的广告图片
        loadAdBitmap();
    }

    /**
     * 网络请求空间AV的详细信息
     */
    private void requestSpaceAv(String avId) {
        // targetType must already be set, because the shared responseCallback reads it to
        // interpret the reply.
        List<Object> urlParams = new ArrayList<Object>();
        urlParams.add(avId);
        String url = apiBuilder.getSpaceAvUrl(urlParams);
        new NetRequest(true, true, activity).get(url, responseCallback);
    }

    /**
     * 跳转到目标模块
     */
    final void launchAppModule(String module, String param) {
        logger.debug("devuser_test : before launchAppStart, moduleName="+module + " ,param="+param);
        ModuleLauncher.getInstance().prepareLaunch();
        ModuleLauncher.getInstance().launchAppStart(activity, module, param, null, null);
    }

    /**
     * 网络请求歌曲的详细信息
     */
    private void requestSong(String songId) {

        // Shares responseCallback with requestSpaceAv; targetType tells the callback which kind of
        // reply this is.
        List<Object> urlParams = new ArrayList<Object>();
        urlParams.add(songId);
        String url = apiBuilder.getSongInfoUrl(urlParams);
        new NetRequest(true, true, activity).get(url, responseCallback);
    }

    /**
     * 从文件加载需要显示的广告图片
     */
    private void loadAdBitmap() {
        // adAvailable becomes true only if the service, ad config 0 and the decoded bitmap are all
        // non-null. A missing step leaves the ad off.
        if (adRepository != null) {
            adBanner = (AdConfigManager) adRepository.getConfig(0);
            if (adBanner != null) {
                adBitmap = BitmapUtil.loadScaledBitmap(adBanner.getNextPicturePath(), activity, 1.0f);
                if (adBitmap != null) {
                    adAvailable = true;
                }
            }
        }
    }

    /**
     * 显示欢迎界面
     */
    final synchronized void showWelcome() {
        // welcomeShown together with synchronized makes enterMain run at most once per presenter,
        // even when several message 0 arrive. The activity must be a WelcomeActivity, or the cast
        // throws.
        if (!welcomeShown) {
            welcomeShown = true;
            WelcomeActivity welcomeActivity = (WelcomeActivity)activity;
            if (welcomeActivity != null)
                welcomeActivity.enterMain();
        }
    }

    /**
     * 启动页面被点击了
     */
    public void handleClickAD() {
        // The action code reported to StatsReporter; types 3, 4 and 5 keep the starting value 3.
        int act = 3;
        logger.debug("handleClickAD");
        if (adAvailable && adRepository != null && adBanner != null) {
            // When offline, a toast is the only response; adClicking stays false, so a later click
            // is still handled.
            if (networkMonitor != null && !networkMonitor.isConnected()) {
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            } else if (!adClicking) {
                // Set before any request, so taps during a pending song or space AV lookup are
                // dropped.
                adClicking = true;
                SpaceAd ad = adBanner.getCurrentAd();
                if (ad != null) {
                    moduleName = ModuleLauncher.getModuleName(ad.getType());
                    switch (ad.getType()) {
                        case 1:{
                            // Type 1 places param2 as title and param1 as url in the JSON
                            // parameter and launches directly.
                            launchParam = String.format("{\"title\":\"%s\",\"url\":\"%s\"}",
                                    ad.getParam2(), ad.getParam1());
                            targetType = AdTargetType.eNone;
                            act = 1;
                        }break;

                        case 2: {
                                // A non-numeric param1 leaves the room id at 0, giving
                                // {"roomId":0,"roomName":""}.
                                int showId = 0;
                                try {
                                    showId = Integer.parseInt(ad.getParam1());
                                } catch (Throwable e) {

                                }
                                launchParam = String.format("{\"roomId\":%d,\"roomName\":\"\"}", showId);
                                targetType = AdTargetType.eNone;
                                act = 2;
                            }break;

                        case 3:
                            // Types 3 and 7 fetch song details, and types 4, 5 and 8 fetch space
                            // AV details. The launch waits for AdSongInfoCallback.
                            targetType = AdTargetType.eSong;
                            requestSong(ad.getParam1());
                            break;

                        case 4:
                            targetType = AdTargetType.eSpaceAV;
                            requestSpaceAv(ad.getParam1());
                            break;

                        case 5:
                            targetType = AdTargetType.eSpaceAV;
                            requestSpaceAv(ad.getParam1());
                            break;

                        case 6:{
                                int eventId = 0;
                                try {
                                    // As with type 2, the id is 0 if param1 is not an integer.
                                    eventId = Integer.parseInt(ad.getParam1());
                                } catch (Throwable e) {
                                }
                                launchParam = String.format("{\"userId\":%d}", eventId);
                                targetType = AdTargetType.eNone;
                                act = 4;
                            }break;

                        case 7:
                            targetType = AdTargetType.eSong;
                            requestSong(ad.getParam1());
                            act = 5;
                            break;

                        case 8:
                            targetType = AdTargetType.eSpaceAV;
                            requestSpaceAv(ad.getParam1());
                            act = 5;
                            break;

                        case 9:{
                                // Type 9 launches its module with an empty parameter.
                                launchParam = "";
                                targetType = AdTargetType.eNone;
                                act = 5;
                            }break;

                        case 10:{
                            // Type 10 packs param1 to param4 into msg, tag, bigImgUrl and
                            // normalImgUrl.
                            launchParam = String.format("{\"msg\":\"%s\",\"tag\":\"%s\",\"bigImgUrl\":\"%s\",\"normalImgUrl\":\"%s\"}",
                                    ad.getParam1(), ad.getParam2(), ad.getParam3(), ad.getParam4());
                            targetType = AdTargetType.eNone;
                            act = 6;
                        }break;

                        default:
                            // Unknown types log no statistic. targetType keeps its earlier value,
                            // so with eNone, message 1 still launches moduleName.
                            act = -1;
                            break;
                    }
                    if (act != -1) {
                        // Reports the click with action code act and the ad id, using the
                        // StatsReporter from the application's service container.
                        VVApplication application = VVApplication.from((Context)activity);
                        ServiceFactory serviceFactory = application.getServiceContainer();
                        StatsReporter reporter = serviceFactory.getService(StatsReporter.class);
                        reporter.logTimedExtra(LaunchAppTag.getValue(), 2, act, ""+ad.getAdId());
                    }
                    // Only direct targets launch here; network-backed targets launch from the
                    // response callback.
                    if (targetType == AdTargetType.eNone) {
                        // 1: 跳转到目标模块
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * 点击了进入按钮
     */
    public void handleClickEnter() {
        logger.debug("handleClickEnter");
        // The lock makes handleExitClick's read of enterClicked and its post atomic against this
        // write and removal, so no 5-second message 0 outlives an enter click.
        synchronized (AdLock.lock) {
            enterClicked = true;
            // 0: 显示欢迎界面
            handler.removeMessages(0);
            if (activity.isForeground()) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    public void handleExitClick() {
        synchronized (AdLock.lock) {
            // Before an enter click, the welcome waits 5000 ms; after one, it is posted at once.
            if (!enterClicked) {
                handler.sendEmptyMessageDelayed(0, 5000);
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 获取广告是否可用
     */
    public boolean isAdAvailable() {
        return adAvailable;
    }

    /**
     * 获取广告位图资源
     */
    public Bitmap getAdBitmap() {
        return adBitmap;
    }
}
