package com.vv51.mvbox.push;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Unread badges: text views are bound to a flag slot, and counts posted for a mask of slots are
 * shown on the views bound there. Slot 64 holds the per-chat points, each tagged with its
 * sender id as an Integer.
 */
public class MessageBus {

    private static MessageBus instance;

    // Views are held weakly, so a page that is gone drops out by itself.
    private final Map<Integer, List<WeakReference<TextView>>> slots = new HashMap<>();

    public static synchronized MessageBus getInstance() {
        if (instance == null) {
            instance = new MessageBus();
        }
        return instance;
    }

    private MessageBus() {
    }

    public synchronized void bindBadge(int flag, TextView view) {
        if (view == null) {
            return;
        }
        List<WeakReference<TextView>> views = slots.get(flag);
        if (views == null) {
            views = new ArrayList<>();
            slots.put(flag, views);
        }
        for (WeakReference<TextView> ref : views) {
            if (ref.get() == view) {
                return;
            }
        }
        views.add(new WeakReference<>(view));
    }

    /**
     * Shows each slot of the mask with its count from the stats.
     */
    public synchronized void post(DynamicStats stats, int flags) {
        if (stats == null) {
            stats = new DynamicStats();
        }
        for (int flag : slots.keySet()) {
            if ((flags & flag) != 0 && flag != 64) {
                for (TextView view : views(flag)) {
                    show(view, countOf(stats, flag));
                }
            }
        }
    }

    /**
     * Hides the badges of every slot in the mask, for counts that have just been read.
     */
    public synchronized void send(int flags) {
        for (int flag : slots.keySet()) {
            if ((flags & flag) != 0) {
                for (TextView view : views(flag)) {
                    show(view, 0);
                }
            }
        }
    }

    /**
     * Shows a chat's message count on the point bound for its sender.
     */
    public synchronized void update(ChatSession chat) {
        if (chat == null || chat.getSenderId() == null) {
            return;
        }
        for (TextView view : views(64)) {
            if (chat.getSenderId().equals(String.valueOf(view.getTag()))) {
                show(view, chat.getMsgCount());
            }
        }
    }

    private List<TextView> views(int flag) {
        List<TextView> live = new ArrayList<>();
        List<WeakReference<TextView>> views = slots.get(flag);
        if (views != null) {
            for (Iterator<WeakReference<TextView>> it = views.iterator(); it.hasNext();) {
                TextView view = it.next().get();
                if (view == null) {
                    it.remove();
                } else {
                    live.add(view);
                }
            }
        }
        return live;
    }

    // Slot bits as MessageFlags maps them from the server's count bits.
    private static int countOf(DynamicStats stats, int flag) {
        switch (flag) {
        case 1:
            return stats.getTotalCount();
        case 2:
            return stats.getTotalCount() - stats.getDynamicCount() - stats.getFriendDynamicCount()
                    - stats.getFansCount();
        case 128:
            return stats.getDynamicCount() + stats.getFriendDynamicCount();
        case 256:
            return stats.getDynamicCount();
        case 512:
            return stats.getFriendDynamicCount();
        case 1024:
        case 4096:
            return stats.getFansCount();
        case 32768:
            return stats.getParticipationCount();
        default:
            return 0;
        }
    }

    private static void show(TextView view, int count) {
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
