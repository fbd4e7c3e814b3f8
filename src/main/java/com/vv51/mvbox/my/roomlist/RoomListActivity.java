/*
 * Hosts the room list screen. It builds a header page and three list pages, each on its own copy
 * of the item layout, and registers all four with an ActionDispatcher that also receives a
 * RoomListPresenter handler. refreshPage routes a page index from 0 to 2 to that page's loadMore.
 * A button labelled with the friend-room text gets a FriendRoomClickListener. onDestroy resets and
 * unregisters everything it registered.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;

import net.m618070.k70e43.R;

public class RoomListActivity extends BaseFragmentActivity{

    private RoomListFragment roomPageHost;
    private VisitedRoomListFragment createdRoomPage;

    private CollectedRoomListFragment collectedRoomPage;
    private ManagedRoomFragment recentRoomPage;
    private View createdRoomView;

    private View collectedRoomView;
    private View recentRoomView;
    private RoomListPresenter selectionCallback;

    private ActionDispatcher pageManager;
    private View rootView;
    private IVVRoomConfig roomConfig;

    private Button saveButton;

    private void initialize() {
        roomConfig = getService(IVVRoomConfig.class);
        if (roomConfig.getRoomConfig() == null) {
            roomConfig.reGetRoomConfig();
        }
        // Each list page gets its own inflated view, so the pages keep separate widgets even
        // though they share one layout.
        roomPageHost = new RoomListFragment(this, rootView);
        createdRoomView = View.inflate(this, R.layout.item_roomlist_layout, null);
        collectedRoomView = View.inflate(this, R.layout.item_roomlist_layout, null);
        recentRoomView = View.inflate(this, R.layout.item_roomlist_layout, null);
        createdRoomPage = new VisitedRoomListFragment(this, createdRoomView);
        collectedRoomPage = new CollectedRoomListFragment(this, collectedRoomView);
        recentRoomPage = new ManagedRoomFragment(this, recentRoomView);
        selectionCallback = new RoomListPresenter(this);
        pageManager = new ActionDispatcher();
        // All pages and the handler are registered before showAll, so every page is shown, and its
        // views are built, in one pass.
        pageManager.register(roomPageHost);
        pageManager.register(createdRoomPage);
        pageManager.register(collectedRoomPage);
        pageManager.register(recentRoomPage);
        pageManager.attachHandler(selectionCallback);
        pageManager.showAll();


        saveButton = (Button) rootView.findViewById(R.id.btn_my_save);
        saveButton.setText(R.string.friend_room);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new FriendRoomClickListener(this));

    }

    public void refreshPage(int page) {
        // 0 is the VisitedRoomListFragment page, 1 the collected rooms and 2 the
        // ManagedRoomFragment page. Any other value does nothing.
        switch (page) {
        case 0:
            createdRoomPage.loadMore();
            break;
        case 1:
            collectedRoomPage.loadMore();
            break;
        case 2:
            recentRoomPage.loadMore();
            break;
        default:
            break;
        }
    }

    /**
     * Returns the page views created in initialize. They are null if the activity finished on
     * restore.
     */
    public View getCreatedRoomView() {
        return createdRoomView;
    }

    public View getCollectedRoomView() {
        return collectedRoomView;
    }

    public View getRecentRoomView() {
        return recentRoomView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the activity finishes without initializing, so pageManager stays null;
        // onDestroy checks for that.
        if (savedInstanceState != null) {
            finish();
        }
        else {
            rootView = View.inflate(this, R.layout.activity_room_list_layout, null);
            setContentView(rootView);
            initialize();
        }
    }

    @Override
    protected void onDestroy() {
        if (pageManager != null) {
            // initAll runs while the pages are still registered, and only then are they and the
            // handler removed.
            pageManager.initAll();
            pageManager.unregister(roomPageHost);
            pageManager.unregister(createdRoomPage);
            pageManager.unregister(collectedRoomPage);
            pageManager.unregister(recentRoomPage);
            pageManager.detachHandler(selectionCallback);
        }
        super.onDestroy();
    }

}
