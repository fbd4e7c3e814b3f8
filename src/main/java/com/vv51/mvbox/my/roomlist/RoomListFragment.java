/*
 * Builds the my-rooms screen: a title, a friend-room button, and three tabs over a ViewPager. The
 * pager's pages are the created, collected and recent room views supplied by RoomListActivity.
 * onShow runs initViews and then bindListeners, in that order, because the listeners attach to
 * views that initViews looks up. Tab and page changes go to TabClickListener and
 * TabPageChangeListener, which both receive this fragment.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.selfview.CursorView;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class RoomListFragment extends BaseViewAction {

    private View rootView;

    private TextView titleView;
    private Button saveButton;

    /**
     * Package-private so that the tab listeners, which hold this fragment, can reach these views.
     */
    TextView friendTab, attentionTab, fansTab;
    CursorView cursorView;
    ViewPager viewPager;

    private ArrayList<View> pages = new ArrayList<>();

    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    public RoomListFragment(BaseFragmentActivity activity, View rootView) {
        super(activity);
        this.rootView = rootView;
    }

     private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Paints all three tab labels gray, which undoes the red that initViews puts on the first tab.
     */
    final void updateTabColors() {
        friendTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        attentionTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        fansTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {

    }

    private void initViews() {
        //stateview
        activity.setTransparentStatusBar(true);

        //title
        titleView = (TextView) rootView.findViewById(R.id.marquee_textview);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(activity.getString(R.string.my_room));

        //right
        saveButton = (Button) rootView.findViewById(R.id.btn_my_save);
        saveButton.setText(R.string.friend_room);
        saveButton.setVisibility(View.VISIBLE);


        friendTab = (TextView) rootView.findViewById(R.id.tv_select_friend);
        attentionTab = (TextView) rootView.findViewById(R.id.tv_select_attention);
        fansTab = (TextView) rootView.findViewById(R.id.tv_select_fans);
        cursorView = (CursorView) rootView.findViewById(R.id.cv_select_contracts);

        // Three cursor columns, one for each tab and page.
        cursorView.setInitColoum(3);
        cursorView.setCursorBackgroundColor(activity.getResources().getColor(R.color.gray_fafafa));

        // The first tab starts highlighted to match the pager's initial page 0.
        friendTab.setTextColor(activity.getResources().getColor(R.color.red_e65048));

        // The cast requires the hosting activity to be a RoomListActivity. The order of these
        // three adds fixes which tab index shows which list.
        pages.add(((RoomListActivity) activity).getCreatedRoomView());
        pages.add(((RoomListActivity) activity).getCollectedRoomView());
        pages.add(((RoomListActivity) activity).getRecentRoomView());

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_select_contracts);

        // A limit of 3 keeps the view of every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.setOnPageChangeListener(pageChangeListener);

    }

    private void bindListeners() {
        // The friend-room button gets the same listener as the three tabs.
        saveButton.setOnClickListener(tabClickListener);

        friendTab.setOnClickListener(tabClickListener);
        attentionTab.setOnClickListener(tabClickListener);
        fansTab.setOnClickListener(tabClickListener);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onShow() {
        initViews();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_list_layout;
    }
}
