/*
 * Holds the views of one song list row, bound from the row view, and switches the row between a
 * finished layout and a downloading layout with a round progress bar. The complete flag starts
 * true and records which layout was last applied, so showLoading changes views only on the switch
 * away from finished. sendUpdate posts this row and its list position through the context's
 * handler. bindViews must run before showComplete or showLoading.
 */
package com.vv51.mvbox.ui.action;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.selfview.RoundProgressBar;

import net.m618070.k70e43.R;

public class SongItemAction extends ActivityAction {

    /**
     * True while the finished layout is showing; showLoading checks it to skip repeated work.
     */
    protected boolean complete = true;
    /**
     * The row's list position, -1 until setPosition is called; sendUpdate sends it as arg1.
     */
    protected int position = -1;
    protected RelativeLayout rootLayout = null;
    protected RelativeLayout headLayout = null;
    protected RelativeLayout tailLayout = null;
    protected LinearLayout completeLayout = null;
    protected LinearLayout bottomLayout = null;
    protected ImageView headImage = null;
    protected ImageView tailImage = null;
    protected ImageView luyinImage = null;
    protected TextView headText = null;
    protected TextView nameText = null;
    protected TextView singerNameText = null;
    protected TextView loadStateText = null;
    protected TextView loadSizeText = null;
    protected TextView fileSizeText = null;
    protected TextView circleText = null;
    protected RoundProgressBar tailProgressBar = null;

    public SongItemAction(ActionContext context) {
        super(context);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each cast assumes the row layout uses these ids with these widget types; an id missing from
     * the row leaves its field null.
     */
    public void bindViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_songs_adapter);
        headLayout = (RelativeLayout) view.findViewById(R.id.rl_songs_adapter_head);
        tailLayout = (RelativeLayout) view.findViewById(R.id.rl_songs_adapter_tail);
        completeLayout = (LinearLayout) view.findViewById(R.id.ll_songs_adapter_complete);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_songs_adapter_bottom);
        headImage = (ImageView) view.findViewById(R.id.iv_songs_adapter_head);
        tailImage = (ImageView) view.findViewById(R.id.iv_songs_adapter_tail);
        luyinImage = (ImageView) view.findViewById(R.id.iv_songs_adapter_luyin);
        headText = (TextView) view.findViewById(R.id.tv_songs_adapter_head);
        nameText = (TextView) view.findViewById(R.id.tv_songs_adapter_name);
        singerNameText = (TextView) view.findViewById(R.id.tv_songs_adapter_singer_name);
        loadStateText = (TextView) view.findViewById(R.id.tv_songs_load_state);
        loadSizeText = (TextView) view.findViewById(R.id.tv_songs_load_size);
        fileSizeText = (TextView) view.findViewById(R.id.tv_file_size);
        circleText = (TextView) view.findViewById(R.id.tv_circle);
        tailProgressBar = (RoundProgressBar) view.findViewById(R.id.pb_songs_adapter_tail_load);
    }

    public RelativeLayout getHeadLayout() {
        return headLayout;
    }

    public ImageView getTailImage() {
        return tailImage;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getSingerNameText() {
        return singerNameText;
    }

    public TextView getLoadStateText() {
        return loadStateText;
    }

    public TextView getLoadSizeText() {
        return loadSizeText;
    }

    public TextView getFileSizeText() {
        return fileSizeText;
    }

    public TextView getCircleText() {
        return circleText;
    }

    public RoundProgressBar getTailProgressBar() {
        return tailProgressBar;
    }

    public ImageView getLuyinImage() {
        return luyinImage;
    }

    // 发送 what=0 的消息，arg1 为条目位置，obj 为本条目
    public void sendUpdate() {
        // Here arg1 carries the list position, not a layout id as in BaseViewAction messages;
        // context.handler must already be set.
        Message mss = new Message();
        mss.what = 0;
        mss.arg1 = position;
        mss.obj = this;
        context.sendMessage(mss);
    }

    public void showComplete() {
        // Always applies the finished layout, whatever the flag held, hiding the bottom bar and
        // the progress ring.
        complete = true;
        bottomLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        tailProgressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        // Only the first call after showComplete swaps the layouts; later calls return at once
        // until showComplete runs again.
        if (complete) {
            complete = false;
            bottomLayout.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.GONE);
            tailProgressBar.setVisibility(View.VISIBLE);
        }
    }

}
