package com.vv51.mvbox.society;

import android.view.View;

/**
 * Posts every focus change of the input box with message 204.
 */
class SendInfoFocusListener
  implements View.OnFocusChangeListener
{
  final SendInfoPresenter presenter;

  SendInfoFocusListener(SendInfoPresenter paramSendInfoPresenter)
  {
    this.presenter = paramSendInfoPresenter;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    this.presenter.logger.log("edit text hasFocus " + paramBoolean);
    this.presenter.postMessage(204, Boolean.valueOf(paramBoolean));
  }
}
