package com.vv51.mvbox.society;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MySpaceAdapter;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.RecordingTask;
import com.vv51.mvbox.module.SpaceAd;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.society.paging.FeedLoader;
import com.vv51.mvbox.society.paging.PageType;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public class FriendCircleFragment extends Fragment{
	
	
	Logger log = new Logger(getClass().getName());
	View rootView = null;
	ListView listView = null;
	BaseFragmentActivity activity = null;
	private ConfigSource cacheSource=null;
	List<RecordingTask> items = new ArrayList<>();
    List<RecordingTask> parsedItems = null;
    SpaceAd parsedPage = null;
    MySpaceAdapter adapter = null;
    PullToRefreshForListView refreshView = null;
    FeedLoader feedLoader = null;
    
    RelativeLayout dynamicContent;
    
    int feedType = PageType.TYPE_ONE;
    int groupId = -1;
    private String currentUserId = "";
    RecordingTask cacheRecord = new RecordingTask();
    boolean skipLoad = false;
    MessageBus badgeHelper = null;

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventType id, EventData data) {
            log.info("EventListener push msg id --> " + id);

            if (id == EventType.eSocialMessage) {
                ChatSessionService chatSessionService = activity.getService(ChatSessionService.class);
                DynamicStats dnyamicStats = chatSessionService.getSessionState();

                //刷新Tab标题bar 未读的推送
                badgeHelper.post(dnyamicStats, 1);
            }
        }
    };
    
    
    /**
     * Message codes: 1 finishes refresh state, 2 requests, 4 loads the next page, 5 restarts from
     * the first page, 6 applies parsed data, 7 handles failure, 8 refreshes the badges, 9 and 10
     * mean the group is gone.
     */
    Handler handler = new Handler(){
    	
    	// This flag is true while a footer page load is in flight. It decides whether new data
    	// appends or replaces the list, and whether a failure steps the page back.
    	boolean loadingMore=false;
    	@Override
    	public void handleMessage(Message msg) {
    		
    		log.info("haneleMessage");
    		switch(msg.what){
    		case 1:
    			log.info("MessageType.NOTIFYADAPTER");
				// The handler clears the refreshing state, then allows the footer pull only while
				// the loader still has more pages.
				refreshView.completeRefresh();
				if (feedLoader != null) {
					if (!feedLoader.hasMorePages()) {
						refreshView.setCanNotFootRefresh(true);
					} else {
						refreshView.setCanNotFootRefresh(false);
					}
				}
    			
    			
    			if (isAdded()) {
    				// Assumes the host is a SocialActivity. The empty placeholder is shown only
    				// while the friend circle page is visible.
    				if(((SocialActivity) getActivity()).isFriendCirclePage()){
    					if(adapter.getCount()==0){

    						CheckViewHelper.showNoDynamic(activity, dynamicContent);
    					}else{
    						CheckViewHelper.hideCheckView(dynamicContent);
    					}
    				}
				}
    			
    			break;
    		case 2:
    			log.info("MessageType.INITDATA");
    			requestData();
    			break;
    		case 4:
    			log.info("MessageType.ON_PULL_FOOT");
    			skipLoad = false;
    			loadingMore=true;
    			if (feedLoader != null) {
					feedLoader.nextQuery();
					requestData();
				}
    			
    			break;
    		case 5:
    			refreshView.setCanNotFootRefresh(false);
    			skipLoad = false;
    			
    			// This dereferences feedLoader before the null check below, so a null loader
    			// throws here.
    			feedLoader.setEnabled(true);
    			log.info("MessageType.ON_PULL_HEAD");
    			loadingMore=false;
    			if (feedLoader != null) {
					feedLoader.restart();
					requestData();
				}
    			
    			break;
    		case 6:
    			log.info("MessageType.HANDLE_DATA");
				// A head refresh replaces the list and rewrites the cache. writeDatabase stores
				// the cacheRecord that handleResponse filled on the network thread.
				if (!loadingMore) {
					log.info("MessageType.HANDLE_DATA is pullhead and clear m_ListItem");
					items.clear();

                    loadingMore = false;


					writeDatabase();

                    handler.sendEmptyMessage(8);
				}
				//将服务器返回的数据添加到集合中 并通知adapter更新视图
				adapter.setOfficialAd(parsedPage);
				// Assumes parsedItems is non-null. A page shorter than the page size, for example
				// 12 items with size 30, disables further footer loading.
				items.addAll(parsedItems);
				if (feedLoader != null) {
					if (parsedItems.size() < feedLoader.getPageSize()) {
						feedLoader.setEnabled(false);
					}
				}

                //添加最后刷新时间
                String lastRefresh = DateTimeUtil.currentDateTime();
                refreshView.setLastUpdated(activity.getString(R.string.last_refresh_time) + lastRefresh);

				adapter.notifyDataSetChanged();
    			handler.sendEmptyMessage(1);			
    			break;
    		case 7:
    			if (loadingMore) {
					// A failed footer load moves the query back a page, so the next pull asks for
					// the same page again.
					feedLoader.previousQuery();
					loadingMore = false;
				}
				refreshView.completePullDownRefresh();
				refreshView.completePullUpRefresh();

				if(adapter.getCount()==0){
                    CheckViewHelper.showNetworkFailure(activity, dynamicContent, new ActionListener() {
                        @Override
                        public void onAction() {
                            handler.sendEmptyMessage(5);
                        }
                    });
    			}else{
    				CheckViewHelper.hideCheckView(dynamicContent);
    			}
    			
    			
    			break;
			case 8:
                refreshPushUI(false);
				break;
			case 9:
			case 10:
				items.clear();
				adapter.clearOfficialAd();
				adapter.notifyDataSetChanged();
				refreshView.completePullUpRefresh();
				refreshView.completePullDownRefresh();
				if (feedLoader != null) {
					feedLoader.setEnabled(false);
				}
				// Group 0 marks a deleted group. onStart and onResume read it to resend message 9.
				groupId = 0;
				adapter.setFilter(groupId,feedType);
				CheckViewHelper.showEmptyWithText(activity, dynamicContent,  activity.getString(R.string.linkman_group_deleted));

				SongDataService dataService  = (SongDataService)activity. getService(SongDataService.class);

				// The cache key is the group id plus 3, matching the tempo that handleResponse
				// stores. With group 0 this removes tempo 3.
				dataService.removeCacheItem(cacheRecord.getCover(), groupId+3);
				break;
    		}
    	}
    };
    
    

    AbstractResponseListener dataCallback = new AbstractResponseListener() {
		
		@Override
		public void onReponse(NetStatus netStatus, String url, String result) {
			log.info("onReponse:" + result);
			// A response is used only if it matches the current feed type. Any failure goes to
			// message 7.
			if(DeviceUtils.checkResponse(getActivity(),netStatus,url,result)){
				log.info("msg result:" + netStatus);
				if(feedType==PageType.TYPE_ONE)
					handleResponse(result,PageType.TYPE_ONE);
			}else{
				handler.sendEmptyMessage(7);
			}
		}
	};
	
	
	 AbstractResponseListener groupCallback = new AbstractResponseListener() {
			
			@Override
			public void onReponse(NetStatus netStatus, String url, String result) {
				log.info("onReponse:" + result);
				 if(DeviceUtils.checkResponse(getActivity(),netStatus,url,result)){
					 log.info("msg result:" + netStatus);
						if(feedType==PageType.TYPE_TWO)
							handleResponse(result,PageType.TYPE_TWO);
					}else{
						handler.sendEmptyMessage(7);
					}

			}
		};
    
		private void loadNativeData(int type){
			log.info("getNativeData");
			log.info("getNativeData run");
			LocalDataService localDataService=activity.getService(LocalDataService.class);
			List<RecordingTask> records = localDataService.queryByNameAndType(currentUserId, feedType);
			
			if(records!=null&&records.size()>0){
				String json = records.get(0).getNote();
				
				parsedItems = ResponseParser
						.parseDynamics(json);
				items.clear();
				items.addAll(parsedItems);
				SpaceAd officialAd = SpaceAd.parseAd(json);
				adapter.setOfficialAd(officialAd);
				adapter.notifyDataSetChanged();
				
				if(adapter.getCount()==0){
					CheckViewHelper.showNoDynamic(activity, dynamicContent);
				}else{
					CheckViewHelper.hideCheckView(dynamicContent);
				}
				
			}
		}
		
    /**
     * Runs on the response callback. It parses items, the ad and the total, checks whether the
     * group was deleted, and then fills the cache record.
     */
    private void handleResponse(String result, int type) {
		
		parsedItems = ResponseParser.parseDynamics(result);
		parsedPage = SpaceAd.parseAd(result);
		int total = ResponseParser.parseTotal(result);
		feedLoader.setTotal(total);
		log.info("total:" + total);
		
		JSONObject json = JSON.parseObject(result);
		if(feedType==PageType.TYPE_ONE&&groupId>-1)
		{
			// getInteger returns an Integer, so a missing field throws here when it is unboxed.
			int gid= json.getInteger("groupID");
			int count=json.getInteger("groupMemberCount");
			
			
			//群号不大于0或成员数为0时，都按群组已删除处理
			
			if(gid<=0){
				handler.sendEmptyMessage(9);
				return;
			}
			
			if(count==0){
				handler.sendEmptyMessage(10);
				return;
			}
			
			
		}
		// This is posted before cacheRecord is filled below, so the order depends on the handler
		// running later on its own thread.
		handler.sendEmptyMessage(6); //发送更新Adapter的消息
		//try to save to cache
		if((parsedItems!=null&&parsedItems.size()>0)||parsedPage!=null){
			cacheRecord.setCover(currentUserId);
			cacheRecord.setNote(result);
			
			// Group feeds are cached under tempo group id plus 3, which keeps them apart from the
			// plain feed types. Group 2, for example, uses tempo 5.
			if(type==PageType.TYPE_ONE&&groupId>-1){
				cacheRecord.setTempo(groupId+3);
			}else{
				cacheRecord.setTempo(type);
				
			}	
		}
		
	}
    
    private void bindListeners() {
        log.info("setup");

        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
                log.info("onHeaderRefresh");
                handler.sendEmptyMessage(5);

            }
        });

        refreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
                log.info("onFooterRefresh");
                handler.sendEmptyMessage(4);

            }
        });

    }
    
    
    final void refreshPushUI(boolean refresh){
    	
    	 log.info("refreshPushUI");

         ChatSessionService chatSessionService = activity.getService(ChatSessionService.class);

         DynamicStats notRecvDynamic = chatSessionService.getSessionState();
         log.info("initData type notRecvDynamic:" + notRecvDynamic.toString());
         // 根据动态类型和未读数计算标签状态值
         int selectedTabIndex = 0;
         int messageStatus = 0;
         if (feedType == PageType.TYPE_ONE) {
             // Tab flags are built from a base of 384 for type one, or 512 and 640 for type two.
             // Each is raised by one when the other unread counts are zero.
             selectedTabIndex = 384;
             messageStatus = 1;

             if (notRecvDynamic.getTotalCount() - notRecvDynamic.getDynamicCount() == 0)
                 selectedTabIndex++;

         } else if (feedType == PageType.TYPE_TWO) {
             messageStatus = 2;

             if (notRecvDynamic.getDynamicCount() > 0)
                 selectedTabIndex = 512;
             else
                 selectedTabIndex = 640;

             if (notRecvDynamic.getTotalCount() - notRecvDynamic.getFriendDynamicCount() == 0)
                 selectedTabIndex++;
         }

         //刷新Tab标题bar上的未读息
         badgeHelper.send(selectedTabIndex);
         badgeHelper.post(notRecvDynamic, 1);
         chatSessionService.setMessageStatus(messageStatus);

        if (refresh) {
            // This is only used on the first load, to show the pull-from-start spinner without
            // firing a header refresh.
            refreshView.setCurrentMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
            refreshView.setRefreshing(false);
        }

    }
    
	private void initView() {

		log.info("initView");
		refreshView = (PullToRefreshForListView) rootView
				.findViewById(R.id.pullToRefreshview);
		
		dynamicContent=(RelativeLayout)rootView.findViewById(R.id.rl_dynamic_content);

		listView = (ListView) refreshView.getRefreshableView();

		if (DeviceUtils.getSdkVersion() == 10)
			listView.setDividerHeight(18);
		listView.setAdapter(adapter);
	}
	
	
	final void requestData() {
		
		log.info("initData");
		
		NetRequest request = new NetRequest(true,true,activity);
		log.info("get url:" + feedLoader.getQuery());
		// Only type two uses the group callback. Each callback ignores results that do not match
		// the current feed type.
		AbstractResponseListener back = (feedType == PageType.TYPE_TWO ? groupCallback: dataCallback);
		request.get(feedLoader.getQuery(), back);
	}
	
	private boolean ensureFeedLoader() {
		if (feedLoader == null && activity!= null) {
			cacheSource = activity.getService(ConfigSource.class);
			feedLoader = new FeedLoader(cacheSource);
			// A page size of 30 is also the short-page threshold in message 6.
			feedLoader.setPageSize(30);
		}
		return feedLoader != null;
	}
	
	 protected void writeDatabase()
	    {
		 
		 	log.info("writeDB before write");
		 	SongDataService  dataService  = (SongDataService)activity. getService(SongDataService.class);
		 	
		 	log.info("writeDB before delete");
			dataService.removeCacheItem(cacheRecord.getCover(), cacheRecord.getTempo());
			log.info("writeDB after delete");
			dataService.addCacheItem(cacheRecord);
			log.info("writeDB after add");
	    }
	 
	
	public void loadFeed(int type,int id) {

		log.info("initData type:" + type);
		setFeedType(type,id);
		// When skipLoad is set, only the type and filter change, with no scroll, cache load or
		// badge refresh. Only a footer or header pull clears the flag again.
		if (!skipLoad && listView != null) {
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.requestFocusFromTouch();
					listView.setSelection(0);
				}
			});
			
			loadNativeData(type);
			// The service may not have started yet, and refreshPushUI needs ChatSessionService.
			if(activity.isServiceCreated()) {//服务可能还没有启动
				refreshPushUI(true);
			}
		}
	}
	
	public void setDataSource(ConfigSource cacheSource){
		
		this.cacheSource= cacheSource;
		if(feedLoader==null){
			feedLoader=new FeedLoader(cacheSource);
		}
		feedLoader.setPageSize(30);
		
	}
	
	public void setSkipLoad(boolean skipLoad) {
		this.skipLoad=skipLoad;
		
	}
	
	public void setFeedType(int type, int id) {
		log.info("setType type:" + type);
		feedType = type;
		groupId=id;
		if(adapter!=null){
			adapter.setFilter(groupId, feedType);
		}
		
		// Throws if no feedLoader exists yet. setDataSource or onResume must create it first.
		feedLoader.setType(feedType);
		feedLoader.setSelected(groupId);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Members are set only on a fresh create. After a restore, activity and adapter stay null
		// until onResume sets activity.
		if(savedInstanceState == null) {
			log.info("onCreate");
			activity = (BaseFragmentActivity) getActivity();
			adapter = new MySpaceAdapter(activity,items);
			badgeHelper = MessageBus.getInstance();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A restored fragment returns an empty placeholder view and skips initView, so refreshView
		// and listView stay null.
		if(savedInstanceState != null) {
			View temp = new View (getActivity());
			return temp;
		}

	    log.info("onCreateView");
		rootView = inflater.inflate(R.layout.fragment_social_friend_circle, null);
		skipLoad = false;
		
		initView();
		
		bindListeners();
		
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		log.info("onResume");
		super.onResume();
		
		if(activity == null) {
			activity = (BaseFragmentActivity) getActivity();
		}
		
		if(activity.isServiceCreated()) {
			log.info("activity is ServiceCreated");
			
			LoginService loginService = (LoginService) activity
					.getService(LoginService.class);
	
			if (loginService.isLoggedIn()) {
	
				String loginUserId = loginService.getAccountModule().getVvNum();
				if (adapter != null) {
					adapter.setLoginUserId(loginUserId);
				}
	
				if (feedLoader != null) {
	
					feedLoader.setPrefix(loginUserId);
					feedLoader.setType(feedType);
				} else {
					if (ensureFeedLoader()) {
	
						feedLoader.setPrefix(loginUserId);
						feedLoader.setType(feedType);
					}
				}
	
				// A change of user clears the list and ad and reloads. The same user just resends
				// the refresh-state or deleted-group message.
				if (!StringUtils.equals(currentUserId, loginUserId)) {
					currentUserId = loginUserId;
					items.clear();
					adapter.clearOfficialAd();
					adapter.notifyDataSetChanged();
					loadFeed(feedType,groupId);
				} else {
					if(groupId==0){
						handler.sendEmptyMessage(9);
					}else{
						handler.sendEmptyMessage(1);
					}
				}
			}
			
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
		if(groupId==0){
			handler.sendEmptyMessage(9);
		}else{
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	
	
	
	
}
