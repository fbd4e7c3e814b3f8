/*
 * Keeps references to the views of a singer row for the activity action it extends. bindViews
 * fills all seven fields from one inflated row view, and the getters and
 * setBackgroundClickListener only hand those references out. Rebinding to another row replaces
 * every field at once.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.ActivityAction;

import net.m618070.k70e43.R;

/**
 * Holds the views of one singer list row; bindViews must be called before any getter or
 * setBackgroundClickListener, which otherwise see null.
 */
public class SingerHeaderHolder extends ActivityAction {

	/**
	 * Passes the action context to ActivityAction and binds no views, so every view field is still
	 * null after construction.
	 */
	public SingerHeaderHolder(ActionContext context) {
		super(context);
	}
	
	public ImageView getPhotoView() {
		return this.photoView;
	}
	
	/**
	 * The fields are protected and start as null, so subclasses can read the bound views directly.
	 */
	protected ImageView backgroundView		= null;
	protected ImageView photoView			= null;
	protected ImageView goView				= null;
	protected RelativeLayout photoLayout    = null;
	protected TextView	 nameView	    = null;
	protected TextView   numView        = null;		
	protected View shadowView = null;

	
	public void setBackgroundClickListener(View.OnClickListener l) {
		this.backgroundView.setOnClickListener(l);
	}

	/**
	 * All lookups are inside the given row view; an id missing from that layout leaves its field
	 * null.
	 */
	public void bindViews(View view) {
		
		backgroundView 	= (ImageView) view.findViewById(R.id.iv_singer_bg);
		photoView 		= (ImageView) view.findViewById(R.id.iv_singer_photo);
		goView          =(ImageView) view.findViewById(R.id.iv_singer_go);
		photoLayout    = (RelativeLayout) view.findViewById(R.id.rl_singer_photo);
		
		nameView		= (TextView) view.findViewById(R.id.tv_singer_name_item);
		numView  =(TextView) view.findViewById(R.id.tv_singer_num);
		// The shadow view is kept as a plain View with no cast, so any view type under that id is
		// accepted.
		shadowView = view.findViewById(R.id.rl_shadow_online);
		
	}

	public ImageView getGoView() {
		return goView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getNumView() {
		return numView;
	}

	public View getShadowView() {
		return shadowView;
	}
	
}
