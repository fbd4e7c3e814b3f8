/*
 * Posted by SpacePhotosFragment.attach when photos are already cached. It sends command 9 to the
 * controller and redraws the list from existing data without any server request.
 */
package com.vv51.mvbox.my.myspace;

class ReloadPhotosRunnable implements Runnable {
    final SpacePhotosFragment fragment;

    ReloadPhotosRunnable(SpacePhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.controller.onCommand(9);
        fragment.adapter.notifyDataSetChanged();
    }
}
