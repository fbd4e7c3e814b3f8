/*
 * Runs the action a tapped message box names. It reads the MessageTag that bindView stored on the
 * box and sends the tag's type to the adapter method for that type, with tvar as the payload.
 */
package com.vv51.mvbox.society.official_system_message;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    ItemClickListener(MessageAdapter adapter){
        this.adapter = adapter ;
    }
    @Override
    public void onClick(View view) {
        MessageTag tag = (MessageTag)view.getTag();
        int type = tag.getType();
        String tvar = tag.getTvar();
        MessageAdapter.logger.info("sys_msg" + type + tvar);
        
        // Types 1 to 6 are the same set that bindView marks with an arrow. Any other type,
        // including the 0 a MessageTag keeps when parsing yields no object, does nothing.
        switch (type) {
        case 1: // 纯文本
            adapter.showMessage(tvar);
            break;
            
        case 2: // 打开发现页
            adapter.openFindPage();
            break;
            
        case 3: // 打开歌曲
            adapter.playSong(tvar);
            break;
            
        case 4: // 播放MV
            adapter.playMv(tvar);
            break;
            
        case 5: // 打开房间
            adapter.openRoom(tvar);
            break;
            
        case 6: // 打开用户
            adapter.openUserSpace(tvar);
            break;
            
        default:
            break;
        }
        
    }

};
