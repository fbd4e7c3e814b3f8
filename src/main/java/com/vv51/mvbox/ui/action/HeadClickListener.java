/*
 * Turns clicks on title-bar views into command codes sent through a HeadViewAction.
 */
package com.vv51.mvbox.ui.action;

import android.view.View;

import net.m618070.k70e43.R;

class HeadClickListener implements View.OnClickListener {
  final HeadViewAction action;
  HeadClickListener(HeadViewAction action){
      this.action = action;
  }
  public void onClick(View view) {
      int id = view.getId();
      switch (id) {
      // Saving sends command 0 and disables the button until command 12 re-enables it.
      case R.id.btn_my_save:
          action.sendCommand(0);
          if (action.titleBar != null) {
              action.titleBar.setSaveEnabled(false);
          }
          break;
      case R.id.iv_chat_to_space:
          action.sendCommand(14);
          break;
      case R.id.iv_back:
          action.sendCommand(2);
          break;
      default:
          // 其余视图按所在槽位发送对应的命令码
          for (int i = 0; i < HeadViewAction.slotCount; i++) {
              // Matches the clicked view against each slot. The back image in the left slot is
              // already caught by the iv_back case, so it sends 2 rather than slot code 9.
              if (action.slotViews[i] != null && view.getId() == action.slotViews[i].getId()) {
                  action.sendCommand(HeadViewAction.slotMessageCodes[i]);
                  break;
              }
          }
          break;
      }
  }
}
