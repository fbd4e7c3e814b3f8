/*
 * Groups a song list by album name and shows one list row per album: the album name, how many
 * songs it has, and a cover taken from the songs' picture bytes. groupAlbums builds two structures
 * together: an ordered list holding each album's first song, and a map from album name to all of
 * that album's songs. getCount and getView read only these two, so they must be rebuilt whenever
 * the source list changes. notifyDataSetChanged does that rebuild from the held albumList before
 * the view refreshes. A tap on a row goes to an AlbumClickListener holding that album's first
 * song.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class AlbumListAdapter extends BaseAdapter {
	Context context;
	Logger logger = new Logger(getClass().getName());
	private Map<String, Integer> positionMap  = new HashMap<String, Integer>();
	private List<SongBase> albums = new ArrayList<SongBase>();    //每个专辑的第一首歌曲
	private Map<String, List<SongBase>> albumGroups = new HashMap<String, List<SongBase>>();   //存放组名以及该组对应的List<SongBase>
    /**
     * Kept so notifyDataSetChanged can regroup; callers change this same list and then notify.
     */
    public  List<SongBase> albumList;

	public AlbumListAdapter(Context context,List<SongBase> albumList) {
		this.context = context;
        this.albumList = albumList;
		groupAlbums(albumList);
	}

	/**
	 * Rebuilds both collections from scratch. A song whose album name is already a key joins that
	 * group; otherwise it starts a new group and becomes that album's entry in albums, so rows
	 * follow the order of first appearance. Example: albums A, B, A give two rows, A with 2 songs
	 * and B with 1.
	 */
	public void groupAlbums(List<SongBase> inList) {
		albums = new ArrayList<SongBase>();
        albums.clear();
        albumGroups.clear();
        
        // Empty input leaves both collections empty, so getCount returns 0.
        if (inList.isEmpty())
        {
            return;
        }
        
		for (SongBase it : inList) {
			if (albumGroups.containsKey(it.getAlbum())) {
                albumGroups.get(it.getAlbum()).add(it);
            } else {
                List<SongBase> listGroup = new ArrayList<SongBase>();
                listGroup.add(it);
                albumGroups.put(it.getAlbum(), listGroup);
                albums.add(it);
            }
		}
	}
	
	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
        SongBase album = albums.get(position);
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_listview_albumlist_my, null);
			holder = new ItemHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_albumSum);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_albumName);
			holder.icon     = (ImageView)convertView.findViewById(R.id.iv_pic);
            holder.badge    = (ImageView)convertView.findViewById(R.id.iv_goto_album);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
        // Both images are reset on every bind because the row view may be recycled from another
        // album; without this, an album with no picture would keep the previous album's cover.
        ViewDrawableHelper.setImageDrawable(context, holder.icon, R.drawable.default_singer);
        ViewDrawableHelper.setImageDrawable(context, holder.badge, R.drawable.library_morechoices);
        holder.timeText.setText(album.getAlbum());
        List<SongBase> albumList = albumGroups.get(album.getAlbum());
        // The group size fills the count format string, e.g. 2 for album A above.
        String albumFormat = String.format(context.getString(R.string.format_my_total_number), albumList.size());
        holder.nameText.setText(albumFormat);
        byte[] data = null;
        // Takes the first non-null picture in group order; any later pictures are ignored.
        for(SongBase song: albumList) {
            if(song.getPic() != null) {
                data = song.getPic();
                break;
            }
        }
        if(data != null)
        {
            holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        // A new listener is set on each bind so a recycled row opens the album it now shows.
        convertView.setOnClickListener(new AlbumClickListener(this, album));

		return convertView;
	}
    
    @Override
    public void notifyDataSetChanged() {
        // Regroups before calling super so the rows redrawn by the list read the fresh groups.
        groupAlbums(albumList);
        super.notifyDataSetChanged();
    }
}
