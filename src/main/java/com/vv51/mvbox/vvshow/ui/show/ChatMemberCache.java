/*
 * Caches chat room users' profiles by id and fetches missing ones in the background. Each getter
 * returns the cached value if there is one. Otherwise it returns a placeholder and calls
 * requestHeadIcon, which starts a UserInfoRequest on the pool unless one for that id is already
 * pending. SpaceUserHandler runs on the main looper and stores each result, clears its pending
 * entry and notifies observers, after which callers read again.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.ui.show.chat.UserListObservable;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_INFO;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_INFO_LIST_ID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 直播间聊天人员列表缓存类。<br/>
 * 用于存放聊天人员的信息，以免重复请求。
 */
public class ChatMemberCache extends UserListObservable {

    Logger logger = new Logger(ChatMemberCache.class.getName());

    Context context;
    ConfigSource userService;
    Handler handler;

    /**
     * In the shown code, only SpaceUserHandler fills this map.
     */
    Map<Long, SpaceUser> userInfoMap;
    /**
     * Ids with a fetch in flight. An entry blocks a second request for the same user until
     * SpaceUserHandler removes it on success or failure.
     */
    @SuppressLint("UseSparseArrays")
    final Map<Long, Runnable> pendingRequests;

    private final ThreadPoolExecutor executor;
    private final int corePoolSize = 5;
    private long currentRoomId;

    public ChatMemberCache(Context context) {
        userInfoMap = new HashMap<Long, SpaceUser>();
        // Waiting requests leave the priority queue in UserInfoRequest order, newest first.
        // Threads above the core count end after one idle second.
        executor = new ThreadPoolExecutor(
                corePoolSize, 128, 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());

        pendingRequests = Collections.synchronizedMap(
                new HashMap<Long, Runnable>());
        handler = new SpaceUserHandler(this, Looper.getMainLooper());
        this.context = context;
        userService = (ConfigSource) ((VVApplication) context
                .getApplicationContext()).getServiceContainer()
                .getService(ConfigSource.class);
    }

    private void requestHeadIcon(long id) {
        logger.info("sheduleGetHeadIconUrl");
        if (pendingRequests.get(id) == null) {
            Runnable request = new UserInfoRequest(this, id);
            pendingRequests.put(id, request);
            executor.execute(request);
        }
        return;
    }

    /**
     * 清除缓存数据
     */
    public void clearCache() {
        // Fetches that are still running are not cancelled, and their results are stored when they
        // arrive.
        userInfoMap.clear();
        pendingRequests.clear();
    }

    /**
     * 设置当前直播间的ID
     *
     * @param roomId 直播间id
     */
    public void setRoomId(long roomId) {
        currentRoomId = roomId;
    }

    /**
     * 接收到数据后的回调方法
     */
    public void onUserListReceived(STRU_CL_CRS_USER_INFO_LIST_ID userIDList) {
        // Lists for other rooms are ignored, so setRoomId must be called first.
        if (currentRoomId == userIDList.getMlChatroomID()) {
            int count = userIDList.getMwUserCount();
            for (int i = 0; i < count; i++) {
                STRU_CL_CRS_USER_INFO userInfo = userIDList.getMpUserIDList_getter()
                        .get(i);
                // Only users below the manager role are prefetched. The returned URL is not used;
                // the call is made only to schedule the fetch.
                if (userInfo.getMiPopdom() < UserPopdomAbilityConfig.kROLE_MANAGER) {
                    long userID = userInfo.getMi64UserId();
                    this.getHeadIcon(userID);

                }
            }
            // Observers are notified for any non-empty list, even if every profile was already
            // cached.
            if (userIDList.getMwUserCount() > 0) {
                this.notifyDataChanged();
            }

        }
    }

    /**
     * 从缓存中获得聊天人员的头像地址,如果没有则重新请求
     *
     * @param id ID号
     * @return String 返回用户头像地址
     */
    public String getHeadIcon(long id) {
        logger.info("getChatMemberHeadIcon");
        String url = "";
        if (userInfoMap.get(id) == null) {
            requestHeadIcon(id);
        } else {
            url = userInfoMap.get(id).getPhoto();
        }
        return url;
    }

    public String getUserName(long id){
        String name;
        // An uncached user gets an empty name now and a fetch is scheduled.
        if (userInfoMap.get(id) == null) {
            requestHeadIcon(id);
            name = "";
        } else {
            name = userInfoMap.get(id).getNickName();
        }
        return name;
    }

    /**
     * The level picture's URL; empty while the profile is loading, null when it has none.
     */
    public String getLevelImg(long id) {
        if (userInfoMap.get(id) == null) {
            requestHeadIcon(id);
            return "";
        }
        return userInfoMap.get(id).getLevel() == null ? null : userInfoMap.get(id).getLevel().getLevelImg();
    }
    public int getUserRank(long id){
        int rank;
        if (userInfoMap.get(id) == null) {
            requestHeadIcon(id);
            rank = 0;
        } else {
            // A cached profile without level data gives rank 0, the same as a profile that is
            // still loading.
            if (userInfoMap.get(id).getLevel() != null){
                rank = userInfoMap.get(id).getLevel().getLevel();
            } else {
                rank = 0;
            }
        }
        return rank;
    }
}
