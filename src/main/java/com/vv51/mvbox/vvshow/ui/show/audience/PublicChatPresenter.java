/*
 * Presents a chat page backed by the room's speaker data set. init looks up the list, bottom bar
 * and four buttons and gives the buttons their drawables. It wires each button to a listener that
 * calls into the activity cast to ItemClickListener, and feeds the data set to a
 * PublicChatListAdapter. onShow registers a ChatListObserver on the data set and a
 * ChatPanelLayoutListener on the ShowActivity, attaches the adapter and selects the newest row;
 * onHide detaches the adapter and drops both registrations. Call init before onShow or onHide,
 * since both use listView directly.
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
import com.vv51.mvbox.vvshow.ui.show.chat.PublicChatListAdapter;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomEventHandler;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;

import net.m618070.k70e43.R;

public class PublicChatPresenter implements ChatPage {
	Activity activity;
	private ShowMaster roomManager;
	private View rootView = null;
	private PublicChatListAdapter adapter = null;
	ListView listView = null;
	View bottomBar = null;
	/**
	 * Set to the activity in init and read by every click listener and by ChatActionForwarder,
	 * which all skip their call while it is still null.
	 */
	ItemClickListener chatListener = null;
	private DataSetObserver chatObserver;
	private EventObserver panelListener;
	
	public PublicChatPresenter(Activity activity, View rootView) {
		// Casting to BaseFragmentActivity is needed to fetch the ShowMaster service, and the cast
		// throws for any other activity type.
		BaseFragmentActivity dashboard = (BaseFragmentActivity) activity;
		this.activity = activity;
		this.rootView = rootView;
        this.roomManager = dashboard.getService(ShowMaster.class);
	}
	
	private void registerListeners() {
		if (roomManager != null) {
			ShowRoomDataCenter dataCenter = roomManager.getShowManager();
			if (dataCenter != null) {
				/* 公聊数据集的监听器 */
				RoomEventHandler eventSource = dataCenter.getSpeakerDataSet();
				// A fresh observer is made on each onShow; the field keeps it so the matching
				// unregister removes that same instance.
				chatObserver = new ChatListObserver(this);
				eventSource.registerObserver(chatObserver);
			}
		}
		
		/* 主页面交互监听器 */
		ShowActivity showActivity = (ShowActivity) activity;
		if (showActivity != null) {
			panelListener = new ChatPanelLayoutListener(this);
			showActivity.addEventObserver(panelListener);
		}
	}
	
	private void unregisterListeners() {
		RoomEventHandler eventHandler;
		if (roomManager != null) {
			eventHandler= roomManager.getShowManager().getSpeakerDataSet();
			if (eventHandler != null) {
				if (chatObserver != null) {
					eventHandler.unregisterObserver(chatObserver);
					chatObserver = null;
				}
			}
		}
		
		ShowActivity showActivity = (ShowActivity) activity;
		if (showActivity != null) {
			// panelListener is cleared after removal, and the next onShow creates a new one.
			showActivity.removeEventObserver(panelListener);
			panelListener = null;
		}
	}

	/**
	 * Invoked by ChatListObserver whenever the speaker data set changes; before init there is no
	 * adapter and nothing happens.
	 */
	final void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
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
		// For example, a list of 12 rows selects index 11, and an empty list selects 0.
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
		// The activity must implement ItemClickListener as well, or this cast throws.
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

		inviteFriendBtn.setOnClickListener(new InviteClickListener(this));
		chatBtn.setOnClickListener(new ChatClickListener(this));
		giftBtn.setOnClickListener(new GiftClickListener(this));
		emotionBtn.setOnClickListener(new EmotionClickListener(this));
		// Requires roomManager and getShowManager to be non-null, which registerListeners checks
		// but this path does not.
		ShowRoomDataCenter dataCenter = roomManager.getShowManager();
		adapter = new PublicChatListAdapter(activity.getLayoutInflater(), new ChatActionForwarder(this));
		RoomEventHandler eventSource = dataCenter.getSpeakerDataSet();
		adapter.setData(eventSource);
	}

	/**
	 * Called on event 1 from ChatPanelLayoutListener; a null listView, before init, makes this a
	 * no-op.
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
