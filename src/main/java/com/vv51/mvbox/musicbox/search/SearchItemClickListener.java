/*
 * Routes taps on the search page's list according to host.listState. History rows post their entry
 * as message 7. Song rows download the song in room entry mode and otherwise open it in the player
 * or through Navigator. Associate rows open a singer page or start a song search for the tapped
 * name. Song rows index into host.songs, which the host fills in step with the adapter's items;
 * state 2 and any other value fall through with no action.
 */
package com.vv51.mvbox.musicbox.search;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEventKeys;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SearchSongInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.HighlightedSongInfo;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final SingerSearchPage host;
	
	SearchItemClickListener(SingerSearchPage host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter position is shifted down by one before indexing, so tapping position 1 reads
		// element 0 of the backing list.
		position = position - 1;
		switch (host.listState) {
		case 0:
			TimedEntry entry = (TimedEntry) host.searchHistoryAdapter.getItem(position);
			Message message = host.getHandler().obtainMessage();
	        message.what = 7;
	        message.obj = entry;
	        host.context.sendMessage(message);
			break;
		case 1:
			// In room entry mode a tap only downloads the song, through handleSongOption, with no
			// history, stats or navigation.
			if (host.entryMode == 1) {
				SongBase song = host.songs.get(position);
				host.handleSongOption(song);
			} else {
				// Counts positions 0 through pageSize as first-screen taps, e.g. with pageSize 20,
				// indices 0 to 20 are logged.
				if (position <= host.pageSize) {
					host.log.info("first screen click option result : " + position);
					host.statistics.logExtra(MusicLibTag.getValue(), 6, StatEventKeys.FIRST_SCREEN_CLICK);
				}
				
				host.reportRecommendClick(position);
				
				SongBase song = host.songs.get(position);
				host.saveSearchHistory(song.getSongName());

				ListCacheManager manager = host.activity.getService(ListCacheManager.class); 
		    	// The whole current song list is cached under key 1 before launching, not just the
		    	// tapped song.
		    	manager.putSongList(1, host.songs);
				
				SongFilter filter = host.activity.getService(SongFilter.class);
				// SongFilter decides the target: the music box player when isFavouriteEnabled is
				// true, otherwise Navigator.launchResinger.
				if (filter.isFavouriteEnabled()) {
					PlayerLauncher.launchMusicBoxPlayer(host.activity, song);
				} else {
					Navigator.launchResinger(host.activity, song);
				}
			}
			break;
		case 3:

			host.statistics.logExtra(MusicLibTag.getValue(), 6, StatEventKeys.ASSOCIATE_CLICK);
			
			// assoItems holds up to 3 artists (SearchSongInfo) followed by songs (HighlightedSongInfo), and
			// each type is handled differently.
			Object info = host.assoItems.get(position);
			
			if (info instanceof SearchSongInfo) {
				
				NetworkChecker checker = host.activity.getService(NetworkChecker.class); 
				// Opening a singer page needs a connection; offline, only a toast is shown and no
				// history is saved.
				if (!checker.isConnected()) {
					ToastUtils.showToast(host.activity, host.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
				} else {
					ArtistInfo artist = ((SearchSongInfo) info).getSongInfo();

					// 保存搜索历史
					host.saveSearchHistory(artist.getArtistName());
					
					// 歌手首页
					Intent intent = new Intent(host.activity, MusicboxSingerActivity.class);
		            intent.putExtra("title", artist.getArtistName());
		            // The artist id is sent as a string under msg; room entry mode also adds
		            // fe_source 1.
		            intent.putExtra("msg", artist.getArtistId().toString());
		            intent.putExtra("songNumber", artist.getSongNum());
		            intent.putExtra("image_url", artist.getPic1Link());
		            
		    		if (host.entryMode == 1) {
		    			intent.putExtra("fe_source", 1);
		    		}
		            
		            host.activity.startActivity(intent);		            
				}
			} else if (info instanceof HighlightedSongInfo) {
				// resetSearchState clears keyword, so keyword must be assigned after this call; in
				// the other order the URL below would carry an empty keyword.
				host.resetSearchState();
				
				HighlightedSongInfo song = (HighlightedSongInfo) info;

				host.keyword = song.getSongName();

				// 保存搜索历史
				host.saveSearchHistory(song.getSongName());

				Message msg = new Message();
				msg.what = 14;
				// The URL is built from the fresh keyword with assoPageIndex 0 and assoPageSize
				// 30, both set by resetSearchState.
				msg.obj = host.buildAssoSongUrl();
				
				host.context.sendMessage(msg);
				
				// startSearch switches to the loading state 2; here clearSongPage does nothing,
				// because the state is still 3.
				host.startSearch();
			}
			break;
		case 4: 
	    	if (host.entryMode == 1) {
				SongBase song = host.songs.get(position);
				host.handleSongOption(song);
			} else {
				// Same flow as state 1, but first-screen taps are measured against assoPageSize
				// (30 by default).
				if (position <= host.assoPageSize) {
					host.log.info("first screen click option search_result : " + position);
					host.statistics.logExtra(MusicLibTag.getValue(), 6, StatEventKeys.FIRST_SCREEN_CLICK);
				}
				
				host.reportRecommendClick(position);
				
				SongBase song = host.songs.get(position);
				host.saveSearchHistory(song.getSongName());

				ListCacheManager manager = host.activity.getService(ListCacheManager.class); 
		    	manager.putSongList(1, host.songs);
		    	
				SongFilter filter = host.activity.getService(SongFilter.class);
				if (filter.isFavouriteEnabled()) {
					PlayerLauncher.launchMusicBoxPlayer(host.activity, song);
				} else {
					Navigator.launchResinger(host.activity, song);
				}
			}
			break;
		}
	}

}
