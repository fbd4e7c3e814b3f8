package com.vv51.mvbox.selfview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Dispatches the care button's UI work by message code; each code runs on the handler's thread.
 */
class CareButtonHandler extends Handler {

	final CareButton button;
	
	CareButtonHandler(CareButton button) {
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			ToastUtils.showToast(button.activity, button.activity.getString(R.string.http_network_timeout),
					Toast.LENGTH_SHORT);
			break;
		case -2:
			ToastUtils.showToast(button.activity, button.activity.getString(R.string.http_network_failure),
					Toast.LENGTH_SHORT);
			break;
		case 10:
			button.logger.debug("MessageType.REFRESH_STATE");
			button.updateState();
			button.careImage.setVisibility(View.VISIBLE);
			button.progressBar.setVisibility(View.INVISIBLE);
			break;
		// Caring for oneself is refused with a toast before any request is made.
		case 0:
			button.logger.debug("MessageType.TO_CARE");
			if (button.userId.equals(button.targetUserId)) {
				ToastUtils.showToast(button.activity, button.activity.getString(R.string.cannot_care_yourself),
						Toast.LENGTH_SHORT);
			}
			else {
				button.executeCare(true);
			}
			break;
		// Falls through on purpose so code 3 runs the same invite path as code 2.
		case 3:
			button.logger.debug("MessageType.TO_INVITE_SINS");
		case 2:
			button.logger.debug("MessageType.TO_INVITE_RENREN");
			button.invite();
			button.careImage.setVisibility(View.GONE);
			button.progressBar.setVisibility(View.VISIBLE);
			break;
		// Unlike code 2, the care image stays visible here and no progress bar is shown.
		case 4:
			button.logger.debug("MessageType.TO_INVITE_PHONE");
			button.careImage.setVisibility(View.VISIBLE);
			button.progressBar.setVisibility(View.INVISIBLE);
			button.invite();
			break;
		case 1:
			button.logger.debug("MessageType.CANCEL_CARE");
			button.executeCare(false);
			button.careImage.setVisibility(View.GONE);
			button.progressBar.setVisibility(View.VISIBLE);
			break;
		case 11:
			button.logger.debug("MessageType.QUERY_RELATION");
			button.queryRelation();
			break;
		case 12:
			button.logger.debug("MessageType.INIT_RELATION_STATE");
			// Unboxing fails if obj is null, so code 12 must only be sent with a Boolean, as the
			// relation callback does.
			boolean flag = (Boolean) msg.obj;
			// Counter 1 asks to remove the target from the blacklist; 2 or 3 refuse with a toast;
			// any other value proceeds with the care request.
			if (button.counter==1) {//拉黑
				button.showRemoveFromBlacklistDialog();
			}
			else if (button.counter==2||button.counter==3) {
				ToastUtils.showToast(button.activity, button.activity.getString(R.string.cannot_care_you_inbalcklist), Toast.LENGTH_LONG);
			}
			else {
				button.executeCare(flag);
				button.careImage.setVisibility(View.GONE);
				button.progressBar.setVisibility(View.VISIBLE);
			}
			break;
		case 13:
			button.logger.debug("MessageType.CLICK_CARE");
			button.executeCare(true);
			button.careImage.setVisibility(View.GONE);
			button.progressBar.setVisibility(View.VISIBLE);
			break;
		case 14:
			button.logger.debug("MessageType.REMOVE_FROM_BALCKLIST");
			button.operateBlacklist();
			break;
		default:
			break;
		}
	}
}
