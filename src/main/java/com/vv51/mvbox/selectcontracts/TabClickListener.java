/*
 * Handles taps on the three tab labels by switching the pager to page 0 (friends), 1 (attention)
 * or 2 (fans). A tap on confirm hands the model's selected users to the activity's pending
 * callback, then finishes the activity.
 */
package com.vv51.mvbox.selectcontracts;

import android.view.View;

import net.m618070.k70e43.R;

class TabClickListener implements View.OnClickListener {
	final SelectContractsView owner;

	TabClickListener(SelectContractsView selectContractsView) {
		this.owner = selectContractsView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_friend:
			owner.pager.setCurrentItem(0);
			break;
		case R.id.tv_select_attention:
			owner.pager.setCurrentItem(1);
			break;
		case R.id.tv_select_fans:
			owner.pager.setCurrentItem(2);
			break;
		case R.id.tv_sure_select_contracts:
			owner.activity.getPendingCallback().onContractsChanged(owner.activity.getContractAdapter().getSelectedContracts());
			owner.activity.finish();
			break;
		}
	}
}
