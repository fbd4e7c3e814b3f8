/*
 * Hosts the announcement screen; start launches it with the chat session under the "to_user_info"
 * extra, which the presenter reads back. On create it inflates the layout, fills the
 * ContextHolder, attaches the holder and the callback to the presenter, then starts the presenter.
 * On destroy it releases the presenter, which stops list updates and detaches its listeners.
 */
package com.vv51.mvbox.society.official_announcement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatSession;

import net.m618070.k70e43.R;

public class SocietyOfficialAnnouncementActivity extends BaseFragmentActivity {
    private ContextHolder contextHolder = new ContextHolder();
    private AnnouncementPresenter presenter = new AnnouncementPresenterImpl();
    private LoadCallback callback = new ActivityLoadCallback(this);

    public static void start(Activity context, ChatSession userInfo) {
        Intent intent = new Intent(context, SocietyOfficialAnnouncementActivity.class);
        Bundle args = new Bundle();

        args.putSerializable("to_user_info", userInfo);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    private void setupViews() {
        contextHolder.setContext(this);
        contextHolder.setView(findViewById(R.id.ll_official_ann_rootview));
        presenter.attachContext(contextHolder);
    }

    private void bindCallback() {
        presenter.attachCallback(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup runs on every create, also after recreation from saved state; the session comes
        // from the intent.
        setContentView(R.layout.activity_society_official_ann);
        // setupViews looks up the root view, so it has to follow setContentView.
        setupViews();
        bindCallback();
        // Context and callback are attached before start, which uses both.
        presenter.start(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

}
