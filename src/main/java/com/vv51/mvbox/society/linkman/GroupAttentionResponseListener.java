/*
 * Handles the reply to a GroupAttentionActivity list request. If DeviceUtils.checkResponse passes,
 * it parses the users into userProfiles, stores the parsed total in the active pager and in
 * totalCount, and posts 6. A failed check with any status except eLoginInvalid posts 7. An
 * eLoginInvalid status posts nothing, so the handler gets no message.
 */
package com.vv51.mvbox.society.linkman;

class GroupAttentionResponseListener extends com.vv51.mvbox.net.AbstractResponseListener {

    final GroupAttentionActivity activity;

    GroupAttentionResponseListener(GroupAttentionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReponse(com.vv51.mvbox.net.NetStatus status, String url, String result) {
        activity.logger.log((new StringBuilder()).append("msg-----------:").append(result).toString());
        if (com.vv51.mvbox.util.DeviceUtils.checkResponse(activity, status, url, result)) {
                    activity.logger.log((new StringBuilder())
                            .append("msg result:").append(status).toString());
                    activity.userProfiles = com.vv51.mvbox.util.ResponseParser.parseSpaceUsers(result);
                    int i = com.vv51.mvbox.util.ResponseParser.parseTotal(result);
                    int j = com.vv51.mvbox.util.ResponseParser.parseNum(result);
                    // The total goes to the same pager that the handler chooses by type, so
                    // hasMorePages there is based on this count.
                    if(activity.type == 0)
                        activity.queryParams.setTotal(i);
                    else
                        activity.pagedParams.setTotal(i);

                    // totalCount is kept apart from the pager because handler case 1 writes it
                    // into the title.
                    activity.totalCount = i;
                    activity.logger.log((new StringBuilder()).append("total:").append(i).toString());
                    activity.logger.log((new StringBuilder()).append("num:").append(j).toString());
                    activity.uiHandler.sendEmptyMessage(6);
                }

                else if (status != com.vv51.mvbox.net.NetStatus.eLoginInvalid)
                {
                            activity.uiHandler.sendEmptyMessage(7);
                }



    }
}
