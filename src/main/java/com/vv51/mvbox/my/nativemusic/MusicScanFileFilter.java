/*
 * Acts as the FileFilter for a recursive music scan over the MusicScanController's shared state.
 * Each visited file is recorded as current, and audio files matched by extension become SongBase
 * entries, sorted by duration into the song list or the short-file list. Directories are handled
 * by calling back into scanFile. The scanning flag lets the walk be stopped from outside between
 * files.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.module.SongBase;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

class MusicScanFileFilter implements FileFilter
{
	final MusicScanController scanner;

	MusicScanFileFilter(MusicScanController scanner)
	{
		this.scanner = scanner;
	}

	@Override
	public boolean accept(File file) {
		// Checked on every call so that clearing the scanning flag stops the scan at the next file
		// instead of finishing the walk.
		if (!scanner.scanning) {
			scanner.logger.info("accept break");
			return false;
		}
		// Recorded before filtering so the periodic progress report shows the file being examined,
		// even one that is later rejected.
		scanner.songLists.setCurrentFile(file);
		String filePath = file.toString();
		// Exactly five extensions are tested, so the scanner's extension array must hold at least
		// five entries or this throws.
		if ((filePath.endsWith(scanner.extensions[0]))
				|| (filePath.endsWith(scanner.extensions[1]))
				|| (filePath.endsWith(scanner.extensions[2]))
				|| (filePath.endsWith(scanner.extensions[3]))
				|| (filePath.endsWith(scanner.extensions[4]))) {
			// If generateSong returns null, nothing is stored, but the file still counts as
			// accepted below.
			SongBase song = scanner.generateSong(file);
			if (song != null) {
				// Only songs longer than one minute are kept; shorter files are collected separately
				if ((song == null) || (song.getDuration() <= 60)) {
					// When the stored duration is 60 or less, the length is read again from the
					// media file and treated as milliseconds: 61000 passes, 60000 does not.
					int duration = (int) MediaTools.getDuration(file
							.getAbsolutePath());
					scanner.logger.info("duration --> " + duration);
					if (duration > 60 * 1000) {
						song.setDuration(duration);
						List<SongBase> songs = scanner.songLists.getSongs();
						// Locked because the song list is also cleared under the same monitor in
						// ScanState.clearAll.
						synchronized (songs) {
							songs.add(song);
						}
					} else {
						// Files that are too short are kept as File objects, not as songs.
						scanner.songLists.getShortFiles().add(file);
					}
				} else if (song != null) {
					scanner.songLists.getSongs().add(song);
					scanner.songLists.setCurrentSong(song);
				}
			}
			// Returning true makes the file part of listFiles' result even when it was filed as
			// too short.
			return true;
		}

		if (file.isDirectory()) {
			// Recurses by hand into the subdirectory; the directory itself is also returned as
			// accepted.
			scanner.scanFile(file);
			return true;
		}

		return false;
	}
}
