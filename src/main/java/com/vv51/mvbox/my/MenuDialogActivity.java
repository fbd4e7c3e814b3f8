/*
 * Shows a song's action menu as a dialog-style activity. The static launch() decides whether the
 * song is liked and whether it can be downloaded, and stores both in static fields. It then starts
 * this activity with the song packed in a bundle. onCreate loads the layout and builds the
 * buttons, whose backgrounds and enabled state come from those statics. It then reads the song
 * back from the intent and attaches one shared click listener. Finally it enables download and
 * listen from the song's auth flag. The static launching flag blocks a second launch until
 * onDestroy clears it.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;

import net.m618070.k70e43.R;

public class MenuDialogActivity extends BaseFragmentActivity {
    private Logger log = new Logger(getClass().getName());

    // Guards against opening the menu again while it is still shown
    private static boolean launching = false;
    /**
     * Static so launch() can hand the value to the instance it starts; initViews() reads it to
     * pick the favourite background.
     */
    private static boolean liked;

    private ImageView favouriteButton;
    private ImageView downloadButton;
    private ImageView addToButton;
    private ImageView listenButton;
    private ImageView singerButton;
    private ImageView songRecordButton;
    private View blankView;
    private LocalDataService rightsService;
    private SongBase launchInfo;
    private SongDataService accountService;
    private ConfigSource pageService;
    StatsReporter trackingService;
    private SongFilter permissionService;
    /**
     * Written by launch() and applied in initViews(), but setListeners() later overwrites the
     * download button state from the auth flag.
     */
    private static boolean canDownload;
    private ImageView cancelButton;

    /**
     * Shared by every instance and kept until setListener replaces it.
     */
    static MenuActionCallback listener ;
    public static void launch(BaseFragmentActivity activity,  SongBase info) {
        // A second call before onDestroy runs does nothing, so repeated taps cannot stack menus.
        if (launching)
            return;
        launching = true;
        LocalDataService ds = activity.getService(LocalDataService.class);
        liked = ds.isMyLoved(info);
        DownloadTaskBase file = new MediaFile();
        file.setSong(info.getOnlineSong());
        // A true result leads to the disk check below; false enables download without looking at
        // the disk.
        boolean can = ds.deleteRecord(file);
        if (can) {
            // Downloading is still possible when the local copy is missing
            String path =  file.copySong().getFilePath()+"/"+file.copySong().getFileName();
            File downloadFile = new File(path);
            if (null == downloadFile) canDownload = false;
            else if (!downloadFile.exists()) canDownload = true;
            else canDownload = false;
        } else canDownload = true;
            Intent i = new Intent();
            i.setClass(activity, MenuDialogActivity.class);
        // initServices reads the same key, so both spellings must stay identical.
        i.putExtra("lanuch_player",info.toBundle());
        activity.startActivity(i);
    }
    
    public static void setListener(MenuActionCallback listener) {
        MenuDialogActivity.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of showing the menu; its onDestroy still
        // clears launching.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_menu_copyright);
        trackingService = getService(StatsReporter.class);
        pageService = getService(ConfigSource.class);
        // initViews and initServices must run before setListeners, which uses the button fields,
        // launchInfo and permissionService.
        initViews();
        initServices();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the guard so launch() can open the menu again.
        launching = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initServices() {
        rightsService = getService(LocalDataService.class);
        accountService = getService(SongDataService.class);
        permissionService = getService(SongFilter.class);


        Bundle bundle = getIntent().getBundleExtra("lanuch_player");
        // Rebuilds the song from the bundle passed by launch(); it stays null if the extra is
        // absent.
        launchInfo = bundle == null ? null : SongBase.fromBundle(bundle);
    }

    final void setLikeState(boolean liked) {
        if (liked)
            ViewDrawableHelper.setBackground(getBaseContext(), (View) favouriteButton, R.drawable.songlike_my_like);
        else
            ViewDrawableHelper.setBackground(getBaseContext(), (View) favouriteButton, R.drawable.bt_songlike_my);
    }

    final void setDownloadEnabled(boolean enabled) {
        if (enabled) {
            downloadButton.setEnabled(true);
        } else {
            downloadButton.setEnabled(false);
        }
    }

    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.bt_cancel_mene_my);
        ViewDrawableHelper.setBackground((Context) this, (View) cancelButton, R.drawable.bt_cancel_menu_my);

        favouriteButton = (ImageView) findViewById(R.id.bt_favourite);
        ViewDrawableHelper.setBackground((Context) this, (View) favouriteButton, R.drawable.bt_songlike_my);

        downloadButton = (ImageView) findViewById(R.id.bt_download_my);
        ViewDrawableHelper.setBackground((Context) this, (View) downloadButton, R.drawable.bt_download_my);

        addToButton = (ImageView) findViewById(R.id.bt_addTo_my);
        ViewDrawableHelper.setBackground((Context) this, (View) addToButton, R.drawable.bt_add_my);
        
        listenButton = (ImageView) findViewById(R.id.bt_listen_my);
        ViewDrawableHelper.setBackground((Context) this, (View) listenButton, R.drawable.bt_listen_my);

        singerButton = (ImageView) findViewById(R.id.bt_singer_my);
        ViewDrawableHelper.setBackground((Context) this, (View) singerButton, R.drawable.bt_singer_my);


        songRecordButton = (ImageView) findViewById(R.id.bt_songrecord_my);
        ViewDrawableHelper.setBackground((Context) this, (View) songRecordButton, R.drawable.bt_songreconrding_my);

        blankView = findViewById(R.id.blank);

        // Uses the statics computed by the most recent launch() call.
        setLikeState(liked);
        setDownloadEnabled(canDownload);
    }

    private void setListeners() {
        cancelButton.setOnClickListener(clickListener);

        favouriteButton.setOnClickListener(clickListener);

        downloadButton.setOnClickListener(clickListener);

        addToButton.setOnClickListener(clickListener);

        listenButton.setOnClickListener(clickListener);

        singerButton.setOnClickListener(clickListener);

        songRecordButton.setOnClickListener(clickListener);

        blankView.setOnClickListener(clickListener);

        // Runs after initViews, so these checks replace the download state that canDownload set.
        // isInListD on the auth flag governs the download button, and isFavouriteTagged governs
        // the listen button.
        int sarrKey = launchInfo.getOnlineSong().getAuthFlag();
        if (permissionService.isInListD(sarrKey))
        {
            downloadButton.setEnabled(true);
        }else
            downloadButton.setEnabled(false);
        if (permissionService.isFavouriteTagged(sarrKey))
        {
            listenButton.setEnabled(true);
        }else
            listenButton.setEnabled(false);
    }

    /**
     * One listener serves all eight views; as a field initializer it exists before onCreate calls
     * setListeners.
     */
    View.OnClickListener clickListener = new MenuDialogClickListener(this);

}
