/*
 * Activity shown as a full-width sheet at the bottom of the screen, offering management buttons.
 * Callers fill the static fields with setup before starting it. onCreate then shows every listed
 * view that exists in the layout and routes its clicks through ManageClickListener to the static
 * listener.
 */
package com.vv51.mvbox.vvshow.ui.show.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ShowManageDialog extends FragmentActivity
{
	/**
	 * These fields are static, so the most recent setup applies to every instance until setup is
	 * called again.
	 */
	static ManageActionListener listener = null;
	private static int[] viewIds;
	private static boolean isManaging = false;

	public static void setup(int[] aViewIds, boolean gmode, ManageActionListener actionListener)
	{
		listener = actionListener;
		viewIds = aViewIds;
		isManaging = gmode;
	}

	private void initButtons()
	{
		Button button = (Button) findViewById(R.id.show_set_manage_wheat_btn);
		// The manage button's label depends on isManaging, and this button must exist in
		// dialog_show_manager.
		if (isManaging)
		{
			button.setText(getString(R.string.cancel_manage_wheat));
		}
		else
		{
			button.setText(getString(R.string.set_manage_wheat));
		}
		for (int id : viewIds)
		{
			View view = findViewById(id);
			if (view != null)
			{
				// The five listed ids share one background. The case group runs to the end of the
				// switch, so any other id keeps its own background.
				switch(id)
				{
				case R.id.show_back_wheat_btn:
				case R.id.show_take_wheat_btn:
				case R.id.show_set_manage_wheat_btn:
				case R.id.show_set_wheat_time_btn:
				case R.id.show_manage_cancel_btn:
					ViewDrawableHelper.setBackground(this, view, R.drawable.show_manag_back_wheat_btn);
				}
				view.setVisibility(View.VISIBLE);
				view.setClickable(true);
				view.setOnClickListener(new ManageClickListener(this));
			}
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		// Called after finish so that closing uses the slide-to-bottom animation.
		overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			// 点击对话框外部时关闭
			this.setFinishOnTouchOutside(true);
		}
		setContentView(R.layout.dialog_show_manager);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		initButtons();
	}
}
