/*
 * Single no-argument callback signalling an activity result, without result data.
 */
package com.vv51.mvbox.musicbox;

public interface ActivityResultListener {
    void onActivityResult();
}
