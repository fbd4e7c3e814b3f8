package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

/**
 * Disables the button and flips the icon before the request is sent, so the UI responds at once;
 * the handler later confirms or reverts.
 */
class PraiseClickListener implements View.OnClickListener {
	
	final MySpaceSharesAdapter adapter;
	final int position;
	
	PraiseClickListener(MySpaceSharesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isFastClick()) {
			adapter.currentPosition = position;
			v.setEnabled(false);
			// Unboxing fails if the view has no Integer tag, so bindShareItem must have run first.
			Integer prePraiseStatus = (Integer) v.getTag();
			adapter.refreshPraiseIcon(v, prePraiseStatus);
			adapter.praise(v, prePraiseStatus);
		}	
	}
	
}
