package com.vv51.mvbox.society;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "typed/limit" counter under the input box in step with the text.
 */
class SendInfoTextWatcher
  implements TextWatcher
{
  final SendInfoPresenter presenter;

  SendInfoTextWatcher(SendInfoPresenter paramSendInfoPresenter)
  {
    this.presenter = paramSendInfoPresenter;
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    this.presenter.sendInfoViews.getHintText().setText(paramEditable.length() + "/" + this.presenter.maxInputLength);
  }
}
