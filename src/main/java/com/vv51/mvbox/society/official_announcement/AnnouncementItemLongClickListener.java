/*
 * On long press it records which announcement was pressed and builds a dialog view showing the
 * sender's nickname and a delete entry. It then launches the no-animation dialog activity, whose
 * taps go to DialogCallback.
 */
package com.vv51.mvbox.society.official_announcement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

class AnnouncementItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AnnouncementPresenterImpl presenter;

    AnnouncementItemLongClickListener(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int idx, long id) {
        // selectedPosition counts zero-based from the top while selectedItem counts back from the
        // end. For example, idx 1 gives position 0 and the last element. DialogCallback compares
        // this position with the unread count.
        presenter.selectedPosition = idx - 1;
        presenter.selectedItem = presenter.announcements.get(presenter.announcements.size() - idx);

        presenter.rootView = View.inflate(presenter.contextHolder.getContext(), R.layout.activity_chat_dialog, null);
        int[] textViewIds = new int[] { R.id.tv_chat_dialog_name, R.id.tv_chat_dialog_delete };
        presenter.rootView.findViewById(R.id.tv_chat_dialog_delete).setVisibility(View.VISIBLE);
        TextView textView = (TextView) presenter.rootView.findViewById(R.id.tv_chat_dialog_name);
        textView.setText(presenter.userInfo.getSenderNickName());
        // The dialog view, its clickable ids and the callback are registered statically before
        // start launches the dialog activity.
        NoAnimationDialogActivity.showWithView(presenter.rootView, textViewIds, presenter.dialogCallback);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);

        // A context that is not an Activity throws here; the failure is printed and the long click
        // is still reported as consumed.
        try {
            NoAnimationDialogActivity.start(presenter.contextHolder.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        presenter.statistics.logTimed(SocialTag.getValue(), 4, 12L);
        return true;
    }
}
