/*
 * Does the UI side of MySpaceSharesAdapter's actions on the handler's thread, chosen by msg.what.
 * Codes 0 and 1 open the share detail for currentPosition and await its result. Code 2 loads the
 * tapped share's work by object id, and 4 applies a confirmed praise. Codes 5 to 7 show an error
 * toast and reset the icon to the state in arg2, and 10 re-enables the view in obj.
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatActionType;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.MySharesInfoActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ToastUtils;

import java.io.Serializable;

import net.m618070.k70e43.R;

class ShareMessageHandler extends Handler {

	ShareMessageHandler(MySpaceSharesAdapter adapter) {
		this.adapter = adapter;
	}
	
	final MySpaceSharesAdapter adapter;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 跳转至评论页面
		case 1: {
			adapter.eventTracker.logExtra(EntranceTag.getValue(), StatEvents.SHARE_DETAIL, StatActionType.OPEN);
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The share is cast to Serializable, so an AvItem that does not implement it throws
			// here.
			bundle.putSerializable("msg",
					(Serializable) (adapter.shares.get(adapter.currentPosition)));
			bundle.putString("space_userID", ((PersonalSpaceActivity) adapter.context).getSpaceUserId());
			bundle.putInt("position", adapter.currentPosition);
			adapter.logger.debug("current position: " + adapter.currentPosition);

			intent.setClass(adapter.context, MySharesInfoActivity.class);

			if (msg.what == 1) {
				bundle.putInt("from", 0);
				} else {
					bundle.putInt("from", 1);
				}

				// Request code 2001 equals the adapter's REQUEST_CODE_SHARE; the result returns to
				// the hosting activity's onActivityResult.
				intent.putExtras(bundle);

				((BaseFragmentActivity) adapter.context).startActivityForResult(
						intent, 2001);

			break;
		}
		case 2: {

			adapter.eventTracker.logExtra(EntranceTag.getValue(), StatEvents.SHARE_WORKS, StatEvents.SHARE_WORKS_OPEN);
			
			// obj carries the boxed position sent by ShareMenuClickListener.
			int position = (Integer) msg.obj;
			String objectId = adapter.shares.get(position).getObjectId();
			adapter.shareHelper.requestSpaceAv(objectId);
			
			break;
		}
		case 4: { // 点赞成功
			// arg2 is prePraiseStatus here, so the icon stays as the tap set it and the count
			// moves by one.
			adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
			adapter.refreshPraiseCount((View)msg.obj, msg.arg2);
			break;
		}
		case 5: // 没有权限
			ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.no_permission_operation),
					Toast.LENGTH_LONG);
			// arg2 is the toggled state, which restores the icon shown before the tap; the count
			// is left unchanged.
			adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
			break;
		case 6:
			ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_none_error),
					Toast.LENGTH_LONG);
			adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
			break;
		case 7:
			ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_network_failure),
					Toast.LENGTH_LONG);
			adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
			break;
		case 10:
			adapter.logger.debug("Const.WorksInfoFromIntent.REFRESH_BUTTON_STATE");
			((View)(msg.obj)).setEnabled(true);
			break;
		default:
			break;
		}
	}

}
