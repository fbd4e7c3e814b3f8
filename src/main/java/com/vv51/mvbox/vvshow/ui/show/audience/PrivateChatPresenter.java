/*
 * Presents a chat page backed by the room's mic data set. init finds the list, bottom bar and four
 * buttons in the root view, styles the buttons, and hooks each button to a listener that calls the
 * activity as an ItemClickListener. It also builds a ChatListAdapter over the data set. onShow
 * registers a GiftListObserver on that data set and a GiftPanelLayoutListener on the ShowActivity,
 * attaches the adapter and selects the last row; onHide detaches the adapter and removes both.
 * init must run before onShow or onHide, which use listView without a null check.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;
import com.vv51.mvbox.vvshow.ui.show.chat.ChatListAdapter;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomEventHandler;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;

import net.m618070.k70e43.R;

public class PrivateChatPresenter implements ChatPage {
	Activity activity;
	private ShowMaster roomManager;
	private View rootView = null;
	private ChatListAdapter adapter = null;
	ListView listView = null;
	View bottomBar = null;
	/**
	 * Assigned the activity in init; each forwarder and click listener reads this field and skips
	 * its call while it is null.
	 */
	ItemClickListener chatListener = null;
	private DataSetObserver chatObserver;	
	private EventObserver panelListener;

	public PrivateChatPresenter(Activity activity, View rootView) {
		// The activity must be a BaseFragmentActivity, or this cast throws ClassCastException; it
		// supplies the ShowMaster service.
		BaseFragmentActivity dashboard = (BaseFragmentActivity) activity;
		this.activity = activity;
		this.rootView = rootView;
        this.roomManager = dashboard.getService(ShowMaster.class);
	}
	
	private void registerListeners() {
		if (roomManager != null) {
			ShowRoomDataCenter dataCenter = roomManager.getShowManager();
			if (dataCenter != null) {
				/* 聊天数据集的监听器 */
				RoomEventHandler eventSource = dataCenter.getMicDataSet();
				// Kept in a field so unregisterListeners removes the same instance it registered.
				chatObserver = new GiftListObserver(this);
				eventSource.registerObserver(chatObserver);
			}
		}
		
		/* 主页面交互监听器 */
		ShowActivity showActivity = (ShowActivity) activity;
		if (showActivity != null) {
			panelListener = new GiftPanelLayoutListener(this);
			showActivity.addEventObserver(panelListener);
		}
	}
	
	private void unregisterListeners() {
		RoomEventHandler eventHandler;
		if (roomManager != null) {
			eventHandler= roomManager.getShowManager().getMicDataSet();
			if (eventHandler != null) {
				// The observer is removed only once; clearing it makes a repeated onHide skip this
				// step.
				if (chatObserver != null) {
					eventHandler.unregisterObserver(chatObserver);
					chatObserver = null;
				}
			}
		}
		
		ShowActivity showActivity = (ShowActivity) activity;
		if (showActivity != null) {
			showActivity.removeEventObserver(panelListener);
			panelListener = null;
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onShow() {
		registerListeners();
		
		listView.setAdapter(adapter);
		// With 0 rows this selects 0; with 8 rows it selects index 7, the newest entry.
		if (listView.getCount() == 0) {
			listView.setSelection(0);
		} else {
			listView.setSelection(listView.getCount() - 1);
		}
	}

	@Override
	public void onHide() {
		listView.setAdapter(null);
		
		unregisterListeners();
	}

	@Override
	public void init() {
		// The activity must also implement ItemClickListener, or this cast throws.
		chatListener = (ItemClickListener) activity;

		listView = (ListView) rootView.findViewById(R.id.listView);
		bottomBar = rootView.findViewById(R.id.show_chat_bottom);

		Button inviteFriendBtn = (Button) rootView.findViewById(R.id.inviteFriendBtn);
		ViewDrawableHelper.setBackground(activity, inviteFriendBtn, R.drawable.show_chat_invite_btn);
		Button chatBtn = (Button) rootView.findViewById(R.id.chatBtn);
		ViewDrawableHelper.setBackground(activity, chatBtn, R.drawable.show_chat_inputborder);
		Button giftBtn = (Button) rootView.findViewById(R.id.giftBtn);
		ViewDrawableHelper.setBackground(activity, giftBtn, R.drawable.show_chat_gift_btn);
		Button emotionBtn = (Button) rootView.findViewById(R.id.emotionBtn);
		ViewDrawableHelper.setBackground(activity, emotionBtn, R.drawable.show_emotion_btn);

		inviteFriendBtn.setOnClickListener(new GiftInviteClickListener(this));
		chatBtn.setOnClickListener(new GiftChatClickListener(this));
		giftBtn.setOnClickListener(new GiftGiftClickListener(this));
		emotionBtn.setOnClickListener(new GiftEmotionClickListener(this));
		// Unlike registerListeners, this path needs roomManager and its show manager to be
		// non-null.
		ShowRoomDataCenter dataCenter = roomManager.getShowManager();
		adapter = new ChatListAdapter(activity.getLayoutInflater(), new GiftActionForwarder(this));
		RoomEventHandler eventSource = dataCenter.getMicDataSet();
		adapter.setDataSource(eventSource);
	}

	/**
	 * Called by GiftListObserver on each data set change; does nothing before init creates the
	 * adapter.
	 */
	public void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called on event 1 from GiftPanelLayoutListener, with the same selection rule as onShow; a
	 * null listView before init makes it a no-op.
	 */
	public void scrollToBottom() {
		if (listView != null) {
			if (listView.getCount() == 0) {
				listView.setSelection(0);
			} else {
				listView.setSelection(listView.getCount() - 1);
			}
		}
	}
}
