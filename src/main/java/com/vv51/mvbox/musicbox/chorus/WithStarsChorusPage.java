/*
 * Builds and drives the screen that lists chorus works for one song. onShow reads the song and
 * file size from the intent, inflates the layout, attaches the listeners and sends command 0 to
 * start loading. Results arrive through onMessage (1, 3, 5) and onCommand (4) and go on to
 * WithStarsChorusHandler, which updates the list, the count and the footer state. Footer pulls
 * send command 2 for the next page, and the retry view sends command 0 again.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.ChorusHeatAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class WithStarsChorusPage extends BaseViewAction {

    private View rootView;
    private FrameLayout fragmentContainer;

    private ImageView backButton;
    private ImageView chorusBgView;
    private ImageView chorusIcon;
    /**
     * Views and data left package-visible are read and updated directly by the handler and
     * listeners in this package.
     */
    TextView chorusNumView;
    PullToRefreshForListView pullRefreshList;
    private ListView listView;

    /**
     * The handler appends each loaded page here, then notifies the adapter built over it.
     */
    List<WorkInfo> chorusItems;
    ChorusHeatAdapter adapter;

    private TextView songNameView;
    private TextView singerNameView;
    private TextView fileSizeView;
    ImageView singerPhoto;

    /**
     * Null when the intent has no song bundle.
     */
    SongBase song;
    /**
     * Raw byte count from the intent's msg extra, 0 when absent.
     */
    private long fileSizeBytes;

    ImageViewLoader imageLoader;
    private ConfigSource dataService;

    Logger log = new Logger(getClass().getName());

    AdapterView.OnItemClickListener itemClickListener = new WithStarsChorusItemClickListener(this);
    FooterRefreshListener footerRefreshListener = new ChorusFooterRefreshListener(this);
    View.OnClickListener clickListener = new ChorusClickListener(this);
    /**
     * The handler binds to the looper of the thread that constructs this page.
     */
    Handler handler = new WithStarsChorusHandler(this);
    ActionListener reloadListener = new ReloadListener(this);

    public WithStarsChorusPage(BaseFragmentActivity a) {
        super(a);
    }

    @Override
    public void onCreate() {
    }

    /**
     * Must run before initView, which uses imageLoader for the singer photo.
     */
    private void initUtil() {
        log.info("initUtil");
        imageLoader = ImageCacheConfig.getInstance().build(activity);
        dataService = activity.getService(ConfigSource.class);
    }

    private void initParams() {
        log.info("initParamss");
        Intent extra = activity.getIntent();
        Bundle b = extra.getBundleExtra("song");
        if (b != null) {
            song = SongBase.fromBundle(b);
        }
        fileSizeBytes = extra.getLongExtra("msg", 0L);
    }

    private void initView() {
        log.info("initView");
        // The inflated layout becomes the activity's content, so the findViewById calls below find
        // views inside it.
        rootView = View.inflate(activity, R.layout.activity_with_stars_chorus, null);
        activity.setContentView(rootView);
        chorusBgView = (ImageView) activity.findViewById(R.id.iv_with_starts_chorus_bg);
        ViewDrawableHelper.setImageDrawable(activity, chorusBgView, R.drawable.resing_sing_info_background);

        fragmentContainer = (FrameLayout) activity.findViewById(R.id.fl_fragment_container);

        backButton = (ImageView) activity.findViewById(R.id.iv_back);
        ViewDrawableHelper.setImageDrawable(activity, backButton, R.drawable.player_back);

        singerPhoto = (ImageView) activity.findViewById(R.id.iv_singer_photo);
        ViewDrawableHelper.setBackground(activity, singerPhoto, R.drawable.login_head_new);

        songNameView = (TextView) activity.findViewById(R.id.tv_song_name);
        singerNameView = (TextView) activity.findViewById(R.id.tv_singer_name);
        fileSizeView = (TextView) activity.findViewById(R.id.tv_file_size);

        chorusIcon = (ImageView) activity.findViewById(R.id.iv_chorus_icon);
        ViewDrawableHelper.setImageDrawable(activity, chorusIcon, R.drawable.chorus_red);

        if (song != null) {
            imageLoader.displayImage(singerPhoto, SongJsonUtil.getMvboxImageUrl(activity,
                    song.getOnlineSong().getPhoto1()));
            songNameView.setText(song.getSongName());
            singerNameView.setText(String.format(
                    activity.getString(R.string.with_sing_chorus), song.getSinger()));
        }

        // Bytes to megabytes with two decimals, in the default locale. For example, 3145728 / 1024
        // / 1024 gives 3.00M, and a missing extra gives 0.00M.
        fileSizeView.setText(String.format("%.2fM", fileSizeBytes / 1024f / 1024f));
        chorusNumView = (TextView) activity.findViewById(R.id.tv_chorus_num);

        pullRefreshList = (PullToRefreshForListView) activity.findViewById(R.id.ptr_for_listview);
        listView = (ListView) pullRefreshList.getRefreshableView();
        chorusItems = new ArrayList<WorkInfo>();
        adapter = new ChorusHeatAdapter(activity, chorusItems);
        listView.setAdapter(adapter);
    }

    private void setupListeners() {
        log.info("setup");
        backButton.setOnClickListener(clickListener);
        chorusIcon.setOnClickListener(clickListener);
        listView.setOnItemClickListener(itemClickListener);
        // Both pull directions start off; message 3 later turns footer refresh on once a full page
        // arrives.
        pullRefreshList.setCanNotHeaderRefresh(true);
        pullRefreshList.setCanNotFootRefresh(true);
        pullRefreshList.setOnFooterRefreshListener(footerRefreshListener);
    }

    /**
     * Command 0 is the number the presenter's callback treats as building a new pager and loading
     * the first page.
     */
    private void initData() {
        log.info("initData");
        activity.showLoading(true, 0);
        sendCommand(0);
    }

    @Override
    public void onCommand(int commandId) {
        switch (commandId) {
            case 4:
                handler.sendEmptyMessage(commandId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 5:
            case 3:
                handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        log.info("onCreate");
        initUtil();
        initParams();
        initView();
        setupListeners();
        initData();
    }

    /**
     * If adapter is null, the method falls through to hiding the check view.
     */
    final void updateEmptyState() {
        if (adapter != null && adapter.getCount() == 0) {
            CheckViewHelper.showChorusEmptyText(activity, fragmentContainer,
                    activity.getString(R.string.no_person_join_chorus));
        } else {
            CheckViewHelper.hideCheckView(fragmentContainer);
        }
    }

    /**
     * No null check on adapter, so this needs initView to have run; with no items, it shows the
     * network failure view wired to reloadListener.
     */
    final void showRetryState() {
        if (adapter.getCount() == 0) {
            CheckViewHelper.showNetworkFailure(activity, fragmentContainer, reloadListener);
        } else {
            CheckViewHelper.hideCheckView(fragmentContainer);
        }
    }

    /**
     * Only logs; nothing is refreshed on resume.
     */
    public void handleResume() {
        log.info("onResume");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_stars_chorus;
    }



}
