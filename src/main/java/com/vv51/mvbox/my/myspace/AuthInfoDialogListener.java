/*
 * Handles clicks inside the authentication-info dialog that MySpaceClickListener opens. Every
 * handled id closes the dialog activity first. The tip text also opens a help web page, but only
 * when the network checker reports a connection; otherwise it shows a timeout toast. The
 * fragment's services and strings are reached through the parent click listener's fragment field.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class AuthInfoDialogListener implements ViewActivityListener {
    /**
     * Gives access to the owning MySpaceFragment, whose network checker and activity are used
     * below.
     */
    private final MySpaceClickListener parentListener;

    AuthInfoDialogListener(final MySpaceClickListener listener) {
        super();
        parentListener = listener;
    }

    @Override
    public void onViewClick(final View v, final BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.dialog_content:
                activity.finish();
                // The dialog is already finishing at this point, so the offline case only shows a
                // toast and skips opening the page.
                if(!parentListener.fragment.networkChecker.isConnected()){
                    ToastUtils.showToast(parentListener.fragment.activity, parentListener.fragment.activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                    return;
                }
                DialogParams dialogParams = new DialogParams(parentListener.fragment.getActivity(),
                                                                    parentListener.fragment.getString(R.string.how_to_auth_title),
                                                                    parentListener.fragment.getString(R.string.how_to_auth_url),
                                                                    0);
                Navigator.openWebPage(dialogParams);
                break;
            case R.id.rl_close:
                activity.finish();
                break;
            case R.id.txt_title:
                activity.finish();
                break;
            case R.id.tv_authinfo:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
