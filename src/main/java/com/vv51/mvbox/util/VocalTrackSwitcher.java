/*
 * Process-wide singleton that sorts vocal IDs into track types and works out which ID a switch
 * moves to. It holds no state apart from its logger.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.log.Logger;

public class VocalTrackSwitcher {

    private Logger logger = new Logger(getClass().getName());

    public static volatile VocalTrackSwitcher instance = null;

    private VocalTrackSwitcher()
    {

    }

    public static VocalTrackSwitcher getInstance()
    {
        if (instance == null)
        {
            // Double-checked locking on the volatile field makes sure only one instance is ever
            // created, even with several threads.
            synchronized (VocalTrackSwitcher.class)
            {
                if (instance == null)
                {
                    instance = new VocalTrackSwitcher();
                }
            }
        }
        return instance;
    }

    /**
     * IDs 1, 2 and 7 give type 1 and IDs 4, 5 and 6 give type 2; every other value, e.g. 3, gives
     * type 3.
     */
    public int getTrackType(int vocalId) {
        if ((vocalId == 1) || (vocalId == 2) || (vocalId == 7)) {
            return 1;
        }
        if ((vocalId == 4) || (vocalId == 5) || (vocalId == 6)) {
            return 2;
        }
        return 3;
    }

    /**
     * Only type-1 IDs can switch; the rest return -1. When trackStatus is true, 7 maps to 1 and 1
     * or 2 come back unchanged; when it is false, 7 or 1 map to 2 and 2 maps to 1.
     */
    public int switchTrack(int vocalId, boolean trackStatus) {
        logger.info("switchTrack, vocalId : " + vocalId + "; trackStatus : " + trackStatus);
        int trackType = getTrackType(vocalId);
        if (1 != trackType) {
            logger.info("can not switch vocalid, return -1");
            return -1;
        }
        if (trackStatus) {
            if (7 == vocalId) {
                return 1;
            }
            return vocalId;
        }
        if ((7 == vocalId) || (1 == vocalId)) {
            return 2;
        }
        return 1;
    }
}
