/*
 * ActivityAction handed to DialogActivity by UploadAgainDialog. Given the dialog activity, it sets
 * the divider image and the backgrounds of the view-uploaded and upload-again buttons through
 * ViewDrawableHelper. The no-argument execute does nothing.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class UploadAgainDialogCallback extends ActivityAction {

	final UploadAgainDialog owner;

	UploadAgainDialogCallback(UploadAgainDialog owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
	}

	@Override
	public void execute(BaseFragmentActivity activity) {
		// Views are looked up in the dialog activity passed in; the cancel button is not restyled.
		ViewDrawableHelper.setImageDrawable(activity, (ImageView) activity.findViewById(R.id.iv_upload_divline),
				R.drawable.upload_again_div_line);
		ViewDrawableHelper.setBackground((Context) activity, (View) activity.findViewById(R.id.tv_goto_view_uploaded_work),
				R.drawable.upload_again_bg);
		ViewDrawableHelper.setBackground((Context) activity, (View) activity.findViewById(R.id.tv_upload_work_again),
				R.drawable.upload_again_bg);
	}

}
