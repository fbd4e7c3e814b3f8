/*
 * Supplies list rows for a list of SongBase items. Each row shows the song name, an optional file
 * size, a record icon and a menu icon. getView inflates or reuses a row, caches its views in a
 * SingerViewHolder, tags both icons with the row's song and points them at one shared
 * SingerClickListener. That listener calls back into handleSongAction, or opens a menu whose
 * SingerMenuCallback reaches this adapter's songs, context and songOperations. The mode, fixed in
 * the constructor, picks the behaviour: mode 1 downloads the tapped song and restyles the record
 * icon, and any other mode reports and launches recording.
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
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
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

public class SingerAdapter extends BaseAdapter {

    Context context = null;
    List<SongBase> songs = null;
    /**
     * One listener instance serves every row and finds the song through the clicked view's tag, so
     * getView must set the tags before a click can arrive.
     */
    View.OnClickListener clickListener = new SingerClickListener(this);
    /**
     * Holds the row most recently built or reused by getView; each call overwrites it before
     * returning it.
     */
    private View rowView = null;
    Logger logger = new Logger(getClass().getName());
    private LoginService loginManager;
    SongActionHelper songOperations;
    private int mode;

    /**
     * The context must be a BaseFragmentActivity, because it is cast here to look up LoginService
     * and later to get NetworkChecker and launch the menu; any other Context throws
     * ClassCastException.
     */
    public SingerAdapter(Context context, List<SongBase> songs, int mode) {
        logger.info("MusicboxSingerAdapter");
        this.context = context;
        this.songs = songs;
        songOperations = SongActionHelper.getInstance();
        this.loginManager = ((BaseFragmentActivity)context).getService(LoginService.class);
        this.mode = mode;
    }

    /**
     * Uploads exp data of type SINGER only when a login service exists and reports a logged-in
     * user; otherwise nothing is sent.
     */
    final void reportSingerSource() {
        if (loginManager != null && loginManager.isLoggedIn()) {
            ExpDataUploader.uploadExpData(context, loginManager.getAccountModule().getVvNum(), ExpDataType.SINGER);
        }
    }

    /**
     * In mode 1 the song's online version is downloaded at once, but only if NetworkChecker
     * reports a connection; without one, a network timeout toast is shown and the method returns.
     * In other modes the singer source is reported first, then recording is launched for the song
     * and a timed stats event is logged with the current entrance tag.
     */
    void handleSongAction(SongBase song) {
        if (mode == 1) {
            NetworkChecker nc = ((BaseFragmentActivity)context).getService(NetworkChecker.class);
            if (!nc.isConnected()) {
                ToastUtils.showToast(context,
                        context.getString(R.string.http_network_timeout),
                        Toast.LENGTH_SHORT);
                return;
            }

            new SongDownloader(
                    (BaseFragmentActivity)context, song.getOnlineSong())
                    .startDownloadNow();
        } else {
            reportSingerSource();
            PlayerLauncher.launchRecordFromSong(context, song);
            StatsReporter statsManager = (StatsReporter) VVApplication.from(context).getServiceContainer().getService(
                    StatsReporter.class);
            statsManager.logTimed(EntranceTag.getValue(), 6, 8L);
        }
    }

    /**
     * Only replaces the list reference and does not notify observers itself. A null list makes
     * getCount return 0.
     */
    public void setSongs(List<SongBase> songs) {
        this.songs = songs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return (songs == null ? 0 : songs.size());
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingerViewHolder holder;
        // A new row is inflated, its two icons get their drawables once, and the four views are
        // cached in a holder kept as the row's tag; a recycled row just hands back that holder.
        if (convertView == null) {
            holder = new SingerViewHolder(this);
            rowView = View.inflate(context, R.layout.item_song_linearlayout, null);
            ViewDrawableHelper.setImageDrawable(context,
                    (ImageView) rowView.findViewById(R.id.iv_songs_adapter_luyin),
                    R.drawable.keluyin_new);
            ViewDrawableHelper.setImageDrawable(context,
                    (ImageView) rowView.findViewById(R.id.iv_openMenu),
                    R.drawable.library_morechoices_new);
            holder.nameView = (TextView) rowView.findViewById(R.id.tv_songname);
            holder.sizeView = (TextView) rowView.findViewById(R.id.tv_file_size);
            holder.luyinView = (ImageView) rowView.findViewById(R.id.iv_songs_adapter_luyin);
            holder.menuView = (ImageView) rowView.findViewById(R.id.iv_openMenu);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (SingerViewHolder) convertView.getTag();
        }
        SongBase song = songs.get(position);
        holder.nameView.setText(song.getSongName());

        // Re-tagging both icons on every bind keeps a recycled row pointing at the song it now
        // shows, which is what the click listener reads.
        holder.menuView.setTag(song);
        holder.luyinView.setTag(song);

        holder.luyinView.setOnClickListener(clickListener);
        holder.menuView.setOnClickListener(clickListener);

        VocalTrackSwitcher typeChecker = VocalTrackSwitcher.getInstance();
        // Track type 3 hides the record icon. Other types show it again, so a recycled row is reset.
        if (typeChecker.getTrackType(song.getVocalId()) == 3)
            holder.luyinView.setVisibility(View.INVISIBLE);
        else
            holder.luyinView.setVisibility(View.VISIBLE);
        ((View) holder.luyinView.getParent()).setVisibility(holder.luyinView.getVisibility());

        // A size of 0 or less hides the size text. A later song that has a size shows it again, so
        // a recycled row is reset.
        if (0L < song.getFileSize()) {
            holder.sizeView.setText(StringUtils2.formatMegabytes(song.getFileSize()));
            holder.sizeView.setVisibility(View.VISIBLE);
        } else {
            holder.sizeView.setVisibility(View.GONE);
        }
        // Mode 1 overrides the track-type result above: the record icon and its parent become
        // visible, the menu icon is gone, and the record icon is swapped for the diange drawable.
        // Mode is set only in the constructor, so every row of one adapter is styled the same way.
        if (mode == 1) {
            holder.luyinView.setVisibility(View.VISIBLE);
            ((View) holder.luyinView.getParent()).setVisibility(View.VISIBLE);
            holder.menuView.setVisibility(View.GONE);
            holder.luyinView.setImageDrawable(ViewDrawableHelper.getDrawable(
                    context, R.drawable.diange));
        }
        return rowView;
    }

}
