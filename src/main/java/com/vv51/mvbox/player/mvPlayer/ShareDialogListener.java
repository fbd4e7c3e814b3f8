/*
 * Handles clicks in the share dialog for the current song. Before looking at the clicked id, it
 * marks the song with source type 5 and source 1, so even a cancel or an unknown id changes it.
 * Each share target passes its own code to ShareService.shareSong, and every listed case then
 * finishes the dialog's activity; the V friend case only finishes.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class ShareDialogListener implements ViewActivityListener
{
	final MvPlayerControl playerControl;

	ShareDialogListener(MvPlayerControl control)
	{
		this.playerControl = control;
	}

	@Override
	public void onViewClick(View v, BaseFragmentActivity activity)
	{
		// The current song must exist; a null here throws before any branch runs.
		SongBase song = this.playerControl.playback.getController().getCurrentSong();
		song.getOnlineSong().setSourceType(5);
		song.setSource(1);
		switch (v.getId())
		{
			case R.id.iv_vv_share:
			case R.id.rl_share_vvfriend:
				// 向V友分享
				activity.finish();
				break;
			case R.id.iv_weixin_share:
				// 向微信好友分享
				this.playerControl.shareHelper.shareSong(song, 5);
				activity.finish();
				break;
			case R.id.iv_weixin_circle_share:
				// 向朋友圈分享
				this.playerControl.shareHelper.shareSong(song, 6);
				activity.finish();
				break;
			case R.id.iv_qq_share:
				// 向QQ分享
				this.playerControl.shareHelper.shareSong(song, 0);
				activity.finish();
				break;
			case R.id.iv_qq_zone_share:
				// 向QQ空间分享
				this.playerControl.shareHelper.shareSong(song, 2);
				activity.finish();
				break;
			case R.id.rl_share_qqweibo:
				// 向QQ微博分享
				this.playerControl.shareHelper.shareSong(song, 4);
				activity.finish();
				break;
			case R.id.iv_sina_share:
				// 向新浪微博分享
				this.playerControl.shareHelper.shareSong(song, 3);
				activity.finish();
				break;
			case R.id.btn_share_cancel:
				activity.finish();
				break;
		}
	}

}
