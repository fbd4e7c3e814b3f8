/*
 * Shows a space user's photo album as a paged list loaded by pulling up, and lets photos be added
 * or deleted. Requests go to the PersonalSpacePage controller as messages 11 (page), 12 (upload)
 * and 13 (delete), and replies arrive through dispatchMessage, which updates photos, the list the
 * adapter displays. attach loads the first page or redraws the cache; detach and a successful
 * upload reload from offset 0; the footer listener pages on through loadMore. Picture selection
 * runs through HeadIconDialogListener and comes back in onActivityResult, which compresses and
 * uploads the chosen file.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.PhotoGridAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class SpacePhotosFragment extends Fragment implements Lifecycle {

    BaseFragmentActivity activity;
    private ListView listView;
    private View contentView;
    private PullToRefreshForListView pullRefreshList;
    PhotoGridAdapter adapter;
    PersonalSpacePage controller;

    private Logger log = new Logger(SpacePhotosFragment.class.getName());
    /**
     * This is the same list instance the adapter was built with, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    List<PicInfo> photos = new ArrayList<>();
    boolean deleting = false;
    private String spaceUserId;
    private NetworkChecker networkChecker;
    private String spaceUserName;
    PhotoPickHelper headIconHelper;
    /**
     * Camera output file, set by HeadIconDialogListener and passed to handleActivityResult for the
     * camera request.
     */
    File photoFile;
    /**
     * Last processed picture. It is kept across results whenever handleActivityResult returns
     * null.
     */
    private File headIconFile;
    private RelativeLayout photoContainer;
    /**
     * True for the user's own space. It adds 2 to the first page size and is handed to the
     * adapter.
     */
    private boolean firstPage = true;
    /**
     * Records whether the pending request is a full reload (true) or a load-more (false); the
     * reply handling reads it.
     */
    private boolean refreshing = true;
    /**
     * Number of photos received so far, used as the offset of the next load-more request.
     */
    private int photoOffset = 0;
    /**
     * Set from the last page size and passed to setCanNotFootRefresh. It is true when the page
     * came back shorter than the limit, which turns footer loading off.
     */
    private boolean hasMore = true;
    /**
     * True once a first page has arrived; attach then redraws the cache instead of requesting
     * again.
     */
    private boolean loaded = false;

    private PhotoActionListener adapterCallback = new PhotoActionListener(this);
    private FooterRefreshListener footerRefreshListener = new PhotosFooterRefreshListener(this);

    /**
     * Disables the tapped view and registers the three-button layout and its listener with
     * DialogActivity before starting DialogActivity. Registration must come first.
     */
    void showHeadIconDialog(View v) {
        v.setClickable(false);
        DialogActivity.showWithLayoutId(R.layout.activity_register_headicon, new int[] {R.id.register_take_picture,
                R.id.register_from_gallery, R.id.register_cancel}, new HeadIconDialogListener(this));

        startActivity(new Intent(activity, DialogActivity.class));
    }

    /**
     * 发送请求到服务器来删除相片
     *
     * @param photoUrl
     */
    final void deletePhotosOnServer(String photoUrl, int position) {
        // Sends command 7, then posts message 13 with the list position and URL. A 117 reply then
        // removes that position.
        log.info("deletePhotosOnServer");
        controller.onCommand(7);
        controller.postMessage(13, position, photoUrl);
    }

    /**
     * 发送相片去服务器请求上传
     *
     * @param extensionName
     * @param strLoginName
     * @param fileHeadIcon
     * @param sync
     */
    private void uploadPhotos(String extensionName, String strLoginName, File fileHeadIcon, String sync) {
        log.info("uploadPhotos");
        controller.onCommand(7);
        // Upload parameters travel as a string map in message 12 with an absolute file path; the
        // result returns as message 116.
        Map<String, String> kvs = new HashMap<>();
        kvs.put("extName", extensionName);
        kvs.put("userID", strLoginName);
        kvs.put("dataType", sync);
        kvs.put("filePath", fileHeadIcon.getAbsolutePath());
        controller.postMessage(12, kvs);
    }

    /**
     * 获取相片列表
     *
     * @param needReload
     */
    private void reqPhotosFromServer(boolean needReload) {
        log.info("reqPhotosFromServer");
        // Stores the request kind so the reply knows whether to replace or append.
        refreshing = needReload;
        // Page size is 15, or 17 for a reload of the user's own space; a reload also resets the
        // offset to 0. For example, an own-space reload sends offset 0 and limit 17, and a later
        // load-more sends offset 17 and limit 15.
        int limit = 15;
        if (refreshing) {// 下拉刷新的请求
            photoOffset = 0;// 偏移量为零
            hasMore = true;
            if (firstPage) {
                limit += 2;
            }
        }
        // Payload of message 11, read by position: user id, offset, limit.
        List<Object> list = new ArrayList<>();
        list.add(spaceUserId);
        list.add(photoOffset);
        list.add(limit);
        controller.sendMessage(11, list);
    }

    /**
     * 刷新相片列表
     */
    private void refreshPhotosList(Message msg) {
        log.info("refreshPhotosList");
        ArrayList<PicInfo> picInfos = (ArrayList<PicInfo>) msg.obj;
        int limit = 15;
        // A reload replaces the list and sets the offset to the reply size. A load-more appends
        // and adds the reply size to the offset.
        if (refreshing) {
            loaded = true;
            photoOffset = picInfos.size();
            photos.clear();
            if (firstPage) {
                limit += 2;
            }
            photos.addAll(picInfos);
        } else {// 加载更多的请求
            photoOffset += picInfos.size();
            photos.addAll(picInfos);
        }
        // Uses the same limit the request used. For example, asking for 17 and getting 17 sets
        // hasMore false and keeps footer loading on, while getting 9 sets it true and turns footer
        // loading off.
        if (limit > picInfos.size()) {
            hasMore = true;// 没有后续的数据了
        } else {
            hasMore = false;
        }
        adapter.notifyDataSetChanged();
        // The empty view is updated here only for another user's space.
        if (!firstPage) {
            updateEmptyView();
        }
        // After a reload, commands 1, 2 and 4 go to the controller. After a load-more, the footer
        // spinner is stopped.
        if (refreshing) {
            loaded = true;
            controller.onCommand(1);
            controller.onCommand(2);
            controller.onCommand(4);
        } else {
            pullRefreshList.onRefreshComplete();
        }
        if (hasMore) {
            pullRefreshList.onRefreshComplete();
        }
        // 不能加载更多
        pullRefreshList.setCanNotFootRefresh(hasMore);
    }

    /**
     * 初始页面&内容
     */
    private void initViews() {
        // 下拉刷新列表
        pullRefreshList = (PullToRefreshForListView) contentView.findViewById(R.id.lv_space_work_data);
        // Header pulls are switched off in this list, and the footer state starts from hasMore.
        pullRefreshList.setCanNotHeaderRefresh(true);
        pullRefreshList.setCanNotFootRefresh(hasMore);
        pullRefreshList.setOnFooterRefreshListener(footerRefreshListener);
        listView = pullRefreshList.getRefreshableView();

        photoContainer = (RelativeLayout) contentView.findViewById(R.id.rl_space_photos_content);
        // The adapter is built once and reused when the view is recreated, so cached photos
        // reappear without a request.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(activity, photos, firstPage, adapterCallback);
        }
        listView.setAdapter(adapter);
        // Until the first page arrives, a loading view covers the container. controller may still
        // be null at this point, so it is checked.
        if (!loaded) {
            if (controller != null) {
                controller.showLoadingView(true, photoContainer);
            }
        } else {
            if (photos.size() > 0) {
                adapter.notifyDataSetChanged();
            }

            updateEmptyView();
        }
    }

    /**
     * 更新空数据的显示
     */
    private void updateEmptyView() {
        // When the adapter is empty, shows the no-photo view and sends command 5; otherwise hides
        // it and sends command 8.
        if (adapter.getCount() > 0) {
            CheckViewHelper.hideCheckView(photoContainer);
            controller.onCommand(8);
        } else {
            CheckViewHelper.showNoPhotoEmpty(activity, photoContainer, false);
            controller.onCommand(5);
        }
    }

    @Override
    public void attach() {
        // The first show requests a full reload. Later shows post ReloadPhotosRunnable 500 ms
        // ahead to redraw the cached photos.
        if (!loaded) {
            // 重新加载
            reqPhotosFromServer(true);
        } else {
            // 若已经缓存
            listView.postDelayed(new ReloadPhotosRunnable(this), 500);
        }
    }

    /**
     * Handles replies: 114 is a page of photos, 115 a page error, 116 an upload result and 117 a
     * delete result.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 114:// 获取相片回复
                // Only for the very first page: removes the loading view and sends command 9
                // before the list is filled.
                if (!loaded) {
                    controller.showLoadingView(false, photoContainer);
                    controller.onCommand(9);
                }
                refreshPhotosList(msg);
                break;
            case 115:// 获取相片出错
                controller.onCommand(6);
                // A failed load-more keeps loaded true so the cached photos stay. A failed reload
                // clears it so the next attach requests again.
                if (!refreshing) {// 加载更多失败
                    loaded = true;
                } else {
                    loaded = false;
                }
                controller.showLoadingView(false, photoContainer);
                break;
            case 116:
                boolean bSuccess = (Boolean) msg.obj;
                if (bSuccess) {
                    ToastUtils.showToast(activity, getString(R.string.upload_photo_to_album_success), Toast.LENGTH_SHORT);
                    // After a successful upload, reloads from offset 0 so the new photo appears.
                    reqPhotosFromServer(true);
                } else {
                    ToastUtils.showToast(activity, getString(R.string.upload_photo_to_album_failed), Toast.LENGTH_SHORT);
                }
                controller.onCommand(1);
                break;
            case 117:
                boolean success = (Boolean) msg.obj;
                if (success) {
                    // 删除图片成功
                    log.info("delete Photo success");
                    deleting = false;

                    // arg2 holds the list index to remove and must be within photos.
                    int position = msg.arg2;
                    photos.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(activity, getString(R.string.delete_picture_failed), Toast.LENGTH_SHORT);
                }
                controller.onCommand(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a BaseFragmentActivity, or this cast throws ClassCastException.
        this.activity = (BaseFragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 恢复状态时返回空的占位视图
        if (savedInstanceState != null) {
            // When restoring from saved state, returns an empty placeholder and skips initViews.
            return new View(getActivity());
        }

        contentView = inflater.inflate(R.layout.item_space_photos, null);

        headIconHelper = PhotoPickHelper.getInstance(activity);
        networkChecker = activity.getService(NetworkChecker.class);

        initViews();

        return contentView;
    }

    /**
     * Nothing is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不做任何保存
    }

    /**
     * Accepts any BaseViewAction but casts it, so only a PersonalSpacePage works.
     */
    public void setController(BaseViewAction controller) {
        this.controller = (PersonalSpacePage) controller;
    }

    /**
     * 设置space用户信息
     *
     * @param spaceUserId
     * @param spaceLoginName
     * @param firstPage
     *            判断是否是自己的空间
     */
    public void setSpaceUserInfo(String spaceUserId, String spaceLoginName, boolean firstPage) {
        // Must run before the first request, which sends spaceUserId, and before the view is
        // built, because the adapter takes firstPage at that point.
        log.info("setSpaceUserIdInfo");
        this.spaceUserId = spaceUserId;
        this.spaceUserName = spaceLoginName;
        this.firstPage = firstPage;
    }

    @Override
    public void detach() {
        // HeaderRefreshListener calls detach to refresh the current tab, so here it means a full
        // reload from offset 0.
        reqPhotosFromServer(true);
    }

    public void loadMore() {
        reqPhotosFromServer(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        log.info("onActivityResult");
        // 1099 is the album screen's result, which triggers a list refresh rather than reading an
        // image.
        if (requestCode == 1099) {
            reqPhotosFromServer(true);
        } else {
            File fileTmpHeadIcon = null;
            // Camera (10003) and 10006 results are mapped to helper codes 1001 and 1002 and
            // processed against the screen width.
            if (10003 == requestCode
                    || 10006 == requestCode) {
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int CPintForm = requestCode;
                if (requestCode == 10006) {
                    CPintForm = 1002;
                } else {
                    CPintForm = 1001;
                }
                fileTmpHeadIcon = headIconHelper.handleActivityResult(CPintForm, resultCode, imageReturnIntent,
                        photoFile, activity, dm.widthPixels, true, false);
            }

            if (null != fileTmpHeadIcon) {
                headIconFile = fileTmpHeadIcon;
            }

            // -1 is Activity.RESULT_OK. Only an OK result with a non-empty file is compressed and
            // uploaded, and only while the network is connected.
            if (-1 == resultCode && null != headIconFile && 0 < headIconFile.length()) {
                // 上传到服务端
                String strWebPath = headIconFile.getAbsolutePath();
                // 检查网络
                if (networkChecker.isConnected()) {
                    String strExtensionName = headIconHelper.getExtensionName(strWebPath);
                    // Uploads under the space user's login name with dataType "0".
                    uploadPhotos(strExtensionName, spaceUserName, headIconHelper.compressPicture(headIconFile), "0");
                } else {
                    // 网络不可用
                    ToastUtils.showToast(activity, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
            } else {
                // Logs the first failed check, in the same order as the upload condition.
                if (-1 != resultCode) {
                    log.error("result code is not ok");
                } else if (null == headIconFile) {
                    log.error("m_fileHeadIconFile is null");
                } else if (0 >= headIconFile.length()) {
                    log.error("length of m_fileHeadIconFile is below zero.");
                } else {
                    log.error("something is wrong with the head icon file.");
                }
            }

            // super is called only for request codes other than the album one.
            super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        }
    }

}
