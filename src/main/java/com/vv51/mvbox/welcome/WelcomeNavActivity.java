/*
 * A full-screen welcome walkthrough built in code. It has one or more image pages, each framed in
 * a layout, followed by a last page with a start button, all placed in a ViewPager that becomes
 * the content view. onCreate runs the steps in a fixed order: initView needs initData's arrays,
 * and setup needs the startButton found by initView. A "source" extra equal to the setting string
 * makes the start button close the activity instead of opening the main screen.
 */
package com.vv51.mvbox.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class WelcomeNavActivity extends Activity {

    Logger logger = new Logger(this.getClass().getName());
    /**
     * Read by NavStartClickListener when the start button is pressed.
     */
    boolean openMainOnStart = true;

    private List<View> pages;
    private int[] pageImages;
    private ImageView startButton;
    private View lastPage;

    private void readIntentSource() {
        Bundle extras = getIntent().getExtras();
        // Only a source matching the setting string clears the flag; other or absent sources keep
        // it true.
        if (extras != null) {
            String source = extras.getString("source");
            if (source != null && source.equals(this.getString(R.string.setting))) {
                openMainOnStart = false;
            }
        } else {
            openMainOnStart = true;
        }
    }


    private void initData() {
        logger.info("initData");
        pageImages = new int[]
                {
                        R.drawable.welcome_nav_1
                };
        pages = new ArrayList();
    }

    private void initView() {

        logger.info("initView");
        for (int i = 0; i < pageImages.length; i++) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewDrawableHelper.setImageDrawable(this,page,pageImages[i]);
            page.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            ViewGroup framed = (ViewGroup) View.inflate(this, R.layout.item_welcome_nav_page, null);
            // Index 0 places the image beneath the frame's own children.
            framed.addView(page, 0);
            pages.add(framed);
        }
        // The last page is appended after all image pages, so it is always the final page in the
        // pager.
        lastPage = View.inflate(this, R.layout.item_welcome_nav_last, null);
        ViewDrawableHelper.setBackground(this,lastPage
                .findViewById(R.id.iv_wel_nav_color),R.drawable.welcome_nav_4);
        ViewDrawableHelper.setBackground(this, lastPage.findViewById(R.id.img_start),R.drawable.welcome_nav_click);
        // This is the same view that just received the click background.
        startButton = (ImageView) lastPage.findViewById(R.id.img_start);
        pages.add(lastPage);
    }

    private void setup() {
        logger.info("setup");
        // Needs startButton from initView, so setup must follow it.
        startButton.setOnClickListener(new NavStartClickListener(this));
        initPager();
    }

    private void initPager() {
        logger.info("setView");
        ViewPager mViewPager = new ViewPager(this);
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(pages);
        mViewPager.setAdapter(mAdapter);
        setContentView(mViewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        readIntentSource();
        initData();
        initView();
        setup();
    }
}
