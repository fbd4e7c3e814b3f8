/*
 * Maps the status page's links to commands: the bind link sends 102 and the modify link sends 103.
 * Clicks from any other view are ignored.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.view.View;

import net.m618070.k70e43.R;

class BindStatusClickListener implements View.OnClickListener {
    final BindSecurityStatusPage page;

    BindStatusClickListener(BindSecurityStatusPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goto_bind_security_phone:
                page.sendCommand(102);
                break;
            case R.id.tv_goto_modify_bind_security_phone:
                page.sendCommand(103);
                break;
            default:
                break;
        }
    }
}
