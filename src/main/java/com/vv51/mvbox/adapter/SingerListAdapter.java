/*
 * Groups a list of songs by singer name and shows one row per singer. Each row has the song count,
 * a cover taken from that singer's first song that has picture bytes, and a click that opens the
 * singer's songs. setSingers rebuilds both the ordered row list and the singer-to-songs map
 * together. notifyDataSetChanged calls setSingers on the public singers list first, so changes
 * made to that list appear once observers are notified.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

public class SingerListAdapter extends BaseAdapter
{
    Logger logger = new Logger(this.getClass().getName());
    Context context;
    /**
     * The source list; it is read again on every notifyDataSetChanged.
     */
    public List<SongBase> singers;
    /**
     * One representative song per distinct singer, kept in order of first appearance.
     */
    private List<SongBase> items = new ArrayList<SongBase>();
    /**
     * All songs for each singer name; a null name is a valid HashMap key, so it forms its own
     * group.
     */
    private Map<String, List<SongBase>> songsBySinger = new HashMap<String, List<SongBase>>();

    public SingerListAdapter(Context context, List<SongBase> singers) {
        this.context = context;
        this.singers = singers;
        setSingers(singers);
    }

    /**
     * For songs by A, B and A, the map becomes A → [first, third] and B → [second], and items
     * holds the first and second songs, so getCount is 2.
     */
    public void setSingers(List<SongBase> songs) {
        this.items = new ArrayList<SongBase>();
        this.items.clear();

        songsBySinger.clear();
        // songs must be non-null. An empty list leaves both collections empty.
        if (!songs.isEmpty()) {
            for (SongBase s : songs) {
                if (songsBySinger.containsKey(s.getSinger())) {
                    songsBySinger.get(s.getSinger()).add(s);
                }
                else {
                    List<SongBase> tmp = new ArrayList<SongBase>();
                    tmp.add(s);
                    songsBySinger.put(s.getSinger(), tmp);
                    this.items.add(s); // 仅添加一次
                }
            }
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final SongBase singer = this.items.get(position);
        SingerListHolder holdView;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_listview_singerlist_my, null);
            holdView = new SingerListHolder(this);
            holdView.countView = (TextView) convertView.findViewById(R.id.tv_songSum);
            holdView.nameView = (TextView) convertView.findViewById(R.id.tv_singerName);
            holdView.cover = (ImageView) convertView.findViewById(R.id.iv_pic);
            holdView.moreIcon = (ImageView) convertView.findViewById(R.id.iv_goto_singer);
            convertView.setTag(holdView);
        }
        else
        {
            holdView = (SingerListHolder) convertView.getTag();
        }

        holdView.nameView.setText(singer.getSinger());
        // The lookup uses the row song's own singer, which setSingers put into the map together
        // with it, so li holds at least one song.
        List<SongBase> li = songsBySinger.get(singer.getSinger());
        // format_my_total_number receives the group size; a singer with three songs passes 3.
        String count = String.format(context.getString(R.string.format_my_total_number), li.size());
        holdView.countView.setText(count);

        // pic
        byte[] pic = null;
        // The first song in list order with non-null picture bytes supplies the cover, decoded on
        // every bind. If no song has one, default_singer is shown.
        for (SongBase sb : li) {
            if (sb.getPic() != null) {
                pic = sb.getPic();
                break;
            }
        }
        if (pic != null) {
            holdView.cover.setImageBitmap(BitmapFactory.decodeByteArray(pic, 0, pic.length));
        }
        else {
            ViewDrawableHelper.setImageDrawable(context, holdView.cover, R.drawable.default_singer);
        }

        ViewDrawableHelper.setImageDrawable(context, holdView.moreIcon, R.drawable.library_morechoices);

        // click listener
        convertView.setOnClickListener(new OpenSingerListener(this, singer));
        holdView.moreIcon.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The groups are rebuilt from the public list before observers redraw, so the row count
        // and the map agree with each other.
        setSingers(singers);
        super.notifyDataSetChanged();
    }
}
