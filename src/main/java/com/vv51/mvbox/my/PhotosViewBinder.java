/*
 * Holds the photos screen and implements PhotosViewContract, which declares no methods.
 */
package com.vv51.mvbox.my;

class PhotosViewBinder implements PhotosViewContract {

    final MyPhotosActivity activity;

    PhotosViewBinder(MyPhotosActivity activity) {
        this.activity = activity;
    }
}
