/*
 * Shows one song row with cover, name, play and love counts, plus record and menu buttons. The
 * record icon starts recording from this song and logs a stat event. A tap on the row or on the
 * menu button registers a MenuCallback for this row and opens MenuDialogActivity, and that
 * dialog's actions reach SongActionHelper through the callback. setData rebinds every displayed
 * value for another song and can be called again on a reused row.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

public class SongItemView extends RelativeLayout implements View.OnClickListener {
    Logger logger = new Logger(getClass().getName());

    private Context context;

    private ImageCacheConfig imageManager;
    private ImageViewLoader imageLoader;

    private TextView playCount;
    private TextView loveCount;
    private TextView songName;
    private ImageView portrait;
    private ImageView recordIcon;
    private ImageView menuButton;

    Intent menuIntent;

    /**
     * Package-visible so MenuCallback reads the song and the helper at the moment a menu action
     * runs.
     */
    SongBase data;
    SongActionHelper menuHelper;

    public SongItemView(Context context, SongBase data) {
        this(context, null, data);
    }

    /**
     * The context is cast to BaseFragmentActivity when the menu opens, so it must be one.
     */
    public SongItemView(Context context, AttributeSet attrs, SongBase data) {
        super(context, attrs);

        init(context, data);
    }

    private void bindListeners() {
        this.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
    }

    private void init(Context context, SongBase data){
        this.context = context;

        imageManager = ImageCacheConfig.getInstance();
        imageLoader = imageManager.build(context);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Attaches item_listview_mvlist under this RelativeLayout, so findViewById below searches
        // those children.
        inflater.inflate(R.layout.item_listview_mvlist, this);

        portrait = (ImageView)findViewById(R.id.iv_portrait);
        ViewDrawableHelper.setImageDrawable(this.context, portrait, R.drawable.default_singer);
        songName = (TextView)findViewById(R.id.tv_songname);
        loveCount = (TextView)findViewById(R.id.tv_love_count);
        playCount = (TextView)findViewById(R.id.tv_play_count);
        recordIcon = (ImageView)findViewById(R.id.iv_songs_adapter_luyin);
        ViewDrawableHelper.setImageDrawable(this.context, recordIcon, R.drawable.keluyin_new);
        ImageView moreOperation = (ImageView) findViewById(R.id.iv_openMenu);
        ViewDrawableHelper.setImageDrawable(getContext(), moreOperation, R.drawable.library_morechoices_new);
        ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.iv_love_count), R.drawable.love_song);
        ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.playtime_song), R.drawable.playtime_song);

        // setData must follow the lookups above because it writes to those views and the record
        // icon. bindListeners then adds the row's own click listener.
        setData(data);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Record clicks are identified by id. Any other view using this listener, such as the row
        // or the menu button, falls to default.
        switch (v.getId()) {
            case R.id.iv_songs_adapter_luyin:
                PlayerLauncher.launchRecordFromSong(context, data);
                ((StatsReporter)VVApplication.from(getContext()).getServiceContainer()
                        .getService(StatsReporter.class)).logTimed(EntranceTag.getValue(), 6, 8L);
                break;
            default:
                // The menu listener is static on MenuDialogActivity. Each row sets it on every
                // menu click, so the row whose menu is opened receives the menu actions.
                if (menuIntent == null) {
                    menuIntent = new Intent(context,MenuDialogActivity.class);
                }
                MenuDialogActivity.setListener(new MenuCallback(this));
                MenuDialogActivity.launch((BaseFragmentActivity) context, data);
                break;
        }
    }

    /**
     * Every count and the cover are read from getOnlineSong, which must be non-null; the cover
     * loads through imageLoader from photo1 as given.
     */
    public void setData(SongBase data){
        this.data = data;

        this.playCount.setText(String.valueOf(this.data.getOnlineSong().getPlayNum()));
        imageLoader.displayImage(this.portrait, this.data.getOnlineSong().getPhoto1());
        this.songName.setText(this.data.getSongName());
        this.loveCount.setText(String.valueOf(this.data.getOnlineSong().getLovedNum()));

        // Looked up and styled again on each call, with the same drawable init already set.
        menuButton = (ImageView)findViewById(R.id.iv_openMenu);
        ViewDrawableHelper.setImageDrawable(context, menuButton, R.drawable.library_morechoices_new);

        // menuHelper is the shared SongActionHelper instance, fetched again on every rebind.
        menuHelper = SongActionHelper.getInstance();

        menuButton.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
    }
}
