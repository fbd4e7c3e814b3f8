/*
 * Holds the views of one blacklist row, looked up once from the row's layout, so that a list
 * adapter can reach the nickname, gender, avatar and operate views through getters without
 * searching the view tree again.
 */
package com.vv51.mvbox.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.m618070.k70e43.R;

public class BlacklistItemViewHolder {

    private RelativeLayout itemLayout; // 列表中一项
    private TextView nicknameView; // 用户昵称
    private LinearLayout playTimesLayout; // 播放次数布局
    private ImageView genderView; // 性别图标
    private ImageView headIconView; // 用户头像图标
    private ImageView operateView; // 操作按钮

    public TextView getNicknameView() {
        return nicknameView;
    }

    /**
     * Must run before any getter is used, because until then each getter returns null.
     * findViewById returns null for an id that is not in the given view, and each cast assumes the
     * layout declares that id with the matching view type.
     */
    public void bindViews(View view) {
        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_blacklist_item);
        playTimesLayout = (LinearLayout) view.findViewById(R.id.ll_find_resinger_play_times);
        nicknameView = (TextView) view.findViewById(R.id.tv_blacklist_user_nickname);
        genderView = (ImageView) view.findViewById(R.id.iv_blacklist_gender);
        headIconView = (ImageView) view.findViewById(R.id.iv_blacklist_user_headicon);
        operateView = (ImageView) view.findViewById(R.id.btn_blacklist_operate);
    }

    public ImageView getGenderView() {
        return genderView;
    }

    public ImageView getHeadIconView() {
        return headIconView;
    }

    public ImageView getOperateView() {
        return operateView;
    }
}
