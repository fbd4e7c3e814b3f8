/*
 * Turns server JSON text, parsed with fastjson, into app model objects such as PlayRecord,
 * TaskState, SpaceUser, ShareParams and UploadTask; one method goes the other way and builds a
 * JSON array string from TaskState items. Each method parses only its own input and shares no
 * state with the others. Error handling differs by method: some catch exceptions and return
 * defaults or a partly filled list, while others let bad text or missing keys surface as
 * exceptions to the caller. parseSchools and parseUploadResult are synchronized on the class.
 */
package com.vv51.mvbox.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.module.PlayRecord;
import com.vv51.mvbox.module.RecordingTask;
import com.vv51.mvbox.module.RoomBrief;
import com.vv51.mvbox.module.ShareParams;
import com.vv51.mvbox.module.TaskState;
import com.vv51.mvbox.module.UploadTask;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ResponseParser {

    public static PlayRecord parseSoUpdateInfo(String responseText, Context context) {
        if (!StringUtils.isEmpty(responseText)) {
            PlayRecord updatebean = new PlayRecord();
            String soVersion = "0.0.0.0";
            String md5 = "";
            String url = "";
            int isForce = 0;
            // The app's version name selects which entry under "updateAndroidSo" applies to this
            // build.
            String name = DeviceUtils.getVersionName(context);
            try {
                JSONObject object = JSON.parseObject(responseText);
                // If either key is absent, getJSONObject yields null and the next call throws; the
                // catch below swallows it and the defaults stay.
                JSONObject soInfo = object.getJSONObject("updateAndroidSo").getJSONObject(name);
                soVersion = soInfo.getString("soversion");
                md5 = soInfo.getString("md5");
                url = soInfo.getString("url");
                // A missing "forceUpdate" gives a null Integer, and unboxing it throws after
                // soversion, md5 and url were already read, so those keep their read values while
                // isForce stays 0.
                isForce = soInfo.getInteger("forceUpdate");
            } catch (Throwable t) {

            }
            updatebean.setSoVersion(soVersion);
            updatebean.setMd5(md5);
            updatebean.setUrl(url);
            updatebean.setForceUpdate(isForce);
            return updatebean;
        }

        return null;
    }

    /**
     * Builds a JSON array of objects with bindingUserID, openNickName and headImage. With two
     * items it gives "[{...},{...}]", and an empty list gives an empty string, not "[]".
     */
    public static String buildThirdPartyUsersJson(List<TaskState> lt) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lt.size(); i++) {
            // The opening bracket is written only inside the loop, so nothing at all is written
            // when the list has no items.
            if (i == 0) {
                sb.append("[");
            }

            TaskState taskState = lt.get(i);

            // values are written as escaped JSON strings
            sb.append("{");
            // String.valueOf turns a null getter result into the text "null", so a missing value
            // is written as the JSON string "null" rather than JSON null.
            sb.append("\"bindingUserID\":" + JSON.toJSONString(String.valueOf(taskState.getBindingUserId())) + ",");
            sb.append("\"openNickName\":" + JSON.toJSONString(String.valueOf(taskState.getOpenNickName())) + ",");
            sb.append("\"headImage\":" + JSON.toJSONString(String.valueOf(taskState.getHeadImage())));
            sb.append("}");

            // The last item closes the array and every earlier item gets a comma, so a single item
            // yields "[{...}]".
            if (i == lt.size() - 1) {
                sb.append("]");
            } else {
                sb.append(",");
            }

        }
        return sb.toString();
    }

    /**
     * Returns null for a null object. A missing "schools" array, or a school with no "id", throws
     * out of the method because nothing here catches it.
     */
    synchronized public static List<OptionItem> parseSchools(JSONObject object) {
        if (object == null) {
            return null;
        }

        ArrayList<OptionItem> option =new ArrayList<OptionItem>();

        JSONArray array = object.getJSONArray("schools");
        int length = array.size();
        for (int i = 0; i < length; i++) {
            OptionItem op = new OptionItem();
            JSONObject schoolObject = array.getJSONObject(i);
            // getInteger returns a boxed value, and unboxing a missing id into int throws.
            int id = schoolObject.getInteger("id");
            String title = schoolObject.getString("name");
            String content = schoolObject.getString("wd");

            op.setCode(id);
            op.setTitle(title);
            op.setContent(content);

            option.add(op);
        }
        return option;
    }

    /**
     * Reads each element of the "dynamic" array into a RecordingTask by copying the JSON keys one
     * by one onto its setters. Any exception is printed and stops the loop, and the items parsed
     * so far are still returned.
     */
    public static List<RecordingTask> parseDynamics(String responseText) {
        ArrayList<RecordingTask> lt = new ArrayList<RecordingTask>();
        try {
            JSONObject obj = JSON.parseObject(responseText);
            // When parsing yields no object, the loop is skipped and the result is an empty list.
            if(obj != null){
                JSONArray objects = obj.getJSONArray("dynamic");
                for(int i=0; i < objects.size();i++){
                    RecordingTask t = new RecordingTask();
                    JSONObject object = objects.getJSONObject(i);
                    t.setTrackName(object.getString("AVID"));
                    t.setGenre(object.getString("accompanyLink"));
                    t.setLyrics(object.getString("avStatus"));
                    t.setComment(object.getString("commentCreateTime"));
                    t.setLyricsFile(object.getString("commentCreateTimeByFormat"));
                    t.setKeyName(object.getString("commentID"));
                    t.setVocalRange(object.getInteger("commentTimes"));
                    t.setStyle(object.getString("content"));
                    t.setSubtitle(object.getString("createTime"));
                    t.setTitle(object.getString("createTimeByFormat"));
                    t.setUrl(object.getString("description"));
                    t.setDifficulty(object.getInteger("dynamicType"));
                    t.setSeekMs(object.getInteger("fileType"));
                    t.setKeyword(object.getString("fileURL"));
                    t.setLabel(object.getString("frontCoverUrl"));
                    t.setDescription(object.getString("gender"));
                    t.setSource(object.getString("kscLink"));
                    t.setMimeType(object.getString("kscSongID"));
                    t.setPath(object.getString("name"));
                    t.setOutputPath(object.getString("nickName"));
                    t.setFileName(object.getString("objectID"));
                    t.setCachePath(object.getString("photo1"));
                    t.setWidth(object.getInteger("playTimes"));
                    t.setHeight(object.getInteger("praiseTimes"));
                    t.setBackground(object.getString("shareID"));
                    t.setFrameRate(object.getInteger("shareTimes"));
                    t.setFilter(object.getString("singerName"));
                    t.setEffect(object.getString("songSource"));
                    t.setOffset(object.getInteger("status"));
                    t.setExtra(object.getString("userID"));
                    t.setPreset(object.getString("userName"));
                    t.setSignatureText(object.getString("userPhoto"));
                    t.setEncodingTag(object.getString("vocalID"));
                    t.setLevel(object.getInteger("zpCommentTimes"));
                    t.setOutputName(object.getString("zpName"));
                    t.setRepeatCount(object.getInteger("zpPlayTimes"));
                    t.setRetryCount(object.getInteger("zpShareTimes"));
                    t.setCodecName(object.getString("zpUserID"));
                    // getIntValue gives 0 for a missing key, unlike the getInteger calls above, so
                    // these fields never fail on absence.
                    t.setPriority(object.getIntValue("exFileType"));
                    t.setFrameCount(object.getIntValue("flowerAmount"));
                    t.setSampleCount(object.getIntValue("chorusNum"));
                    // Each segment object reads its own fields from the same raw item object.
                    t.getVocalSegments().parseAuth(object);
                    t.getAccompanimentSegments().parseZpAuth(object);
                    t.getChorusSegments().parseByReplyAuth(object);
                    t.getMixSegments().parseShareAuth(object);
                    // Statistics are parsed only when "exFileType", stored through setPriority, is
                    // 1; a missing key reads as 0 and skips this step.
                    if (1 == t.getPriority()) {
                        t.getStatistics().parseFrom(object);
                    }
                    t.setSampleRate(object.getIntValue("isPraised"));
                    t.setBufferSize(object.getIntValue("zpSource"));
                    t.setFadeMs(object.getIntValue("shareType"));

                    // "room" is optional; without it the track state is left as the new task set
                    // it.
                    if(object.getJSONObject("room")!=null) {
                        t.setTrackState(RoomBrief.fromJson(object.getJSONObject("room")));
                    }
                    // An item is added only after all of its fields parsed, so a failure on item 3
                    // returns items 0 to 2.
                    lt.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lt;
    }

    /**
     * Only a "retCode" of "1000" is accepted; any other code, or text that fails to parse, gives
     * an empty list. The source argument is stored as every bean's upload state.
     */
    public static List<TaskState> parseMyOpenUsers(String responseText,int source){
        List<TaskState> lt = new ArrayList<TaskState>();
        try{
            JSONObject obj = JSON.parseObject(responseText);
            String code = obj.getString("retCode");
            if("1000".equals(code)){
                JSONArray array = obj.getJSONArray("myOpenUsers");
                // A missing "myOpenUsers" array makes this call throw; the exception is caught
                // below and the list stays empty.
                if(!array.isEmpty()) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        TaskState bean = new TaskState();
                        bean.setUploadState(source);
                        bean.setBindingUserId(object.getString("bindingUserID"));
                        // The "flag" value is stored as the upload id and is unboxed, so a missing
                        // flag throws and ends the loop.
                        bean.setUploadId(object.getInteger("flag"));
                        bean.setHeadImage(object.getString("headImage"));
                        bean.setNickName(object.getString("nickName"));
                        bean.setOpenNickName(object.getString("openNickName"));
                        bean.setUserId(object.getString("userID"));
                        lt.add(bean);
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return lt;
    }

    /**
     * Builds one SpaceUser per "spaceUser" element and gives each the same fans and follow counts
     * from the top level. Nothing is caught, so bad text or missing keys throw to the caller.
     */
    public static List<SpaceUser> parseSpaceUsersWithCounts(String responseText,String myID, String targetUserID) {
        List<SpaceUser> lt = new ArrayList<SpaceUser>();
        JSONObject obj = JSON.parseObject(responseText);
        JSONArray array = obj.getJSONArray("spaceUser");
        // Unboxing a missing "fansCount" or "followCount" into int throws before any user is
        // built.
        int fansCount = obj.getInteger("fansCount");
        int followCount = obj.getInteger("followCount");
        if(!array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                lt.add(new SpaceUser(object,myID,targetUserID,fansCount,followCount));
            }
        }
        return lt;
    }

    /**
     * Returns the "lastTime" string, or null when the key is absent; unparsable text throws.
     */
    public static String parseLastTime(String responseText) {
        JSONObject obj = JSON.parseObject(responseText);
        return obj.getString("lastTime");
    }

    /**
     * A missing or empty "spaceUser" array gives an empty list; parse errors are not caught.
     */
    public static List<SpaceUser> parseSpaceUsers(String responseText){
        List<SpaceUser> lt = new ArrayList<SpaceUser>();
        JSONObject obj = JSON.parseObject(responseText);
        JSONArray array = obj.getJSONArray("spaceUser");
        if(array!=null && !array.isEmpty()){
            for(int i=0;i<array.size();i++){
                JSONObject object = array.getJSONObject(i);
                lt.add(new SpaceUser(object));
            }
        }
        return lt;
    }

    /**
     * The boxed "total" is unboxed on return, so a missing key throws instead of returning 0.
     */
    public static int parseTotal(String responseText){
        JSONObject obj = JSON.parseObject(responseText);
        return obj.getInteger("total");
    }


    /**
     * Like parseTotal but for the "num" key.
     */
    public static int parseNum(String responseText){
        JSONObject obj = JSON.parseObject(responseText);
        return obj.getInteger("num");
    }

    /**
     * Maps "users" elements, read from their "id", "name" and "profile_image_url" keys, into
     * TaskState beans with upload state 0. Any failure is printed and the items built so far are
     * returned.
     */
    public static List<TaskState> parseUsers(String reponseText){
        List<TaskState> lt = new ArrayList<TaskState>();
        try{
            JSONObject obj = JSON.parseObject(reponseText);
            JSONArray array = obj.getJSONArray("users");
            if(array!=null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    TaskState bean = new TaskState();
                    bean.setBindingUserId(object.getString("id"));
                    bean.setUploadState(0);
                    bean.setHeadImage(object.getString("profile_image_url"));
                    bean.setOpenNickName(object.getString("name"));
                    lt.add(bean);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return lt;
    }

    /**
     * Maps "response" elements into TaskState beans with upload state 2. Unlike parseUsers it does
     * not null-check the array, so a missing "response" is caught and gives an empty list.
     */
    public static List<TaskState> parseResponseUsers(String reponseText){
        List<TaskState> lt = new ArrayList<TaskState>();
        try{
            JSONObject obj = JSON.parseObject(reponseText);
            JSONArray array = obj.getJSONArray("response");
            if(!array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    TaskState bean = new TaskState();
                    bean.setBindingUserId(object.getString("id"));
                    bean.setOpenNickName(object.getString("name"));
                    bean.setUploadState(2);
                    JSONArray headUrlArray = object.getJSONArray("avatar");
                    // The head image is the url of the first "avatar" entry; a missing or empty
                    // avatar array throws and ends the loop, keeping earlier items.
                    bean.setHeadImage(headUrlArray.getJSONObject(0).getString("url"));
                    lt.add(bean);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return lt;
    }

    /**
     * Gives -1 for null or empty text; otherwise a missing "relation" key throws while unboxing.
     */
    public static int parseRelation(String responseText){
        if(StringUtils.isEmpty(responseText)){
            return -1;
        }
        JSONObject object = JSON.parseObject(responseText);
        return object.getInteger("relation");
    }

    /**
     * Returns null for empty text; otherwise it reads the "updateInfo" object with no catch, so a
     * missing object or "forceUpdate" throws to the caller.
     */
    public static ShareParams parseUpdateInfo(String responseText){
        if(!StringUtils.isEmpty(responseText)){
            ShareParams shareParams = new ShareParams();
            String version = "";
            String info = "";
            String url = "";
            String fileSign = "";
            String channelId = "";
            int forceUpdate = 0;
            JSONObject object = JSON.parseObject(responseText);
            JSONObject updateInfo  = object.getJSONObject("updateInfo");
            // getString returns null for an absent key, so a missing string field ends up null,
            // not the empty string it started with.
            version = updateInfo.getString("updateVersion");
            info = updateInfo.getString("updateInfo");
            url = updateInfo.getString("updateUrl");
            fileSign = updateInfo.getString("updateFileSign");
            // The key is spelled "updateChannerlID" here, and the lookup is an exact match.
            channelId = updateInfo.getString("updateChannerlID");
            forceUpdate = updateInfo.getInteger("forceUpdate");
            shareParams.setVersion(version);
            shareParams.setInfo(info);
            shareParams.setUrl(url);
            shareParams.setFileSign(fileSign);
            shareParams.setChannelId(channelId);
            shareParams.setForceUpdate(forceUpdate);
            return shareParams;
        }
        return null;
    }

    /**
     * Returns 0 when the text fails to parse or "retCode" is missing, because the unboxing or
     * parse exception is caught and the initial value stays.
     */
    public static int parseRetCode(String result) {
        int retCode = 0;
        try {
            JSONObject obj = JSON.parseObject(result);
            retCode = obj.getInteger("retCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCode;
    }
    /**
     * Always returns a task; fields set before a failure keep their values and later ones stay at
     * whatever the new UploadTask holds.
     */
    synchronized
    public static UploadTask parseUploadResult(String result) {
        UploadTask task = new UploadTask();
        try {
            JSONObject obj = JSON.parseObject(result);
            task.setRetCode(obj.getInteger("retCode"));
            task.setRetMsg(obj.getString("retMsg"));
            task.setFilePath(obj.getString("uploadfile"));
            task.setWaitTime(obj.getInteger("updateTime"));
            task.setSpeed(obj.getFloat("workPercent"));
            // The "uploadfile" value is itself JSON text and is parsed a second time to read the
            // AVID; if it is absent or not JSON, the name stays unset.
            JSONObject jsonfile = JSON.parseObject(task.getFilePath());
            task.setName(jsonfile.getString("AVID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;
    }
}
