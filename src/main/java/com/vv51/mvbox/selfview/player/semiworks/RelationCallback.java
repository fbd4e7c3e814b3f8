/*
 * Forwards the outcome of a relation query to the presenter's handler as message 0: an error
 * becomes RelationType.ERROR, and a result sends the returned relation with the source and target
 * ids dropped, so the handler's thread applies it.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.util.relation.RelationListener;
import com.vv51.mvbox.util.relation.RelationType;

class RelationCallback implements RelationListener {

    final SemiWorksPresenter owner;

    RelationCallback(SemiWorksPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int reason) {
        owner.handler.sendMessage(owner.handler.obtainMessage(0, RelationType.ERROR));
    }

    @Override
    public void onResult(RelationType relation, String sourceId, String targetId) {
        owner.handler.sendMessage(owner.handler.obtainMessage(0, relation));
    }
}
