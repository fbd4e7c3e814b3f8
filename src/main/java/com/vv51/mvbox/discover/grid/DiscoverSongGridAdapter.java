/*
 * Lays out a flat list of ShowInfo songs as list rows of three cells each. getView inflates a
 * three-cell row only once per recycled view and keeps its ItemRowHolder in the view tag. It then
 * fills the cells from songs 3*position to 3*position+2 and hides any cell past the end of the
 * list. Each filled cell gets a SongGridClickListener, which passes the song's index in the whole
 * list to the listener set through setItemClickListener.
 */
package com.vv51.mvbox.discover.grid;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverSongGridAdapter extends BaseAdapter {

    /* 分隔符的间距 */
    private int itemPadding;

    private BaseFragmentActivity activity;

    private ImageViewLoader imageLoader;

    /**
     * Owned by the adapter: setSongs copies the references into it, so later changes to the
     * caller's list are not seen until setSongs is called again.
     */
    private List<ShowInfo> songs = new ArrayList<ShowInfo>();

    /**
     * Package-private because SongGridClickListener reads it at click time, so a listener set
     * after rows are bound still receives clicks.
     */
    OnSongItemClickListener itemClickListener;

    public DiscoverSongGridAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
        imageLoader = ImageCacheConfig.getInstance().build(this.activity);
        imageLoader.setDefaultDrawable(new ColorDrawable(activity.getResources().getColor(R.color.img_default_color)));

        // Half a dp in pixels, applied to the inner sides of cells, so two neighbouring cells are
        // separated by twice this value.
        itemPadding = ViewUtils.dpToPx(activity, 0.5f);
    }

    public void setItemClickListener(OnSongItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSongs(List<ShowInfo> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per three songs, rounded up: 7 songs gives 7/3.0 = 2.33, so 3 rows, and the last
        // row holds one song; 0 songs gives 0 rows.
        return (int) Math.ceil(songs.size() / 3.0);
    }

    @Override
    public Object getItem(int position) {
        // A row holds up to three songs, so there is no single item to return; the song reaches
        // the caller through the click listener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already carry a holder in their tag, so only a fresh row is inflated and
        // bound.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_discover_3colum, null);
            ItemRowHolder itemRowHolder = new ItemRowHolder(3);
            itemRowHolder.bindViews(convertView, activity);
            convertView.setTag(itemRowHolder);
        }
        ItemRowHolder itemRowHolder = (ItemRowHolder) convertView.getTag();
        ItemViewHolder[] holders = itemRowHolder.getHolders();
        View[] views = itemRowHolder.getViews();
        // Row 2, for example, covers songs 6, 7 and 8.
        int startIndex = 3 * position;
        for (int i = 0; i < 3; i++) {
            int offset = startIndex + i;
            if (offset < songs.size()) {
                final ShowInfo song = songs.get(offset);
                // Both branches set the icon's visibility because a recycled cell keeps whatever
                // state it had for its previous song; file type 1 hides the icon, and any other
                // value shows it.
                if (song.getFileType() != 1) {
                    holders[i].mvIcon.setVisibility(View.VISIBLE);
                } else {
                    holders[i].mvIcon.setVisibility(View.INVISIBLE);
                }
                // Undoes the INVISIBLE that an earlier short last row may have left on this
                // recycled cell.
                views[i].setVisibility(View.VISIBLE);
                // The second photo is preferred, and the first photo is used when the second is
                // empty.
                String imgUrl = song.getPhoto2();
                if (StringUtils2.isEmpty(imgUrl)) {
                    imgUrl = song.getPhoto1();
                }
                imageLoader.displayImage(holders[i].coverImage, imgUrl);
                holders[i].songNameText.setText(song.getSongName());
                // The nickname goes through ExpressionManager instead of a plain setText.
                ExpressionManager.getInstance(activity).show(holders[i].singerNameText, song.getNickName());
                applyItemPadding(i, views[i]);
                final int index = offset;
                // A new listener is set on every bind, which replaces the one from the cell's
                // previous song.
                views[i].setOnClickListener(new SongGridClickListener(this, index, song));
            } else {
                // INVISIBLE rather than GONE keeps the empty cell in the layout.
                views[i].setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Column 0 is padded on the right only, column 1 on both sides and column 2 on the left only;
     * the top padding is kept and the bottom padding is set to zero.
     */
    private void applyItemPadding(int index, View view) {
        switch (index) {
            case 0:
                view.setPadding(0, view.getPaddingTop(), itemPadding, 0);
                break;
            case 1:
                view.setPadding(itemPadding, view.getPaddingTop(), itemPadding, 0);
                break;
            case 2:
                view.setPadding(itemPadding, view.getPaddingTop(), 0, 0);
                break;
        }
    }

}
