/*
 * Shows the singing-skill web page in a BoxWebViewLayout with a title bar and a back button. On
 * show or fragment resume it binds the title and back views and reads the page URL from
 * ConfigSource. On resume it also builds the web view and MusicboxRouter, but only once the
 * activity's services exist. Back posts message 2064 to the dispatcher, and the web callback
 * routes retries and JavaScript prompts back to this class.
 */
package com.vv51.mvbox.player.record;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.musicbox.MusicboxRouter;
import com.vv51.mvbox.musicbox.SuggestText;
import com.vv51.mvbox.selfview.BoxWebViewLayout;

import net.m618070.k70e43.R;

public class SingingSkillPage extends BaseViewAction implements FragmentLifecycleListener {
    private Logger log = new Logger(getClass().getName());
    private ConfigSource cs;
    private TextView tv_title = null;
    private String title = "";
    private String url = "";
    private ImageView iv_back = null;
    protected BoxWebViewLayout webView = null;
    private MusicboxRouter musicHelper = null;
    /**
     * Built by a field initialiser before the constructor body runs, so it exists whenever
     * initWebView installs it.
     */
    private BoxWebViewLayout.BoxWebViewCallback webCallback = new SingingSkillPageCallback(this);
    private View rootView;
    private RecordActivity activity;

    public SingingSkillPage(View rootView, RecordActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * Needs the activity's ConfigSource service. url stays empty until this runs, so loadPage
     * relies on it having been called first.
     */
    private void initViews() {
        log.info("init");
        cs = activity.getService(ConfigSource.class);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(backClickListener);
        iv_back.setVisibility(View.VISIBLE);
        title = activity.getString(R.string.singing_skill);
        url = cs.getSkillUrl();
        tv_title.setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    public void onCommand(int msg) {
    }

    /**
     * musicHelper is created only in initWebView, so a prompt that arrives earlier would find it
     * null.
     */
    protected boolean handleJsPrompt(String url, String message, SuggestText suggest) {
        return musicHelper.handleJsPrompt(url, message, suggest);
    }

    @Override
    public void onFragmentResume() {
        log.info("onFragmentResume");
        initViews();
        // Without created services, webView and musicHelper stay unset and no page is loaded on
        // this resume.
        if (activity.isServiceCreated()) {
            initWebView();
        }
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onShow() {
        initViews();
    }

    public void notifyClose() {
        dispatcher.sendEmptyMessage(2064);
    }

    /**
     * Declared below the constructor, but field initialisers run in order before the constructor
     * body, so it is set before initViews attaches it.
     */
    private View.OnClickListener backClickListener = new BackClickListener(this);

    protected void loadPage() {
        webView.loadUrl(url);
    }

    /**
     * The callback and router are set before reset and loading, so the new page loads with both
     * already in place.
     */
    protected void initWebView() {
        log.info("onServiceCreated");
        webView = (BoxWebViewLayout) rootView.findViewById(R.id.box_webview_layout);
        musicHelper = new MusicboxRouter(activity, activity.getVVApplication().getServiceContainer());
        webView.setCallback(webCallback);
        webView.reset();
        loadPage();
    }
}
