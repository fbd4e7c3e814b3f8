/*
 * Index-to-URI lookup that ShowConfig.loadConfig() fills through the package-visible titleUris
 * field.
 */
package com.vv51.mvbox.vvshow.config;

import android.util.SparseArray;

/**
 * Title images by index; an index with no image gives null.
 */
public class ShowTitleConfig {
    final SparseArray<String> titleUris = new SparseArray<String>();

    public String getTitleUri(int index) {
        return titleUris.get(index);
    }
}
