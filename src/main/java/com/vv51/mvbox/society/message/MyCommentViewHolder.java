/*
 * Caches the views of one comment list row: an adapter calls bindViews on a freshly inflated row,
 * then reads each view through its getter. Each getter returns the field as bindViews left it,
 * which is null before that call or if the row has no view with that id.
 */
package com.vv51.mvbox.society.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

/**
 * Cached views of one comment row: commenter, the comment, the commented text and the reply button.
 */
public class MyCommentViewHolder {
    private ImageView photo;
    private ImageView authSign;
    private TextView name;
    private TextView msg;
    private TextView content;
    /**
     * Unlike GreetViewHolder, gender here is an ImageView, bound to iv_my_comment_gender.
     */
    private ImageView gender;
    private TextView time;
    /**
     * Bound to iv_my_comment_huifu; getHuifu hands it to the adapter.
     */
    private ImageView huifu;
    private View nicknameAdd;

    /**
     * Must be called before any getter; it looks up every view again each time it runs.
     */
    public void bindViews(View view) {
        photo = (ImageView) view.findViewById(R.id.iv_photo);
        authSign = (ImageView) view.findViewById(R.id.iv_authenticated_sign);
        name = (TextView) view.findViewById(R.id.tv_my_comment_name);
        msg = (TextView) view.findViewById(R.id.tv_my_comment_msg);
        content = (TextView) view.findViewById(R.id.tv_my_comment_content);
        gender = (ImageView) view.findViewById(R.id.iv_my_comment_gender);
        time = (TextView) view.findViewById(R.id.tv_my_comment_time);
        huifu = (ImageView) view.findViewById(R.id.iv_my_comment_huifu);
        nicknameAdd = view.findViewById(R.id.tv_my_comment_nickname_add);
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

    public TextView getMsg() {
        return msg;
    }

    public TextView getContent() {
        return content;
    }

    public ImageView getGender() {
        return gender;
    }

    public TextView getTime() {
        return time;
    }

    public ImageView getHuifu() {
        return huifu;
    }

    public View getNicknameAdd() {
        return nicknameAdd;
    }
}
