/*
 * Shows a song list whose row look depends on listType. Type 10 highlights the playing row, type 3
 * adds rank badges, and other types show a record icon and file size. Rows are recycled through
 * SongsListViewHolder, which reads the adapter's itemView field while it is built. One shared
 * listener handles the play and menu icons and finds the song in the view tag. handleSongClick
 * either downloads the song or starts recording it, depending on mode.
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
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import java.util.List;

import net.m618070.k70e43.R;

@SuppressWarnings("serial")
public class SongsListAdapter2 extends BaseAdapter
{
	private Logger log = new Logger(getClass().getName());
	/**
	 * Position of the row to highlight in type 10 lists; the initial -1 matches no row.
	 */
	private Integer m_iPlayTag = -1;
	Context context;
	List<SongBase> songs = null;

	private SongsListViewHolder holder = null;
	private final VocalTrackSwitcher songHelper = VocalTrackSwitcher.getInstance();

	private View.OnClickListener clickListener = new SongsListIconClickListener(this);


	private Integer listType;
	View itemView;
	SongActionHelper songOperator;
	private LoginService loginUser;
	int pageSize = 20;
	Integer mode;  //1,只显示点歌

	public SongsListAdapter2 (Integer listType, Context context, List<SongBase> songData, int mode)
	{
		log.debug("SongsListAdapter");
		this.listType = listType;
		this.context = context;
		this.songs = songData;
		this.songOperator = SongActionHelper.getInstance();
		// The context must be a BaseFragmentActivity to supply the login service; handleSongClick
		// casts it the same way.
		loginUser = ((BaseFragmentActivity) context).getService(LoginService.class);
		this.mode=mode;
	}

	void handleSongClick(SongBase song) {
		// Mode 1 needs a network: without one a timeout toast is shown, otherwise the song's
		// online copy is downloaded at once. Other modes report the songlist entry, start
		// recording and log a timed entrance stat.
		if (mode == 1) {
			NetworkChecker checker = (NetworkChecker) ((BaseFragmentActivity) context)
					.getService(NetworkChecker.class);
			if (!checker.isConnected()) {
				ToastUtils.showToast(context,
						context.getString(R.string.http_network_timeout),
						Toast.LENGTH_SHORT);
			} else {
				SongDownloader downloader = new SongDownloader(
						(BaseFragmentActivity) context, song.getOnlineSong());
				downloader.startDownloadNow();
			}
		} else {
			recordSonglistEntry();
			PlayerLauncher.launchRecordFromSong(context, song);
			((StatsReporter) VVApplication.from(context).getServiceContainer().getService(StatsReporter.class))
					.logTimed(EntranceTag.getValue(), 6, 8L);
		}
	}

	final void recordSonglistEntry() {
		// Only list types 1 and 4 with a logged-in user upload songlist data, keyed by getVvNum.
		// The switch unboxes listType, so it must not be null.
		switch (listType) {
		case 1:
		case 4:
			if (loginUser != null && loginUser.isLoggedIn())
				ExpDataUploader.uploadExpData(context, loginUser
						.getAccountModule().getVvNum(), ExpDataType.SONGLIST);
			break;
		}
	}

	public View getConvertView()
	{
		// Returns the row most recently built or bound by getView.
		return this.itemView;
	}

	public void setPlayTag(int iPlayTag)
	{
		log.debug("setPlayTag --> tag : " + iPlayTag);
		this.m_iPlayTag = iPlayTag;
	}

	public void setSongsList(List<SongBase> songsList)
	{
		// Only the reference is swapped and nothing is notified; a null list throws here because
		// of the size log.
		log.debug("setSongsList --> songsList.size() : " + songsList.size());
		this.songs = songsList;
	}

	@Override
	public int getCount()
	{
		return this.songs == null ? 0 : this.songs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return 	this.songs.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// itemView must be assigned before the holder is built, because the holder's
			// constructor finds its views in it. applyType then fixes the row's layout for
			// listType once, when the row is inflated.
			this.itemView = View.inflate(this.context, R.layout.item_listview_songslist, null);
			holder = new SongsListViewHolder(this);
			holder.applyType(this.listType);
			this.itemView.setTag(holder);
		}
		else
		{
			this.itemView = convertView;
			holder = (SongsListViewHolder) convertView.getTag();
		}

		SongBase song = this.songs.get(position);

		if(this.listType == 10)
		{
			// With play tag 2, only the third row turns red with the yuandian1 dot. Every other
			// row is reset to white and yuandian2, which clears a recycled highlight.
			if (position == m_iPlayTag.intValue())
			{
				log.debug("m_iPlayTag : "+m_iPlayTag);
				int color = context.getResources().getColor(R.color.red_e65048);
				holder.getArtistText().setTextColor(color);
				holder.getDurationText().setTextColor(color);

				ViewDrawableHelper.setImageDrawable(context,holder.getLikeIcon(), R.drawable.yuandian1);
			}
			else
			{
				int color = context.getResources().getColor(R.color.white);
				holder.getArtistText().setTextColor(color);
				holder.getDurationText().setTextColor(color);
				ViewDrawableHelper.setImageDrawable(context,holder.getLikeIcon(), R.drawable.yuandian2);
			}
		}
		else
		{
			ImageView playIcon = holder.getPlayIcon();
			// The record icon is hidden for songs whose vocal track type is 3, and its parent
			// takes the same visibility.
			if (this.songHelper.getTrackType(song.getVocalId()) != 3)
			{
				playIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				playIcon.setVisibility(View.INVISIBLE);
			}
			((View) playIcon.getParent()).setVisibility(playIcon.getVisibility());

			TextView indexText = holder.getIndexText();
			TextView countText = holder.getCountText();

			// The size and circle views are hidden when the size is not positive, and shown
			// again for a recycled row with a size.
			if (0 < song.getFileSize())
			{
				indexText.setVisibility(View.VISIBLE);
				countText.setVisibility(View.VISIBLE);
				holder.getIndexText().setText(com.vv51.mvbox.util.StringUtils2.formatMegabytes(song.getFileSize()));
			}
			else
			{
				indexText.setVisibility(View.GONE);
				countText.setVisibility(View.GONE);
			}
		}

		// The song goes in the tag of both icons so the shared click listener can tell which song
		// was tapped.
		holder.getPlayIcon().setTag(song);
		holder.getPlayIcon().setOnClickListener(clickListener);
		holder.getCoverImage().setTag(song);
		holder.getCoverImage().setOnClickListener(clickListener);

		holder.getArtistText().setText(song.getSongName());
		holder.getDurationText().setText(song.getSinger());

		if(this.listType == 3)
		{
			// The first three ranks get their own badge and the rest share one; the text is
			// position plus one, e.g. position 0 shows 1.
			switch(position)
			{
			case 0:
				ViewDrawableHelper.setBackground(context,holder.getNameText(), R.drawable.rank_no1_new);
				break;
			case 1:
				ViewDrawableHelper.setBackground(context,holder.getNameText(), R.drawable.rank_no2_new);
				break;
			case 2:
				ViewDrawableHelper.setBackground(context,holder.getNameText(), R.drawable.rank_no3_new);
				break;
			default:
				ViewDrawableHelper.setBackground(context,holder.getNameText(), R.drawable.rank_no4_new);
				break;
			}
			holder.getNameText().setText(String.format("%d",(position+1)));
		}

		return this.itemView;
	}
}
