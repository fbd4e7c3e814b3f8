/*
 * Drives the recommendation message list from the chat session service. attachView must run first,
 * because it builds the handler and looks up the session, the chat service and the event center,
 * which start, stop and loadMore all use. start registers the service listener and the event
 * listener, then fills or refreshes the shared messages list. The helper classes send updates back
 * as handler message 0, which copies the service's message cache into messages and shows it. stop
 * removes the event listener and tells the service to switch to the background.
 */
package com.vv51.mvbox.society.editor_recommendation;

import android.content.Intent;
import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑推荐消息页面逻辑
 */
public class RecommendationPresenterImpl implements RecommendationPresenter {


    ChatSessionService chatSessionService;

    private BaseFragmentActivity activity;

    private ChatSession chatSession;

    /**
     * This list is owned here, but MessageHandlerCallback clears and refills it in place, and the
     * same instance is passed to view.showList.
     */
    final List<ChatMessage> messages = new ArrayList<>();

    Handler handler;

    /**
     * MessageHandlerCallback checks this flag before refreshing, and it starts true.
     */
    boolean active = true;

    /**
     * Guards start so that listeners are registered once per start and stop cycle. It begins true,
     * so the first start runs.
     */
    private boolean stopped = true;

    RecommendationView view;

    private final Handler.Callback handlerCallback = new MessageHandlerCallback(this);

    private EventCenter eventCenter;

    private final ChatSessionListener chatSessionListener = new SocialDataListener(this);

    private final EventListener eventListener = new ChatEventListener(this);

    /**
     * A positive size is passed on to the service's setMessageState. Zero or a negative size posts
     * message 0 at once, so the view still refreshes from the cache.
     */
    private void loadHistory(int expectedSize) {
        if (expectedSize > 0) {
            chatSessionService.setMessageState(expectedSize);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void start() {
        if (stopped) {
            stopped = false;
            chatSessionService.setListener(chatSessionListener);
            // On the first start the list is filled directly from listMessages and shown. On later
            // starts the result of listMessages is not kept, and the gap between this list and the
            // service cache decides whether to load more or only refresh.
            if (messages.size() == 0) {
                messages.addAll(chatSessionService.listMessages(chatSession));
                view.showList(messages);
            } else {
                chatSessionService.listMessages(chatSession);
                // For example, with 40 messages shown and 25 cached, 15 goes to loadHistory. With
                // 25 shown and 25 cached, the value is 0, which refreshes at once.
                loadHistory(messages.size() - chatSessionService.getMessages().size());
            }
            eventCenter.addListener(EventType.eChatMessage, eventListener);
        }
    }

    @Override
    public void onItemClick(int index) {
        // Out-of-range positions are ignored. A valid position deletes that message through the
        // service, and this list is not changed here.
        if (index >= 0 && index < messages.size()) {
            ChatMessage message = messages.get(index);
            chatSessionService.deleteMessage(message);
        }
    }

    @Override
    public void attachView(RecommendationView recommendationView) {
        this.view = recommendationView;
        // A Handler made with only a callback binds to the calling thread's looper, so attachView
        // must run on the UI thread for view updates to land there.
        handler = new Handler(handlerCallback);

        this.activity = view.getActivity();
        Intent intent = activity.getIntent();
        // Reads the session stored under "to_user_info" by
        // SocietyEditorRecommendationActivity.start. getSerializableExtra gives null if the key is
        // absent.
        chatSession = (ChatSession) intent.getSerializableExtra("to_user_info");

        chatSessionService = activity.getService(ChatSessionService.class);
        eventCenter = activity.getService(EventCenter.class);
    }

    @Override
    public void stop() {
        eventCenter.removeListener(eventListener);
        chatSessionService.switchBackground();
        stopped = true;
    }

    /**
     * 加载更多消息
     */
    @Override
    public void loadMore() {
        // Requests 30 more than the gap between the shown list and the cache. For example, 40
        // shown and 40 cached gives 30, so loadHistory passes it on instead of only refreshing.
        loadHistory(messages.size() - chatSessionService.getMessages().size() + 30);
    }
}
