/*
 * Adapter for a list of MV songs. Each row shows the song name, the file size when it is positive,
 * a small portrait, a record icon and a menu icon. One MvItemClickListener serves all rows and
 * reads the song from each icon's tag. openSingerPage is shared by that listener and
 * MvMenuCallback, and uploads a singer experience record only for a logged-in user. setSongs swaps
 * the list without notifying, so the caller must call notifyDataSetChanged for the rows to
 * refresh.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.VocalTrackSwitcher;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class MvListAdapter extends BaseAdapter {

	Logger log = new Logger(getClass().getName());
	SongActionHelper songUtil;
	Context context;
	private LoginService loginManager;
	private ImageCacheConfig loaderManager;
	private ImageViewLoader imageLoader;
	/**
	 * Holds the row view most recently built or recycled by getView. It is kept between calls
	 * rather than being local.
	 */
	private View view;
    /**
     * A single instance for every row, since the row's song travels in the icon tags.
     */
    View.OnClickListener itemClickListener = new MvItemClickListener(MvListAdapter.this);

	List<SongBase> songs;

	/**
	 * construct method
	 * 
	 * @param context
	 * @param songs
	 *            need handle's data.
	 */
	public MvListAdapter(Context context, List<SongBase> songs) {
		log.info("MusicboxMVAdapter");
		this.context = context;
		this.songs = songs;
		songUtil = SongActionHelper.getInstance();
		// The context must be a BaseFragmentActivity. Any other Context throws ClassCastException
		// here.
		loginManager = ((BaseFragmentActivity) context).getService(LoginService.class);
		loaderManager = ImageCacheConfig.getInstance();
		imageLoader = loaderManager.build(context);
	}

	final void openSingerPage() {
		// A missing login service or a logged-out user means nothing is uploaded.
		if (loginManager != null && loginManager.isLoggedIn())// sigerClick
		{
			ExpDataUploader.uploadExpData(context, loginManager
					.getAccountModule().getVvNum(), ExpDataType.SINGER);
		}
	}

	public void setSongs(List<SongBase> songs) {
		this.songs = songs;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return songs == null ? 0 : songs.size();
	}

	@Override
	public Object getItem(int index) {
		return songs.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		MvListViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MvListViewHolder(this);
			view = View.inflate(context, R.layout.item_listview_mvlist, null);
			viewHolder.title = (TextView) view.findViewById(R.id.tv_songname);
			viewHolder.fileSize = (TextView) view
					.findViewById(R.id.tv_file_size);

			viewHolder.recordIcon = (ImageView) view
					.findViewById(R.id.iv_songs_adapter_luyin);
			viewHolder.moreIcon = (ImageView) view
					.findViewById(R.id.iv_openMenu);
			viewHolder.portrait = (ImageView) view
					.findViewById(R.id.iv_portrait);

			// Default drawables are set only on inflation. The portrait is later overwritten by
			// the image loader on each bind.
			ViewDrawableHelper.setImageDrawable(context, viewHolder.portrait,
					R.drawable.default_singer);
			ViewDrawableHelper.setImageDrawable(context, viewHolder.recordIcon,
					R.drawable.keluyin_new);
			ViewDrawableHelper.setImageDrawable(context, viewHolder.moreIcon,
					R.drawable.library_morechoices_new);
			ViewDrawableHelper.setImageDrawable(context,
					(ImageView) view.findViewById(R.id.iv_love_count),
					R.drawable.love_song);
			ViewDrawableHelper.setImageDrawable(context,
					(ImageView) view.findViewById(R.id.playtime_song),
					R.drawable.playtime_song);
			view.setTag(viewHolder);

		} else {
			view = convertView;
			viewHolder = (MvListViewHolder) view.getTag();

		}

		// 写数据
		SongBase song = this.songs.get(index);

		viewHolder.title.setText(song.getSongName());

		// Only a positive size is shown. For example, 0 hides the field, so a recycled row does
		// not keep the previous song's size.
		if (0 < song.getFileSize()) {
			viewHolder.fileSize.setVisibility(View.VISIBLE);
			viewHolder.fileSize.setText(StringUtils2.formatMegabytes(song
					.getFileSize()));
		} else {
			viewHolder.fileSize.setVisibility(View.GONE);
		}

		String photoUrl = song.getOnlineSong().getPhotoSmall();
		imageLoader.displayImage(viewHolder.portrait,photoUrl);
		log.info("photoSmall: " + song.getOnlineSong().getPhotoSmall());
		viewHolder.recordIcon.setOnClickListener(itemClickListener);
		viewHolder.moreIcon.setOnClickListener(itemClickListener);
	
		
		//set tag
		viewHolder.moreIcon.setTag(song);
		viewHolder.recordIcon.setTag(song);
		// Track type 3 hides the record icon. INVISIBLE keeps its space, so the row layout does
		// not shift.
		if(VocalTrackSwitcher.getInstance().getTrackType(song.getVocalId())==3){
			
			viewHolder.recordIcon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.recordIcon.setVisibility(View.VISIBLE);
		}
		((View) viewHolder.recordIcon.getParent()).setVisibility(viewHolder.recordIcon.getVisibility());
		return view;
	}

}
