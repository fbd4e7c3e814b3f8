/*
 * Validates and sends the chat input when clicked, checking in order for empty text, length over
 * MAX_INPUT_LENGTH, no network, a secret message with no target user (id 0), sending too fast, and
 * repeating the same text. The first failed check sets the toast text and stops the chain.
 * Otherwise the message goes to the host callback with the current target user, and the input box
 * is cleared.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.NetInformation.NetType;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;

import net.m618070.k70e43.R;

/**
 * Send message
 */
class SendMessageListener implements View.OnClickListener
{
	final ChatInputFragment host;

	SendMessageListener(ChatInputFragment host)
	{
		this.host = host;
	}

    @Override
    public void onClick(View view)
    {
        String msg = host.inputBox.getText().toString();
        boolean secret = host.secretButton.isSelected();
        // check network
        NetType type = NetInformation.getNetType(host.getActivity().getBaseContext());
        boolean isNetOk = ( type == NetType.NET_TYPE_NO ) ? false : true;
        
        ShowActivity act = (ShowActivity)host.getActivity();
        long targetUserId = act.getTargetUserId();
        String targetUser = act.getTargetUserName();
        
        boolean isSendingAllow = true;
        String tips = "";
        // The order matters: the throttle is consulted only for messages that pass the earlier
        // checks. isTooFrequent records the send time before isRepeated runs, so a repeat rejected
        // there still counts as a send for the rate check.
        if ( msg.length() == 0 )
        {
            isSendingAllow = false;
            tips = host.getResources().getString(R.string.ui_show_send_msg_empty);
        }
        else
        if ( msg.length() > ChatInputFragment.MAX_INPUT_LENGTH )
        {
            isSendingAllow = false;
            tips = host.getResources().getString(R.string.ui_show_send_msg_toolong);
        }
        else
        if ( !isNetOk )
        {
            isSendingAllow = false;
            tips = host.getResources().getString(R.string.ui_show_send_msg_network_not_ok);
        }
        else
        if ( (targetUserId == 0)  && secret == true )
        {
            isSendingAllow = false;
            tips = host.getResources().getString(R.string.ui_show_tips_sayall_secret);
        }
        else
        if ( host.inputHelper.isTooFrequent() )
        {
            isSendingAllow = false;
            tips = "发言太快，休息一下吧！";
        }
        else
        if ( host.inputHelper.isRepeated(msg))
        {
            isSendingAllow = false;
            tips = "请不要连续发相同语句！";
        }
        
        // The host input is reset whether or not the message is allowed.
        host.hostCallback.resetInput();
        
        if (isSendingAllow == false)
        {
        	Toast.makeText(host.getActivity().getBaseContext(), tips, Toast.LENGTH_SHORT).show();
        }
        else
        {
        	host.hostCallback.sendMessage(targetUserId, targetUser, host.secretButton.isSelected(), msg);
            host.inputBox.setText("");
        }
    }
}
