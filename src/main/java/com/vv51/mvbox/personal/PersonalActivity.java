/*
 * Shows the activity_more layout on a fresh start, but finishes itself at once when recreated from
 * saved state.
 */
package com.vv51.mvbox.personal;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

public class PersonalActivity extends BaseFragmentActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{
			finish();
		}
		else 
		{
			setContentView(R.layout.activity_more);
		}
	}
}
