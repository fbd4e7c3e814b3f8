package com.vv51.mvbox.society.linkman;

/**
 * Handles one page of the attention or fans list and sends the handler message 6 on success or 7
 * on failure.
 */
class GroupAttentionResponseListener extends com.vv51.mvbox.net.AbstractResponseListener {

    final GroupAttentionActivity activity;

    GroupAttentionResponseListener(GroupAttentionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReponse(com.vv51.mvbox.net.NetStatus netstatus, String s, String s1) {
        activity.logger.log((new StringBuilder()).append("msg-----------:").append(s1).toString());
        // Only a response that passes checkResponse reaches the parser; otherwise the page data is
        // left as it was.
        if (com.vv51.mvbox.util.DeviceUtils.checkResponse(activity, netstatus, s, s1)) {
                    activity.logger.log((new StringBuilder())
                            .append("msg result:").append(netstatus).toString());
                    // pageItems holds only this page; message 6 appends it to listItems, so it has
                    // to be set before the message is sent.
                    activity.userProfiles = com.vv51.mvbox.util.ResponseParser.parseSpaceUsers(s1);
                    int i = com.vv51.mvbox.util.ResponseParser.parseTotal(s1);
                    int j = com.vv51.mvbox.util.ResponseParser.parseNum(s1);
                    // The total goes to the pager of the tab that is showing, so hasNextPage
                    // reflects the list on screen.
                    if(activity.type == 0)
                        activity.queryParams.setTotal(i);
                    else
                        activity.pagedParams.setTotal(i);

                    activity.totalCount = i;
                    activity.logger.log((new StringBuilder()).append("total:").append(i).toString());
                    activity.logger.log((new StringBuilder()).append("num:").append(j).toString());
                    activity.uiHandler.sendEmptyMessage(6);
                }

                else if (netstatus != com.vv51.mvbox.net.NetStatus.eLoginInvalid)
                {
                            activity.uiHandler.sendEmptyMessage(7);
                }



    }
}
