/*
 * Lists the device's photo albums, as returned by MediaQueryHelper.queryAlbums, in a grid. Item
 * clicks go to PhotoAlbumItemClickListener and the back button to PhotoAlbumBackClickListener. The
 * static currentInstance lets PhotoActivity.finishWithAlbum close this screen.
 */
package com.vv51.mvbox.my.photoalbum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoAlbumAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.util.photoloader.MediaQueryHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class PhotoAlbumActivity extends BaseFragmentActivity {
    /**
     * Set in onCreate and cleared in finish.
     */
    public static Activity currentInstance = null;
    Logger logger = new Logger(this.getClass().getName());
    private GridView albumGridView;
    List<PhotoAlbum> albumList;
    private Button createButton;
    private ImageView backView;

    AdapterView.OnItemClickListener itemClickListener = new PhotoAlbumItemClickListener(this);

    private void loadAlbums() {
        albumList = MediaQueryHelper.queryAlbums(this);
    }

    private void initGrid() {

        setBackButtonEnable(true);
        setActivityTitle(R.string.native_photo_album);

        findViewById(R.id.iv_animation)
                .setVisibility(View.INVISIBLE);

        createButton = (Button) findViewById(R.id.iv_createAlbum);
        // The edit button is hidden on this screen, so its label is never seen.
        createButton.setVisibility(View.INVISIBLE);
        createButton.setText(getResources().getString(R.string.edit));

        albumGridView = (GridView) findViewById(R.id.album_gridview);
        // The adapter gets the list loaded in onCreate, and nothing here reloads it afterwards.
        PhotoAlbumAdapter albumAdapter = new PhotoAlbumAdapter(albumList, this);
        albumGridView.setAdapter(albumAdapter);
    }

    private void bindListeners() {
        albumGridView.setOnItemClickListener(itemClickListener);
        backView = (ImageView) this.findViewById(R.id.iv_back);
        backView.setOnClickListener(new PhotoAlbumBackClickListener(this));
    }

    public void finish() {
        super.finish();
        currentInstance = null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            finish();
        else {
            currentInstance = this;
            setContentView(R.layout.activity_photoalbum);
            // loadAlbums must come before initGrid, which builds the adapter from albumList.
            loadAlbums();
            initGrid();
            bindListeners();
        }
    }
}
