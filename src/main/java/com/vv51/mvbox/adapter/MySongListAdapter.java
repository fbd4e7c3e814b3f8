/*
 * Shows a list of SongBase songs, each row holding the name, a singer line and a chorus or record
 * icon chosen by the display mode. Rows are recycled through a MySongViewHolder kept in the view
 * tag. Each bind gives the icons new click listeners holding that row's song. The listeners reach
 * back into the adapter only for its context and stats reporter.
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
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class MySongListAdapter extends BaseAdapter
{
	Context context = null;
	Logger log = new Logger(this.getClass().getName());
	private List<SongBase> songs;
	private View convertView;
	StatsReporter stats;
	MySongViewHolder holder;
	private int displayMode = 0;

	public MySongListAdapter(Context context, List<SongBase> songs, int displayMode)
	{
		this.context = context;
		this.songs = songs;
		this.displayMode = displayMode;
		// The context must be a BaseFragmentActivity, since the stats reporter used by the record
		// listener comes from its services; any other context fails this cast.
		stats = ((BaseFragmentActivity)context).getService(StatsReporter.class);
	}

	@Override
	public int getCount()
	{
		return songs == null ? 0 : songs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			this.convertView = View
					.inflate(context, R.layout.item_listview_songlist_my, null);
			holder = new MySongViewHolder(this);
			holder.titleView = (TextView) this.convertView.findViewById(R.id.tv_songname);
			holder.singerView = (TextView) this.convertView.findViewById(R.id.tv_singer);
			holder.menuView = (ImageView) this.convertView.findViewById(R.id.iv_openMenu);
			holder.togetherView = (ImageView) this.convertView.findViewById(R.id.iv_sing_together);
			holder.luyinView = (ImageView) this.convertView.findViewById(R.id.iv_songs_adapter_luyin);
			this.convertView.setTag(holder);
		}
		else
		{
			this.convertView = convertView;
			holder = (MySongViewHolder) convertView.getTag();
		}

		ViewDrawableHelper.setImageDrawable(context,holder.luyinView, R.drawable.keluyin_new);
		ViewDrawableHelper.setImageDrawable(context,holder.menuView, R.drawable.library_morechoices);
		ViewDrawableHelper.setImageDrawable(context,holder.togetherView, R.drawable.sing_together);

		SongBase song = songs.get(position);

		holder.titleView.setText(song.getSongName());
		holder.menuView.setVisibility(View.GONE);

		//显示式样
		if (displayMode == 0){
			// Mode 0 shows the singer inside the chorus string through the formatter, with the
			// chorus icon. Mode 1 shows the plain singer with the record icon. Any other mode
			// shows the plain singer and hides both icons.
			com.vv51.mvbox.util.expression.ExpressionManager.getInstance(context)
					.show(holder.singerView, String.format(context.getResources().getString(R.string.with_sing_chorus), song.getSinger()));
			holder.togetherView.setVisibility(View.VISIBLE);
			holder.luyinView.setVisibility(View.GONE);
		} else if (displayMode == 1) {
			holder.singerView.setText(song.getSinger());
			holder.togetherView.setVisibility(View.GONE);
			holder.luyinView.setVisibility(View.VISIBLE);
		} else {
			holder.luyinView.setVisibility(View.GONE);
			holder.togetherView.setVisibility(View.GONE);
			holder.singerView.setText(song.getSinger());
		}

		// New listeners are made on each bind so a recycled row's icons act on this position's
		// song, not the one it showed before.
		holder.togetherView.setOnClickListener(new SingTogetherClickListener(this, song));
		holder.luyinView.setOnClickListener(new LuyinClickListener(this, song));
		return this.convertView;
	}
}
