/*
 * A queued fetch of one user's profile. run builds the profile URL from the user id and sends a
 * GET whose reply goes to UserInfoResponseCallback. Requests compare by creation time, so the
 * executor's priority queue starts the newest first.
 */
package com.vv51.mvbox.vvshow.ui.show;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.net.NetRequest;

class UserInfoRequest implements Comparable, Runnable {
    final ChatMemberCache owner;
    final long userId;
    private long createdTime;

    public UserInfoRequest(ChatMemberCache cache, long id) {
        super();
        owner = cache;
        createdTime = System.nanoTime();
        userId = id;
    }

    private void requestUserInfo() {
        List<Object> values = new ArrayList<Object>();
        values.add(userId);
        String url = owner.userService.getSpaceUserUrl(values);
        NetRequest request = new NetRequest(true, true, owner.context);
        request.get(url, new UserInfoResponseCallback(this));
    }

    public int compareByCreatedTime(UserInfoRequest other) {
        // The order is reversed. For A made at 100 and B at 200, A.compareTo(B) is 1, so B is
        // taken first.
        return Long.valueOf(other.createdTime).compareTo(createdTime);
    }

    @Override
    public int compareTo(Object another) {
        return compareByCreatedTime((UserInfoRequest) another);
    }

    /**
     * 请求按后进先出的顺序进行获取。
     */
    @Override
    public void run() {
        requestUserInfo();
    }

}
