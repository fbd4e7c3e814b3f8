/*
 * Lets the user pick photos from one local album and uploads the selected ones as a single batch.
 * onCreate reads the album from the intent extras, binds the views and listeners, and then hands
 * loading to an AlbumPhotoLoader. uploadPhotos turns every selected PhotoItem into a
 * FileUploadRequest, registers AlbumPhotoSelectListener on the shared UploadManager and starts it.
 * showUploadProgress lays a progress overlay over the content frame, and updateUploadProgress
 * refreshes that same overlay as each request completes. Several fields are package-private so the
 * listener and handler helpers built with this activity can read and change them.
 */
package com.vv51.mvbox.my;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoSelectAdapter;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.FileUploadRequest;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class MyAlbumPhotosActivity extends BaseFragmentActivity {
    private String albumName;
    UploadManager uploadManager;
    GridView photoGridView;
    PhotoAlbum photoAlbum;
    PhotoSelectAdapter photoAdapter;
    TextView chooseNumText;
    private Button completeButton;
    private List<String> pathList;
    private ImageView returnButton;
    private List<FileUploadRequest> uploadRequests;
    FrameLayout contentLayout;
    View uploadView;
    private ProgressBar uploadProgressBar;
    private TextView uploadPercentText;
    Logger logger = new Logger(getClass().getName());
    /**
     * Number of selected photos; initViews shows it in chooseNumText.
     */
    int selectedCount = 0;
    private final int defaultCode = 0;
    private final int requestCode = 101;
    Cursor photoCursor = null;
    Map<String, String> selectedMap = new HashMap<>();
    View.OnClickListener clickListener = new AlbumPageClickListener(this);
    Handler handler = new AlbumPhotosHandler(this);
    /**
     * Set to true by uploadPhotos; while it is true, onBackPressed does nothing.
     */
    private boolean uploading = false;
    private AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);
    /**
     * Photos of the album; uploadPhotos reads it and only sends items whose isSelected() returns
     * true.
     */
    List<PhotoItem> photoItems = new ArrayList<>();
    SongDataService songDataService = null;
    boolean selectEnabled = true;

    private void initData() {
        this.logger.info("initData");
        new AlbumPhotoLoader(this).execute(new String[]{""});
    }

    private void initViews() {
        this.chooseNumText = (TextView) findViewById(R.id.tv_my_album_photo_chooseNum);
        this.completeButton = (Button) findViewById(R.id.iv_createAlbum);
        this.completeButton.setVisibility(View.VISIBLE);
        this.completeButton.setText(getResources().getString(R.string.complete));
        this.returnButton = (ImageView) findViewById(R.id.login_return);
        this.returnButton.setVisibility(View.VISIBLE);
        this.photoGridView = (GridView) findViewById(R.id.gv_my_album_photo_gridview);
        // The empty-string prefix turns the count into text, because TextView.setText(int) would
        // treat the number as a string resource id.
        this.chooseNumText.setText("" + this.selectedCount);
    }

    /**
     * Builds the batch from photoItems in list order, so a request's index in uploadRequests
     * matches the position the progress methods display. The uploading flag is raised before
     * anything else, even if no photo turns out to be selected.
     */
    final void uploadPhotos() {
        this.logger.info("uploadPhotos");
        this.uploading = true;
        // A fresh list is made for each batch; both progress methods use its size as the total
        // file count.
        this.uploadRequests = new ArrayList<>();
        this.uploadManager = UploadManager.getInstance();
        // The listener is attached before start() so the manager's callbacks for this batch reach
        // this activity.
        this.uploadManager.setListener(new AlbumPhotoSelectListener(this));
        for (PhotoItem photo : this.photoItems) {
            if (photo.isSelected()) {
                FileUploadRequest fileUploadRequest = new FileUploadRequest();
                fileUploadRequest.setDataType("0");
                String title = photo.getTitle();
                // The extension is whatever follows the last dot, for example "/sdcard/DCIM/a.jpg"
                // gives "jpg". With no dot, lastIndexOf returns -1, the start index becomes 0 and
                // the whole title is used.
                fileUploadRequest.setExtName(title.substring(title.lastIndexOf(".") + 1, title.length()));
                // The title is used as the file path as well as the source of the extension.
                fileUploadRequest.setFile(new File(title));
                fileUploadRequest.setUserId((getService(LoginService.class)).getAccountModule().getVvNum());
                this.uploadRequests.add(fileUploadRequest);
            }
        }
        // With nothing selected, no message is posted and the manager is not started.
        if (this.uploadRequests.size() > 0) {
            this.handler.sendEmptyMessage(201);
            this.uploadManager.start(this, this.uploadRequests);
        }
    }

    /**
     * Shows a confirm/cancel dialog about stopping the upload, with AlbumDialogListener handling
     * both buttons.
     */
    final void showCancelUploadDialog() {
        View inflate = View.inflate(this, R.layout.dialog_talk_to_user_in_blacklist, null);
        ((TextView) inflate.findViewById(R.id.tv_confirm_song)).setText("\u786e\u5b9a\u53d6\u6d88\u4e0a\u4f20?");
        // The view and the two button ids are handed over before the dialog activity is started.
        NoAnimationDialogActivity.showWithView(inflate, new int[]{R.id.rl_confirm, R.id.rl_cancel}, new AlbumDialogListener(this));
        NoAnimationDialogActivity.start(this);
    }

    private void setupListeners() {
        this.completeButton.setOnClickListener(this.clickListener);
        this.photoGridView.setOnItemClickListener(this.itemClickListener);
        this.returnButton.setOnClickListener(this.clickListener);
    }

    /**
     * Must run before updateUploadProgress, which reuses the uploadView inflated here. A null
     * request shows the empty state "0/n"; otherwise the request's zero-based position is shown
     * one-based.
     */
    protected void showUploadProgress(FileUploadRequest fileUploadRequest) {
        // android.R.id.content is the frame that holds the setContentView layout, so a view added
        // to it covers the whole screen content.
        this.contentLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        this.uploadView = View.inflate(this, R.layout.item_photoalbum_upload, null);
        // A click listener makes the overlay clickable, so taps land on it rather than on the grid
        // underneath.
        this.uploadView.setOnClickListener(new EmptyClickListener(this));
        this.uploadProgressBar = (ProgressBar) this.uploadView.findViewById(R.id.pbar_file_scan);
        // The bar counts files, not percent: its maximum is the number of requests, or 10 when no
        // batch list exists.
        this.uploadProgressBar.setMax(this.uploadRequests != null ? this.uploadRequests.size() : 10);
        this.uploadPercentText = (TextView) this.uploadView.findViewById(R.id.txt_percent);
        if (fileUploadRequest == null) {
            this.uploadProgressBar.setProgress(0);
            this.uploadPercentText.setText("0/" + this.uploadRequests.size());
        } else {
            // Positions are zero-based, so the third of five files (position 2) gives progress 3
            // and the text "3/5".
            this.uploadProgressBar.setProgress(fileUploadRequest.getPosition() + 1);
            this.uploadPercentText.setText(fileUploadRequest.getPosition() + 1 + "/" + this.uploadRequests.size());
        }
        ((Button) this.uploadView.findViewById(R.id.btn_cancel)).setOnClickListener(new SelectionResetClickListener(this));
        // -1 is MATCH_PARENT for both width and height, so the overlay fills the content frame.
        this.contentLayout.addView(this.uploadView, new AbsListView.LayoutParams(-1, -1));
    }

    /**
     * Called as requests finish. A failed request ends the batch with a failure toast; otherwise
     * progress moves to position + 1, and the request at the last index (for example position 4 of
     * 5) ends it with a success toast.
     */
    protected void updateUploadProgress(FileUploadRequest fileUploadRequest) {
        this.uploadProgressBar = (ProgressBar) this.uploadView.findViewById(R.id.pbar_file_scan);
        this.uploadProgressBar.setMax(this.uploadRequests != null ? this.uploadRequests.size() : 10);
        this.uploadPercentText = (TextView) this.uploadView.findViewById(R.id.txt_percent);
        if (fileUploadRequest != null && !fileUploadRequest.isSuccess()) {
            ToastUtils.showToast(this, getString(R.string.upload_failed), Toast.LENGTH_SHORT);
            this.handler.sendEmptyMessage(202);
        } else {
            if (fileUploadRequest == null) {
                // With the maximum set to the file count, ProgressBar clamps 100 down to that
                // maximum, so the bar shows as full.
                this.uploadProgressBar.setProgress(100);
                this.uploadPercentText.setText("0/" + this.uploadRequests.size());
            } else {
                this.uploadProgressBar.setProgress(fileUploadRequest.getPosition() + 1);
                this.uploadPercentText.setText(fileUploadRequest.getPosition() + 1 + "/" + this.uploadRequests.size());
            }
            // The last file of the batch has been uploaded
            if (fileUploadRequest != null && fileUploadRequest.getPosition() == this.uploadRequests.size() - 1) {
                ToastUtils.showToast(this, getString(R.string.upload_success), Toast.LENGTH_SHORT);
                this.handler.sendEmptyMessage(202);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.logger.info("finish");
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while an upload is running
        if (!this.uploading) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        this.logger.info("onCreate");
        setContentView(R.layout.activity_my_album_photo);
        this.albumName = getIntent().getStringExtra("albumName");
        if (getIntent().getExtras() != null) {
            // The album is read under the key "aibum", so the launching code must use exactly that
            // key.
            this.photoAlbum = (PhotoAlbum) getIntent().getExtras().get("aibum");
        } else {
            // Without extras an empty album is used, so the title below still has an object to
            // read.
            this.photoAlbum = new PhotoAlbum();
        }
        // String concatenation turns a null album name into the text "null".
        setActivityTitle("" + this.photoAlbum.getName());
        this.pathList = new ArrayList<>();
        // The views must be found before listeners are attached to them, and the loader runs last,
        // once the grid exists.
        initViews();
        setupListeners();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
