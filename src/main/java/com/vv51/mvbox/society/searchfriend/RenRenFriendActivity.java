/*
 * Shows the search input layout, sets three drawable backgrounds and pops a long toast with a
 * fixed label; a recreated instance finishes instead.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Bundle;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class RenRenFriendActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			finish();
		}else{
			setContentView(R.layout.activity_search_input);
			ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_fangdajing_new), R.drawable.fangdajing_new);
			ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_search_clear_edit), R.drawable.search_clear_new);
			ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_createAlbum), R.drawable.bt_finish_button);
			
			ToastUtils.showToast(this, "人人好友", Toast.LENGTH_LONG);
		}
	}
}
