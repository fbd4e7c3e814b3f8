/*
 * Forwards each focus change of the content edit box to the presenter as message 204, carrying the
 * new focus state as a Boolean.
 */
package com.vv51.mvbox.society;

import android.view.View;

class SendInfoFocusListener
  implements View.OnFocusChangeListener
{
  final SendInfoPresenter presenter;

  SendInfoFocusListener(SendInfoPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    this.presenter.logger.log("edit text hasFocus " + hasFocus);
    this.presenter.postMessage(204, Boolean.valueOf(hasFocus));
  }
}
