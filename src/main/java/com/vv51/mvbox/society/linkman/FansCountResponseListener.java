/*
 * Handles the reply that carries followed users together with the counts. There are three early
 * exits: checkResponse rejects it, the status is not eSuccessful, or the body is empty. Otherwise
 * it parses the users, reads fansCount and followCount into the fragment, replaces linkmanData
 * under its lock, saves to the database and posts message 6.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class FansCountResponseListener extends AbstractResponseListener {
    final LinkmanFragment f;

    FansCountResponseListener(LinkmanFragment fragment) {
        super();
        this.f = fragment;
    }

    @Override
    public void onReponse(NetStatus result, String request, String responseMsg) {
        this.f.logger.info("onReponse:" + responseMsg);
        if (!DeviceUtils.checkResponse(this.f.activity, result, request, responseMsg)) {
            return;
        }

        if (NetStatus.eSuccessful != result) {
            return;
        }

        if (StringUtils.isEmpty(responseMsg)) {
            return;
        }

        // Parsing uses the fragment's lastRefreshTime, which SyncUpdateResponseListener sets from
        // the server before it posts message 5.
        List<SpaceUser> spaceUserList = ResponseParser.parseSpaceUsersWithCounts(responseMsg, this.f.currentUserId, this.f.lastRefreshTime);
        JSONObject jsonObject = JSON.parseObject(responseMsg);
        this.f.fansCount = jsonObject.getInteger("fansCount");
        this.f.attentionCount = jsonObject.getInteger("followCount");
        // clear and addAll both run while holding linkmanData's monitor, so a reader that takes
        // the same lock never sees the list half-filled.
        synchronized(this.f.linkmanData) {
            this.f.linkmanData.clear();
            this.f.linkmanData.addAll(spaceUserList);
        }
        // The save comes after the swap, so the database copy matches the new list. Message 6 then
        // makes LinkmanMessageHandler call handleLinkmanData.
        this.f.saveToDb();
        this.f.handler.sendEmptyMessage(6);
    }
}
