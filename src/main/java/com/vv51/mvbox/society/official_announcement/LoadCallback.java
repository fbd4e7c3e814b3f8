/*
 * Reports the presenter's start outcome: 0 on success, 1 on failure.
 */
package com.vv51.mvbox.society.official_announcement;

public interface LoadCallback {
    void onResult(int what);
}
