/*
 * Applies a tapped search result: it enables save, fills the input with the school, empties and
 * hides the result list, and stops accepting further results.
 */
package com.vv51.mvbox.my.edituniversity;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {

    final EditUniversityPresenter presenter;

    SchoolItemClickListener(EditUniversityPresenter parent){
        presenter = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (presenter.m_bCanGetSchools) {
            presenter.postMessage(6005, true);
        }
        presenter.activity.hideKeyboard();
        presenter.setSelectedSchool(presenter.mSchools.get(position));
        presenter.requestCompleted = false;
        presenter.updateSchools(null);
        presenter.showNoSchoolsMesageView(false, false);
        // Cleared last, after setSelectedSchool's setText has run the watcher, so the search that
        // call triggers is ignored when it returns.
        presenter.m_bCanGetSchools = false;
    }

}
