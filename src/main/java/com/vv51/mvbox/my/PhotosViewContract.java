/*
 * Marker interface with no methods, implemented by PhotosViewBinder.
 */
package com.vv51.mvbox.my;

public interface PhotosViewContract {
}
