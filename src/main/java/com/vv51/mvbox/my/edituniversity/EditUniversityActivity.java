/*
 * Hosts the edit-school screen. start() launches it for a result and passes the current school
 * title. onCreate inflates the layout, builds an EditUniversityPresenter and a
 * SchoolSearchHandler, registers both with an ActionDispatcher and shows them. The presenter
 * drives the input, the result list and the save button, while the handler performs searches and
 * routes messages back. Pause and resume detach and reattach the presenter's user-info listener.
 * Releasing a touch on the activity or pressing back hides the keyboard.
 */
package com.vv51.mvbox.my.edituniversity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.my.ResultCallback;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class EditUniversityActivity extends BaseFragmentActivity{

    private Logger log = new Logger(getClass().getName());
    private EditUniversityPresenter user_presenter;
    private SchoolSearchHandler presenter;
    private ActionDispatcher presenterManager;
    private TextView tv_title;

    private final View.OnClickListener onClickListener = new DebounceClickListener(this);

    /**
     * The context must be an Activity, because it is cast in order to start for result with
     * request code 1600. The title travels under the extra key "msg", which the presenter reads in
     * onShow.
     */
    public static void start(Context context, OptionItem userInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", userInfo.getTitle());
        Intent intent = new Intent(context, EditUniversityActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1600);
    }

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        View my_edit_nickname = findViewById(R.id.rl_my_edit_nickname);
        Context context = this;
        ViewDrawableHelper.setBackground(context, my_edit_nickname,R.drawable.rectangle);
        View tv_please_select_school_first = findViewById(R.id.please_select_school_first);
        ViewDrawableHelper.setBackground(context, tv_please_select_school_first,R.drawable.rectangle);
        View listView = findViewById(R.id.listView);
        ViewDrawableHelper.setBackground(context, listView,R.drawable.rectangle);
    }

    private void initTitle(){
        setBackButtonEnable(true);
        tv_title.setVisibility(View.VISIBLE);
        setActivityTitle(R.string.modify_school);
    }

    private void initPresenters(){
        log.info("onCreate");
        user_presenter = new EditUniversityPresenter(this);
        presenterManager = new ActionDispatcher();
        presenter = new SchoolSearchHandler(this);
        presenterManager.register(user_presenter);
        presenterManager.attachHandler(presenter);
        presenterManager.showAll();
    }

    private final ResultCallback user_callback = new NoOpCallback(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard when a touch that reached the activity is released, then lets
        // the base class handle the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                hideKeyboard();
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onBack() {
        super.onBack();
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance (non-null saved state) finishes at once instead of rebuilding. That
        // leaves user_presenter null, which is why onPause and onResume check for it.
        if (savedInstanceState != null) {
            finish();
        } else {
            // The layout is set before the presenters are shown so that their views exist when
            // looked up. initViews runs before initTitle because initTitle uses the tv_title it
            // assigns.
            setContentView(R.layout.activity_my_edit_university);
            initPresenters();
            initViews();
            initTitle();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (user_presenter != null) {
            user_presenter.setListening(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (user_presenter != null) {
            user_presenter.setListening(true);
        }
    }

}
