/*
 * Caps a ListView's measured height at listViewHeight by measuring with an AT_MOST spec. It falls
 * back to the parent's spec when the cap is -1 or lower.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 
 * 自适应高度的ListView
 * 
 * 使用时需要通过setListViewHeight()方法设置最大高度
 * 
 */
public class AdaptiveHeightListView extends ListView {

    /**
     * Starts at 0, which is above -1, so until a height is set the list is measured with a cap of
     * 0 pixels.
     */
    private int listViewHeight;

    public AdaptiveHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdaptiveHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveHeightListView(Context context) {
        super(context);
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cap of 300 measures with AT_MOST 300, so the list can be shorter but never taller.
        super.onMeasure(widthMeasureSpec, listViewHeight > -1 ? MeasureSpec.makeMeasureSpec(listViewHeight,
                MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

}
