package com.vv51.mvbox.vvshow.ui.show.audience;

/**
 * The old and new positions are passed together, so the listener can handle leaving one page and
 * entering another.
 */
public interface SelectionListener {

    /**
     * 选择改变时回调
     * @param oldSelection 原选中位置
     * @param newSelection 新选中位置
     */
    void onSelectionChanged(int oldSelection, int newSelection);

}
