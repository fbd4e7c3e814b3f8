/*
 * Turns clicks on the bottom bar's buttons into handler messages for MvPlayerControl. Each button
 * is matched by both its layout id and its image id, and the like button is refused with a short
 * toast once likeEnabled has been cleared.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class BottomUtilClickListener implements View.OnClickListener
{
	final BottomUtilAction bottomUtil;

	BottomUtilClickListener(BottomUtilAction util)
	{
		this.bottomUtil = util;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_mv_like:
			case R.id.iv_mv_like:
				if (!this.bottomUtil.likeEnabled)
				{
					ToastUtils.showToast(this.bottomUtil.activity, this.bottomUtil.activity.getString(R.string.mv_no_like), Toast.LENGTH_SHORT);
				}
				else
				{
					// Codes posted: 4 like, 5 previous, 3 play, 6 next, 7 cycle, 8 shengdao; the
					// control's message handler decides what each does.
					this.bottomUtil.control.sendEmptyMessage(4);
				}
				break;
			case R.id.iv_mv_previous:
			case R.id.rl_mv_previous:
				this.bottomUtil.control.sendEmptyMessage(5);
				break;
			case R.id.iv_mv_play:
			case R.id.rl_mv_play:
				this.bottomUtil.control.sendEmptyMessage(3);
				break;
			case R.id.iv_mv_next:
			case R.id.rl_mv_next:
				this.bottomUtil.control.sendEmptyMessage(6);
				break;
			case R.id.iv_mv_cycle_find:
			case R.id.rl_mv_cycle_find:
				this.bottomUtil.control.sendEmptyMessage(7);
				break;
			case R.id.iv_mv_shengdao:
			case R.id.rl_mv_shengdao:
				this.bottomUtil.control.sendEmptyMessage(8);
				break;
		}
	}
}
