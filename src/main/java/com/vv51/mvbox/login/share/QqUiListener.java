/*
 * Receives the QQ SDK's share outcome for one QqShareBase owner. Each callback shows a toast,
 * notifies the owner's ShareListener with the owner's share type and releases SDK resources. Only
 * completion sets succeeded, reports the share event with type 3 and may call reportShare.
 */
package com.vv51.mvbox.login.share;

import android.widget.Toast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class QqUiListener implements IUiListener {
	final QqShareBase owner;
	boolean succeeded = false;

	QqUiListener(QqShareBase context) {
		this.owner = context;
	}

	@Override
	public void onCancel() {
		if (owner.listener != null) {
			owner.listener.onShareResult(succeeded, owner.shareItem,
					owner.getShareType());
		}

		ToastUtils.showToast(owner.activity,
				owner.activity.getString(R.string.qq_retcode_cancel), Toast.LENGTH_SHORT);
		QqShareBase.tencent.releaseResource();
	}

	@Override
	public void onComplete(Object o) {
		succeeded = true;

		ToastUtils.showToast(owner.activity,
				owner.activity.getString(R.string.qq_retcode_complete), Toast.LENGTH_SHORT);
		owner.reportShareEvent(owner.shareItem, 3);
		owner.reportStat(owner.getStatEvent(), 1);
		// needReport is set by a type-1 Bundle share; reportShare clears it so one share is
		// reported once.
		if (owner.needReport) {
			owner.reportShare(2L, 3);
		}

		if (owner.listener != null) {
			owner.listener.onShareResult(succeeded, owner.shareItem,
					owner.getShareType());
		}
		QqShareBase.tencent.releaseResource();
	}

	@Override
	public void onError(UiError error) {
		// Errors record a failed stat (result 0) but no share event; a cancel records neither.
		owner.reportStat(owner.getStatEvent(), 0);
		ToastUtils.showToast(owner.activity,
				owner.activity.getString(R.string.qq_retcode_error), Toast.LENGTH_SHORT);

		if (owner.listener != null) {
			owner.listener.onShareResult(succeeded, owner.shareItem,
					owner.getShareType());
		}
		QqShareBase.tencent.releaseResource();
	}
}
