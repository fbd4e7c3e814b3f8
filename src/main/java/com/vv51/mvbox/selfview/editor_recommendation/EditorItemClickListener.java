/*
 * Opens the target of a tapped editor recommendation, using tags the group and single views set on
 * the row: title, URL and URL type. With no network it shows a failure toast instead.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import net.m618070.k70e43.R;

class EditorItemClickListener implements View.OnClickListener {
    final BaseEditorRecommendationView owner;

    EditorItemClickListener(BaseEditorRecommendationView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.networkChecker.isConnected()) {
            ToastUtils.showToast(owner.context, owner.context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        } else {
            String title = (String) view.getTag(R.id.tag_social_editor_title);
            String messageUrl = (String) view.getTag(R.id.tag_social_editor_url);
            // Unboxing fails if the urlType tag is missing, so every view using this listener must
            // set all three tags.
            int urlType = (Integer) view.getTag(R.id.tag_social_editor_urlType);

            // Type 1 opens the URL as a web page, type 2 treats it as a user id and joins that
            // room, and any other type does nothing.
            if (urlType == 1) {
                Navigator.openWebPage(new DialogParams(owner.context, title, messageUrl, 0));
            } else if (urlType == 2) {
                // Integer.valueOf throws NumberFormatException when the URL is not a decimal
                // number.
                int userId = Integer.valueOf(messageUrl).intValue();
                ShowMaster showMaster = ((BaseFragmentActivity) owner.context).getService(ShowMaster.class);
                showMaster.connectRoom((BaseFragmentActivity) owner.context, userId, "");
            }
        }
    }
}
