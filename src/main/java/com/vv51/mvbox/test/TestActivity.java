/*
 * Builds a manual test screen. onCreate inflates the activity_test layout, adds a hidden progress
 * bar over it, looks up the login service and the photo-pick helper, and then runs a long series
 * of init methods. Each init method finds one view by id and attaches a listener object
 * constructed with this activity. Because setContentView runs before all of them, every
 * findViewById searches the inflated layout. initTestButton registers progressListener with the
 * global EventCenter and onDestroy removes it, so those two calls bracket its registration; the
 * options menu adds a single Exit item.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VersionTools;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class TestActivity extends BaseFragmentActivity {

    /**
     * Tagged with the runtime class name, so a subclass would log under its own name.
     */
    Logger logger = new Logger(this.getClass().getName());

    private View rootView;
    /**
     * Fields left without private, such as loadingBar, backImageView, loginService and items, are
     * reachable from the listener classes in this package, and every listener here is handed this
     * activity in its constructor.
     */
    ProgressBar loadingBar;
    ImageView backImageView;

    com.vv51.mvbox.login.LoginService loginService;

    /** 找回密码 按钮 */
    private void initRegainPasswordButton() {
        Button button = (Button) findViewById(R.id.btn_regainPassword);
        button.setOnClickListener(new RegainPasswordClickListener(this));
    }

    /** VV登陆测试 */
    private void initVvLoginButton() {
        logger.info("VVLogTest");
        Button button = (Button) findViewById(R.id.btn_vvlogin);
        button.setOnClickListener(new LoginTestClickListener(this));
    }

    private void initHttpsButton() {
        Button button = (Button) findViewById(R.id.btn_https);
        button.setOnClickListener(new HttpsRequestClickListener(this));
    }

    private void initTestHttpButton() {
        logger.info("testHttp");
        Button button = (Button) findViewById(R.id.btn_test_http);
        button.setOnClickListener(new OpenTestHttpListener(this));
    }

    private void initMvPlayerTestButton() {
        Button button = (Button) findViewById(R.id.btn_mvplayer_test);
        button.setOnClickListener(new MvPlayerClickListener(this));
    }

    /**
     * Kept as a field rather than a local, so the button stays reachable after initPostFileButton
     * returns.
     */
    private Button postFileButton;

    private void initPostFileButton() {
        postFileButton = (Button) findViewById(R.id.btn_post_file);
        postFileButton.setOnClickListener(new FileUploadClickListener(this));
    }

    private void initKscToolsButton() {
        Button button = (Button) findViewById(R.id.btn_KSCTools);
        button.setOnClickListener(new ToolsOpenClickListener(this));
    }

    private void initToolsButton() {
        Button button = (Button) findViewById(R.id.btn_test_Tools);
        button.setOnClickListener(new ToolsOpenAltClickListener(this));
    }

    private void initMusicPlayerButton() {
        Button button = (Button) findViewById(R.id.btn_test_musicPlayer);
        button.setOnClickListener(new BoxPlayClickListener(this));
    }

    private void initDownloadButton() {
        Button button = (Button) findViewById(R.id.btn_test_download);
        button.setOnClickListener(new DownloadClickListener(this));
    }

    private void initSelectCityButton() {
        Button button = (Button) findViewById(R.id.btn_test_selectcity);
        // Shares the EmptyClickListener type with the show button, but each init method creates
        // its own instance.
        button.setOnClickListener(new EmptyClickListener(this));
    }

    private void initBreakpointUpload1Button() {
        Button button = (Button) findViewById(R.id.btn_test_breakpointUpload1);
        button.setOnClickListener(new OpenHttpUrlUploadListener(this));
    }

    /** 断点上传测试 */
    private void initBreakpointUploadButton() {
        Button button = (Button) findViewById(R.id.btn_test_breakpointUpload);
        button.setOnClickListener(new OpenHttpClientUploadListener(this));
    }

    /** 文件md5 测试 */
    private void initFileMd5Button() {
        Button button = (Button) findViewById(R.id.btn_test_fileMd5);
        button.setOnClickListener(new RecordFileMd5Listener(this));
    }

    /** 上传测试 */
    private void initUploadButton() {
        Button button = (Button) findViewById(R.id.btn_test_upload);
        button.setOnClickListener(new UploadTestClickListener(this));
    }

    /** 登出测试 */
    private void initLogoutButton() {
        Button button = (Button) findViewById(R.id.btn_test_logout);
        button.setOnClickListener(new LogoutClickListener(this));
    }

    // 通用dialog测试
    private void initDialog1Button() {
        Button button = (Button) findViewById(R.id.btn_test_dialog1);
        button.setOnClickListener(new ConfirmDialogClickListener(this));

    }

    private void initPulldownButton() {
        Button button = (Button) findViewById(R.id.btn_pulldown);
        button.setOnClickListener(new VersionNameClickListener(this));
    }

    /**
     * Held as a plain View because initDialogButton never casts the lookup to Button.
     */
    private View dialogView;

    private void initDialogButton() {
        dialogView = findViewById(R.id.btn_dialog);
        dialogView.setOnClickListener(new OpenDeleteDialogListener(this));
    }

    List<String> items;

    private void initNativeSongsQueryButton() {
        logger.info("danjfasjfidasjofdoadfas");
        Button button = (Button) findViewById(R.id.btn_nativeSongs_query);
        button.setOnClickListener(new SongCountClickListener(this));
    }

    private void initNetButton() {
        Button netTestButton = (Button) findViewById(R.id.btn_test_net);
        netTestButton.setOnClickListener(new NetworkStatusClickListener(this));
    }

    /** 在内容区域中央添加一个默认隐藏的进度条 */
    private ProgressBar createProgressBar(Activity context, Drawable drawable) {
        // android.R.id.content is the FrameLayout that setContentView fills. Adding the bar as its
        // last child puts it above the inflated layout, because a FrameLayout draws later children
        // on top.
        FrameLayout framlayout = (FrameLayout) context.findViewById(android.R.id.content);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        ProgressBar bar = new ProgressBar(context);
        // Starts GONE, so it takes no space and stays hidden until other code changes its
        // visibility.
        bar.setVisibility(View.GONE);
        bar.setLayoutParams(param);
        // With a null drawable, which is what onCreate passes, the bar keeps the platform's
        // default indeterminate animation.
        if (null != drawable) {
            bar.setIndeterminateDrawable(drawable);
        }
        framlayout.addView(bar);
        return bar;
    }

    /**
     * Built with this activity, so while it stays registered the global event center also holds a
     * reference to the activity.
     */
    EventListener progressListener = new TestEventListener(this);

    private void initTestButton() {
        // The listener is added to the global event center and removed in onDestroy.
        EventCenter eventCenter = getService(EventCenter.class);
        eventCenter.addGlobalListener(progressListener);
        Button button = (Button) findViewById(R.id.btn_test);
        // The click listener receives the same EventCenter instance that progressListener was just
        // added to.
        button.setOnClickListener(new EventTriggerClickListener(this, eventCenter));
    }

    private Button activityDialogButton;

    private void initActivityDialogButton() {
        activityDialogButton = (Button) findViewById(R.id.btn_go_activityDialog_test);
        activityDialogButton.setOnClickListener(new OpenTestDialogListener(this));
    }

    private Button postButton = null;


    private void initPostButton() {
        postButton = (Button) findViewById(R.id.btn_test_post);
       postButton.setOnClickListener(new SendMobileCodeClickListener(this));
    }

    /**选取头像测试*/
    private PhotoPickHelper loginManager;


    private void initPerfectButton() {
        Button btnPerfect = (Button) findViewById(R.id.btn_test_perfect);
        btnPerfect.setOnClickListener(new OpenRegisterInfoListener(this));
    }
    private void initDiscoverButton() {
        Button btnDiscover = (Button) findViewById(R.id.btn_test_discover);
        btnDiscover.setOnClickListener(new DiscoverClickListener(this));
    }

    private void initKscButton() {
        Button btnKsc = (Button) findViewById(R.id.btn_test_ksc);
        btnKsc.setOnClickListener(new TestKscClickListener(this));
    }

    private void initImageCacheButton() {
        ((Button) findViewById(R.id.btn_test_imagecache)).setOnClickListener(new ImageCacheClickListener(this));
    }

    private void initPublishSuccessButton() {
        Button btn = (Button) findViewById(R.id.btn_publish_success);
        btn.setOnClickListener(new PublishSuccessClickListener(this));
    }

    private void initLinkmanGroupManageButton() {
        ((Button) findViewById(R.id.linkmanGroupManage)).setOnClickListener(new OpenLinkmanGroupListener(this));
    }

    private void initLinkmanGroupButton() {
        Button btn = (Button) findViewById(R.id.linkmanGroup);
        btn.setOnClickListener(new LinkmanGroupClickListener(this));
    }

    private void initRoomSetSaveButton() {
        Button btn = (Button) findViewById(R.id.btn_test_room_set_save);
        btn.setOnClickListener(new RoomSetClickListener(this));
    }

    private void initShowButton() {
        Button showBtn = (Button) findViewById(R.id.btn_test_show);
        showBtn.setOnClickListener(new EmptyClickListener(this));
    }

    private void initUpdateSoButton() {
        Button updateBtn = (Button) findViewById(R.id.btn_test_updateSo);
        VersionTools versionTools = new VersionTools(this);
        // Each of the six library names becomes one line of the button text, in the form "name :
        // version", where the version comes from VersionTools.getLibVersion.
        String[] libs = new String[] {"utillog", "ubeffecter", "mediatools", "ubplayer", "nativeaudio", "LinkTools"};
        String showText = "";
        for (String lib : libs) {
            // Each pass appends one newline-terminated line, so with six names the text ends in a
            // trailing newline after the last library.
            showText += lib + " : " + versionTools.getLibVersion(lib) + "\n";
        }
        updateBtn.setText(showText);
        // The version text is set before the listener, so the button shows it from the first
        // layout.
        updateBtn.setOnClickListener(new ShowDialogClickListener(this));

    }

    private void initDownButton() {
        Button btn = (Button) findViewById(R.id.btn_test_down);
        btn.setOnClickListener(new LibraryClickListener(this));
    }

    private void initMusicChorusButton() {
        Button btn = (Button) findViewById(R.id.btn_test_music_chorus);
        btn.setOnClickListener(new MusicChorusClickListener(this));
    }
    
    private void initSharePointerButton() {
        Button btn = (Button) findViewById(R.id.btn_test_sharepointer);
        // The tester is built once here with the ConfigSource service and is shared by every click
        // on this button.
        RequestBatchTester tester = new RequestBatchTester(this, getService(ConfigSource.class));
        btn.setOnClickListener(new PresenterClickListener(this, tester));
    }

    private void initOomButton() {
        Button btn = (Button) findViewById(R.id.btn_test_oom);
        btn.setOnClickListener(new OomTestClickListener(this));
    }

    private void initSpanTextViewButton() {
        Button btn = (Button) findViewById(R.id.btn_test_spantextview);
        btn.setOnClickListener(new DynamicDrawableSpanTestClickListener(this));

    }

    private void initWebViewButton() {
        Button button = (Button) findViewById(R.id.webview);
        button.setOnClickListener(new WebPageClickListener(this));
    }
    
    private void initDeviceIdButton() {
    	Button button = (Button) findViewById(R.id.btn_test_deviceid);
    	button.setOnClickListener(new ServiceCallClickListener(this));
    }

    /**
     * Public with a single View parameter, the form the framework requires for a method named in a
     * layout's onClick attribute; it only finishes the activity.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        // Inflated with no parent, kept in rootView, then set as the content, so every later
        // findViewById searches this tree.
        rootView = View.inflate(TestActivity.this, R.layout.activity_test, null);
        setContentView(rootView);
        // Runs after setContentView, so the bar is added to the same content frame as the inflated
        // layout and sits above it.
        loadingBar = createProgressBar(this, null);

        // The service is fetched only when the field is still null.
        if (loginService == null) {
            loginService = getService(LoginService.class);
        }
        backImageView = (ImageView) findViewById(R.id.iv_back);
        initRegainPasswordButton();
        initVvLoginButton();

        initHttpsButton();
        initActivityDialogButton();
        initTestButton();
        items = new ArrayList<String>();
        initNetButton();
        initNativeSongsQueryButton();
        initDialogButton();

        initPulldownButton();
        initPostButton();
        initDialog1Button();
        if (loginManager == null) {
            loginManager = PhotoPickHelper.getInstance(this);
        }

        initLogoutButton();
        initUploadButton();
        initFileMd5Button();
        initBreakpointUploadButton();
        initBreakpointUpload1Button();
        initSelectCityButton();
        initDownloadButton();
        initMusicPlayerButton();
        initPostFileButton();
        initToolsButton();
        initKscToolsButton();
        initMvPlayerTestButton();
        initTestHttpButton();
        initSansumButton();
        initUpdateButton();
        initRecorderButton();
        initFindMvPlayerButton();
        initQqLoginButton();
        initDeviceIdButton();
        initPerfectButton();
        initDiscoverButton();
        initKscButton();
        initWebViewButton();
        initSpanTextViewButton();
        initOomButton();
        initSharePointerButton();
         initDownButton();
         initUpdateSoButton();
        initMusicChorusButton();
        initShowButton();

        initRoomSetSaveButton();
        initLinkmanGroupButton();
        initLinkmanGroupManageButton();
        initPublishSuccessButton();
        initImageCacheButton();
    }

	/**
	 * btn_test_find_mv_player is bound to NullPointerClickListener; the FindMvPlayerClickListener
	 * type is attached in initQqLoginButton instead.
	 */
	private void initFindMvPlayerButton() {
        Button button = (Button) findViewById(R.id.btn_test_find_mv_player);
        button.setOnClickListener(new NullPointerClickListener(this));
    }

    private void initRecorderButton() {

        // The song is created and filled once, when the screen is built. The same object goes to
        // MediaPlayClickListener, so every click sees these values and any change an earlier click
        // made to the object.
        final SongBase song = SongFactory.createSong(true);
        song.getOnlineSong().setNetSongType(1);
        song.getOnlineSong().setFilePath("/sdcard/51vv/mvbox/song/");
        song.getOnlineSong().setFileName("离别.mka");
        song.getOnlineSong().setSongName("离别");
        song.getOnlineSong().setSourceType(1);
        Button button = (Button) findViewById(R.id.btn_test_recorder);
        button.setOnClickListener(new MediaPlayClickListener(this,song));
    }

    private void initUpdateButton() {
        Button button = (Button) findViewById(R.id.btn_test_update);
        button.setOnClickListener(new ProgressDialogClickListener(this));
    }

    /**
     * btn_test_sansum is bound to TestActivity1ClickListener.
     */
    private void initSansumButton() {
        Button button = (Button) findViewById(R.id.btn_test_sansum);
        button.setOnClickListener(new TestActivity1ClickListener(this));
    }

    /**
     * btn_test_qq_login is given FindMvPlayerClickListener.
     */
    private void initQqLoginButton() {
        Button qqLoginBtn = (Button) findViewById(R.id.btn_test_qq_login);
        qqLoginBtn.setOnClickListener(new FindMvPlayerClickListener(this));
    }

    /** * 创建菜单 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds one item whose group, id and order are all 0, titled Exit and handled by its own
        // listener.
        MenuItem item = menu.add(0, 0, 0, "Exit");
        item.setOnMenuItemClickListener(new FinishMenuItemListener(this));
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        // Removes the listener registered in initTestButton; without this, the global center would
        // keep it and, through it, this destroyed activity.
        getService(EventCenter.class).removeListener(progressListener);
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

}
