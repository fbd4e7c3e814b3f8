/*
 * Sets up the title edit dialog once its activity exists. It styles three views, limits input
 * through setCheckInputLength(12), and in editing mode fills in the given title; otherwise it
 * shows the title as a hint.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 标题编辑框
 */
class TitleEditDialog extends ActivityAction
{
    final RecordNameDialogHelper owner;
    private boolean editing;
    private String title;


    public TitleEditDialog(RecordNameDialogHelper owner, boolean editing, String title)
    {
        this.owner = owner;
        this.editing = editing;
        this.title = title;
    }


    /**
     * The no-argument execute does nothing; setup needs the activity.
     */
    @Override
    public void execute()
    {

    }

    @Override
    public void execute(BaseFragmentActivity activity)
    {
        ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id
                .rl_edit_cantata_dialog_content), R.drawable.dialog_background);

        ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id
                .et_title), R.drawable.ed_bg);

        ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id
                .ll_btn), R.drawable.btn_bg);

        ExpressionEditText editText = (ExpressionEditText) activity.findViewById(R.id.et_title);
        editText.setCheckInputLength(12);
        // Editing puts the title in the field, clears the hint and moves the cursor to the end, so
        // a 5-character title leaves the cursor at 5.
        if (editing)
        {
            editText.setText(title);
            editText.setHint("");
            editText.setSelection(editText.getText().toString().length());
        }
        else
        {
            editText.setHint(title);
        }
    }
}
