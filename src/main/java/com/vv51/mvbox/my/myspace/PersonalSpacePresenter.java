package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends one network request per message type. The Handler runs on the thread that builds this
 * presenter, and that thread is also where the response callbacks post their result messages.
 */
public class PersonalSpacePresenter extends ActionHandler
{

    public PersonalSpacePresenter(BaseFragmentActivity baseFragmentActivity)
    {
        log = new Logger(PersonalSpacePresenter.class.getName());
        messageCallback = new SpaceMessageHandler(this);
        activity = baseFragmentActivity;
        // The Handler is created in the constructor, but apiService is set only in onInit. A
        // request handled before onInit runs would find apiService still null.
        handler = new Handler(messageCallback);
    }

    void reqSpaceInfo(Message message)
    {
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getSpaceInfoUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new RoomOnlineCallback(this));
    }

    final void reqFlowersStandings(Message message)
    {
        log.info("reqSpaceFlowersStandings");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getSpaceFlowersStandingUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new SpaceFlowersCallback(this));
    }

    /**
     * The last list element is read as a String and handed to the callback. It is not removed, so
     * it is also part of the URL arguments.
     */
    final void reqOperateFollow(Message message)
    {
        log.info("reqOperateFollow");
        List list = (ArrayList) message.obj;
        String s = (String)list.get(-1 + list.size());
        String s1 = apiService.getOperateFollowUrl(list);
        (new NetRequest(true, true, activity)).get(s1, new FollowOperateCallback(this, s));
    }

    /**
     * The same pattern as follow: the last element is passed to the callback and also stays in the
     * URL arguments.
     */
    final void reqOperateBlackList(Message message)
    {
        log.info("reqOperateBlackList");
        List list = (ArrayList) message.obj;
        String s = (String)list.get(-1 + list.size());
        String s1 = apiService.getOperateBlackListUrl(list);
        (new NetRequest(true, true, activity)).get(s1, new BlacklistOperateCallback(this, s));
    }

    final void reqFollowRelation(Message message)
    {
        log.info("reqFollowRelation");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getFollowRelationUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new FollowRelationCallback(this));
    }

    final void reqBlackListRelation(Message message)
    {
        log.info("reqBlackListRelation");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getBlackListRelationUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new BlacklistRelationCallback(this));
    }

    final void reqRecordVisitor(Message message)
    {
        log.info("reqRecordVisitor");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getRecordVisitorUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new RecordVisitorCallback(this));
    }

    /**
     * message.obj becomes the only URL argument. arg2 carries the item position back to the
     * caller.
     */
    final void reqDeletePhotoAlbumPic(Message message)
    {
        log.info("reqDeletePhotoAlbumPic");
        List<Object> arraylist = new ArrayList<>();
        arraylist.add(message.obj);
        int i = message.arg2;
        String s = apiService.getDeletePhotoAlbumPicUrl(arraylist);
        NetRequest netrequest = new NetRequest(true, true, activity);
        log.info((new StringBuilder()).append("deletePhotoOnServer getUrl:").append(s).toString());
        netrequest.get(s, new OperateResultCallback(this, i));
    }

    /**
     * "filePath" is taken out of the map, so only the remaining entries are posted as form fields.
     * A null map sends nothing.
     */
    final void reqUploadPhotos(Message message)
    {
        log.info("reqUploadPhotos");
        HashMap hashmap = (HashMap) message.obj;
        if (hashmap != null)
        {
            String s = (String)hashmap.get("filePath");
            hashmap.remove("filePath");
            String s1 = apiService.getUploadUrl();
            log.info((new StringBuilder()).append("uploadPhotos url : ").append(s1).toString());
            (new NetRequest(true, true, activity)).nativePostFile(s, hashmap, s1, new UploadPhotosCallback(this));
        }
    }

    final void reqSpacePhotos(Message message)
    {
        log.info("reqSpacePhotos");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getSpacePhotosUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new SpacePhotosCallback(this));
    }

    final void reqRecentVisitors(Message message)
    {
        log.info("reqRecentVisitors");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getRecentVisitorsUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new RecentVisitorsCallback(this));
    }

    /**
     * The trailing Activity is removed before the URL is built, so only the real parameters reach
     * the URL builder. The callback receives the Activity so the result can refer to the same
     * screen.
     */
    final void reqReportSpace(Message message)
    {
        log.info("reqReportSpace");
        List list = (ArrayList) message.obj;
        Activity activity1 = (Activity) list.get(-1 + list.size());
        list.remove(-1 + list.size());
        String s = apiService.getReportSpaceUrl(list);
        NetRequest netrequest = new NetRequest(true, true, activity);
        log.info((new StringBuilder()).append("report url:").append(s).toString());
        netrequest.get(s, new ReportSpaceCallback(this, activity1));
    }

    /**
     * This uses arg1 as the position, while the photo delete uses arg2.
     */
    final void reqDeleteSpaceWork(Message message)
    {
        log.info("reqDeleteSpaceWork");
        List<Object> arraylist = new ArrayList<>();
        arraylist.add(message.obj);
        int i = message.arg1;
        String s = apiService.getDeleteSpaceWorkUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new DeleteSpaceWorkCallback(this, i));
    }

    final void reqDeleteSpaceShare(Message message)
    {
        log.info("reqDeleteSpaceShare");
        ArrayList arraylist = (ArrayList) message.obj;
        int i = message.arg1;
        String s = apiService.getDeleteSpaceShareUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new DeleteSpaceShareCallback(this, i));
    }

    final void reqSpaceWorksData(Message message)
    {
        log.info("reqSpaceWorksData");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getSpaceWorksUrl(arraylist);
        log.info((new StringBuilder()).append("reqSpaceWorksData getUrl --> ").append(s).toString());
        (new NetRequest(true, true, activity)).get(s, new SpaceWorksDataCallback(this));
    }

    /**
     * The trailing String is removed from the URL arguments and passed to the callback instead.
     */
    final void reqSpaceSharesData(Message message)
    {
        log.info("reqSpaceSharesData");
        List list = (ArrayList) message.obj;
        String s = (String)list.get(-1 + list.size());
        list.remove(-1 + list.size());
        String s1 = apiService.getSpaceSharesUrl(list);
        log.info((new StringBuilder()).append("reqSpaceSharesData getUrl --> ").append(s1).toString());
        (new NetRequest(true, true, activity)).get(s1, new SpaceSharesCallback(this, s));
    }

    final void reqFansTotal(Message message)
    {
        log.info("reqFansTotal");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getFansTotalUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new SpaceFansCallback(this));
    }

    final void reqFollowsTotal(Message message)
    {
        log.info("reqFollowsTotal");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getFollowsTotalUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new SpaceFollowsCallback(this));
    }

    /**
     * Nothing is sent when the map is null or when "filePath" is missing or empty. The map passed
     * to the callback no longer contains "filePath".
     */
    final void reqUploadImg(Message message)
    {
        log.info("reqUploadImg");
        NetRequest netrequest = new NetRequest(true, true, activity);
        String s = apiService.getUploadUrl();
        log.info((new StringBuilder()).append("uploadImg url:").append(s).toString());
        HashMap hashmap = (HashMap) message.obj;
        if (hashmap != null)
        {
            String s1 = (String)hashmap.get("filePath");
            hashmap.remove("filePath");
            if (s1 != null && !StringUtils2.isEmpty(s1))
            {
                netrequest.nativePostFile(s1, hashmap, s, new UploadImageCallback(this, hashmap));
                return;
            }
        }
    }

    final void reqSpaceUserInfo(Message message)
    {
        log.info("getSpaceUserInfoFromServer");
        ArrayList arraylist = (ArrayList) message.obj;
        String s = apiService.getSpaceUserInfoUrl(arraylist);
        (new NetRequest(true, true, activity)).get(s, new SpaceUserInfoCallback(this));
    }

    @Override
    public void onInit()
    {
        apiService = (ConfigSource) activity.getService(ConfigSource.class);
    }

    @Override
    public void onShow()
    {
    }

    Logger log;
    BaseFragmentActivity activity;
    private ConfigSource apiService;
    private android.os.Handler.Callback messageCallback;
}
