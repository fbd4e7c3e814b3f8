/*
 * Orders files newest first by last-modified time, for sorting scanned song files.
 */
package com.vv51.mvbox.my.nativemusic;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator
{
    final LocalSongScanner scanner;

    FileModifiedComparator(LocalSongScanner scanner) {
	this.scanner = scanner;
    }

    public int compareByModified(File file1, File file2)
    {
	// Only the sign of the long difference is used, so nothing is lost by not narrowing it to int;
	// e.g. times 2000 and 1000 give 1000, returning -1 so file1 sorts first.
	long result = file1.lastModified() - file2.lastModified();
	if (result > 0) {
	    return -1;
	} else if (result == 0) {
	    return 0;
	} else {
	    return 1;
	}
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
	File file1 = (File) obj1;// 强制转换
	File file2 = (File) obj2;
	int flag = compareByModified(file1, file2);

	return flag;
    }

    @Override
    public boolean equals(Object obj)
    {
	return true;
    }
}
