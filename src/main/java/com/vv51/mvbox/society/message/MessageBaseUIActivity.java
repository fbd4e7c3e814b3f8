/*
 * Builds the message list screen from three view actions and one presenter, joined through an
 * ActionDispatcher. onCreate creates the header, loading view, list page and presenter, registers
 * the three views, attaches the presenter and shows them all. onDestroy undoes this in reverse
 * registration order. startWithTag is the way in, and the list type travels in the intent's tag
 * extra.
 */
package com.vv51.mvbox.society.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.HeadViewAction;
import com.vv51.mvbox.ui.action.LoadingAction;

import net.m618070.k70e43.R;

/**
 * Hosts one message list (comments 100, greetings 103, @me 104, chorus invitations 105, chorus
 * works 106, chosen by the "tag" extra) with its header, loading view and presenter.
 */
public class MessageBaseUIActivity extends BaseFragmentActivity {

    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private HeadViewAction headView;
    private LoadingAction loadingView;
    private MessageListPage listPage;
    private SocietyMessagePresenter presenter;

    public static void startWithTag(int tag, Activity activity) {
        Intent intent = new Intent(activity, MessageBaseUIActivity.class);
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_baseui);
        headView = new HeadViewAction(this);
        loadingView = new LoadingAction(this);
        listPage = new MessageListPage(this);
        presenter = new SocietyMessagePresenter(this);
        dispatcher.register(headView);
        dispatcher.register(loadingView);
        dispatcher.register(listPage);
        dispatcher.attachHandler(presenter);
        dispatcher.showAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initAll runs while all three actions are still registered, before any of them is
        // unregistered.
        dispatcher.initAll();
        dispatcher.unregister(listPage);
        dispatcher.unregister(loadingView);
        dispatcher.unregister(headView);
        dispatcher.detachHandler(presenter);
    }
}
