/*
 * Shows photos one at a time in a ViewPager and lets the user select each one into the activity's
 * shared selection. setPhotos stores the list and the start index, and creates the pager adapter
 * if none exists. onFragmentResume later attaches the adapter, jumps to that index and draws its
 * selection state. Swipes and taps come back through PreviewPageChangeListener, PreviewTapListener
 * and PreviewClickListener, which use the package-private views and photo list. updateSelectCount
 * enables the complete button and its count badge.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.PagerClickListener;
import com.vv51.mvbox.adapter.PhotoPagerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.player.record.FragmentLifecycleListener;
import com.vv51.mvbox.selfview.PointTextView;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class PreviewPage extends BaseViewAction implements FragmentLifecycleListener {
    private Logger log = new Logger(PreviewPage.class.getName());
    private View rootView;
    SpacePhotoAlbumManageActivity activity;

    private ImageView backButton;
    private TextView countView;
    private TextView completeButton;
    private PointTextView selectedCountView;
    View headerBar;
    ViewPager pager;
    View operationBar;
    ImageView selectButton;
    TextView selectLabel;
    Bitmap unselectedIcon;
    Bitmap selectedIcon;
    private PhotoPagerAdapter pagerAdapter;
    List<PicInfo> photos = new ArrayList<>();
    /**
     * A value of -1 means no start index has been given, so onFragmentResume leaves the pager
     * alone.
     */
    private int currentIndex = -1;
    private boolean loaded = false;
    /**
     * Used only when the pager adapter is created. A loader set after the first setPhotos call
     * does not reach the existing adapter.
     */
    private ImageViewLoader selectListener;

    public PreviewPage(View v, SpacePhotoAlbumManageActivity activity) {
        this.rootView = v;
        this.activity = activity;
    }

    private PagerClickListener tapListener = new PreviewTapListener(this);

    private View.OnClickListener clickListener = new PreviewClickListener(this);

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {

    }

    @Override
    public void onMessage(Message message) {

    }

    public void setSelectListener(ImageViewLoader selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Draws the select icon, label colour and tag from the shared selection, looked up by URL, and
     * the "n/total" header. For example, position 2 of 10 photos shows "3/10".
     */
    void showPhotoState(PicInfo picInfo, int position) {
        log.info("selected pos: " + position);
        if (activity.getSelectedState().isPhotoSelected(picInfo.getPicUrl())) {
            selectButton.setImageBitmap(selectedIcon);
            selectButton.setTag(R.id.tag_first, true);
            selectLabel.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
        } else {
            selectButton.setImageBitmap(unselectedIcon);
            selectButton.setTag(R.id.tag_first, false);
            selectLabel.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
        }
        if (photos != null) {
            countView.setText((position + 1) + "/" + photos.size());
        } else {
            countView.setText((position + 1) + "/" + 0);
        }
    }

    private PreviewPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);

    /**
     * Runs on each onShow. Both select bitmaps are decoded here because the click listener swaps
     * between them without decoding again.
     */
    private void initViews() {
        log.info("init");
        headerBar = rootView.findViewById(R.id.rl_preview_photo_header);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        ViewDrawableHelper.setImageDrawable(activity, backButton, R.drawable.back_head_nav_new);
        countView = (TextView) rootView.findViewById(R.id.tv_preview_header_count);
        completeButton = (TextView) rootView.findViewById(R.id.tv_prev_complete);
        selectedCountView = (PointTextView) rootView.findViewById(R.id.tv_prev_select_pic_num);
        selectedCountView.setBackgroundColor(activity.getResources().getColor(R.color.red_e65048));
        // The badge stays hidden until updateSelectCount receives a count above 0.
        selectedCountView.setVisibility(View.GONE);
        pager = (ViewPager) rootView.findViewById(R.id.vp_my_space_photos_viewer);
        pager.setOnPageChangeListener(pageChangeListener);

        operationBar = rootView.findViewById(R.id.rl_preview_select_operation);
        selectButton = (ImageView) rootView.findViewById(R.id.iv_prev_photo_select);
        ViewDrawableHelper.setImageDrawable(activity, selectButton, R.drawable.unselect_space_photo);
        selectLabel = (TextView) rootView.findViewById(R.id.tv_select_photo);
        selectedIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.select_space_photo);
        unselectedIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unselect_space_photo);
    }

    private void bindListeners() {
        log.info("setup");
        backButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        selectButton.setOnClickListener(clickListener);
    }

    /**
     * The pager is detached before the shared list is refilled. The adapter keeps the same list
     * instance, so it sees the new photos, and onFragmentResume attaches it again.
     */
    public void setPhotos(List<PicInfo> pics, int selectedIndex) {
        log.info("refreshSpacePhotoList: " + selectedIndex);
        photos.clear();
        pager.removeAllViews();
        pager.setAdapter(null);
        photos.addAll(pics);
        if (pagerAdapter == null) {
            pagerAdapter = new PhotoPagerAdapter(activity, photos, selectListener, tapListener);
        }
        this.currentIndex = selectedIndex;
    }

    @Override
    public void onShow() {
        initViews();
        bindListeners();
    }

    /**
     * With a count above 0, the complete button is enabled and the badge shows the number, for
     * example "4". At 0 the button turns grey and unclickable and the badge is hidden.
     */
    public void updateSelectCount(int selectCount) {
        log.info("updateSelectState");
        if (selectCount > 0) {
            completeButton.setClickable(true);
            completeButton.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
            selectedCountView.setVisibility(View.VISIBLE);
            selectedCountView.setText(selectCount + "");
            selectedCountView.setVisibility(View.VISIBLE);
        } else {
            completeButton.setClickable(false);
            completeButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
            selectedCountView.setVisibility(View.GONE);
            selectedCountView.setText(selectCount + "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_photo_preview;
    }

    @Override
    public void onFragmentResume() {
        log.info("onFragmentResume");
        // Runs only after setPhotos has supplied a non-empty list and a valid index. Setting the
        // current item without animation lands directly on the tapped photo. showPhotoState is
        // called directly because the jump may not trigger onPageSelected.
        if (pagerAdapter != null && photos.size() > 0 && currentIndex >= 0) {
            log.info("refresh view");
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(currentIndex, false);
            showPhotoState(photos.get(currentIndex), currentIndex);
        }
    }

    @Override
    public void onFragmentPause() {

    }
}
