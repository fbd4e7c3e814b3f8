/*
 * Drives the space photo album screen: it finds and wires the views, asks for pages of photos,
 * merges the replies into photoList behind a grid adapter, and shows the selection count in the
 * bottom bar. Requests go out as message codes (0 for a page, 3 for an upload), and results come
 * back through onMessage (1 for a page, 2 for a failure, 4 for an upload result). Paging uses
 * loadedCount as the offset and a page size of 17, while isRefresh records whether the pending
 * reply should reset or extend the list. onShow must run first, because every later step uses the
 * views that initView looks up.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SpacePhotoGridAdapter;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.player.record.FragmentLifecycleListener;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.PointTextView;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class SpacePhotoAlbumView extends BaseViewAction implements FragmentLifecycleListener{

	private View rootView;
	SpacePhotoAlbumManageActivity activity;
	private Logger log = new Logger(SpacePhotoAlbumView.class.getName());
	
	private ImageView backIcon;
	private TextView titleView;
	private TextView managePhotoView;
	private TextView previewView;
	private PointTextView selectedNumView;
	private TextView completeView;
	private PullToRefreshForListView pullRefreshView;
	private ListView listView;
	
	PhotoPickHelper loginManager;
	File cameraFile;
	private File headIconFile;
	private RelativeLayout contentLayout;
	private NetworkChecker networkService;
	/**
	 * True when no further page is expected; it starts true so the footer stays disabled until a
	 * reply brings a full page.
	 */
	private boolean noMoreData = true;
	
	private SpacePhotoGridAdapter photoAdapter;
	
	List<PicInfo> photoList = new ArrayList<PicInfo>();
	/**
	 * Offset sent with the next page request; a refresh resets it to 0, its reply sets it to the
	 * size of the list shown, and each footer reply advances it by the number of photos received.
	 */
	private int loadedCount = 0;
	/**
	 * Set by each requestPhotos call and read when its reply arrives, so a reply is handled
	 * according to the most recent request kind.
	 */
	private boolean isRefresh = true;
	private boolean isLoading = false;
	
	public SpacePhotoAlbumView(View rootView, SpacePhotoAlbumManageActivity activity){
		this.rootView = rootView;
		this.activity = activity;
	}
	
	@Override
	public void onCreate() {
	}
	
	@Override
	public void onShow() {
		// Order matters: initView must look up pullRefreshView and contentLayout before
		// requestPhotos uses them, and bindListeners needs the views that initView found.
		initView();
		bindListeners();
		requestPhotos(true);
	}
	
	@Override
	public void onCommand(int commandId) {
		
	}
	
	/**
	 * Handles three request codes. 1099 from the gallery only reloads the list. 10003 (camera) and
	 * 10006 pass through PhotoPickHelper as 1001 and 1002, with the screen width, to get a picture
	 * file. Then an OK result (-1) with a non-empty file is compressed and uploaded if the network
	 * is connected.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		log.info("onActivityResult");
		
		if(requestCode == 1099){
			requestPhotos(true);
			return;
		}
		
		File pictureFile = null;
		
		if(requestCode == 10003 || requestCode == 10006){
			DisplayMetrics displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			pictureFile = loginManager.handleActivityResult(requestCode == 10006 ? 1002 : 1001, resultCode, data, cameraFile, activity,
					displayMetrics.widthPixels, true, false);
		}
		
		// headIconFile keeps the last picture returned, so a result that yields no new file leaves
		// the previous one in place for the check below.
		if(pictureFile != null){
			headIconFile = pictureFile;
		}

		if (-1 == resultCode && null != headIconFile && 0 < headIconFile.length())
		{
			String strFileName = headIconFile.getAbsolutePath();
			if (networkService.isConnected()){
				String strExtensionName = loginManager.getExtensionName(strFileName);
				uploadPhotos(strExtensionName, activity.getUserModel().getVvNum(), loginManager.compressPicture(headIconFile), "0");
			}else{
				ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			}
		}else if(-1 != resultCode){
			log.d("result code is not ok");
		}else if(headIconFile == null){
			log.d("m_fileHeadIconFile is null");
		}else if(0 >= headIconFile.length()){
			log.d("length of m_fileHeadIconFile is below zero.");
		}else{
			log.d("something is wrong with the head icon file.");
		}
	}
	
	@Override
	public void onMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			activity.showLoading(false, contentLayout);
			refreshPhotosList(msg);
			break;
		// Page request failed: a footer load has its spinner stopped here, because
		// refreshPhotosList never runs for it.
		case 2:
			if (!isRefresh) {
				isLoading = true;
				pullRefreshView.onRefreshComplete();
			} else {
				isLoading = false;
			}
			activity.showLoading(false, contentLayout);
			break;
		case 4:
			// A successful upload triggers a refresh, whose reply puts photos not yet in the list
			// at the front and selects them.
			if ((Boolean)msg.obj) {
				ToastUtils.showToast(activity, activity.getString(R.string.upload_photo_to_album_success), Toast.LENGTH_SHORT);
				requestPhotos(true);
			} else {
				ToastUtils.showToast(activity, activity.getString(R.string.upload_photo_to_album_failed), Toast.LENGTH_SHORT);
			}
			break;
		}
	}
	
	public void refreshPhotoList(List<PicInfo> list){
		log.info("refreshSpacePhotoList");
		photoList.clear();
		photoList.addAll(list);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.id.rl_space_photo_operation;
	}
	
	@Override
	public void onFragmentPause() {
		
	}
	
	@Override
	public void onFragmentResume() {
		
	}

	void showPhotoPicker(View v) {
		log.info("selectPicToAdd");
		if(activity.getStatsService() != null){
			activity.getStatsService().logTimed(MineTag.getValue(), MineStatEvents.SPACE_PHOTO, StatsAction.SELECT_PHOTO);
		}
		v.setClickable(false);
		DialogActivity.showWithLayoutId(
                R.layout.activity_register_headicon,
                new int[] { R.id.register_take_picture, R.id.register_from_gallery , R.id.register_cancel },
                new PickPhotoDialogListener(this));
        activity.startActivity(new Intent(activity, DialogActivity.class));
	}
	
	/**
	 * Packs the upload fields into a map and posts it with code 3, which PhotoMessageHandler hands
	 * to PhotoRequestPresenter.uploadPhotos; that method removes filePath and posts the file from
	 * it.
	 */
	private void uploadPhotos(String subName, String userID, File picFile, String isCover) {
		log.info("uploadPhotos");
		Map<String, String> headData = new HashMap<String, String>();
		headData.put("extName", subName);
		headData.put("userID", userID);
		headData.put("dataType", isCover);
		headData.put("filePath", picFile.getAbsolutePath());
		postMessage(3, headData);
	}
	
	/**
	 * Builds the page query [user number, offset, 17] and posts it with code 0. A refresh first
	 * resets the offset to 0, disables footer loading and shows the loading view; a footer load
	 * keeps loadedCount, so the server continues after the photos already held.
	 */
	void requestPhotos(boolean isRefresh) {
		log.info("reqPhotosFromServer");
		this.isRefresh = isRefresh;
		if (isRefresh) {
			loadedCount = 0;
			noMoreData = true;
			pullRefreshView.setCanNotFootRefresh(noMoreData);
			activity.showLoading(true, contentLayout);
		}
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(activity.getUserModel().getVvNum());
		parameters.add(loadedCount);
		parameters.add(17);
		postMessage(0, parameters);
	}
	
	/**
	 * Scans photoList from the end for a photo with the same getPicUrl value, which is the photo
	 * ID set by PhotoListResponseCallback.
	 */
	private boolean hasSamePhoto(PicInfo photoInfo){
		log.info("hasSameSpacePhoto");
		
		for (int i = photoList.size()-1; i>=0; i--) {
			if(photoList.get(i).getPicUrl().equals(photoInfo.getPicUrl())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Merges a page reply into photoList. Example: a refresh reply of 17 photos into an empty list
	 * sets loadedCount to 17 and noMoreData to false, which enables the footer; a later footer
	 * reply of 5 photos appends them, makes loadedCount 22 and sets noMoreData to true.
	 */
	@SuppressWarnings("unchecked")
	private void refreshPhotosList(Message msg) {
		log.info("refreshPhotosList");
		ArrayList<PicInfo> tempphotoList = (ArrayList<PicInfo>) msg.obj;
		boolean preNoMoreData = noMoreData;

		// On refresh, when the list already has items, only photos not yet present are inserted at
		// the front and also marked as selected; the offset becomes the size of the merged list.
		if (isRefresh) {
			isLoading = true;
			if(photoList.size() == 0){
				photoList.clear();
				photoList.addAll(tempphotoList);
			}else{
				for (int i = 0; i < tempphotoList.size(); i++) {
					if(!hasSamePhoto(tempphotoList.get(i))){
						photoList.add(0,tempphotoList.get(i));
						activity.getSelectedState().addPhoto(tempphotoList.get(i));
					}
				}
			}
			loadedCount = photoList.size();
			
		} else {
			loadedCount += tempphotoList.size();
			photoList.addAll(tempphotoList);
		}
		
		// A reply shorter than the page size of 17 means the server has no more photos.
		if (17 > tempphotoList.size()) {
			noMoreData = true;
		} else {
			noMoreData = false;
		}
		
		photoAdapter.notifyDataSetChanged();
		if (!isRefresh) {
			pullRefreshView.onRefreshComplete();
		}
		
		// The footer setting is changed only when noMoreData flips, for example from true after a
		// refresh to false when a full page of 17 arrives.
		if (noMoreData != preNoMoreData) {
			pullRefreshView.setCanNotFootRefresh(noMoreData);
		}
	}
	
	private void initView() {
		log.info("initView");
		
		backIcon = (ImageView) rootView.findViewById(R.id.iv_back);
		backIcon.setVisibility(View.VISIBLE);
		titleView = (TextView) rootView.findViewById(R.id.marquee_textview);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(activity.getString(R.string.spacePhoto));
		
		completeView = (TextView) rootView.findViewById(R.id.tv_sure_select_contracts);
		completeView.setVisibility(View.VISIBLE);
		completeView.setText(activity.getString(R.string.complete));
		completeView.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
		
		managePhotoView = (TextView) rootView.findViewById(R.id.tv_manage_photo);
		previewView = (TextView) rootView.findViewById(R.id.tv_prev_select_photo);
		
		selectedNumView = (PointTextView) rootView.findViewById(R.id.tv_selected_pic_num);
		selectedNumView.setBackgroundColor(activity.getResources().getColor(R.color.red_e65048));
		selectedNumView.setVisibility(View.GONE);
		
		pullRefreshView = (PullToRefreshForListView) rootView.findViewById(R.id.gv_space_photos);
		pullRefreshView.setCanNotHeaderRefresh(true);
		pullRefreshView.setCanNotFootRefresh(noMoreData);
		pullRefreshView.setOnFooterRefreshListener(footRefreshListener);
		listView = (ListView) pullRefreshView.getRefreshableView();
		
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_space_photos_content);
		
		// The list is emptied on each onShow. The adapter is created once and keeps referencing
		// this same photoList, so the list is cleared and refilled rather than replaced.
		photoList.clear();
		if (photoAdapter == null) {
			photoAdapter = new SpacePhotoGridAdapter(activity, photoList, activity.getSelectedState(), true, new PhotoItemClickListener(this));
		}
		listView.setAdapter(photoAdapter);
		loginManager = PhotoPickHelper.getInstance(activity);
		networkService = activity.getService(NetworkChecker.class);
	}
	
	private void bindListeners() {
		backIcon.setOnClickListener(clickListener);
		previewView.setOnClickListener(clickListener);
		// Preview and Complete start disabled; updateSelectState enables them once at least one
		// photo is selected.
		previewView.setClickable(false);
		managePhotoView.setOnClickListener(clickListener);
		completeView.setOnClickListener(clickListener);
		completeView.setClickable(false);
	}
	
	/**
	 * Called by ActivitySelectCountListener on each count change. A positive count enables
	 * Complete and Preview, shows the count in the Complete label and in the badge, and turns them
	 * orange; zero restores the gray, disabled state.
	 */
	public void updateSelectState(int selectedCount) {
		log.info("updateSelectState");
		if (selectedCount > 0) {
			completeView.setClickable(true);
			completeView.setText(activity.getString(R.string.complete)+"("+selectedCount+")");
			completeView.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
			selectedNumView.setVisibility(View.VISIBLE);
			selectedNumView.setText(selectedCount+"");
			previewView.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
			previewView.setClickable(true);
		} else {
			completeView.setClickable(false);
			completeView.setText(activity.getString(R.string.complete));
			completeView.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
			selectedNumView.setVisibility(View.GONE);
			previewView.setClickable(false);
			previewView.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
		}
	}
	
	public ImageViewLoader getPhotoAdapterData(){
		return photoAdapter!= null ? photoAdapter.getImageLoader() : null;
	}
	
	/**
	 * Both listeners are created in field initializers, which run before the constructor body, so
	 * they exist by the time onShow binds them.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	private FooterRefreshListener footRefreshListener = new FootRefreshListener(this);
}
