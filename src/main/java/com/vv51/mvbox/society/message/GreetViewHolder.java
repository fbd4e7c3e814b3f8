/*
 * Holds the views of one greeting list row. An adapter calls bindViews once to look them up and
 * then reads them through the getters. Each getter returns whatever bindViews found, so it returns
 * null before bindViews runs or when the row has no view with that id.
 */
package com.vv51.mvbox.society.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

/**
 * Cached views of one greeting row: sender, gender and age badge, last words and time.
 */
public class GreetViewHolder {
    private ImageView photo;
    private ImageView authSign;
    private TextView name;
    private TextView lastContent;
    private TextView time;
    /**
     * Bound to tv_social_chat_point, the same id SocialChatViewHolder uses for its point view.
     */
    private TextView point;
    private View genderLayout;
    private ImageView genderIcon;
    /**
     * Bound to tv_social_age; getGender returns this view.
     */
    private TextView gender;

    /**
     * Call once for each newly inflated row, before using any getter; the holder does not keep the
     * row view itself.
     */
    public void bindViews(View view) {
        photo = (ImageView) view.findViewById(R.id.iv_social_chat_photo);
        authSign = (ImageView) view.findViewById(R.id.iv_authenticated_sign);
        name = (TextView) view.findViewById(R.id.tv_social_chat_nickname);
        lastContent = (TextView) view.findViewById(R.id.tv_social_chat_lastcontent);
        time = (TextView) view.findViewById(R.id.tv_social_chat_time);
        point = (TextView) view.findViewById(R.id.tv_social_chat_point);
        genderLayout = view.findViewById(R.id.ll_social_gender);
        genderIcon = (ImageView) view.findViewById(R.id.iv_social_gender);
        gender = (TextView) view.findViewById(R.id.tv_social_age);
    }

    public ImageView getPhoto() {
        return photo;
    }

    public ImageView getAuthSign() {
        return authSign;
    }

    public TextView getName() {
        return name;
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

    public View getGenderLayout() {
        return genderLayout;
    }

    public ImageView getGenderIcon() {
        return genderIcon;
    }

    public TextView getGender() {
        return gender;
    }
}
