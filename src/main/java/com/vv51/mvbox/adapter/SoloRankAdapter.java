/*
 * Shows a ranked list of SongInfo solos with a rank number, nickname, heat value and user photo.
 * Rows cache their views in a SoloRankHolder. Tapping the photo opens the user's space through one
 * shared SoloRankPhotoClickListener, and tapping the row starts playback through a
 * SoloRankItemClickListener made for that position. rankSongs mirrors solos as SongBase requests
 * for the player's list and is rebuilt only in notifyDataSetChanged.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SoloRankAdapter extends BaseAdapter
{
	Logger logger = new Logger(this.getClass().getName());
	
	BaseFragmentActivity activity;
	List<SongInfo> solos = new ArrayList<SongInfo>();
	/**
	 * Filled only by notifyDataSetChanged, so it stays empty until that is called after solos are
	 * set.
	 */
	List<SongBase> rankSongs = new ArrayList<SongBase>();
	private ImageViewLoader imageLoader;

	public SoloRankAdapter(BaseFragmentActivity activity, List<SongInfo> solos)
	{
		super();
		this.activity = activity;
		this.solos = solos;
		
		ImageCacheConfig imageManager = ImageCacheConfig.getInstance();
		imageLoader = imageManager.build(activity);
		imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(activity, R.drawable.login_head_new));
	}

	@Override
	public int getCount()
	{
		return solos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return solos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SoloRankHolder holder = null;
		
		if(convertView == null)
		{
			holder = new SoloRankHolder(this);
			
			convertView = View.inflate(activity, R.layout.chorus_solo_rank, null);
			
			holder.rankText = (TextView) convertView.findViewById(R.id.solo_singer_rank_number);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.tv_my_nickname);
			holder.heatText = (TextView) convertView.findViewById(R.id.tv_heat);
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_user_photo);

			convertView.setTag(holder);
		}else{
			holder = (SoloRankHolder) convertView.getTag();
		}
		
		SongInfo item = solos.get(position);

		logger.debug("userphoto ---> " + item.getUserPhoto());
		if(!StringUtils2.isEmpty(item.getUserPhoto())) {
			imageLoader.displayImage(holder.photo, item.getUserPhoto());
		} else {
			imageLoader.clear(holder.photo);
			ViewDrawableHelper.setImageDrawable(activity, holder.photo, R.drawable.login_head_new);
		}
		
		ExpressionManager.getInstance(activity).show(holder.nicknameText, item.getNickName());

		// The rank is the position plus one, so position 0 shows 1.
		holder.rankText.setText((position+1) + "");
		holder.heatText.setText(String.valueOf(item.getHotNum()));
		// The photo view's tag carries the SongInfo that the photo listener reads back.
		holder.photo.setTag(item);
		holder.photo.setOnClickListener(photoClickListener);
		convertView.setOnClickListener(new SoloRankItemClickListener(this, position));
		
		return convertView;
	}
	
	/**
	 * One listener serves every photo; it finds the user through the clicked view's tag.
	 */
	View.OnClickListener photoClickListener = new SoloRankPhotoClickListener(this);

	@Override
	public void notifyDataSetChanged()
	{
		// Rebuilds rankSongs from solos in the same order before redrawing, so index i points to
		// the same song in both lists.
		rankSongs.clear();
		for(int i = 0; i < solos.size(); i++)
		{
			SongBase base = solos.get(i).buildRequest();
			
			rankSongs.add(base);
		}
		super.notifyDataSetChanged();
	}
	
}
