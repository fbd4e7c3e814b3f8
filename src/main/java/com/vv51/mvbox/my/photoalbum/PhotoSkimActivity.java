/*
 * Full-screen pager over the photos of the album named by the "title" extra, opening at the
 * "photo_position" index with an "n/total" counter. onCreate finds the views, attaches the page
 * listener and then loads the photos, which builds the pager adapter. onDestroy clears that
 * adapter's cache, and finish plays a zoom exit transition.
 */
package com.vv51.mvbox.my.photoalbum;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoViewerPagerAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.List;

import net.m618070.k70e43.R;

public class PhotoSkimActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private List<PhotoItem> photoList;
    private ViewPager viewPager;
    private PhotoViewerPagerAdapter pagerAdapter;
    private LocalDataService albumManager;
    private TextView pageText;
    private String albumName;
    private int startPosition;
    private PhotoAlbum album = new PhotoAlbum();
    Logger logger = new Logger(this.getClass().getName());

    /**
     * The counter is one-based; startPosition 0 with 5 photos shows "1/5".
     */
    private void loadPhotos() {
        if (albumManager == null) {
            albumManager = getService(LocalDataService.class);
        }
        photoList = albumManager.getPhotosByAlbumName(albumName);
        album.setItems(photoList);
        pagerAdapter = new PhotoViewerPagerAdapter(this, album);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        pageText.setText(startPosition + 1 + "/" + photoList.size());
    }

    private void bindPageListener() {
        viewPager.setOnPageChangeListener(this);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageText = (TextView) findViewById(R.id.page_text);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation is used; R.anim.zoom_exit is played for this screen as it leaves.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            finish();
        else {
            setContentView(R.layout.activity_photoskim);
            Bundle showBundle = getIntent().getExtras();
            // Both keys are read from the extras, so the intent must carry them.
            albumName = showBundle.getString("title");
            startPosition = showBundle.getInt("photo_position");
            initViews();
            bindPageListener();
            loadPhotos();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pagerAdapter is created only in loadPhotos, which is skipped when a restored instance
        // finishes early.
        if (pagerAdapter != null)
            pagerAdapter.clearCache();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the last of 5 photos (position 4) shows "5/5".
        pageText.setText(position + 1 + "/" + photoList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
