/*
 * A tap on the profile header calls the presenter's showWorksLoading with false, but only while
 * the fragment's canEdit flag is set. Otherwise the tap does nothing.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

class HeadDataClickListener
    implements android.view.View.OnClickListener
{

    final PersonalDataFragment fragment;

    HeadDataClickListener(PersonalDataFragment personaldatafragment)
    {
        fragment = personaldatafragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.canEdit)
            fragment.presenter.showWorksLoading(false);
    }
}
