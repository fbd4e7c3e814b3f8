/*
 * Handles clicks on the profile-completion screen and drops any click for which
 * ViewUtils.isFastClickWithin(500L) is true. The complete button saves the profile behind a
 * loading overlay only while the activity's enabled flag is set; otherwise it asks for a school
 * first. The birthday and location rows open their pickers for results 1100 and 1500. The school
 * row adds the school fragment into fl_perfect_information and posts message 6006 with the current
 * school text.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vv51.mvbox.my.LocationActivity;
import com.vv51.mvbox.my.SetBirthdayActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RegisterInfoClickListener implements View.OnClickListener {
    final RegisterPerfectInformationActivity activity;

    RegisterInfoClickListener(RegisterPerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(500L)) {
            switch (v.getId()) {
                case R.id.login_complete:
                    // RegisterPerfectInfoCallback sets enabled on messages 6004 and 6005, and it
                    // hides the overlay shown here when the save result arrives as message 6001.
                    if (activity.enabled) {
                        activity.showLoading(true, (ViewGroup) activity.getWindow().getDecorView());
                        activity.saveProfile();
                    } else {
                        ToastUtils.showToast(activity, activity.getString(R.string.please_select_school_first), Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.rl_my_birthday:
                    Intent intent = new Intent(activity, SetBirthdayActivity.class);
                    // The picker is always seeded with the fixed date "1994-1-1".
                    intent.putExtra("birthday", "1994-1-1");
                    activity.startActivityForResult(intent, 1100);
                    break;
                case R.id.rl_my_location:
                    Intent locationIntent = new Intent(activity, LocationActivity.class);
                    activity.startActivityForResult(locationIntent, 1500);
                    break;
                case R.id.rl_my_school:
                    // The transaction is committed without being added to the back stack.
                    FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
                    transaction.add(R.id.fl_perfect_information, activity.schoolFragment);
                    transaction.commit();
                    activity.findViewById(R.id.start_school_search).setVisibility(View.VISIBLE); // the list's search box shows with it
                    activity.responseListener.postMessage(6006,
                            activity.schoolText.getText());
                    break;
            }
        }
    }
}
