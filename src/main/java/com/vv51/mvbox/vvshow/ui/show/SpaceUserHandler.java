/*
 * Applies profile fetch results on the main looper. Code 1111 stores the SpaceUser under its id,
 * drops the pending entry and notifies observers. Code 1112 drops only the pending entry, so a
 * later lookup can schedule a new fetch.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;

class SpaceUserHandler extends Handler {
    final ChatMemberCache owner;

    SpaceUserHandler(ChatMemberCache cache, Looper looper) {
        super(looper);
        owner = cache;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
        // 获取用户信息成功
        case 1111:
            owner.logger.info("REQ_SPACEUSER_SUCCESS");
            SpaceUser user = (SpaceUser) msg.obj;
            // Keys must be Long so they match the boxed long ids used in the cache's lookups.
            Long userId = Long.valueOf(user.getUserId());
            owner.userInfoMap.put(userId, user);
            owner.pendingRequests.remove(userId);
            owner.notifyDataChanged();
            break;
        // 获取用户信息失败
        case 1112:
            owner.logger.info("REQ_SPACEUSER_FAILED");
            long id = (Long) msg.obj;
            owner.pendingRequests.remove(id);
            break;
        }
    }
}
