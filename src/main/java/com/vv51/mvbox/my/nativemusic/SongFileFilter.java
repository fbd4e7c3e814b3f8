/*
 * Visits one directory entry for LocalSongScanner, adding qualifying audio files to its songs and
 * recursing into subdirectories.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.module.SongBase;

import java.io.File;
import java.io.FileFilter;

class SongFileFilter implements FileFilter
{
    final LocalSongScanner scanner;

    SongFileFilter(LocalSongScanner scanner) {
	this.scanner = scanner;
    }

    @Override
    public boolean accept(File file)
    {
	boolean filterd = false;
	String name = file.toString();
	for (int i = 0; i < scanner.extensions.length; i++) {
	    // Only the first matching suffix counts; matching is on the full path and is
	    // case-sensitive.
	    if (name.endsWith(scanner.extensions[i])) {
		filterd = true;
		SongBase songBase = scanner.generateSong(file);
		// keep only songs longer than one minute
		if (songBase != null) {
		    // The tag length must exceed 60 seconds; otherwise the MediaTools duration is compared
		    // with 60 * 1000 and stored when larger.
		    if (songBase.getDuration() > 60) {
			scanner.songs.add(songBase);
		    } else {
			int duration = (int) MediaTools.getDuration(file.getAbsolutePath());

			if (duration > 60 * 1000) {
			    songBase.setDuration(duration);
			    scanner.songs.add(songBase);
			}
		    }
		}

		break;
	    }
	}

	// A directory is walked only if its name did not match an audio suffix.
	if (!filterd && file.isDirectory()) {
	    scanner.scanFile(file);
	    filterd = true;
	}

	return filterd;
    }
}
