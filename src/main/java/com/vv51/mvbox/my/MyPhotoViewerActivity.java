/*
 * Shows a list of pictures in a swipeable full-screen pager, with a "current/total" counter. start
 * copies the caller's list into the static photoList and stores the loader in the static
 * photoCallback before launching, because the new activity reads both from these statics rather
 * than from the intent. onCreate reads the start position, finds the views, attaches the page
 * listener, and then builds PhotoPagerAdapter. finish and onDestroy clear the statics, so each
 * launch has to go through start.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PagerClickListener;
import com.vv51.mvbox.adapter.PhotoPagerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MyPhotoViewerActivity extends BaseFragmentActivity {
    /**
     * Filled only by start and cleared by finish and onDestroy.
     */
    static List<PicInfo> photoList = null;
    private static ImageViewLoader photoCallback = null;
    private ViewPager viewPager;
    TextView numText;
    private int position;
    private PhotoPagerAdapter pagerAdapter;
    Logger logger = new Logger(getClass().getName());
    private PagerClickListener pagerClickListener = new PhotoViewerCloseListener(this);

    /**
     * The list is copied, so later changes to the caller's list do not reach the pager. The result
     * comes back to the caller under requestCode.
     */
    public static void start(Activity activity, List<PicInfo> photos, int position, int requestCode, ImageViewLoader cb) {
        photoList = new ArrayList<>();
        photoList.addAll(photos);
        photoCallback = cb;
        Intent intent = new Intent();
        intent.setClass(activity, MyPhotoViewerActivity.class);
        intent.putExtra("photo_position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initData() {
        this.logger.info("initData");
        this.pagerAdapter = new PhotoPagerAdapter(this, photoList, photoCallback, this.pagerClickListener);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The pager can only move to a page once it has an adapter, so the position is applied
        // after setAdapter.
        this.viewPager.setCurrentItem(this.position);
        if (photoList != null) {
            // The counter is one-based: position 2 in a list of 7 shows "3/7".
            this.numText.setText((this.position + 1) + "/" + photoList.size());
        } else {
            this.numText.setText((this.position + 1) + "/0");
        }
    }

    private void setup() {
        this.logger.info("setup");
        this.viewPager.setOnPageChangeListener(new PhotoViewerPageListener(this));
    }

    private void initView() {
        this.logger.info("initView");
        this.viewPager = (ViewPager) findViewById(R.id.vp_my_space_photos_viewer);
        this.numText = (TextView) findViewById(R.id.tv_my_space_photos_num);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish: 0 means no enter animation, and zoom_exit plays as this
        // screen closes.
        overridePendingTransition(0, R.anim.zoom_exit);
        photoList = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of building the pager.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        this.logger.info("onCreate");
        setContentView(R.layout.activity_my_photos_viewer);
        // The "photo_position" key must match the one start writes; the extras are read without a
        // null check.
        this.position = getIntent().getExtras().getInt("photo_position");
        initView();
        setup();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.pagerAdapter != null) {
            // Cached page content is dropped when the screen is destroyed.
            this.pagerAdapter.clearCache();
        }
        if (photoCallback != null) {
            photoCallback = null;
        }
        if (photoList != null) {
            photoList = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.logger.info("onResume");
    }
}
