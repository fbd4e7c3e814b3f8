/*
 * Reacts to the choices of the menu held in rightTopDialog. Each choice clears rightTopDialog.
 * Singing skill and feedback set pageState 2 and open their dialogs, while cancel sets pageState
 * 3.
 */
package com.vv51.mvbox.player.record;

class RecordStateCallback implements RecordFeedbackCallback
{
    final RecordMvFragment owner;


    RecordStateCallback(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onSingingSkillSelected()
    {
        owner.rightTopDialog = null;
        owner.pageState = 2;
        owner.showIntoSingingDialog();
    }

    @Override
    public void onFeedbackSelected()
    {
        owner.rightTopDialog = null;
        owner.pageState = 2;
        owner.showFeedbackDialog();
    }

    @Override
    public void onCancelSelected()
    {
        owner.rightTopDialog = null;
        owner.pageState = 3;
    }
}
