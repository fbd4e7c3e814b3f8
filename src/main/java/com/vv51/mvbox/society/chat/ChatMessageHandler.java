/*
 * Routes every message posted to the chat presenter's handler. Each what code becomes one of three
 * things: a dispatchMessage or dispatchCommand call aimed at a view action identified by its
 * layout id, a routeMessage call carrying presenter data, or a read or write through the session
 * service. All cases work through shared presenter state: the message list, the pending-message
 * lookup, the target user and the session service. Nothing is handled while the presenter has no
 * dispatcher. Several codes that change a stored message end by sending command 1000 to the chat
 * activity layout.
 */
package com.vv51.mvbox.society.chat;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.widget.Toast;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 聊天Fragment消息处理
 */
class ChatMessageHandler implements Handler.Callback{

    /**
     * Presenter whose dispatcher, handler, activity, lists and services every case reads; set once
     * in the constructor and final.
     */
    final ChatPresenter presenter;

    ChatMessageHandler(ChatPresenter presenter){this.presenter = presenter;}

    @Override
    public boolean handleMessage(Message msg){
        // Returning false leaves the message unhandled, so the Handler falls through to its own
        // handleMessage; every other path returns true, unknown codes included.
        if (presenter.dispatcher == null)
            return false;
        switch (msg.what){
            case 2:
                // Before finishing the activity, the expression panel gets a 204 carrying false,
                // which it treats as lost edit focus: it resets its input helper and sends command
                // 211.
                presenter.dispatchMessage(R.layout.item_chat_input_expression, presenter.handler.obtainMessage(204, Boolean.valueOf(false)));
                presenter.activity.finish();
                break;
            case 3:
                presenter.dispatchMessage(R.layout.item_head_nav, msg);
                break;
            case 4:
                presenter.dispatchMessage(R.layout.item_head_nav, msg);
                break;
            case 14:
                // Opens the personal space of the chat partner by the sender id held in
                // targetUser.
                PersonalSpaceActivity.start(presenter.activity, presenter.targetUser.getSenderId());
                break;
            case 200:
                presenter.dispatchMessage(R.layout.item_my_chat_input, msg);
                break;
            case 201:
                presenter.dispatchCommand(R.layout.item_my_chat_input, msg.what);
                break;
            case 203:
                presenter.dispatchMessage(R.layout.item_chat_input_expression, msg);
                break;
            case 204:
                presenter.dispatchMessage(R.layout.item_chat_input_expression, msg);
                break;
            case 205:
                presenter.dispatchCommand(R.layout.item_chat_input_expression, msg.what);
                presenter.dispatchCommand(R.layout.activity_my_chat, 1000);
                break;
            case 207:
                presenter.dispatchCommand(R.layout.item_chat_input_expression, msg.what);
                break;
            case 208:
                presenter.dispatchCommand(R.layout.item_chat_input_expression, msg.what);
                presenter.dispatchCommand(R.layout.activity_my_chat, 1000);
                break;
            case 209:
                presenter.dispatchCommand(R.layout.item_chat_input_expression, 209);
                break;
            case 211:
                presenter.dispatchCommand(R.layout.item_my_chat_input, msg.what);
                break;
            case 1000:
                // Generic relay where arg1 names the target view action by layout id, so a refresh
                // 1000 can reach any layout.
                presenter.dispatchCommand(msg.arg1, msg.what);
                break;
            case 1001:
                // Whatever payload arrived is replaced by the presenter's message list before
                // routing.
                msg.obj = presenter.messageList;
                presenter.routeMessage(msg);
                break;
            case 1002:
                // The message is rewritten in place into a 1010 for the chat activity carrying the
                // target user, routed, and then the same layout (arg1) is told to refresh with
                // 1000.
                msg.what = 1010;
                msg.arg1 = R.layout.activity_my_chat;
                msg.obj = presenter.targetUser;
                presenter.routeMessage(msg);
                presenter.dispatchCommand(msg.arg1, 1000);
                break;
            case 1003: {
                // A send needs both a payload and a session service, otherwise the message is
                // dropped. The payload must be a Spannable, and the new message is inserted into
                // the session store before it is passed to sendChatMessage.
                if (msg.obj == null || presenter.sessionService == null)
                    break;
                Spannable in = (Spannable)msg.obj;
                ChatMessage chattingList = presenter.createMessage();
                presenter.log.debug("send message content --> "+in.toString());
                chattingList.setTextContent(in.toString());
                presenter.sessionService.insertMessage(chattingList);
                presenter.sendChatMessage(chattingList);
                break;
            }
            case 1004:
                // Sets the session's message state to 20, but only when a session service exists.
                if (presenter.sessionService != null)
                    presenter.sessionService.setMessageState(20);
                break;
            case 1005:
                presenter.dispatchCommand(R.layout.item_my_chat_input, msg.what);
                break;
            case 1006:
                msg.obj = presenter.userSession;
                presenter.routeMessage(msg);
                break;
            case 1007: {
                // arg2 indexes pendingMessages; a message found there gets unread count 0 and is
                // written back through updateMessage.
                ChatMessage message = (ChatMessage) presenter.pendingMessages.get(msg.arg2);
                if (message != null && presenter.sessionService != null) {
                    message.setUnreadCount(0);
                    presenter.sessionService.updateMessage(message);
                }
                break;
            }
            case 1008: {
                // An optional non-empty String payload is shown as a short toast. Separately, the
                // pending message at arg2 gets unread count 2, is saved, and the chat activity is
                // told to refresh.
                if (msg.obj != null) {
                    String s = (String) msg.obj;
                    if (!StringUtils2.isEmpty(s))
                        ToastUtils.showToast(presenter.activity, s, Toast.LENGTH_SHORT);
                }
                ChatMessage messagelist = (ChatMessage) presenter.pendingMessages.get(msg.arg2);
                if (messagelist != null && presenter.sessionService != null) {
                    messagelist.setUnreadCount(2);
                    presenter.sessionService.updateMessage(messagelist);
                    presenter.dispatchCommand(R.layout.activity_my_chat, 1000);
                }
                break;
            }
            case 1009:
                // With a positive arg2 and a list payload, the list is prepended at index 0, so a
                // batch [a, b] before existing [c] gives [a, b, c]. Either way the message is
                // routed exactly once.
                if (msg.arg2 <= 0 || msg.obj == null) {
                    presenter.routeMessage(msg);
                    break;
                } else {
                    List messagelist = (List) msg.obj;
                    presenter.messageList.addAll(0, messagelist);
                }
                presenter.routeMessage(msg);
                break;
            case 1010: {
                // The same Message object is routed twice: first with the current session as
                // payload, then rewritten as a 3 for the head navigation layout with the sender
                // nickname. When the session is null, both routes carry a null obj.
                ChatSession chattingSession = presenter.sessionService.getCurrentUser();
                msg.obj = chattingSession;
                presenter.routeMessage(msg);
                msg.what = 3;
                msg.arg1 = R.layout.item_head_nav;
                if (chattingSession != null)
                    msg.obj = chattingSession.getSenderNickName();
                presenter.routeMessage(msg);
                break;
            }
            case 1011:
                // Clears any further queued 1011 messages, so several requests collapse into one
                // reload command 1009 for the chat activity.
                presenter.handler.removeMessages(msg.what);
                presenter.dispatchCommand(R.layout.activity_my_chat, 1009);
                break;
            case 1012:
                presenter.dispatchCommand(R.layout.activity_my_chat, msg.what);
                break;
            case 1013: {
                // 处理分享类型的信息
                ChatMessage shareMessage = (ChatMessage) msg.obj;
                presenter.handleShareMessage(shareMessage);
                break;
            }
            case 1014: {
                // Sets unread count 1 on the given message, passes it to sendChatMessage and
                // refreshes the chat activity; a null payload is ignored.
                ChatMessage message = (ChatMessage) msg.obj;
                if (message != null) {
                    message.setUnreadCount(1);
                    presenter.sendChatMessage(message);
                    presenter.dispatchCommand(R.layout.activity_my_chat, 1000);
                }
                break;
            }
            case 1015: {
                // Deletes the payload message from the session store; a null payload is ignored.
                if (msg.obj != null) {
                    ChatMessage message = (ChatMessage) msg.obj;
                    presenter.sessionService.deleteMessage(message);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
