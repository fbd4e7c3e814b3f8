/*
 * Runs on the presenter handler's thread. Message 0 stores its RelationType in the presenter's
 * shared relation field, which refreshUserInfo later reads to choose its action, and shows that
 * relation through the listener; other codes are ignored.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.util.relation.RelationType;

class RelationMessageHandler implements Handler.Callback {

    final SemiWorksPresenter owner;

    RelationMessageHandler(SemiWorksPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.relation = (RelationType) msg.obj;
                owner.listener.showRelation(owner.relation);
                break;
            default:
                break;
        }
        return false;
    }
}
