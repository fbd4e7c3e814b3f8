/*
 * Drives the Social tab end to end under Robolectric, against the in-process StubServer and a
 * PushStandIn socket. Tests seed rows into the server's store, open the tab as the logged-in user
 * (20001), tap through the screens the app starts, and then wait until the UI or the store shows
 * the change. Each new screen is found by reading the next started Intent, either from one
 * activity's shadow (start) or application-wide (opened), and is built by hand, so Intents must be
 * consumed in the order the app started them. Lists are checked by inflating adapter rows
 * (rowShows, contains) or by reading laid-out children (badgeOf). The static lastPage is the only
 * state shared between helpers: entry sets it, and tests read it right after that call.
 */
package com.vv51.mvbox.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.my.flowerstanding.FansContributionRankActivity;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.selfview.AdaptiveHeightListView;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.society.editor_recommendation.SocietyEditorRecommendationActivity;
import com.vv51.mvbox.society.official_announcement.SocietyOfficialAnnouncementActivity;
import com.vv51.mvbox.society.searchfriend.AddressFriendActivity;
import com.vv51.mvbox.society.searchfriend.FindFriendActivity;
import com.vv51.mvbox.society.searchfriend.GuessFavourActivity;
import com.vv51.mvbox.society.searchfriend.SearchFriendActivity;
import com.vv51.mvbox.society.searchfriend.SearchFriendInputActivity;

import net.m618070.k70e43.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;
import stubserver.push.PushStandIn;

