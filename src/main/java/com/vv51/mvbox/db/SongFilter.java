/*
 * Declares yes/no checks on song ids: two feature switches, plus membership of an id in the
 * download, favourite and C to H tag sets.
 */
package com.vv51.mvbox.db;

import com.vv51.mvbox.service.ServiceComponent;

public interface SongFilter extends ServiceComponent {
    boolean isDownloadEnabled();

    boolean isDownloadTagged(int i);

    boolean isFavouriteEnabled();

    boolean isFavouriteTagged(int i);

    boolean isInListC(int i);

    boolean isInListD(int i);

    boolean isInListE(int i);

    boolean isInListF(int i);

    boolean isInListG(int i);

    boolean isInListH(int i);
}
