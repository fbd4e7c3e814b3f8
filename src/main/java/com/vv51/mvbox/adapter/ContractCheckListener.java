/*
 * Handles taps on one row's check box in the selectable contact list. Ticking adds that row's
 * SpaceUser to the owner adapter's shared ContractSelection while it still has room, and unticking
 * removes it by user id. The listener keeps the row position it was made with and reads the
 * owner's package-private fields at click time.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import net.m618070.k70e43.R;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

class ContractCheckListener implements View.OnClickListener
{
    final int position;
    final SelectableContractAdapter owner;
    ContractCheckListener(SelectableContractAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // The CheckBox has already toggled itself when onClick runs, so isChecked() is the new
        // state.
        if (cb.isChecked()) {
            // When the selection is full, the tick is undone so the box matches the selection; the
            // limit toast appears only when the selector's mode is 1.
            if (owner.selector.canAddMore()) {
                cb.setButtonDrawable(ViewDrawableHelper.getDrawable(owner.context, R.drawable.mine_edit_selected_new));
                owner.selector.addContract(owner.contracts.get(position));
                if (owner.selectionListener != null) {
                    // Only additions notify the listener; the removal branch below does not call
                    // it.
                    owner.selectionListener.onSelectionChanged();
                }
            }
            else {
                if (owner.selector.getMode() == 1) {
                    ToastUtils.showToast(owner.context, owner.context.getString(R.string.search_to_max_count), Toast.LENGTH_SHORT);
                }
                cb.setChecked(false);
                cb.setButtonDrawable(ViewDrawableHelper.getDrawable(owner.context, R.drawable.mine_edit_normal_new));
            }
        }
        else {
            cb.setButtonDrawable(ViewDrawableHelper.getDrawable(owner.context, R.drawable.mine_edit_normal_new));
            owner.selector.removeContract(owner.contracts.get(position).getUserId());
        }
    }
}
