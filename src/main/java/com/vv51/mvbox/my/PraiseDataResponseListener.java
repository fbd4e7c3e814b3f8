/*
 * Parses the server's list of users who praised a work and refills the activity's
 * reportDetailItems with one string map per praise, then signals the UI handler. A total, when
 * present, goes out first as message 27. After parsing, a refresh also sends message 20, and
 * message 8 always follows. Failures end in message 23, 24 or 25, and a failed load-more request
 * moves praisePageIndex back by one.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

class PraiseDataResponseListener
extends AbstractResponseListener {

    final MyWorksInfoActivity activity;
    /**
     * True when the list is reloaded from the start. It only affects whether message 20 is sent
     * and whether the page index is rolled back on failure.
     */
    final boolean isRefresh;

    PraiseDataResponseListener(MyWorksInfoActivity activity, boolean isRefresh) {
        super();
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.log.info("getPraiseDataFromServer msg:" + msg);

        if (status == NetStatus.eSuccessful) {

            if (!StringUtils2.isEmpty(msg)) {

                // The list is cleared before the body is known to be valid. A parse error
                // therefore leaves the list empty or partly filled when message 25 is sent.
                activity.reportDetailItems.clear();
                // 解析服务器发过来的json字符串
                try { // 防止格式错误的异常
                    JSONObject object = JSON.parseObject(msg);
                    if (object != null) {// 是否返回json字符串就是json对象

                        if (object.containsKey("total")) {// 是否包含这个字段？

                            Message message = activity.uiHandler.obtainMessage(27);
                            // For a body such as {"total":12}, message 27 carries the Integer 12
                            // in obj.
                            Integer total = object.getInteger("total");
                            message.obj = total; // 把结果赋给obj
                            activity.uiHandler.sendMessage(message); // 发送消息
                        }

                        // 解析JSON字符串中的点赞记录
                        JSONArray netItems = object.getJSONArray("praises");
                        // A missing praises array is not treated as an error: the list stays empty
                        // and messages 20 (on refresh) and 8 are still sent.
                        if (netItems != null) {

                            int listCount = netItems.size();
                            if (listCount > 0) {
                                // Each entry becomes a map with the keys nickname, createTime,
                                // headicon, createTimeByFormat and userID. The headicon value is
                                // read from the photo1 field, and a field that is absent is stored
                                // as null.
                                for (int i = 0; i < listCount; i++) {

                                    // 创建一个map用来存放一条点赞记录
                                    Map<String, String> reportDetail = new HashMap<String, String>();

                                    JSONObject jsonItem = netItems.getJSONObject(i);
                                    String nickname = jsonItem.getString("nickname");
                                    String createTime = jsonItem.getString("createTime");
                                    String headIcon = jsonItem.getString("photo1");
                                    String createTimeByFormat = jsonItem.getString("createTimeByFormat");
                                    String userID = jsonItem.getString("userID");

                                    reportDetail.put("nickname", nickname);
                                    reportDetail.put("createTime", createTime);
                                    reportDetail.put("headicon", headIcon);
                                    reportDetail.put("createTimeByFormat", createTimeByFormat);
                                    reportDetail.put("userID", userID);

                                    activity.log.info("nickname: " + nickname
                                            + " createTime: " + createTime + " headicon: "
                                            + headIcon);

                                    activity.reportDetailItems.add(reportDetail);

                                }
                            } else {
                                activity.log.error("There is no data");
                            }
                        }

                        // Messages are queued in the order they are sent, so on a refresh message
                        // 20 reaches the handler before message 8.
                        if (isRefresh) {
                            activity.uiHandler.sendEmptyMessage(20);
                        }
                        activity.uiHandler.sendEmptyMessage(8);
                    }
                    else { // 如果返回的不是json对象，说明可能服务器有错误
                        activity.uiHandler.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.uiHandler.sendEmptyMessage(25);
                }

            } else { // in case the returned str is empty, that is msg==""
                activity.uiHandler.sendEmptyMessage(25);
            }

        } else { // eSuccessful == false

            // 如果当前请求失败了，那么分页就不该递增
            if (!isRefresh){
                // For example, if praisePageIndex had been raised to 3 for a load-more request, a
                // timeout sets it back to 2 so the same page is requested next time.
                activity.praisePageIndex--;
            }

            // 先处理网络不给力、超时等问题
            if (NetStatus.eNetworkFailure == status) {
                activity.uiHandler.sendEmptyMessage(24);// 网络断开
            } else if (NetStatus.eNetworkTimeOut == status) {
                activity.uiHandler.sendEmptyMessage(23);// 请求超时
            } else {
                activity.uiHandler.sendEmptyMessage(25);// 其它错误
            }
        }

    }
}
