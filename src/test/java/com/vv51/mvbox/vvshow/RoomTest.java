package com.vv51.mvbox.vvshow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.vvshow.services.RoomService;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * A live room entered from the My tab's room list: the stand-in room server's members and a
 * public chat line that the room relays back.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void enterRoomFromMyRoomListSeeMembersAndChat() {
        MainActivity main = AppRunner.launchLoggedIn();
        bindRoomService();

        MyActivity my = open(MyActivity.class, new Intent(main, MyActivity.class));
        my.findViewById(R.id.rl_roomlist).performClick();
        Activity rooms = open(null, AppRunner.nextStartedActivity(20000));
        ListView[] list = new ListView[1];
        assertTrue("room list", waitFor(() -> (list[0] = listWith(rooms.getWindow().getDecorView(), "Evening Songs")) != null));
        AppRunner.print(rooms);
        clickRoom(list[0], "Evening Songs");

        // the start's update notice may come first
        Intent[] next = new Intent[1];
        assertTrue("the show screen", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && ShowActivity.class.getName().equals(next[0].getComponent().getClassName())));
        Activity show = open(null, next[0]);
        View screen = show.getWindow().getDecorView();
        // the audience list: each member the room server lists, with the number it gives
        assertTrue("the room's members", waitFor(() -> listedTexts(screen, false).contains("Alice\nVV:20001")));

        // a few seconds to type: the input turns away lines sent faster than one every 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((TextView) show.findViewById(R.id.chat_inputbox)).setText("Evening, everyone");
        show.findViewById(R.id.sendBtn).performClick();
        assertTrue("the chat line back from the room", waitFor(() -> listedTexts(screen, false).contains("Evening, everyone")));
        System.out.println("lists of " + show.getClass().getName() + ":\n" + listedTexts(screen, false));
    }

    /** The texts of the rows that the screen's lists show, as their adapters give them. */
    private static String listedTexts(View view, boolean inRow) {
        StringBuilder texts = new StringBuilder();
        if (inRow && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                texts.append(listedTexts(adapter.getView(i, null, (ViewGroup) view), true));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(listedTexts(((ViewGroup) view).getChildAt(i), inRow));
            }
        }
        return texts.toString();
    }

    /** The screens post with delays: Robolectric's clock moves on as the test waits. */
    private static boolean waitFor(BooleanSupplier condition) {
        return AppRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 20000);
    }

    /** What the system does when ShowMaster binds the room service; the device is on Wi-Fi. */
    private static void bindRoomService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        RoomService service = Robolectric.setupService(RoomService.class);
        Intent intent = new Intent(app, RoomService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, RoomService.class), service.onBind(intent));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("started activity", intent);
        try {
            Class<T> type = cls != null ? cls : (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            if (activity instanceof BaseFragmentActivity) {
                assertTrue("services", AppRunner.waitFor(((BaseFragmentActivity) activity)::isServiceCreated, 20000));
            }
            AppRunner.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView listWith(View view, String roomName) {
        if (view instanceof ListView && position((ListView) view, roomName) >= 0) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listWith(((ViewGroup) view).getChildAt(i), roomName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(AdapterView<?> list, String roomName) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RoomInfo && roomName.equals(((RoomInfo) item).getRoomName())) {
                return i;
            }
        }
        return -1;
    }

    private static void clickRoom(ListView list, String roomName) {
        int position = position(list, roomName);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        AppRunner.idle();
    }
}
