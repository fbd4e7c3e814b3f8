/*
 * Popup listing recent users, 160dp wide, opened above an anchor view. showMenu hands the users
 * and the selected id to SecretMenuAdapter and sizes the window to fit the list. A tapped row
 * reaches the OnSecretMenuListener through SecretMenuItemClickListener, and any dismissal is
 * reported through SecretMenuDismissListener. The adapter reads useAtPrefix and activity directly
 * from this object.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.chat.RecentUserEntry;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class SecretMenuPopup {
	private static int maxPopupHeight = 300;
	private PopupWindow popupWindow;
	OnSecretMenuListener listener;
	boolean useAtPrefix = true;
	Activity activity;

	private SecretMenuAdapter adapter;

	public SecretMenuPopup(Activity activity, boolean useAtPrefix) {

		// A null activity leaves the popup unbuilt, so later show or dismiss calls need a non-null
		// one.
		if (null == activity) {
			return;
		}

		this.activity = activity;
		this.useAtPrefix = useAtPrefix;

		int width = dpToPx(this.activity.getBaseContext(), 160);


		LayoutInflater layoutInflater = this.activity.getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.show_chat_secret_menu, null);
		View llshowchatsecretmenu = v.findViewById(R.id.ll_show_chat_secret_menu);
		ViewDrawableHelper.setBackground(this.activity,llshowchatsecretmenu,R.drawable.show_chat_private_menu_bkg);

		popupWindow = new PopupWindow(v, width, LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);

		v.setFocusableInTouchMode(true);

		popupWindow.setOnDismissListener(new SecretMenuDismissListener(SecretMenuPopup.this));
		ListView listView = (ListView) v.findViewById(R.id.listview);
		adapter = new SecretMenuAdapter(SecretMenuPopup.this);
		listView.setAdapter(adapter);

	}

	/**
	 * 根据手机的分辨率将dp转成px
	 */
	private int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 160dp at density 2.0 gives 320.5, truncated to 320; at
		// density 1.5 it gives 240.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public void dismissMenu() {
		adapter.setUsers(null, -1);
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
	}

	/**
	 * items must be non-null, since its size sets the window height.
	 */
	public void showMenu(View rootView, ArrayList<RecentUserEntry> items, long selectedUserId) {
		adapter.setUsers(items, selectedUserId);
		adapter.notifyDataSetChanged();


		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int maxHeight = ViewUtils.dpToPx(this.activity.getBaseContext(), 190);
		// Each row takes 45dp, plus 10dp overall, capped at 190dp. For example, 3 users give
		// 145dp, while 5 users give 235dp, which is cut to 190dp.
		int calHeight = ViewUtils.dpToPx(this.activity.getBaseContext(), (10 + items.size() * 45));
		int realHeight = (calHeight <= maxHeight) ? calHeight : maxHeight;
		// showAsDropDown places the popup below the anchor. Shifting it up by its height plus 39dp
		// puts its bottom 39dp above the anchor's bottom edge.
		int yoffset = -realHeight - ViewUtils.dpToPx(this.activity.getBaseContext(), 39);

		popupWindow.setHeight(realHeight);
		popupWindow.showAsDropDown(rootView, 0, yoffset);
	}

	public void setListener(OnSecretMenuListener listener) {
		this.listener = listener;
	}

}
