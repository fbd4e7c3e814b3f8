/*
 * Forwards a message to the android.util.Log method matching a numeric priority.
 */
package com.vv51.mvbox.videorecorder.log;

import android.util.Log;

public class AndroidLog {
    // priority: 1 = verbose, 2 = debug, 3 = info, 4 = warn, 5 = error
    public void print(int priority, String tag, String msg) {
        // Priorities outside 1 to 5 match no case and are dropped silently.
        switch(priority) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
        }
    }
}
