/*
 * Shows a flower ranking of FlowerGift entries. The first three positions get medal images and
 * every later position shows its rank number. isFindMode is fixed at construction. It chooses
 * between two row layouts and adds an overlay amount text drawn with a stroked, bold paint. Rows
 * are recycled through a FlowerStandingHolder tag, and because the mode never changes, a recycled
 * row always came from the same layout.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class FlowerStandingAdapter extends BaseAdapter {
    private Logger logger = new Logger(FlowerStandingAdapter.class.getName());
    private Context context;
    private List<FlowerGift> items;
    private boolean isFindMode;
    private ImageViewLoader imageLoader;
    private ExpressionManager userInfoLoader;

    /**
     * context must be an Activity, because getView casts it when formatting the amount.
     */
    public FlowerStandingAdapter(Context context, List<FlowerGift> items, boolean isFindMode){
        this.context = context;
        this.items = items;
        imageLoader = ImageCacheConfig.getInstance().build(this.context);
        // This is the loader's default drawable, while an item with an empty photo shows
        // default_singer instead.
        Drawable drawable = ViewDrawableHelper.getDrawable(this.context, R.drawable.login_head_new);
        imageLoader.setDefaultDrawable(drawable);
        userInfoLoader = ExpressionManager.getInstance(this.context);
        this.isFindMode = isFindMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowerStandingHolder holder;
        if (convertView == null) {
            if (isFindMode){
                convertView = View.inflate(context, R.layout.item_find_flowers_standing, null);
            }else{
                convertView = View.inflate(context, R.layout.item_flowers_standing, null);
            }

            holder = new FlowerStandingHolder(this);
            holder.authIcon =  (ImageView) convertView.findViewById(R.id.iv_authenticated_sign);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.rciv_give_flowers_headicon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_give_flowers_user_name);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_give_flowers_img_tag);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_give_flowers_user_gender);
            holder.rankText = (TextView) convertView.findViewById(R.id.tv_give_flowers_rank);
            holder.amountText= (TextView) convertView.findViewById(R.id.tv_give_flowers_amount);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign);
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_flowers_rank_icon);

            ViewDrawableHelper.setImageDrawable(context, holder.authIcon, R.drawable.authenticated_sign1);
            ViewDrawableHelper.setImageDrawable(context, holder.tagIcon, R.drawable.flowers_rank_top);
            ViewDrawableHelper.setImageDrawable(context, holder.rankIcon, R.drawable.fc_flower_icon);
            if (isFindMode){
                // Looked up only in find mode and left null otherwise. It is used only under the
                // same isFindMode check below.
                holder.overlayAmountText = (TextView) convertView.findViewById(R.id.tv_give_flowers_amount_overlay);
            }
            convertView.setTag(holder);
        } else {
            holder = (FlowerStandingHolder) convertView.getTag();
        }

        FlowerGift item = (FlowerGift) getItem(position);
        // With no photo, cancelDisplay is called on the reused view before default_singer is set
        // directly.
        if (!StringUtils2.isEmpty(item.getPhoto())) {
            imageLoader.displayImage(holder.headIcon, item.getPhoto());
        }else{
            imageLoader.cancelDisplay(holder.headIcon);
            ViewDrawableHelper.setImageDrawable(context, holder.headIcon, R.drawable.default_singer);
        }
        userInfoLoader.show(holder.nameText, item.getNickname());
        String gender = item.getGender();
        // A null or empty gender leaves genderIcon as it was, so a recycled row keeps whatever
        // icon it last showed.
        if ((gender!=null)&&(gender.length() > 0)) {
            // "M" or the localized man string shows the male icon. Any other non-empty value shows
            // the female icon.
            if ((gender.equals("M")) || (gender.equals(context.getString(R.string.man)))) {
                ViewDrawableHelper.setImageDrawable(context, holder.genderIcon, R.drawable.sex_type_man);
            } else
                ViewDrawableHelper.setImageDrawable(context, holder.genderIcon, R.drawable.sex_type_woman);
        }
        // Positions 0 to 2 show medal images instead of a rank number. From position 3 on, the
        // rank is position+1, so position 3 shows "4". Every branch sets both visibilities, so a
        // recycled row is reset whichever rank it showed before.
        switch (position) {
            case 0:
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
                ViewDrawableHelper.setImageDrawable(context,holder.tagIcon, R.drawable.fc_first);
                break;
            case 1:
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
                ViewDrawableHelper.setImageDrawable(context,holder.tagIcon, R.drawable.fc_second);
                break;
            case 2:
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
                ViewDrawableHelper.setImageDrawable(context,holder.tagIcon, R.drawable.fc_third);
                break;
            default:
                holder.tagIcon.setVisibility(View.INVISIBLE);
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankText.setText(""+(position+1));
        }

        // The amount goes through StringUtils2.formatCountWan, which takes an Activity, hence the
        // cast of context.
        holder.amountText.setText(StringUtils2.formatCountWan((Activity)context, Integer.valueOf(item.getAmount()).intValue()));

        if (isFindMode){
            // The overlay shows the raw amount, not the formatted one used in amountText.
            holder.overlayAmountText.setText(""+item.getAmount());
            // The settings change the TextView's own Paint, so they stay on the recycled view and
            // are simply reapplied on each bind.
            Paint paint = holder.overlayAmountText.getPaint();
            paint.setStrokeWidth(8); // 画笔设置描边宽度
            paint.setStyle(Paint.Style.FILL_AND_STROKE); // 描边
            paint.setFakeBoldText(true); // 加粗
        }
        // getExtra must return non-null. Its auth info sets authIcon.
        item.getExtra().showAuthIcon(context,holder.authIcon);

        return convertView;
    }
}
