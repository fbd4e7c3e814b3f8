/*
 * Routes top-bar taps to SelectContractsPresenter. The back icon goes to handleBack, which may ask
 * about new picks before leaving. The confirm text goes straight to confirmSelection. Other views
 * are ignored.
 */
package com.vv51.mvbox.selectcontracts;

import android.view.View;

import net.m618070.k70e43.R;

class TopBarClickListener implements View.OnClickListener {
    final SelectContractsPresenter presenter;

    TopBarClickListener(SelectContractsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                presenter.handleBack();
                break;
            case R.id.tv_sure_select_contracts:
                presenter.confirmSelection();
                break;
            default:
                break;
        }
    }
}
