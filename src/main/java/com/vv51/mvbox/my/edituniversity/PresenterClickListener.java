/*
 * Handles taps on the save button and on the clear-input icon of the edit-school form, reading and
 * updating the presenter's shared state.
 */
package com.vv51.mvbox.my.edituniversity;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class PresenterClickListener implements View.OnClickListener {

    final EditUniversityPresenter presenter;

    PresenterClickListener(EditUniversityPresenter parent){
        presenter = parent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_save:
                if (presenter.m_bSaveEnabled) {
                    // Disabled before the request so repeated taps cannot send it twice. The
                    // outcome arrives through SchoolSelectCallback as 6001, which closes the
                    // screen.
                    presenter.mSaveBtn.setEnabled(false);
                    if (presenter.selectedSchool != null) {
                        presenter.myInfoManager.editSchoolId(presenter.accountInfo.getVvNum(), presenter.selectedSchool);
                    } else {
                        presenter.postMessage(6001, false);
                    }
                } else {
                    ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.please_select_school_first), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.my_edit_nickname_delete_icon:
                    // setText fires the watcher too, but the watcher resets search state only when
                    // m_bCanGetSchools is true, so the reset is repeated here unconditionally.
                    presenter.mSchoolInputView.setText("");
                    presenter.requestCompleted = false;
                    presenter.updateSchools(null);
                    presenter.showNoSchoolsMesageView(false, false);
                break;
            default:
                break;
        }
    }

}
