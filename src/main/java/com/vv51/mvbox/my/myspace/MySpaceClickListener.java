/*
 * Routes clicks from the header views wired in MySpaceFragment.setUpListeners to the fragment's
 * actions. The head icon either enlarges the image or opens the head-icon picker, depending on
 * canEditHeadIcon. The counters open the fans and follows lists, the auth views open an info
 * dialog, and the level icon opens a web page. All state it reads, such as userInfo and
 * spaceUserId, lives on the fragment.
 */
package com.vv51.mvbox.my.myspace;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.analytics.PairConstants;
import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.analytics.ZoneTag;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class MySpaceClickListener implements View.OnClickListener {
    final MySpaceFragment fragment;

    MySpaceClickListener(final MySpaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.riv_my_space_headicon:
                // When the head icon can't be edited, a tap only enlarges it; otherwise it starts
                // the picker with true, marking the pick as a head-icon change.
                if (!fragment.canEditHeadIcon) {
                    fragment.showBigHeadImage();
                } else {
                    fragment.behaviorTracker.logExtra(ZoneTag.getValue(), StatEvent.HEAD_ICON_CLICK, PairConstants.typeTwo);
                    fragment.showPhotoSelect(true, fragment.activity);
                }
                break;
            case R.id.tv_top_head_fans_num:
                fragment.openFansList();
                break;
            case R.id.tv_top_head_attention_num:
                fragment.openAttentionList();
                break;
            case R.id.tv_top_head_auth_info:
            case R.id.tv_top_head_auth_icon:

                // Clicks on these dialog views reach AuthInfoDialogListener, and each of them
                // closes the dialog.
                int[] ids = {R.id.txt_title, R.id.tv_authinfo, R.id.dialog_content, R.id.rl_close};
                View view = View.inflate(fragment.getActivity(), R.layout.dialog_authinfomation, null);
                TextView titleView = (TextView)view.findViewById(R.id.txt_title);
                // Relies on userInfo, which stays null until handleMessage receives it from the
                // presenter.
                titleView.setText(fragment.userInfo.getNickName());
                titleView.setVisibility(View.VISIBLE);
                TextView txtInfoView = (TextView)view.findViewById(R.id.tv_authinfo);
                txtInfoView.setText(fragment.userInfo.getStats().getAuthInfo());
                txtInfoView.setVisibility(View.VISIBLE);
                TextView txtInfoTip = (TextView)view.findViewById(R.id.dialog_content);
                txtInfoTip.setText(fragment.activity.getString(R.string.how_to_auth));
                txtInfoTip.setVisibility(View.VISIBLE);

                // The view and its clickable ids are handed to DialogActivity before the activity
                // is started.
                DialogActivity.setDismissOnOutsideTouch(true);
                DialogActivity.showWithView(view, ids, new AuthInfoDialogListener(this));
                Intent intent = new Intent(fragment.getActivity(), DialogActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.iv_user_level_info:
                fragment.behaviorTracker.log(ZoneTag.getValue(),StatEvent.USER_LEVEL_CLICK);

                // The page address is the level URL from ConfigSource with spaceUserId appended
                // directly, with no separator between them.
                DialogParams dialogParams = new DialogParams(fragment.activity, fragment.getString(R.string.user_level), String.format("%s%s", fragment.accountService.getUserLevelUrl(), fragment.spaceUserId), 0);
                Navigator.openWebPage(dialogParams);
                break;
            default:
                // Remaining ids, such as the root view, open the picker for a non-head-icon photo,
                // and only when editing is allowed.
                if (!fragment.canEditHeadIcon) {
                    return;
                }
                fragment.showPhotoSelect(false, fragment.activity);
                break;
        }
    }
}
