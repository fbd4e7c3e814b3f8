/*
 * Copies each new contact selection into the controller's selectedContracts list and asks the
 * controller to redraw the selection.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;

import java.util.ArrayList;
import java.util.List;

//选择联系人的回调函数Handler
class ContactListCallback implements ContractsSelectedListener {

	final SendInfoController owner;
	
	ContactListCallback(SendInfoController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onContractsChanged(List<SpaceUser> contracts) {
		if (owner.selectedContracts == null) {
			owner.selectedContracts = new ArrayList<SpaceUser>();
		}

		// The list is created on the first call, and clearing it before addAll makes it hold
		// exactly the latest selection instead of adding to it.
		owner.selectedContracts.clear();
		owner.selectedContracts.addAll(contracts);
		owner.refreshSelectedContracts();
		
	}

}
