/*
 * Routes the presenter's handler messages by their what code. Some go back to the dispatcher with
 * arg1 set to the head navigation layout, some call presenter methods, and others open screens or
 * send requests. State lives on the presenter, so message 1017 must store an action in
 * pendingMessage before 1005 can carry it out, and positions index the presenter's chat list.
 * Every message is consumed while the dispatcher exists; once it is null, false is returned so the
 * Handler falls back to its own handleMessage.
 */
package com.vv51.mvbox.society.message;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.socialservice.MessageFlags;
import com.vv51.mvbox.society.chat.SocietyChatActivity;

import net.m618070.k70e43.R;

class MessageHandlerCallback implements Handler.Callback {
   final SocietyMessagePresenter owner;

   MessageHandlerCallback(SocietyMessagePresenter owner) {
      this.owner = owner;
   }

   @Override
   public boolean handleMessage(Message msgEntity) {
      if(this.owner.dispatcher != null) {
         switch(msgEntity.what) {
         case 0:
            this.owner.showDeleteDialog();
            return true;
         case 2:
            // Clearing the handler before finishing means code that checks it, such as the chat
            // event listener, stops posting to it.
            this.owner.handler = null;
            this.owner.activity.finish();
            return true;
         case 3:
            // The name kept here becomes the title of the delete dialog opened by message 0.
            this.owner.currentName = msgEntity.obj.toString();
            msgEntity.arg1 = R.layout.item_head_nav;
            this.owner.dispatcher.dispatchMessage(msgEntity);
            return true;
         case 4:
            msgEntity.arg1 = R.layout.item_head_nav;
            this.owner.dispatcher.dispatchMessage(msgEntity);
            return true;
         case 6:
            msgEntity.arg1 = R.layout.item_head_nav;
            this.owner.dispatcher.dispatchMessage(msgEntity);
            return true;
         case 14:
            // Rather than forwarding the incoming message, a new one with what 14 and the same obj
            // is sent to the head navigation layout.
            this.owner.dispatchMessage(R.layout.item_head_nav, this.owner.handler.obtainMessage(14, msgEntity.obj));
            return true;
         case 100:
            this.owner.dispatchCommand(R.layout.loading_progressbar, 100);
            return true;
         case 1000:
            String requestKey = (String)msgEntity.obj;
            if(requestKey != null) {
               // The copy cached under the request key carries arg2 of -1, and it is stored before
               // the request is sent.
               msgEntity.arg2 = -1;
               SocietyMessagePresenter.callCacheMessage(this.owner, requestKey, msgEntity);
               new NetRequest(true, true, this.owner.activity).get(requestKey, this.owner.responseListener);
            } else {
               this.owner.refreshChatList();
               this.owner.dispatchCommand(msgEntity.arg1, 1004);
            }

            return true;
         case 1001:
            this.owner.dispatcher.dispatchMessage(msgEntity);
            return true;
         case 1002:
            SocietyMessagePresenter.callDispatchMessage(this.owner, msgEntity);
            return true;
         case 1003:
            // arg2 is an index into the filtered chat list; an index outside it throws from
            // List.get.
            SocietyChatActivity.start(this.owner.activity, (ChatSession)this.owner.chatList.get(msgEntity.arg2));
            return true;
         case 1004:
            this.owner.dispatcher.sendDelayed(R.layout.activity_message_baseui, 1004);
            return true;
         case 1005:
            // The action comes from pendingMessage.arg2 as set by 1017, not from this message;
            // codes other than 100, 103, 105 and 106 do nothing.
            switch(this.owner.pendingMessage.arg2) {
            case 100:
               this.owner.sendChatRequest(msgEntity);
               break;
            case 103:
               this.owner.removeChat(msgEntity);
               break;
            case 105:
               this.owner.sendSongRequest(msgEntity);
               break;
            case 106:
               this.owner.sendItemRequest(msgEntity);
               break;
            default:
               break;
            }
            return true;
         case 1006:
            this.owner.dispatchMessage(R.layout.activity_message_baseui, msgEntity);
            return true;
         case 1007:
            this.owner.dispatchMessage(R.layout.activity_message_baseui, msgEntity);
            return true;
         case 1008:
            this.owner.dispatchMessage(R.layout.activity_message_baseui, msgEntity);
            return true;
         case 1009:
         case 1010:
            this.owner.dispatchMessage(R.layout.activity_message_baseui, msgEntity);
            this.owner.dispatchCommand(R.layout.item_head_nav, 12);
            return true;
         case 1016:
            int status = msgEntity.arg2;
            this.owner.socialService.setMessageStatus(status);
            // The status is pushed to the service and also posted on the message bus, converted to
            // flags, with the current session state.
            int flags = MessageFlags.convertFlags(status);
            MessageBus.getInstance().post(this.owner.socialService.getSessionState(), flags);
            return true;
         case 1017:
            // Remember the action until it is confirmed.
            this.owner.pendingMessage.what = 1006;
            this.owner.pendingMessage.arg2 = msgEntity.arg2;
            this.owner.pendingMessage.obj = msgEntity.obj;
            return true;
         default:
            return true;
         }
      } else {
         return false;
      }
   }
}
