/*
 * Shows a grid of a user's space photos, lets the owner add a picture from a camera or picker
 * result, and deletes entries on request. onCreate reads the extras, obtains the network, login
 * and config services, binds views and registers listeners. The first list request is sent from
 * onStart through initData, not from onCreate. Each request goes through NetRequest with a
 * response object built from this activity. afterGetDataList, afterUploadPhoto and deleteGridPhoto
 * then refresh the screen from the shared photos list.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.PhotoGridAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class MyPhotosActivity extends BaseFragmentActivity {

	Logger logger = new Logger(this.getClass().getName());

	private LoginService loginManager;
	private NetworkChecker dataService;

	private UserInfoManager currentUser;

	private GridView photoGridView;
	Button cameraButton;

	PullToRefreshView refreshView;

	/**
	 * Set only when onActivityResult sees request code 1, after which onStart skips initData.
	 * Nothing here clears it, so later starts of this instance skip the reload as well.
	 */
	private boolean returnedFromActivity = false;

	/**
	 * Assigned in onCreate from the ConfigSource service cast to ServerConfig, so every
	 * URL-building method here must run after onCreate.
	 */
	private ConfigSource urlBuilder = null;

	private ImageView animationView;
	/**
	 * 拍照目标文件对象
	 */
	File cameraFile;

	/**
	 * 头像文件对象
	 */
	private File headIconFile;

	/**
	 * 设备信息对象
	 */
	private DisplayMetrics displayMetrics;

	/**
	 * Obtained in onCreate with PhotoPickHelper.getInstance(this). It turns activity results into
	 * a file and supplies the extension and compressed file used for upload.
	 */
	PhotoPickHelper photoResultHandler;

	/**
	 * initViews binds both fields to the same view id, rl_space_photo_content. The first carries
	 * the loading overlay and the second the empty-state view.
	 */
	RelativeLayout photoContentLayout, photoContentParent;
	TextView titleText;

	/**
	 * Read from the "space_userID" extra. When empty, or equal to the signed-in user's VV number,
	 * isOwnSpace treats the gallery as the user's own.
	 */
	private String spaceUserId;

	/**
	 * Read from the "type" extra and 0 when absent. Only the value 1 makes initData list
	 * spaceUserId's photos instead of the signed-in user's.
	 */
	private int photoType;

	/**
	 * Both lists are indexed by grid position in deleteGridPhoto, so a position must exist in each
	 * of them or List.remove throws IndexOutOfBoundsException.
	 */
	List<PicInfo> photos = new ArrayList<PicInfo>();

	List<PicInfo> pendingPhotos = new ArrayList<PicInfo>();

	/**
	 * 文件列表对象
	 */
	private List<File> photoFiles;

	/**
	 * 图片gridview适配器
	 */
	PhotoGridAdapter photoAdapter;

	int retryCount;

	boolean deleting = false;

	/**
	 * Created hidden in onCreate over the whole content frame. deleteGridPhoto hides it again once
	 * a removal is done.
	 */
	ProgressBar loadingBar;
	private SpaceUser messageInfo;

	private static Thread backgroundThread = null;

	private PhotosViewContract callback = new PhotosViewBinder(this);

	/**
	 * 状态监听
	 */
	private void setCallback(PhotosViewContract callback) {
		this.callback = callback;
	}

	/**
	 * 从服务器删除
	 */
	void deletePhoto(String picId, int index) {
		// The URL builder takes its values as an ordered list; for a delete it holds just the
		// picture id. The GET response object is given the grid index so the matching entry can be
		// located.
		logger.info("deletePhotoOnServer");
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(picId);
		String url = urlBuilder.getDeletePhotoUrl(paramList);
		NetRequest request = new NetRequest(true, true, this);
		logger.info("deletePhotoOnServer getUrl:" + url);
		request.get(url, new PhotoDeleteResponse(this, index));
	}

	/**
	 * 上传图片
	 */
	private void uploadPhoto(String extName, String userID, File photoFile,
			String dataType, boolean isMore) {
		logger.info("uploadPhotos path : " + photoFile.getAbsolutePath());

		String url = urlBuilder.getUploadPhotoUrl();

		logger.info("uploadPhotos url : " + url);

		NetRequest request = new NetRequest(true, true, this);

		Map<String, String> params = new HashMap<String, String>();
		params.put("extName", extName);
		params.put("userID", userID);
		params.put("dataType", dataType);
		params.put("extName", extName);
		// Sends the file found at the absolute path to the upload URL along with the params map.
		// isMore is handed on to the response object.
		request.nativePostFile(photoFile.getAbsolutePath(), params, url,
				new PhotoUploadResponse(this, isMore));
	}

	/**
	 * 删除相册界面的图片
	 */
	void deleteGridPhoto(int position) {
		logger.info("deleteGridPhoto, position = " + position);

		// Removes the same index from both lists so they stay aligned. For example, with 3 photos
		// position 2 drops the last one, while position 3 throws.
		pendingPhotos.remove(position);

		photos.remove(position);
		photoAdapter.notifyDataSetChanged();

		loadingBar.setVisibility(View.GONE);
		deleting = false;

		// Re-runs the empty check, so deleting the only photo leaves photos at size 0 and switches
		// to the empty view.
		afterGetDataList();
	}

	/**
	 * 拉取照片列表
	 */
	private void getPhotosFromServer(String userId, int page) {
		logger.info("getPhotosFromServer");
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(userId);
		paramList.add(page);
		paramList.add(Integer.MAX_VALUE);

		String url = urlBuilder.getPhotoListUrl(paramList);
		NetRequest request = new NetRequest(true, true, this);
		request.get(url, new PhotosLoadResponse(this));

	}

	/**
	 * 创建加载动画
	 */
	private ProgressBar createLoadingBar(Activity activity,
			Drawable indeterminateDrawable) {
		// Adds a centred, wrap-content ProgressBar to the android.R.id.content frame, starting
		// GONE. A null drawable keeps the platform's default indeterminate spinner.
		FrameLayout layout = (FrameLayout) activity
				.findViewById(android.R.id.content);
		LayoutParams parameters = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parameters.gravity = Gravity.CENTER;

		ProgressBar ret = new ProgressBar(activity);
		ret.setVisibility(View.GONE);
		ret.setLayoutParams(parameters);
		if (indeterminateDrawable != null) {
			ret.setIndeterminateDrawable(indeterminateDrawable);
		}
		layout.addView(ret);
		return ret;
	}

	/**
	 * 上传相片后的处理
	 */
	final void afterUploadPhoto(boolean isMore) {
		logger.info("afterUploadPhoto");
		logger.info("afterUploadPhoto not fromGallery");

		// The grid is refreshed by reloading the whole list from page 0 rather than by inserting
		// the uploaded photo locally.
		initData();
	}

	/**
	 * 读取活动启动时传入的参数
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		// Without extras all three fields keep their defaults: spaceUserId and messageInfo stay
		// null and photoType stays 0. That counts as the user's own space and lists the signed-in
		// user's photos.
		if (bundle != null) {
			spaceUserId = bundle.getString("space_userID");
			photoType = bundle.getInt("type");
			messageInfo = (SpaceUser) bundle
					.getSerializable("msg");
		}
	}

	/**
	 * 获取照片后更新显示
	 */
	final void afterGetDataList() {
		logger.info("afterGetDataList");

		showLoading(false, this.photoContentLayout);

		// A non-empty list hides the check view; an empty one shows the no-photo view over
		// photoContentParent.
		if (this.photos.size() > 0) {
			CheckViewHelper.hideCheckView(this.photoContentParent);
		} else {
			CheckViewHelper.showNoPhotoEmpty(this, this.photoContentParent, true);
		}
	}

	/**
	 * 初始化数据，开始请求数据
	 */
	final void initData() {
		logger.info("initData");

		showLoading(true, this.photoContentLayout);

		// pendingPhotos is cleared before every request, so it only holds data from the current
		// load.
		pendingPhotos.clear();
		String spaceId = "";
		if (photoType == 1) {
			spaceId = spaceUserId;
		} else {
			// Falls back to an empty id when no account module was returned at login.
			spaceId = currentUser != null ? currentUser.getVvNum() : "";
		}

		this.refreshView.setCanNotFootRefresh(false);
		// Every reload starts from page 0.
		getPhotosFromServer(spaceId, 0);
	}

	/**
	 * 初始化监听
	 */
	private void setupListeners() {
		logger.info("setup");

		photoGridView.setOnItemClickListener(new PhotosItemClickListener(this));

		// Long-click is only registered in the user's own space, so a visitor's grid gets no
		// long-click handler at all.
		if (this.isOwnSpace()) {
			photoGridView
					.setOnItemLongClickListener(new PhotosItemLongClickListener(
							this));
		}

		// The listener is a field created when the activity is constructed, so it already exists
		// when this runs.
		cameraButton.setOnClickListener(this.addPhotoClickListener);

		refreshView.setOnFooterRefreshListener(new PhotosFooterRefreshListener(
				this));
	}

	Handler handler = new PhotosHandler(this);

	/**
	 * 是否是自己的空间
	 */
	private boolean isOwnSpace() {
		String myId = "";
		if (currentUser != null) {
			myId += currentUser.getVvNum();
		}

		// An empty or null spaceUserId counts as the user's own space, even with no signed-in
		// user. Example: signed-in "123" against spaceUserId "123" gives true, against "456" gives
		// false. With no user, myId is "", so any non-empty spaceUserId gives false.
		if (StringUtils2.isEmpty(spaceUserId)) {
			return true;
		} else if (myId.equals(spaceUserId)) {
			return true;
		}
		return false;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Must follow setContentView(R.layout.activity_my_space_photos), since every lookup and
		// cast expects views from that layout.
		logger.info("initViews");

		setBackButtonEnable(true);

		photoContentLayout = (RelativeLayout) findViewById(R.id.rl_space_photo_content);

		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.my_space_gallery);

		cameraButton = (Button) findViewById(R.id.btn_my_space_photos_camera);
		cameraButton.setVisibility(View.VISIBLE);

		animationView = (ImageView) findViewById(R.id.iv_animation);
		animationView.setVisibility(View.INVISIBLE);

		photoGridView = (GridView) findViewById(R.id.my_photos_gridview);
		refreshView = (PullToRefreshView) findViewById(R.id.my_photos_pullToRefreshview);
		photoContentParent = (RelativeLayout) findViewById(R.id.rl_space_photo_content);
	}

	/**
	 * 初始化额外组件
	 */
	private void initAdditional() {
	}

	/**
	 * 相机按钮单击事件监听
	 */
	private View.OnClickListener addPhotoClickListener = new PhotosCameraClickListener(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");

		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 only marks the return so onStart does not reload; no file is handled for
		// it.
		if (requestCode == 1) {
			returnedFromActivity = true;
		} else {
			/**
			 * 获取头像文件
			 */
			File picFile = null;
			if ((requestCode == 10003) || (requestCode == 10006)) {
				// Maps 10003 to 1001 and 10006 to 1002 for handleActivityResult. cameraFile and
				// the screen width from displayMetrics are passed along, so onCreate must have
				// filled displayMetrics first.
				int cameraCode = (requestCode == 10003) ? 1001 : 1002;

				picFile = photoResultHandler.handleActivityResult(cameraCode, resultCode, data,
						cameraFile, this, displayMetrics.widthPixels, true,
						false);
			}

			// A null result keeps whatever headIconFile held before.
			if (picFile != null) {
				headIconFile = picFile;
			}

			// An upload needs RESULT_OK, a file object, and a length above 0. File.length()
			// returns 0 for a missing file, so such a file is skipped.
			if ((Activity.RESULT_OK == resultCode) && (headIconFile != null)
					&& (0 < headIconFile.length())) {
				String filePath = headIconFile.getAbsolutePath();
				// When offline only a toast is shown; the picked file is not queued or retried.
				if (dataService.isConnected()) {
					// The extension comes from the original path, but the compressed file is what
					// gets sent. dataType is "0" and userID is the signed-in user's VV number, so
					// currentUser must be non-null here.
					uploadPhoto(photoResultHandler.getExtensionName(filePath),
							currentUser.getVvNum(),
							photoResultHandler.compressPicture(headIconFile), "0", false);

				} else {
					ToastUtils.showToast(this,
							getString(R.string.http_network_failure),
							Toast.LENGTH_SHORT);
				}
			} else {
				if (Activity.RESULT_OK != resultCode) {
					logger.error("result code is not ok");
				} else if (headIconFile == null) {
					logger.error("m_fileHeadIconFile is null");
				} else if (0 >= headIconFile.length()) {
					logger.error("length of m_fileHeadIconFile is below zero.");
				} else {
					logger.error("something is wrong with the head icon file.");

				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance finishes at once instead of rebuilding, so no state is restored
		// after process death or configuration change.
		if (savedInstanceState != null) {
			this.finish();
			return;
		}

		logger.info("onCreate");
		this.setContentView(R.layout.activity_my_space_photos);
		// Extras are read before initViews and setupListeners because isOwnSpace depends on
		// spaceUserId.
		this.readIntentExtras();

		this.setCallback(this.callback);
		this.loadingBar = this.createLoadingBar(this, null);
		this.dataService = getService(NetworkChecker.class);
		this.loginManager = getService(LoginService.class);
		this.urlBuilder = (ServerConfig) getService(ConfigSource.class);
		this.photoResultHandler = PhotoPickHelper.getInstance(this);

		this.currentUser = this.loginManager.getAccountModule();

		this.photoFiles = new ArrayList<File>();

		getIntent().getExtras();

		this.initViews();

		// Hides the add-photo button in another user's space; setupListeners below likewise omits
		// long-click there.
		if (!this.isOwnSpace()) {
			this.cameraButton.setVisibility(View.GONE);
		}

		this.setupListeners();

		this.displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		this.initAdditional();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logger != null) {
			logger.info("onDestroy");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so the grid is reloaded each time unless
		// returnedFromActivity is set.
		if (!returnedFromActivity) {
			initData();
		}
	}

}
