/*
 * Performs the personal space network requests. Request messages with what 1 to 20 go to the
 * Handler built in the constructor, whose SpaceMessageHandler calls the matching req method. Each
 * req method reads its arguments from message.obj, and sometimes arg1 or arg2, builds the URL
 * through the ConfigSource service, and fires a NetRequest with a callback. Callbacks such as
 * SpacePhotosCallback post result messages back to the same handler, which forwards codes 101 to
 * 127 to the receiver. onInit must run before any request.
 */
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

public class PersonalSpacePresenter extends ActionHandler
{

    /**
     * new Handler(Callback) binds to the calling thread's Looper, so the constructor needs a
     * thread that has one. All requests and results then run on that thread.
     */
    public PersonalSpacePresenter(BaseFragmentActivity baseFragmentActivity)
    {
        log = new Logger(PersonalSpacePresenter.class.getName());
        messageCallback = new SpaceMessageHandler(this);
        activity = baseFragmentActivity;
        handler = new Handler(messageCallback);
    }

    void reqSpaceInfo(Message message)
    {
        // obj must be the ArrayList that getSpaceInfoUrl expects; RoomOnlineCallback receives the
        // reply.
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getSpaceInfoUrl(params);
        (new NetRequest(true, true, activity)).get(url, new RoomOnlineCallback(this));
    }

    final void reqFlowersStandings(Message message)
    {
        log.info("reqSpaceFlowersStandings");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getSpaceFlowersStandingUrl(params);
        (new NetRequest(true, true, activity)).get(url, new SpaceFlowersCallback(this));
    }

    final void reqOperateFollow(Message message)
    {
        log.info("reqOperateFollow");
        List list = (ArrayList) message.obj;
        // The last list element is the target uid. It is read but left in the list, so it also
        // goes to getOperateFollowUrl. For [a, b, uid], size 3 gives index 2. The list must not be
        // empty, or get(-1) throws.
        String uid = (String)list.get(-1 + list.size());
        String url = apiService.getOperateFollowUrl(list);
        (new NetRequest(true, true, activity)).get(url, new FollowOperateCallback(this, uid));
    }

    final void reqOperateBlackList(Message message)
    {
        log.info("reqOperateBlackList");
        List list = (ArrayList) message.obj;
        // Same layout as reqOperateFollow: the last element is the target uid, and it stays in the
        // list for the URL.
        String targetUid = (String)list.get(-1 + list.size());
        String url = apiService.getOperateBlackListUrl(list);
        (new NetRequest(true, true, activity)).get(url, new BlacklistOperateCallback(this, targetUid));
    }

    final void reqFollowRelation(Message message)
    {
        log.info("reqFollowRelation");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getFollowRelationUrl(params);
        (new NetRequest(true, true, activity)).get(url, new FollowRelationCallback(this));
    }

    final void reqBlackListRelation(Message message)
    {
        log.info("reqBlackListRelation");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getBlackListRelationUrl(params);
        (new NetRequest(true, true, activity)).get(url, new BlacklistRelationCallback(this));
    }

    final void reqRecordVisitor(Message message)
    {
        log.info("reqRecordVisitor");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getRecordVisitorUrl(params);
        (new NetRequest(true, true, activity)).get(url, new RecordVisitorCallback(this));
    }

    final void reqDeletePhotoAlbumPic(Message message)
    {
        log.info("reqDeletePhotoAlbumPic");
        // The single value in obj is wrapped in a new list to form the URL argument.
        List<Object> params = new ArrayList<>();
        params.add(message.obj);
        // The list position comes from arg2 here, whereas the work and share deletions read it
        // from arg1.
        int position = message.arg2;
        String url = apiService.getDeletePhotoAlbumPicUrl(params);
        NetRequest request = new NetRequest(true, true, activity);
        log.info((new StringBuilder()).append("deletePhotoOnServer getUrl:").append(url).toString());
        request.get(url, new OperateResultCallback(this, position));
    }

    final void reqUploadPhotos(Message message)
    {
        log.info("reqUploadPhotos");
        HashMap params = (HashMap) message.obj;
        // With a null map nothing is sent, and no result message follows.
        if (params != null)
        {
            String filePath = (String)params.get("filePath");
            // filePath is removed so that only the remaining entries travel as parameters next to
            // the file.
            params.remove("filePath");
            String url = apiService.getUploadUrl();
            log.info((new StringBuilder()).append("uploadPhotos url : ").append(url).toString());
            (new NetRequest(true, true, activity)).nativePostFile(filePath, params, url, new UploadPhotosCallback(this));
        }
    }

