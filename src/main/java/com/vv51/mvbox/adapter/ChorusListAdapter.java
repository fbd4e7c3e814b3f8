/*
 * List adapter for chorus rows in one of two modes fixed at construction. In chorus mode each list
 * element is a WorkInfo, a user's work with photo, nickname and chorus count. Otherwise each
 * element is a SongItem, an online song. getView reuses a ChorusListViewHolder kept as the row
 * view's tag and fills it from the element. It also tags the photo and chorus icon with that same
 * element, so ChorusPhotoClickListener and ChorusIconClickListener can read it back. Those
 * listeners reach into the package-visible fields and call deleteSongs. Services come from the
 * host activity once, in the constructor.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class ChorusListAdapter extends BaseAdapter {

	BaseFragmentActivity activity;
	Logger log = new Logger(getClass()
			.getName());
	/**
	 * Decides how every list element is cast in getView and in the listeners. A list holding the
	 * other type throws ClassCastException on the first bind.
	 */
	boolean chorusMode;
	private ConfigSource songService;
	StatsReporter statistics;
	LocalDataService downloadManager;
	private ImageCacheConfig loaderManager;
	private ImageViewLoader imageLoader;
	/**
	 * The caller's list is kept by reference, so later changes to it show up once the adapter is
	 * notified.
	 */
	private List songs;

	public ChorusListAdapter(BaseFragmentActivity act, List songList,
			boolean chorusM) {
		activity = act;
		songs = songList;
		chorusMode = chorusM;
		loaderManager = ImageCacheConfig.getInstance();
		imageLoader = loaderManager.build(activity);
		songService = (ConfigSource) activity
				.getService(ConfigSource.class);
		statistics = (StatsReporter) activity
				.getService(StatsReporter.class);
		downloadManager = (LocalDataService) activity
				.getService(LocalDataService.class);
	}

	/**
	 * Passes the songs and the isDeleteRecord flag to DownloadTaskMgr.addTasks. It returns true
	 * when addTasks reports a nonzero result. Calls are serialized on the adapter instance.
	 */
	final synchronized boolean deleteSongs(List<SongBase> songs,
			boolean isDeleteRecord) {
		log.info("deleteSongs song size --> " + songs.size());
		SongDataService songDataService = (SongDataService) activity
				.getService(SongDataService.class);
		DownloadTaskMgr downloadTaskMgr = (DownloadTaskMgr) activity
				.getService(DownloadTaskMgr.class);
		return downloadTaskMgr.addTasks(songs, isDeleteRecord) != 0;

	}

	@Override
	public int getCount() {

		return songs.size();
	}

	@Override
	public Object getItem(int index) {

		return songs.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0. BaseAdapter's hasStableIds stays false, so the ListView does not
		// rely on these ids.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view;
		ChorusListViewHolder viewHolder;
		// Only a newly inflated row gets its default drawables and view lookups. Recycled rows get
		// the holder back from the tag.
		if (convertView == null) {
			viewHolder = new ChorusListViewHolder(this);
			view = View.inflate(activity, R.layout.item_music_chorus_enter,
					null);
			ViewDrawableHelper.setImageDrawable(activity,
					(ImageView) view.findViewById(R.id.iv_singer_photo),
					R.drawable.login_head_new);
			ViewDrawableHelper.setImageDrawable(activity,
					(ImageView) view.findViewById(R.id.iv_chorus_icon),
					R.drawable.sing_together);
			viewHolder.singerPhoto = (ImageView) view
					.findViewById(R.id.iv_singer_photo);
			viewHolder.chorusIcon = (ImageView) view
					.findViewById(R.id.iv_chorus_icon);
			viewHolder.singerName = (TextView) view
					.findViewById(R.id.tv_singer_name);
			viewHolder.songName = (TextView) view
					.findViewById(R.id.tv_song_name);
			viewHolder.chorusNum = (TextView) view
					.findViewById(R.id.tv_chorus_num);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ChorusListViewHolder) view
					.getTag();
		}
		// Chorus mode shows the work's user photo, nickname and chorus count, and always uses the
		// sing-together icon.
		if (chorusMode) {
			WorkInfo workInfo = (WorkInfo) songs.get(index);
			if (!StringUtils2.isEmpty(workInfo.getUserPhoto())) {
				imageLoader.displayImage(viewHolder.singerPhoto,
						workInfo.getUserPhoto());
			} else {
				// Cancelling matters for recycled rows. Without it, a pending load for the row's
				// previous element could land after the default head is set.
				imageLoader.cancelDisplay(viewHolder.singerPhoto);
				ViewDrawableHelper.setImageDrawable(activity,
						viewHolder.singerPhoto, R.drawable.login_head_new);
			}
			viewHolder.songName.setText(workInfo.getName());
			// The nickname goes through ExpressionManager rather than setText, so it is rendered
			// by that manager instead of as plain text.
			ExpressionManager.getInstance(activity)
					.show(viewHolder.singerName, workInfo.getNickName());
			if (chorusMode) {
				viewHolder.chorusNum.setText(String.format(activity
						.getResources().getString(
								R.string.current_song_chorus_person_num),
						workInfo.getChorusNum()));
			} else {
				viewHolder.chorusNum.setText(String.format(activity
						.getResources().getString(
								R.string.current_song_chorus_person_num),
						workInfo.getCoverNum()));
			}
			ViewDrawableHelper
					.setImageDrawable(activity, viewHolder.chorusIcon,
							R.drawable.sing_together);
			// Both clickable views carry the WorkInfo so the click listeners get the element
			// without knowing the position.
			viewHolder.singerPhoto.setTag(workInfo);
			viewHolder.chorusIcon.setTag(workInfo);
		} else {
			// Song mode shows the online song's first photo, passed through getMvboxImageUrl to
			// build the full URL, with the singer inside the with-sing string.
			SongItem song = (SongItem) songs.get(index);
			if (!StringUtils2.isEmpty(song.getOnlineSong().getPhoto1())) {
				imageLoader.displayImage(viewHolder.singerPhoto,
						SongJsonUtil.getMvboxImageUrl(activity, song
								.getOnlineSong().getPhoto1()));
			} else {
				imageLoader.cancelDisplay(viewHolder.singerPhoto);
				ViewDrawableHelper.setImageDrawable(activity,
						viewHolder.singerPhoto, R.drawable.login_head_new);
			}
			viewHolder.songName.setText(song.getSongName());
			viewHolder.singerName.setText(String.format(
					activity.getResources().getString(R.string.with_sing_chorus), song.getSinger()));
			// The chorus-count string is filled with the online song's source type, which
			// ChorusDataLoader.parseSongs sets to the song's cover count.
			viewHolder.chorusNum.setText(String.format(activity.getResources()
					.getString(R.string.current_song_chorus_person_num), song.getOnlineSong()
					.getSourceType()));
			// The music_chorus icon replaces the sing-together icon on this branch, so recycled
			// rows switch icons correctly.
			ViewDrawableHelper.setImageDrawable(activity, viewHolder.chorusIcon, R.drawable.music_chorus);
			
			viewHolder.singerPhoto.setTag(song);
			viewHolder.chorusIcon.setTag(song);
		}
		
		
		// Listeners are created on every bind. The icon listener captures the current index, so a
		// recycled row never keeps a stale position.
		viewHolder.singerPhoto.setOnClickListener(new ChorusPhotoClickListener(ChorusListAdapter.this));
		viewHolder.chorusIcon.setOnClickListener(new ChorusIconClickListener(ChorusListAdapter.this,index));
		
		return view;
	}
}
