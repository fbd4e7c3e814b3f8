/*
 * Full-screen popup offering mic actions for one chat user. showMenu stores the user, reads the
 * room's small-mic count through ShowMaster's show manager, builds one to three MicMenuItem
 * entries for MicMenuAdapter, and centres the window. A tapped row goes to
 * MicMenuItemClickListener, which calls the OnMicMenuSelectListener and then dismissMenu. A touch
 * outside the menu panel is handled by OutsideTouchDismissListener. These helpers read the
 * package-visible fields directly.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class MicMenuPopup {
	private PopupWindow popupWindow;
	Activity activity;

	private TextView nameView;
	private MicMenuAdapter adapter;

	UserFlags selectedUser;
	OnMicMenuSelectListener selectListener;
	View menuPanel;
	private ShowMaster masterService;

	public MicMenuPopup(Activity activity) {
		// With a null activity the constructor returns before creating the window or adapter, so
		// showMenu and dismissMenu need a non-null activity.
		if (null == activity) {
			return;
		}

		this.activity = activity;
		ServiceFactory container = VVApplication.from(activity).getServiceContainer();
		masterService = container.getService(ShowMaster.class);

		LayoutInflater layoutInflater = this.activity.getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.show_chat_putmic_menu, null);
		// The window covers the whole screen with a transparent background, so the touch listener
		// on the root view decides which touches count as outside.
		popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);

		v.setFocusableInTouchMode(true);

		menuPanel = v.findViewById(R.id.menuPanel);
		nameView = (TextView) v.findViewById(R.id.user_name);
		v.findViewById(R.id.menuRoot).setOnTouchListener(new OutsideTouchDismissListener(MicMenuPopup.this));

		ListView listView = (ListView) v.findViewById(R.id.listview);
		adapter = new MicMenuAdapter(MicMenuPopup.this);
		listView.setAdapter(adapter);

	}

	/**
	 * Clears the items before closing, so each showMenu starts from a freshly built list.
	 */
	public void dismissMenu() {
		adapter.setItems(null);
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
	}

	public void showMenu(Activity activity, View rootView, UserFlags user) {
		selectedUser = user;

		ShowRoomDataCenter showManager = masterService.getShowManager();
		showManager.getWheatOnlineDataSet();
		int vacantWheatCount = showManager.getRoomInfoDataSet().getSmallMicNum();

		// Shows the user's text followed by the sequence in parentheses, for example Name(1024).
		nameView.setText(user.getText() + "(" + Long.toString(user.getSequence()) + ")");

		ArrayList<MicMenuItem> items = new ArrayList<MicMenuItem>();

		// The entries follow the small-mic number: 0 gives only type 3, 1 gives types 1 and 3, and
		// 2 or more gives types 1, 2 and 3.
		if (vacantWheatCount >= 1) {
			items.add(new MicMenuItem(MicMenuPopup.this, 1,
					activity.getString(R.string.send_mic_first)));
		}

		if (vacantWheatCount >= 2) {
			items.add(new MicMenuItem(MicMenuPopup.this, 2,
					activity.getString(R.string.send_mic_second)));
		}

		items.add(new MicMenuItem(MicMenuPopup.this, 3,
				activity.getString(R.string.send_mic_order_first)));
		

		adapter.setItems(items);
		adapter.notifyDataSetChanged();

		popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}

	public void setSelectListener(OnMicMenuSelectListener listener) {
		selectListener = listener;
	}
}
