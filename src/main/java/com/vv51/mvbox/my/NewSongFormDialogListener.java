/*
 * Handles clicks in a dialog for naming a song form. Cancel closes the activity, and the clear
 * button empties the title field. Confirm checks the title and reports each outcome to the shared
 * SongFormController by dispatching a handler message, with a numeric code, under the
 * activity_favour_list layout id. The activity closes on cancel and on a successful confirm; every
 * other confirm outcome leaves it open.
 */
package com.vv51.mvbox.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class NewSongFormDialogListener implements ViewActivityListener
{

    /**
     * Supplies the handler, repositories and logger used on confirm; set once by the constructor.
     */
    final SongFormController controller;

    NewSongFormDialogListener(SongFormController ctrl)
    {
        controller = ctrl;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity)
    {
        switch (v.getId())
        {
            case R.id.cancel:
                activity.finish();
                break;
            case R.id.confirm:
                EditText et = (EditText) activity.findViewById(R.id.et_title);
                // String.valueOf turns the field's text into a String; an empty field gives "",
                // which sends code 7.
                String formName = String.valueOf(et.getText());
                if (!TextUtils.isEmpty(String.valueOf(et.getText())))
                {
                    // Titles over ten characters send code 8: an 11-character title is rejected,
                    // while exactly ten passes.
                    if (formName.length() > 10)
                    {
                        this.controller
                            .dispatchMessage(R.layout.activity_favour_list, this.controller.handler.obtainMessage(8));
                    }
                    else
                    {
                        // Code 11 is sent when songRepository.hasSong reports the title; otherwise
                        // the songFormRepository call chooses between codes 9 and 10.
                        if (!this.controller.songRepository.hasSong(formName))
                        {
                            if (this.controller.songFormRepository.removeUserSong(formName))
                            {
                                this.controller.logger.debug("addSongForm");
                                this.controller
                                    .dispatchMessage(R.layout.activity_favour_list, this.controller.handler.obtainMessage(9));
                                // Finishes only after the code 9 message has been dispatched.
                                activity.finish();
                            }
                            else
                            {
                                this.controller
                                    .dispatchMessage(R.layout.activity_favour_list, this.controller.handler.obtainMessage(10));
                            }

                        }
                        else
                        {
                            this.controller
                                .dispatchMessage(R.layout.activity_favour_list, this.controller.handler.obtainMessage(11));
                        }
                    }
                }
                else
                {
                    this.controller
                        .dispatchMessage(R.layout.activity_favour_list, this.controller.handler.obtainMessage(7));
                }
                break;
            case R.id.iv_search_clear_edit:
                ((TextView) activity.findViewById(R.id.et_title)).setText("");
                break;
        }

    }
}
