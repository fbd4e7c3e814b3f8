/*
 * Runs the search result list, switching its adapter and paging according to listState: 0 is
 * history, 2 is loading, 1 is main search results with an optional singer card, 3 is associate
 * suggestions of artists and songs, and 4 is pages of songs for an associate keyword. Request URLs
 * come from applySearchKey and buildAssoSongUrl. The JSON responses go to resolveSearchResult,
 * resolveAssosData or resolveAssoSongData, which parse, append and show them. Each parsed song
 * adds a HighlightedSongInfo to searchItems and its SongBase to songs at the same index. Page
 * counters are set to the item count after each page, and footer loading is turned off once a page
 * comes back short.
 */
package com.vv51.mvbox.musicbox.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.adapter.AssociateSearchAdapter;
import com.vv51.mvbox.adapter.SongSearchHistoryAdapter;
import com.vv51.mvbox.adapter.SongListAdapter;
import com.vv51.mvbox.adapter.SongsListAdapter2;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEventKeys;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.SearchSongInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.HighlightedSongInfo;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SingerSearchPage extends SearchListHolder {
	Logger log = new Logger(getClass().getName());
	
	int entryMode = 0;
	
	SongSearchHistoryAdapter searchHistoryAdapter;
	private SongsListAdapter2 suggestAdapter;
	private AssociateSearchAdapter artistAdapter;// 联想结果
	private SongListAdapter songAdapter;// 搜索结果分页
	
	private String noResultText;
	
	/**
	 * Starts at 1 and, after each page, holds the number of result items so far; buildSearchUrl
	 * sends it as the page argument.
	 */
	private int pageIndex = 1;
	int pageSize = 20;
	/**
	 * The show methods compare against this value to skip redundant adapter swaps; -1 means
	 * nothing has been shown yet.
	 */
	int listState = -1;
	/**
	 * Same role for associate song pages; resetSearchState sets it to 0 and clearSongPage sets it
	 * to 1.
	 */
	private int assoPageIndex = 1;
	int assoPageSize = 30; 
	
	/**
	 * Only the first entry, "ksc", is sent, by buildAssoSongUrl.
	 */
	private String[] sourceTypes = {"ksc", "mv", "songmenu"};
	
	private TimedEntry searchKey = null;
	
	String keyword = "";
	ArtistInfo singer = null;
	
	/**
	 * Parallel to searchItems for main and associate-song results: index i in both lists refers to
	 * the same song, which the item click listener relies on.
	 */
	List<SongBase> songs = new ArrayList<SongBase>();
	List<Object> assoItems = new ArrayList<Object>();
	private List<Object> searchItems = new ArrayList<Object>();
	
	public SingerSearchPage(ActionContext context) {
		super(context);
		
		// The same "room" entry check as the search bar, giving entryMode 1 for the adapters and
		// for click handling.
		Bundle bundle = activity.getIntent().getExtras();
		if (bundle != null) {
			String entry = bundle.getString("entry");
			if (entry != null && entry.equals("room")) {
				entryMode = 1;
			}	
		}
		
        resultParser = ResultHelper.getInstance(activity);
        
        statistics = activity.getService(StatsReporter.class);

		// initListViews runs before initViews, which configures pullRefreshList, listView,
		// singerHeader and searchLoader; the listener fields below are instance initializers, so
		// they are already assigned when initViews uses them.
		initListViews();
        initViews();
	}
	
	private final ResultHelper resultParser;
    // 统计上报
    StatsReporter statistics;
	
	void reportRecommendClick(int position) {
		// Reads the adapter item at the shifted position and counts a recommend-mark stat only
		// when it is a HighlightedSongInfo with isRecommend equal to 1.
		if (songAdapter != null) {
    		Object object = songAdapter.getItem(position);
    		if (object instanceof HighlightedSongInfo) {
    			HighlightedSongInfo song = (HighlightedSongInfo)object;
    			if (1 == song.getIsRecommend()) {
    				log.info("stat recommend mark");
    				statistics.logExtra(MusicLibTag.getValue(), 6, StatEventKeys.RECOMMEND_MARK);
    			}
    		}
    	}
	}
	
	// 刷新更多
	private final com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener footerRefreshListener = new FooterRefreshListener(this);
	
	// 歌手栏点击
	private final View.OnClickListener titleClickListener = new SingerCardClickListener(this);
	
	// 列表项点击
	private final AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
	
	private void parseSingerInfo(JSONObject responseJson) {
		// singer is reset on every parse, so after each response it holds only that response's
		// first sodArtists entry, or stays null.
		singer = null;
		JSONArray artistArray = resultParser.getJSONArray(responseJson, "sodArtists");
		if (artistArray != null && artistArray.size() != 0) {
			JSONObject singerJson = artistArray.getJSONObject(0);

			singer = new ArtistInfo();
			ArtistInfo.fillFromJson(singer, singerJson);

			// Message 10 carries the singer's pic1 link.
			Message message = getHandler().obtainMessage(10, singer.getPic1Link());
			context.sendMessage(message);
		} else {
			log.info("resolve json error");
		}
	}
	
	/**
	 * 有网络时下载歌曲，否则提示超时
	 * @param songBase
	 */
	void handleSongOption(SongBase songBase) {
		// Offline, this shows a timeout toast; online, it starts a SongDownloader for the song's
		// online form at once.
		NetworkChecker checker = context.getActivity().getService(NetworkChecker.class); 
		if (!checker.isConnected()) {
			ToastUtils.showToast(context.getActivity(), context.getActivity().getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
		} else {
			SongDownloader songDownloader = new SongDownloader(context.getActivity(), songBase.getOnlineSong());
			songDownloader.startDownloadNow();
		}
	}
	
	/**
	 * Appends rather than replaces, so successive pages build up; the lists are emptied only by
	 * the reset methods.
	 */
	private void resolveSongs(JSONObject responseJson) {
		JSONArray elements = resultParser.getJSONArray(responseJson, "songs");
		if (elements == null) {
			log.info("resolve json error");
			return;
		}
		
		for (int index = 0; index < elements.size(); index++) {
			JSONObject element = elements.getJSONObject(index);

			HighlightedSongInfo songInfo = new HighlightedSongInfo();
			
			
			SongBase songInstance = SongFactory.createSong(true);

			songInfo.setMusicInfo(songInstance);
			HighlightedSongInfo.populate(songInfo, element);
			
			searchItems.add(songInfo);
			songs.add(songInstance);
		}
	}
	
	/**
	 * Same parsing as resolveSongs, used for associate song pages, so the two lists keep growing
	 * together.
	 */
	private void resolveSearchSongs(JSONObject responseJson) {
		JSONArray songsArray = resultParser.getJSONArray(responseJson, "songs");
		if (songsArray == null) {
			log.info("resolveSearchSongs jsonArray is null ");
			return;
		}
		
		for (int i = 0; i < songsArray.size(); i++) {
			JSONObject songJson = songsArray.getJSONObject(i);
			HighlightedSongInfo songInfo = new HighlightedSongInfo();
			
			SongBase songInstance = SongFactory.createSong(true);

			songInfo.setMusicInfo(songInstance);
			HighlightedSongInfo.populate(songInfo, songJson);
			
			searchItems.add(songInfo);
			songs.add(songInstance);
		}
	}
	
	/**
	 * 显示推荐列表搜索结果
	 */
	private void showArtistResults(List<Object> list) {
		artistAdapter.setData(list);
		artistAdapter.notifyDataSetChanged();
		
		showArtistList();
	}
	
	/**
	 * 显示歌曲联合搜索结果
	 * @param list
	 */
	private void showSongResults(List<Object> list) {
		songAdapter.setSongs(list);
		songAdapter.notifyDataSetChanged();
		
		showAssoSongList();
	}
	
	/**
	 * 保存搜索历史
	 * @param name 历史人、歌名
	 */
	final void saveSearchHistory(String name) {
		// Message 19 carries a TimedEntry with the name and the current time.
		TimedEntry history = new TimedEntry();
		history.setTimestamp(System.currentTimeMillis());
		history.setName(name);
    	
        Message message = getHandler().obtainMessage();
        message.what = 19;
        message.obj = history;
        context.sendMessage(message);
	}
	
	/**
	 * Errors are caught and only printed, so a failure partway through keeps the artists added up
	 * to that point.
	 */
	private void resolveAssosArtists(String json) {
		log.info("resolveAssosArtists result :" + json);
		try {
			JSONObject resultJson = JSONObject.parseObject(json);
			if (null == resultJson || resultJson.isEmpty()) {  
	            return;
	        }  
			
			JSONObject element = (JSONObject) resultJson.getJSONObject("result");
			if (null == element || element.isEmpty()) {
				return;
			}
			
			JSONArray jsonArray = (JSONArray) element.getJSONArray("artists");
			if (jsonArray == null) {
				log.info("resolveAssosArtists jsonArray error");
				return;
			}
			
			// 只显示前3个
			int size = jsonArray.size();
			// Caps the artists at three, e.g. five artists in the response yield only the first
			// three.
			if (size > 3) {
				size = 3;
			}
			
			for (int index = 0; index < size; index++) {  
                JSONObject object = jsonArray.getJSONObject(index); 
                
                SearchSongInfo searchInfo = new SearchSongInfo();
                
                ArtistInfo artist = new ArtistInfo();
                searchInfo.setSongInfo(artist);
                
				SearchSongInfo.populate(searchInfo, object);
				assoItems.add(searchInfo);
            }
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Songs here go only into assoItems, not songs, so tapping one starts a new search by name
	 * instead of indexing songs.
	 */
	private void resolveAssosSongs(String json) {
		log.info("resolveAssosSongs result :" + json);
		try {
			JSONObject resultJson = JSONObject.parseObject(json);
			if (null == resultJson || resultJson.isEmpty()) {  
	            return;
	        }  
			
			JSONObject element = (JSONObject) resultJson.getJSONObject("result");
			if (null == element || element.isEmpty()) {
				return;
			}
			
			JSONArray jsonArray = (JSONArray) element.getJSONArray("songs");
			if (jsonArray == null) {
				log.info("resolveAssosSongs jsonArray error");
				return;
			}
			
			for (int index = 0; index < jsonArray.size(); index++) {  
                JSONObject object = jsonArray.getJSONObject(index);  
                HighlightedSongInfo songInfo = new HighlightedSongInfo();
                
                SongBase songInstance = SongFactory.createSong(true);

				songInfo.setMusicInfo(songInstance);
				HighlightedSongInfo.populate(songInfo, object);
				
				assoItems.add(songInfo);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.info("m_lstObject is size : " + assoItems.size());
	}
	
	private void initViews() {
		// Header pull stays disabled; footer pull starts enabled and the show methods switch it on
		// and off for each page.
		pullRefreshList.setCanNotHeaderRefresh(true);
		pullRefreshList.setCanNotFootRefresh(false);
		pullRefreshList.setOnFooterRefreshListener(footerRefreshListener);
		
		searchHistoryAdapter = new SongSearchHistoryAdapter(context);
		suggestAdapter = new SongsListAdapter2(5, activity, null, entryMode);
		artistAdapter = new AssociateSearchAdapter(activity);
		songAdapter = new SongListAdapter(entryMode, activity);

		singerHeader.setBackgroundClickListener(titleClickListener);
		
		listView.setOnItemClickListener(itemClickListener);
		
		searchLoader.getLoadingLayout().setBackgroundResource(R.color.white);
	}
	
	/**
	 * 搜索结果重置
	 */
	private void resetSearchResults() {
		// Clears only when a result list (state 1, 3 or 4) is showing; from history or loading it
		// leaves pageIndex, singer and the lists as they are.
		if (listState == 1 || listState == 4 || listState == 3) {
			pageIndex = 1;
			singer = null;
			songs.clear();
			searchItems.clear();
			
			singerTextView.setVisibility(View.GONE);				
			pullRefreshList.finishRefresh();
		}
	}
	
	final void resetSearchState() {
		if (searchItems != null) {
			searchItems.clear();
		}
		
		if (songs != null) {
			songs.clear();
		}
		
		// assoPageIndex restarts at 0, not at 1 as in clearSongPage, and assoPageSize returns to
		// 30.
		assoPageIndex = 0;
		assoPageSize = 30;
		
		keyword = "";
	}
	
	/**
	 * 历史列表
	 */
	private void showHistoryList() {
		// resetSearchResults is called before listState becomes 0, because it checks the previous
		// state.
		if (listState != 0) {
			resetSearchResults();
			
			searchLoader.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(searchHistoryAdapter);
			pullRefreshList.setCanNotFootRefresh(true);
			
			listState = 0;
		}
	}
	
	/**
	 * 重置搜索结果
	 */
	private void prepareSearch() {
		// Unlike startSearch, this resets the main search results; both methods enter the loading
		// state 2.
		if (listState != 2) {
			searchLoader.showLoading();
			resetSearchResults();
			
			listState = 2;
		}
	}
	
	/**
	 * 搜索loading
	 */
	final void startSearch() {
		if (listState != 2) {
			searchLoader.showLoading();
			clearSongPage();
			
			listState = 2;
		}
	}
	
	/**
	 * 歌曲清页
	 */
	private void clearSongPage() {
		// Acts only when leaving the associate song list (state 4).
		if (listState == 4) {
			assoPageIndex = 1;
			searchItems.clear();
			songs.clear();
			pullRefreshList.finishRefresh();
		}
	}
	
	private void postRefreshDelayed() {
		// Ends the refresh animation 500 ms later through DelayedRefreshTask instead of at once.
		listView.postDelayed(new DelayedRefreshTask(this), 500);
	}

	private void showSongList() {
		// On first entry to state 1 the adapter is swapped and the singer card is shown or hidden;
		// when already in state 1 the new page has been appended, so only the refresh is finished.
		if (listState != 1) {
			
			searchLoader.setVisibility(View.GONE);
			listView.setAdapter(songAdapter);
			pullRefreshList.setCanNotFootRefresh(false);
			
			if (singer != null) {
				singerTextView.setVisibility(View.VISIBLE);
				singerHeader.getNameView().setText(singer.getArtistName());
				singerHeader.getNumView().setText(String.format(activity.getString(R.string.singer_song_num), singer.getSongNum()));
			} else {
				singerTextView.setVisibility(View.GONE);				
			}
			
			listState = 1;
		} else {
			postRefreshDelayed();
		}
		
		int itemCount = searchItems.size();
		
		// Turns off footer loading when the last page was short. For example, pageIndex 20 with 35
		// items gives 35 - 20 + 1 = 16 < 20, so it turns off. A full first page of 20 gives 20 - 1
		// + 1 = 20 and footer loading stays enabled.
		if (itemCount - pageIndex + 1 < pageSize) {
			pullRefreshList.setCanNotFootRefresh(true);
		}
		pageIndex = itemCount;
	}
	
	private void showNoResult() {
		noDataLayout.setVisibility(View.VISIBLE);
		// noResultText must be set through setNoResultText first, because a null text throws here;
		// the whole text is coloured with the opaque ARGB value 0xffe65048.
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(noResultText);
		ForegroundColorSpan span = new ForegroundColorSpan(0xffe65048);
		stringBuilder.setSpan(span, 0, noResultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		noDataPrefix.setText(stringBuilder);
	}

	private void hideNoResult() {
		noDataLayout.setVisibility(View.GONE);
	}
	
	private void showArtistList() {
		if (3 != listState) {
			listView.setAdapter(artistAdapter);
			listState = 3;
		}
		// Footer loading is always off in the suggestion list, whether or not the adapter was
		// swapped.
		pullRefreshList.setCanNotFootRefresh(true);
	}
	
	private void showAssoSongList() {
		if (listState != 4) {
			
			searchLoader.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(songAdapter);
			pullRefreshList.setCanNotFootRefresh(false);
			
			listState = 4;
		} else {
			postRefreshDelayed();
		}
		
		int itemCount = searchItems.size();
		// Same short-page test with the associate counters. From assoPageIndex 0, a full page of
		// 30 gives 30 - 0 + 1 = 31, so footer loading stays on. A page of 20 gives 21 < 30 and
		// turns it off.
		if (itemCount - assoPageIndex + 1 < assoPageSize) {
			pullRefreshList.setCanNotFootRefresh(true);
		}
		assoPageIndex = itemCount;
	}
	
	public String applySearchKey(TimedEntry entry) {
		// prepareSearch must run before the URL is built, because it can reset pageIndex to 1 for
		// a fresh query.
		prepareSearch();
		searchKey = entry;
		
		return buildSearchUrl();
	}
	
	public void setSingerImage(Bitmap bitmap) {
		singerHeader.getPhotoView().setImageBitmap(bitmap);
	}
	
	public void resolveSearchResult(String json) {
		log.info("resolveResult result --> " + json);
		
		ResultInfo result = resultParser.parseResult(json, true);
        if (result.getRetCode() == ResultInfo.CODE_SUCCESS) {
        	parseSingerInfo(result.getJson());
        	resolveSongs(result.getJson());
        } else {
        	log.error("resolveResult json error msg : " + result.getMessage());
        }
        
        // The no-result view appears only when there is neither a singer nor any song item, after
        // a failure as well as after an empty success.
        if (singer == null && searchItems.size() == 0) {
        	ToastUtils.showToast(activity, activity.getString(R.string.search_null), Toast.LENGTH_SHORT);
    		
    		showNoResult();
        } else {
        	hideNoResult();
        }
        
        // The list is shown even after a failure, so the loading state is always left.
        showSearchResults(searchItems);
	}
	
	public void setHistory(List<TimedEntry> history) {
		searchHistoryAdapter.setHistory(history);
		showHistoryList();
	}

	public void setNoResultText(String text) {
		noResultText = text;
	}
	
	public void showSearchResults(List<Object> list) {
		songAdapter.setSongs(list);
		songAdapter.notifyDataSetChanged();
		
		showSongList();
	}

	public void resolveAssosData(String json) {
		// assoItems is cleared before each response, so suggestions from two queries never mix;
		// both parsers read the same JSON string.
		if (assoItems != null) {
			assoItems.clear();
		}
		resolveAssosArtists(json);
		resolveAssosSongs(json);
		
		if (assoItems != null) {
			showArtistResults(assoItems);
		}
	}

	public void resolveAssoSongData(String json) {
		log.info("resolveAssoSongDataResult :" + json);
		
		ResultInfo result = resultParser.parseResult(json, true);
        if (result.getRetCode() == ResultInfo.CODE_SUCCESS) {
        	resolveSearchSongs(result.getJson());
        } else {
        	log.error("resolveAssoSongDataResult json error msg : " + result.getMessage());
        }

        // A toast warns about an empty result, but the song list is still shown and paged.
        if (searchItems == null || searchItems.size() == 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.search_null), Toast.LENGTH_SHORT);
        }
		log.info("m_lstHightSongInfo size : " + searchItems.size());
		showSongResults(searchItems);
	}

	/**
	 * Arguments go in this order: keyword, page index, page size and source type, e.g. after
	 * resetSearchState they are keyword, 0, 30, "ksc".
	 */
	public String buildAssoSongUrl() {
		List<Object> argumentList = new ArrayList<Object>();
		argumentList.add(keyword);
		argumentList.add(assoPageIndex);
		argumentList.add(assoPageSize);
		argumentList.add(sourceTypes[0]);
		
		ConfigSource configSource = activity.getService(ConfigSource.class);
		String url = configSource.getAssoSongPageUrl(argumentList);
		
		log.info("getAssoSongPageUrl : " + url);
		
		return url;
	}
	
	public String buildSearchUrl() {
		List<Object> argList = new ArrayList<Object>();
		
		// searchKey is null until applySearchKey runs, so this must not be called before it.
		argList.add(searchKey.getName());
		argList.add(pageIndex);
		argList.add(pageSize);
		
		ConfigSource configSource = activity.getService(ConfigSource.class);
		
		return configSource.getSearchUrl(argList);
	}

	public void onLoadFailed() {
		// Outside state 2 it shows a network-failure toast and ends the refresh animation 500 ms
		// later; in state 2 it hides the progress bar and shows the loading image on a transparent
		// background.
		if (listState != 2) {
			ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			postRefreshDelayed();
		} else {
			searchLoader.getProgressBar().setVisibility(View.GONE);
			searchLoader.getLoadingImage().setBackgroundResource(R.color.transparent);
			searchLoader.getLoadingImage().setVisibility(View.VISIBLE);
		}
	}
}
