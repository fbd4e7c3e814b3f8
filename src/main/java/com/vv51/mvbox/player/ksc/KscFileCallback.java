/*
 * Receives the local path of a downloaded KSC file, or an empty string when the download produced
 * no file.
 */
package com.vv51.mvbox.player.ksc;

public interface KscFileCallback {
    void onFileReady(String localFile);
}
