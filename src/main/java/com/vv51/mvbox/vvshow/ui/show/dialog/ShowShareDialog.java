/*
 * Bottom sheet activity for sharing a room. Callers pass the view ids to show and the click
 * listener through setup before starting it. onCreate sizes the window to full width at the bottom
 * and styles the background and each listed view. It then makes each listed view visible and sends
 * its clicks through ShareClickListener to the static listener.
 */
package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ShowShareDialog extends FragmentActivity
{
	/**
	 * This field is static, so the last setup applies to every instance.
	 */
	static ShareActionListener listener = null;
	private static int[] viewIds;

	public static void setup(int[] aViewIds, ShareActionListener actionListener)
	{
		listener = actionListener;
		viewIds = aViewIds;
	}

	private void initViews()
	{
		for (int id : viewIds)
		{
			View view = findViewById(id);
			// The six styled ids are used before the null check below, so they must be present in
			// dialog_3rd_party_share_room; any other id is only shown and wired.
			switch(id)
			{
			case R.id.share_cancel:
				ViewDrawableHelper.setBackground(this, view, R.drawable.bt_register_from_camera);
				break;
			case R.id.share_qq_logo:
				ViewDrawableHelper.setImageDrawable(this, (ImageView)view, R.drawable.iv_qq_share);
				break;
			case R.id.share_weixin_friend_logo:
				ViewDrawableHelper.setImageDrawable(this, (ImageView)view, R.drawable.iv_weixin_share);
				break;
			case R.id.share_weixin_friend_channel_logo:
				ViewDrawableHelper.setImageDrawable(this, (ImageView)view, R.drawable.iv_weixin_circle_share);
				break;
			case R.id.share_vv_frient_logo:
				ViewDrawableHelper.setImageDrawable(this, (ImageView)view, R.drawable.bt_share_vvfriend);
				break;
			case R.id.share_vv_friend_circle:
				ViewDrawableHelper.setImageDrawable(this, (ImageView)view, R.drawable.bt_share_vv);
				break;
			default:
				break;
			}
			if (view != null)
			{
				view.setVisibility(View.VISIBLE);
				view.setClickable(true);
				view.setOnClickListener(new ShareClickListener(this));
			}
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
	}

	/**
	 * setFinishOnTouchOutside exists from API level 11, which this annotation declares for the
	 * method.
	 */
	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setFinishOnTouchOutside(true);
		setContentView(R.layout.dialog_3rd_party_share_room);
		ViewDrawableHelper.setBackground(this, (View)findViewById(R.id.dialog_content), R.drawable.share_dialog_background);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		initViews();
	}
}
