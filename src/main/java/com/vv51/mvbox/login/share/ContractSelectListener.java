/*
 * Passes the contacts chosen in the picker to the owning ChatShareController, ignoring a null or
 * empty selection. From here, shareToContacts only receives at least one user.
 */
package com.vv51.mvbox.login.share;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;

import java.util.List;

class ContractSelectListener implements ContractsSelectedListener {

    final ChatShareController owner;

    ContractSelectListener(ChatShareController controller) {
        owner = controller;
    }

    @Override
    public void onContractsChanged(List<SpaceUser> list) {
        if(list != null && list.size() != 0)
            owner.shareToContacts(list);
    }
}
