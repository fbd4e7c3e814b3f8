/*
 * Base class holding the view references the play page uses for loading, buffering and overlay
 * feedback. The fields start null, and the layouts, image views and text views are assigned by
 * MvPlayerPlayPage.initView.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.media.player.MediaPlayerControl;

public class MvPlayerPageViews extends MvPlayerBase {

    // 布局
    protected RelativeLayout rootLayout = null;
    protected RelativeLayout holderLayout = null;
    protected LinearLayout loadingLayout = null;
    protected ImageView bufferImage = null;
    protected TextView loadingNumText = null;
    protected TextView loadingTimeText = null;
    protected MediaPlayerControl mediaPlayer = null;

    // 系统相关
    protected ImageView systemImage = null;

    /**
     * Returns null until initView has run.
     */
    public TextView getLoadingNumText() {
        return this.loadingNumText;
    }

}
