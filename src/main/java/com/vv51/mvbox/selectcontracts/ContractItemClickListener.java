/*
 * Removes a tapped member from the shared selection model, using the clicked position to find the
 * user id in the owner's selected-member list.
 */
package com.vv51.mvbox.selectcontracts;

import android.view.View;
import android.widget.AdapterView;

class ContractItemClickListener implements AdapterView.OnItemClickListener {
	final SelectContractsView owner;

	ContractItemClickListener(SelectContractsView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.activity.getContractAdapter().removeContract(owner.selectedMembers.get(position).getUserId());
	}
}
