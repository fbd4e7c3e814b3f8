/*
 * Supplies rows for a category's song list, each showing song name, singer, an optional file size
 * with a circle, a record icon and a menu icon. getView inflates or reuses a row and keeps it in
 * the convertView field, so that a new SongsViewHolder can look up its views there. It then tags
 * the record and menu icons with the song and points them at one shared SongsClickListener. That
 * listener calls handleSongAction or opens a menu whose SongsMenuCallback reads this adapter's
 * songs, context and songOperations. setMode switches to mode 1, where a tap downloads the song.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import java.util.List;

import net.m618070.k70e43.R;

public class SongsListAdapter extends BaseAdapter {
    /**
     * Elsewhere mode is compared with the literal 1, so MODE_REQUEST matches that check only while
     * it holds 1.
     */
    public static int MODE_NORMAL = 0;
    public static int MODE_REQUEST = 1;

    Context context = null;
    private Logger logger = new Logger(getClass().getName());
    /**
     * Shared with SongsViewHolder, whose constructor reads its views from this field, so the field
     * must hold the new row before the holder is built.
     */
    View convertView = null;
    List<SongBase> songs = null;
    private final VocalTrackSwitcher songTypeChecker = VocalTrackSwitcher
            .getInstance();
    /**
     * Holder of the row currently being bound; every getView call reassigns it.
     */
    private SongsViewHolder viewHolder = null;
    private LoginService loginManager = null;
    private Integer categoryId;
    private int mode = MODE_NORMAL;
    SongActionHelper songOperations;

    View.OnClickListener clickListener = new SongsClickListener(this);

    /**
     * The context must be a BaseFragmentActivity: it is cast here for LoginService and later for
     * NetworkChecker and the menu activity.
     */
    public SongsListAdapter(Integer categoryId, Context context,
                            List<SongBase> songs) {
        logger.info("MusicboxSongsListAdapter");
        this.categoryId = categoryId;
        this.context = context;
        this.songs = songs;
        songOperations = SongActionHelper.getInstance();
        loginManager = (LoginService) ((BaseFragmentActivity) context)
                .getService(LoginService.class);
    }

    /**
     * Uploads exp data of type CATEGORY only when a login service exists and a user is logged in.
     */
    final void reportCategorySource() {
        if (loginManager != null && loginManager.isLoggedIn()) {
            ExpDataUploader.uploadExpData(context, loginManager.getAccountModule()
                    .getVvNum(), ExpDataType.CATEGORY);
        }
    }

    /**
     * Mode 1 starts a download of the song's online version when connected, and otherwise shows a
     * network timeout toast. Other modes report the category source and launch recording, without
     * the timed stats event that SingerAdapter logs.
     */
    void handleSongAction(SongBase sg) {
        if (mode == 1) {
            NetworkChecker nc = (NetworkChecker) ((BaseFragmentActivity) context)
                    .getService(NetworkChecker.class);
            if (!nc.isConnected()) {
                ToastUtils.showToast(context,
                        context.getString(R.string.http_network_timeout),
                        Toast.LENGTH_SHORT);
            } else {
                new SongDownloader((BaseFragmentActivity) context,
                        sg.getOnlineSong()).startDownloadNow();
            }
        } else {
            reportCategorySource();
            PlayerLauncher.launchRecordFromSong(context, sg);
        }
    }

    /**
     * Takes effect on the next getView call; rows already on screen keep their look until they are
     * bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * songsList must be non-null, because its size is logged before it is stored.
     */
    public void setSongs(List<SongBase> songsList) {
        logger.info("setSongsList --> songsList.size() : " + songsList.size());
        this.songs = songsList;
    }

    @Override
    public int getCount() {
        return (songs == null ? 0 : songs.size());
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The field is set before the holder is created because SongsViewHolder looks up its
            // views through adapter.convertView; resetItemViews then sets the starting
            // visibilities once for each new row.
            this.convertView = View.inflate(context,
                    R.layout.item_listview_songslist, null);
            viewHolder = new SongsViewHolder(this);
            viewHolder.resetItemViews();
            this.convertView.setTag(viewHolder);
        } else {
            this.convertView = convertView;
            viewHolder = (SongsViewHolder) convertView.getTag();
        }
        SongBase song = songs.get(position);
        ImageView luyinView = viewHolder.getPlayIcon();
        // Any track type other than 3 shows the record icon, and the icon's parent then takes the
        // icon's visibility, so the whole container hides with it.
        if (songTypeChecker.getTrackType(song.getVocalId()) != 3) {
            luyinView.setVisibility(View.VISIBLE);
        } else {
            luyinView.setVisibility(View.INVISIBLE);
        }
        ((View) luyinView.getParent()).setVisibility(luyinView.getVisibility());

        TextView sizeView = viewHolder.getIndexText();
        TextView circleView = viewHolder.getCountText();
        // A size of 0 or less hides both the size text and the circle. A positive size shows
        // both again, so recycled rows are reset here.
        if (0L < song.getFileSize()) {
            viewHolder.getIndexText().setText(
                    StringUtils2.formatMegabytes(song.getFileSize()));
            sizeView.setVisibility(View.VISIBLE);
            circleView.setVisibility(View.VISIBLE);
        } else {
            sizeView.setVisibility(View.GONE);
            circleView.setVisibility(View.GONE);
        }
        logger.info("fileSize ----> " + song.getFileSize());
        viewHolder.getPlayIcon().setTag(song);
        viewHolder.getPlayIcon().setOnClickListener(clickListener);
        viewHolder.getCoverImage().setTag(song);
        viewHolder.getCoverImage().setOnClickListener(clickListener);
        // The holder's artistText is the row's song name view and durationText its singer view.
        viewHolder.getArtistText().setText(song.getSongName());
        viewHolder.getDurationText().setText(song.getSinger());
        // Mode 1 makes the record icon and its parent visible whatever the track type, hides the
        // menu icon, and swaps the record drawable for diange.
        if (mode == 1) {
            viewHolder.getPlayIcon().setVisibility(View.VISIBLE);
            ((View) viewHolder.getPlayIcon().getParent()).setVisibility(View.VISIBLE);
            viewHolder.getCoverImage().setVisibility(View.GONE);
            viewHolder.getPlayIcon().setImageDrawable(
                    ViewDrawableHelper.getDrawable(context, R.drawable.diange));
        }

        // Returns the row stored in the field, whether it was newly inflated or recycled.
        return this.convertView;
    }

}
