/*
 * Opens LinkmanSearchActivity, passing the activity and 1, when the view with id
 * et_social_linkman_search is clicked; a click on any other view does nothing.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import net.m618070.k70e43.R;

class GroupAttentionClickListener implements android.view.View.OnClickListener
    {

        final GroupAttentionActivity activity;

        GroupAttentionClickListener(GroupAttentionActivity activity){
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view){
            switch (view.getId()){
                case R.id.et_social_linkman_search:
                   LinkmanSearchActivity.start(activity, 1);

                    break;

                default:
                    break;
            }
        }
    }
