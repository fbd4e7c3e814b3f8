/*
 * Shows the user's stored photo albums in a grid, each album filled with its photos, and lets the
 * user create albums or switch the grid into an edit mode. onCreate looks up the views, fetches
 * LocalDataService and wires the listeners; onResume then calls refreshAlbumList, which reloads
 * every album and rebuilds the adapter. isNormalMode is shared with AlbumManagerLongClickListener:
 * a long press clears it, and the create button either opens the new-album dialog or, while
 * editing, sets it back. A name returned with result code 202 becomes a new album saved through
 * SongDataService.addHistory, and the global event listener added at setup is removed in
 * onDestroy.
 */
package com.vv51.mvbox.my.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoAlbumEditAdapter;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.selfview.NewAlbumDialogActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class AlbumManagerActivity extends BaseFragmentActivity implements View.OnClickListener {
    Logger logger = new Logger(this.getClass().getName());
    ImageView backView;
    private EventCenter listenerRegistry;
    private TextView titleView;
    private GridView albumGridView;
    List<PhotoAlbum> albumList;
    PhotoAlbumEditAdapter albumAdapter;
    private LocalDataService albumDataManager;
    private SongDataService photoManager;
    Button createAlbumButton;
    /**
     * True for normal mode and false for edit mode; the long-click listener sets it false and
     * onClick sets it back to true.
     */
    boolean isNormalMode = true;
    private View emptyView;
    private ImageView nullPicView;
    ImageView animationView;
    StatsReporter statsReporter;
    /**
     * The same instance is added to EventCenter in setupListeners and removed in onDestroy, so
     * removal matches what was registered.
     */
    EventListener dataListener = new AlbumManagerEventListener(this);

    /**
     * Replaces the album's items with the photos LocalDataService holds for that album, so the
     * grid can show them.
     */
    private void loadCover(PhotoAlbum album) {
        album.setItems(albumDataManager.getPhotosByAlbum(album));
    }

    /**
     * SongDataService is fetched on first use only and then reused for later saves.
     */
    private void saveAlbum(PhotoAlbum newAlbum) {
        if (photoManager == null) {
            photoManager = getService(SongDataService.class);
        }
        photoManager.addHistory(newAlbum);
    }

    private void initDataManager() {
        albumDataManager = getService(LocalDataService.class);
    }

    /**
     * Builds a new adapter on every call, so the edit state must be passed again through
     * setEditMode(!isNormalMode). It needs the views and albumDataManager set up in onCreate.
     */
    final void refreshAlbumList() {

        // The label is reset only in normal mode; in edit mode the button keeps the label set by
        // the long-click listener.
        if (isNormalMode) {
            createAlbumButton.setText(getResources().getString(R.string.create));

        }

        loadAlbumsFromDb();
        // An empty album list shows the placeholder view instead of an empty grid.
        if (albumList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        albumAdapter = new PhotoAlbumEditAdapter(albumList, this);
        albumAdapter.setEditMode(!isNormalMode);
        albumGridView.setAdapter(albumAdapter);
    }

    private void loadAlbumsFromDb() {
        logger.info("loadFromDB");
        // albumList is replaced with a fresh list here, and onActivityResult later appends to this
        // same list.
        albumList = albumDataManager.getAllAlbums();

        for (PhotoAlbum album : albumList) {
            loadCover(album);
        }
    }

    private void setupListeners() {
        createAlbumButton.setOnClickListener(this);
        albumGridView.setOnItemLongClickListener(new AlbumManagerLongClickListener(this));
        listenerRegistry = this.getService(EventCenter.class);
        listenerRegistry.addGlobalListener(dataListener);
        albumGridView.setOnItemClickListener(new AlbumManagerItemClickListener(this));
    }

    private void initViews() {

        setBackButtonEnable(true);
        animationView = (ImageView) findViewById(R.id.iv_animation);
        animationView.setVisibility(View.INVISIBLE);

        logger.info("initView");
        backView = (ImageView) findViewById(R.id.iv_back);
        createAlbumButton = (Button) findViewById(R.id.iv_createAlbum);
        createAlbumButton.setVisibility(View.VISIBLE);
        createAlbumButton.setText(getResources().getString(R.string.create));
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.photoAlbum_manager));
        albumGridView = (GridView) findViewById(R.id.album_gridview);
        emptyView = findViewById(R.id.default_pattern);
        nullPicView = (ImageView) findViewById(R.id.iv_album_null);
        ViewDrawableHelper.setImageDrawable(this, nullPicView, R.drawable.liebiao_null);
    }

    /**
     * Android calls this before onResume, so refreshAlbumList runs afterwards and reloads the list
     * from storage. Result code 202 carries the new name under "albumtitle"; the album is appended
     * in memory and then saved. Any other result code only rebinds the unchanged list. requestCode
     * is not checked.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.info("onActivityResult");
        switch (resultCode) {
            case 202:
                PhotoAlbum newAlbum = new PhotoAlbum();
                newAlbum.setName(data.getStringExtra("albumtitle"));
                albumList.add(newAlbum);
                emptyView.setVisibility(View.GONE);
                saveAlbum(newAlbum);
                break;
            default:
                break;
        }
        albumAdapter.setData(albumList);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Only the create button is handled. In normal mode it logs a stat and opens the dialog with
     * request code 0 and tag 1. In edit mode it acts as a done button that leaves edit mode.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_createAlbum:

                if (isNormalMode == true) {
                    statsReporter.logExtra(MineTag.getValue(), MineStatEvents.PHOTO_ALBUM, MineStatEvents.CREATE_ALBUM);
                    Intent intent = new Intent(this, NewAlbumDialogActivity.class);
                    intent.putExtra("title", getString(R.string.createAlbum));
                    intent.putExtra("tag", 1);
                    startActivityForResult(intent, 0);
                } else {
                    createAlbumButton.setText(getResources().getString(R.string.create));
                    isNormalMode = true;
                    albumAdapter.setEditMode(!isNormalMode);
                    albumAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once instead of being rebuilt.
        if (savedInstanceState != null)
            finish();
        else {
            logger.info("onCreate");
            this.setContentView(R.layout.activity_album_manager_my);
            statsReporter = getService(StatsReporter.class);
            // Views must be found before setupListeners, which attaches handlers to
            // createAlbumButton and albumGridView.
            initViews();
            initDataManager();
            setupListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listenerRegistry is set only in setupListeners, which is skipped when onCreate finishes
        // early, so it may be null here.
        if (listenerRegistry != null) {
            listenerRegistry.removeListener(dataListener);
            listenerRegistry = null;
        }
    }

    @Override
    protected void onResume() {
        logger.info("onResume");
        super.onResume();
        refreshAlbumList();
    }
}
