/*
 * Robolectric tests that drive the app's live room screens against the StubServer that all the
 * tests share. Each test logs Alice (user 20001) in through AppRunner, follows the screens the app
 * starts by taking the next started intent with nextStarted and building it with open, and polls
 * with waitFor, which moves the main looper's clock on at each check. Bob is a plain socket client
 * that speaks one JSON line per packet to the server's room port and records every packet he
 * receives, so other members can act and the tests can check what reached them. The server's store
 * carries over from test to test: tests undo their changes in finally blocks, and leaveTheRoom
 * takes Alice out and deletes her room after each test. bindRoomService has to run before the app
 * binds the room service, and turned only works on the controller that the last open call built.
 */
package com.vv51.mvbox.vvshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.selfview.CropImageActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roomset.RoomSetActivity;
import com.vv51.mvbox.vvshow.services.RoomService;
import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;
import com.vv51.mvbox.vvshow.ui.show.RoomBlackListActivity;
import com.vv51.mvbox.vvshow.ui.show.RoomReportActivity;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;
import com.vv51.mvbox.vvshow.ui.show.chat.MicQueue;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.dialog.ShowManageDialog;

import net.m618070.k70e43.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Pattern;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * A live room entered from the My tab's room list: the stand-in room server's members and a
 * public chat line that the room relays back.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Runs once for the class, so the server and its store outlive each test; whatever a test adds
     * to the store stays unless that test removes it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts here and stops in stopServer; between the two, every Bob connection
        // and every request from the app goes to this one server.
        AppRunner.startServer();
    }

    /** Alice leaves the room, and has no room of her own at the start of each test. */
    @After
    public void leaveTheRoom() {
        // Takes Alice out through the same ShowMaster the screens use, so the next test starts
        // outside any room even if this one failed partway through.
        VVApplication.from(RuntimeEnvironment.getApplication()).getServiceContainer().getService(ShowMaster.class).leaveRoom();
        // Runs the tasks that leaving posted to the main looper before the store is changed under
        // them.
        AppRunner.idle();
        // Deletes any room owned by 20001, so createMyRoomAndEnterIt and
        // createMyRoomOnceBackOnline always find that Alice has no room and get the offer to
        // create one.
        StubServer.get().store().remove("rooms", "ownerUserID", "20001");
    }

    @AfterClass
    public static void stopServer() {
        // Shuts down the shared server once every test in the class has run.
        StubServer.stop();
    }

    @Test
    public void enterRoomFromMyRoomListSeeMembersAndChat() {
        // Goes through My → room lists → "Evening Songs" and returns only after ShowMaster reports
        // room 60001 as the current room.
        Activity show = enterRoom();
        // The decor view is the root of the whole screen, so listedTexts reaches every list on it:
        // the audience list as well as the chat.
        View screen = show.getWindow().getDecorView();
        // the audience list: each member the room server lists, with the number it gives
        assertTrue("the room's members", waitFor(() -> listedTexts(screen, false).contains("Alice\nVV:20001")));

        // a few seconds to type: the input turns away lines sent faster than one every 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((TextView) show.findViewById(R.id.chat_inputbox)).setText("Evening, everyone");
        // The send only takes place after the 5 s wait above; a send made sooner could be turned
        // away by the 2 s limit between lines.
        show.findViewById(R.id.sendBtn).performClick();
        // The line is only looked for in the list texts, so the assertion passes only once the
        // room has relayed the line back and the chat list holds it, not when the input box still
        // does.
        assertTrue("the chat line back from the room", waitFor(() -> listedTexts(screen, false).contains("Evening, everyone")));
        // Prints what every list on the screen shows, to help read a failure; nothing is asserted
        // on this output.
        System.out.println("lists of " + show.getClass().getName() + ":\n" + listedTexts(screen, false));
    }

    /** Alice picks Bob from the members' list and they chat privately; she sends him an emoticon from the chat page's panel. */
    @Test
    public void chatPrivatelyWithAMember() throws Exception {
        // Alice enters room 60001, where the Bob created below logs in as user 20002.
        Activity show = enterRoom();
        View screen = show.getWindow().getDecorView();
        // The try block closes Bob's socket at the end, which also ends his reader thread.
        try (Bob bob = new Bob()) {
            ExpandableListView members = (ExpandableListView) show.findViewById(R.id.audienceList);
            // A one-slot array, because the lambda cannot assign a local variable; the poll stores
            // the row it found there for use after the wait.
            View[] row = new View[1];
            // memberRow opens Bob's entry in the audience list if needed and returns its action
            // row; it stays null until the server has listed 20002.
            assertTrue("Bob listed", waitFor(() -> (row[0] = memberRow(members, 20002)) != null));
            // The visible button that carries the info label opens the member's card in
            // fragmentUserInfoContainer.
            textButton(row[0], show.getString(R.string.ui_show_info)).performClick();
            // The card's button whose tag is the Integer 2; after this tap the secret checkbox
            // below is expected to be on screen.
            tagButton(show.findViewById(R.id.fragmentUserInfoContainer), 2).performClick();
            View secret = show.findViewById(R.id.secretCheckbox);
            // Ticking the checkbox is what makes the next line private; the assertion after it
            // checks the selected state, not a checked state.
            secret.performClick();
            assertTrue("secret", secret.isSelected());

            // Idles 5 s for the same reason as in the public chat test: a line sent within 2 s of
            // the last would be turned away.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            ((TextView) show.findViewById(R.id.chat_inputbox)).setText("Just for you");
            // Sends the private line; the two polls below inspect the packet that Bob receives.
            show.findViewById(R.id.sendBtn).performClick();
            // heard matches the text as whole words inside macText, so a packet with a longer text
            // around the phrase would match too.
            assertTrue("Bob hears it", waitFor(() -> bob.heard("STRU_CL_CRS_MESSAGE_ID", "macText", "Just for you")));
            // A boolean field becomes "true" through String.valueOf, which is what the pattern in
            // heard looks for.
            assertTrue("privately", waitFor(() -> bob.heard("STRU_CL_CRS_MESSAGE_ID", "mbPrivate", true)));
            // Bob replies privately, addressed to 20001; data is inserted into the packet as raw
            // JSON, so it must be a complete object.
            bob.send("STRU_CL_CRS_MESSAGE_ID", "{\"mbPrivate\":true,\"mi64DestUserId\":20001,\"macText\":\"Only you hear this\"}");
            // The reply has to reach Alice's chat list, which shows that a private line arriving
            // from the room is displayed.
            assertTrue("Alice hears Bob", waitFor(() -> listedTexts(screen, false).contains("Only you hear this")));

            // The pager's first child view; the emotion button is looked up inside it rather than
            // across the whole screen.
            View chatPage = ((ViewPager) show.findViewById(R.id.viewpager)).getChildAt(0);
            chatPage.findViewById(R.id.emotionBtn).performClick();
            // Runs the posted work that shows the emoticon panel before its visibility is
            // asserted.
            AppRunner.idle();
            assertEquals(View.VISIBLE, show.findViewById(R.id.emojiconsContainer).getVisibility());
            GridView[] page = new GridView[1];
            // Waits until the panel's grid exists and its adapter holds a first item, since the
            // grid may be filled after the panel appears.
            assertTrue("the emoticons", waitFor(() -> (page[0] = (GridView) show.findViewById(R.id.emojiconsContainer)
                    .findViewById(R.id.emojiGridView)) != null && page[0].getAdapter().getItem(0) != null));
            // Keeps the first emoticon's text so the packet Bob receives can be compared with it
            // exactly.
            String emoticon = ((Emojicon) page[0].getAdapter().getItem(0)).getEmoji();
            // Clicks item 0 with a row view built by the adapter, as a tap would; position 0 and
            // id 0 are passed to the click listener.
            page[0].performItemClick(page[0].getAdapter().getView(0, null, page[0]), 0, 0);
            // Another 5 s, since this is the second line sent and the 2 s limit applies to it as
            // well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Sends what the emoticon click put into the input box.
            show.findViewById(R.id.sendBtn).performClick();
            // Requires macText to equal the emoticon exactly, so the input box must hold nothing
            // else: the earlier "Just for you" must have been cleared after sending.
            assertTrue("Bob gets the emoticon " + emoticon, waitFor(() -> bob.heard.stream().anyMatch(packet ->
                    emoticon.equals(packet.getJSONObject("data").getString("macText")))));
        }
    }

    /**
     * Bob holds the mic; Alice, who did not follow him, follows him from under it and watches him full screen; she
     * queues, takes the mic when he leaves it, and leaves it herself.
     */
    @Test
    public void queueForTheMicTakeItAndLeaveIt() throws Exception {
        // Removes every follow made by 20001, so Alice does not follow Bob and the follow button
        // under the mic bar is offered to her.
        StubServer.get().store().remove("follows", "userID", "20001");
        // Enters room 60001; this screen is later turned, and the turned screen replaces it.
        Activity watching = enterRoom();
        try (Bob bob = new Bob()) {
            // Either packet proves Alice is in: the enter packet if Bob logged in first, or the
            // user-info list naming 20001 if she was already in when he arrived.
            assertTrue("Alice is in the room", waitFor(() -> bob.heard("STRU_CL_CRS_ENTER_ROOM_ID", "mi64UserID", 20001)
                    || bob.heard("STRU_CL_CRS_USER_INFO_LIST_ID", "mpUserIDList_getter", 20001)));
            // Bob asks for the mic with type 1; the next poll waits for the speaker list that puts
            // 20002 on it.
            bob.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20002,\"miMicType\":1}");
            // The speaker list Bob receives names 20002 once the server has granted him the mic.
            assertTrue("Bob on the mic", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAKER_INFO_LIST_ID", "mpSpeakerUserInfo_getter", 20002)));
            // she follows the singer from under the mic bar, which then says so
            View follow = watching.findViewById(R.id.show_attention_btn);
            // The button must be both shown and clickable, since the bar may lay it out before it
            // can take the tap.
            assertTrue("Follow under the bar", waitFor(() -> follow.isShown() && follow.isClickable()));
            follow.performClick();
            // Checks both sides: the store holds a follow from 20001 to 20002, and the view beside
            // the button (its parent's second child) shows the followed label.
            assertTrue("Alice follows Bob", waitFor(() -> StubServer.get().store().where("follows", "userID", "20001").stream()
                    .anyMatch(f -> "20002".equals(f.getString("followedID"))) && watching.getString(R.string.my_space_followed)
                    .contentEquals(((TextView) ((ViewGroup) follow.getParent()).getChildAt(1)).getText())));
            // she watches him full screen, and comes back
            watching.findViewById(R.id.full_screen_btn).performClick();
            // Full screen asks for landscape; turned checks that request and rebuilds the screen
            // as the system would, so the old Activity must not be used afterwards.
            Activity full = turned(watching, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // On the rebuilt landscape screen, the first play view must show Bob's name.
            assertTrue("Bob on mic 1, full screen", AppRunner.shows(full.findViewById(R.id.show_play_view1), "Bob"));
            // Asking to return to portrait makes the next turned call rebuild the screen once
            // more.
            full.findViewById(R.id.show_switch_portrait_btn).performClick();
            // From here on, show is the portrait screen rebuilt from the landscape one.
            Activity show = turned(full, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // the mic queue's page, a swipe to the right of the chat and members
            ((ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(3);
            // Lets the pager settle on page 3 before its views are looked up.
            AppRunner.idle();
            // The label that changes with Alice's place relative to the mic; the assertions below
            // compare it with string resources.
            TextView mode = (TextView) show.findViewById(R.id.micseqMode);
            // While Alice is off the mic and Bob holds it, this tap puts her in the queue.
            show.findViewById(R.id.applyMicBtn).performClick();
            // Both the mode label and the number 1 must show, which means she is first and only in
            // the queue.
            assertTrue("Alice first in the queue", waitFor(() -> show.getString(R.string.ui_show_self_mic_seq).contentEquals(mode.getText())
                    && "1".contentEquals(((TextView) show.findViewById(R.id.selfMicseqNum)).getText())));
            // The answer to her application is also seen by Bob, and it names 20001.
            assertTrue("Bob hears of her place", waitFor(() -> bob.heard("STRU_CL_CRS_APPLY_MIC_RS", "mi64UserID", 20001)));
            // a tap on her place opens its row, which asks the server for the follow and blacklist relations
            ExpandableListView queue = (ExpandableListView) show.findViewById(R.id.micSeqList);
            // Clicks group 0 with a group view built by the adapter, which opens that row.
            queue.performItemClick(queue.getExpandableListAdapter().getGroupView(0, false, null, queue), 0, 0);
            // The row counts as open once the list reports group 0 as expanded.
            assertTrue("her row opens", waitFor(() -> queue.isGroupExpanded(0)));

            // Bob leaves the mic; with Alice first in the queue, the next assertion expects her to
            // be given it.
            bob.send("STRU_CL_CRS_SPEAK_STOP_ID", "{\"mi64UserID\":20002}");
            // The mode label moves on to the on-mic text once the server has put her on the mic.
            assertTrue("Alice on the mic", waitFor(() -> show.getString(R.string.ui_show_already_on_mic).contentEquals(mode.getText())));
            // Bob's own speaker list confirms it from the server's side.
            assertTrue("Bob sees her on it", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAKER_INFO_LIST_ID", "mpSpeakerUserInfo_getter", 20001)));

            // she sings to an accompaniment she has downloaded, picked from the mic page's song list
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Registers 100000 for the block count, the free blocks and the available blocks of
            // the external storage directory, so a check for free space before downloading has
            // room to pass.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
            // The song's row comes from the same store that answers the app's requests.
            StubServer server = StubServer.get();
            SongBase song = SongFactory.createSong(true);
            // Fills an online song from store row 3001, passed through withUrls together with its
            // four link fields; the download and the lyrics use these links.
            SongBase.fillFromJson(song, server.withUrls(server.store().find("songs", "songID", "3001"),
                    "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1"));
            // Starts the download directly instead of through the screens, so only the mic page's
            // song list is tested afterwards.
            new SongDownloader((BaseFragmentActivity) show, song.getOnlineSong()).startDownloadNow();
            // A MediaFile built on the same online song, used only to get the play URL that keys
            // the download task.
            MediaFile file = new MediaFile();
            // The song must be set before getPlayUrl is called on the next lines.
            file.setSong(song.getOnlineSong());
            // The download task manager from the service container.
            DownloadTaskMgr tasks = VVApplication.from(show).getServiceContainer().getService(DownloadTaskMgr.class);
            // Waits until a task exists for that URL and reports state 4.
            assertTrue("downloaded", waitFor(() -> tasks.getTask(file.getPlayUrl()) != null && tasks.getTask(file.getPlayUrl()).getState() == 4));
            // Opens the mic page's song panel, whose list must now contain the downloaded song.
            show.findViewById(R.id.tv_demond_song).performClick();
            ListView[] songs = new ListView[1];
            // Exactly one item: the one song downloaded in this test.
            assertTrue("her song in the list", waitFor(() -> (songs[0] = (ListView) show.findViewById(R.id.vp_demond_song).findViewById(R.id.item_listview)) != null
                    && songs[0].getAdapter() != null && songs[0].getAdapter().getCount() == 1));
            // a moment to choose: the console turns away taps less than 0.3 s after the last one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Picks the only song, with a row view built by the adapter as in the other item
            // clicks.
            songs[0].performItemClick(songs[0].getAdapter().getView(0, null, songs[0]), 0, 0);
            // the stand-in's songs last 3 s; the console shows the time played
            TextView played = (TextView) show.findViewById(R.id.tv_demond_song_current_time);
            // All three must hold at once: the song name, a total of 00:03, and 00:01 played,
            // which shows playback has started and the clock is moving.
            assertTrue("Spring Breeze plays", waitFor(() -> "Spring Breeze".contentEquals(((TextView) show.findViewById(R.id.tv_demond_song_name)).getText())
                    && "00:03".contentEquals(((TextView) show.findViewById(R.id.tv_demond_song_total_time)).getText())
                    && "00:01".contentEquals(played.getText())));
            // its lyrics load with it
            assertFalse("lyrics", ShadowToast.showedToast(show.getString(R.string.ksc_load_error)));

            // The same button as for queueing; while Alice is on the mic it takes her off.
            show.findViewById(R.id.applyMicBtn).performClick();
            // Off the mic and not queued, the mode label returns to the text for going to the mic.
            assertTrue("Alice off the mic", waitFor(() -> show.getString(R.string.ui_show_gotomic_all).contentEquals(mode.getText())));
            // Bob receives the stop-speaking packet for 20001.
            assertTrue("Bob hears she left it", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAK_STOP_ID", "mi64UserID", 20001)));
        }
    }

    /** Bob sings; Carol, Dave and then Alice queue for the mic, and her queue page keeps the server's order. */
    @Test
    public void theMicQueueKeepsTheServersOrder() throws Exception {
        // Dave is not in the store beforehand, so this test adds him as user 20004 and removes him
        // in the finally block.
        JSONObject dave = new JSONObject();
        dave.put("userID", "20004");
        dave.put("nickName", "Dave");
        // Added with no key field; the session that Bob's constructor adds for 20004 logs him in.
        StubServer.get().store().add("users", null, dave);
        // Enters room 60001 before the three clients connect.
        Activity show = enterRoom();
        // Bob (20002), Carol (20003) and Dave (20004) all join room 60001 with no password; the
        // variable named david is Dave.
        try (Bob bob = new Bob(); Bob carol = new Bob(20003, 60001, ""); Bob david = new Bob(20004, 60001, "")) {
            // Bob first, so he holds the mic and everyone after him has to queue.
            bob.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20002,\"miMicType\":1}");
            assertTrue("Bob on the mic", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAKER_INFO_LIST_ID", "mpSpeakerUserInfo_getter", 20002)));
            carol.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20003,\"miMicType\":1}");
            // Waiting for Carol's answer before Dave asks fixes the order in which the server sees
            // their requests.
            assertTrue("Carol queued", waitFor(() -> carol.heard("STRU_CL_CRS_APPLY_MIC_RS", "mi64UserID", 20003)));
            david.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20004,\"miMicType\":1}");
            // Dave's request goes out only once Carol's has been answered.
            assertTrue("Dave queued after her", waitFor(() -> david.heard("STRU_CL_CRS_APPLY_MIC_RS", "mi64UserID", 20004)));

            ((ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(3);
            // Lets the pager settle on the queue page.
            AppRunner.idle();
            // Alice queues last, after Carol and Dave.
            show.findViewById(R.id.applyMicBtn).performClick();
            // The queue list, whose rows listedTexts reads through the adapter.
            View queue = show.findViewById(R.id.micSeqList);
            // (?s) lets . match newlines, so the pattern checks that Carol, Dave and Alice appear
            // in that order across the rows; her own number must be 3.
            assertTrue("Alice third, after Carol and Dave", waitFor(() -> "3".contentEquals(((TextView) show.findViewById(R.id.selfMicseqNum)).getText())
                    && listedTexts(queue, false).matches("(?s).*Carol.*Dave.*Alice.*")));
        } finally {
            // Runs even if an assertion failed, so later tests never find a user 20004.
            StubServer.get().store().remove("users", "userID", "20004");
        }
    }

    /** My → my room, for Alice, who has none: the offer to create one. */
    private static Activity openCreateRoomOffer(MyActivity my) {
        // With no room of her own, this tap leads to a DialogActivity rather than a show screen.
        my.findViewById(R.id.rl_myroom).performClick();
        Intent dialog;
        do {
            // the start's update notice may come first
            dialog = nextStarted(DialogActivity.class);
        } while (dialog.getExtras() != null);
        // A null class makes open build the Activity class that the intent's component names.
        return open(null, dialog);
    }

    /** My → my room: Alice has none, creates one (a name is asked for first) and is let in as its owner. */
    @Test
    public void createMyRoomAndEnterIt() {
        // Each of these tests launches the logged-in main screen anew through AppRunner.
        MainActivity main = AppRunner.launchLoggedIn();
        // Must come before any room screen, so that ShowMaster's bind reaches a RoomService.
        bindRoomService();
        // MyActivity is built straight from an intent instead of through a tab of the main screen.
        MyActivity my = open(MyActivity.class, new Intent(main, MyActivity.class));
        Activity reminder = openCreateRoomOffer(my);
        // The view that only the room-creation dialog has proves the right dialog opened.
        assertNotNull("the offer to create a room", reminder.findViewById(R.id.rl_dialog_room_create_head));
        // Yes on the offer; when online, it starts the room settings form.
        reminder.findViewById(R.id.rl_confirm).performClick();
        Intent create = nextStarted(RoomSetActivity.class);
        // The form is the one MyActivity started for a result; its result code is passed back
        // below.
        RoomSetActivity form = open(RoomSetActivity.class, create);

        // row searches the form's list rows for the view with this id.
        EditText name = (EditText) row(form, R.id.ed_user_name);
        // An empty name is saved first, to see the form refuse it.
        name.setText("");
        row(form, R.id.ib_save).performClick();
        // The refusal is a toast asking for a name; the form stays open.
        assertTrue("a name is asked for", waitFor(() -> form.getString(R.string.plz_input_nickname).equals(ShadowToast.getTextOfLatestToast())));
        name.setText("Alice's Room");
        ((EditText) row(form, R.id.ed_room_notice)).setText("Ballads tonight");
        // With a name and a notice, saving creates the room on the server.
        row(form, R.id.ib_save).performClick();
        // The form finishes only after a successful save.
        assertTrue("the room created", waitFor(form::isFinishing));
        // The store now has a room owned by 20001, with the name and notice typed in.
        JSONObject room = StubServer.get().store().find("rooms", "ownerUserID", "20001");
        assertEquals("Alice's Room", room.getString("name"));
        assertEquals("Ballads tonight", room.getString("topic"));

        // Passes the form's result code back to MyActivity for the create intent, as the system
        // does when a form started for a result finishes; that is what starts the show screen.
        shadowOf(my).receiveResult(create, shadowOf(form).getResultCode(), null);
        // The show screen is started with the new room's name as an extra.
        Intent show = nextStarted(ShowActivity.class);
        assertEquals("Alice's Room", show.getStringExtra("room_name"));
        ShowMaster master = VVApplication.from(my).getServiceContainer().getService(ShowMaster.class);
        // Alice must be in that room with the room-master role, read from the role data of
        // ShowMaster's show manager.
        assertTrue("in her room as its owner", waitFor(() -> master.isCurrentRoom(room.getIntValue("roomID"))
                && master.getShowManager().getRoleDataSet().getUserDataSet().getRole() == UserPopdomAbilityConfig.kROLE_ROOM_MASTER));
    }

    /** Offline, Alice's yes to the offer to create a room is only told so; back online, her yes opens the form. */
    @Test
    public void createMyRoomOnceBackOnline() {
        MainActivity main = AppRunner.launchLoggedIn();
        // Binds the room service before the app needs it, as in the other tests.
        bindRoomService();
        MyActivity my = open(MyActivity.class, new Intent(main, MyActivity.class));
        // The offer dialog stays open for both taps below.
        Activity reminder = openCreateRoomOffer(my);

        Application app = RuntimeEnvironment.getApplication();
        // Takes the device offline through AppRunner; the broadcast that follows is what lets
        // receivers of connectivity changes act on it.
        AppRunner.offline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers' work before the tap.
        AppRunner.idle();
        // While offline, the yes only produces a toast; no form is started.
        reminder.findViewById(R.id.rl_confirm).performClick();
        // The toast must carry the network-not-ok text.
        assertTrue("told she is offline", waitFor(() -> reminder.getString(R.string.ui_show_send_msg_network_not_ok)
                .equals(ShadowToast.getTextOfLatestToast())));

        // Back on Wi-Fi, followed by the same broadcast.
        AppRunner.onWifi();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.idle();
        // The same yes now goes through.
        reminder.findViewById(R.id.rl_confirm).performClick();
        // Asserts that the settings form was started; it is not opened.
        nextStarted(RoomSetActivity.class);
    }

    /** The owner's more panel → room settings: name, notice, password, rights and cover reach the store and the room. */
    @Test
    public void setMyRoomsNameNoticePasswordAndMicRight() throws Exception {
        // The store gains a room owned by Alice, whose roomID is then read from the returned
        // object.
        JSONObject room = seedAlicesRoom();
        // Enters it as owner through My → my room.
        Activity show = enterMyRoom(room);

        // Opens the more panel, which has a room settings entry for the owner.
        show.findViewById(R.id.show_more_feature).performClick();
        show.findViewById(R.id.show_feature_room_set).performClick();
        // The settings form started from the show screen.
        RoomSetActivity form = open(RoomSetActivity.class, nextStarted(RoomSetActivity.class));
        EditText name = (EditText) row(form, R.id.ed_user_name);
        // The form fills its fields from the server; typing before that could be overwritten.
        assertTrue("the room loaded", waitFor(() -> "Alice's Room".contentEquals(name.getText())));
        name.setText("Alice's Late Room");
        ((EditText) row(form, R.id.ed_room_notice)).setText("Quiet songs");
        // The password switch row.
        View passwordSwitch = row(form, R.id.custom_switch_view);
        // The switch is driven by a touch down and up at (1,1) instead of performClick.
        passwordSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        passwordSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ((EditText) row(form, R.id.ed_room_password)).setText("4321");
        // These two choices set the mic right and the entry right that are checked below as
        // micPriv 1 and accessPriv 2.
        row(form, R.id.rb_manager).performClick();
        row(form, R.id.rb_attention).performClick();

        // a cover from the gallery, cropped
        row(form, R.id.iv_room_cover).performClick();
        // Tapping the cover opens a DialogActivity; intents with extras are skipped, as elsewhere.
        Intent dialog;
        do {
            dialog = nextStarted(DialogActivity.class);
        } while (dialog.getExtras() != null);
        // Picks the gallery in that dialog, which starts an activity for a result from the form.
        open(null, dialog).findViewById(R.id.register_from_gallery).performClick();
        // The gallery intent the form started, taken from the form's own shadow.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answers as the gallery would, with RESULT_OK and a file URI for the cover image under
        // stubs/data/files.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/data/files/cover1.png").getAbsoluteFile())));
        // Receiving the picture starts the crop screen for a result.
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = open(CropImageActivity.class, crop);
        // Confirms the crop; the cropper sets the result code and intent that are passed back
        // next.
        cropper.findViewById(R.id.tv_sure_crop).performClick();
        // The form receives the crop's result as the system would deliver it.
        shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Saves every change at once.
        row(form, R.id.ib_save).performClick();
        // The form finishes, and the success toast must appear as well.
        assertTrue("saved", waitFor(form::isFinishing));
        assertTrue("saved", waitFor(() -> form.getString(R.string.roomset_refresh_ok).equals(ShadowToast.getTextOfLatestToast())));
        // These read the object that seedAlicesRoom returned, with no fresh lookup in the store.
        assertEquals("Alice's Late Room", room.getString("name"));
        assertEquals("Quiet songs", room.getString("topic"));
        assertEquals("4321", room.getString("roomPwd"));
        // Turning the password switch on makes needPassword 1.
        assertEquals(1, room.getIntValue("needPassword"));
        assertEquals(1, room.getIntValue("micPriv"));
        assertEquals(2, room.getIntValue("accessPriv"));
        // The uploaded cover's path holds cover20001-, followed by a part that is not checked.
        assertTrue(room.getString("cover"), room.getString("cover").contains("/files/cover20001-"));
        // back in her room, the header names it anew
        shadowOf(show).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        // The header is expected to take the new name once the show screen has the result.
        TextView header = (TextView) show.findViewById(R.id.show_room_name);
        // Waits for the new name in the show screen's header.
        assertTrue("the header's name", waitFor(() -> "Alice's Late Room".contentEquals(header.getText())));

        // Bob, a member, comes in with the new password but may no longer queue for the mic
        try (Bob bob = new Bob(room.getIntValue("roomID"), "4321")) {
            // mbyResult 1 is the answer of a successful login, given the password 4321.
            assertTrue("Bob in", waitFor(() -> bob.heard("STRU_CL_CRS_LOGIN_ROOM_RS", "mbyResult", 1)));
            // A member asks for the mic in a room whose mic right now shuts out members.
            bob.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20002,\"miMicType\":1}");
            // The server answers Bob's application.
            assertTrue("no mic for members", waitFor(() -> bob.heard("STRU_CL_CRS_APPLY_MIC_RS", "mi64UserID", 20002)));
            // Checked once, right after that answer: no speaker list has put 20002 on the mic.
            assertFalse(bob.heard("STRU_CL_CRS_SPEAKER_INFO_LIST_ID", "mpSpeakerUserInfo_getter", 20002));
        }
    }

    /** Bob, the room's owner, keeps Alice out: her room screen closes and tells her why. */
    @Test
    public void aMemberKeptOutIsSentOut() throws Exception {
        // Alice is in room 60001, owned by Bob.
        Activity show = enterRoom();
        try (Bob bob = new Bob()) {
            // Bob has to be logged in before he can act as owner.
            assertTrue("Bob in", waitFor(() -> bob.heard("STRU_CL_CRS_LOGIN_ROOM_RS", "mbyResult", 1)));
            // Bob puts 20001 on the room's blacklist with miTime 0.
            bob.send("STRU_CL_CRS_ROOM_BLACK_LIST_RQ", "{\"mi64UserId\":20001,\"miTime\":0}");
            // The show screen finishes once the server tells the app that Alice is kept out.
            assertTrue("the room closes", waitFor(show::isFinishing));
            // ToastUtils shows its toast from another thread, after the screen has begun to close
            assertTrue("and says why", waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("60001")));
        } finally {
            // Removes Alice's blacklist row so later tests can enter room 60001.
            StubServer.get().store().remove("roomBlacklist", "userID", "20001");
        }
    }

    /**
     * In her room Alice opens Bob's card from the members' list, follows him, opens his space,
     * hands him the mic, reports him and kicks him out.
     */
    @Test
    public void actOnAMemberFromTheMembersList() throws Exception {
        // Alice owns this room, so the member actions below are open to her.
        JSONObject room = seedAlicesRoom();
        Activity show = enterMyRoom(room);
        // Bob joins Alice's room with no password.
        try (Bob bob = new Bob(room.getIntValue("roomID"), "")) {
            ExpandableListView members = (ExpandableListView) show.findViewById(R.id.audienceList);
            View[] row = new View[1];
            // Bob's action row appears once the server lists him.
            assertTrue("Bob listed", waitFor(() -> (row[0] = memberRow(members, 20002)) != null));
            // Opens Bob's card from the row.
            textButton(row[0], show.getString(R.string.ui_show_info)).performClick();
            View card = show.findViewById(R.id.fragmentUserInfoContainer);
            assertEquals(View.VISIBLE, card.getVisibility());
            // The card must be visible and show Bob.
            assertTrue("Bob's card", AppRunner.shows(card, "Bob"));

            // Card button tagged 3; the store then records a follow from 20001 to 20002.
            tagButton(card, 3).performClick();
            assertTrue("Alice follows Bob", waitFor(() -> StubServer.get().store().where("follows", "userID", "20001").stream()
                    .anyMatch(f -> "20002".equals(f.getString("followedID")))));
            // Card button tagged 4; then Bob's speaker list shows 20002 on the mic.
            tagButton(card, 4).performClick();
            assertTrue("Bob handed the mic", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAKER_INFO_LIST_ID", "mpSpeakerUserInfo_getter", 20002)));

            // memberRow is called again, since the row built earlier may no longer match the list.
            textButton(memberRow(members, 20002), show.getString(R.string.ui_show_info)).performClick();
            // once his profile is loaded, the card shows Bob's picture in place of the default head
            ImageView head = (ImageView) card.findViewById(R.id.head);
            // Bob's picture has loaded once the head holds a BitmapDrawable not made from the
            // default_singer resource.
            assertTrue("Bob's picture", waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                    && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.default_singer));
            // Card button tagged 1 starts PersonalSpaceActivity for 20002; it is only checked, not
            // opened.
            tagButton(card, 1).performClick();
            assertEquals("20002", nextStarted(PersonalSpaceActivity.class).getStringExtra("userID"));

            // The report button in Bob's row starts the report screen.
            textButton(memberRow(members, 20002), show.getString(R.string.ui_show_report)).performClick();
            Activity report = open(null, nextStarted(RoomReportActivity.class));
            // Picks the first reason, then sends the report.
            report.findViewById(R.id.rl_report_room_reason1).performClick();
            report.findViewById(R.id.ib_report_button).performClick();
            // Exactly one report on 20002 reaches the store.
            assertTrue("the report", waitFor(() -> StubServer.get().store().where("reports", "targetID", "20002").size() == 1));

            // The kick-out button in Bob's row.
            textButton(memberRow(members, 20002), show.getString(R.string.ui_show_kickedout)).performClick();
            // Bob receives the blacklist answer that names him.
            assertTrue("Bob kicked out", waitFor(() -> bob.heard("STRU_CL_CRS_ROOM_BLACK_LIST_RS", "mi64UserId", 20002)));
            // memberRow returns null once his entry has left the audience list.
            assertTrue("Bob gone from the list", waitFor(() -> memberRow(members, 20002) == null));
        }
        // kept out with no end: he can't come back until let back
        try (Bob again = new Bob(room.getIntValue("roomID"), "")) {
            // The first Bob's socket is closed; a new login as 20002 gets mbyResult 103 instead of
            // the 1 of a successful login.
            assertTrue("Bob kept out", waitFor(() -> again.heard("STRU_CL_CRS_LOGIN_ROOM_RS", "mbyResult", 103)));
        }

        // the more panel's list of those kept out: Bob, let back in
        show.findViewById(R.id.show_more_feature).performClick();
        // The more panel's list of those kept out.
        show.findViewById(R.id.show_feature_kick_namelist).performClick();
        // The blacklist screen is opened from its started intent.
        Activity kept = open(null, nextStarted(RoomBlackListActivity.class));
        ListView[] list = new ListView[1];
        // Waits for a ListView on that screen that shows Bob.
        assertTrue("Bob kept out", waitFor(() -> (list[0] = (ListView) find(kept.getWindow().getDecorView(),
                v -> v instanceof ListView && AppRunner.shows(v, "Bob"))) != null));
        // Builds a view for the adapter's last row, which is where this code expects Bob.
        View bobRow = list[0].getAdapter().getView(list[0].getAdapter().getCount() - 1, null, list[0]);
        // The row's button lets the member back in, after a confirmation.
        bobRow.findViewById(R.id.iv_kick_operation).performClick();
        Intent confirm;
        do {
            // Intents with extras are skipped until the confirmation dialog is found.
            confirm = nextStarted(DialogActivity.class);
        } while (confirm.getExtras() != null);
        // Confirms the lifting of the ban.
        open(null, confirm).findViewById(R.id.rl_confirm).performClick();
        // The store no longer holds a blacklist row for 20002.
        assertTrue("Bob let back in", waitFor(() -> StubServer.get().store().where("roomBlacklist", "userID", "20002").isEmpty()));
        try (Bob again = new Bob(room.getIntValue("roomID"), "")) {
            // A fresh login as Bob succeeds again with mbyResult 1.
            assertTrue("Bob back in", waitFor(() -> again.heard("STRU_CL_CRS_LOGIN_ROOM_RS", "mbyResult", 1)));
        }
    }

    /**
     * Bob sings in Alice's room: from the managers' panel under the mic she gives him five minutes,
     * takes him off the mic, and once he is back on it takes the mic herself.
     */
    @Test
    public void manageTheMicFromTheManagersPanel() throws Exception {
        // Alice's own room, since the managers' panel is used below.
        JSONObject room = seedAlicesRoom();
        Activity show = enterMyRoom(room);
        // The mic data held by ShowMaster; mic index 1 is read directly instead of from the views.
        WheatOnlineDataSet mic = VVApplication.from(show).getServiceContainer().getService(ShowMaster.class).getShowManager().getWheatOnlineDataSet();
        try (Bob bob = new Bob(room.getIntValue("roomID"), "")) {
            assertTrue("Bob in", waitFor(() -> bob.heard("STRU_CL_CRS_LOGIN_ROOM_RS", "mbyResult", 1)));
            bob.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20002,\"miMicType\":1}");
            // Bob holds mic 1 once its entry names speaker 20002.
            assertTrue("Bob on the mic", waitFor(() -> mic.getWheatByMicIndex(1) != null && mic.getWheatByMicIndex(1).speakerUserId == 20002));

            // managersDialog opens the panel, taps the time button and returns the dialog that
            // opens.
            Activity dialog = managersDialog(show, R.id.show_set_wheat_time_btn);
            ((EditText) dialog.findViewById(R.id.minutes_edit)).setText("5");
            // Confirms 5 minutes; the next poll expects 5 × 60 = 300 seconds both in Bob's answer
            // and in the local mic time.
            dialog.findViewById(R.id.rl_confirm).performClick();
            // Both must hold together: the server's answer to Bob and the app's copy of mic 1.
            assertTrue("five minutes", waitFor(() -> bob.heard("STRU_CL_CRS_SETTIME_MIC_RS", "miMicTime", 300) && mic.getWheatByMicIndex(1).micTime == 300));

            // The button that takes the singer off the mic.
            dialog = managersDialog(show, R.id.show_back_wheat_btn);
            // The dialog's tip names the singer as nickname(id): Bob(20002).
            assertTrue(((TextView) dialog.findViewById(R.id.back_wheat_tip)).getText().toString().contains("Bob(20002)"));
            dialog.findViewById(R.id.rl_confirm).performClick();
            // Bob receives the stop packet and mic 1 is empty in the app.
            assertTrue("Bob off the mic", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAK_STOP_ID", "mi64UserID", 20002) && mic.getWheatByMicIndex(1) == null));

            // Bob comes back on the mic for the last step.
            bob.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20002,\"miMicType\":1}");
            assertTrue("Bob back on the mic", waitFor(() -> mic.getWheatByMicIndex(1) != null && mic.getWheatByMicIndex(1).speakerUserId == 20002));
            // The take-mic button's dialog is confirmed straight away.
            managersDialog(show, R.id.show_take_wheat_btn).findViewById(R.id.rl_confirm).performClick();
            // Mic 1 now names Alice, 20001.
            assertTrue("Alice on the mic", waitFor(() -> mic.getWheatByMicIndex(1) != null && mic.getWheatByMicIndex(1).speakerUserId == 20001));
        }
    }

    /** The managers' panel under the mic, and the dialog that its button opens. */
    private static Activity managersDialog(Activity show, int button) {
        // Moves the main looper's clock on 1 s before tapping the managers' button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The managers' button under the mic opens ShowManageDialog.
        show.findViewById(R.id.show_manager_btn).performClick();
        // Within that dialog, the chosen button starts the confirmation dialog.
        open(null, nextStarted(ShowManageDialog.class)).findViewById(button).performClick();
        // This DialogActivity is the one in vvshow.ui.common.dialog, not the selfview one imported
        // at the top.
        return open(null, nextStarted(com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity.class));
    }

    /** The more panel takes back Alice's collected room once she confirms, and collects it again. */
    @Test
    public void uncollectTheRoomAndCollectItAgain() {
        // Alice has already collected room 60001 at the start of this test.
        Activity show = enterRoom();
        show.findViewById(R.id.show_more_feature).performClick();
        // For a collected room this asks before taking it back, so a confirmation is opened next.
        show.findViewById(R.id.show_feature_collect).performClick();
        // The confirmation is the common DialogActivity.
        Activity confirm = open(null, nextStarted(com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity.class));
        // Yes: the collection is taken back.
        confirm.findViewById(R.id.rl_confirm).performClick();
        // The store has no collection for 20001, and the success toast is shown.
        assertTrue("taken back", waitFor(() -> StubServer.get().store().where("roomCollects", "userID", "20001").isEmpty()
                && show.getString(R.string.cancel_collect_room_success).equals(ShadowToast.getTextOfLatestToast())));
        // A second tap, now that the room is no longer collected, collects it with no question
        // asked.
        show.findViewById(R.id.show_feature_collect).performClick();
        // The store again has a collection of room 60001 for 20001.
        assertTrue("collected again", waitFor(() -> StubServer.get().store().where("roomCollects", "userID", "20001").stream()
                .anyMatch(c -> "60001".equals(c.getString("roomID")))));
    }

    /** Bob gives Alice a flower: her chat shows it from him to her, with the flower's picture. */
    @Test
    public void aMemberGivesAFlower() throws Exception {
        // Alice in room 60001 with Bob.
        Activity show = enterRoom();
        // The whole screen, so the chat list is included in listedTexts.
        View screen = show.getWindow().getDecorView();
        try (Bob bob = new Bob()) {
            // Bob must be in before he can give.
            assertTrue("Bob in", waitFor(() -> bob.heard("STRU_CL_CRS_LOGIN_ROOM_RS", "mbyResult", 1)));
            // Bob gives flower 1, three times, to 20001.
            bob.send("STRU_CL_CRS_GIVE_FLOWER_RQ", "{\"mi64DstUserId\":20001,\"miFlowerId\":1,\"miCount\":3}");
            // The chat line's start: Bob, the say-to word and the word for herself, separated by
            // spaces.
            String line = "Bob " + show.getString(R.string.ui_show_sayto) + " " + show.getString(R.string.ui_show_self);
            // U+FFFC, the object replacement character, is the placeholder an image span sits over
            // in text, so a row that ends with it has the flower's picture at its end.
            assertTrue("the flower in her chat", waitFor(() -> listedTexts(screen, false).lines()
                    .anyMatch(row -> row.contains(line) && row.endsWith("\uFFFC"))));
        }
    }

    /** On the public chat page she opens the gifts, which show on the private page; Back brings the public page again. */
    @Test
    public void backFromTheGiftsReturnsToThePageShown() {
        // Alice in room 60001, on the pager's first page.
        Activity show = enterRoom();
        // The pager holding the public and private pages.
        ViewPager pages = (ViewPager) show.findViewById(R.id.viewpager);
        // The public page is recognised by its title text.
        String publicChat = show.getString(R.string.ui_show_public_chat);
        // The page is the parent of the TextView that shows the public title.
        View publicPage = (View) find(pages, v -> v instanceof TextView && publicChat.contentEquals(((TextView) v).getText())).getParent();
        // The gifts button on that page.
        textButton(publicPage, show.getString(R.string.rooms_gifts)).performClick();
        // Runs the page change and the panel's show.
        AppRunner.idle();
        // The pager moved to item 1.
        assertEquals("the gifts on the private page", 1, pages.getCurrentItem());
        // The gift panel is visible.
        assertEquals(View.VISIBLE, show.findViewById(R.id.fragmentGiftContainer).getVisibility());
        // Back while the gifts are open.
        show.onBackPressed();
        // Runs the posted page change.
        AppRunner.idle();
        // The pager is back on item 0.
        assertEquals("the public page again", 0, pages.getCurrentItem());
    }

    /** Bob's room lets in only his friends: Alice, whom he does not follow, is turned away until he does. */
    @Test
    public void aFriendsOnlyRoomTurnsAwayOthers() {
        // The live row of room 60001 in the store; accessPriv 1 makes it friends-only, and the
        // finally block removes it again.
        JSONObject room = StubServer.get().store().find("rooms", "roomID", "60001");
        room.put("accessPriv", 1);
        try {
            // Opens the room list with Alice logged in.
            ListView list = roomList();
            // The first tap, while Bob does not follow Alice.
            clickRoom(list, "Evening Songs");
            Intent dialog;
            do {
                // Intents with extras are skipped until the refusal dialog is found.
                dialog = nextStarted(DialogActivity.class);
            } while (dialog.getExtras() != null);
            // The refusal dialog's text.
            TextView reason = (TextView) open(null, dialog).findViewById(R.id.tv_confirm_song);
            // It must read as the friends-only text.
            assertEquals(list.getContext().getString(R.string.only_linkman_access_into_room), reason.getText().toString());

            // once Bob follows her back they are friends, and she is let in
            JSONObject follow = new JSONObject();
            // A follow from 20002 to 20001; since Alice already follows Bob, they are now mutual
            // followers.
            follow.put("userID", "20002");
            follow.put("followedID", "20001");
            // Added with no key field.
            StubServer.get().store().add("follows", null, follow);
            // The same tap now leads to the show screen.
            clickRoom(list, "Evening Songs");
            // The show screen's intent is only checked, not opened.
            nextStarted(ShowActivity.class);
        } finally {
            // Restores the room so that later entries are not friends-only.
            room.remove("accessPriv");
            // Removes every follow by 20002, including the one added here.
            StubServer.get().store().remove("follows", "userID", "20002");
        }
    }

    /**
     * The more panel knows Alice collected this room (she is asked before it is taken back), and its
     * tuning console keeps a sound effect chosen when the console closes.
     */
    @Test
    public void tuneTheSoundFromTheMorePanel() {
        // Alice in room 60001, which she has collected.
        Activity show = enterRoom();
        // Opens the more panel.
        show.findViewById(R.id.show_more_feature).performClick();
        // Since the room is collected, this starts a confirmation.
        show.findViewById(R.id.show_feature_collect).performClick();
        // The confirmation is consumed unanswered, which shows the panel knew the room was
        // collected.
        nextStarted(com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity.class);
        // This entry opens the tuning console.
        show.findViewById(R.id.show_feature_report2).performClick();
        // The console is the fl_room_tune_console view.
        View console = show.findViewById(R.id.fl_room_tune_console);
        // The console is shown.
        assertEquals(View.VISIBLE, console.getVisibility());
        // Picks the rock effect.
        console.findViewById(R.id.iv_sound_effect_rock).performClick();
        // Closing the console is when the choice is saved.
        console.findViewById(R.id.tv_close_room_tune).performClick();
        // Runs the work of closing.
        AppRunner.idle();
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, console.getVisibility());
        // Reads the console's preferences file; -1 as default fails the test if the key was never
        // written, and 2 is the value saved for the rock choice.
        assertEquals(2, show.getSharedPreferences("RoomTuneConsoleArgs", Context.MODE_PRIVATE).getInt("musiceffect", -1));
    }

    /**
     * A room owned by 20001 with an empty topic and password and cover1 as its cover.
     */
    private static JSONObject seedAlicesRoom() {
        JSONObject seeded = new JSONObject();
        seeded.put("name", "Alice's Room");
        seeded.put("ownerUserID", "20001");
        seeded.put("topic", "");
        seeded.put("roomPwd", "");
        seeded.put("cover", "files/cover1.png");
        // Up to 100 members.
        seeded.put("maxUserCount", 100);
        // Added with "roomID" as the key field; callers read roomID from the returned object.
        return StubServer.get().store().add("rooms", "roomID", seeded);
    }

    /** My → my room, into the room the store has for Alice. */
    private static Activity enterMyRoom(JSONObject room) {
        // The same way in as the create-room tests: main screen, then the bound room service, then
        // My.
        MainActivity main = AppRunner.launchLoggedIn();
        // Binds the room service before the tap that enters the room.
        bindRoomService();
        MyActivity my = open(MyActivity.class, new Intent(main, MyActivity.class));
        // With a room of her own, my room starts the show screen directly.
        my.findViewById(R.id.rl_myroom).performClick();
        // The show screen is opened from its started intent.
        Activity show = open(null, nextStarted(ShowActivity.class));
        // ShowMaster, which reports the current room.
        ShowMaster master = VVApplication.from(show).getServiceContainer().getService(ShowMaster.class);
        // Returns only once the app is in the seeded room.
        assertTrue("in her room", waitFor(() -> master.isCurrentRoom(room.getIntValue("roomID"))));
        // The caller gets the show screen, already in the room.
        return show;
    }

    /** The action row under a member of the list, as a tap on the member opens it; null when not listed. */
    private static View memberRow(ExpandableListView members, long userId) {
        // No adapter means no members yet, and the loop then returns null.
        ExpandableListAdapter adapter = members.getExpandableListAdapter();
        // Walks the groups, one per member.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            // A group is a member when it is a UserFlags whose sequence equals the user id.
            if (adapter.getGroup(i) instanceof UserFlags && ((UserFlags) adapter.getGroup(i)).getSequence() == userId) {
                // A group already open is not clicked again, since the click could close it.
                if (!members.isGroupExpanded(i)) {
                    // The click needs the flat list position, obtained from the packed group
                    // position.
                    int flat = members.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
                    // Clicking the group view opens it, as a tap would.
                    members.performItemClick(adapter.getGroupView(i, false, null, members), flat, adapter.getGroupId(i));
                }
                // Builds a new view for child 0, the action row, rather than finding the one on
                // screen.
                return adapter.getChildView(i, 0, true, null, members);
            }
        }
        // null when the member is not listed.
        return null;
    }

    /**
     * Finds the first Button, depth first, that is itself VISIBLE and whose text equals the given
     * text.
     */
    private static View textButton(View view, String text) {
        // Only the button's own visibility is tested, not that of its parents.
        View found = find(view, v -> v instanceof Button && v.getVisibility() == View.VISIBLE && text.contentEquals(((Button) v).getText()));
        // Fails with the text as message when no such button exists.
        assertNotNull(text, found);
        return found;
    }

    /**
     * The same search, matching the tag instead of the text.
     */
    private static View tagButton(View view, int action) {
        // Integer.equals needs the tag to be an Integer with the same value; a tag stored as a
        // String never matches.
        View found = find(view, v -> v instanceof Button && v.getVisibility() == View.VISIBLE && Integer.valueOf(action).equals(v.getTag()));
        // Fails with the action number as message.
        assertNotNull("action " + action, found);
        return found;
    }

    /**
     * Depth-first, pre-order search that returns the first view, the root included, that passes
     * the test.
     */
    private static View find(View view, java.util.function.Predicate<View> test) {
        // The root itself is tested first.
        if (test.test(view)) {
            return view;
        }
        // Non-groups have no children, so the loop does nothing for them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        // null when no view in the tree passes.
        return null;
    }

    /** A view of the settings form, whose parts are the rows of its list. */
    private static View row(Activity form, int id) {
        // The form's fields sit in the rows of this list.
        ListView list = (ListView) form.findViewById(R.id.lv_space_more_data);
        // Walks every row of the adapter.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row anew with getView(i, null, list), so the rows off screen are
            // searched too.
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            // The first row that holds the id wins.
            if (found != null) {
                return found;
            }
        }
        // Fails when no row holds the id.
        throw new AssertionError("no view " + id);
    }

    /**
     * Takes started intents one by one until one is for the given screen; each poll consumes an
     * intent, so those for other screens are dropped along the way.
     */
    private static Intent nextStarted(Class<? extends Activity> screen) {
        // A one-slot array so the lambda can hand the matching intent back.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the application's record.
        boolean started = waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        // The failure message names the screen and the latest toast, which often says why the
        // screen never started.
        assertTrue(screen.getSimpleName() + ", toast " + ShadowToast.getTextOfLatestToast(), started);
        // The matching intent.
        return next[0];
    }

    /** My → room lists → "Evening Songs": the show screen, once the room server has let Alice in. */
    private static Activity enterRoom() {
        // Taps "Evening Songs" in the room list.
        clickRoom(roomList(), "Evening Songs");

        // the start's update notice may come first
        Intent[] next = new Intent[1];
        // The same loop as nextStarted: intents for other screens, such as an update notice, are
        // dropped until the show screen's intent comes.
        assertTrue("the show screen", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && ShowActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // Builds the show screen from that intent.
        Activity show = open(null, next[0]);
        // ShowMaster, which reports the current room.
        ShowMaster master = VVApplication.from(show).getServiceContainer().getService(ShowMaster.class);
        // Room 60001 must become the current room before the screen is returned.
        assertTrue("in the room", waitFor(() -> master.isCurrentRoom(60001)));
        // The screen is returned inside room 60001.
        return show;
    }

    /** My → room lists: the list that holds "Evening Songs". */
    private static ListView roomList() {
        // Logs in, launching the main screen.
        MainActivity main = AppRunner.launchLoggedIn();
        // Binds the room service, as the room entered from the list needs it.
        bindRoomService();

        // My, built from an intent.
        MyActivity my = open(MyActivity.class, new Intent(main, MyActivity.class));
        // The room-lists entry.
        my.findViewById(R.id.rl_roomlist).performClick();
        // Opens the screen that the tap started, taken through AppRunner.
        Activity rooms = open(null, AppRunner.nextStartedActivity(20000));
        ListView[] list = new ListView[1];
        // Waits for a list whose adapter holds a RoomInfo named "Evening Songs".
        assertTrue("room list", waitFor(() -> (list[0] = listWith(rooms.getWindow().getDecorView(), "Evening Songs")) != null));
        // Prints the room screen through AppRunner, to help read a failure.
        AppRunner.print(rooms);
        // The list found.
        return list[0];
    }

    /** Bob, the room's owner, on the stand-in room server: one JSON line a packet. */
    static final class Bob implements AutoCloseable {
        /**
         * One socket per client; its input feeds the reader thread and its output carries send.
         */
        final Socket socket;
        /**
         * The reader thread appends while the test thread iterates in heard; a copy-on-write list
         * lets both happen without a ConcurrentModificationException, each loop reading a
         * snapshot.
         */
        final List<JSONObject> heard = new CopyOnWriteArrayList<JSONObject>();

        Bob() throws IOException {
            // Room 60001 with no room password.
            this(60001, "");
        }

        Bob(int roomId, String roomPassword) throws IOException {
            // As user 20002, Bob.
            this(20002, roomId, roomPassword);
        }

        /** Another member of the store's users, in Bob's stead. */
        Bob(long userId, int roomId, String roomPassword) throws IOException {
            // A session row with authenCode "<id>-in-the-room" and the user id, so that the login
            // below, which sends the same string as macUserPwd, is accepted.
            JSONObject session = new JSONObject();
            session.put("authenCode", userId + "-in-the-room");
            session.put("userID", String.valueOf(userId));
            // Added with no key field; rows from earlier tests stay in the store.
            StubServer.get().store().add("sessions", null, session);
            // Connects to the local room port, read from the stubserver.room.port system property.
            socket = new Socket("127.0.0.1", Integer.getInteger("stubserver.room.port"));
            // Reads until the socket closes: readLine returns null at end of stream, and close
            // makes a blocked read throw.
            Thread reader = new Thread(() -> {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        // Each line is one packet, parsed as a JSON object.
                        heard.add(JSON.parseObject(line));
                    }
                } catch (IOException e) {
                    // closed
                }
            });
            // A daemon thread, so a reader still blocked does not keep the JVM alive.
            reader.setDaemon(true);
            // The reader starts before the login is sent, so the login answer is not missed.
            reader.start();
            // For Bob() this sends mlRoomID 60001, mi64UserId 20002, macUserPwd
            // "20002-in-the-room" and macPassword "".
            send("STRU_CL_CRS_LOGIN_ROOM_RQ_V4", "{\"mlRoomID\":" + roomId + ",\"mi64UserId\":" + userId + ",\"macUserPwd\":\"" + userId
                    + "-in-the-room\",\"macPassword\":\"" + roomPassword + "\"}");
        }

        void send(String type, String data) throws IOException {
            // Frames one packet as {"type":…,"data":…} and a newline; data goes in unescaped, so
            // callers must pass a complete JSON value.
            socket.getOutputStream().write(("{\"type\":\"" + type + "\",\"data\":" + data + "}\n").getBytes(StandardCharsets.UTF_8));
        }

        /** A packet of this type whose field (or a row of that list) holds the value, a user's id or a text. */
        boolean heard(String type, String field, Object value) {
            // Checks every packet received so far; a packet that has not arrived yet gives false,
            // which is why callers wrap this in waitFor.
            for (JSONObject packet : heard) {
                // Only packets of the given type.
                if (type.equals(packet.getString("type"))) {
                    // The field of the packet's data object; a missing field gives null, read as
                    // "null".
                    Object found = packet.getJSONObject("data").get(field);
                    // Whole-word match on the field's text: 20002 matches "[20002, 20001]" but not
                    // "200021", and true matches "true".
                    if (String.valueOf(found).matches("(?s).*\\b" + Pattern.quote(String.valueOf(value)) + "\\b.*")) {
                        // The first match ends the search.
                        return true;
                    }
                }
            }
            // No packet of the type matched.
            return false;
        }

        @Override
        public void close() throws IOException {
            // Closing the socket ends the reader thread and leaves the room connection.
            socket.close();
        }
    }

    /** The texts of the rows that the screen's lists show, as their adapters give them. */
    private static String listedTexts(View view, boolean inRow) {
        // inRow is false at the top, so TextViews outside lists add nothing; only rows built by
        // adapters are read.
        StringBuilder texts = new StringBuilder();
        // Inside a row, each TextView adds its text and a newline, so "Alice\nVV:20001" means two
        // TextViews in a row, one after the other.
        if (inRow && view instanceof TextView) {
            // The row's text and a newline are added.
            texts.append(((TextView) view).getText()).append('\n');
        }
        // An AdapterView with an adapter contributes the rows its adapter gives, not its child
        // views.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            // The adapter of this list.
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            // Every position, including rows scrolled out of sight.
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built anew with a null convert view and read with inRow true.
                texts.append(listedTexts(adapter.getView(i, null, (ViewGroup) view), true));
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are walked child by child, keeping inRow as it was.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A list inside a row is handled by the same recursion.
                texts.append(listedTexts(((ViewGroup) view).getChildAt(i), inRow));
            }
        }
        // The texts found, one per line.
        return texts.toString();
    }

    /** The screens post with delays: Robolectric's clock moves on as the test waits. */
    private static boolean waitFor(BooleanSupplier condition) {
        // Delegates the polling to AppRunner with 20000 as its limit.
        return AppRunner.waitFor(() -> {
            // Each check first moves the main looper's clock on 50 ms and runs what is due, so a
            // post delayed by 2 s runs after about 40 checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The caller's condition.
            return condition.getAsBoolean();
        }, 20000);
    }

    /** What the system does when ShowMaster binds the room service; the device is on Wi-Fi. */
    private static void bindRoomService() {
        // The application that receives the broadcasts and the bind.
        Application app = RuntimeEnvironment.getApplication();
        // Gives the Wi-Fi manager an empty DhcpInfo.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // Creates the service as the system would.
        RoomService service = Robolectric.setupService(RoomService.class);
        // The intent that the app's bind is expected to match.
        Intent intent = new Intent(app, RoomService.class);
        // Registers the binder that the service returns, so a bindService for this intent connects
        // to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, RoomService.class), service.onBind(intent));
    }

    /** The system's part when the screen asks to turn: the screen, which handles no configuration change, is made anew. */
    private static Activity turned(Activity screen, int orientation) {
        // The screen must have asked for the orientation before it is turned.
        assertEquals(orientation, screen.getRequestedOrientation());
        // Changes the device configuration by adding the land or port qualifier.
        RuntimeEnvironment.setQualifiers(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        // Uses the controller of the screen last built by open; configurationChange rebuilds the
        // Activity and get returns the new one.
        Activity turned = lastOpened.configurationChange().visible().get();
        // Runs the new screen's posted work.
        AppRunner.idle();
        // The rebuilt screen; the old one is no longer in use.
        return turned;
    }

    /**
     * Set by each open call and read by turned, so a turn only works on the screen opened last.
     */
    private static ActivityController<? extends Activity> lastOpened;

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails here when no screen was started.
        assertNotNull("started activity", intent);
        try {
            // With a null class, the class comes from the intent's component.
            Class<T> type = cls != null ? cls : (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the Activity through create, start and resume, and makes it visible.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Kept for turned.
            lastOpened = controller;
            // The built Activity.
            T activity = controller.get();
            // These screens take their services asynchronously, so the test waits for them before
            // going on.
            if (activity instanceof BaseFragmentActivity) {
                // Fails when the services are not ready within the limit of 20000.
                assertTrue("services", AppRunner.waitFor(((BaseFragmentActivity) activity)::isServiceCreated, 20000));
            }
            // Runs the work the screen posted while starting.
            AppRunner.idle();
            // The opened screen.
            return activity;
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of throwing a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Finds, depth first, the first ListView whose adapter holds the named room.
     */
    private static ListView listWith(View view, String roomName) {
        // A ListView matches when position finds the name in it.
        if (view instanceof ListView && position((ListView) view, roomName) >= 0) {
            // The matching list.
            return (ListView) view;
        }
        // Otherwise each child of a group is searched in turn.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match wins.
                ListView found = listWith(((ViewGroup) view).getChildAt(i), roomName);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no list holds the room.
        return null;
    }

    /**
     * The index of the first RoomInfo with this exact name; -1 when there is none or no adapter.
     */
    private static int position(AdapterView<?> list, String roomName) {
        // A null adapter ends the loop at once.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only RoomInfo items count; other items are skipped.
            if (item instanceof RoomInfo && roomName.equals(((RoomInfo) item).getRoomName())) {
                return i;
            }
        }
        // -1 when the name is not in the list.
        return -1;
    }

    private static void clickRoom(ListView list, String roomName) {
        // The row's index in the adapter.
        int position = position(list, roomName);
        // Clicks with a row view built by the adapter, the position and the adapter's item id, as
        // a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        // Runs what the click posted.
        AppRunner.idle();
    }

    /** Bob kicks Carol out while Alice watches; when Alice's phone leaves Wi-Fi and comes back to it, she is let back in. */
    @Test
    public void aWatcherRejoinsAfterAnotherIsKickedOut() throws Exception {
        // Starts on Wi-Fi, since the test moves to mobile data and back.
        AppRunner.onWifi();
        // Alice in room 60001.
        Activity show = enterRoom();
        // ShowMaster, which reports the current room.
        ShowMaster master = VVApplication.from(show).getServiceContainer().getService(ShowMaster.class);
        // Bob and Carol join room 60001 with no password.
        try (Bob bob = new Bob(); Bob carol = new Bob(20003, 60001, "")) {
            ExpandableListView members = (ExpandableListView) show.findViewById(R.id.audienceList);
            // Carol's entry is in the list.
            assertTrue("Carol listed", waitFor(() -> memberRow(members, 20003) != null));
            // Bob kicks Carol out with miTime 0.
            bob.send("STRU_CL_CRS_ROOM_BLACK_LIST_RQ", "{\"mi64UserId\":20003,\"miTime\":0}");
            // Carol's entry leaves Alice's list.
            assertTrue("Carol kicked out", waitFor(() -> memberRow(members, 20003) == null));
            // The private roomService field of ShowMaster, read through reflection.
            RoomService room = org.robolectric.util.ReflectionHelpers.getField(master, "roomService");
            ConnectivityManager connectivity = (ConnectivityManager) show.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile data, subtype 13, available and connected.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED));
            // The broadcast lets the app see the change to mobile data.
            show.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // On mobile data, Alice leaves the room.
            assertTrue("out on mobile data", waitFor(() -> !master.isCurrentRoom(60001)));
            // the system's part: the room service, unbound and stopped, is destroyed, and a new one serves the next bind
            room.onDestroy();
            // A new service answers the next bind.
            bindRoomService();
            // Back on Wi-Fi.
            AppRunner.onWifi();
            // The same broadcast.
            show.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The app enters room 60001 again.
            assertTrue("back in the room", waitFor(() -> master.isCurrentRoom(60001)));
        } finally {
            // Removes Carol's blacklist row for the later tests.
            StubServer.get().store().remove("roomBlacklist", "userID", "20003");
        }
    }

    /** Alice lets Carol and Bob back in, one after the other, before the first answer is back: both leave her list. */
    @Test
    public void letTwoBackInBeforeEitherAnswer() throws Exception {
        // Alice's own room, whose blacklist is seeded below.
        JSONObject room = seedAlicesRoom();
        // The shared store.
        stubserver.Store store = StubServer.get().store();
        // Blacklist rows for Bob and Carol, with banPeriod 0.
        for (String user : new String[] {"20002", "20003"}) {
            store.add("roomBlacklist", null, JSON.parseObject("{\"roomID\":\"" + room.getString("roomID")
                    + "\",\"userID\":\"" + user + "\",\"banTime\":\"2015-06-06 20:00\",\"banPeriod\":0}"));
        }
        // the server answers once both are asked, in the order asked
        java.util.concurrent.CountDownLatch bothAsked = new java.util.concurrent.CountDownLatch(2);
        // Numbers the requests in the order they reach the route: 1, then 2.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // A one-slot array, so the handler can refer to the route that route returns.
        stubserver.Route[] liftBan = new stubserver.Route[1];
        // Installs this handler for the ban-lifting request and keeps the route that route
        // returns, which the handler calls to answer and the finally block puts back.
        liftBan[0] = StubServer.get().route("getRemoveRoomBlackListUrl", call -> {
            // The order of this request.
            int order = asked.incrementAndGet();
            // Each request counts down once.
            bothAsked.countDown();
            // Blocks until both have arrived, for at most 20 seconds.
            bothAsked.await(20, java.util.concurrent.TimeUnit.SECONDS);
            // Request 1 answers at once and request 2 after 500 ms, so the answers come back in
            // the order asked.
            Thread.sleep(order == 2 ? 500 : 0);
            // The answer comes from the kept route.
            return liftBan[0].answer(call);
        });
        try {
            // Alice in her room.
            Activity show = enterMyRoom(room);
            // The more panel.
            show.findViewById(R.id.show_more_feature).performClick();
            // The kept-out list.
            show.findViewById(R.id.show_feature_kick_namelist).performClick();
            // The blacklist screen opened from its started intent.
            Activity kept = open(null, nextStarted(RoomBlackListActivity.class));
            ListView[] list = new ListView[1];
            // Waits for a list that shows both Bob and Carol.
            assertTrue("both kept out", waitFor(() -> (list[0] = (ListView) find(kept.getWindow().getDecorView(),
                    v -> v instanceof ListView && AppRunner.shows(v, "Bob") && AppRunner.shows(v, "Carol"))) != null));
            // Skips the header rows and taps the next two rows, one after the other.
            for (int row = list[0].getHeaderViewsCount(); row < list[0].getHeaderViewsCount() + 2; row++) {
                // The row's button lets that member back in, after a confirmation.
                list[0].getAdapter().getView(row, null, list[0]).findViewById(R.id.iv_kick_operation).performClick();
                Intent confirm;
                do {
                    // Intents with extras are skipped, as elsewhere.
                    confirm = nextStarted(DialogActivity.class);
                } while (confirm.getExtras() != null);
                // Confirms at once, before any answer has come back, since the route holds the
                // first answer until the second request arrives.
                open(null, confirm).findViewById(R.id.rl_confirm).performClick();
            }
            // The store has no blacklist row left for this room.
            assertTrue("both let back in", waitFor(() -> store.where("roomBlacklist", "roomID", room.getString("roomID")).isEmpty()));
            // Neither name is still shown in her list.
            assertTrue("and gone from her list", waitFor(() -> !AppRunner.shows(list[0], "Bob") && !AppRunner.shows(list[0], "Carol")));
        } finally {
            // Puts the kept route back, so later tests get the server's normal answer.
            StubServer.get().route("getRemoveRoomBlackListUrl", liftBan[0]);
        }
    }

    /** Bob's rank has no picture of its own in the app: his card shows the level picture his profile names. */
    @Test
    public void aMembersCardShowsHisLevelPicture() throws Exception {
        // Bob's user row in the store; the finally block puts level 5 and an empty levelImg back.
        JSONObject user = StubServer.get().store().find("users", "userID", "20002");
        // Level 99 with a level picture served from the server.
        user.put("level", 99);
        // The picture's URL on the server.
        user.put("levelImg", StubServer.get().url("files/avatar3.png"));
        // Alice in room 60001.
        Activity show = enterRoom();
        // Bob joins.
        try (Bob bob = new Bob()) {
            ExpandableListView members = (ExpandableListView) show.findViewById(R.id.audienceList);
            // Bob's entry is in the list.
            assertTrue("Bob listed", waitFor(() -> memberRow(members, 20002) != null));
            // The show manager's cache of member profiles.
            ChatMemberCache profiles = VVApplication.from(show).getServiceContainer().getService(ShowMaster.class).getShowManager().getChatMemberCache();
            // Waits until Bob's profile, with a head icon, is in the cache.
            assertTrue("Bob's profile", waitFor(() -> !profiles.getHeadIcon(20002).isEmpty()));
            // Then opens Bob's card.
            textButton(memberRow(members, 20002), show.getString(R.string.ui_show_info)).performClick();
            // The level picture on the card.
            ImageView level = (ImageView) show.findViewById(R.id.fragmentUserInfoContainer).findViewById(R.id.iv_user_level_info);
            // Loaded once it holds a BitmapDrawable not made from the default_singer resource.
            assertTrue("his level picture", waitFor(() -> level.getDrawable() instanceof BitmapDrawable
                    && shadowOf(level.getDrawable()).getCreatedFromResId() != R.drawable.default_singer));
        } finally {
            // Restores Bob's level.
            user.put("level", 5);
            // Restores his empty levelImg.
            user.put("levelImg", "");
        }
    }

    /** Bob sings and Carol waits for the mic; when Alice queues too, her queue never shows her ahead of Carol. */
    @Test
    public void aNewcomerToTheMicQueueIsNeverShownAheadOfThoseWaiting() throws Exception {
        // Alice in room 60001.
        Activity show = enterRoom();
        // The mic queue, read straight from the show manager's room data.
        MicQueue queue = VVApplication.from(show).getServiceContainer().getService(ShowMaster.class).getShowManager().getRoomData();
        // One entry per change of the queue.
        List<Boolean> aliceAhead = new CopyOnWriteArrayList<Boolean>();
        // Bob and Carol join room 60001.
        try (Bob bob = new Bob(); Bob carol = new Bob(20003, 60001, "")) {
            // Bob takes the mic first.
            bob.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20002,\"miMicType\":1}");
            // 20002 is on the mic.
            assertTrue("Bob on the mic", waitFor(() -> bob.heard("STRU_CL_CRS_SPEAKER_INFO_LIST_ID", "mpSpeakerUserInfo_getter", 20002)));
            // Carol then applies and has to queue.
            carol.send("STRU_CL_CRS_APPLY_MIC_RQ", "{\"mi64UserID\":20003,\"miMicType\":1}");
            // Carol waits at index 0.
            assertTrue("Carol waits", waitFor(() -> queue.indexOfUser(20003) == 0));
            // From here on, every change of the queue is recorded.
            queue.registerObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // True when Alice is present (index 0 or more) and before Carol at that
                    // moment.
                    aliceAhead.add(queue.indexOfUser(20001) >= 0 && queue.indexOfUser(20001) < queue.indexOfUser(20003));
                }
            });

            ((ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(3);
            // Lets the pager settle on the queue page.
            AppRunner.idle();
            // Alice queues.
            show.findViewById(R.id.applyMicBtn).performClick();
            // She is shown second.
            assertTrue("Alice second", waitFor(() -> "2".contentEquals(((TextView) show.findViewById(R.id.selfMicseqNum)).getText())));
            // No recorded change ever had her ahead of Carol, even for a moment.
            assertFalse("Alice shown ahead of Carol", aliceAhead.contains(true));
        }
    }

    /** Alice's local songs on the mic page stay listed as shown while a change to them reloads the list. */
    @Test
    public void localSongsStayListedWhileReloaded() throws Exception {
        // A local song, not an online one.
        SongBase song = SongFactory.createSong(false);
        // The song's file name.
        song.setFileName("first.mp3");
        // A path in the app's files directory; the file itself is not created.
        song.setFilePath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "first.mp3").getPath());
        // The song's name.
        song.setSongName("First");
        // The singer.
        song.setSinger("Alice");
        // The list passed to insertSongs.
        List<SongBase> songs = new java.util.ArrayList<SongBase>();
        // Holds the one song.
        songs.add(song);
        // Alice in room 60001.
        Activity show = enterRoom();
        // Stores the song in the app's song data.
        VVApplication.from(show).getServiceContainer().getService(SongDataService.class).insertSongs(songs);
        ((ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Lets the pager settle on page 3.
        AppRunner.idle();
        // Opens the song panel, which holds the local list.
        show.findViewById(R.id.tv_demond_song).performClick();
        // Runs the panel's posted work.
        AppRunner.idle();
        // what the local music screens tell when their songs change
        EventCenter events = VVApplication.from(show).getServiceContainer().getService(EventCenter.class);
        // The first event makes the panel load the stored song.
        events.dispatchEvent(EventType.eUpdateNativeSong, null);
        // A one-slot array filled by the poll below.
        ListView[] local = new ListView[1];
        // Waits for the panel's lv_record list with exactly one row.
        assertTrue("her song listed", waitFor(() -> (local[0] = (ListView) find(show.findViewById(R.id.vp_demond_song),
                v -> v.getId() == R.id.lv_record && ((ListView) v).getCount() == 1)) != null));

        // A second event starts another reload while the list is shown.
        events.dispatchEvent(EventType.eUpdateNativeSong, null);
        // the reload reads the songs on its own thread meanwhile
        Thread.sleep(1000);
        // A ListView's getCount gives the item count it last took from its adapter; equal counts
        // mean the reload has not changed the adapter's data without the list being told.
        assertEquals("rows the list shows against its adapter", local[0].getCount(), local[0].getAdapter().getCount());
        // Runs the posted work of the reload.
        AppRunner.idle();
        // One song is still listed.
        assertEquals(1, local[0].getCount());
    }
}
