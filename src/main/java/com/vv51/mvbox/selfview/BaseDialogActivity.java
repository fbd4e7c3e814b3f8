package com.vv51.mvbox.selfview;

import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * 对话框页面的基类: 子类在onCreate之前登记布局和创建回调, 布局加载后回调
 */
public abstract class BaseDialogActivity extends BaseFragmentActivity implements View.OnClickListener
{
	private Refreshable createCallback;
	private int layoutResId;

	protected final void registerCreateCallback(Refreshable callback, int layoutResId)
	{
		this.createCallback = callback;
		this.layoutResId = layoutResId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A restored dialog is finished by its subclass, so it is not built again.
		if (savedInstanceState != null)
		{
			return;
		}
		if (layoutResId != 0)
		{
			setContentView(layoutResId);
		}
		if (createCallback != null)
		{
			createCallback.refresh();
		}
	}
}
