/*
 * Grid screen for picking photos from one album, with a complete button and a count of selected
 * photos. The album comes from the intent extras under the key "aibum". Clicks go to
 * PhotoCreateAlbumClickListener and PhotoItemClickListener, each given this activity. The static
 * currentInstance tracks the live screen, and finishWithAlbum also closes PhotoAlbumActivity so
 * both screens close together.
 */
package com.vv51.mvbox.my.photoalbum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoSelectAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class PhotoActivity extends BaseFragmentActivity {
    /**
     * Set in onCreate and cleared in finish, so other screens can reach or close the live
     * instance.
     */
    public static Activity currentInstance = null;
    Logger logger = new Logger(this.getClass().getName());
    private GridView photoGridView;
    private PhotoSelectAdapter photoAdapter;
    private Button completeButton;
    private LocalDataService photoManager;
    String albumName;
    PhotoAlbum album;
    int selectedCount = 0;
    View.OnClickListener clickListener = new PhotoCreateAlbumClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(this);
    List<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();
    TextView countText;
    SongDataService albumOps = null;
    /**
     * Passed to PhotoSelectAdapter and never changed here, so the adapter always gets true.
     */
    private boolean showChecks = true;

    /**
     * Passes the given items to SongDataService.addFavorites; photoManager is fetched here but
     * not used in this method.
     */
    void addPhotos(List<PhotoItem> items) {
        if (photoManager == null)
            photoManager = getService(LocalDataService.class);

        // SongDataService is looked up once and then reused on later calls.
        if (albumOps == null) {
            albumOps = getService(SongDataService.class);
        }
        albumOps.addFavorites(items);

    }

    private void initGrid() {
        setBackButtonEnable(true);
        countText = (TextView) findViewById(R.id.photo_album_chooseNum);
        completeButton = (Button) findViewById(R.id.iv_createAlbum);
        completeButton.setVisibility(View.VISIBLE);
        completeButton.setText(getResources().getString(R.string.complete));
        photoGridView = (GridView) findViewById(R.id.photo_gridview);
        // Concatenating with "" turns the count into text; passing the int alone would make
        // setText treat it as a resource id. The count starts at 0, so the label first shows "0".
        countText.setText("" + selectedCount);
        photoAdapter = new PhotoSelectAdapter(this, album, showChecks);
        photoGridView.setAdapter(photoAdapter);
    }

    private void bindListeners() {
        completeButton.setOnClickListener(clickListener);
        photoGridView.setOnItemClickListener(itemClickListener);
    }

    public void finish() {
        super.finish();
        currentInstance = null;
    }

    /**
     * Closes PhotoAlbumActivity first, unless it is absent or already finishing, and then closes
     * this screen.
     */
    protected void finishWithAlbum() {
        if (PhotoAlbumActivity.currentInstance != null && !PhotoAlbumActivity.currentInstance.isFinishing())
            PhotoAlbumActivity.currentInstance.finish();

        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            finish();
        else {
            currentInstance = this;
            setContentView(R.layout.activity_photoalbum_gridview);
            albumName = getIntent().getStringExtra("albumName");
            // With extras, the album must be present under "aibum". Without extras, an empty
            // PhotoAlbum is used so the adapter still receives an album.
            if (getIntent().getExtras() != null) {
                album = (PhotoAlbum) getIntent().getExtras().get("aibum");
                album.getItems();
            } else
                album = new PhotoAlbum();
            // initGrid must run before bindListeners, which uses the button and grid that initGrid
            // looks up.
            initGrid();
            bindListeners();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
