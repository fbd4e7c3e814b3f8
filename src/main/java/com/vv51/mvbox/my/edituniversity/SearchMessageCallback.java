/*
 * Central router for the search handler's messages: it starts searches, re-tags network results
 * and forwards each code to the screens, which are addressed by layout id. Nothing is routed until
 * the handler has a dispatcher.
 */
package com.vv51.mvbox.my.edituniversity;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class SearchMessageCallback implements Handler.Callback {

    final SchoolSearchHandler presenter;

    SearchMessageCallback(SchoolSearchHandler parent) {
        presenter = parent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Views are addressed by their layout id
        final int BackToUserInfo = R.layout.activity_perfect_information;
        final int ModifyUserInfo = R.layout.activity_my_edit_university;

            if (presenter.dispatcher == null) return false;

            switch (msg.what) {
                // Raw results become 6000, with arg1 set to the edit screen's layout id, before
                // routing.
                case 0:
                    Message message = presenter.handler.obtainMessage(6000, ModifyUserInfo,0, msg.obj);
                     presenter.routeMessage(message);
                break;
                // Here 6000 carries the query text, not a result list.
                case 6000:
                    presenter.search((String) msg.obj);
                break;
                case 6001:
                    presenter.dispatchMessage(BackToUserInfo, msg);
                    presenter.dispatchMessage(ModifyUserInfo, msg);
                break;
                case 6002:
                    presenter.dispatchCommand(ModifyUserInfo, 6002);
                break;
                case 6003:
                    presenter.dispatchCommand(BackToUserInfo, msg.what);
                break;
                // Selection and save-enable updates go to both the perfect-information screen and
                // the edit screen.
                case 6004:
                case 6005:
                    presenter.dispatchMessage(BackToUserInfo, msg);
                    presenter.dispatchMessage(ModifyUserInfo, msg);
                break;
                case 6006:
                    presenter.dispatchMessage(ModifyUserInfo, msg);
                break;
                default:break;
            }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
