/*
 * Handles the buttons of the dialog that showUploadFailedDialog builds. Confirming dismisses it
 * and drops the presenter's reference, so the shared dialog field stays null until another dialog
 * is built.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class SendInfoDialogListener
  implements DialogActionCallback
{
  final SendInfoPresenter presenter;

  SendInfoDialogListener(SendInfoPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onCancel(DialogActivity dialogActivity)
  {
  }

  @Override
  public void onConfirm(DialogActivity dialogActivity)
  {
    // The null check lets a confirm arrive after the field was already cleared.
    if (this.presenter.dialog != null)
      this.presenter.dialog.dismiss();
    this.presenter.dialog = null;
  }
}
