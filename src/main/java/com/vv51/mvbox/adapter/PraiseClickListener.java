package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

/**
 * Disables the button and flips the icon before the request is sent, so the UI responds at once;
 * the handler later confirms or reverts. The tap is ignored if it is too fast.
 */
class PraiseClickListener implements View.OnClickListener {
	
	final MySpaceSharesAdapter adapter;
	final MyWorksListAdapter worksAdapter;
	final int position;
	
	PraiseClickListener(MySpaceSharesAdapter adapter, int position) {
		this.adapter = adapter;
		this.worksAdapter = null;
		this.position = position;
	}

    PraiseClickListener(MyWorksListAdapter adapter, int position) {
        this.adapter = null;
        this.worksAdapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View v) {
		if (worksAdapter != null) {
			onWorksClick(v);
			return;
		}
		if (!ViewUtils.isFastClick()) {
			adapter.currentPosition = position;
			v.setEnabled(false);
			// Unboxing fails if the view has no Integer tag, so bindShareItem must have run first.
			Integer prePraiseStatus = (Integer) v.getTag();
			adapter.refreshPraiseIcon(v, prePraiseStatus);
			adapter.praise(v, prePraiseStatus);
		}	
	}

    private void onWorksClick(View praiseButton) {
        if (!ViewUtils.isFastClick()) {
            worksAdapter.position = position;
            // Disabled until message 10 arrives, which blocks duplicate requests while one is
            // pending.
            praiseButton.setEnabled(false);
            Integer praiseType = (Integer) praiseButton.getTag();
            // The icon flips before the request. Failure messages pass the inverted type to flip
            // it back.
            worksAdapter.refreshPraiseIcon(praiseButton, praiseType.intValue());
            worksAdapter.sendPraise(praiseButton, praiseType);
        }
    }
	
}
