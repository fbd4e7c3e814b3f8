/*
 * Hosts the photo list, preview and album manage pages in one activity. Each page's view is
 * inflated once, wrapped in a CachedViewFragment and swapped into fragment_container by
 * switchPage. All three pages are registered with an ActionDispatcher that has a
 * PhotoRequestPresenter as its handler. One PhotoSelectionManager holds the selection that the
 * preview writes and the manage delete prunes. finishWithSelection returns that selection's ids
 * and count in the result intent.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatsAction;
import com.vv51.mvbox.analytics.StatsEvent;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.player.record.CachedViewFragment;

import java.util.List;

import net.m618070.k70e43.R;

public class SpacePhotoAlbumManageActivity extends BaseFragmentActivity {
    private OnSelectCountChangeListener selectionListener = new ActivitySelectCountListener(this);
    private FragmentManager fragmentManager;
    private PhotoSelectionManager selectedState;
    private CachedViewFragment listHolder;
    private CachedViewFragment previewHolder;
    private CachedViewFragment manageHolder;
    private View listView;
    private View previewView;
    private View manageView;
    SpacePhotoAlbumView listPage;
    PreviewPage previewPage;
    AlbumManagePage albumPage;
    private ActionDispatcher pageSwitcher;
    private PhotoRequestPresenter pageSwitchPresenter;
    private LoginService accountService;
    private UserInfoManager userModel;
    private StatsReporter statsService;

    /**
     * commitAllowingStateLoss lets a page switch happen even after the activity's state has been
     * saved, without throwing an exception.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transction = fragmentManager.beginTransaction();
        transction.replace(R.id.fragment_container, fragment);
        transction.commitAllowingStateLoss();
    }

    private void initPages() {
        listHolder = new CachedViewFragment();
        // The list and manage pages use the same layout but are inflated separately, so each has
        // its own view tree.
        listView = View.inflate(this, R.layout.activity_space_photo_manage, null);
        listHolder.setCachedView(listView);
        listPage = new SpacePhotoAlbumView(listView, this);
        listHolder.setListener(listPage);

        manageHolder = new CachedViewFragment();
        manageView = View.inflate(this, R.layout.activity_space_photo_manage, null);
        manageHolder.setCachedView(manageView);
        albumPage = new AlbumManagePage(manageView, this);
        manageHolder.setListener(albumPage);

        previewHolder = new CachedViewFragment();
        previewView = View.inflate(this, R.layout.space_photo_preview, null);
        previewHolder.setCachedView(previewView);
        previewPage = new PreviewPage(previewView, this);
        previewHolder.setListener(previewPage);

        pageSwitcher = new ActionDispatcher();
        pageSwitchPresenter = new PhotoRequestPresenter(this);
        pageSwitcher.register(listPage);
        pageSwitcher.register(albumPage);
        pageSwitcher.register(previewPage);
        // The pages are registered before the handler is attached and before showAll runs.
        pageSwitcher.attachHandler(pageSwitchPresenter);

        pageSwitcher.showAll();
    }

    // 0: photo list, 1: preview, 2: album manage
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules closing, so the rest of onCreate still runs and the fields are
        // set.
        if (savedInstanceState != null) {
            finish();
        }
        setContentView(View.inflate(this, R.layout.activity_record, null));
        fragmentManager = getSupportFragmentManager();

        // This is the shared selection that survives page switches; getSelectedState exposes it to
        // the preview and manage pages.
        selectedState = new PhotoSelectionManager(selectionListener);

        accountService = getService(LoginService.class);
        userModel = accountService.getAccountModule();

        statsService = getService(StatsReporter.class);
        initPages();
        switchPage(0);
    }

    /**
     * Logs the manage-photos event, loads the manage page, and then shows it.
     */
    public void setAlbumPhotos(List<PicInfo> pics) {
        statsService.logTimed(MineTag.getValue(), StatsEvent.SPACE_PHOTO_ALBUM, StatsAction.MANAGE_PHOTOS);
        albumPage.setPhotos(pics);
        switchPage(2);
    }

    public void showListPhotos(List<PicInfo> pics) {
        listPage.refreshPhotoList(pics);
        switchPage(0);
    }

    public void showPreview(List<PicInfo> pics, int selectedIndex) {
        // An empty list is ignored, so the preview is never opened without a photo to show.
        if (pics.size() == 0)
            return;
        // The loader is set before setPhotos so that a newly created pager adapter receives it.
        previewPage.setSelectListener(listPage.getPhotoAdapterData());
        previewPage.setPhotos(pics, selectedIndex);
        switchPage(1);
    }

    /**
     * Records the index even if it matches no case. Values other than 0, 1 and 2 change no
     * fragment but still affect back handling and result forwarding.
     */
    public void switchPage(int pageIndex) {
        currentPage = pageIndex;
        switch (pageIndex) {
            case 0:
                showFragment(listHolder);
                break;
            case 1:
                previewPage.setSelectListener(listPage.getPhotoAdapterData());
                showFragment(previewHolder);
                break;
            case 2:
                showFragment(manageHolder);
                break;
        }
    }

    public UserInfoManager getUserModel() {
        return userModel;
    }

    public PhotoSelectionManager getSelectedState() {
        return selectedState;
    }

    public StatsReporter getStatsService() {
        return statsService;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the list page only while it is the current page.
        if (currentPage == 0) {
            listPage.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void finishWithSelection() {
        // Logs the selected count, then returns the selected ids and the count with result code
        // 1218 before closing.
        statsService.logTimedExtra(MineTag.getValue(), StatsEvent.SPACE_PHOTO_ALBUM, StatsAction.CONFIRM_SELECTION, selectedState.getSelectedCount() + "");
        Intent intent = new Intent();
        intent.putExtra("selectedpicIds", selectedState.getSelectedIds());
        intent.putExtra("selectedpicNum", selectedState.getSelectedCount());

        setResult(1218, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // From the preview or manage page, back returns to the list instead of closing the
        // activity.
        if (currentPage == 2 || currentPage == 1) {
            switchPage(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
