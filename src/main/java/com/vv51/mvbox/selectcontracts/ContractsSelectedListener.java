package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

/**
 * Receives the final list of members once the selection is confirmed.
 */
public interface ContractsSelectedListener {

    /**
     * Called when the contact selection is confirmed.
     *
     * @param members Members.
     */
    void onContractsChanged(List<SpaceUser> members);
}
