/*
 * Shows the photos loaded into the album manage screen as a selectable list and deletes the chosen
 * ones. setPhotos fills the list and creates a new selection model and adapter. Taps on items go
 * through ItemSelectListener into the selection model, and its count listener updates the delete
 * button. The delete button opens a confirmation dialog, which posts the delete request. The
 * outcome arrives as message 6 in onMessage, where the deleted photos are removed both here and
 * from the activity's shared selection state.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SpacePhotoGridAdapter;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.player.record.FragmentLifecycleListener;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 相册管理界面 相片列表
 */

public class AlbumManagePage extends BaseViewAction implements FragmentLifecycleListener {
    private View rootView;
    private ImageView backButton;
    private TextView titleView;
    TextView deleteButton;
    private View operationBar;
    private PullToRefreshForListView photoList;
    private ListView listView;
    /**
     * Selection used only on this screen, separate from the activity's shared selection; it is
     * rebuilt by setPhotos and by onFragmentResume after being dropped.
     */
    PhotoSelectionManager selectionModel;
    private SpacePhotoGridAdapter photoAdapter;
    /**
     * The same list instance is handed to every adapter, so clear and addAll change the adapter's
     * data without creating a new list.
     */
    List<PicInfo> photos = new ArrayList<>();
    DialogBuilder deleteDialog;
    SpacePhotoAlbumManageActivity activity;
    /**
     * Set when the dialog opens; cleared by a cancel or by the delete result, so a confirmed
     * request blocks further dialogs until its answer comes back.
     */
    boolean deleting = false;
    private View.OnClickListener clickListener = new ManageClickListener(this);
    private ItemSelectListener itemListener = new ItemSelectListener(this);
    /**
     * Passed to each new PhotoSelectionManager so selection changes redraw the delete button
     * through SelectCountListener.
     */
    private OnSelectCountChangeListener countListener = new SelectCountListener(this);

    public AlbumManagePage(View view, SpacePhotoAlbumManageActivity activity) {
        this.rootView = view;
        this.activity = activity;
    }

    /**
     * Does nothing while a dialog or request is pending; otherwise it builds a non-cancelable
     * dialog whose text includes the current selected count.
     */
    final void showDeleteDialog() {
        if (deleting)
            return;
        deleting = true;
        if (deleteDialog != null) {
            deleteDialog = null;
        }
        deleteDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        deleteDialog.setTitleText(activity.getString(R.string.hint))
                .setSongName(String.format(activity.getString(R.string.sure_delete_selected_photos), selectionModel.getSelectedCount()))
                .setCancelText(activity.getString(R.string.cancel))
                .setConfirmText(activity.getString(R.string.confirm))
                .setListener(new DeleteDialogListener(this)).setCancelable(false).show();
    }

    /**
     * Runs on onShow and is the only place listView is assigned, so setPhotos and onFragmentResume
     * need it to have run first.
     */
    private void bindViews() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.marquee_textview);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(activity.getString(R.string.PhotoAlbumManage));
        deleteButton = (TextView) rootView.findViewById(R.id.tv_sure_select_contracts);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setText(activity.getString(R.string.delete));
        deleteButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
        operationBar = rootView.findViewById(R.id.rl_space_photo_operation);
        // This layout is shared with the photo list page; the manage screen hides its operation
        // bar.
        operationBar.setVisibility(View.GONE);
        photoList = (PullToRefreshForListView) rootView.findViewById(R.id.gv_space_photos);
        // Pulling at either end does nothing here, because the list only changes through setPhotos
        // and deletes.
        photoList.setCanNotFootRefresh(true);
        photoList.setCanNotHeaderRefresh(true);
        listView = photoList.getRefreshableView();
        deleteButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {

    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            // result of the delete request
            case 6:
                // On success, removes each selected photo from this list and from the activity's
                // shared selection, then hands the remaining photos to the list page, which
                // switches the view to page 0.
                if ((boolean) message.obj) {
                    deleting = false;
                    List<PicInfo> selected = selectionModel.getSelectedPhotoList();
                    for (int i = 0; i < selected.size(); i++) {
                        photos.remove(selected.get(i));
                        activity.getSelectedState().removePhoto(selected.get(i));
                    }
                    photoAdapter.notifyDataSetChanged();
                    activity.showListPhotos(photos);
                    // The adapter and selection model are dropped so that the next
                    // onFragmentResume builds fresh ones over the reduced list.
                    listView.setAdapter(null);
                    photoAdapter = null;
                    selectionModel = null;
                } else {
                    deleting = false;
                    // On failure, the selection and list are kept, so the user can try again.
                    ToastUtils.showToast(activity, activity.getString(R.string.delete_picture_failed), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the shown photos and clears any earlier selection. For example, passing 8 photos
     * shows 8 unselected items and a plain, unclickable delete button.
     */
    public void setPhotos(List<PicInfo> pics) {
        listView.setAdapter(null);
        photoAdapter = null;
        selectionModel = null;
        photos.clear();
        photos.addAll(pics);

        selectionModel = new PhotoSelectionManager(countListener);
        photoAdapter = new SpacePhotoGridAdapter(activity, photos, selectionModel, false, new ItemSelectListener(this));
        listView.setAdapter(photoAdapter);
        // The delete button starts disabled and grey, and SelectCountListener enables it once the
        // count goes above 0.
        deleteButton.setClickable(false);
        deleteButton.setText(activity.getString(R.string.delete));
        deleteButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
    }

    @Override
    public void onShow() {
        bindViews();
    }

    public void onSelectedCountChanged(int selectCount) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_space_photo_manage;
    }

    @Override
    public void onFragmentResume() {
        // Rebuilds the adapter only when a delete or a setPhotos call has left it null; an
        // existing selection is kept across resumes.
        if (photoAdapter == null) {
            selectionModel = new PhotoSelectionManager(countListener);
            photoAdapter = new SpacePhotoGridAdapter(activity, photos, selectionModel, false, new ItemSelectListener(this));
            listView.setAdapter(photoAdapter);
        }
    }

    @Override
    public void onFragmentPause() {

    }
}
