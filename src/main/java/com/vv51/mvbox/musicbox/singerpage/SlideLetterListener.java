/*
 * Forwards a letter touched on the singer side bar to the presenter.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.os.Message;

import com.vv51.mvbox.selfview.StringCallback;

class SlideLetterListener implements StringCallback {
    final SingerSlideSearch slideSearch;

    SlideLetterListener(SingerSlideSearch slideSearch) {
        super();
        this.slideSearch = slideSearch;
    }

    @Override
    public void onResult(String letter) {
        // Message 5 is sent first, then the letter goes out as message 0 with the letter string as
        // obj.
        slideSearch.presenter.sendEmptyMessage(5);
        Message message = new Message();
        message.what = 0;
        message.obj = letter;
        slideSearch.presenter.sendMessage(message);
    }
}
