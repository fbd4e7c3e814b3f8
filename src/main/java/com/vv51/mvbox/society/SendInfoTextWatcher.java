/*
 * Rewrites the counter text after every edit from the editable's length and the presenter's
 * maxInputLength; the before and during callbacks do nothing.
 */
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

  SendInfoTextWatcher(SendInfoPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // Length counts chars: 12 typed with a limit of 140 shows 12/140, and the limit is read again
    // on each edit.
    this.presenter.sendInfoViews.getHintText().setText(editable.length() + "/" + this.presenter.maxInputLength);
  }
}
