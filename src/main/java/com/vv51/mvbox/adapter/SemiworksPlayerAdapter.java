/*
 * Shows a list of ChorusWork entries, each with a photo, a nickname, a gender icon, a play count
 * and a creation time. When the list is empty, the adapter still reports one row, and that row
 * shows only the holder's empty-state text. Nicknames go through a SpannableCache that
 * notifyDataSetChanged resizes to the item count before the list redraws. setItems swaps the whole
 * list and triggers that resize.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

import com.vv51.mvbox.module.ChorusWork;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.expression.SpannableCache;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

public class SemiworksPlayerAdapter extends BaseAdapter
{
    private final BaseFragmentActivity activity;
    private final ExpressionManager textLoader;
    private final ImageViewLoader imageLoader;
    private final SpannableCache lengthFormatter;
    private List<ChorusWork> items;

    public SemiworksPlayerAdapter(BaseFragmentActivity activity) {
        this.items = new ArrayList<ChorusWork>();

        this.activity = activity;
        this.imageLoader = ImageCacheConfig.getInstance().build(this.activity);
        this.textLoader = ExpressionManager.getInstance(this.activity);
        this.lengthFormatter = new SpannableCache(1, 0);
    }

    public void setItems(List<ChorusWork> works) {
        this.items = works;
        // This goes through the overridden notifyDataSetChanged, so the cache is resized to the
        // new count; works must be non-null for that.
        this.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false only for an empty list, which is when getCount reports its single
        // empty-state row.
        return (this.items.size() > 0);
    }

    @Override
    public int getCount() {
        int size = this.items.size();
        // An empty list still yields one row so the empty-state text can be shown: 0 works gives a
        // count of 1, and 3 works gives 3.
        if (size == 0)
            return 1;

        return size;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SemiworksPlayerHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.item_semiworks_player_adapterview, null);
            // The placeholder photo background and gender icon are set once, when the row is
            // inflated.
            ViewDrawableHelper.setBackground(this.activity, (View) convertView.findViewById(R.id.iv_semiworks_player_userphoto), R.drawable.login_head_new);
            ViewDrawableHelper.setImageDrawable(this.activity, (ImageView) convertView.findViewById(R.id.iv_semiworks_player_gender), R.drawable.sex_type_woman);
            holder = new SemiworksPlayerHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SemiworksPlayerHolder) convertView.getTag();
        }

        // For an empty list, only the empty text is made visible; the row's other views are not
        // touched.
        if (this.items.size() == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
            return convertView;
        }

        // The empty text is hidden again for real rows, because a recycled view may have been the
        // empty-state row.
        holder.emptyView.setVisibility(View.GONE);
        ChorusWork work = this.items.get(position);

        this.imageLoader.displayImage(holder.userPhoto, work.getPhoto());

        // The row position is passed to the cache, which notifyDataSetChanged keeps sized to the
        // item count.
        this.lengthFormatter.show(0, position, holder.nickname, work.getNickName(), this.textLoader);

        holder.gender.setImageDrawable(GenderUtils.getGenderDrawable(this.activity, work.getGender()));

        final Drawable listendr = ViewDrawableHelper.getDrawable(this.activity, R.drawable.listen_gray);
        if (listendr != listendr)
        {
            listendr.setBounds(0, 0, listendr.getMinimumWidth(), listendr.getMinimumHeight());
            holder.listens.setCompoundDrawables(listendr, null, null, null);
        }
        // The play count is shown with one leading space; 12 plays shows " 12".
        holder.listens.setText(" " + work.getPlayTimes());
        holder.time.setText(work.getCreateTime());

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is resized before the base class notifies observers, so it matches the new
        // item count before any row is redrawn.
        this.lengthFormatter.resize(this.items.size());
        super.notifyDataSetChanged();
    }
}
