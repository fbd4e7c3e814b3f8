package stubserver;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Part of the stand-in server: the My tab (J25-J34, J38). The counters are counted from the store:
 * visitors {userID, visitorID}, follows {userID, followedID} (a user's fans follow them) and
 * flowers {recipientUserId, giverUserId, amount}, one row a gift as Find keeps them; the "new"
 * counts are the user row's newVisited, newFollow and newFlower. A profile edit writes its one field into the user row. A personal space (J26, J33)
 * reads the user row, the user's works rows and counts of follows and visitors; its relations are
 * follows and blacklist {pair "user/blocked"}, its shares {shareID, userID, objectID} and photos
 * {photoID, userID, fileURL}. Comments and praises belong to a work (AVID) or a share (shareID).
 * Uploads keep their file (files/NAME): a photo or avatar at once, a recorded work in three steps
 * (check, multipart post, transcode state) under workUploads {sessionID}.
 */
class MyRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getMyNumberUrl", this::myNumber);
        server.route("getMyInfoUrl", this::myInfo);
        server.route("modifyUserInfo", this::modifyUserInfo);
        server.route("getSpaceInfoUrl", this::spaceInfo);
        server.route("getSpaceUserInfoUrl", this::spaceUser);
        server.route("getUserInfoUrl", this::spaceUser);
        server.route("getSpaceWorksUrl", this::spaceWorks);
        server.route("getFansTotalUrl", call -> total("followedID", call));
        server.route("getFollowsTotalUrl", call -> total("userID", call));
        server.route("getRecentVisitorsUrl", this::recentVisitors);
        server.route("getFansListUrl", call -> fans(call.param("p1", ""), call.param("p1", ""), call, "p2", "p3"));
        server.route("getSpaceFansListUrl", call -> fans(call.param("p2", ""), call.param("p1", ""), call, "p3", "p4"));
        server.route("getSpaceFlowersReceiveUrl", this::flowersReceived);
        server.route("getSpaceFlowersStandingUrl", this::flowersStanding);
        server.route("getFollowRelationUrl", call -> relation(followRelation(call.param("p1", ""), call.param("p2", "")), 1000));
        server.route("getBlackListRelationUrl", call -> relation((blocks(call.param("p1", ""), call.param("p2", "")) ? 1 : 0)
                + (blocks(call.param("p2", ""), call.param("p1", "")) ? 2 : 0), 1000));
        server.route("getOperateFollowUrl", this::operateFollow);
        server.route("getRelationRequestUrl", this::relationRequest);
        server.route("getOperateBlackListUrl", this::operateBlacklist);
        server.route("getRecordVisitorUrl", this::recordVisitor);
        server.route("getSpaceSharesUrl", this::spaceShares);
        server.route("getSpacePhotosUrl", this::spacePhotos);
        server.route("getUploadUrl", this::upload);
        server.route("getUploadFileUrl", this::upload);
        server.route("getUploadPhotoUrl", this::upload);
        server.route("getDeletePhotoUrl", call -> delete("photos", "photoID", call));
        server.route("getDeletePhotoAlbumPicUrl", call -> delete("photos", "photoID", call));
        server.route("getDeleteSpaceWorkUrl", call -> delete("works", "AVID", call));
        server.route("getDeleteWorkUrl", call -> delete("works", "AVID", call));
        server.route("getDeleteSpaceShareUrl", call -> delete("shares", "shareID", call));
        server.route("getChorusListUrl", this::chorusList);
        server.route("getSearchSchoolUrl", this::searchSchool);
        server.route("getUserLevelUrl", this::userLevel);
        server.route("getReportSpaceUrl", this::reportSpace);
        server.route("getReportShareWorkUrl", call -> {
            // p1 the reporter, p2 the shared work, p4 the reason, kept as Find keeps a work's report.
            JSONObject row = new JSONObject();
            row.put("userID", call.param("p1", ""));
            row.put("songID", call.param("p2", ""));
            row.put("reason", call.param("p4", ""));
            server.store().add("reports", "reportID", row);
            return ok(new JSONObject(), 1000);
        });
        server.route("getShareUrl", this::share);
        server.route("getShareReportUrl", call -> {
            JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
            if (work != null) {
                work.put("shareTimes", work.getIntValue("shareTimes") + 1);
            }
            return ok(new JSONObject(), work == null ? 1001 : 1000);
        });
        server.route("getChatShareUrl", this::chatShare);
        server.route("getSinaShareUrl", this::sinaShare);
        server.route("getUploadConfig", this::uploadCheck);
        server.route("getUploadConfig/", this::uploadWork);
        server.route("getUploadKey", this::uploadState);
        server.route("buildCommentListUrl", call -> comments("AVID", call));
        server.route("getCommentListUrl", call -> comments("1".equals(call.param("p2")) ? "shareID" : "AVID", call));
        server.route("getAddCommentUrl", this::addShareComment);
        server.route("getDeleteCommentUrl", call -> delete("comments", "commentID", call));
        server.route("getShareListUrl", this::sharePraises);
        server.route("getUserRelationByIdUrl", this::sharePraised);
        server.route("buildSendCommentUrl", this::sendComment);
        server.route("buildDeleteCommentUrl", this::deleteComment);
        server.route("buildPraiseListUrl", this::workPraises);
        server.route("buildPraiseUrl", this::praise);
        server.route("buildWorkStatusUrl", call -> {
            JSONObject answer = new JSONObject();
            answer.put("result", stored("praises", "pair", call.param("p1", "") + "/" + call.param("p2", "")) ? 1 : 0);
            return ok(answer, 1000);
        });
        server.route("buildRecentVisitorsUrl", this::userRelation);
        server.route("getUserRelationUrl", this::userRelation);
        server.route("buildShareListUrl", this::workShares);
    }

    /**
     * The fans of userId (follows rows naming them as followedID), each seen by viewer; the start
     * index and page size are the named parameters. Read by ResponseParser.parseSpaceUsers.
     */
    private Answer fans(String userId, String viewer, Call call, String start, String size) {
        List<JSONObject> follows = server.store().where("follows", "followedID", userId);
        JSONArray rows = new JSONArray();
        for (JSONObject follow : slice(follows, call.intParam(start, 0), call.intParam(size, 30))) {
            JSONObject fan = server.store().find("users", "userID", follow.getString("userID"));
            if (fan != null) {
                rows.add(userView(fan, viewer));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceUser", rows);
        answer.put("total", follows.size());
        answer.put("num", rows.size());
        // The contacts page (LinkmanFragment) reads both counts too.
        answer.put("fansCount", follows.size());
        answer.put("followCount", server.store().count("follows", "userID", userId));
        return ok(answer, 1000);
    }

    /** The flowers rows given to a user: the counter, the list and the ranking read the same rows. */
    private List<JSONObject> flowersTo(String userId) {
        return server.store().where("flowers", "recipientUserId", userId);
    }

    /** p1 the space, p3 offset, p4 size; each gift, newest first, with its giver and the work, read by FlowerReceiveInfo.fromJson. */
    Answer flowersReceived(Call call) {
        JSONArray rows = new JSONArray();
        for (JSONObject flower : slice(newestFirst(flowersTo(call.param("p1", "")), "createTime"), call.intParam("p3", 0), call.intParam("p4", 30))) {
            JSONObject giver = server.store().find("users", "userID", flower.getString("giverUserId"));
            JSONObject work = server.store().find("works", "AVID", flower.getString("avid"));
            JSONObject row = new JSONObject();
            row.put("userId", flower.getString("giverUserId"));
            row.put("nickName", giver == null ? "" : giver.getString("nickName"));
            row.put("gender", giver == null ? "" : giver.getString("gender"));
            row.put("photo1", giver == null ? "" : server.url(giver.getString("photo1")));
            row.put("createTimeByFormat", flower.getString("createTime"));
            row.put("flowerAmount", flower.getIntValue("amount"));
            row.put("type", work == null ? 0 : 1);
            row.put("AVID", work == null ? "" : work.getString("AVID"));
            row.put("zpName", work == null ? "" : work.getString("name"));
            row.put("zpUserId", work == null ? "" : work.getString("userID"));
            row.put("zpFileUrl", work == null ? "" : server.url(work.getString("fileURL")));
            row.put("zpFileType", work == null ? 0 : work.getIntValue("fileType"));
            row.put("exFileType", work == null ? 0 : work.getIntValue("exFileType"));
            row.put("zpSource", 0);
            row.put("zpStatus", 0);
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceFlowersStandings", rows);
        return ok(answer, 1000);
    }

    /** p1 the space, p2 offset, p3 size: its givers, most flowers first, read by FlowerGift.fromJson. */
    Answer flowersStanding(Call call) {
        String userId = call.param("p1", "");
        java.util.Map<String, Integer> amounts = new java.util.LinkedHashMap<String, Integer>();
        for (JSONObject flower : flowersTo(userId)) {
            amounts.merge(flower.getString("giverUserId"), flower.getIntValue("amount"), Integer::sum);
        }
        List<JSONObject> rows = new java.util.ArrayList<JSONObject>();
        for (java.util.Map.Entry<String, Integer> amount : amounts.entrySet()) {
            JSONObject giver = server.store().find("users", "userID", amount.getKey());
            JSONObject row = new JSONObject();
            row.put("giverUserId", amount.getKey());
            row.put("recipientUserId", userId);
            row.put("amount", String.valueOf(amount.getValue()));
            row.put("nickname", giver == null ? "" : giver.getString("nickName"));
            row.put("gender", giver == null ? "" : giver.getString("gender"));
            row.put("photo1", giver == null ? "" : server.url(giver.getString("photo1")));
            rows.add(row);
        }
        rows.sort((a, b) -> b.getIntValue("amount") - a.getIntValue("amount"));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("flowersId", i + 1);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceFlowersStandings", slice(rows, call.intParam("p2", 0), call.intParam("p3", 30)));
        answer.put("total", rows.size());
        return ok(answer, 1000);
    }

    private boolean blocks(String src, String dest) {
        return server.store().find("blacklist", "pair", src + "/" + dest) != null;
    }

    /** A blacklist relation is 1 when the first user blocks the second, 2 the other way, 3 both. */
    private static Answer relation(int relation, int retCode) {
        JSONObject answer = new JSONObject();
        answer.put("relation", String.valueOf(relation));
        return ok(answer, retCode);
    }

    /** 0 none, 1 src follows dest, 2 both ways. */
    private int followRelation(String src, String dest) {
        return follows(src, dest) ? follows(dest, src) ? 2 : 1 : 0;
    }

    /** p1 self, p2 target, p3 "1" follow or "2" unfollow; answers the new relation (0, 1, or 2 both ways). */
    Answer operateFollow(Call call) {
        String self = call.param("p1", "");
        String target = call.param("p2", "");
        JSONObject user = server.store().find("users", "userID", target);
        if (user == null || self.equals(target)) {
            return relation(0, 1001);
        }
        synchronized (server.store()) {
            if ("1".equals(call.param("p3"))) {
                follow(self, user);
            } else if ("2".equals(call.param("p3"))) {
                for (JSONObject row : server.store().where("follows", "userID", self)) {
                    if (target.equals(row.getString("followedID"))) {
                        row.put("pair", self + "/" + target);
                        server.store().remove("follows", "pair", self + "/" + target);
                    }
                }
            }
        }
        return relation(followRelation(self, target), 1000);
    }

    /** self follows the user, counted as the user's new fan. */
    private void follow(String self, JSONObject user) {
        String target = user.getString("userID");
        if (!follows(self, target)) {
            JSONObject row = new JSONObject();
            row.put("userID", self);
            row.put("followedID", target);
            row.put("pair", self + "/" + target);
            server.store().add("follows", null, row);
            user.put("newFollow", user.getIntValue("newFollow") + 1);
        }
    }

    /**
     * util/relation/RelationRequester: p1 self, p2 target, p3 1 invites and 2 accepts; either way
     * self follows target. Answers the new relation (RelationType's ordinal, as getRelationQueryUrl).
     */
    Answer relationRequest(Call call) {
        String self = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", call.param("p2", ""));
        if (user == null || self.equals(user.getString("userID")) || !stored("users", "userID", self)) {
            return relation(0, 1001);
        }
        synchronized (server.store()) {
            follow(self, user);
        }
        return relation(followRelation(self, user.getString("userID")), 1000);
    }

    /** p1 self, p2 target, p3 "1" block or "2" unblock. */
    Answer operateBlacklist(Call call) {
        String pair = call.param("p1", "") + "/" + call.param("p2", "");
        synchronized (server.store()) {
            if ("1".equals(call.param("p3")) && !blocks(call.param("p1", ""), call.param("p2", ""))) {
                JSONObject row = new JSONObject();
                row.put("pair", pair);
                row.put("userID", call.param("p1", ""));
                row.put("blockedID", call.param("p2", ""));
                server.store().add("blacklist", null, row);
            } else if ("2".equals(call.param("p3"))) {
                server.store().remove("blacklist", "pair", pair);
            }
        }
        return ok(new JSONObject(), 1000);
    }

    /** p1 the visited space, p2 the visitor: the visit goes first in the visitors list. */
    Answer recordVisitor(Call call) {
        String userId = call.param("p1", "");
        String visitorId = call.param("p2", "");
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null || visitorId.isEmpty() || userId.equals(visitorId)) {
            return ok(new JSONObject(), 1001);
        }
        synchronized (server.store()) {
            for (JSONObject visit : server.store().where("visitors", "userID", userId)) {
                if (visitorId.equals(visit.getString("visitorID"))) {
                    visit.put("pair", userId + "/" + visitorId);
                    server.store().remove("visitors", "pair", userId + "/" + visitorId);
                }
            }
            JSONObject visit = new JSONObject();
            visit.put("pair", userId + "/" + visitorId);
            visit.put("userID", userId);
            visit.put("visitorID", visitorId);
            visit.put("accessTime", Store.now());
            server.store().add("visitors", null, visit);
            user.put("newVisited", user.getIntValue("newVisited") + 1);
        }
        return ok(new JSONObject(), 1000);
    }

    /**
     * p1 the user, p2 start, p3 size: shares {shareID, userID, objectID (a work's AVID), content,
     * createTime}, newest first, each with its work, read by AvItem.
     */
    Answer spaceShares(Call call) {
        String userId = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", userId);
        List<JSONObject> shares = server.store().where("shares", "userID", userId);
        java.util.Collections.reverse(shares);
        JSONArray rows = new JSONArray();
        for (JSONObject share : slice(shares, call.intParam("p2", 0), call.intParam("p3", 10))) {
            JSONObject work = server.store().find("works", "AVID", share.getString("objectID"));
            JSONObject row = work == null ? new JSONObject() : server.withUrls(work, "fileURL", "frontCoverUrl", "kscLink");
            JSONObject author = work == null ? null : server.store().find("users", "userID", work.getString("userID"));
            row.putAll(share);
            row.put("zpName", work == null ? "" : work.getString("name"));
            row.put("zpUserID", work == null ? "" : work.getString("userID"));
            row.put("userName", author == null ? "" : author.getString("nickName"));
            row.put("userPhoto", author == null ? "" : server.url(author.getString("photo1")));
            row.put("nickName", user == null ? "" : user.getString("nickName"));
            row.put("createTimeByFormat", share.getString("createTime"));
            row.put("praiseTimes", share.getIntValue("praiseTimes"));
            row.put("commentTimes", server.store().count("comments", "shareID", share.getString("shareID")));
            row.put("zpPlayTimes", work == null ? 0 : work.getIntValue("playTimes"));
            row.put("zpShareTimes", work == null ? 0 : work.getIntValue("shareTimes"));
            row.put("zpCommentTimes", work == null ? 0 : work.getIntValue("commentTimes"));
            row.put("avStatus", work == null ? 4 : 0);
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("shares", rows);
        return ok(answer, 1000);
    }

    /** p1 the user, p2 offset, p3 size: photos {photoID, userID, fileURL}, read by SpacePhotosCallback. */
    Answer spacePhotos(Call call) {
        JSONArray rows = new JSONArray();
        for (JSONObject photo : slice(server.store().where("photos", "userID", call.param("p1", "")),
                call.intParam("p2", 0), call.intParam("p3", 15))) {
            rows.add(server.withUrls(photo, "fileURL"));
        }
        JSONObject answer = new JSONObject();
        answer.put("spacephotos", rows);
        return ok(answer, 1000);
    }

    /**
     * The posted body is the file, the query holds userID, dataType and extName. dataType 3 is the
     * user's photo, 4 the space background, any other an album photo; answers the file's url.
     */
    Answer upload(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("userID", ""));
        if (user == null || call.body.length == 0) {
            return ok(new JSONObject(), 1001);
        }
        String url;
        synchronized (server.store()) {
            String name = "upload" + (server.store().list("uploads").size() + 1) + "." + call.param("extName", "jpg");
            server.store().putFile(name, call.body);
            JSONObject upload = new JSONObject();
            upload.put("userID", user.getString("userID"));
            upload.put("fileURL", "files/" + name);
            server.store().add("uploads", "uploadID", upload);
            url = server.url("files/" + name);
            String dataType = call.param("dataType", "");
            if ("3".equals(dataType)) {
                user.put("photo1", "files/" + name);
            } else if ("4".equals(dataType)) {
                user.put("backGrdPic", "files/" + name);
            } else {
                JSONObject photo = new JSONObject();
                photo.put("userID", user.getString("userID"));
                photo.put("fileURL", "files/" + name);
                server.store().add("photos", "photoID", photo);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("url", url);
        return ok(answer, 1000);
    }

    /** p1 the row's id. */
    private Answer delete(String table, String idKey, Call call) {
        return ok(new JSONObject(), server.store().remove(table, idKey, call.param("p1", "")) ? 1000 : 1001);
    }

    /** p1 the space, p2 the page index (from 1), p3 its size: the user's chorus works (exFileType 2). */
    Answer chorusList(Call call) {
        String userId = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", userId);
        List<JSONObject> chorus = new java.util.ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "userID", userId)) {
            if (work.getIntValue("exFileType") == 2) {
                JSONObject row = server.withUrls(work, "fileURL", "frontCoverUrl", "kscLink");
                row.put("nickName", user == null ? "" : user.getString("nickName"));
                row.put("userPhoto", user == null ? "" : server.url(user.getString("photo1")));
                chorus.add(row);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceav", Store.page(chorus, call.intParam("p2", 1), call.intParam("p3", 20)));
        return ok(answer, 1000);
    }

    /** p1 the typed words: schools {id, name, wd (its city)} whose name holds them. */
    Answer searchSchool(Call call) {
        JSONArray rows = new JSONArray();
        for (JSONObject school : server.store().list("schools")) {
            if (Store.matches(school, call.param("p1", ""), "name")) {
                rows.add(school);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("schools", rows);
        return ok(answer, 1000);
    }

    private boolean stored(String table, String key, String value) {
        return server.store().find(table, key, value) != null;
    }

    private String nickName(String userId) {
        JSONObject user = server.store().find("users", "userID", userId);
        return user == null ? "" : user.getString("nickName");
    }


    /**
     * p1 the work (key AVID) or share (key shareID), p3 offset, p4 size: comments {commentID,
     * AVID or shareID, userID, content, parentID (0 or the comment replied to), toUserID}, read by
     * WorksCommentInfo.
     */
    Answer comments(String key, Call call) {
        List<JSONObject> comments = server.store().where("comments", key, call.param("p1", ""));
        JSONArray rows = new JSONArray();
        for (JSONObject comment : slice(comments, call.intParam("p3", 0), call.intParam("p4", 30))) {
            JSONObject row = new JSONObject();
            row.put("commentID", comment.getString("commentID"));
            // A reply names its thread's first comment; a first comment is its own thread.
            String parent = comment.getString("parentID");
            row.put("parentID", parent == null || "0".equals(parent) ? comment.getString("commentID") : parent);
            row.put("userID", comment.getString("userID"));
            row.put("nickName", nickName(comment.getString("userID")));
            row.put("commentContent", comment.getString("content"));
            row.put("commentCreateTimeByFormat", comment.getString("createTime"));
            // A reply names whom it answers (toUserID, as the send screen's encodeParams keeps it).
            String answered = parent == null || "0".equals(parent) ? "0" : comment.getString("toUserID");
            row.put("souUserId", answered);
            row.put("souName", nickName(answered));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("comments", rows);
        answer.put("total", comments.size());
        return ok(answer, 1000);
    }

    /** p1 the commenter, p2 the work, p3 the text, p4 the comment replied to (0 none). */
    Answer sendComment(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p2", ""));
        if (work == null || call.param("p3", "").isEmpty()) {
            return ok(new JSONObject(), 1001);
        }
        JSONObject comment = new JSONObject();
        comment.put("AVID", work.getString("AVID"));
        comment.put("userID", call.param("p1", ""));
        comment.put("content", call.param("p3", ""));
        comment.put("parentID", call.param("p4", "0"));
        comment.put("createTime", Store.now());
        server.store().add("comments", "commentID", comment);
        work.put("commentTimes", work.getIntValue("commentTimes") + 1);
        return ok(new JSONObject(), 1000);
    }

    /** p1 a comment on a work: it is removed, and the work's commentTimes counts one less. */
    Answer deleteComment(Call call) {
        JSONObject comment = server.store().find("comments", "commentID", call.param("p1", ""));
        if (comment != null) {
            countComment(server, comment.getString("AVID"), -1);
        }
        return delete("comments", "commentID", call);
    }

    /** The work avid, if it is one, counts change more comments (replies too) in its commentTimes. */
    static void countComment(StubServer server, String avid, int change) {
        JSONObject work = server.store().find("works", "AVID", avid);
        if (work != null) {
            work.put("commentTimes", work.getIntValue("commentTimes") + change);
        }
    }

    /** p1 the commenter, p2 the share, p3 the text. */
    Answer addShareComment(Call call) {
        if (!stored("shares", "shareID", call.param("p2", "")) || call.param("p3", "").isEmpty()) {
            return ok(new JSONObject(), 1001);
        }
        JSONObject comment = new JSONObject();
        comment.put("shareID", call.param("p2", ""));
        comment.put("userID", call.param("p1", ""));
        comment.put("content", call.param("p3", ""));
        comment.put("parentID", "0");
        comment.put("createTime", Store.now());
        server.store().add("comments", "commentID", comment);
        return ok(new JSONObject(), 1000);
    }

    /** p1 the share, p3 offset, p4 size: its praises (under shareID), as the share page reads them. */
    Answer sharePraises(Call call) {
        List<JSONObject> praises = server.store().where("praises", "shareID", call.param("p1", ""));
        JSONArray rows = new JSONArray();
        for (JSONObject praise : slice(praises, call.intParam("p3", 0), call.intParam("p4", 30))) {
            JSONObject user = server.store().find("users", "userID", praise.getString("userID"));
            JSONObject row = new JSONObject();
            row.put("userID", praise.getString("userID"));
            row.put("nickname", user == null ? "" : user.getString("nickName"));
            row.put("gender", user == null ? "" : user.getString("gender"));
            row.put("createTime", praise.getString("createTime"));
            row.put("createTimeByFormat", praise.getString("createTime"));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("praises", rows);
        answer.put("total", praises.size());
        return ok(answer, 1000);
    }

    /**
     * p1 the share: "result" 1 when the caller (its session's user) has praised that share, as the
     * share page reads it, else 0.
     */
    Answer sharePraised(Call call) {
        JSONObject caller = AccountRoutes.callerUser(server, call);
        boolean praised = caller != null && stored("praises", "pair", "share" + call.param("p1", "") + "/" + caller.getString("userID"));
        JSONObject answer = new JSONObject();
        answer.put("result", praised ? 1 : 0);
        return ok(answer, 1000);
    }

    /** p1 the work, p3 offset, p4 size: praises {pair, AVID, userID}. */
    Answer workPraises(Call call) {
        List<JSONObject> praises = server.store().where("praises", "AVID", call.param("p1", ""));
        JSONArray rows = new JSONArray();
        for (JSONObject praise : slice(praises, call.intParam("p3", 0), call.intParam("p4", 30))) {
            JSONObject row = new JSONObject();
            row.put("userID", praise.getString("userID"));
            row.put("nickname", nickName(praise.getString("userID")));
            row.put("createTime", praise.getString("createTime"));
            row.put("createTimeByFormat", praise.getString("createTime"));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("praises", rows);
        answer.put("total", praises.size());
        return ok(answer, 1000);
    }

    /** p1 the work, p2 the user, p3 0 gives the praise and 2 takes it back. */
    Answer praise(Call call) {
        String pair = call.param("p1", "") + "/" + call.param("p2", "");
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        if (work == null) {
            return ok(new JSONObject(), 1001);
        }
        synchronized (server.store()) {
            boolean given = stored("praises", "pair", pair);
            if ("2".equals(call.param("p3")) && given) {
                server.store().remove("praises", "pair", pair);
                work.put("praiseTimes", Math.max(0, work.getIntValue("praiseTimes") - 1));
            } else if (!"2".equals(call.param("p3")) && !given) {
                JSONObject row = new JSONObject();
                row.put("pair", pair);
                row.put("AVID", work.getString("AVID"));
                row.put("userID", call.param("p2", ""));
                row.put("createTime", Store.now());
                server.store().add("praises", null, row);
                work.put("praiseTimes", work.getIntValue("praiseTimes") + 1);
            }
        }
        return ok(new JSONObject(), 1000);
    }

    /**
     * p1 the viewer, p2 the other user: the other's privacy flags and the relation UserPrivilegeFlags
     * weighs them by: 1 both follow, 2 the viewer follows the other, 3 the other follows the viewer
     * (their "people I follow"), 4 the other blocks the viewer, 0 none.
     */
    Answer userRelation(Call call) {
        String viewer = call.param("p1", "");
        String other = call.param("p2", "");
        JSONObject user = server.store().find("users", "userID", other);
        JSONObject info = new JSONObject();
        for (String flag : new String[]{"commentFlag", "praiseFlag", "revMsgFlag", "shareFlag"}) {
            info.put(flag, user == null ? 1 : user.getIntValue(flag));
        }
        info.put("relation", blocks(other, viewer) ? 4 : follows(viewer, other) ? follows(other, viewer) ? 1 : 2
                : follows(other, viewer) ? 3 : 0);
        JSONObject answer = new JSONObject();
        answer.put("usersInfo", info);
        return ok(answer, 1000);
    }

    /** p1 the work, p2 offset, p3 size: the shares of it, newest first. */
    Answer workShares(Call call) {
        List<JSONObject> shares = server.store().where("shares", "objectID", call.param("p1", ""));
        java.util.Collections.reverse(shares);
        JSONArray rows = new JSONArray();
        for (JSONObject share : slice(shares, call.intParam("p2", 0), call.intParam("p3", 30))) {
            JSONObject row = new JSONObject();
            row.put("userID", share.getString("userID"));
            row.put("nickName", nickName(share.getString("userID")));
            row.put("content", share.getString("content"));
            row.put("createTime", share.getString("createTime"));
            row.put("createTimeByFormat", share.getString("createTime"));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("shares", rows);
        answer.put("total", shares.size());
        return ok(answer, 1000);
    }

    /** p1 the user, p2 the work (or song) shared, p3 the message: a shares row in the user's space. */
    Answer share(Call call) {
        if (!stored("users", "userID", call.param("p1", ""))) {
            return ok(new JSONObject(), 1001);
        }
        JSONObject share = new JSONObject();
        share.put("userID", call.param("p1", ""));
        share.put("objectID", call.param("p2", ""));
        share.put("content", call.param("p3", ""));
        share.put("praiseTimes", 0);
        share.put("createTime", Store.now());
        server.store().add("shares", "shareID", share);
        JSONObject work = server.store().find("works", "AVID", call.param("p2", ""));
        if (work != null) {
            work.put("shareTimes", work.getIntValue("shareTimes") + 1);
        }
        return ok(new JSONObject(), 1000);
    }

    /**
     * A Weibo status as SinaWeiboShare posts it (multipart: source, access_token, status escaped,
     * pic), kept in shares under platform "sina"; answered as Weibo answers, with created_at.
     */
    Answer sinaShare(Call call) {
        // Unlike Weibo, which checks the access_token part and turns down a missing or invalid one
        // with an error, this stub reads only the status part: any token passes, the pic part is
        // dropped, and an empty status gets an empty object rather than Weibo's error answer.
        String status = part(call, "status");
        if (status == null || status.isEmpty()) {
            return Answer.json(new JSONObject());
        }
        JSONObject share = new JSONObject();
        share.put("platform", "sina");
        share.put("content", Call.decode(status));
        share.put("createTime", Store.now());
        server.store().add("shares", "shareID", share);
        JSONObject answer = new JSONObject();
        answer.put("id", share.getString("shareID"));
        answer.put("text", status);
        answer.put("created_at", share.getString("createTime"));
        return Answer.json(answer);
    }

    /** A text part of a multipart body, else null. */
    private static String part(Call call, String name) {
        String body = new String(call.body, java.nio.charset.StandardCharsets.UTF_8);
        int at = body.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        return end < 0 ? null : body.substring(start + 4, end);
    }

    /**
     * p1 the sender, p2 the receivers ("id1,id2"), p3 the text, p4 the shared item, p5 its type,
     * p7 the time: one chat message each, as SocialRoutes keeps them.
     */
    Answer chatShare(Call call) {
        for (String receiver : call.param("p2", "").split(",")) {
            if (stored("users", "userID", receiver)) {
                JSONObject row = new JSONObject();
                row.put("fromUserID", call.param("p1", ""));
                row.put("toUserID", receiver);
                row.put("content", call.param("p3", ""));
                row.put("msgType", call.intParam("p5", 1));
                row.put("extraData", call.param("p4", ""));
                row.put("createTime", call.param("p7", Store.now()));
                server.store().add("messages", "messageID", row);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("errors", new JSONArray());
        return ok(answer, 1000);
    }

    /**
     * A work's upload, step one (UploadTask's check): p1 the file's hash, p2 the user, p4 the file
     * name, p6 the song, p10 the upload's session, p18 its exFileType. Answers the bytes already
     * received and the address to post the file to.
     */
    Answer uploadCheck(Call call) {
        if (!stored("users", "userID", call.param("p2", "")) || call.param("p10", "").isEmpty()) {
            return ok(new JSONObject(), 1001);
        }
        synchronized (server.store()) {
            if (!stored("workUploads", "sessionID", call.param("p10"))) {
                JSONObject upload = new JSONObject();
                upload.put("sessionID", call.param("p10"));
                upload.put("userID", call.param("p2"));
                upload.put("fileName", call.param("p4", ""));
                upload.put("songID", call.param("p6", ""));
                upload.put("exFileType", call.intParam("p18", 0));
                server.store().add("workUploads", null, upload);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("position", 0);
        answer.put("url", server.url("getUploadConfig/" + call.param("p10")));
        return ok(answer, 1000);
    }

    /** Step two: the multipart post of the file to the checked session; the file becomes a work. */
    Answer uploadWork(Call call) {
        JSONObject upload = server.store().find("workUploads", "sessionID", call.path.substring("/getUploadConfig/".length()));
        byte[] file = filePart(call);
        if (upload == null || file == null) {
            return ok(new JSONObject(), 1001);
        }
        synchronized (server.store()) {
            String name = "work" + upload.getString("sessionID") + "_" + upload.getString("fileName").replaceAll("[^A-Za-z0-9.]", "");
            server.store().putFile(name, file);
            JSONObject song = server.store().find("songs", "songID", upload.getString("songID"));
            JSONObject work = new JSONObject();
            work.put("userID", upload.getString("userID"));
            work.put("songID", upload.getString("songID"));
            work.put("name", song == null ? upload.getString("fileName") : song.getString("name"));
            work.put("singerName", song == null ? "" : song.getString("singerName"));
            work.put("description", "");
            work.put("fileURL", "files/" + name);
            work.put("frontCoverUrl", song == null ? "" : song.getString("CDNPiclink1"));
            work.put("kscLink", song == null ? "" : song.getString("KSCLink"));
            work.put("exFileType", upload.getIntValue("exFileType"));
            work.put("fileType", 1);
            for (String count : new String[]{"playTimes", "praiseTimes", "commentTimes", "shareTimes", "flowerAmount"}) {
                work.put(count, 0);
            }
            work.put("createTime", Store.now());
            server.store().add("works", "AVID", work);
            upload.put("AVID", work.getString("AVID"));
        }
        return ok(new JSONObject(), 1000);
    }

    /** The file part of a multipart/form-data body, else null. */
    private static byte[] filePart(Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] body = call.body;
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length());
        for (int part = text.indexOf(boundary); part >= 0; part = text.indexOf(boundary, part + 1)) {
            int headEnd = text.indexOf("\r\n\r\n", part);
            int next = text.indexOf("\r\n" + boundary, part + 1);
            if (headEnd < 0) {
                break;
            }
            if (text.substring(part, headEnd).contains("filename=")) {
                int end = next < 0 ? body.length : next;
                return java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            }
        }
        return null;
    }

    /** Step three (the transcode query): p4 the session; done once its file is a work. */
    Answer uploadState(Call call) {
        JSONObject upload = server.store().find("workUploads", "sessionID", call.param("p4", ""));
        if (upload == null || !upload.containsKey("AVID")) {
            return ok(new JSONObject(), 1001);
        }
        JSONObject work = server.store().find("works", "AVID", upload.getString("AVID"));
        JSONObject answer = new JSONObject();
        // The app reads the work's AVID from inside uploadfile.
        JSONObject file = new JSONObject();
        file.put("AVID", upload.getString("AVID"));
        file.put("fileURL", work == null ? "" : server.url(work.getString("fileURL")));
        answer.put("uploadfile", file);
        answer.put("workPercent", 100);
        answer.put("updateTime", 0);
        return ok(answer, 1000);
    }

    /** p1 the reporter's tag, p2 the reported user, p4 the reason: a reports row. */
    Answer reportSpace(Call call) {
        JSONObject row = new JSONObject();
        row.put("userID", call.param("p2", ""));
        row.put("reporter", call.param("p1", ""));
        row.put("reason", call.param("p4", ""));
        server.store().add("reports", "reportID", row);
        return ok(new JSONObject(), 1000);
    }

    /** The level page of the user whose id the address ends with (userID), as the web view shows it. */
    Answer userLevel(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("userID", ""));
        if (user == null) {
            return Answer.status(404);
        }
        return Answer.text("text/html; charset=utf-8", "<html><body><h1>" + user.getString("nickName")
                + "</h1><p>Level " + user.getIntValue("level") + ", " + user.getIntValue("score") + " points</p></body></html>");
    }

    /**
     * p1 the space's user id, p2 the viewer; read by SpaceUser.loadSpaceUser under "spaceUser".
     * relation is RelationType's ordinal as SocialRoutes answers it; chorus works have exFileType 2.
     */
    Answer spaceUser(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("p1", ""));
        if (user == null) {
            return ok(new JSONObject(), 1006);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceUser", userView(user, call.param("p2", "")));
        return ok(answer, 1000);
    }

    /** p1 the space's user: how many are in the room the user owns (0 without one), read by RoomOnlineCallback. */
    Answer spaceInfo(Call call) {
        if (!stored("users", "userID", call.param("p1", ""))) {
            return ok(new JSONObject(), 1006);
        }
        JSONObject room = server.store().find("rooms", "ownerUserID", call.param("p1", ""));
        JSONObject answer = new JSONObject();
        answer.put("roomOnlineCount", room == null ? 0 : room.getIntValue("onlineCount"));
        return ok(answer, 1000);
    }

    /** The user row as SpaceUser reads it, seen by viewer. */
    private JSONObject userView(JSONObject user, String viewer) {
        String userId = user.getString("userID");
        JSONObject spaceUser = AccountRoutes.spaceUser(server, user);
        spaceUser.put("visitNum", server.store().count("visitors", "userID", userId));
        // The contacts page sorts by the name's pinyin; a Latin name is its own.
        spaceUser.put("pinyinCode", user.getString("nickName"));
        int chorus = 0;
        for (JSONObject work : server.store().where("works", "userID", userId)) {
            chorus += work.getIntValue("exFileType") == 2 ? 1 : 0;
        }
        spaceUser.put("chorusNum", chorus);
        int common = 0;
        for (JSONObject follow : server.store().where("follows", "userID", viewer)) {
            common += follows(userId, follow.getString("followedID")) ? 1 : 0;
        }
        spaceUser.put("commonFriendNum", common);
        boolean following = follows(viewer, userId);
        spaceUser.put("relation", viewer.equals(userId) ? 3
                : following && follows(userId, viewer) ? 2 : following ? 1 : 0);
        return spaceUser;
    }

    private boolean follows(String src, String dest) {
        for (JSONObject row : server.store().where("follows", "userID", src)) {
            if (dest.equals(row.getString("followedID"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * p1 the user id, p2 the start index, p3 the page size; read by SpaceWorksDataCallback. A work
     * shared from here keeps its song and its name, which a chat card shows.
     */
    Answer spaceWorks(Call call) {
        String userId = call.param("p1", "");
        JSONArray rows = new JSONArray();
        for (JSONObject work : slice(server.store().where("works", "userID", userId),
                call.intParam("p2", 0), call.intParam("p3", 10))) {
            JSONObject row = LibraryRoutes.workRow(server, work);
            // The server always sends a description, empty when the work has none.
            if (row.getString("description") == null) {
                row.put("description", "");
            }
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceav", rows);
        return ok(answer, 1000);
    }

    /** p2 the space's user id; fans are follows rows naming them as followedID, follows as userID. */
    private Answer total(String key, Call call) {
        JSONObject answer = new JSONObject();
        answer.put("total", server.store().count("follows", key, call.param("p2", "")));
        return ok(answer, 1000);
    }

    /** p1 the visited user, p2 the start index, p3 the page size, newest first; read by RecentVisitorsResponse. */
    Answer recentVisitors(Call call) {
        String userId = call.param("p1", "");
        List<JSONObject> visits = newestFirst(server.store().where("visitors", "userID", userId), "accessTime");
        JSONArray rows = new JSONArray();
        for (JSONObject visit : slice(visits, call.intParam("p2", 0), call.intParam("p3", 30))) {
            JSONObject visitor = server.store().find("users", "userID", visit.getString("visitorID"));
            JSONObject row = new JSONObject();
            row.put("userID", visit.getString("visitorID"));
            row.put("accessTime", visit.getString("accessTime"));
            row.put("accessTimeByFormat", visit.getString("accessTime"));
            if (visitor != null) {
                row.put("nickName", visitor.getString("nickName"));
                row.put("gender", visitor.getString("gender"));
                row.put("photo1", server.url(visitor.getString("photo1")));
            }
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("spaceUser", rows);
        answer.put("total", visits.size());
        return ok(answer, 1000);
    }

    /** The rows by their time key, newest first; of one second, the last stored first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        java.util.Collections.reverse(rows);
        rows.sort((a, b) -> String.valueOf(b.getString(key)).compareTo(String.valueOf(a.getString(key))));
        return rows;
    }

    private static List<JSONObject> slice(List<JSONObject> rows, int from, int size) {
        from = Math.max(0, Math.min(from, rows.size()));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(1, size)));
    }

    /** p1 (and p2) the user id; read by MyActivity.parseVisitCounts. */
    Answer myNumber(Call call) {
        String userId = call.param("p1", "");
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null) {
            return ok(new JSONObject(), 1006);
        }
        int flowers = 0;
        for (JSONObject row : flowersTo(userId)) {
            flowers += row.getIntValue("amount");
        }
        JSONObject answer = new JSONObject();
        answer.put("visited", server.store().count("visitors", "userID", userId));
        answer.put("follow", server.store().count("follows", "followedID", userId));
        answer.put("flower", flowers);
        answer.put("newVisited", user.getIntValue("newVisited"));
        answer.put("newFollow", user.getIntValue("newFollow"));
        answer.put("newFlower", user.getIntValue("newFlower"));
        return ok(answer, 1000);
    }

    /** p1 the user id; the room the user owns, read by MyActivity.parseRoomInfo. */
    Answer myInfo(Call call) {
        JSONObject answer = new JSONObject();
        JSONObject room = server.store().find("rooms", "ownerUserID", call.param("p1", ""));
        if (room != null) {
            answer.put("roomID", room.getIntValue("roomID"));
            answer.put("roomName", room.getString("name"));
            answer.put("roomOnlineCount", room.getIntValue("onlineCount"));
        }
        return ok(answer, 1000);
    }

    /** userID and the one field being changed, as the config's modifyUserInfo templates send them. */
    Answer modifyUserInfo(Call call) {
        String userId = call.param("userID", "");
        JSONObject user = server.store().find("users", "userID", userId);
        if (user == null) {
            return ok(new JSONObject(), 1006);
        }
        for (String field : server.store().section("newUser").keySet()) {
            String value = call.param(field);
            if (value != null) {
                user.put(field, value);
            }
        }
        for (String field : new String[]{"cityID", "schoolId", "BindindingUserID", "type", "aroundMeFlag"}) {
            if (call.param(field) != null) {
                user.put(field, call.param(field));
            }
        }
        JSONObject school = server.store().find("schools", "id", call.param("schoolId", ""));
        if (school != null) {
            user.put("school", school.getString("name"));
        }
        JSONObject answer = new JSONObject();
        answer.put("updateTime", Store.now());
        return ok(answer, 1000);
    }

    private static Answer ok(JSONObject answer, int retCode) {
        answer.put("retCode", retCode);
        return Answer.json(answer);
    }
}
