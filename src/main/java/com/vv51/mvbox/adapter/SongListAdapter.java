/*
 * Shows a list of songs in which each HighlightedSongInfo row displays the song and singer names
 * with matched ranges colored, a file size, a recommend mark and record and menu icons. The mode
 * passed to the constructor decides what the record icon does: in mode 1 it shows a different
 * image, the menu icon is hidden and a tap downloads the song when the network is connected; in
 * any other mode a tap logs a statistics event and opens the recording screen. SongListHolder
 * builds each row and is cached as its tag, and SongListClickListener receives icon taps and reads
 * the SongBase from the tapped view's tag. Until setSongs is called the list reports zero rows.
 */
package com.vv51.mvbox.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.HighlightedSongInfo;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEventKeys;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SongListAdapter extends BaseAdapter {
	/**
	 * May hold any objects, but only HighlightedSongInfo entries are drawn by getView.
	 */
	List<Object> songs;
	private Logger log = new Logger(getClass().getName());
	BaseFragmentActivity activity;
	private int mode;
	List<SongBase> selectedSongs = new ArrayList<SongBase>();
	private View.OnClickListener clickListener = new SongListClickListener(this);
	/**
	 * Consulted per row to decide whether the record icon is shown for the song's vocal track.
	 */
	private final VocalTrackSwitcher config;
	SongActionHelper manager;

	public SongListAdapter(int mode, BaseFragmentActivity activity) {
		this.activity = activity;
		config = VocalTrackSwitcher.getInstance();
		manager = SongActionHelper.getInstance();
		this.mode = mode;
	}

	/**
	 * Called by SongListClickListener when a record icon is tapped; the action taken depends only
	 * on the mode fixed at construction.
	 */
	void handleSongAction(SongBase musicInfo) {
		if (mode == 1) {
			NetworkChecker networkChecker = activity.getService(NetworkChecker.class);
			// When offline a timeout toast is shown and no download is started.
			if (!networkChecker.isConnected()) {
				ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
			} else {
				SongDownloader songDownloader = new SongDownloader(activity, musicInfo.getOnlineSong());
				songDownloader.startDownloadNow();
			}
		} else
		{
			StatsReporter statistics = activity.getService(StatsReporter.class);
			statistics.logExtra(MusicLibTag.getValue(), 6, StatEventKeys.RECORD);
			PlayerLauncher.launchRecordFromSong(activity, musicInfo);
		}
	}

	public void setSongs(List<Object> songs) {
		// The list is copied, so later changes to the caller's list do not reach the rows until
		// setSongs is called again.
		this.songs = new ArrayList<Object>(songs);
	}

	@Override
	public int getCount() {
		return songs == null ? 0 : songs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the stored object, or null only when no list has been set yet.
		return songs == null ? null : songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongListHolder holder = null;
		if (convertView == null) {

			convertView = View.inflate(activity, R.layout.item_listview_songslist, null);
			holder = new SongListHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SongListHolder) convertView.getTag();
		}
		// Rows that are not HighlightedSongInfo are left as their recycled content.
		if (songs.get(position) instanceof HighlightedSongInfo) {

			HighlightedSongInfo hightSongInfo = (HighlightedSongInfo) songs.get(position);
			SongBase musicInfo = hightSongInfo.getMusicInfo();

			ImageView recordIcon = holder.recordIcon;
			// Track type 3 makes the icon INVISIBLE rather than GONE, so the row layout keeps its
			// space.
			if (config.getTrackType(musicInfo.getVocalId()) != 3) {
				recordIcon.setVisibility(View.VISIBLE);
			} else {
				recordIcon.setVisibility(View.INVISIBLE);
			}
			((View) recordIcon.getParent()).setVisibility(recordIcon.getVisibility());
			// A positive size is formatted in megabytes and shown with its separator circle; a
			// size of zero or less hides both.
			if (0L < hightSongInfo.getFileSize()) {
				holder.fileSize.setText(StringUtils2.formatMegabytes(hightSongInfo.getFileSize().longValue()));
				holder.fileSize.setVisibility(View.VISIBLE);
				holder.circle.setVisibility(View.VISIBLE);
			} else {
				// Hidden here and shown again for songs that have a size.
				holder.fileSize.setVisibility(View.GONE);
				holder.circle.setVisibility(View.GONE);
			}

			log.debug("hightSongInfo filesize : " + hightSongInfo.getFileSize());

			// The recommend mark appears only when the flag equals exactly 1.
			if (1 == hightSongInfo.getIsRecommend().intValue()) {
				holder.recommendIcon.setVisibility(View.VISIBLE);
			} else {
				holder.recommendIcon.setVisibility(View.GONE);
			}
			// Tags are set on every bind so that, after recycling, a tap acts on the song now in
			// the row.
			holder.recordIcon.setTag(musicInfo);
			holder.recordIcon.setOnClickListener(clickListener);

			holder.menuIcon.setTag(musicInfo);
			holder.menuIcon.setOnClickListener(clickListener);

			// Mode never changes after construction, so no branch is needed to restore the menu
			// icon or the record image for other modes.
			if (mode == 1) {
				holder.menuIcon.setVisibility(View.GONE);
				ViewDrawableHelper.setImageDrawable(activity, holder.recordIcon, R.drawable.diange);
			}

			List<Integer> highlightListSongName = hightSongInfo.getNameHighlight();

			SpannableStringBuilder style = new SpannableStringBuilder(musicInfo.getSongName());
			if (highlightListSongName.size() != 0) {
				// The highlight list holds start/end pairs, e.g. [0,2,5,7] colors characters 0-1
				// and 5-6; an odd trailing value is ignored. The start is compared with the name
				// length and the end is limited to it.
				for (int index = 0; index <= highlightListSongName.size() - 2; index = index + 2) {
					if (highlightListSongName.get(index) < musicInfo.getSongName().length()) {
						style.setSpan(new ForegroundColorSpan(0xFFE65048), highlightListSongName.get(index), Math.min(highlightListSongName.get(index + 1), musicInfo.getSongName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			holder.songName.setText(style);

			// The singer name is highlighted by the same pair rules as the song name above.
			SpannableStringBuilder singerStyle = new SpannableStringBuilder(musicInfo.getSinger());
			List<Integer> highlightListSinger = hightSongInfo.getSingerHighlight();
			log.debug("index_singer " + musicInfo.getSinger());
			if (highlightListSinger.size() != 0) {
				for (int index = 0; index <= highlightListSinger.size() - 2; index = index + 2) {

					if (highlightListSinger.get(index) < musicInfo.getSinger().length()) {
						singerStyle.setSpan(
								new ForegroundColorSpan(0xFFE65048),
								highlightListSinger.get(index),
								Math.min(highlightListSinger.get(index + 1), musicInfo.getSinger().length()),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			holder.singerName.setText(singerStyle);
		}
		return convertView;
	}
}
