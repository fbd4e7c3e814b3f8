/*
 * Keeps the seven views of one chat session row, so the adapter finds them once through bindViews
 * and later reaches them by getter. Several ids, such as the photo, nickname and point ones, are
 * the same ones GreetViewHolder binds.
 */
package com.vv51.mvbox.society.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

/**
 * Cached views of one chat session row on the messages page.
 */
public class SocialChatViewHolder {
    private ImageView photo;
    private ImageView authSign;
    private TextView nickname;
    private TextView lastContent;
    private TextView time;
    private TextView point;
    /**
     * Bound to iv_social_chat_send, a view GreetViewHolder does not have.
     */
    private ImageView send;

    /**
     * Run this before any getter; until then every getter returns null.
     */
    public void bindViews(View view) {
        photo = (ImageView) view.findViewById(R.id.iv_social_chat_photo);
        authSign = (ImageView) view.findViewById(R.id.iv_authenticated_sign);
        nickname = (TextView) view.findViewById(R.id.tv_social_chat_nickname);
        lastContent = (TextView) view.findViewById(R.id.tv_social_chat_lastcontent);
        time = (TextView) view.findViewById(R.id.tv_social_chat_time);
        point = (TextView) view.findViewById(R.id.tv_social_chat_point);
        send = (ImageView) view.findViewById(R.id.iv_social_chat_send);
    }

    public ImageView getPhoto() {
        return photo;
    }

    public ImageView getAuthSign() {
        return authSign;
    }

    public TextView getNickname() {
        return nickname;
    }

    public TextView getLastContent() {
        return lastContent;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getPoint() {
        return point;
    }

    public ImageView getSend() {
        return send;
    }
}
