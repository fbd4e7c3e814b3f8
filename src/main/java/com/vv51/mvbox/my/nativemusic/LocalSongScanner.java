/*
 * Finds audio files under the configured root path on a background thread and turns each into a
 * SongBase built from its jaudiotagger tags. startScan runs scanAll on a new thread; scanAll
 * clears the shared songs list, walks the root through SongFileFilter, which calls back into
 * scanFile and generateSong and fills that list, then rebuilds it newest file first. The handler
 * gets message 0 when a scan begins and message 1, carrying the songs list, when it ends.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.view.PolyphoneExpander;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.images.Artwork;

public class LocalSongScanner
{
    Logger logger;
    String[] extensions;
    /**
     * Filled by SongFileFilter during the walk, then rebuilt in modified-time order; this same
     * list object is what gets posted to the handler.
     */
    List<SongBase> songs;
    private BaseFragmentActivity activity;
    private ConfigSource songService;
    private PolyphoneExpander textHelper;
    private Handler handler;
    private Runnable scanRunnable;

    public LocalSongScanner(BaseFragmentActivity activity, Handler handler) {
	logger = new Logger(getClass().getName());
	extensions = new String[] { ".mp3", ".wma", ".m4a", ".ape", ".flac" };
	songs = new ArrayList<SongBase>();
	textHelper = null;
	this.activity = activity;
	songService = activity.getService(ConfigSource.class);
	this.handler = handler;
	textHelper = new PolyphoneExpander();
	MediaTools.getInstance(this.activity);
    }

    private String normalizeText(String str)
    {
	return textHelper.convert(str);
    }

    /**
     * The array listFiles returns is ignored; all work happens inside the filter, which adds songs
     * and recurses into subdirectories through this method.
     */
    void scanFile(File rootPath)
    {
	logger.info("scanFile");
	rootPath.listFiles(new SongFileFilter(this));
    }

    final SongBase generateSong(File file)
    {
	logger.info("generateSong file:" + file);
	SongBase songBase = null;

	try {

	    TagOptionSingleton.getInstance().setAndroid(true);
	    AudioFile f;
	    f = AudioFileIO.read(file);

	    Tag tag = f.getTag();
	    AudioHeader audioHeader = f.getAudioHeader();

	    if (audioHeader != null) {

		// "unknow" marks a missing field; a blank title falls back to the album, and if that is
		// missing too, the file name is used below.
		String album = "unknow";
		String artist = "unknow";
		String title = "unknow";
		String year = "unknow";
		byte[] pic = null;
		;// 专辑图片
		if (tag != null) {

		    artist = tag.getFirst(FieldKey.ARTIST).trim().isEmpty() ? "unknow" : tag
			    .getFirst(FieldKey.ARTIST);
		    album = tag.getFirst(FieldKey.ALBUM).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.ALBUM);
		    title = tag.getFirst(FieldKey.TITLE).trim().isEmpty() ? album : tag.getFirst(FieldKey.TITLE);
		    year = tag.getFirst(FieldKey.YEAR).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.YEAR);

		    Artwork artwork = tag.getFirstArtwork();
		    if (artwork != null) {
			byte[] imageData = artwork.getBinaryData();
			pic = imageData;
		    }

		}

		String fileName = file.getName();

		// without a usable title, fall back to the file name minus its extension
		if (title.equals("unknow")) {
		    // e.g. "track.01.mp3" becomes "track.01", since only the last dot is cut; a name with
		    // no dot is kept whole.
		    int p = fileName.lastIndexOf(".");
		    if (p == -1)
			title = fileName;
		    else
			title = fileName.substring(0, p);

		}

		String pinyinName = "";

		String[] pinyinNames = normalizeText(StringUtils2.convertToGb2312(title)).split("&");

		// jaudiotagger reports the track length in seconds.
		int duration = audioHeader.getTrackLength();
		songBase = SongFactory.createSong(false);
		songBase.setAlbum(StringUtils2.convertToGb2312(album));
		songBase.setFileName(StringUtils2.convertToGb2312(fileName));
		songBase.setDuration(duration);
		songBase.setFilePath(file.getAbsolutePath());
		songBase.setFileSize(file.length());
		songBase.setSongName(StringUtils2.convertToGb2312(title));
		songBase.setSinger(StringUtils2.convertToGb2312(artist));
		songBase.setSource(4);
		songBase.setYear(year);
		songBase.setPic(pic);
		pinyinName = pinyinNames[1];
		songBase.setPinyinName(pinyinName);
	    }

	} catch (CannotReadException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	} catch (TagException e) {
	    e.printStackTrace();
	} catch (ReadOnlyFileException e) {
	    e.printStackTrace();
	} catch (InvalidAudioFrameException e) {
	    e.printStackTrace();
	}

	// Null when the audio header is missing or reading fails with one of the caught exceptions.
	return songBase;
    }

    final void scanAll()
    {
	// Message 0 goes out before the list is cleared, so the receiver hears of the scan before any
	// result.
	handler.sendEmptyMessage(0);
	songs.clear();
	scanFile(new File(songService.getRootPath()));

	collectSongs();
	Message aMsg = handler.obtainMessage(1);
	aMsg.obj = songs;
	// The result arrives 500 ms later as the shared list object itself, not a copy.
	handler.sendMessageDelayed(aMsg, 500L);

    }

    // re-reads the found songs, newest files first
    private void collectSongs()
    {
	// A file that no longer exists is skipped.
	List<File> existing = new ArrayList<File>();
	for (int i = 0; i < songs.size(); i++) {

	    File temp = new File(songs.get(i).getFilePath());
	    if (temp != null && temp.exists()) {
		existing.add(temp);
	    }

	}
	File[] files = existing.toArray(new File[existing.size()]);
	if (files != null) {
	    Arrays.sort(files, new FileModifiedComparator(this));
	}

	songs.clear();
	for (int i = 0; i < files.length; i++) {
	    logger.info("lastModified ---> " + new Date(files[i].lastModified()));
	    // Each song is built again from its file, so entries reflect a fresh read rather than the
	    // objects the filter accepted.
	    songs.add(generateSong(files[i]));
	}
    }

    public void startScan()
    {
	logger.info("scannStart");
	scanRunnable = new ScanStartRunnable(this);
	// Runs scanAll off the calling thread, so results come back only through the handler.
	new Thread(scanRunnable).start();
    }

}
