/*
 * Orders Camera.Size values by width alone, ascending, for CameraSizeChooser's sorts.
 */
package com.vv51.mvbox.player.boxplayer;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator {
    final CameraSizeChooser owner;

    public CameraSizeComparator(CameraSizeChooser chooser) {
        this.owner = chooser;
    }

    public int compareSizes(Camera.Size sizeA, Camera.Size sizeB) {
        int result = 0;
        // Heights are ignored, so sizes of equal width compare equal and keep their list order
        // under the stable sort.
        if (sizeA.width == sizeB.width) {
            result = 0;
        } else if (sizeA.width > sizeB.width) {
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator, so a non-Size element throws ClassCastException.
        return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
    }
}
