/*
 * Grid cell for a photo album that shows a photo and, optionally, a tick overlay that follows its
 * Checkable state. The checked flag is always stored, but the overlay drawable is drawn only while
 * showTicked is true and is cleared otherwise. setShowTick only records the flag, so it must be
 * called before setChecked or toggle for the overlay to follow.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

@SuppressLint("NewApi")
public class PhotoAlbumItemView extends RelativeLayout implements Checkable {

	private Context context;
	com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(this.getClass().getName());
	private boolean checked;
	/** 照片 */
	private ImageView photoImage;
	/** 是否显示勾选 */
	private boolean showTicked = false;
	/** 勾选控件 */
	private ImageView selectImage;

	public PhotoAlbumItemView(Context context) {
		this(context, null);
	}

	public PhotoAlbumItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.photoalbum_gridview_item, this);
		
		// Starts with the unselected overlay until the first setChecked call decides what to show.
		ViewDrawableHelper.setBackground(this.context, (View) findViewById(R.id.photo_select),
				R.drawable.item_unselect_space_photo);
		photoImage = (ImageView) findViewById(R.id.photo_img_view);
		selectImage = (ImageView) findViewById(R.id.photo_select);

	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (showTicked==false){
			// Clearing the background hides the tick even when checked is true; the checked state
			// itself is kept.
			selectImage.setBackgroundDrawable(null);
		}else{
			ViewDrawableHelper.setBackground(this.getContext(), (View) selectImage,
					checked ? R.drawable.item_select_space_photo : R.drawable.item_unselect_space_photo);
		}
	}

	public void setImgResID(int resID) {
		if (photoImage != null)
			ViewDrawableHelper.setBackground(this.getContext(), (View) photoImage, resID);
	}

	public void setShowTick(boolean showTicked) {
		this.showTicked = showTicked;

	}

	@Override
	public void toggle() {
		setChecked(!checked);

	}

}
