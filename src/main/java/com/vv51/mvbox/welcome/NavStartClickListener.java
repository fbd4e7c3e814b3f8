/*
 * Start button handler on the last welcome page: it opens MainActivity unless the activity was
 * launched from settings, in which case it just finishes the welcome activity.
 */
package com.vv51.mvbox.welcome;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.MainActivity;

class NavStartClickListener implements View.OnClickListener {

    final WelcomeNavActivity activity;

    NavStartClickListener(WelcomeNavActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.openMainOnStart) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }else{
            activity.finish();
        }
    }

}
