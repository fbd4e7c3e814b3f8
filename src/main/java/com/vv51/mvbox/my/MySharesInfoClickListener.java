/*
 * Turns clicks in the share detail screen into UI handler messages. The view id picks the message.
 * Most buttons go through ViewUtils.isFastClick, so quick repeat taps send nothing. The four tab
 * rows also record the clicked view as headerView.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class MySharesInfoClickListener implements View.OnClickListener
{
	final MySharesInfoActivity	activity;
	
	MySharesInfoClickListener(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		//如果是headerView的话，统统不响应
		if (activity.headerView == view) {
			return;
		}
		
		int id = view.getId();
		switch (id)
		{
		case R.id.iv_back:
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(8);
			}
			break;
			
		case R.id.btn_my_shares_info_comment:
			//评论按钮
			activity.logger.info("onClick comment");
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(5);
			}
			break;
			
		case R.id.btn_my_shares_info_praise:
			//赞按钮
			activity.logger.info("onClick praise");
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(4);
			}
			break;
			
		case R.id.iv_my_space_works_headicon:
			//点击作品头像
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(17);
			}
			break;
			
		case R.id.iv_my_space_shares_info_headicon:
			//点击分享者头像
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(16);
			}
			break;
			
		case R.id.iv_work_report:
			//点击举报图标
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(12);
			}
			break;
			
		case R.id.my_shares_worksinfo:
			//点击分享的作品
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(22);
			}
			break;
			
		case R.id.tv_cancel_output:
			//取消转录
			activity.uiHandler.sendEmptyMessage(19);
			break;
			
		case R.id.rl_my_shares_info_middle_praise:
			//点击赞tab
			activity.logger.info("onClick praise page");
			activity.uiHandler.sendEmptyMessage(0);
			activity.headerView = view;
			break;
			
		case R.id.rl_my_shares_info_middle_comment:
			//点击评论tab
			activity.logger.info("onClick comment page");
			activity.uiHandler.sendEmptyMessage(1);
			activity.headerView = view;
			break;

		// The "cheat" rows send the same messages as the matching tab rows above (0 for praise, 1
		// for comment) and become headerView the same way.
		case R.id.rl_my_shares_info_middle_praise_cheat:
			//点击赞tab
			activity.logger.info("onClick praise page");
			activity.uiHandler.sendEmptyMessage(0);
			activity.headerView = view;
			break;

		case R.id.rl_my_shares_info_middle_comment_cheat:
			//点击评论tab
			activity.logger.info("onClick comment page");
			activity.uiHandler.sendEmptyMessage(1);
			activity.headerView = view;
			break;
			
		default:
			break;
		}
	}
}
