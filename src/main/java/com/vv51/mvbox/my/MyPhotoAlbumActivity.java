/*
 * Builds a grid of the device's image albums by reading the external images media store once, when
 * the screen is created. queryAlbums walks the cursor and groups rows by bucket id into PhotoAlbum
 * objects that collect each image's id and path. initData must run before initViews, because the
 * grid adapter is built from albumList. The static instance points at this screen from onCreate
 * until finish clears it.
 */
package com.vv51.mvbox.my;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoAlbumAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class MyPhotoAlbumActivity extends BaseFragmentActivity {
    public static MyPhotoAlbumActivity instance = null;
    /**
     * queryAlbums reads by index, so the order matters: 3 is _id, 4 is bucket_id, 5 is
     * bucket_display_name and 6 is _data (the file path). The first three columns are requested
     * but not read.
     */
    private static final String[] PROJECTION = new String[]{"_display_name", "latitude", "longitude", "_id", "bucket_id", "bucket_display_name", "_data"};
    private GridView albumGridView;
    /**
     * Filled by initData before initViews hands it to PhotoAlbumAdapter.
     */
    List<PhotoAlbum> albumList;
    private ImageView returnButton;
    Logger logger = new Logger(getClass().getName());
    private final int initialIndex = 0;
    AdapterView.OnItemClickListener itemClickListener = new PhotoAlbumItemClickListener(this);
    private View.OnClickListener clickListener = new PhotoAlbumClickListener(this);
    Handler handler = new PhotoAlbumHandler(this);

    private void initData() {
        this.albumList = queryAlbums();
    }

    private void initViews() {
        setActivityTitle(R.string.native_photos);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_animation).setVisibility(View.INVISIBLE);
        this.albumGridView = (GridView) findViewById(R.id.gv_my_photo_album_gridview);
        this.albumGridView.setAdapter(new PhotoAlbumAdapter(this.albumList, this));
        this.returnButton = (ImageView) findViewById(R.id.login_return);
        this.returnButton.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        this.albumGridView.setOnItemClickListener(this.itemClickListener);
        this.returnButton.setOnClickListener(this.clickListener);
    }

    /** Groups all images of the external media store into albums by bucket. */
    private List<PhotoAlbum> queryAlbums() {
        List<PhotoAlbum> albums = new ArrayList<>();
        Map<String, PhotoAlbum> bucketMap = new HashMap<>();
        try {
            // The query runs synchronously on the calling thread, and the cursor may be null.
            Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String imageId = cursor.getString(3);
                    String bucketId = cursor.getString(4);
                    String bucketName = cursor.getString(5);
                    String imagePath = cursor.getString(6);
                    PhotoAlbum album;
                    // The first image seen in a bucket creates the album with count 1 and makes
                    // itself the cover; later images only add to it. For example, three images in
                    // bucket A and one in B give A a count of 3 with three items and B a count of
                    // 1.
                    if (!bucketMap.containsKey(bucketId)) {
                        album = new PhotoAlbum();
                        album.setName(bucketName);
                        // A non-numeric id throws here; the catch below then ends the scan, and
                        // the albums gathered so far are still returned.
                        album.setCoverId((long) Integer.parseInt(imageId));
                        album.setCount(1);
                        List<PhotoItem> items = album.getItems();
                        Integer photoId = Integer.valueOf(imageId);
                        items.add(new PhotoItem(photoId.intValue(), imagePath));
                        bucketMap.put(bucketId, album);
                    } else {
                        album = bucketMap.get(bucketId);
                        album.setCount(album.getCount() + 1);
                        album.getItems().add(new PhotoItem(Integer.valueOf(imageId).intValue(), imagePath));
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // HashMap iteration order is unspecified, so the grid's album order does not follow the
        // query order.
        for (String key : bucketMap.keySet()) {
            PhotoAlbum album = bucketMap.get(key);
            album.sortAndSetCover();
            albums.add(album);
        }
        return albums;
    }

    @Override
    public void finish() {
        super.finish();
        this.logger.info("finish");
        instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of querying again.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_photo_album);
        // Set before the albums are loaded; finish resets it to null.
        instance = this;
        initData();
        initViews();
        setupListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
