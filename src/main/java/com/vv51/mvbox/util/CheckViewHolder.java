/*
 * Holds the views of a check-state panel found inside a layout passed to bindViews, so callers can
 * fill them in through the getters. bindViews must run first: until then every getter returns
 * null.
 */
package com.vv51.mvbox.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.ActivityAction;

import net.m618070.k70e43.R;

public class CheckViewHolder extends ActivityAction {
	private RelativeLayout baseLayout = null;
	private RelativeLayout optionLayout = null;
	private ImageView imageView = null;
	private TextView messageView = null;
	private TextView subtitleView = null;
	private Button optionButton = null;
	private TextView reloadView = null;
	
	
	public CheckViewHolder(ActionContext ctx) {
		super(ctx);
	}
	
	/**
	 * Outer layout found by bindViews; null before it runs.
	 */
	public RelativeLayout getBaseLayout(){
		return baseLayout;
	}
	
	/**
	 * Looks each view up by id within the given root and applies the fixed image and button
	 * background right away. Calling it again on another root rebinds every field and restyles
	 * that root's views.
	 */
	public void bindViews(View view){
		baseLayout = (RelativeLayout) view.findViewById(R.id.rl_check_view_base);
		optionLayout = (RelativeLayout) view.findViewById(R.id.rl_check_view_option);
		
		imageView = (ImageView) view.findViewById(R.id.iv_check_view_image);
		ViewDrawableHelper.setImageDrawable(view.getContext(), imageView, R.drawable.not_login1);
		
		messageView = (TextView) view.findViewById(R.id.tv_check_view_message);
		subtitleView = (TextView) view.findViewById(R.id.tv_check_subtitle_content);
		
		optionButton = (Button) view.findViewById(R.id.btn_check_view_option1);
		ViewDrawableHelper.setBackground(view.getContext(), optionButton, R.drawable.bt_attention_fans1);
		
		reloadView =(TextView) view.findViewById(R.id.tv_check_reload_content);
		
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getMessageView() {
		return messageView;
	}

	public TextView getSubtitleView() {
		return subtitleView;
	}

	public Button getOptionButton() {
		return optionButton;
	}
	
	public TextView getReloadView(){
		return reloadView;
	}
	
}
