/*
 * Keeps the current song and the playlist it belongs to, and picks the next or previous song under
 * four play modes. setCurrentSong stores the song, resolving some online songs through
 * getRealSong. setPlayList then either adopts a given list or builds one from the current song's
 * source through the PlaylistSource service, and marks the current song's position. next, last and
 * completeNext all go through getSongByMode, which relies on both calls having run; after destroy
 * they return null.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.playlist.PlaylistSource;
import com.vv51.mvbox.service.ServiceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PlayListHandler
{
	private Logger logger = new Logger(getClass().getName());
	private ServiceFactory serviceContainer = null;
    private SongBase currentSong = null;
    private ListData playList = null;
    private PlaylistSource listProvider = null;
    private int currentIndex = -1;
	
	public PlayListHandler(ServiceFactory serviceContainer)
	{	
		this.serviceContainer = serviceContainer;
		playList = new ListData();
		listProvider = getListProvider();
	}
    
	/**
	 * A type of 1 moves forward and any other value moves back. A status of 4 (from completeNext)
	 * makes SINGLE mode repeat the current song, while 3 (from next and last) advances. When a
	 * mode yields no song, or playMode is outside 0 to 3, the current song is returned unchanged;
	 * otherwise the pick is passed through getRealSong.
	 */
	private SongBase getSongByMode(int playMode, int type, int status)
	{
		SongBase song = null;
		
        switch (playMode) 
        {	
			case 0:		//BYTURN
				logger.debug("PlayListHandler:getSongByMode; BYTURN");
				
				if (1 == type) {
					song = getNextSong(); 
				} else {
					song = getPrevSong();					
				}
				break;
			case 1:		// SINGLE
				logger.debug("PlayListHandler:getSongByMode; SINGLE");
				
				if (1 == type) {
					if (4 == status) {
						song = currentSong;						
					} else {
						song = getNextSong();
					}
				} else {
					song = getPrevSong();					
				}
				break;
				
			case 2:		// RANDOM
				logger.debug("PlayListHandler:getSongByMode; RANDOM");
	            if (playList.getSongs().size() == 1) {
	            	song = playList.getSongs().get(0);
	            } else if (playList.getSongs().size() == 0) {
	            	song =  currentSong;
	            } else {
	                // Math.abs of the remainder gives an index in 0..size-1; for example nextInt
	                // -7 with 3 songs gives -7 % 3 = -1, so index 1. The loop redraws until the
	                // index differs from the list position, so with two or more songs a different
	                // index is chosen.
	                Random random = new Random();                  
	                int preIndex = Math.abs(random.nextInt() % playList.getSongs().size());
	                
	                while(preIndex == playList.getPosition())
	                {
	                    preIndex = Math.abs(random.nextInt() % playList.getSongs().size());
	                }
	                song = playList.getSongs().get(preIndex);
	            }
				break;
			case 3:		// LISTCIRCULATIO
				logger.debug("PlayListHandler:getSongByMode; LISTCIRCULATIO");
	            // Wraps at the ends by position: going back from position 0 gives the last song,
	            // and going forward from the last position gives the first. Other positions walk
	            // via getPrevSong and getNextSong, which match by song identity rather than by
	            // position.
	            if (type == 2) {
	            	if (playList.getPosition() == 0) {
	            		song =  playList.getSongs().get(playList.getSongs().size() -1);
	            	} else {
	            		song =  getPrevSong();
	            	}
	            } else {
	            	if (playList.getPosition() + 1 == playList.getSongs().size()) {
	            		song =  playList.getSongs().get(0);
	            	} else {
	            		song =  getNextSong();
	            	}
	            }
				break;
			default:
				break;
		}
        
		logger.debug("PlayListHandler:getSongByMode;  not a mode, return the current song");          
        if (song == null) {
			song = currentSong;
		} else {
			song = getRealSong(song);
		}
		
		return song;
	}
	
    /**
     * Only online songs whose source is 2 replace the list contents with the provider's find list
     * for the song's category; the selected index is then set to 1.
     */
    private void fillFindListSongs(SongBase playSong) {
		logger.info("fillFindListSongs");
		
		if (playSong.isNet()) {
			if (playSong.getOnlineSong().getSource() == 2) {
				List<SongBase> listSongs = getListProvider().getFindList(playSong.getOnlineSong().getCategory());
				playList.setSongs(listSongs);
				playList.setSelectedIndex(1);
				logger.info((new StringBuilder()).append("listSongs : ").append(playList.getSongs().size()).toString());
			}
		}
	}
	
	/**
	 * Returns the entry after the one matching currentSong, wrapping to the first when the match
	 * is last; for example list A,B,C with current C gives A. A one-song list returns that song.
	 * An empty list, or one without the current song, returns null, which getSongByMode turns into
	 * the current song.
	 */
	private SongBase getNextSong() {
		SongBase song = null;
		
		if (1 == playList.getSongs().size()) {
			song = playList.getSongs().get(0);
		} else { 
			boolean found = false;
			for (SongBase item : playList.getSongs()) {
				if (found) {
					song = item;
					break;
				}
				
				if (item.isSameSong(currentSong)) {
					found = true;
				}
			}
			
			if(found && song == null) {
				song = playList.getSongs().get(0);
			}
		}
		
		return song;
	}
	
    /**
     * Replaces the whole ListData with the provider's space list; a song that is not online leaves
     * the list as it was.
     */
    private void fillSpaceListSongs(SongBase playSong) {
		logger.info("fillSpaceListSongs");
		
		if (playSong.isNet()) {
			playList = getListProvider().getSpaceList(playSong);
		}
	}	
    
	/**
	 * Mirror of getNextSong: returns the entry before the match, or the last entry when the
	 * current song is first, and null when no entry matches. With two or more songs it calls
	 * currentSong.isSameSong directly, so currentSong must be set.
	 */
	private SongBase getPrevSong() {
		SongBase song = null;
		
		if (1 == playList.getSongs().size()) {
			song = playList.getSongs().get(0);
		} else {
			if (playList.getSongs().size() > 0 && currentSong.isSameSong(playList.getSongs().get(0))) {
				song = playList.getSongs().get(playList.getSongs().size() -1);
			} else {
				SongBase prev = null;
				for (SongBase item : playList.getSongs()) {
					if (item.isSameSong(currentSong)) {
						song = prev;
						break;
					}
					prev = item;
				}
			}
		}		
		
		return song;
	}	
	
    /**
     * Replaces the whole list with the provider's MV list, for online songs only.
     */
    private void fillFindListFromSong(SongBase playSong) {
        logger.info("fillFindListSongs");

        if (playSong.isNet()) {
            playList = getListProvider().getMvList(playSong);
        }
    }
    
    /**
     * Sets the list position to the index of the entry matching currentSong. Local entries are
     * compared whole and online entries by their online part. All entries are scanned, so when
     * several match the last one wins; with no match the position is left as it was.
     */
    private void setFindListCur() {
        logger.info("setFindListCur");
        
        if (null != playList) {
			if (null != playList.getSongs()) {
				for (int i = 0; i < playList.getSongs().size(); i++) {
					if (playList.getSongs().get(i).isLocal()) {
						if (null != currentSong && playList.getSongs().get(i).getLocalSong().isSameSong(currentSong)) {
							playList.setPosition(i);
						} 
					} else {
						if (null != currentSong && playList.getSongs().get(i).getOnlineSong().isSameSong(currentSong.getOnlineSong())
								&& currentSong != null) {
							playList.setPosition(i);
						} 
					}
				}
			}
		}        
    }
    
	/**
	 * Unlike the other fill methods this applies to any song, local or online.
	 */
	private void fillSongListSongs(SongBase playSong)
	{
		logger.info((new StringBuilder()).append("fillSongListSongs").toString());
		playList = getListProvider().getSongList(playSong);
	}
	
	private PlaylistSource getListProvider() {
		return serviceContainer.getService(PlaylistSource.class);
	}
	
	/**
	 * Applies only to online songs whose source is neither 3 nor 11. The song is wrapped in a
	 * MediaFile task and passed to LocalDataService. When that call returns true and the file at
	 * the task song's path plus file name exists, the task's song replaces the argument and keeps
	 * the argument's form id and source. When the call returns false the online song gets
	 * setIsNative(0).
	 */
	private SongBase getRealSong(SongBase playSong) {
		logger.debug("getRealSong");
		
		if (!playSong.isLocal() && 3 != playSong.getSource() && 11 != playSong.getSource()) {
			DownloadTaskBase task = new MediaFile();
			task.setSong(playSong);					
			LocalDataService dbService = serviceContainer.getService(LocalDataService.class);
			if (dbService.deleteRecord(task)) {
				SongBase realSong = task.getSong();
				File localSong = new File(realSong.getOnlineSong().getFilePath() + realSong.getOnlineSong().getFileName());
				if (localSong.exists()) {
					realSong.setFormId(playSong.getOnlineSong().getFormId());
					realSong.setSource(playSong.getSource());	
					playSong = realSong;
				} 
			}else{
				playSong.getOnlineSong().setIsNative(0);
			}
		}
		
		return playSong;
	}

    /**
     * Keeps the first song for each online unique key, in list order, and also drops entries that
     * are not online songs; for example keys k1,k2,k1 become k1,k2.
     */
    private void removeDuplicateSongs() {
        if (playList != null) {
            List<SongBase> songs = playList.getSongs();
            if (songs != null) {
                int size = songs.size();
                List<SongBase> uniqueSongs = new ArrayList<>(size);

                Set<String> uniqueSongKeys = new HashSet<>();
                for (SongBase song : songs) {
                    if (song.isNet()) {
                        String uniqueKey = song.getOnlineSong().getUniqueKey();
                        if (!uniqueSongKeys.contains(uniqueKey)) {
                            uniqueSongKeys.add(uniqueKey);
                            uniqueSongs.add(song);
                        }
                    }
                }

                playList.setSongs(uniqueSongs);
            }
        }
    }

	/**
	 * Forward step with status 3, so SINGLE mode advances rather than repeating.
	 */
	public SongBase next(int playMode) {
		logger.info("PlayListHandler:next");
		
		if (null == playList) {
			return null;
		} else {
			return getSongByMode(playMode, 1, 3);
		}
	}
    
	/**
	 * The first matching branch wins, in this order: local songs, then online sources 2, 11 and
	 * 13, file type 4, getSource() 3, and file type 5. File types 4 and 5 are resolved through
	 * getRealSong, and the others are stored as they are. A song matching none of these leaves
	 * currentSong unchanged and is returned as passed.
	 */
	public SongBase setCurrentSong(SongBase playSong) {
		logger.info("fromRealRes : param Song");
		
		if (playSong.isLocal()) {
			currentSong = playSong;
			playSong = currentSong;
		} else if (playSong.isNet() && 2 == playSong.getOnlineSong().getSource())  {
			currentSong = playSong;
			playSong = currentSong;
		} else if (playSong.isNet() && 11 == playSong.getOnlineSong().getSource()) {
			currentSong = playSong;
			playSong = currentSong;
		} else if (playSong.isNet() && 13 == playSong.getOnlineSong().getSource()) {
			currentSong = playSong;
			playSong = currentSong;
		} else if (playSong.isNet() && 4 == playSong.getOnlineSong().getFileType()) {
			currentSong = getRealSong(playSong);
			playSong = currentSong;
		}  else if (playSong.isNet() && 3 == playSong.getSource()) {
			currentSong = playSong;
			playSong = currentSong;
		}else if (playSong.isNet() && 5 == playSong.getOnlineSong().getFileType()) {
			currentSong = getRealSong(playSong);
			playSong = currentSong;
		}
		
		return playSong;
	}

	/**
	 * A null list rebuilds the playlist from currentSong, which must already be set. The song's
	 * source or file type picks the provider call, and only the find list (2) and the space lists
	 * (11, 13) are deduplicated.
	 */
	public ListData setPlayList(ListData listSongs) {
		logger.info("fromRealRes : param ListSongs");
		
		if (null == listSongs) {
			if (currentSong.isLocal()) {
				fillSongListSongs(currentSong);
			} else if (2 == currentSong.getOnlineSong().getSource()) {
				fillFindListSongs(currentSong);
                removeDuplicateSongs();
			} else if(11 == currentSong.getOnlineSong().getSource() || 13 == currentSong.getOnlineSong().getSource()) {
				fillSpaceListSongs(currentSong);
                removeDuplicateSongs();
			} else if(3 == currentSong.getOnlineSong().getSource() ) {
				fillSongListSongs(currentSong);
			} else if(4 == currentSong.getOnlineSong().getFileType() ) {
				fillFindListFromSong(currentSong);
			} else if(5 == currentSong.getOnlineSong().getFileType()) {
				fillSongListSongs(currentSong);
			}
		} else {
			playList = listSongs;
		}
		// Runs after both branches, so a list passed in from outside also points at the current
		// song.
		setFindListCur();
		
		return playList;
	}

	public void init() {
		listProvider = getListProvider();
	}

	public void onIdle() {
		
	}

	/**
	 * Backward step with status 3.
	 */
	public SongBase last(int playMode) {
		logger.info("last");

		if (null == playList) {
			return null;
		} else {
			return getSongByMode(playMode, 2, 3);
		}
	}

	/**
	 * Clearing playList makes next, last and completeNext return null until setPlayList runs
	 * again.
	 */
	public void destroy() { 
		playList = null;
		currentSong = null;
		listProvider.onDestory();
	}

	/**
	 * Status 4 marks the end of a track, so SINGLE mode returns the current song again.
	 */
	public SongBase completeNext(int playMode) {
		logger.info("completeNext");
		
		if (null == playList) {
			return null;
		} else {
			return getSongByMode(playMode, 1, 4);			
		}
	}

}
