/*
 * Shows the photos of one album, named by the "title" extra, in a grid with an edit mode and a
 * bottom menu for adding, uploading and deleting. Photos are loaded from LocalDataService in
 * onStart unless edit mode is on. The top button calls toggleEditMode, which slides the menu in
 * and turns on tick marks. selectedCount decides whether delete and upload respond. Upload builds
 * one FileUploadRequest per selected photo and starts UploadManager; progress is shown in an
 * overlay, and uploadHandler gets message 0 at the start and message 2 at the end or on failure.
 * Delete first opens a confirm dialog handled by PhotoShowDialogListener.
 */
package com.vv51.mvbox.my.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.AlbumPhotoGridAdapter;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.FileUploadRequest;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.util.DeleteWorksDialog;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.UploadManager;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class PhotoShowActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in finish.
     */
    public static Activity currentInstance = null;
    Logger logger = new Logger(this.getClass().getName());
    private LocalDataService photoManager;
    private GridView photoGridView;
    private AlbumPhotoGridAdapter photoAdapter;
    private Button editButton;
    private Button addPicButton, uploadButton, deleteButton;
    PhotoAlbum album = new PhotoAlbum();
    /**
     * While true, onStart skips reloading, so the current selection survives leaving and coming
     * back.
     */
    boolean isEditMode = false;
    /**
     * At 0, updateMenuState makes delete and upload unclickable, and onClick shows a "select one"
     * toast for them.
     */
    int selectedCount = 0;
    private List<PhotoItem> photoList;
    private LinearLayout bottomMenu;
    private Animation hideMenuAnim;
    private Animation showMenuAnim;
    String albumName;
    private SongDataService albumOps;
    StatsReporter statsReporter;
    private ProgressBar uploadProgressBar; // 分享进度条
    private TextView uploadPercentText; //分享进度
    FrameLayout rootLayout;
    View uploadProgressView; // 分享进度界面
    UploadManager shareManager;
    DialogBuilder confirmDialog; //对话框实例

    private void initLogger() {
        logger.info("initParams");
        // Fetches LocalDataService, which loadPhotos needs; onCreate runs this before onStart
        // calls loadPhotos.
        photoManager = getService(LocalDataService.class);
    }

    //读取照片列表
    private void loadPhotos() {
        logger.info("initData");
        // Looks up the photos by album name and puts them into the shared album object that the
        // adapter was built on.
        photoList = photoManager.getPhotosByAlbumName(albumName);
        album.setItems(photoList);
        // Delete and upload are enabled only for a non-empty album; updateMenuState separately
        // controls whether they are clickable.
        deleteButton.setEnabled(photoList.size()>0);
        uploadButton.setEnabled(photoList.size()>0);
        // Setting the same adapter again makes the grid redraw with the album's new items;
        // photoAdapter must already exist from setupGrid.
        photoGridView.setAdapter(photoAdapter);
    }

    private void initViews() {
        logger.info("initView");
        setBackButtonEnable(true);

        findViewById(R.id.iv_animation)
                .setVisibility(View.INVISIBLE);

        editButton = (Button) findViewById(R.id.iv_createAlbum);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText(getResources().getString(R.string.edit));

        addPicButton = (Button) findViewById(R.id.bt_addpic);
        addPicButton.setPadding(0, 0, 0, 0);

        ViewDrawableHelper.setBackground(this, addPicButton, R.drawable.bt_add_picture);

        uploadButton = (Button) findViewById(R.id.bt_upload);

        ViewDrawableHelper.setBackground(this, uploadButton, R.drawable.bt_upload_photomenu);
        uploadButton.setPadding(0, 0, 0, 0);

        deleteButton = (Button) findViewById(R.id.bt_deletepic);
        deleteButton.setPadding(0, 0, 0, 0);

        ViewDrawableHelper.setBackground(this, deleteButton, R.drawable.bt_delete_photomenu);
        photoGridView = (GridView) findViewById(R.id.photo_gridview);


        bottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        bottomMenu.setVisibility(View.INVISIBLE);


        // Each animation moves the menu by a fraction of its own height. Hide goes from 0 to 1.0
        // (down by its full height) and show goes from 1.0 to 0. With fillAfter the end position
        // is kept, and each run takes 300 ms.
        hideMenuAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        showMenuAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        showMenuAnim.setFillAfter(true);
        hideMenuAnim.setFillAfter(true);
        showMenuAnim.setDuration(300);
        hideMenuAnim.setDuration(300);

    }

    private void setupGrid() {
        logger.info("setup");
        photoGridView = (GridView) findViewById(R.id.photo_gridview);

        // The adapter holds the album field, so later setItems calls in loadPhotos change what it
        // shows without a new adapter.
        photoAdapter = new AlbumPhotoGridAdapter(this, album, isEditMode);
        photoGridView.setAdapter(photoAdapter);
        photoGridView.setOnItemClickListener(itemClickListener);
        editButton.setOnClickListener(this);

        addPicButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    /**
     * With selectedCount 0, both buttons are made unclickable and get their default drawables. Any
     * count of 1 or more makes them clickable with their active drawables. It runs after each menu
     * show or hide and once in onCreate.
     */
    final void updateMenuState() {
        if (selectedCount == 0) {
            deleteButton.setClickable(false);
            uploadButton.setClickable(false);
            ViewDrawableHelper.setBackground(getBaseContext(), deleteButton, R.drawable.bt_mine_edit_delete_default);
            ViewDrawableHelper.setBackground(getBaseContext(), uploadButton, R.drawable.upload_to_zoon_default);
        } else {
            deleteButton.setClickable(true);
            uploadButton.setClickable(true);
            ViewDrawableHelper.setBackground(getBaseContext(), deleteButton, R.drawable.batch_operation_delete_background);
            ViewDrawableHelper.setBackground(getBaseContext(), uploadButton, R.drawable.bt_upload_photomenu);
        }


    }

    private void showDeleteConfirm() {
        // The confirm or cancel result is handled by PhotoShowDialogListener, which is given this
        // activity.
        confirmDialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this);
        confirmDialog.setConfirmText(getResources().getString(R.string.confirm)).setCancelText(getResources().getString(R.string.cancel)).setTitleText(getResources().getString(R.string.hint)).
                setSongName("您确定要删除照片吗?").setListener(new PhotoShowDialogListener(this)).show();

    }

    /**
     * Passes each selected photo to SongDataService.addFavorite. The call comes before the ||, so
     * it runs for every selected photo even after isUploading is true. For example, results false,
     * true, false leave isUploading true, and the grid is redrawn. The menu is then hidden, photos
     * reloaded, and selection and flag reset.
     */
    final void exitEditMode() {
        editButton.setText(getResources().getString(R.string.edit));
        if (albumOps == null) {
            albumOps = getService(SongDataService.class);
        }

        for (PhotoItem photo : photoList) {
            if (photo.isSelected()) {
                isUploading = albumOps.addFavorite(photo)||isUploading;
            }
        }

        hideMenu();
        loadPhotos();

        selectedCount = 0;
        isEditMode = false;
        photoAdapter.setShowTick(isEditMode);
        if(isUploading)
            photoAdapter.notifyDataSetChanged();
        isUploading = false;
    }

    /**
     * Entering logs a stat, relabels the button, shows the menu and turns on ticks. Leaving goes
     * through cancelEditMode, which clears selections without saving them.
     */
    final void toggleEditMode() {
        if (!isEditMode) {
            statsReporter.logExtra(MineTag.getValue(), MineStatEvents.PHOTO_ALBUM, MineStatEvents.EDIT_PHOTO);
            editButton.setText(getResources().getString(R.string.complete));
            showMenu();
            isEditMode = true;
            photoAdapter.setShowTick(isEditMode);
            photoAdapter.notifyDataSetChanged();

        } else cancelEditMode();
    }

    /**
     * Clears the selected flag on every photo and resets the count, so no selection carries into
     * the next edit session.
     */
    private void cancelEditMode() {
        editButton.setText(getResources().getString(R.string.edit));
        hideMenu();
        isEditMode = false;
        photoAdapter.setShowTick(isEditMode);
        for (PhotoItem item : photoList)
            item.setSelected(false);
        selectedCount = 0;
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Requires a logged-in account; otherwise DeleteWorksDialog is shown and nothing is uploaded.
     * uploadList is replaced on each call, and the UploadManager singleton's listener is reset to
     * this activity.
     */
    private void gotoShare() {
        if (!canShare()) {
            logger.info("gotoShareSelect can not share");
            DeleteWorksDialog.show(this);
            return;
        }
        uploadList = new ArrayList<FileUploadRequest>();
        shareManager = UploadManager.getInstance();
        shareManager.setListener(new PhotoShowMessageListener(this));
        for (PhotoItem item : photoList) {
            if (item.isSelected()) {
                FileUploadRequest fileUploadRequest = new FileUploadRequest();
                fileUploadRequest.setDataType(String.valueOf(0));

                // The photo's title is used as the file path. The extension is the text after the
                // last dot, so "/sdcard/a/b.jpg" gives "jpg". With no dot, lastIndexOf returns -1
                // and the whole path is used.
                String filePath = item.getTitle();
                fileUploadRequest.setExtName(filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()));
                fileUploadRequest.setFile(new File(filePath));
                fileUploadRequest.setUserId((getService(LoginService.class)).getAccountModule().getVvNum());
                uploadList.add(fileUploadRequest);
            }
        }
        // Nothing is sent or started when no photo was selected. Message 0 is posted before the
        // upload starts.
        if (uploadList.size() > 0) {
            uploadHandler.sendEmptyMessage(0);
            shareManager.start(this, uploadList);
        }
    }

    private void showMenu() {
        logger.info("showMenu");
        bottomMenu.startAnimation(showMenuAnim);
        bottomMenu.setVisibility(View.VISIBLE);
        updateMenuState();
    }

    private void hideMenu() {
        logger.info("hideMenu");
        bottomMenu.startAnimation(hideMenuAnim);
        bottomMenu.setVisibility(View.GONE);
        updateMenuState();
    }

    /**
     * Asks whether to cancel the upload. The rl_confirm and rl_cancel buttons are routed to
     * PhotoShowDialogButtonListener, and the view is set before the dialog activity starts.
     */
    final void showUploadDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_talk_to_user_in_blacklist, null);
        TextView message = (TextView) dialogView.findViewById(R.id.tv_confirm_song);

        message.setText("确定取消上传?");
        NoAnimationDialogActivity.showWithView(dialogView, new int[]{R.id
                .rl_confirm, R.id
                .rl_cancel}, new PhotoShowDialogButtonListener(this));
        NoAnimationDialogActivity.start(this);

    }

    private boolean canShare() {
        logger.info("canShare");
        return (getService(LoginService.class)).isLoggedIn();
    }

    /**
     * Receives message 0 before an upload starts, and message 2 after the last file succeeds or
     * any file fails; PhotoShowHandler, given this activity, handles them.
     */
    Handler uploadHandler = new PhotoShowHandler(this);
    /**
     * exitEditMode also uses this flag, to track whether any addFavorite call returned true, and
     * resets it afterwards.
     */
    boolean isUploading = false;

    /**
     * Adds a full-size overlay to the window's content FrameLayout; its click listener is attached
     * to the whole overlay. The bar's maximum is the number of files. A null request shows "0/N";
     * otherwise the zero-based position is shown plus one, so position 2 of 5 reads "3/5".
     */
    protected void showUploadProgress(FileUploadRequest fileUploadRequest) {
        rootLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);

        uploadProgressView = View.inflate(this, R.layout.item_photoalbum_upload, null);

        uploadProgressView.setOnClickListener(new PhotoShowEmptyClickListener(this));
        uploadProgressBar = (ProgressBar) uploadProgressView.findViewById(R.id.pbar_file_scan);
        uploadProgressBar.setMax(uploadList != null ? uploadList.size() : 10);
        uploadPercentText = (TextView) uploadProgressView.findViewById(R.id.txt_percent);
        if (fileUploadRequest == null) {
            uploadProgressBar.setProgress(0);
            uploadPercentText.setText("0/" + uploadList.size());
        } else {
            uploadProgressBar.setProgress(fileUploadRequest.getPosition() + 1);
            uploadPercentText.setText(fileUploadRequest.getPosition() + 1 + "/" + uploadList.size());
        }

        Button cancelBtn = (Button) uploadProgressView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new PhotoShowConfirmClickListener(this));

        rootLayout.addView(uploadProgressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private List<FileUploadRequest> uploadList; // 存放分享列表


    /**
     * 更新进度条
     */
    protected void updateUploadProgress(FileUploadRequest fileUploadRequest) {
        // Looks the views up again inside uploadProgressView, so showUploadProgress must have run
        // first.
        uploadProgressBar = (ProgressBar) uploadProgressView.findViewById(R.id.pbar_file_scan);
        uploadProgressBar.setMax(uploadList != null ? uploadList.size() : 10);
        uploadPercentText = (TextView) uploadProgressView.findViewById(R.id.txt_percent);
        if (fileUploadRequest == null || fileUploadRequest.isSuccess()) {
            if (fileUploadRequest == null) {
                // The value 100 is passed as is; ProgressBar clamps it to the maximum, which is
                // the file count.
                uploadProgressBar.setProgress(100);
                uploadPercentText.setText("0/" + uploadList.size());
            } else {
                uploadProgressBar.setProgress(fileUploadRequest.getPosition() + 1);
                uploadPercentText.setText(fileUploadRequest.getPosition() + 1 + "/" + uploadList.size());
            }
            // Only success at the last position counts as done. With 4 files, a success at
            // position 3 shows "4/4", a toast and sends message 2; any failed request sends
            // message 2 without a toast.
            if (fileUploadRequest != null && fileUploadRequest.getPosition() == uploadList.size() - 1) {
                ToastUtils.showToast(this, getString(R.string.upload_success), Toast.LENGTH_SHORT);
                uploadHandler.sendEmptyMessage(2);
            }
        } else {
            uploadHandler.sendEmptyMessage(2);
        }
    }

    public void finish() {
        super.finish();
        currentInstance = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private AdapterView.OnItemClickListener itemClickListener = new PhotoShowItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_createAlbum:
                logger.info("createAlbum");
                toggleEditMode();
                break;
            case R.id.bt_addpic:
                logger.info("addPic");
                // Edit mode is left first, then the picker opens with this album's title passed as
                // "albumName"; the intent extras must be present.
                cancelEditMode();
                startActivity(new Intent(this, PhotoAlbumActivity.class).putExtra("albumName",
                        getIntent().getExtras().getString("title")));
                break;
            case R.id.bt_deletepic:
                logger.info("deletePic");
                // The fast-click check keeps repeated taps from opening several confirm dialogs.
                if (!ViewUtils.isFastClick()) {
                    if (selectedCount == 0) {
                        ToastUtils.showToast(this, getString(R.string.plz_select_one_pic), Toast.LENGTH_SHORT);
                    } else {
                        showDeleteConfirm();
                    }
                }

                break;
            case R.id.bt_upload:
                logger.info("upload");
                if (selectedCount == 0) {
                    ToastUtils.showToast(this, getString(R.string.plz_select_one_pic), Toast.LENGTH_SHORT);
                } else {
                    // gotoShare must read the selections before cancelEditMode clears them.
                    gotoShare();
                    cancelEditMode();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            finish();
        else {
            currentInstance = this;
            setContentView(R.layout.activity_photoalbum_show_gridview);
            Bundle showBundle = getIntent().getExtras();
            if (showBundle != null)
                albumName = showBundle.getString("title");
            TextView textView = (TextView) findViewById(R.id.marquee_textview);
            textView.setText(albumName);
            statsReporter = getService(StatsReporter.class);
            initLogger();
            // initViews must come before setupGrid, which attaches listeners to the buttons it
            // finds. Photos are loaded later, in onStart.
            initViews();
            setupGrid();
            updateMenuState();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        logger.info("onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logger.info("onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.info("onStart");
        // Reloading here shows photos added through PhotoAlbumActivity, while skipping it in edit
        // mode keeps the current selection.
        if (!isEditMode)
            loadPhotos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        logger.info("onStop");
    }
}
