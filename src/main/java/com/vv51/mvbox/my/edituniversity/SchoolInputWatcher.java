/*
 * Turns every edit of the school input into presenter messages: non-empty text requests a search,
 * and empty text disables save and clears the result list.
 */
package com.vv51.mvbox.my.edituniversity;

import android.text.Editable;
import android.text.TextWatcher;

class SchoolInputWatcher implements TextWatcher {

    final EditUniversityPresenter presenter;

    SchoolInputWatcher(EditUniversityPresenter parent){
        presenter = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.mInput = s.toString();
        presenter.log.info("afterTextChanged --> " + presenter.mInput);
        presenter.log.info("afterTextChanged  m_bCanGetSchools --> " + presenter.m_bCanGetSchools);
        if (s.length() == 0) {
            presenter.postMessage(6005, false);
            if (presenter.m_bCanGetSchools) {
                presenter.m_bCanGetSchools = false;
                presenter.requestCompleted = false;
                presenter.updateSchools(null);
                presenter.showNoSchoolsMesageView(false, false);
            }
        } else {
            // Example: typing "a" into an empty field posts 6000 with "a" and 6005 false, then
            // sets m_bCanGetSchools. Typing "b" next posts only 6000 with "ab", so save stays
            // disabled until a list item is picked.
            presenter.postMessage(6000, presenter.mInput);
            if (!presenter.m_bCanGetSchools) {
                presenter.postMessage(6005, false);
            }
            presenter.m_bCanGetSchools = true;
        }
    }
}
