/*
 * Keeps the child views of one chat row, found once by bindViews, plus the row's list position, so
 * callers can reach them without repeated findViewById calls.
 */
package com.vv51.mvbox.society.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.m618070.k70e43.R;

public class MessageViewHolder {
    private TextView timeText;
    /**
     * 认证icon
     */
    private ImageView authSignIcon;

    private FrameLayout contentLayout;
    private ImageView  headIcon;
    private ImageView sendErrorIcon;
    private ProgressBar sendingProgress;
    /**
     * Stays -1 until setPosition is called, marking a holder not yet tied to a row.
     */
    private int position = -1;

    public ImageView getAuthSignIcon() {
        return authSignIcon;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Must run before any getter or they return null; an id missing from the row layout leaves
     * that field null.
     */
    public void bindViews(View view) {
        this.authSignIcon = (ImageView) view.findViewById(R.id.iv_authenticated_sign);
        this.timeText = (TextView) view.findViewById(R.id.tv_chat_message_time);
        this.headIcon = (ImageView) view.findViewById(R.id.iv_my_chat_message_headicon);
        this.sendErrorIcon = (ImageView) view.findViewById(R.id.iv_social_chat_send_error);
        this.sendingProgress = (ProgressBar) view.findViewById(R.id.pb_social_chat_sending);
        this.contentLayout = (FrameLayout) view.findViewById(R.id.fl_chat_content);
    }

    public final int getPosition() {
        return position;
    }

    public final TextView getTimeText() {
        return timeText;
    }

    public final FrameLayout getContentLayout() {
        return contentLayout;
    }

    public final ImageView getHeadIcon() {
        return headIcon;
    }

    public final ImageView getSendErrorIcon() {
        return sendErrorIcon;
    }

    public final ProgressBar getSendingProgress() {
        return sendingProgress;
    }

    /**
     * Returns the same frame as getContentLayout.
     */
    public FrameLayout getChatContent() {
        return contentLayout;
    }
}
