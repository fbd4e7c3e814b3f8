/*
 * Binds a list of SongInfo chorus entries to rows showing the singer's photo, nickname, song name,
 * chorus count and creation time. Alongside chorusList it keeps songs, a parallel list of requests
 * built from each entry, which is rebuilt only when notifyDataSetChanged runs. The click listeners
 * made in getView read both lists by row position: the sing-together icon starts recording for
 * that entry, and the upper bar starts playback with the whole request list cached. The context
 * must be a BaseFragmentActivity, since services are fetched from it by casting.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ChorusInfoAdapter extends BaseAdapter {

    Context context;
    private Logger log = new Logger(FlowerStandingAdapter.class.getName());
    List<SongInfo> chorusList;

	StatsReporter statsHelper;
	LocalDataService accountHelper;
	
	/**
	 * Holds one request per chorusList entry, in the same order, so one row position indexes both
	 * lists; it stays empty until notifyDataSetChanged first calls refreshSongs.
	 */
	List<SongBase> songs = new ArrayList<SongBase>();
	
	public ChorusInfoAdapter(Context context, List<SongInfo> chorusList) {
		this.context = context;
		// Any Context that is not a BaseFragmentActivity fails here with ClassCastException at
		// construction.
		this.statsHelper = ((BaseFragmentActivity)context).getService(StatsReporter.class);
		this.accountHelper = ((BaseFragmentActivity)context).getService(LocalDataService.class);
		this.chorusList = chorusList;
        this.imageLoader = ImageCacheConfig.getInstance().build(context);
        this.avatarLoader = ExpressionManager.getInstance(context);
	}

	/**
	 * Rebuilds songs from scratch by calling buildRequest on every entry, so afterwards both lists
	 * have the same size and order.
	 */
	private void refreshSongs() {
		songs.clear();
		
		for (SongInfo song : chorusList) {
			songs.add(song.buildRequest());
		}
	}
	
	/**
	 * 批量删除列表项
	 */
	final synchronized boolean deleteSongs(List<SongBase> songs, boolean playerIsCurr) {
		// Hands the given requests to DownloadTaskMgr.addTasks and returns true when that call
		// returns a non-zero value; synchronized serializes concurrent calls on the same adapter.
		log.info("deleteSongs song size --> " + songs.size());

		SongDataService sds = ((BaseFragmentActivity)context).getService(SongDataService.class);
		
		DownloadTaskMgr downMgr = ((BaseFragmentActivity)context).getService(DownloadTaskMgr.class);

		return downMgr.addTasks(songs, playerIsCurr) != 0;
	}
	
	@Override
	public int getCount() {
		return chorusList.size();
	}

	@Override
	public Object getItem(int position) {
		return chorusList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    private ImageViewLoader imageLoader; 
	private ExpressionManager avatarLoader;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChorusInfoViewHolder holder = null;
		
		// A new row is inflated and its views looked up once, then stored as the row's tag;
		// recycled rows take them back from the tag.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_chorus_info_layout, null);
			
			holder = new ChorusInfoViewHolder(this);
			holder.upperBar = convertView.findViewById(R.id.rl_my_space_works_upper);
			ViewDrawableHelper.setBackground(context, holder.upperBar, R.drawable.my_works_simple_info);
			holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_my_space_works_headicon);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_my_space_works_nickname);
			holder.songNameView = (TextView) convertView.findViewById(R.id.tv_my_space_works_song_name);
			holder.chorusNumView = (TextView) convertView.findViewById(R.id.tv_chorus_num); 
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_my_space_works_time);
			holder.togetherIcon = (ImageView) convertView.findViewById(R.id.iv_sing_together);
			holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign_dup1);
			convertView.setTag(holder);
		} else {
			holder = (ChorusInfoViewHolder) convertView.getTag();
		}
		
    	ViewDrawableHelper.setBackground(context, holder.authIcon, R.drawable.authenticated_sign);
		// With no photo URL, any pending load on the view is cleared before the default background
		// is set, so a recycled row cannot later show the previous entry's photo.
		if(!StringUtils2.isEmpty(chorusList.get(position).getUserPhoto())){
			imageLoader.displayImage(holder.headIcon, chorusList.get(position).getUserPhoto(), false);
		} else {
			imageLoader.clear(holder.headIcon);
			ViewDrawableHelper.setBackground(context, holder.headIcon, R.drawable.default_singer);
		}
		
	    ViewDrawableHelper.setImageDrawable(context, holder.togetherIcon, R.drawable.sing_together_icon);
	    holder.songNameView.setText(chorusList.get(position).getSongName());
	    // The nickname is drawn at 1.3 times the text size, truncated to int: a 20px text size
	    // gives 26.
	    avatarLoader.show(holder.nicknameView, chorusList.get(position).getNickName(), (int) (holder.nicknameView.getTextSize() * 1.3));
	    holder.chorusNumView.setText(String.format(context.getString(R.string.current_song_chorus_person_num),chorusList.get(position).getChorusNum()));
	    holder.timeView.setText(chorusList.get(position).getCreateTimeByFormat());
	    // Listeners are created on every bind so they capture this row's current position, not the
	    // one a recycled view was first built for.
	    holder.togetherIcon.setOnClickListener(new ChorusPlayListener(this, position));
	    holder.upperBar.setOnClickListener(new ChorusMoreListener(this, position));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		refreshSongs();
	}
}
