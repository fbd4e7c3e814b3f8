/*
 * Lifecycle contract: attach context and callback first, then start, and release when destroyed.
 */
package com.vv51.mvbox.society.official_announcement;

import android.os.Bundle;

public interface AnnouncementPresenter {
    void start(Bundle savedInstanceState);
    void release();
    void attachContext(ContextHolder contextHolder);
    void attachCallback(LoadCallback loadCallback);
}
