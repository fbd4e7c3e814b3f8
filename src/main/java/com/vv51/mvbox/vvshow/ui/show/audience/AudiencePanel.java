/*
 * Drives the audience list page: an expandable list whose adapter reads the room's user, role, mic
 * and member data sets from the show data center. init() must run first to bind the list view and
 * build the adapter. onShow() then registers six DataSetObservers, one per data source, attaches
 * the adapter and schedules a delayed refresh, while onHide() swaps in an empty adapter and
 * unregisters them. Every observer funnels into refreshAdapter, which turns any change into
 * notifyDataSetChanged. The host activity must be a BaseFragmentActivity that also implements
 * AudienceCallback.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;
import com.vv51.mvbox.vvshow.ui.show.chat.AudienceListAdapter;
import com.vv51.mvbox.vvshow.ui.show.chat.MicQueue;
import com.vv51.mvbox.vvshow.ui.show.chat.RoleDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomUserManager;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;

import net.m618070.k70e43.R;

public class AudiencePanel implements ChatPage {
    /**
     * One observer per data source, kept so unregisterObservers removes exactly the instance it
     * registered; each is null before the first onShow and after a successful onHide.
     */
    private DataSetObserver firstObserver;
    private DataSetObserver secondObserver;
    private DataSetObserver thirdObserver;
    private DataSetObserver fourthObserver;
    private DataSetObserver fifthObserver;
    private DataSetObserver sixthObserver;
    private Activity activity;
    private ShowMaster showMaster;
    private View rootView;
    /**
     * Package-visible so GroupExpandListener and NotifyAdapterTask can reach them; both stay null
     * until init().
     */
    AudienceListAdapter adapter = null;
    ExpandableListView listView = null;
    private AudienceCallback callback = null;

    /**
     * 初始化
     */
    public AudiencePanel(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        // Throws ClassCastException if the activity is not a BaseFragmentActivity; a null
        // showMaster makes both register and unregister no-ops.
        showMaster = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
    }

    /**
     * 刷新访问列表
     */
     final void refreshAdapter(int state) {
        // States 1, 2 and 3 all cause the same full refresh, and any other value is ignored; a
        // null adapter (before init) is skipped. An observer calling with 1, 2 and 3 therefore
        // triggers three notifyDataSetChanged calls.
        switch (state) {
            case (1):
            case (2):
            case (3):
                if (null != adapter) {
                    adapter.notifyDataSetChanged();

                }
                break;
            default:
                break;
        }
    }

    /**
     * 注册通知回调
     */
    private void registerObservers() {
        if (showMaster == null) return;
        ShowRoomDataCenter manager = showMaster.getShowManager();
        if (manager == null) return;
        MicQueue roomData = manager.getRoomData();
        RoomUserManager mgrDataSet = manager.getMgrDataSet();
        RoomUserManager allDataSet = manager.getAllDataSet();
        RoleDataSet roleDataSet = manager.getRoleDataSet();
        WheatOnlineDataSet wheatOnlineDataSet = manager.getWheatOnlineDataSet();
        ChatMemberCache chatMemberCache = manager.getChatMemberCache();

        // Every data source returned by the manager, and the adapter, must be non-null here.
        // Calling this twice without unregistering overwrites the stored observers, so onShow and
        // onHide must alternate.
        roomData.registerObserver(firstObserver = new FirstRefreshObserver(this));
        mgrDataSet.registerObserver(secondObserver = new SecondRefreshObserver(this));
        allDataSet.registerObserver(thirdObserver = new ThirdRefreshObserver(this));
        roleDataSet.registerObserver(fourthObserver = new FourthRefreshObserver(this));
        wheatOnlineDataSet.registerObserver(fifthObserver = new FifthRefreshObserver(this));
        chatMemberCache.registerObserver(sixthObserver = new SixthRefreshObserver(this));
        // The adapter reads only the four sets passed here; the room data and manager sets are
        // observed just to trigger refreshes.
        adapter.setDataSources(allDataSet, roleDataSet, wheatOnlineDataSet, chatMemberCache);

    }

    /**
     * Like register, this returns without doing anything when the master or data center is
     * absent.
     */
    private void unregisterObservers() {
        if (showMaster == null) return;
        ShowRoomDataCenter manager = showMaster.getShowManager();
        if (manager == null) return;
        MicQueue roomData = manager.getRoomData();
        RoomUserManager mgrDataSet = manager.getMgrDataSet();
        RoomUserManager allDataSet = manager.getAllDataSet();
        RoleDataSet roleDataSet = manager.getRoleDataSet();
        WheatOnlineDataSet wheatOnlineDataSet = manager.getWheatOnlineDataSet();
        ChatMemberCache chatMemberCache = manager.getChatMemberCache();
        // Each observer is removed only if both its source and its stored reference exist, then
        // cleared so a repeated call does nothing.
        if (roomData != null && firstObserver != null) {
            roomData.unregisterObserver(firstObserver);
            firstObserver = null;
        }
        if (mgrDataSet != null && secondObserver != null) {
            mgrDataSet.unregisterObserver(secondObserver);
            secondObserver = null;

        }
        if (allDataSet != null && thirdObserver != null) {
            allDataSet.unregisterObserver(thirdObserver);
            thirdObserver = null;

        }
        if (roleDataSet != null && fourthObserver != null) {
            roleDataSet.unregisterObserver(fourthObserver);
            fourthObserver = null;

        }

        if (wheatOnlineDataSet != null && fifthObserver != null) {
            wheatOnlineDataSet.unregisterObserver(fifthObserver);
            fifthObserver = null;

        }
        if (chatMemberCache != null && sixthObserver != null) {
            chatMemberCache.unregisterObserver(sixthObserver);

            sixthObserver = null;

        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onShow() {
        // Observers go in before the adapter is attached; the NotifyAdapterTask refreshes the list
        // once 100 ms later, even if no data set reports a change.
        registerObservers();
        listView.setAdapter(adapter);
        listView.postDelayed(new NotifyAdapterTask(this),100);
    }

    @Override
    public void onHide() {
        // A fresh adapter with no data sources replaces the live one, so the hidden list stops
        // reading the data sets before their observers are removed.
        listView.setAdapter(new AudienceListAdapter(activity,activity.getLayoutInflater()));
        unregisterObservers();
    }

    @Override
    public void init() {
        // Throws ClassCastException unless the activity implements AudienceCallback; the callback
        // becomes the adapter's action listener.
        callback = (AudienceCallback) activity;

        listView = (ExpandableListView) rootView.findViewById(R.id.audienceList);
        listView.setOnGroupExpandListener(new GroupExpandListener(this));
        // No group indicator is drawn; GroupExpandListener keeps one group open at a time.
        listView.setGroupIndicator(null);
        LayoutInflater inflater = activity.getLayoutInflater();

        adapter = new AudienceListAdapter(activity, inflater);
        adapter.setActionListener(callback);

    }
}