/**
 * The Social tab for a logged-in user: the messages the stand-in server holds, chat, follow and
 * the push that tells of a new message.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTabTest {
    /**
     * Created in startServers and closed in stopServers; tests poll loggedIn() to know the app's
     * push connection has logged in, and expect push(...) to return 1 for each message they send
     * to it.
     */
    private PushStandIn push;

    /** A fresh store each time, as the server hands each message to its receiver once. */
    @Before
    public void startServers() throws Exception {
        // Must run before the store edit below, because that edit goes through StubServer.get();
        // the config must also be changed before any test launches the app, which pulls it at
        // login.
        AppRunner.startServer();
        // The port the app is given is read back through push.port() below, rather than taken from
        // the 0 passed here.
        push = new PushStandIn(0);
        // The one setting: the pulled config points the push connection at the stand-in.
        StubServer.get().store().section("configure").getJSONObject("AndroidOther")
                .put("getSocialServerPort", String.valueOf(push.port()));
    }

    @After
    public void stopServers() throws Exception {
        // The push socket closes before StubServer stops.
        push.close();
        StubServer.stop();
    }

    /** Logs alice in, then opens the Social tab's screen. */
    private static SocialActivity openSocialTab() {
        // Returns the main screen with user 20001 already logged in; the later checks on
        // deviceReports and message rows rely on that id.
        MainActivity main = AppRunner.launchLoggedIn();
        // The tab's Intent, as MainActivity.initTabHost gives it.
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class,
                new Intent(main, SocialActivity.class)).setup().get();
        // Screens read their service once it exists, so this returns only after isServiceCreated
        // is true, and fails the test if that takes more than 20000 ms.
        assertTrue(AppRunner.waitFor(social::isServiceCreated, 20000));
        return social;
    }

    /**
     * Round trip of one chat: the seeded session from Bob appears, its history loads, and a typed
     * reply shows locally and is then stored on the server.
     */
    @Test
    public void readsBobsMessageAndAnswersInTheChat() {
        SocialActivity social = openSocialTab();
        // The social service reported alice's login from this device.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().find("deviceReports", "userID", "20001") != null, 10000));
        // The session list is filled asynchronously, so its count is polled rather than read once.
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() > 0, 20000));
        AppRunner.print(social);
        // Position 0 holds Bob's session only because of the seeded order of sessions; a reordered
        // seed would break this cast-and-compare.
        ChatSession bob = (ChatSession) sessions.getAdapter().getItem(0);
        assertEquals("Bob", bob.getSenderNickName());

        // A null view with position 0 is enough for the list's click listener, which starts
        // SocietyChatActivity on the social screen.
        sessions.performItemClick(null, 0, 0);
        SocietyChatActivity chat = start(social, SocietyChatActivity.class);
        ListView lines = (ListView) chat.findViewById(R.id.lv_my_chat);
        // The adapter is null until the chat history is bound, so it is checked before contains
        // walks its items.
        assertTrue(AppRunner.waitFor(() -> lines.getAdapter() != null && contains(lines, "Chorus tonight?"), 10000));

        ((EditText) chat.findViewById(R.id.et_my_chat_input)).setText("See you at eight");
        // The local list and the server are checked separately: the first wait proves the line was
        // drawn, the one on sent proves the message row from 20001 to 20002 reached the store.
        chat.findViewById(R.id.btn_my_chat_send).performClick();
        assertTrue(AppRunner.waitFor(() -> contains(lines, "See you at eight"), 10000));
        AppRunner.print(chat);
        assertTrue(AppRunner.waitFor(() -> sent("20001", "20002", "See you at eight") != null, 10000));
    }

    /**
     * J48: Carol shared alice's work to her in chat, kept as the share keeps it (MyRoutes.chatShare);
     * in Carol's chat its card names the work, and a tap plays that work, though a later card holds
     * another work of the same song.
     */
    @Test
    public void aWorkSharedInChatPlaysWhenTapped() {
        // Sets up a shared-work chat: two shares from 20003 to 20001, one per work, then opens
        // Carol's chat and taps its first card.
        AppRunner.onWifi();
        // The minute of each createTime is the first character of the work id: 7001 gives minute
        // 07 and 9001 gives minute 09, so the 9001 share is the later of the two.
        for (String work : new String[] {"7001", "9001"}) {
            JSONObject share = new JSONObject();
            share.put("fromUserID", "20003");
            share.put("toUserID", "20001");
            share.put("content", "Hear this");
            share.put("msgType", 10);
            // extraData is stored as a JSON string holding the AVID, not as a nested object.
            share.put("extraData", "{\"AVID\":\"" + work + "\"}");
            share.put("createTime", "2015-06-07 10:0" + work.charAt(0) + ":00");
            // The second argument names the id field that add fills into the row, as
            // half.getString("AVID") later depends on; null is passed for tables with no id.
            StubServer.get().store().add("messages", "messageID", share);
        }
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        assertTrue(AppRunner.waitFor(() -> rowShows(sessions, "Carol"), 20000));
        // Clicks every session whose sender is 20003; start below reads only the first Intent that
        // such a click starts.
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if ("20003".equals(((ChatSession) sessions.getAdapter().getItem(i)).getSenderId())) {
                sessions.performItemClick(null, i, 0);
            }
        }
        SocietyChatActivity chat = start(social, SocietyChatActivity.class);
        ListView lines = (ListView) chat.findViewById(R.id.lv_my_chat);
        // The adapter may still be null while the chat loads, so the null check guards rowShows'
        // own loop too.
        assertTrue(AppRunner.waitFor(() -> lines.getAdapter() != null && rowShows(lines, "Spring Breeze"), 10000));
        AppRunner.print(chat);

        // Advancing the main looper's clock by a second lets posted, delayed work run before the
        // card is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // getView(0, null, lines) inflates a new view for the first card; tapping its content
        // frame fires that row's click handling.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.fl_chat_content).performClick();
        DiscoverPlayerActivity player = com.vv51.mvbox.my.MyTabTest.open(DiscoverPlayerActivity.class);
        TextView title = (TextView) player.findViewById(R.id.tv_player_head_title);
        // The player's title must read the first card's work even though the later card holds a
        // different work of the same song.
        assertTrue(AppRunner.waitFor(() -> "Spring Breeze".contentEquals(title.getText()), 20000));
    }

    /** Social tab → add friend → search, with the words typed: the results page. */
    private SearchFriendActivity searchFriends(String words) {
        // Walks four screens, each built by start from the one before it; the page returned has
        // already been given the typed words and the search tap.
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.add_friend).performClick();
        FindFriendActivity find = start(social, FindFriendActivity.class);
        find.findViewById(R.id.rl_search).performClick();
        SearchFriendInputActivity input = start(find, SearchFriendInputActivity.class);
        ((EditText) input.findViewById(R.id.et_search_text)).setText(words);
        input.findViewById(R.id.btn_search_control).performClick();
        return start(input, SearchFriendActivity.class);
    }

    @Test
    public void followsAUserFoundByName() {
        SearchFriendActivity results = searchFriends("carol");
        // A non-null bt_attention means at least one result row has been laid out.
        assertTrue(AppRunner.waitFor(() -> results.findViewById(R.id.bt_attention) != null, 10000));
        AppRunner.print(results);

        // The follow tap sits on img_care inside the first result's bt_attention view.
        results.findViewById(R.id.bt_attention).findViewById(R.id.img_care).performClick();
        // Passes once any follows row from 20001 names 20003 as followedID.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().where("follows", "userID", "20001").stream()
                .anyMatch(row -> "20003".equals(row.getString("followedID"))), 10000));
    }

    @Test
    public void findsAUserByPhoneNumber() {
        // A phone number in the same box as a name search; the result must show Bob.
        SearchFriendActivity results = searchFriends("13800000002");
        View screen = results.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "Bob"), 10000));
        AppRunner.print(results);
    }

    @Test
    public void findsPhoneContactsThatAreUsers() {
        // Registers PhoneContacts under the contacts authority, so any query the app makes there
        // returns its two fixed rows.
        Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        // A phone binding (type 3) for 20001, with an empty token.
        bind("20001", 3, "13800000001", "");
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.add_friend).performClick();
        FindFriendActivity find = start(social, FindFriendActivity.class);
        find.findViewById(R.id.rl_address_list).performClick();
        Activity contacts = start(find, AddressFriendActivity.class);
        // The PullToRefreshForListView wraps the real ListView, which getRefreshableView returns.
        ListView list = (ListView) ((PullToRefreshForListView) contacts.findViewById(R.id.ptrf_search_friend_list)).getRefreshableView();
        // Bob is a user, found by his phone; Zed is not, and can be invited.
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Bob") && rowShows(list, "Zed"), 20000));
        AppRunner.print(contacts);
    }

    /** A binding of the user's (3 phone, 0 Sina, 2 Renren), as a phone sign-up or a link makes it. */
    private static void bind(String userId, int type, String openId, String token) {
        // Writes one row to the bindings table; type and bindType are set to the same value, with
        // status 1.
        JSONObject binding = new JSONObject();
        binding.put("userID", userId);
        binding.put("bindingUserID", openId);
        binding.put("type", type);
        binding.put("bindType", type);
        binding.put("status", 1);
        binding.put("bindAuthCode", token);
        // A token that lasts (to 2100), so it replaces the app's empty local one.
        binding.put("bindAuthCodeExpireTime", 4102444800000L);
        // Passing null as the id field stores the row without an assigned id.
        StubServer.get().store().add("bindings", null, binding);
    }

    /** The phone's contact book: bob's number under another name, and a number of no user. */
    public static class PhoneContacts extends android.content.ContentProvider {
        /**
         * Ignores uri, projection, selection and order, and answers every query with the same two
         * rows in DISPLAY_NAME and NUMBER columns.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {
                    android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME,
                    android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The same digits the phone search test uses to find Bob, written here with spaces and
            // under a different display name.
            rows.addRow(new Object[] {"Bobby", "138 0000 0002"});
            rows.addRow(new Object[] {"Zed", "13900000009"});
            return rows;
        }

        /**
         * Returning true marks the provider as loaded so Robolectric can serve queries from it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining overrides are no-ops: no MIME type, no inserts, and zero rows changed by
         * delete or update.
         */
        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void findsWeiboAndRenrenFriendsAndInvitesOne() {
        // Alice linked her Weibo (Wendy) and Renren (Rita) accounts; bob his Weibo (Wren).
        bind("20001", 0, "weibo-uid-2201", "weibo-token-2201");
        // Three bindings with tokens: Weibo (0) and Renren (2) for 20001, and Weibo for 20002.
        bind("20001", 2, "renren-uid-4401", "renren-token-4401");
        bind("20002", 0, "weibo-uid-2202", "weibo-token-2202");
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.add_friend).performClick();
        FindFriendActivity find = start(social, FindFriendActivity.class);
        find.findViewById(R.id.rl_sina_friend).performClick();
        Activity weibo = start(find, AddressFriendActivity.class);
        ListView list = (ListView) ((PullToRefreshForListView) weibo.findViewById(R.id.ptrf_search_friend_list)).getRefreshableView();
        // Bob is reached through his own Weibo binding; Sid is a row the test then invites.
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Bob") && rowShows(list, "Sid"), 20000));
        AppRunner.print(weibo);
        // Each row is inflated afresh to find the one that shows Sid; its img_care tap is the
        // invite.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRunner.shows(row, "Sid")) {
                row.findViewById(R.id.img_care).performClick();
            }
        }
        // Exactly one platformPosts row under 20001's Weibo id proves that the invite was posted,
        // and posted only once.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().where("platformPosts", "openId", "weibo-uid-2201").size() == 1, 20000));

        // find is still built, so tapping its Renren entry starts a second AddressFriendActivity,
        // read from find's shadow.
        find.findViewById(R.id.rl_renren_friend).performClick();
        Activity renren = start(find, AddressFriendActivity.class);
        ListView friends = (ListView) ((PullToRefreshForListView) renren.findViewById(R.id.ptrf_search_friend_list)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rowShows(friends, "Ron"), 20000));
    }

    /**
     * Searches for carol, opens her personal space from the result, and confirms the blacklist
     * dialog until a blacklist row from 20001 to 20003 is stored.
     */
    @Test
    public void blocksAUserFoundBySearch() {
        SearchFriendActivity results = searchFriends("carol");
        assertTrue(AppRunner.waitFor(() -> results.findViewById(R.id.bt_attention) != null, 10000));
        ListView found = (ListView) ((PullToRefreshForListView) results.findViewById(R.id.ptrf_search_friend_list)).getRefreshableView();
        // The list's first row is its refresh header.
        found.performItemClick(null, 1, 0);
        // The space is started outside results' shadow, so it is read application-wide through
        // opened.
        Activity space = opened(com.vv51.mvbox.my.myspace.PersonalSpaceActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Until the space has carol's blacklist relation, a tap only says the network failed: the user taps again.
        View blacklist = space.findViewById(R.id.rl_my_space_bottom_blacklist);
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] dialog = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> {
            // Each poll taps again and waits up to 200 ms for the next started screen; it stops
            // only once that screen is NoAnimationDialogActivity.
            blacklist.performClick();
            dialog[0] = AppRunner.nextStartedActivity(200);
            return dialog[0] != null && NoAnimationDialogActivity.class.getName().equals(dialog[0].getComponent().getClassName());
        }, 20000));
        // Builds the dialog from the Intent the loop kept and taps its confirm row.
        Robolectric.buildActivity(NoAnimationDialogActivity.class, dialog[0]).setup().get().findViewById(R.id.rl_confirm).performClick();
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().where("blacklist", "userID", "20001").stream()
                .anyMatch(row -> "20003".equals(row.getString("blockedID"))), 20000));
    }

    @Test
    public void pushOfANewMessageShowsItsBadge() {
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        // Both conditions matter: the list must be loaded, and the push connection must have
        // logged in, or the push below has no connection to go to.
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() > 0 && !push.loggedIn().isEmpty(), 20000));
        JSONObject message = new JSONObject();
        message.put("fromUserID", "20003");
        message.put("toUserID", "20001");
        message.put("content", "Duet next week?");
        message.put("createTime", "2015-06-05 20:00:00");
        // The message is stored first, so the fetch that the push triggers finds it.
        StubServer.get().store().add("messages", "messageID", message);

        // A return of 1 is taken as one push delivered; the badge wait then shows its effect.
        assertEquals(1, push.push("1", ""));
        // badgeOf reads only laid-out rows, so Carol's row must be among them; a count of "1" is
        // the one new message.
        assertTrue(AppRunner.waitFor(() -> "1".equals(badgeOf(sessions, "Carol")), 20000));
        AppRunner.print(social);
    }

    @Test
    public void findsUsersOfSharedTaste() {
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.add_friend).performClick();
        FindFriendActivity find = start(social, FindFriendActivity.class);
        find.findViewById(R.id.rl_my_hobby).performClick();
        GuessFavourActivity taste = start(find, GuessFavourActivity.class);
        // Bob sang a song of Lin Yu, as alice did.
        View screen = taste.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "Bob"), 10000));
        // Carol's works name no singer, as alice's first work doesn't: no taste in common.
        assertFalse(AppRunner.shows(screen, "Carol"));
        AppRunner.print(taste);
    }

    @Test
    public void pushesInTheBackgroundShowTheirNotificationsAndKeepTheLogin() {
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() > 0 && !push.loggedIn().isEmpty(), 20000));
        // The user leaves the app: its task no longer runs.
        shadowOf((ActivityManager) social.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        JSONObject message = new JSONObject();
        message.put("fromUserID", "20003");
        message.put("toUserID", "20001");
        message.put("content", "Are you there?");
        message.put("createTime", "2015-06-06 21:00:00");
        StubServer.get().store().add("messages", "messageID", message);
        NotificationManager notifications = (NotificationManager) social.getSystemService(Context.NOTIFICATION_SERVICE);
        // Read before the push: the auto-login it starts runs beside the notification, and may end first.
        JSONObject session = StubServer.get().store().find("sessions", "userID", "20001");
        long expire = session.getLongValue("expire");
        assertEquals(1, push.push("1", ""));
        assertTrue(AppRunner.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20000));
        // The first background push started the auto-login, which renews alice's session.
        assertTrue(AppRunner.waitFor(() -> session.getLongValue("expire") > expire, 20000));

        JSONObject operation = new JSONObject();
        operation.put("title", "Weekend contest");
        operation.put("content", "Sing and win");
        operation.put("type", 1);
        // Counted before the push so the wait below needs one more notification, whatever the
        // first push left.
        int before = shadowOf(notifications).getAllNotifications().size();
        // This push carries a body of the form payload=<JSON> holding a title, content and type.
        assertEquals(1, push.push("12", "payload=" + operation.toJSONString()));
        assertTrue(AppRunner.waitFor(() -> shadowOf(notifications).getAllNotifications().size() > before, 20000));
        // The push connection must still be logged in after the two background pushes.
        assertTrue(AppRunner.waitFor(() -> !push.loggedIn().isEmpty(), 1000));
    }

    /**
     * J54: each pushed greeting raises the greetings notice by one, the first with the app open,
     * the next two with the user away.
     */
    @Test
    public void pushedGreetingsAreCounted() {
        // Dave's greeting in the seed was fetched before.
        StubServer.get().store().find("messages", "messageID", "8101").put("delivered", true);
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        // Greetings are pushed only after the push connection has logged in.
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() > 0 && !push.loggedIn().isEmpty(), 20000));
        NotificationManager notifications = (NotificationManager) social.getSystemService(Context.NOTIFICATION_SERVICE);
        // n is both the greeting's number and the count the notice must show: 1 with the app open,
        // then 2 and 3 with it in the background.
        for (int n = 1; n <= 3; n++) {
            // The switch to the background happens once, at n == 2, and stays in force for n == 3.
            if (n == 2) {
                shadowOf((ActivityManager) social.getSystemService(Context.ACTIVITY_SERVICE))
                        .setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
                // Away, the next push has the app log in again on its own, its answer read on another thread; a new
                // dynamic's push starts that login, which ends by setting the next one's alarm, before a greeting comes.
                assertEquals(1, push.push("2", ""));
                AlarmManager alarms = (AlarmManager) social.getSystemService(Context.ALARM_SERVICE);
                // Waits until an alarm whose saved Intent has the AUTOLOGIN action is scheduled,
                // which the code comment above ties to the end of that login.
                assertTrue(AppRunner.waitFor(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm ->
                        "com.vv51.mvbox.intent.action.AUTOLOGIN".equals(shadowOf(alarm.operation).getSavedIntent().getAction())), 20000));
            }
            JSONObject greeting = new JSONObject();
            greeting.put("fromUserID", "20004");
            greeting.put("toUserID", "20001");
            greeting.put("showType", 1);
            greeting.put("content", "Hello again");
            // The minute is n, so each greeting is later than the one before: minutes 01, 02 and
            // 03.
            greeting.put("createTime", "2015-06-06 21:0" + n + ":00");
            StubServer.get().store().add("messages", "messageID", greeting);
            assertEquals(1, push.push("1", ""));
            // The expected title is the format string with n filled in, for example the count 2 on
            // the second pass.
            String notice = String.format(social.getString(R.string.notifi_greet_content), n);
            assertTrue(notice, AppRunner.waitFor(() -> shadowOf(notifications).getAllNotifications().stream()
                    .anyMatch(note -> notice.equals(String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TITLE)))), 20000));
        }
    }

    @Test
    public void messageCentreListsCommentsGreetingsAtMeAndChorus() {
        // Carol joined a half chorus of alice's.
        JSONObject half = new JSONObject();
        half.put("userID", "20001");
        half.put("name", "Moonlight");
        half.put("exFileType", 2);
        StubServer.get().store().add("works", "AVID", half);
        JSONObject join = new JSONObject();
        join.put("userID", "20003");
        join.put("name", "Moonlight");
        // Reads the AVID that add just gave the half, so the join points at it.
        join.put("semiAVID", half.getString("AVID"));
        join.put("createTime", "2015-06-06 10:00:00");
        StubServer.get().store().add("works", "AVID", join);
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() > 0, 20000));

        // entry sets lastPage to the comment page, which the deleteRow below uses.
        assertEquals("Sing another one", entry(social, R.id.tv_social_entry_comment, "Sing another one"));
        // Counted before the delete so the wait can require exactly one fewer row, and not the
        // content match alone.
        int comments = StubServer.get().store().list("comments").size();
        deleteRow(lastPage, "Sing another one");
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().find("comments", "content", "Sing another one") == null
                && StubServer.get().store().list("comments").size() == comments - 1, 20000));
        assertEquals("Dave", entry(social, R.id.tv_social_entry_greet, "Dave"));
        assertEquals("Bob", entry(social, R.id.tv_social_entry_atme, "Bob"));
        assertEquals("Bob", entry(social, R.id.tv_social_entry_invite, "Bob"));
        // lastPage is now the invite page opened just before, so this deletes Bob's invitation,
        // not his @me row.
        deleteRow(lastPage, "Bob");
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().where("invitations", "toUserID", "20001").isEmpty(), 20000));
        assertEquals("Carol", entry(social, R.id.tv_social_entry_chorus, "Carol"));
        deleteRow(lastPage, "Carol");
        // The chorus delete must leave exactly one works row with joinHidden set.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().count("works", "joinHidden", true) == 1, 20000));
    }

    /** Deletes the page's row that shows the text, from its long-press menu. */
    private static void deleteRow(Activity page, String text) {
        // The page's list lives inside its pullToRefreshview.
        ListView list = (ListView) ((PullToRefreshForListView) page.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // Scanning starts after the header rows; the loop then moves down until a freshly inflated
        // row shows the text.
        int row = list.getHeaderViewsCount();
        while (!AppRunner.shows(list.getAdapter().getView(row, null, list), text)) {
            row++;
        }
        // Calls the long-click listener directly with a null view; the app then starts the delete
        // dialog, which opened finds application-wide.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
        opened(com.vv51.mvbox.selfview.NoAnimationDialogActivity.class).findViewById(R.id.tv_social_dialog_delete).performClick();
    }

    /**
     * J46: @me lists what others did to alice's things, each as its kind: Carol's share of her
     * work, Bob's praise of it, flowers; a flowers row opens the work's flower ranking.
     */
    @Test
    public void atMeListsSharesPraisesAndFlowers() {
        JSONObject praise = new JSONObject();
        // pair is AVID/userID, the same key praisedWorkInTheFriendCircleStaysPraised looks up.
        praise.put("pair", "7001/20002");
        praise.put("AVID", "7001");
        praise.put("userID", "20002");
        praise.put("createTime", "2015-06-05 12:00:00");
        StubServer.get().store().add("praises", null, praise);
        SocialActivity social = openSocialTab();
        assertEquals("Alice sings it best", entry(social, R.id.tv_social_entry_atme, "Alice sings it best"));
        // Kept before any later entry call could overwrite lastPage.
        Activity atMe = lastPage;
        ListView list = (ListView) ((PullToRefreshForListView) atMe.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue(rowShows(list, social.getString(R.string.praised)));
        // The flowers row's text is the flower_num string filled with 5.
        String flowers = String.format(social.getString(R.string.flower_num), 5);
        assertTrue(rowShows(list, flowers));
        // Bounded by the count, so if no row shows the text, row ends up equal to the count.
        int row = 0;
        while (row < list.getAdapter().getCount() && !AppRunner.shows(list.getAdapter().getView(row, null, list), flowers)) {
            row++;
        }
        list.performItemClick(null, row, 0);
        // Lets the click's work finish before start reads the Intent it produced.
        AppRunner.idle();
        // start asserts that the flowers row opened FansContributionRankActivity.
        start(atMe, FansContributionRankActivity.class);
    }

    @Test
    public void announcementsAndEditorPicksOpenTheirOwnPages() {
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        // At least four sessions, so the two official senders' rows are present.
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() >= 4, 20000));
        openSession(social, sessions, "10000", SocietyOfficialAnnouncementActivity.class, "The summer contest opens on Monday");
        openSession(social, sessions, "10001", SocietyEditorRecommendationActivity.class, "Editor's pick: Night Train by Bob");
    }

    /**
     * Clicks every session from the sender, then requires the started screen to be the given page
     * and to show the text within 10000 ms.
     */
    private static void openSession(SocialActivity social, ListView sessions, String sender,
            Class<? extends Activity> page, String text) {
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if (sender.equals(((ChatSession) sessions.getAdapter().getItem(i)).getSenderId())) {
                sessions.performItemClick(null, i, 0);
            }
        }
        Activity opened = start(social, page);
        View screen = opened.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, text), 10000));
        AppRunner.print(opened);
    }

    @Test
    public void friendCircleShowsAllFriendsOnlyAndOneGroup() {
        // Carol and alice follow each other; alice follows bob, who is in her group "Duet partners".
        follow("20001", "20003");
        addWork("20003", "Moonlight");
        addWork("20002", "Evening Bells");
        SocialActivity social = openSocialTab();
        ListView feed = friendCircle(social);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Evening Bells") && rowShows(feed, "Moonlight"), 20000));

        // Tapping the circle entry while the circle is open shows its filter menu; the wait needs
        // more than one menu row and the friends-only entry.
        social.findViewById(R.id.rl_social_friend_circe).performClick();
        assertTrue(AppRunner.waitFor(() -> social.messageList.getAdapter().getCount() > 1
                && social.findViewById(R.id.rl_friend_message) != null, 20000));
        social.findViewById(R.id.rl_friend_message).performClick();
        // Friends only keeps Carol's work and drops Bob's, since only Carol follows back.
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Moonlight") && !rowShows(feed, "Evening Bells"), 20000));

        social.findViewById(R.id.rl_social_friend_circe).performClick();
        // Menu position 1 is taken as the group Bob belongs to.
        social.messageList.performItemClick(null, 1, 0);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Evening Bells") && !rowShows(feed, "Moonlight"), 20000));
        AppRunner.print(social);
    }

    @Test
    public void contactsListSearchAndFollowingOpenForTheUser() {
        // Alice also follows carol, whom she keeps in a second group "Choir", and dave, in none.
        follow("20001", "20003");
        JSONObject choir = new JSONObject();
        choir.put("owner", "20001");
        choir.put("title", "Choir");
        // add returns the stored row, whose assigned groupID the member row and the final check
        // need.
        String choirId = StubServer.get().store().add("groups", "groupID", choir).getString("groupID");
        JSONObject member = new JSONObject();
        member.put("groupID", choirId);
        member.put("userID", "20003");
        StubServer.get().store().add("groupMembers", null, member);
        follow("20001", "20004");
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.rl_social_linkman).performClick();
        ListView contacts = (ListView) social.findViewById(R.id.lv_goodfriend_SOF);
        // Carol follows alice.
        assertTrue(AppRunner.waitFor(() -> rowShows(contacts, "Carol"), 20000));

        social.findViewById(R.id.et_social_linkman_search).performClick();
        // Activity.class makes start skip its class check and build whatever class the Intent
        // names.
        Activity search = start(social, Activity.class);
        ((EditText) search.findViewById(R.id.et_search_text)).setText("car");
        ListView found = (ListView) search.findViewById(R.id.lv_attention_persons);
        assertTrue(AppRunner.waitFor(() -> rowShows(found, "Carol"), 20000));

        social.findViewById(R.id.linkman_attention).performClick();
        Activity following = start(social, Activity.class);
        // The following screen is opened for 20001, carried as the userID extra.
        assertEquals("20001", following.getIntent().getStringExtra("userID"));
        ListView list = (ListView) ((PullToRefreshForListView) following.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Bob") && rowShows(list, "Carol"), 20000));
        // The title opens alice's groups (the first tap folds the empty list the screen opens
        // with); "Duet partners" lists bob alone. Each opening loads the groups anew, off the main
        // thread, and shows the list once they are in: a row is tapped only then.
        following.findViewById(R.id.tv_title).performClick();
        AdaptiveHeightListView groups = (AdaptiveHeightListView) following.findViewById(R.id.listview_dialog_default);
        openGroups(following, groups);
        assertTrue(AppRunner.waitFor(() -> rowShows(groups, "Duet partners"), 20000));
        // Position 1 is "Duet partners", after a first row that the later test uses for everyone.
        groups.performItemClick(null, 1, 0);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Bob") && !rowShows(list, "Carol"), 20000));
        AppRunner.print(following);
        // The last group, Choir, lists carol; the ungrouped entry after it, dave, whom alice follows too.
        openGroups(following, groups);
        // Positions 2 and 3 are Choir and the ungrouped entry, in the order the group list is
        // drawn.
        groups.performItemClick(null, 2, 0);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Carol") && !rowShows(list, "Bob"), 20000));
        // The list reloads on each opening, so it is reopened before every tap.
        openGroups(following, groups);
        groups.performItemClick(null, 3, 0);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Dave") && !rowShows(list, "Carol"), 20000));

        // The search among those alice follows.
        following.findViewById(R.id.et_social_linkman_search).performClick();
        Activity followed = start(following, Activity.class);
        ((EditText) followed.findViewById(R.id.et_search_text)).setText("car");
        ListView hits = (ListView) followed.findViewById(R.id.lv_attention_persons);
        assertTrue(AppRunner.waitFor(() -> rowShows(hits, "Carol"), 20000));

        // Group editing: the group list, Choir's members, then Choir deleted.
        following.findViewById(R.id.tv_sure_select_contracts).performClick();
        Activity editing = start(following, Activity.class);
        ListView groupList = (ListView) editing.findViewById(R.id.lv_linkman_group);
        assertTrue(AppRunner.waitFor(() -> rowShows(groupList, "Choir"), 20000));
        groupList.performItemClick(null, 1, 0);
        Activity manage = start(editing, Activity.class);
        android.widget.GridView members = (android.widget.GridView) manage.findViewById(R.id.gv_group_manage);
        assertTrue(AppRunner.waitFor(() -> rowShows(members, "Carol"), 20000));
        AppRunner.print(manage);
        manage.findViewById(R.id.iv_delete_group).performClick();
        // Confirming the delete must remove both the group row and its member rows.
        opened(com.vv51.mvbox.selfview.DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().find("groups", "groupID", choirId) == null
                && StubServer.get().store().find("groupMembers", "groupID", choirId) == null, 20000));
    }

    @Test
    public void repliesToACommentFromTheMessageCentre() {
        // Opens the comment entry, replies to the first comment, and checks that the stored reply
        // is linked back to it.
        SocialActivity social = openSocialTab();
        assertEquals("Sing another one", entry(social, R.id.tv_social_entry_comment, "Sing another one"));
        Activity comments = lastPage;
        ListView list = (ListView) ((PullToRefreshForListView) comments.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The first row is carol's comment, the newest; its reply button opens the send screen.
        int first = list.getHeaderViewsCount();
        list.getAdapter().getView(first, null, list).findViewById(R.id.iv_my_comment_huifu).performClick();
        SendInfoActivity send = start(comments, SendInfoActivity.class);
        ((EditText) send.findViewById(R.id.et_send_info)).setText("Next time then");
        send.findViewById(R.id.btn_my_save).performClick();
        // The reply must be stored under parentID 9002, with content, sender 20001 and recipient
        // 20003 all matching.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().where("comments", "parentID", "9002").stream()
                .anyMatch(row -> "Next time then".equals(row.getString("content"))
                        && "20001".equals(row.getString("userID")) && "20003".equals(row.getString("toUserID"))), 20000));
    }

    @Test
    public void repostsAFriendsWorkToTheFriendCircle() {
        JSONObject work = addWork("20002", "Evening Bells");
        // Bob follows alice back, so they are friends: his works may be reposted by "my friends".
        follow("20002", "20001");
        SocialActivity social = openSocialTab();
        ListView feed = friendCircle(social);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Evening Bells"), 20000));
        int row = feed.getHeaderViewsCount();
        // The screens started so far (the update notice among them) are passed by.
        while (shadowOf(social.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // First the app's own message as it stands, then a text of alice's.
        for (String text : new String[] {null, "Hear bob sing"}) {
            // A tap a while after the last one, as the row turns away taps 0.3 s apart.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            feed.getAdapter().getView(row, null, feed).findViewById(R.id.rl_my_space_works_reproduced).performClick();
            opened(com.vv51.mvbox.selfview.DialogActivity.class).findViewById(R.id.iv_vv_share).performClick();
            SendInfoActivity send = opened(SendInfoActivity.class);
            if (text != null) {
                ((EditText) send.findViewById(R.id.et_send_info)).setText(text);
            }
            // Counted before each send, so each pass must add exactly one share.
            int shares = StubServer.get().store().count("shares", "userID", "20001");
            send.findViewById(R.id.btn_my_save).performClick();
            assertTrue(AppRunner.waitFor(() -> StubServer.get().store().count("shares", "userID", "20001") == shares + 1, 20000));
        }
        // The typed share must point at Bob's work through its objectID.
        assertEquals(work.getString("AVID"), StubServer.get().store().find("shares", "content", "Hear bob sing").getString("objectID"));
        ((PullToRefreshForListView) social.friendCircleFragment.getView().findViewById(R.id.pullToRefreshview)).setRefreshing(true);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Hear bob sing"), 20000));
        AppRunner.print(social);
    }

    /** Carol lets "my friends" repost her works: alice may while they follow each other, not once only alice follows her. */
    @Test
    public void onlyFriendsRepostAWorkSharedWithMyFriends() {
        addWork("20003", "Morning Rain");
        // Carol follows alice; alice follows her back, so they are friends.
        follow("20001", "20003");
        // The flag is set on Carol's user row before the app loads it.
        StubServer.get().store().find("users", "userID", "20003").put("shareFlag", 1);
        SocialActivity social = openSocialTab();
        ListView feed = friendCircle(social);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Morning Rain"), 20000));
        // The repost view is taken once and tapped twice, before and after the follow is removed.
        View repost = feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed).findViewById(R.id.rl_my_space_works_reproduced);
        while (shadowOf(social.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        repost.performClick();
        // The dialog opening is the sign that the repost was allowed.
        opened(com.vv51.mvbox.selfview.DialogActivity.class);

        // Carol stops following alice, who now only follows her.
        StubServer.get().store().remove("follows", "userID", "20003");
        // Cleared so the latest toast can only come from the second tap.
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        repost.performClick();
        String refused = social.getString(R.string.no_permission_operation);
        // The refusal shows up as the no_permission_operation toast, not as a dialog.
        assertTrue(AppRunner.waitFor(() -> refused.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000));
    }

    /** A new work of the user's, stored as the stand-in keeps it. */
    private static JSONObject addWork(String userId, String name) {
        // Builds the row and stores it; the returned object carries the AVID that add filled in.
        JSONObject work = new JSONObject();
        work.put("userID", userId);
        work.put("name", name);
        work.put("createTime", "2030-01-01 10:00:00");
        StubServer.get().store().add("works", "AVID", work);
        return work;
    }

    /**
     * One direction only: a mutual follow takes two calls, as
     * contactsPickerKeepsItsFriendsWhileTheyStayTheSame does.
     */
    private static void follow(String userId, String followedId) {
        JSONObject follow = new JSONObject();
        follow.put("userID", userId);
        follow.put("followedID", followedId);
        StubServer.get().store().add("follows", null, follow);
    }

    /** The Social tab's friend circle, opened: its feed. */
    private static ListView friendCircle(SocialActivity social) {
        // A first tap opens the circle; tapping again while it is open shows its menu instead, as
        // friendCircleShowsAllFriendsOnlyAndOneGroup relies on.
        social.findViewById(R.id.rl_social_friend_circe).performClick();
        return (ListView) ((PullToRefreshForListView) social.friendCircleFragment.getView()
                .findViewById(R.id.pullToRefreshview)).getRefreshableView();
    }

    /** The next screen of the type started, past any other. */
    private static <T extends Activity> T opened(Class<T> type) {
        // Reads application-wide, waiting up to 10000 ms per Intent and discarding any started
        // screen of another class.
        Intent next = AppRunner.nextStartedActivity(10000);
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(10000);
        }
        // Fails with the wanted class name if no such screen started.
        assertTrue(type.getName(), next != null);
        // The matching Intent is built and set up, so the screen's views are ready for taps.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The page the last entry() opened. */
    private static Activity lastPage;

    /**
     * Long-presses Carol's contact, creates the group Choir from the group picker, and moves her
     * into it.
     */
    @Test
    public void createsAGroupAndMovesAContactIntoIt() {
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.rl_social_linkman).performClick();
        ListView contacts = (ListView) social.findViewById(R.id.lv_goodfriend_SOF);
        assertTrue(AppRunner.waitFor(() -> rowShows(contacts, "Carol"), 20000));
        int carol = contacts.getHeaderViewsCount();
        // Starts past the headers and moves down until a freshly inflated row shows Carol.
        while (!AppRunner.shows(contacts.getAdapter().getView(carol, null, contacts), "Carol")) {
            carol++;
        }
        // The listener is called directly with a null view, starting the contact menu on social.
        contacts.getOnItemLongClickListener().onItemLongClick(contacts, null, carol, 0);
        // Each dialog here is started from social, so each is read from social's shadow in turn.
        Activity menu = start(social, Activity.class);
        menu.findViewById(R.id.txt_title).performClick();
        Activity groups = start(social, Activity.class);
        AdaptiveHeightListView list = (AdaptiveHeightListView) groups.findViewById(R.id.listview_dialog_default);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Duet partners"), 20000));
        groups.findViewById(R.id.tv_add_new_group).performClick();
        Activity name = start(social, Activity.class);
        ((EditText) name.findViewById(R.id.et_linkman_group_name)).setText("Choir");
        name.findViewById(R.id.rl_confirm).performClick();
        // The picker's list refreshes to include the new group.
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Choir"), 20000));
        // The group row is found by its title to get the id the final check needs.
        String choir = StubServer.get().store().find("groups", "title", "Choir").getString("groupID");

        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.checkout_linkman_group)).setChecked(true);
        groups.findViewById(R.id.rl_confirm).performClick();
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().where("groupMembers", "groupID", choir).stream()
                .anyMatch(row -> "20003".equals(row.getString("userID"))), 20000));
    }

    /** Opens a message-centre entry and returns the text once a row of its list shows it. */
    private static String entry(SocialActivity social, int id, String text) {
        // Sets lastPage before waiting, so callers can use the page even when the text never
        // shows.
        social.findViewById(id).performClick();
        Activity page = start(social, Activity.class);
        lastPage = page;
        ListView list = (ListView) ((PullToRefreshForListView) page.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The wait's result is ignored: the return value carries the outcome, null if the text
        // never showed, so assertEquals reports what was missing.
        AppRunner.waitFor(() -> rowShows(list, text), 10000);
        AppRunner.print(page);
        return rowShows(list, text) ? text : null;
    }

    /**
     * Takes AbsListView so the same check serves ListView, GridView and AdaptiveHeightListView.
     */
    private static boolean rowShows(android.widget.AbsListView list, String text) {
        // A null adapter counts as no match; each row is inflated afresh, so rows off-screen are
        // checked too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (AppRunner.shows(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the visible new-message point on the sender's row, or null. */
    private static String badgeOf(ListView sessions, String sender) {
        // Reads only laid-out children, unlike rowShows, so only rows on screen can match.
        for (int i = 0; i < sessions.getChildCount(); i++) {
            View row = sessions.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_social_chat_nickname);
            TextView point = (TextView) row.findViewById(R.id.tv_social_chat_point);
            // Rows without a nickname view, such as headers, are skipped; a hidden point means no
            // badge and the scan goes on.
            if (name != null && sender.contentEquals(name.getText()) && point.getVisibility() == View.VISIBLE) {
                return point.getText().toString();
            }
        }
        return null;
    }

    /** Taps the following screen's title and waits until the group list it loads is shown. */
    private static void openGroups(Activity following, View groups) {
        // The screen reloads its groups off the main thread and shows the list only once they
        // arrive; waiting on isShown keeps taps from reaching a stale list.
        following.findViewById(R.id.tv_title).performClick();
        assertTrue(AppRunner.waitFor(groups::isShown, 20000));
    }

    /** The screen that the activity started, built from its intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Reads from this activity's shadow only, so a screen started by another activity or by
        // the application is not seen here.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (type != Activity.class) {
            assertEquals(type.getName(), next.getComponent().getClassName());
        }
        T activity;
        try {
            // The class is loaded from the Intent's name, so a generic Activity.class request
            // still builds the real screen.
            activity = (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class the Intent names but the classpath lacks fails the test.
            throw new AssertionError(e);
        }
        // Screens that extend BaseFragmentActivity are returned only once their service exists;
        // other screens return at once.
        assertTrue(AppRunner.waitFor(() -> !(activity instanceof BaseFragmentActivity)
                || ((BaseFragmentActivity) activity).isServiceCreated(), 20000));
        return activity;
    }


    private static boolean contains(ListView list, String text) {
        // Matches only ChatMessage items whose current content equals the text exactly; other item
        // kinds are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChatMessage && text.equals(((ChatMessage) item).getCurrentContent())) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject sent(String from, String to, String text) {
        // Scans the messages to the recipient for one from the sender with exactly this content;
        // returns null if there is none.
        for (JSONObject row : StubServer.get().store().where("messages", "toUserID", to)) {
            if (from.equals(row.getString("fromUserID")) && text.equals(row.getString("content"))) {
                return row;
            }
        }
        return null;
    }

    /** A friend's work praised in the friend circle: drawn again, its row shows the praise and no chorus mark. */
    @Test
    public void praisedWorkInTheFriendCircleStaysPraised() {
        // Praises Bob's work in the friend circle, then checks the redrawn row keeps the praised
        // state.
        JSONObject work = addWork("20002", "Evening Bells");
        SocialActivity social = openSocialTab();
        ListView feed = friendCircle(social);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Evening Bells"), 20000));
        int row = feed.getHeaderViewsCount();
        // Advances the main looper a second before the tap, as the other feed taps in this class
        // do.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        feed.getAdapter().getView(row, null, feed).findViewById(R.id.rl_my_space_works_praise).performClick();
        // The praise row's key is AVID/userID of the one who praised.
        String pair = work.getString("AVID") + "/20001";
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().find("praises", "pair", pair) != null, 20000));
        // Its answer reaches the row a moment later.
        assertTrue(AppRunner.waitFor(() -> Integer.valueOf(2).equals(feed.getAdapter().getView(row, null, feed)
                .findViewById(R.id.rl_my_space_works_praise).getTag()), 10000));
        assertEquals(View.GONE, feed.getAdapter().getView(row, null, feed).findViewById(R.id.iv_chorus_icon).getVisibility());
    }

    /** A friend's work that the feed answers without a vocal id opens its page from the comment button. */
    @Test
    public void friendsWorkWithoutVocalIdOpensItsPage() throws Exception {
        addWork("20002", "Evening Bells");
        // The server's feed, as it stands, but with no vocalID in its rows.
        String url = StubServer.get().url("getFeedPageUrl?parameter=" + java.net.URLEncoder.encode("{\"p1\":\"20001\",\"p2\":1,\"p3\":-1,\"p4\":0,\"p5\":20}", "UTF-8"));
        JSONObject feed;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            feed = com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
        // Only vocalID is removed from each row under dynamic; everything else stays as the server
        // built it.
        feed.getJSONArray("dynamic").forEach(row -> ((JSONObject) row).remove("vocalID"));
        // From now on the feed route answers with this fixed copy.
        StubServer.get().route("getFeedPageUrl", call -> stubserver.Answer.json(feed));
        SocialActivity social = openSocialTab();
        ListView list = friendCircle(social);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Evening Bells"), 20000));
        // Drains earlier Intents so opened sees only the one the comment tap starts.
        while (shadowOf(social.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rl_my_space_works_comment).performClick();
        // The page must be MyWorksInfoActivity even though the row has no vocal id.
        opened(com.vv51.mvbox.my.MyWorksInfoActivity.class);
    }

    /**
     * The contacts picker, opened from a friend's work to share it, loads the friends anew once
     * dave has become one, and then keeps them while they stay the same.
     */
    @Test
    public void contactsPickerKeepsItsFriendsWhileTheyStayTheSame() throws Exception {
        follow("20001", "20003");
        addWork("20003", "Moonlight");
        SocialActivity social = openSocialTab();
        ListView feed = friendCircle(social);
        assertTrue(AppRunner.waitFor(() -> rowShows(feed, "Moonlight"), 20000));
        while (shadowOf(social.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed).findViewById(R.id.rl_my_space_works_comment).performClick();
        Activity work = opened(com.vv51.mvbox.my.MyWorksInfoActivity.class);
        // A one-slot counter the route lambda can change.
        int[] asked = {0};
        // Opens the picker three times: open 0 shows Carol; open 1 first makes Dave a friend and
        // counts friend-list requests; open 2 must not request again.
        for (int open = 0; open < 3; open++) {
            if (open == 1) {
                // Alice and dave now follow each other; the asks for the friend list are counted.
                follow("20001", "20004");
                follow("20004", "20001");
                // The friend list is fetched once here, after the two follows, and then served
                // unchanged by the counting route.
                String url = StubServer.get().url("getFriendListUrl?&parameter=" + java.net.URLEncoder.encode("{\"p1\":\"20001\",\"p2\":0,\"p3\":1000000}", "UTF-8"));
                JSONObject friends;
                try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                    friends = com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
                }
                StubServer.get().route("getFriendListUrl", call -> {
                    asked[0]++;
                    return stubserver.Answer.json(friends);
                });
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            work.findViewById(R.id.btn_my_works_info_share).performClick();
            opened(com.vv51.mvbox.selfview.DialogActivity.class).findViewById(R.id.rl_share_vvfriend).performClick();
            Activity select = opened(com.vv51.mvbox.selectcontracts.SelectContractsActivity.class);
            ListView list = ((PullToRefreshForListView) ((com.vv51.mvbox.selectcontracts.SelectContractsActivity) select)
                    .getFirstPageView().findViewById(R.id.ptrf_listview_select_contracts)).getRefreshableView();
            // Carol is expected on the first opening; Dave on the second and third, after he
            // becomes a friend.
            String friend = open == 0 ? "Carol" : "Dave";
            assertTrue(friend, AppRunner.waitFor(() -> rowShows(list, friend), 20000));
            // Finished so the next share opens a new picker.
            select.finish();
        }
        // Dave's arrival was loaded once; the third opening kept the list.
        assertFalse(AppRunner.waitFor(() -> asked[0] > 1, 3000));
        assertEquals(1, asked[0]);
    }

    /**
     * Alice follows 31: the following list loads its second page from the foot; a group picked
     * then lists its own members alone, and "all" its first page again.
     */
    @Test
    public void groupPickedAfterLoadingMoreFollowingListsItsOwnRows() {
        for (int i = 0; i < 30; i++) {
            // Each singer starts as a clone of the newUser section, so the template itself is left
            // unchanged.
            JSONObject singer = (JSONObject) StubServer.get().store().section("newUser").clone();
            singer.put("nickName", "Singer " + i);
            // add gives each singer a new userID, which 20001 then follows.
            follow("20001", StubServer.get().store().add("users", "userID", singer).getString("userID"));
        }
        SocialActivity social = openSocialTab();
        social.findViewById(R.id.rl_social_linkman).performClick();
        social.findViewById(R.id.linkman_attention).performClick();
        Activity following = start(social, Activity.class);
        PullToRefreshForListView pull = (PullToRefreshForListView) following.findViewById(R.id.pullToRefreshview);
        ListView list = pull.getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Singer 0"), 20000));
        // Pulling from the end loads the next page of followed users.
        pull.setCurrentMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing(true);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Singer 29"), 20000));
        // As in contactsListSearchAndFollowingOpenForTheUser, this first title tap folds the empty
        // list the screen opens with; openGroups then opens it.
        following.findViewById(R.id.tv_title).performClick();
        AdaptiveHeightListView groups = (AdaptiveHeightListView) following.findViewById(R.id.listview_dialog_default);
        openGroups(following, groups);
        assertTrue(AppRunner.waitFor(() -> rowShows(groups, "Duet partners"), 20000));
        // Position 1 is Duet partners; the list must drop the singers loaded so far and show only
        // its members.
        groups.performItemClick(null, 1, 0);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Bob") && !rowShows(list, "Singer 0"), 20000));
        openGroups(following, groups);
        // Position 0 brings the full list back from its first page.
        groups.performItemClick(null, 0, 0);
        assertTrue(AppRunner.waitFor(() -> rowShows(list, "Singer 0"), 20000));
    }

    /** The announcements page, turned with the device, still shows its messages. */
    @Test
    public void announcementsStayShownWhenTheScreenTurns() {
        SocialActivity social = openSocialTab();
        ListView sessions = (ListView) social.findViewById(R.id.lv_social_message);
        assertTrue(AppRunner.waitFor(() -> sessions.getAdapter().getCount() >= 4, 20000));
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if ("10000".equals(((ChatSession) sessions.getAdapter().getItem(i)).getSenderId())) {
                sessions.performItemClick(null, i, 0);
            }
        }
        // recreate() after setup rebuilds the page as a rotation would, with the same Intent.
        Activity page = Robolectric.buildActivity(SocietyOfficialAnnouncementActivity.class,
                shadowOf(social).getNextStartedActivity()).setup().recreate().get();
        View screen = page.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "The summer contest opens on Monday"), 10000));
    }

    /** The clear button on the search results empties the box, and the screen stays for a new search. */
    @Test
    public void clearedSearchBoxTakesANewSearch() {
        SearchFriendActivity results = searchFriends("carol");
        assertTrue(AppRunner.waitFor(() -> results.findViewById(R.id.bt_attention) != null, 10000));
        results.findViewById(R.id.iv_search_clear_edit).performClick();
        // The clear tap must leave the results screen open.
        assertFalse(results.isFinishing());
        ((EditText) results.findViewById(R.id.et_search_text)).setText("13800000002");
        // A second search on the same screen, this time by phone number, must show Bob.
        results.findViewById(R.id.btn_search_control).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(results.getWindow().getDecorView(), "Bob"), 10000));
    }
}
