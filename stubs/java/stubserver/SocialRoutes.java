package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the Social tab (J46-J54). Chat messages are the table messages
 * {messageID, fromUserID, toUserID, content, msgType, createTime, delivered, and a share's
 * extraData}; a fetch hands each message to its receiver once. follows {userID, followedID} are the relations (both ways make
 * friends); groups {groupID, owner, title, createtime, updatetime} and groupMembers {groupID,
 * userID} are a user's contact groups; comments on a user's works are the comment page, others'
 * shares and praises of the user's works and shares and flowers to the user the at-me page;
 * invitations {invitationID, userID, toUserID, semiAVID, createTime} ask a user to join a half
 * chorus, and a work with a semiAVID joins one. A message's showType is its session's
 * show type (social.json seeds a greeting, an announcement and an editor's pick). platformFriends
 * {type, openId, friendOpenId} are the Weibo and Renren friends of platformUsers; an invitation
 * posted there is kept in platformPosts. deviceReports keep each user's latest login report; a
 * work that joins a half chorus is marked joinHidden once its owner takes it off the list.
 */
class SocialRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("getSocialUrl", this::social);
        server.route("getUploadStateUrl", this::deviceReport);
        server.route("getSendMessageUrl", this::sendMessage);
        server.route("buildShareRequest", this::shareRequest);
        server.route("getSearchFriendUrl", this::searchFriend);
        server.route("getCareUrl", this::care);
        server.route("getRelationQueryUrl", this::relationQuery);
        server.route("buildCommentUrl", this::comments);
        server.route("buildAtMeUrl", this::atMe);
        server.route("buildChorusInviteUrl", this::chorusInvitations);
        server.route("buildChorusWorkUrl", this::chorusJoins);
        server.route("buildRequestKey", this::deleteComment);
        server.route("buildSongRequestUrl", this::deleteInvitation);
        server.route("buildItemRequestUrl", this::hideJoin);
        server.route("buildFriendsUrl", this::markRead);
        server.route("buildFollowersUrl", this::markFollowersRead);
        server.route("buildGroupListUrl", this::groups);
        server.route("getGroupListUrl", this::followingGroups);
        server.route("getLinkmanListUrl", this::groups);
        server.route("getFriendListUrl", this::friendList);
        server.route("getFeedPageUrl", this::feed);
        server.route("getAttentionListUrl", this::attention);
        server.route("getUpdateTimeUrl", this::updateTime);
        server.route("getFriendUpdateTimeUrl", this::updateTime);
        server.route("encodeParams", this::comment);
        server.route("getSaveGroupUrl", this::saveGroup);
        server.route("getGroupAttentionUrl", this::groupMembers);
        server.route("getGroupMembersUrl", this::groupMembers);
        server.route("getDeleteGroupUrl", this::deleteGroup);
        server.route("getSearchLinkmanUrl", this::searchLinkman);
        server.route("getSearchContactsUrl", this::searchContacts);
        server.route("getAltFriendListUrl", this::sharedSingers);
        server.route("buildUrl", this::built);
        server.route("getSinaFriendUrl", call -> platformFriends(call, 0, "uid"));
        server.route("getRenrenFriendUrl", call -> platformFriends(call, 2, "userId"));
        server.route("getSinaInviteUrl", call -> platformPost(call, 0, "status"));
        server.route("getRenrenInviteUrl", call -> platformPost(call, 2, "content"));
    }

    private static JSONObject ok() {
        JSONObject out = new JSONObject();
        out.put("retCode", 1000);
        return out;
    }


    /**
     * The message poll (UserMessageCollector: p1 user ... p11) answers {msgList}, one entry per
     * sender of undelivered messages; the dynamic poll (p1 user, p2 interval) answers the counts
     * that DynamicStats reads.
     */
    Answer social(Call call) {
        String userId = call.param("p1", "");
        if (call.param("p3") == null) {
            return dynamic(userId, call.intParam("p2", 300));
        }
        Map<String, JSONObject> bySender = new LinkedHashMap<String, JSONObject>();
        synchronized (server.store()) {
            for (JSONObject row : server.store().where("messages", "toUserID", userId)) {
                if (row.getBooleanValue("delivered")) {
                    continue;
                }
                row.put("delivered", true);
                String senderId = row.getString("fromUserID");
                JSONObject entry = bySender.get(senderId);
                if (entry == null) {
                    JSONObject sender = server.store().find("users", "userID", senderId);
                    entry = new JSONObject();
                    entry.put("rcvrID", userId);
                    entry.put("sndrID", senderId);
                    entry.put("sndrNickName", sender == null ? senderId : sender.getString("nickName"));
                    entry.put("sndrGender", sender == null ? "" : sender.getString("gender"));
                    entry.put("sndrPhoto", sender == null ? "" : server.url(sender.getString("photo1")));
                    entry.put("sndrAge", "");
                    entry.put("msgShowType", showType(row, senderId));
                    entry.put("msg", new JSONArray());
                    bySender.put(senderId, entry);
                }
                JSONObject msg = new JSONObject();
                msg.put("sndrID", senderId);
                msg.put("rcvrID", userId);
                msg.put("msgType", row.getIntValue("msgType"));
                msg.put("content", row.getString("content"));
                msg.put("richContent", richContent(row));
                msg.put("createdTime", row.getString("createTime"));
                msg.put("msgId", row.getLongValue("messageID"));
                entry.getJSONArray("msg").add(msg);
                entry.put("msgCount", entry.getJSONArray("msg").size());
                entry.put("msgLastContent", row.getString("content"));
                entry.put("msgLastTime", row.getString("createTime"));
            }
        }
        JSONObject out = ok();
        out.put("msgList", new ArrayList<JSONObject>(bySender.values()));
        return Answer.json(out);
    }

    /**
     * What a message carries besides its text: its own richContent, else the item a share keeps
     * (MyRoutes.chatShare), a shared work in the form the receiver's app reads (SongInfo.parseSong).
     */
    private String richContent(JSONObject message) {
        JSONObject item = message.containsKey("richContent") ? null : JSON.parseObject(message.getString("extraData"));
        if (item == null) {
            return message.getString("richContent");
        }
        JSONObject work = server.store().find("works", "AVID", item.getString("AVID"));
        return work == null ? item.toJSONString() : sharedWork(work).toJSONString();
    }

    /** The work as SongInfo.parseSong and WorkInfo read it: its singer, its song's links, its counts. */
    private JSONObject sharedWork(JSONObject work) {
        JSONObject row = server.withUrls(work, "fileURL", "frontCoverUrl", "kscLink");
        JSONObject song = server.store().find("songs", "songID", work.getString("songID"));
        JSONObject user = server.store().find("users", "userID", work.getString("userID"));
        row.put("kscSongID", work.getString("songID"));
        row.put("accompanyLink", song == null ? "" : server.url(song.getString("accompanyLink")));
        row.put("vocalID", song == null ? "0" : song.getString("vocalID"));
        row.put("nickName", user == null ? "" : user.getString("nickName"));
        row.put("userPhoto", user == null ? "" : server.url(user.getString("photo1")));
        row.put("gender", user == null ? "" : user.getString("gender"));
        LibraryRoutes.putSemi(server, row, work);
        LibraryRoutes.putCounts(row);
        return row;
    }

    /** A work shared in chat, tapped (p1 the work the card holds, its AVID): that work, as {spaceav}. */
    Answer shareRequest(Call call) {
        JSONObject found = server.store().find("works", "AVID", call.param("p1", ""));
        if (found == null) {
            return AccountRoutes.retCode(1001);
        }
        JSONObject out = ok();
        out.put("spaceav", sharedWork(found));
        return Answer.json(out);
    }

    /**
     * The session's show type: as the sender's app gave it (1 a greeting, 2 a chat), else 3 for an
     * announcement (sender 10000), 4 for an editor's pick (10001), 2 otherwise.
     */
    private static int showType(JSONObject message, String senderId) {
        if (message.containsKey("showType")) {
            return message.getIntValue("showType");
        }
        return "10000".equals(senderId) ? 3 : "10001".equals(senderId) ? 4 : 2;
    }

    private Answer dynamic(String userId, int interval) {
        int comments = 0;
        int flowers = 0;
        for (JSONObject work : server.store().where("works", "userID", userId)) {
            comments += server.store().count("comments", "AVID", work.getString("AVID"));
        }
        flowers += server.store().count("flowers", "recipientUserId", userId);
        JSONObject user = server.store().find("users", "userID", userId);
        JSONObject out = ok();
        out.put("dynamicCount", 0);
        out.put("friendDynamicCount", 0);
        out.put("nextInterval", interval);
        JSONArray popularities = new JSONArray();
        popularities.add(popularity("comment", comments));
        popularities.add(popularity("praise", flowers));
        popularities.add(popularity("fansCount", user == null ? 0 : user.getIntValue("newFollow")));
        out.put("popularities", popularities);
        return Answer.json(out);
    }

    private static JSONObject popularity(String type, int value) {
        JSONObject row = new JSONObject();
        row.put("popularityType", type);
        row.put("popularity", value);
        return row;
    }

    /**
     * p1 the writer (the chat's owner, ChatMessage's receiverId), p2 the other user (its senderId),
     * p3 text, p4 msgType, p5 show type, p6 time: kept for the other user's poll.
     */
    Answer sendMessage(Call call) {
        if (server.store().find("users", "userID", call.param("p2", "")) == null) {
            return AccountRoutes.retCode(1001);
        }
        JSONObject row = new JSONObject();
        row.put("fromUserID", call.param("p1"));
        row.put("toUserID", call.param("p2"));
        row.put("content", call.param("p3", ""));
        row.put("msgType", call.intParam("p4", 1));
        row.put("showType", call.intParam("p5", 2));
        row.put("createTime", call.param("p6", Store.now()));
        server.store().add("messages", "messageID", row);
        return Answer.json(ok());
    }

    /** p1 asker, p2 words, p3 relation, p4 page, p5 page size: {spaceUser:[...]} as SpaceUser reads it. */
    Answer searchFriend(Call call) {
        String self = call.param("p1", "");
        String words = call.param("p2", "");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject user : server.store().list("users")) {
            if (!words.trim().isEmpty() && !self.equals(user.getString("userID"))
                    && Store.matches(user, words, "nickName", "account", "userID", "bindMobile")) {
                found.add(profile(self, user));
            }
        }
        JSONObject out = ok();
        out.put("spaceUser", Store.page(found, call.intParam("p4", 1), call.intParam("p5", 20)));
        return Answer.json(out);
    }

    /**
     * The report the social service sends at each login and logout: p1 user, p2 device, p3
     * platform, p4 system version, p5 model, p6 app version; the user's latest is kept in
     * deviceReports.
     */
    Answer deviceReport(Call call) {
        String[] names = {"userID", "deviceID", "platform", "osVersion", "model", "appVersion"};
        JSONObject row = new JSONObject();
        for (int i = 0; i < names.length; i++) {
            row.put(names[i], call.param("p" + (i + 1), ""));
        }
        if (server.store().find("users", "userID", row.getString("userID")) == null) {
            return AccountRoutes.retCode(1001);
        }
        row.put("reportTime", Store.now());
        synchronized (server.store()) {
            server.store().remove("deviceReports", "userID", row.getString("userID"));
            server.store().add("deviceReports", null, row);
        }
        return Answer.json(ok());
    }

    /**
     * The user p1 names by id; GuessFavourActivity gives its login token instead, a hash this
     * server can't read, so then the user of the caller's latest running session.
     */
    private JSONObject user(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("p1", ""));
        List<JSONObject> sessions = server.store().where("sessions", "client", call.remoteAddress);
        for (int i = sessions.size() - 1; user == null && i >= 0; i--) {
            user = AccountRoutes.sessionUser(server, sessions.get(i).getString("authenCode"));
        }
        return user;
    }

    /**
     * p1 a user (see user), p2 offset, p3 size: the user's friends (both follow) as
     * {spaceUser, fansCount, followCount}, which ResponseParser.parseSpaceUsersWithCounts reads.
     */
    Answer friendList(Call call) {
        JSONObject user = user(call);
        if (user == null) {
            return AccountRoutes.retCode(1001);
        }
        String id = user.getString("userID");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject other : server.store().list("users")) {
            if (relation(id, other.getString("userID")) == 2) {
                found.add(profile(id, other));
            }
        }
        return userPage(id, found, call);
    }

    /**
     * buildUrl's forms: AddressFriendActivity's check of the phone contacts or platform friends
     * (p1 the login, see user, p2 the source, 3 phone, 0 Sina, 2 Renren, p3 [{bindingUserID,
     * openNickName, headImage}]); MySharesActivity's delete of a share (p1 the share, p2 its
     * work); the test screen's batch (p1 user, p2 offset, p3 size), answered as friendList.
     */
    Answer built(Call call) {
        String third = call.param("p3");
        if (third == null) {
            boolean gone = server.store().remove("shares", "shareID", call.param("p1", ""));
            return gone ? Answer.json(ok()) : AccountRoutes.retCode(1001);
        }
        if (!third.trim().startsWith("[")) {
            return friendList(call);
        }
        JSONObject self = user(call);
        int source = call.intParam("p2", 3);
        JSONArray found = new JSONArray();
        for (Object entry : JSONArray.parseArray(third)) {
            JSONObject contact = (JSONObject) entry;
            String openId = contact.getString("bindingUserID");
            JSONObject user = source == 3 ? phoneUser(openId) : boundUser(openId, source);
            JSONObject row = new JSONObject();
            row.put("bindingUserID", openId);
            row.put("openNickName", contact.getString("openNickName"));
            row.put("headImage", user == null ? contact.getString("headImage") : server.url(user.getString("photo1")));
            // flag 3 a user followed, 2 a user not yet followed, 1 no user (to invite).
            int relation = user == null || self == null ? 0 : relation(self.getString("userID"), user.getString("userID"));
            row.put("flag", user == null ? 1 : relation == 1 || relation == 2 ? 3 : 2);
            row.put("nickName", user == null ? "" : user.getString("nickName"));
            row.put("userID", user == null ? "" : user.getString("userID"));
            if (user == null || !user.equals(self)) {
                found.add(row);
            }
        }
        JSONObject out = ok();
        out.put("retCode", "1000");
        out.put("myOpenUsers", found);
        return Answer.json(out);
    }

    /**
     * Weibo's (type 0: access_token, uid) or Renren's (type 2: access_token, userId) friend list
     * of the account, from platformFriends {type, openId, friendOpenId}: as {users:[{id, name,
     * profile_image_url}]} for Weibo, {response:[{id, name, avatar:[{url}]}]} for Renren.
     */
    Answer platformFriends(Call call, int type, String idName) {
        JSONObject account = AccountRoutes.platformAccount(server.store(), call.param("access_token", ""), type);
        if (account == null || !account.getString("openId").equals(call.param(idName))) {
            return new Answer(400, "text/plain", "400".getBytes());
        }
        JSONArray friends = new JSONArray();
        for (JSONObject link : server.store().where("platformFriends", "openId", account.getString("openId"))) {
            JSONObject friend = server.store().find("platformUsers", "openId", link.getString("friendOpenId"));
            if (friend != null && link.getIntValue("type") == type) {
                JSONObject row = new JSONObject();
                row.put("id", friend.getString("openId"));
                row.put("name", friend.getString("nickName"));
                String photo = server.url(friend.getString("photo"));
                if (type == 0) {
                    row.put("profile_image_url", photo);
                } else {
                    JSONObject avatar = new JSONObject();
                    avatar.put("url", photo);
                    row.put("avatar", new JSONArray(java.util.Collections.<Object>singletonList(avatar)));
                }
                friends.add(row);
            }
        }
        JSONObject out = new JSONObject();
        out.put(type == 0 ? "users" : "response", friends);
        return Answer.json(out);
    }

    /** An invitation posted on the platform account (Weibo's status, Renren's content): kept in platformPosts. */
    Answer platformPost(Call call, int type, String textName) {
        JSONObject account = AccountRoutes.platformAccount(server.store(), call.param("access_token", ""), type);
        if (account == null) {
            return AccountRoutes.retCode(1001);
        }
        JSONObject post = new JSONObject();
        post.put("type", type);
        post.put("openId", account.getString("openId"));
        // CareButton encodes the text before the form does.
        post.put("text", Call.decode(call.param(textName, "")));
        post.put("createTime", Store.now());
        server.store().add("platformPosts", null, post);
        return Answer.json(ok());
    }

    /** The user whose bound phone is the number, spaces and dashes aside. */
    private JSONObject phoneUser(String number) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        return digits.isEmpty() ? null : server.store().find("users", "bindMobile", digits);
    }

    /** The user bound to the platform's account (bindings, as SettingsRoutes keeps them). */
    private JSONObject boundUser(String openId, int source) {
        for (JSONObject binding : server.store().where("bindings", "bindingUserID", openId)) {
            if (binding.getIntValue("type") == source) {
                return server.store().find("users", "userID", binding.getString("userID"));
            }
        }
        return null;
    }

    /** p1 a user (see user), p2 offset, p3 size: other users whose works share a singer with the user's. */
    Answer sharedSingers(Call call) {
        JSONObject user = user(call);
        if (user == null) {
            return AccountRoutes.retCode(1001);
        }
        String id = user.getString("userID");
        List<String> singers = new ArrayList<String>();
        for (JSONObject work : server.store().where("works", "userID", id)) {
            // A work with no singer's name tells nothing of taste.
            if (work.getString("singerName") != null && !work.getString("singerName").isEmpty()) {
                singers.add(work.getString("singerName"));
            }
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject other : server.store().list("users")) {
            for (JSONObject work : server.store().where("works", "userID", other.getString("userID"))) {
                if (!id.equals(other.getString("userID")) && singers.contains(work.getString("singerName"))) {
                    found.add(profile(id, other));
                    break;
                }
            }
        }
        return userPage(id, found, call);
    }

    private Answer userPage(String id, List<JSONObject> users, Call call) {
        JSONObject out = ok();
        out.put("spaceUser", slice(users, call.intParam("p2", 0), call.intParam("p3", 20)));
        out.put("fansCount", server.store().count("follows", "followedID", id));
        out.put("followCount", server.store().count("follows", "userID", id));
        return Answer.json(out);
    }

    private JSONObject profile(String self, JSONObject user) {
        JSONObject view = AccountRoutes.spaceUser(server, user);
        view.put("relation", relation(self, user.getString("userID")));
        view.put("commonFriendNum", 0);
        view.put("visitNum", server.store().count("visitors", "userID", user.getString("userID")));
        view.put("chorusNum", 0);
        view.put("pinyinCode", user.getString("nickName"));
        return view;
    }

    /** RelationType's ordinal: 0 none, 1 following, 2 friends (both follow), 3 self. */
    private int relation(String src, String dest) {
        if (src.equals(dest)) {
            return 3;
        }
        boolean follows = follows(src, dest);
        return follows && follows(dest, src) ? 2 : follows ? 1 : 0;
    }

    private boolean follows(String src, String dest) {
        for (JSONObject row : server.store().where("follows", "userID", src)) {
            if (dest.equals(row.getString("followedID"))) {
                return true;
            }
        }
        return false;
    }

    /** p1 self, p2 target, p3 "1" follow or "2" unfollow; answers the new relation. */
    Answer care(Call call) {
        String self = call.param("p1", "");
        String target = call.param("p2", "");
        JSONObject user = server.store().find("users", "userID", target);
        if (user == null || self.equals(target)) {
            return AccountRoutes.retCode(1001);
        }
        synchronized (server.store()) {
            boolean following = follows(self, target);
            if ("1".equals(call.param("p3")) && !following) {
                JSONObject row = new JSONObject();
                row.put("userID", self);
                row.put("followedID", target);
                row.put("createTime", Store.now());
                server.store().add("follows", null, row);
                user.put("newFollow", user.getIntValue("newFollow") + 1);
            } else if ("2".equals(call.param("p3")) && following) {
                for (JSONObject row : server.store().where("follows", "userID", self)) {
                    if (target.equals(row.getString("followedID"))) {
                        removeRow("follows", row);
                    }
                }
            }
        }
        JSONObject out = ok();
        out.put("relation", relation(self, target));
        return Answer.json(out);
    }

    private void removeRow(String table, JSONObject row) {
        // Store.remove matches one key; a follow is the pair, so the row is taken out by itself.
        row.put("pair", row.getString("userID") + "/" + row.getString("followedID"));
        server.store().remove(table, "pair", row.getString("pair"));
    }

    /**
     * The users a user follows, as {spaceUser, total, num, fansCount, followCount}: p1 the user,
     * p2 offset, p3 size; or, from a space, p1 the viewer, p2 the space's user, p3 offset, p4 size.
     */
    Answer attention(Call call) {
        boolean space = call.param("p4") != null;
        String viewer = call.param("p1", "");
        String userId = space ? call.param("p2", "") : viewer;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject follow : server.store().where("follows", "userID", userId)) {
            JSONObject user = server.store().find("users", "userID", follow.getString("followedID"));
            if (user != null) {
                found.add(profile(viewer, user));
            }
        }
        List<JSONObject> page = slice(found, call.intParam(space ? "p3" : "p2", 0), call.intParam(space ? "p4" : "p3", 20));
        JSONObject out = ok();
        out.put("spaceUser", page);
        out.put("total", found.size());
        out.put("num", page.size());
        out.put("fansCount", server.store().count("follows", "followedID", userId));
        out.put("followCount", found.size());
        return Answer.json(out);
    }

    /**
     * p1 user: {lastTime}, which changes whenever a relation of the user's is made or undone (the
     * number of relations and the latest one's time).
     */
    Answer updateTime(Call call) {
        String userId = call.param("p1", "");
        String latest = "";
        int count = 0;
        for (JSONObject follow : server.store().list("follows")) {
            if (userId.equals(follow.getString("userID")) || userId.equals(follow.getString("followedID"))) {
                count++;
                String time = follow.getString("createTime");
                latest = time != null && time.compareTo(latest) > 0 ? time : latest;
            }
        }
        JSONObject out = ok();
        out.put("lastTime", count + " " + latest);
        return Answer.json(out);
    }

    /**
     * A comment or reply as SendInfoController sends it: p1 user, p2 the work (p4 type 0) or
     * share, p3 text, p4 type, p5 the user answered, p6 the comment answered; the message
     * centre's reply adds p7 reply type and p8 flowers. Kept in comments, and counted in its
     * work's commentTimes.
     */
    Answer comment(Call call) {
        if (call.param("p3") == null) {
            return createGroup(call);
        }
        if (call.param("p6") == null || call.param("p3", "").isEmpty()) {
            return AccountRoutes.retCode(1001);
        }
        JSONObject row = new JSONObject();
        row.put(call.intParam("p4", 0) == 0 ? "AVID" : "shareID", call.param("p2"));
        row.put("userID", call.param("p1"));
        row.put("content", call.param("p3"));
        row.put("toUserID", call.param("p5"));
        row.put("parentID", call.param("p6"));
        row.put("replyType", call.intParam("p7", 0));
        row.put("createTime", Store.now());
        server.store().add("comments", "commentID", row);
        MyRoutes.countComment(server, row.getString("AVID"), 1);
        JSONObject out = ok();
        out.put("commentID", row.getString("commentID"));
        return Answer.json(out);
    }

    /**
     * A new contact group, as LinkmanGroupCreator sends it through encodeParams: p1 owner, p2
     * title. Answers the owner's groups; 1056 when the title is taken, 1057 past ten groups.
     */
    private Answer createGroup(Call call) {
        String owner = call.param("p1", "");
        String title = call.param("p2", "").trim();
        synchronized (server.store()) {
            List<JSONObject> groups = server.store().where("groups", "owner", owner);
            if (title.isEmpty() || server.store().find("users", "userID", owner) == null) {
                return AccountRoutes.retCode(1005);
            }
            for (JSONObject group : groups) {
                if (title.equals(group.getString("title"))) {
                    return AccountRoutes.retCode(1056);
                }
            }
            if (groups.size() >= 10) {
                return AccountRoutes.retCode(1057);
            }
            JSONObject group = new JSONObject();
            group.put("owner", owner);
            group.put("title", title);
            group.put("createtime", Store.now());
            group.put("updatetime", Store.now());
            server.store().add("groups", "groupID", group);
        }
        return groups(call);
    }

    /**
     * A contact's groups, p1 owner, p2 contact, p3 the owner's group ids (comma separated) that
     * hold the contact; or a group's members, p1 group, p2 owner, p3 member ids, p4 title.
     */
    Answer saveGroup(Call call) {
        boolean members = call.param("p4") != null;
        String owner = call.param(members ? "p2" : "p1", "");
        List<String> ids = new ArrayList<String>();
        for (String id : call.param("p3", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        synchronized (server.store()) {
            for (JSONObject group : server.store().where("groups", "owner", owner)) {
                String groupId = group.getString("groupID");
                if (members && !groupId.equals(call.param("p1"))) {
                    continue;
                }
                if (members) {
                    group.put("title", call.param("p4"));
                    group.put("updatetime", Store.now());
                }
                for (JSONObject member : server.store().where("groupMembers", "groupID", groupId)) {
                    if (members || member.getString("userID").equals(call.param("p2"))) {
                        removeMember(member);
                    }
                }
                List<String> joining = members ? ids : new ArrayList<String>();
                if (!members && ids.contains(groupId)) {
                    joining.add(call.param("p2"));
                }
                for (String id : joining) {
                    JSONObject member = new JSONObject();
                    member.put("groupID", groupId);
                    member.put("userID", id);
                    server.store().add("groupMembers", null, member);
                }
            }
        }
        return Answer.json(ok());
    }

    private void removeMember(JSONObject member) {
        // Store.remove matches one key; a membership is the pair, so the row is taken out by itself.
        member.put("pair", member.getString("groupID") + "/" + member.getString("userID"));
        server.store().remove("groupMembers", "pair", member.getString("pair"));
    }

    /** p1 src, p2 dest. */
    Answer relationQuery(Call call) {
        JSONObject out = ok();
        out.put("relation", relation(call.param("p1", ""), call.param("p2", "")));
        return Answer.json(out);
    }

    /** p1 user, p2 offset, p3 size: comments on the user's works, newest first, as "spaceAvShare". */
    Answer comments(Call call) {
        String userId = call.param("p1", "");
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "userID", userId)) {
            for (JSONObject comment : server.store().where("comments", "AVID", work.getString("AVID"))) {
                JSONObject item = workItem(work, comment.getString("userID"));
                item.put("commentID", comment.getString("commentID"));
                item.put("commentContent", comment.getString("content"));
                item.put("content", comment.getString("content"));
                item.put("createTime", comment.getString("createTime"));
                item.put("commentCreateTimeByFormat", comment.getString("createTime"));
                // A comment on a work (dynamicType 1), named by the work; parentID "0" is not a reply.
                item.put("dynamicType", 1);
                item.put("name", work.getString("name"));
                item.put("status", 1);
                item.put("parentID", comment.containsKey("parentID") ? comment.getString("parentID") : "0");
                items.add(item);
            }
        }
        items.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        JSONObject out = ok();
        out.put("spaceAvShare", slice(items, call.intParam("p2", 0), call.intParam("p3", 20)));
        return Answer.json(out);
    }

    /**
     * p1 user, p2 offset, p3 size: what others did to the user's works and shares, newest first,
     * as "spaceSharePraiseFlower" in AtMeMessageAdapter's types: 1 a share of the user's work
     * (a share names the work's singer), 2 a praise of the user's work, 3 a praise of the user's
     * share, 4 flowers given to the user.
     */
    Answer atMe(Call call) {
        String userId = call.param("p1", "");
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().where("works", "userID", userId)) {
            for (JSONObject share : server.store().where("shares", "objectID", work.getString("AVID"))) {
                items.add(atMeItem(1, work, share.getString("userID"), share, share.getString("createTime")));
            }
            for (JSONObject praise : server.store().where("praises", "AVID", work.getString("AVID"))) {
                items.add(atMeItem(2, work, praise.getString("userID"), null, praise.getString("createTime")));
            }
        }
        for (JSONObject share : server.store().where("shares", "userID", userId)) {
            JSONObject work = server.store().find("works", "AVID", share.getString("objectID"));
            for (JSONObject praise : server.store().where("praises", "shareID", share.getString("shareID"))) {
                items.add(atMeItem(3, work, praise.getString("userID"), share, praise.getString("createTime")));
            }
        }
        for (JSONObject flower : server.store().where("flowers", "recipientUserId", userId)) {
            JSONObject work = server.store().find("works", "AVID", flower.getString("avid"));
            JSONObject item = atMeItem(4, work, flower.getString("giverUserId"), null, flower.getString("createTime"));
            item.put("flowerAmount", flower.getIntValue("amount"));
            items.add(item);
        }
        items.removeIf(item -> userId.equals(item.getString("userID")));
        items.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        JSONObject out = ok();
        out.put("spaceSharePraiseFlower", slice(items, call.intParam("p2", 0), call.intParam("p3", 20)));
        return Answer.json(out);
    }

    /** One at-me entry: the work, who acted, and the share it concerns (shareStatus 1) or none (0). */
    private JSONObject atMeItem(int type, JSONObject work, String actorId, JSONObject share, String time) {
        JSONObject item = workItem(work == null ? new JSONObject() : work, actorId);
        item.put("type", type);
        item.put("createTime", time);
        item.put("createTimeByFormat", time);
        item.put("shareID", share == null ? 0 : share.getIntValue("shareID"));
        item.put("shareStatus", share == null ? 0 : 1);
        item.put("shareContent", share == null ? "" : share.getString("content"));
        item.put("sharePraiseTimes", share == null ? 0 : share.getIntValue("praiseTimes"));
        item.put("shareCommentTimes", share == null ? 0 : server.store().count("comments", "shareID", share.getString("shareID")));
        return item;
    }

    /**
     * The work and the user who acted on it, under the names CommentInfo, SharedAvItem and (for
     * at-me) ShareDetail read.
     */
    private JSONObject workItem(JSONObject work, String actorId) {
        JSONObject actor = actorId == null ? null : server.store().find("users", "userID", actorId);
        JSONObject owner = server.store().find("users", "userID", work.getString("userID"));
        JSONObject item = new JSONObject();
        item.put("AVID", work.getString("AVID"));
        item.put("objectID", work.getString("AVID"));
        item.put("zpName", work.getString("name"));
        item.put("singerName", work.getString("singerName"));
        item.put("zpUserID", work.getString("userID"));
        item.put("zpUserId", work.getIntValue("userID"));
        item.put("zpUserName", owner == null ? "" : owner.getString("nickName"));
        item.put("zpUserPhoto", owner == null ? "" : server.url(owner.getString("photo1")));
        item.put("fileType", work.getIntValue("fileType"));
        item.put("zpFileType", String.valueOf(work.getIntValue("fileType")));
        item.put("exFileType", work.getIntValue("exFileType"));
        item.put("vocalID", 0);
        item.put("fileURL", server.url(work.getString("fileURL")));
        item.put("zpFileUrl", server.url(work.getString("fileURL")));
        item.put("kscLink", server.url(work.getString("kscLink")));
        item.put("frontCoverUrl", server.url(work.getString("frontCoverUrl")));
        String description = work.getString("description");
        item.put("description", description == null ? "" : description);
        item.put("zpDescription", item.getString("description"));
        for (String count : new String[] {"praiseTimes", "commentTimes", "playTimes", "shareTimes"}) {
            item.put(count, work.getIntValue(count));
            item.put("zp" + Character.toUpperCase(count.charAt(0)) + count.substring(1), work.getIntValue(count));
        }
        item.put("zpStatus", 0);
        item.put("userID", actorId);
        item.put("userId", actor == null ? 0 : actor.getIntValue("userID"));
        item.put("nickName", actor == null ? "" : actor.getString("nickName"));
        item.put("name", actor == null ? "" : actor.getString("nickName"));
        item.put("gender", actor == null ? "" : actor.getString("gender"));
        item.put("photo1", actor == null ? "" : server.url(actor.getString("photo1")));
        item.put("authState", actor == null ? 0 : actor.getIntValue("authState"));
        item.put("authType", actor == null ? 0 : actor.getIntValue("authType"));
        item.put("authInfo", actor == null ? "" : actor.getString("authInfo"));
        return item;
    }

    /**
     * p1 user, p2 type (1 all the user follows, 2 friends only), p3 a contact group of the user's
     * (-1 none), p4 offset, p5 size: their works and shares, newest first, as "dynamic" with "total"; a group
     * feed also answers the group's id and member count (0 and 0 once it is gone).
     */
    Answer feed(Call call) {
        String userId = call.param("p1", "");
        String groupId = call.param("p3", "-1");
        List<String> authors = new ArrayList<String>();
        JSONObject out = ok();
        if ("1".equals(call.param("p2")) && !"-1".equals(groupId)) {
            JSONObject group = server.store().find("groups", "groupID", groupId);
            boolean own = group != null && userId.equals(group.getString("owner"));
            for (JSONObject member : own ? server.store().where("groupMembers", "groupID", groupId) : new ArrayList<JSONObject>()) {
                authors.add(member.getString("userID"));
            }
            out.put("groupID", own ? group.getIntValue("groupID") : 0);
            out.put("groupMemberCount", authors.size());
        } else {
            for (JSONObject user : server.store().list("users")) {
                int relation = relation(userId, user.getString("userID"));
                if (relation == 2 || "1".equals(call.param("p2")) && relation != 0) {
                    authors.add(user.getString("userID"));
                }
            }
        }
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().list("works")) {
            if (authors.contains(work.getString("userID"))) {
                JSONObject item = workItem(work, work.getString("userID"));
                item.put("dynamicType", 1);
                item.put("name", work.getString("name"));
                item.put("status", 1);
                item.put("createTime", work.getString("createTime"));
                item.put("createTimeByFormat", work.getString("createTime"));
                item.put("userName", item.getString("nickName"));
                item.put("userPhoto", item.getString("photo1"));
                items.add(item);
            }
        }
        // Reposts of works (dynamicType 2): the sharer's text over the work.
        for (JSONObject share : server.store().list("shares")) {
            JSONObject work = server.store().find("works", "AVID", share.getString("objectID"));
            if (work != null && authors.contains(share.getString("userID"))) {
                JSONObject item = workItem(work, share.getString("userID"));
                item.put("dynamicType", 2);
                item.put("shareID", share.getString("shareID"));
                item.put("content", share.getString("content"));
                item.put("avStatus", 0);
                item.put("status", 1);
                item.put("createTime", share.getString("createTime"));
                item.put("createTimeByFormat", share.getString("createTime"));
                item.put("userName", item.getString("zpUserName"));
                item.put("userPhoto", item.getString("zpUserPhoto"));
                items.add(item);
            }
        }
        // Rows without a time count as the oldest.
        items.sort((a, b) -> String.valueOf(b.get("createTime")).replace("null", "")
                .compareTo(String.valueOf(a.get("createTime")).replace("null", "")));
        out.put("total", items.size());
        out.put("dynamic", slice(items, call.intParam("p4", 0), call.intParam("p5", 20)));
        return Answer.json(out);
    }

    /**
     * p1 user, p2 offset, p3 size: invitations {invitationID, userID, toUserID, semiAVID,
     * createTime} to the user to join a half chorus, as "spaceAvInvitation".
     */
    Answer chorusInvitations(Call call) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject invitation : server.store().where("invitations", "toUserID", call.param("p1", ""))) {
            JSONObject item = chorusItem(invitation.getString("semiAVID"), invitation.getString("userID"),
                    invitation.getString("createTime"));
            item.put("invitationID", invitation.getIntValue("invitationID"));
            item.put("toUserID", invitation.getIntValue("toUserID"));
            items.add(item);
        }
        JSONObject out = ok();
        out.put("spaceAvInvitation", slice(items, call.intParam("p2", 0), call.intParam("p3", 20)));
        return Answer.json(out);
    }

    /**
     * p1 user, p2 offset, p3 size: works that join the user's half choruses, as
     * "spaceAvParticipationLog", but those the user took off the list.
     */
    Answer chorusJoins(Call call) {
        String userId = call.param("p1", "");
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject work : server.store().list("works")) {
            JSONObject semi = server.store().find("works", "AVID", work.getString("semiAVID"));
            if (semi != null && userId.equals(semi.getString("userID")) && !work.getBooleanValue("joinHidden")) {
                JSONObject item = chorusItem(semi.getString("AVID"), work.getString("userID"), work.getString("createTime"));
                item.put("AVID", work.getIntValue("AVID"));
                item.put("semiUserID", semi.getIntValue("userID"));
                item.put("playTimes", work.getIntValue("playTimes"));
                item.put("fileURL", server.url(work.getString("fileURL")));
                items.add(item);
            }
        }
        JSONObject out = ok();
        out.put("spaceAvParticipationLog", slice(items, call.intParam("p2", 0), call.intParam("p3", 20)));
        return Answer.json(out);
    }

    /** p1 a comment, p2 the work (p3 0) or share (p3 1) it is on: the comment is removed, and a work's commentTimes counts one less. */
    Answer deleteComment(Call call) {
        JSONObject comment = server.store().find("comments", "commentID", call.param("p1", ""));
        String on = comment == null ? null : comment.getString("1".equals(call.param("p3")) ? "shareID" : "AVID");
        if (on == null || !on.equals(call.param("p2"))) {
            return AccountRoutes.retCode(1001);
        }
        server.store().remove("comments", "commentID", comment.getString("commentID"));
        MyRoutes.countComment(server, comment.getString("AVID"), -1);
        return Answer.json(ok());
    }

    /** p1 an invitation to a half chorus: it is removed. */
    Answer deleteInvitation(Call call) {
        boolean gone = server.store().remove("invitations", "invitationID", call.param("p1", ""));
        return gone ? Answer.json(ok()) : AccountRoutes.retCode(1001);
    }

    /** p1 a work that joins a half chorus: it leaves the half chorus owner's list (joinHidden). */
    Answer hideJoin(Call call) {
        JSONObject work = server.store().find("works", "AVID", call.param("p1", ""));
        if (work == null || work.getString("semiAVID") == null) {
            return AccountRoutes.retCode(1001);
        }
        work.put("joinHidden", true);
        return Answer.json(ok());
    }

    /** A half chorus and the user who acted on it, under the names ChorusInvitation and ChorusWork read. */
    private JSONObject chorusItem(String semiAvId, String actorId, String time) {
        JSONObject semi = server.store().find("works", "AVID", semiAvId);
        JSONObject actor = server.store().find("users", "userID", actorId);
        JSONObject item = new JSONObject();
        item.put("semiAVID", semi == null ? 0 : semi.getIntValue("AVID"));
        item.put("name", semi == null ? "" : semi.getString("name"));
        item.put("fileURL", semi == null ? "" : server.url(semi.getString("fileURL")));
        item.put("KSCLink", semi == null ? "" : server.url(semi.getString("kscLink")));
        item.put("chorusNum", semi == null ? 0 : server.store().count("works", "semiAVID", semi.getString("AVID")));
        item.put("userID", actor == null ? 0 : actor.getIntValue("userID"));
        item.put("nickName", actor == null ? "" : actor.getString("nickName"));
        item.put("gender", actor == null ? "" : actor.getString("gender"));
        item.put("photo", actor == null ? "" : server.url(actor.getString("photo1")));
        item.put("createTimeByFormat", time);
        item.put("status", 0);
        item.put("beginIndex", 0);
        item.put("rows", 0);
        item.put("order", "");
        item.put("sort", "");
        return item;
    }

    private static <T> List<T> slice(List<T> rows, int offset, int size) {
        int end = Math.min(rows.size(), offset + Math.max(1, size));
        return offset >= end ? new ArrayList<T>() : new ArrayList<T>(rows.subList(Math.max(0, offset), end));
    }

    /** p1 user: the friend notices are read. */
    Answer markRead(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("p1", ""));
        if (user == null) {
            return AccountRoutes.retCode(1001);
        }
        user.put("newVisited", 0);
        return Answer.json(ok());
    }

    /** p1 user: the new-follower count is read. */
    Answer markFollowersRead(Call call) {
        JSONObject user = server.store().find("users", "userID", call.param("p1", ""));
        if (user == null) {
            return AccountRoutes.retCode(1001);
        }
        user.put("newFollow", 0);
        return Answer.json(ok());
    }

    /**
     * p1 owner (p2 a contact, for getLinkmanListUrl): {list:[...]} of the owner's groups with their
     * member count and whether the contact is in each ("ingroup").
     */
    Answer groups(Call call) {
        return groupList(call.param("p1", ""), call.param("p2"));
    }

    private Answer groupList(String owner, String contact, JSONObject... after) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject group : server.store().where("groups", "owner", owner)) {
            JSONObject row = (JSONObject) group.clone();
            List<JSONObject> members = server.store().where("groupMembers", "groupID", group.getString("groupID"));
            row.put("count", members.size());
            int in = 0;
            for (JSONObject member : members) {
                in |= member.getString("userID").equals(contact) ? 1 : 0;
            }
            row.put("ingroup", in);
            list.add(row);
        }
        list.addAll(java.util.Arrays.asList(after));
        JSONObject out = ok();
        out.put("retCode", "1000");
        out.put("list", list);
        return Answer.json(out);
    }

    /** The users the owner follows who are in none of the owner's groups. */
    private List<String> ungrouped(String owner) {
        List<String> ids = new ArrayList<String>();
        for (JSONObject follow : server.store().where("follows", "userID", owner)) {
            ids.add(follow.getString("followedID"));
        }
        for (JSONObject group : server.store().where("groups", "owner", owner)) {
            for (JSONObject member : server.store().where("groupMembers", "groupID", group.getString("groupID"))) {
                ids.remove(member.getString("userID"));
            }
        }
        return ids;
    }

    /**
     * p1 owner: the groups as groups() gives them, and last the ungrouped entry (groupID -2, its
     * count), which the following screen's group list takes for its last item.
     */
    Answer followingGroups(Call call) {
        JSONObject none = new JSONObject();
        none.put("groupID", -2);
        none.put("count", ungrouped(call.param("p1", "")).size());
        return groupList(call.param("p1", ""), null, none);
    }

    /**
     * p1 a group of the owner p2 (-2: the users the owner follows who are in none of the owner's
     * groups), p3 offset, p4 size: the members as {rows, total}.
     */
    Answer groupMembers(Call call) {
        String owner = call.param("p2", "");
        String groupId = call.param("p1", "");
        List<String> ids = new ArrayList<String>();
        if ("-2".equals(groupId)) {
            ids = ungrouped(owner);
        } else {
            JSONObject group = server.store().find("groups", "groupID", groupId);
            if (group == null || !owner.equals(group.getString("owner"))) {
                return AccountRoutes.retCode(1001);
            }
            for (JSONObject member : server.store().where("groupMembers", "groupID", groupId)) {
                ids.add(member.getString("userID"));
            }
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String id : ids) {
            JSONObject user = server.store().find("users", "userID", id);
            if (user != null) {
                rows.add(profile(owner, user));
            }
        }
        JSONObject out = ok();
        out.put("rows", slice(rows, call.intParam("p3", 0), call.intParam("p4", 30)));
        out.put("total", rows.size());
        return Answer.json(out);
    }

    /**
     * p1 a group, p2 its owner: the group and its members are removed; answers the owner's
     * groups as groups() does. LinkmanGroupActivity sends the owner alone (p1) on each resume,
     * and gets the list.
     */
    Answer deleteGroup(Call call) {
        String owner = call.param("p2");
        if (owner != null) {
            String groupId = call.param("p1", "");
            JSONObject group = server.store().find("groups", "groupID", groupId);
            if (group == null || !owner.equals(group.getString("owner"))) {
                return AccountRoutes.retCode(1001);
            }
            server.store().remove("groups", "groupID", groupId);
            server.store().remove("groupMembers", "groupID", groupId);
        }
        return groupList(owner == null ? call.param("p1", "") : owner, null);
    }

    /**
     * p1 user, p2 words, p3 0 among those the user follows or 1 among the user's fans, p4 offset,
     * p5 size: {spaceUser} as searchFriend answers.
     */
    Answer searchLinkman(Call call) {
        String self = call.param("p1", "");
        boolean fans = "1".equals(call.param("p3"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject follow : server.store().where("follows", fans ? "followedID" : "userID", self)) {
            JSONObject user = server.store().find("users", "userID", follow.getString(fans ? "userID" : "followedID"));
            if (user != null && Store.matches(user, call.param("p2", ""), "nickName", "account", "userID")) {
                found.add(profile(self, user));
            }
        }
        JSONObject out = ok();
        out.put("spaceUser", slice(found, call.intParam("p4", 0), call.intParam("p5", 20)));
        return Answer.json(out);
    }

    /**
     * The contact picker's search: p1 user, p2 words, p4 offset, p5 size: those the user follows
     * and the user's fans whose name holds the words, each once, as {spaceUser}.
     */
    Answer searchContacts(Call call) {
        String self = call.param("p1", "");
        Map<String, JSONObject> found = new LinkedHashMap<String, JSONObject>();
        for (JSONObject follow : server.store().list("follows")) {
            String other = self.equals(follow.getString("userID")) ? follow.getString("followedID")
                    : self.equals(follow.getString("followedID")) ? follow.getString("userID") : null;
            JSONObject user = other == null ? null : server.store().find("users", "userID", other);
            if (user != null && !found.containsKey(other)
                    && Store.matches(user, call.param("p2", ""), "nickName", "account", "userID")) {
                found.put(other, profile(self, user));
            }
        }
        JSONObject out = ok();
        out.put("spaceUser", slice(new ArrayList<JSONObject>(found.values()), call.intParam("p4", 0), call.intParam("p5", 20)));
        return Answer.json(out);
    }
}
