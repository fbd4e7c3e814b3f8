/*
 * Shows buttons for the five message lists above a list of chat sessions. onCreateView wires the
 * buttons and the list and subscribes to chat message events. onResume and every such event reload
 * the sessions from ChatSessionService into the list the adapter reads, and onDestroyView
 * unsubscribes. A tap on a button opens MessageBaseUIActivity with that button's tag, and a tap on
 * a session opens one of four pages chosen by the session's fields.
 */
package com.vv51.mvbox.society.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SocialMessageAdapter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.society.editor_recommendation.SocietyEditorRecommendationActivity;
import com.vv51.mvbox.society.official_announcement.SocietyOfficialAnnouncementActivity;
import com.vv51.mvbox.society.official_system_message.SocietySystemMessageActivity;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * First page of the Social tab: entries to the message lists (comments, greetings, @me, chorus
 * invitations and works) above the chat sessions, which refresh on every chat event.
 */
public class SocialMessageFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, EventListener {

    private static final int[] ENTRY_IDS = {R.id.tv_social_entry_comment, R.id.tv_social_entry_greet,
            R.id.tv_social_entry_atme, R.id.tv_social_entry_invite, R.id.tv_social_entry_chorus};
    /**
     * Matches ENTRY_IDS by index: the third id, tv_social_entry_atme, opens tag 104. Both arrays
     * must keep the same length and order.
     */
    private static final int[] ENTRY_TAGS = {100, 103, 104, 105, 106};

    /**
     * Filled in place by refresh and read by position in onItemClick; it is never replaced, only
     * cleared and refilled.
     */
    private final List<ChatSession> sessions = new ArrayList<ChatSession>();
    private BaseFragmentActivity activity;
    private SocialMessageAdapter adapter;
    private EventCenter eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseFragmentActivity) getActivity();
        View root = inflater.inflate(R.layout.fragment_social_message, container, false);
        for (int id : ENTRY_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        ListView list = (ListView) root.findViewById(R.id.lv_social_message);
        adapter = new SocialMessageAdapter(activity, sessions);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        eventBus = activity.getService(EventCenter.class);
        // Registered here and removed in onDestroyView, so events arrive only while the view
        // exists.
        eventBus.addListener(EventType.eChatMessage, this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up sessions that changed while the page was hidden.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // eventBus is set to null after removal, so a repeated call skips the removal.
        if (eventBus != null) {
            eventBus.removeListener(this);
            eventBus = null;
        }
    }

    final void refresh() {
        ChatSessionService service = activity.getService(ChatSessionService.class);
        // Cleared first, so the list ends up empty rather than stale when the service is missing.
        sessions.clear();
        if (service != null) {
            sessions.addAll(service.listChatUsers());
        }
        // Must run on the UI thread, which is why onEvent posts refresh through runOnUiThread.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            if (v.getId() == ENTRY_IDS[i]) {
                MessageBaseUIActivity.startWithTag(ENTRY_TAGS[i], activity);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checks run in order: show type 3, then type 4, then sender 10002. A type 3 session
        // from 10002 therefore opens the announcement page.
        ChatSession session = sessions.get(position);
        // Show types 3 and 4 and the system sender 10002 have their own pages; the rest are chats.
        if (session.getMsgShowType() == 3) {
            SocietyOfficialAnnouncementActivity.start(activity, session);
        } else if (session.getMsgShowType() == 4) {
            SocietyEditorRecommendationActivity.start(activity, session);
        } else if ("10002".equals(session.getSenderId())) {
            SocietySystemMessageActivity.start(activity, session);
        } else {
            SocietyChatActivity.start(activity, session);
        }
    }
}
