/*
 * Routes taps on the compose screen's views to the presenter. The tapped view's id decides what
 * happens: it sends a numeric command, posts a share message with an icon's selection state,
 * clears focus, or swaps the smile icon's drawable using the presenter's shareState.
 */
package com.vv51.mvbox.society;

import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class SendInfoClickListener
  implements View.OnClickListener
{
  /**
   * onShow registers this one instance on several views, so the view id alone picks the branch.
   */
  final SendInfoPresenter presenter;

  SendInfoClickListener(SendInfoPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onClick(View view)
  {
    this.presenter.logger.log("onClick");
    switch (view.getId())
    {
    case R.id.et_send_info:
      this.presenter.sendCommand(208);
      // Redraws the smile icon from the current index without advancing it, unlike a tap on the
      // icon itself.
      ViewDrawableHelper.setImageDrawable(this.presenter.activity, this.presenter.sendInfoViews.getSmileIcon(), this.presenter.shareState.getSelectedIndex());
      break;
    case R.id.iv_send_info_input:
      this.presenter.sendCommand(205);
      // next() both advances the shared state and supplies the drawable, so each tap on the icon
      // moves one step.
      ViewDrawableHelper.setImageDrawable(this.presenter.activity, this.presenter.sendInfoViews.getSmileIcon(), this.presenter.shareState.next());
      break;
    case R.id.iv_send_share_qqwb:
      // A set selection is cleared first, then whatever state the icon has afterwards is posted
      // under 1204.
      if (this.presenter.sendInfoViews.getQqWbShareIcon().isSelected())
        this.presenter.sendInfoViews.getQqWbShareIcon().setSelected(false);
      this.presenter.postMessage(1204, Boolean.valueOf(this.presenter.sendInfoViews.getQqWbShareIcon().isSelected()));
      break;
    case R.id.iv_send_share_renn:
      this.presenter.logger.log("onClick iv_send_share_renn");
      // Posts the icon's selection as it stands; this listener doesn't change it, while
      // setSelectShare in the presenter sets it on message 1211.
      this.presenter.postMessage(1203, Boolean.valueOf(this.presenter.sendInfoViews.getRennShareIcon().isSelected()));
      break;
    case R.id.iv_send_share_sina:
      this.presenter.logger.log("onClick iv_send_share_sina");
      this.presenter.postMessage(1202, Boolean.valueOf(this.presenter.sendInfoViews.getSinaShareIcon().isSelected()));
      break;
    case R.id.rl_select_contracts_to_sing:
      // Command 1024 is sent only when isFastClick returns false; the background-picture row below
      // is guarded the same way.
      if (!ViewUtils.isFastClick())
        this.presenter.sendCommand(1024);
      break;
    case R.id.rl_send_info:
      // If the edit box held focus, this fires SendInfoFocusListener with hasFocus false.
      this.presenter.sendInfoViews.getContentEdit().clearFocus();
      break;
    case R.id.rl_send_select_background_pic:
      if (!ViewUtils.isFastClick())
        this.presenter.sendCommand(1216);
      break;
    default:
      break;
    }
  }
}