    final void reqSpacePhotos(Message message)
    {
        log.info("reqSpacePhotos");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getSpacePhotosUrl(params);
        (new NetRequest(true, true, activity)).get(url, new SpacePhotosCallback(this));
    }

    final void reqRecentVisitors(Message message)
    {
        log.info("reqRecentVisitors");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getRecentVisitorsUrl(params);
        (new NetRequest(true, true, activity)).get(url, new RecentVisitorsCallback(this));
    }

    final void reqReportSpace(Message message)
    {
        log.info("reqReportSpace");
        List list = (ArrayList) message.obj;
        // The last element is the Activity that started the report. It is removed before the URL
        // is built, so only the parameters reach getReportSpaceUrl, and ReportSpaceCallback hands
        // it back in the result.
        Activity reportActivity = (Activity) list.get(-1 + list.size());
        list.remove(-1 + list.size());
        String url = apiService.getReportSpaceUrl(list);
        NetRequest request = new NetRequest(true, true, activity);
        log.info((new StringBuilder()).append("report url:").append(url).toString());
        request.get(url, new ReportSpaceCallback(this, reportActivity));
    }

    final void reqDeleteSpaceWork(Message message)
    {
        log.info("reqDeleteSpaceWork");
        List<Object> params = new ArrayList<>();
        params.add(message.obj);
        // arg1 is the list position, which DeleteSpaceWorkCallback returns in the result's arg2.
        int position = message.arg1;
        String url = apiService.getDeleteSpaceWorkUrl(params);
        (new NetRequest(true, true, activity)).get(url, new DeleteSpaceWorkCallback(this, position));
    }

    final void reqDeleteSpaceShare(Message message)
    {
        log.info("reqDeleteSpaceShare");
        ArrayList params = (ArrayList) message.obj;
        // Here obj is already the parameter list, and arg1 is the position that comes back in the
        // result's arg2.
        int position = message.arg1;
        String url = apiService.getDeleteSpaceShareUrl(params);
        (new NetRequest(true, true, activity)).get(url, new DeleteSpaceShareCallback(this, position));
    }

    final void reqSpaceWorksData(Message message)
    {
        log.info("reqSpaceWorksData");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getSpaceWorksUrl(params);
        log.info((new StringBuilder()).append("reqSpaceWorksData getUrl --> ").append(url).toString());
        (new NetRequest(true, true, activity)).get(url, new SpaceWorksDataCallback(this));
    }

    final void reqSpaceSharesData(Message message)
    {
        log.info("reqSpaceSharesData");
        List list = (ArrayList) message.obj;
        // As in the report request, the last element is removed before the URL is built and handed
        // to SpaceSharesCallback instead.
        String spaceUid = (String)list.get(-1 + list.size());
        list.remove(-1 + list.size());
        String url = apiService.getSpaceSharesUrl(list);
        log.info((new StringBuilder()).append("reqSpaceSharesData getUrl --> ").append(url).toString());
        (new NetRequest(true, true, activity)).get(url, new SpaceSharesCallback(this, spaceUid));
    }

    final void reqFansTotal(Message message)
    {
        log.info("reqFansTotal");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getFansTotalUrl(params);
        (new NetRequest(true, true, activity)).get(url, new SpaceFansCallback(this));
    }

    final void reqFollowsTotal(Message message)
    {
        log.info("reqFollowsTotal");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getFollowsTotalUrl(params);
        (new NetRequest(true, true, activity)).get(url, new SpaceFollowsCallback(this));
    }

    final void reqUploadImg(Message message)
    {
        log.info("reqUploadImg");
        NetRequest request = new NetRequest(true, true, activity);
        String url = apiService.getUploadUrl();
        log.info((new StringBuilder()).append("uploadImg url:").append(url).toString());
        HashMap params = (HashMap) message.obj;
        if (params != null)
        {
            String filePath = (String)params.get("filePath");
            params.remove("filePath");
            // A null path, or one that StringUtils2.isEmpty rejects, sends nothing; the key has
            // already been removed from the map either way.
            if (filePath != null && !StringUtils2.isEmpty(filePath))
            {
                // UploadImageCallback receives the map without its filePath entry.
                request.nativePostFile(filePath, params, url, new UploadImageCallback(this, params));
                return;
            }
        }
    }

    final void reqSpaceUserInfo(Message message)
    {
        log.info("getSpaceUserInfoFromServer");
        ArrayList params = (ArrayList) message.obj;
        String url = apiService.getSpaceUserInfoUrl(params);
        (new NetRequest(true, true, activity)).get(url, new SpaceUserInfoCallback(this));
    }

    @Override
    public void onInit()
    {
        // apiService is assigned only here, and the req methods use it to build their URLs, so
        // none of them may run before onInit.
        apiService = activity.getService(ConfigSource.class);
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
