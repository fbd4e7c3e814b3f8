/*
 * A compound LinearLayout that inflates the share-card layout into itself, sets its backgrounds
 * and a default thumbnail, and keeps references to the title, inner title, description, URL and
 * thumbnail views. The getters read those views' current text or drawable, which lets a caller
 * build share content from whatever the card shows. Both constructors run initViews.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class WBShareItemView extends LinearLayout {
    private TextView titleView;
    private TextView innerTitleView;
    private TextView descView;
    private TextView urlView;
    private ImageView thumbView;
    private Logger logger = new Logger(this.getClass().getName());

    public WBShareItemView(Context context) {
        this(context, null);
    }

    public WBShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with this as the parent, so the layout's views become children of this view and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.item_sina_share, this);
        ViewDrawableHelper.setBackground(context,
                (View) this.findViewById(R.id.ll_share_sina),R.drawable.background);
        ViewDrawableHelper.setBackground(context,
                (View) this.findViewById(R.id.ll_background),R.drawable.background);
        // The default thumbnail is set through a fresh lookup of the same id that thumbView is
        // assigned just after.
        ViewDrawableHelper.setImageDrawable(context, (ImageView) this.findViewById(R.id.sina_share_item_thumb), R.drawable.library_classify_all_afternoon);
        titleView = (TextView) this.findViewById(R.id.sina_share_item_title_view);
        thumbView = (ImageView) this.findViewById(R.id.sina_share_item_thumb);
        innerTitleView = (TextView) this.findViewById(R.id.sina_share_item_title_view_inner);
        descView = (TextView) this.findViewById(R.id.sina_share_item_desc_view);
        urlView = (TextView) this.findViewById(R.id.sina_share_url_view);
    }

    public String getShareDesc() {
        return descView.getText().toString();
    }

    public String getShareTitle() {
        // The share title comes from the inner title view, while getTitle reads the outer title
        // view.
        return innerTitleView.getText().toString();
    }

    public String getShareUrl() {
        return urlView.getText().toString();
    }

    public Bitmap getThumbBitmap() {
        // The thumbnail must currently hold a BitmapDrawable, since the cast requires it.
        BitmapDrawable bm = (BitmapDrawable) thumbView.getDrawable();
        return bm.getBitmap();
    }

    public Drawable getThumbDrawable() {
        return thumbView.getDrawable();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Only the reference changes: the inflated title view stays in the layout, and getTitle then
     * reads the passed view.
     */
    public void setTitle(TextView title) {
        this.titleView = title;
    }
}
