/*
 * Base class holding the right column root and four MvPlayerRightUtilButton objects. The buttons
 * are created at construction with this as page, so a subclass can fill them in its constructor.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.widget.LinearLayout;

public class MvPlayerRightUtilViews extends MvPlayerBase {

    // 布局
    protected LinearLayout rootLayout = null;

    // 右侧按钮
    protected MvPlayerRightUtilButton luyinUtil = new MvPlayerRightUtilButton(this);
    protected MvPlayerRightUtilButton fenxiangUtil = new MvPlayerRightUtilButton(this);
    protected MvPlayerRightUtilButton pinglunUtil = new MvPlayerRightUtilButton(this);
    protected MvPlayerRightUtilButton downloadUtil = new MvPlayerRightUtilButton(this);

}
