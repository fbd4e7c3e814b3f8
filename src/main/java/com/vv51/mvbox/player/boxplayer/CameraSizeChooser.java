/*
 * Picks camera preview and picture sizes from a supported list, through one lazily created shared
 * instance. Both choosers sort the list by width, ascending. They then walk to the first size that
 * is wide enough and within 0.2 of the target height-to-width ratio, and return the entry just
 * before it.
 */
package com.vv51.mvbox.player.boxplayer;

import android.hardware.Camera;

import com.vv51.mvbox.log.Logger;

import java.util.Collections;
import java.util.List;

public class CameraSizeChooser {
    private static CameraSizeChooser instance = null;
    private CameraSizeComparator comparator;
    private Logger logger = new Logger(getClass().getName());

    private CameraSizeChooser() {
        comparator = new CameraSizeComparator(this);
    }

    public static CameraSizeChooser getInstance() {
        if (instance == null) {
            instance = new CameraSizeChooser();
        }
        return instance;
    }

    public Camera.Size choosePreviewSize(List<Camera.Size> sizes, int maxWidth, double ratio) {
        int i = 0;
        // Sorts the caller's list in place.
        Collections.sort(sizes, comparator);
        for (Camera.Size s : sizes) {
            if (s.width > maxWidth && isRatioMatch(s, ratio)) {
                logger.info("Preview size, width = " + s.width + " height = " + s.height);
                break;
            }
            i++;
        }
        logger.info("size of preview size list = " + sizes.size() + " i = " + i);
        // Example: for widths 320, 480, 640 and 720 with matching ratios and a maximum of 480, the
        // walk stops at 640 and 480 is returned. A match on the first entry returns that entry, no
        // match returns the widest size, and an empty list returns null.
        return (sizes.size() <= 0) ? null : (i == 0) ? sizes.get(i) : sizes.get(i - 1);
    }

    public boolean isRatioMatch(Camera.Size size, double ratio) {
        double allowance = 0.2;
        // 640x480 gives 0.75, which matches targets from 0.55 to 0.95.
        double ratioSize = size.height / (double) size.width;
        return Math.abs(ratioSize - ratio) <= allowance;
    }

    public Camera.Size choosePictureSize(List<Camera.Size> sizes, int maxWidth, double ratio) {
        int i = 0;
        Collections.sort(sizes, comparator);
        for (Camera.Size s : sizes) {
            // Differs from the preview chooser only in accepting a width equal to maxWidth.
            if (s.width >= maxWidth && isRatioMatch(s, ratio)) {
                logger.info("Picture size, width = " + s.width + " height = " + s.height);
                break;
            }
            i++;
        }
        logger.info("size of picture size list = " + sizes.size() + " i = " + i);
        return (sizes.size() <= 0) ? null : (i == 0) ? sizes.get(i) : sizes.get(i - 1);
    }
}
