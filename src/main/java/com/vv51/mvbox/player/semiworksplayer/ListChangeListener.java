/*
 * Redraws the participant list after each load of the presenter's ParticipationSource, success or
 * failure, using whatever participants the source holds; totalCount is ignored.
 */
package com.vv51.mvbox.player.semiworksplayer;

class ListChangeListener implements ParticipationCallback {
    final SemiworksPlayerPresenter presenter;

    ListChangeListener(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(int totalCount) {
        this.presenter.view.showParticipants(this.presenter.listSource.getParticipants());
    }

    @Override
    public void onLoadFailed(int totalCount) {
        this.presenter.view.showParticipants(this.presenter.listSource.getParticipants());
    }
}
