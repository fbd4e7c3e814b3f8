/*
 * Visits each directory entry during a scan as a FileFilter and sorts media files by size into the
 * activity's shared scan state. A path ending with either of the first two mediaExtensions counts
 * as media. Media files above 0.6 MiB become songs through createSongInfo, and smaller ones are
 * kept as short files. Directories are scanned recursively through scanFile, called from inside
 * accept.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.io.File;
import java.io.FileFilter;

class FileScanFilter implements FileFilter
{
    final ScanSDActivity activity;

    FileScanFilter(ScanSDActivity scanSDActivity)
    {
        activity = scanSDActivity;
    }

    @Override
    public boolean accept(File file)
    {
        // Recorded before the extension check, so the current file shown in progress can be any
        // entry, not only a media file.
        activity.scanWorker.setCurrentFile(file);
        String path = file.toString();
        if ((path.endsWith(activity.mediaExtensions[0])) || (path.endsWith(activity.mediaExtensions[1])))
        {
            // 0.6 * 1024 * 1024 is 629145.6 bytes, so a 629146-byte file counts as long and a
            // 629145-byte file as short.
            boolean isLongfile = file.length() > 0.6 * 1024 * 1024;
            if (isLongfile)
            {
                SongBase song = activity.createSongInfo(file);
                // createSongInfo may return null; such a file is added to neither list, yet accept
                // still returns true for it.
                if (song != null)
                {
                    activity.scanWorker.getSongs().add(song);
                    activity.scanWorker.setCurrentSong(song);
                }
            }
            else
            {
                activity.scanWorker.getShortFiles().add(file);
            }
            return true;
        }
        else if (file.isDirectory())
        {
            activity.scanFile(file);
            return true;
        }
        else
        {
            return false;
        }
    }
}
