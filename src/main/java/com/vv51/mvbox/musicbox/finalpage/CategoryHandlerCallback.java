/*
 * Handler callback behind the category action's handler, which acts only once a dispatcher is
 * attached. Each handled message carries the category index in arg2, which it stores as
 * categoryType. It answers through the dispatcher with the category layout id in arg1. Message 3
 * asks the UI for message 5 if that category has not loaded yet, then starts the song request with
 * the ArrayList in obj. Messages 13, 14 and 15 are answered with the same what code and with the
 * category's loaded flag as obj.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class CategoryHandlerCallback implements Handler.Callback {

    final MusicboxFinalPageCategoryAction categoryAction;

    CategoryHandlerCallback(MusicboxFinalPageCategoryAction categoryAction) {
        this.categoryAction = categoryAction;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no dispatcher every message is swallowed: nothing is stored or sent, yet true is
        // still returned.
        if (categoryAction.dispatcher != null) {
            switch (msg.what) {
                case 3: {
                    categoryAction.logger.info("MusicboxFinalPageCategoryAction.MessageType.INIT_DATA");
                    // arg2 indexes loadedFlags, which has three slots, so it must be 0 to 2;
                    // categoryType also picks the URL in getUrl.
                    categoryAction.categoryType = msg.arg2;
                    categoryAction.logger.info("m_iInitDataType :" + String.valueOf(categoryAction.categoryType));
                    ArrayList<Object> params = (ArrayList<Object>) msg.obj;
                    // send message to ui thread
                    if (!categoryAction.loadedFlags[msg.arg2]) {
                        Message pm = categoryAction.handler.obtainMessage(5);
                        pm.arg1 = R.layout.activity_musicbox_category;
                        categoryAction.dispatcher.dispatchMessage(pm);
                    }
                    // load the songs of the category
                    categoryAction.initSongsList(params);
                    break;
                }
                case 13: {
                    categoryAction.logger.info("MusicboxFinalPageCategoryAction.MessageType.REQ_IS_HAVA_LATEST_DATA");
                    categoryAction.categoryType = msg.arg2;
                    Message ui_msg = categoryAction.handler.obtainMessage(13);
                    ui_msg.arg1 = R.layout.activity_musicbox_category;
                    // obj is the autoboxed Boolean loaded flag of the requested category.
                    ui_msg.obj = categoryAction.loadedFlags[msg.arg2];
                    categoryAction.dispatcher.dispatchMessage(ui_msg);
                    break;
                }
                case 14: {
                    categoryAction.categoryType = msg.arg2;
                    Message ui_msg = categoryAction.handler.obtainMessage(14);
                    ui_msg.arg1 = R.layout.activity_musicbox_category;
                    ui_msg.obj = categoryAction.loadedFlags[msg.arg2];
                    categoryAction.dispatcher.dispatchMessage(ui_msg);
                    break;
                }
                case 15: {
                    categoryAction.categoryType = msg.arg2;
                    Message ui_msg = categoryAction.handler.obtainMessage(15);
                    ui_msg.arg1 = R.layout.activity_musicbox_category;
                    ui_msg.obj = categoryAction.loadedFlags[msg.arg2];
                    categoryAction.dispatcher.dispatchMessage(ui_msg);
                    break;
                }
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is
        // never called.
        return true;
    }
}
