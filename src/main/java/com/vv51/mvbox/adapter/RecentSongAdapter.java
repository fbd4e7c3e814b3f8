/*
 * Shows recently used songs, binding each SongItem to a row with name, singer, an optional
 * portrait, file size and a record icon. Every bind attaches fresh listeners that hold the row's
 * song. The menu button goes to RecentSongMenuListener, which opens the song menu dialog. The
 * record icon goes to SongPlayClickListener, which first calls reportMenuStatistics and then
 * launches recording. menuType, set by the caller, decides which timed statistic that report logs.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.VocalTrackSwitcher;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 最近歌曲列表
 *
 */
public class RecentSongAdapter extends BaseAdapter {
    Logger logger = new Logger(getClass().getName());
    BaseFragmentActivity activity;
    /**
     * Every element is cast to SongItem in getView, so the list must hold only SongItem instances.
     */
    List<SongBase> songs;
    /**
     * 0 until setMenuType is called, and 0 logs nothing.
     */
    private int menuType;
    /**
     * Reassigned on every getView, so it holds the holder of the most recently bound row.
     */
    RecentSongHolder holder;
    private ImageCacheConfig imageLoader;
    private ImageViewLoader imageHelper;
    private LocalDataService mediaService;
    private SongDataService mediaInfoService;
    SongActionHelper songMenuActions;
    private final VocalTrackSwitcher stateChecker = VocalTrackSwitcher.getInstance();
    private StatsReporter statistics;

    public RecentSongAdapter(BaseFragmentActivity activity, List<SongBase> songs) {
        this.songs = songs;
        this.activity = activity;

        this.imageLoader = ImageCacheConfig.getInstance();
        this.imageHelper = this.imageLoader.build(this.activity);
        this.mediaService = this.activity.getService(LocalDataService.class);
        this.mediaInfoService = this.activity.getService(SongDataService.class);
        this.songMenuActions = SongActionHelper.getInstance();
        this.statistics = this.activity.getService(StatsReporter.class);
    }

    /**
     * Menu type 1001 logs code 9, 1002 logs 11 and 1004 logs 13, all under code 6; any other type
     * logs nothing.
     */
    final void reportMenuStatistics() {
        switch (this.menuType) {
            case 1001:
                this.statistics.logTimed(EntranceTag.getValue(), 6, 9L);
                break;

            case 1002:
                this.statistics.logTimed(EntranceTag.getValue(), 6, 11L);
                break;

            case 1004:
                this.statistics.logTimed(EntranceTag.getValue(), 6, 13L);
                break;
        }
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    @Override
    public int getCount() {
        return this.songs.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SongItem song = (SongItem) this.songs.get(i);

        if (view == null) {
            view = View.inflate(this.activity, R.layout.item_recently_song, null);

            holder = new RecentSongHolder(this);
            holder.songName = (TextView) view.findViewById(R.id.tv_songname);
            holder.singer = (TextView) view.findViewById(R.id.tv_singer);
            holder.openMenu = (ImageView) view.findViewById(R.id.iv_openMenu);
            holder.portrait = (ImageView) view.findViewById(R.id.iv_portrait);
            holder.luyinIcon = (ImageView) view.findViewById(R.id.iv_songs_adapter_luyin);
            holder.fileSize = (TextView) view.findViewById(R.id.tv_file_size);
            holder.circleTag = (TextView) view.findViewById(R.id.tv_circle);

            // Default images are set only when a row is inflated, since recycled rows keep theirs.
            ViewDrawableHelper.setImageDrawable(this.activity, this.holder.portrait, R.drawable.default_singer);
            ViewDrawableHelper.setImageDrawable(this.activity, this.holder.luyinIcon, R.drawable.keluyin_new);
            ViewDrawableHelper.setImageDrawable(this.activity, this.holder.openMenu, R.drawable.library_morechoices_new);

            view.setTag(holder);
        } else {
            holder = (RecentSongHolder) view.getTag();
        }

        // Only net song type 4 shows the portrait and loads photo1 into it; every other type hides
        // it.
        if (song.getNetSongType() != 4) {
            // Widens the name by 25% when the portrait is hidden, for example 200px becomes 250.
            // A recycled row whose portrait is hidden already keeps the width it was given.
            if (holder.portrait.getVisibility() != View.GONE) {
                holder.songName.setWidth(Math.round((float) ((double) holder.songName.getWidth() * 1.25D)));
            }
            holder.portrait.setVisibility(View.GONE);
        } else {
            holder.portrait.setVisibility(View.VISIBLE);
            this.imageHelper.displayImage(holder.portrait, song.getPhoto1());
        }

        // A zero size hides both the size label and the circle tag. A nonzero size shows the size
        // label again for a recycled row; the circle tag starts hidden in the layout.
        if (0L != song.getFileSize()) {
            holder.fileSize.setVisibility(View.VISIBLE);
            holder.fileSize.setText(StringUtils2.formatMegabytes(song.getFileSize()));
        } else {
            holder.fileSize.setVisibility(View.GONE);
            holder.circleTag.setVisibility(View.GONE);
        }

        holder.songName.setText(song.getSongName());
        holder.singer.setText(song.getSinger());

        // Track type 3 makes the record icon invisible, so it keeps its space, and any other type
        // shows it. The icon's parent then takes the same visibility.
        if (this.stateChecker.getTrackType(song.getVocalId()) != 3) {
            holder.luyinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.luyinIcon.setVisibility(View.INVISIBLE);
        }
        ((View) holder.luyinIcon.getParent()).setVisibility(holder.luyinIcon.getVisibility());

        // New listeners are made on each bind so that a recycled row acts on its current song.
        holder.openMenu.setOnClickListener(new RecentSongMenuListener(this, song));
        holder.luyinIcon.setOnClickListener(new SongPlayClickListener(this, song));
        return view;
    }
}
