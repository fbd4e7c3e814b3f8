/*
 * Feeds search suggestions into a list, drawing each row from a mixed list of objects set through
 * setData. A SearchSongInfo row shows an artist with a singer avatar, a subtitle with the song
 * count and a badge. A HighlightedSongInfo row shows a song name with a search icon and hides the
 * subtitle and badge. In both cases the title is a SpannableStringBuilder in which index pairs
 * from getHighlight are colored. Row views are inflated once, then reused through an
 * AvatarTextHolder kept in the view's tag.
 */
package com.vv51.mvbox.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.SearchSongInfo;
import com.vv51.mvbox.module.HighlightedSongInfo;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 搜索联想词的适配器
 */
public class AssociateSearchAdapter extends BaseAdapter {
    private List<Object> items;
    private Logger logger = new Logger(getClass().getName());
    private BaseFragmentActivity activity;

    public AssociateSearchAdapter(BaseFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Stores the list by reference and does not call notifyDataSetChanged, so the list shows new
     * data only when it next asks the adapter.
     */
    public void setData(List<Object> infolist) {
        this.items = infolist;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before setData is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarTextHolder holder;
        // A fresh row is inflated and its child views are looked up once. A recycled row takes the
        // same holder back from its tag, so lookups are not repeated on each bind.
        if (convertView == null) {
            holder = new AvatarTextHolder(this);
            convertView = View.inflate(activity, R.layout.item_asso_search, null);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_songform_head);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.iv_icon_songform_arrow);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_songform_name);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_songform_song_count);
            convertView.setTag(holder);
        } else {
            holder = (AvatarTextHolder) convertView.getTag();
        }

        Object object = items.get(position);
        // Only SearchSongInfo and HighlightedSongInfo are drawn; any other type leaves a recycled row
        // showing its old content.
        if (object instanceof SearchSongInfo) {
            logger.debug("Object is HightSingerInfo");
            SearchSongInfo hightSingerInfo = (SearchSongInfo) object;

            ArtistInfo info = hightSingerInfo.getSongInfo();
            // Both views are set back to VISIBLE because a recycled row may come from a song row
            // that hid them.
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.badgeImage.setVisibility(View.VISIBLE);

            holder.subtitleText.setText(activity.getResources().getString(R.string.single) + "  :  " + info.getSongNum());

            ViewDrawableHelper.setBackground(activity.getBaseContext(), holder.avatarImage, R.drawable.singer_head);
            List<Integer> numList = hightSingerInfo.getHighlight();
            String singerName = info.getArtistName();
            SpannableStringBuilder highlightedName = new SpannableStringBuilder(singerName);
            // the highlight list holds start/end index pairs
            for (int i = 0; i <= numList.size() - 2; i += 2) {
                // The start is checked against the length; an end past the name is cut to the
                // length.
                if (numList.get(i) < singerName.length()) {
                    // Example: for the name "Adele" (length 5) and highlight [0, 2, 3, 9], the
                    // spans cover [0, 2) and [3, 5). A pair starting at 5 or later adds no span.
                    highlightedName.setSpan(new ForegroundColorSpan(0xffe65048), numList.get(i), Math.min(numList.get(i + 1), singerName.length()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.titleText.setText(highlightedName);

        } else {
            if (object instanceof HighlightedSongInfo) {
                logger.debug("Object is HightSongInfo");
                HighlightedSongInfo hightSongInfo = (HighlightedSongInfo) object;

                // Hiding the subtitle and badge undoes what an artist row may have shown in this
                // recycled view.
                holder.subtitleText.setVisibility(View.GONE);
                holder.badgeImage.setVisibility(View.GONE);

                ViewDrawableHelper.setBackground(activity.getBaseContext(), holder.avatarImage, R.drawable.fangdajing_new);
                List<Integer> numList = hightSongInfo.getHighlight();
                String singerName = hightSongInfo.getSongName();
                SpannableStringBuilder textSbr = new SpannableStringBuilder(singerName);
                // The loop stops at size - 2, so an odd trailing index is ignored and an empty
                // list adds no span. For example, [1, 4, 6] colors only [1, 4).
                for (int i = 0; i <= numList.size() - 2; i += 2) {
                    if (numList.get(i) < singerName.length()) {
                        textSbr.setSpan(new ForegroundColorSpan(0xffe65048), numList.get(i), Math.min(numList.get(i + 1), singerName.length()),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.titleText.setText(textSbr);
            }
        }

        return convertView;
    }
}
