/*
 * Hosts the personal space screen for the user id passed in the "userID" extra. onCreate inflates
 * the layout, then wires a PersonalSpacePage view and a PersonalSpacePresenter through an
 * ActionDispatcher. onDestroy undoes that wiring in the reverse order. Activity results, resume,
 * focus changes and back presses are handed on to the page.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class PersonalSpaceActivity extends BaseFragmentActivity
{
    private Logger log = new Logger(PersonalSpaceActivity.class.getName());
    private View rootView;
    private PersonalSpacePage spaceView;
    private PersonalSpacePresenter spacePresenter;
    private ActionDispatcher presenters;

    /**
     * Starts the screen from any activity, with userID stored under the "userID" extra.
     */
    public static void start(Activity fromActivity, String userID)
    {
        Logger logger = new Logger("PersonalSpaceActivity");
        logger.info("goPersonalSpaceActivity");
        Intent intent = new Intent();
        intent.setClass(fromActivity, PersonalSpaceActivity.class);
        intent.putExtra("userID", userID);
        fromActivity.startActivity(intent);
    }

    /**
     * The third argument goes to startActivityForResult as the request code, so the caller's
     * onActivityResult receives it as requestCode.
     */
    public static void startForResult(Activity fromActivity, String userID, int resultCode)
    {
        Logger logger = new Logger("PersonalSpaceActivity");
        logger.info("goPersonalSpaceActivity");
        Intent intent = new Intent();
        intent.setClass(fromActivity, PersonalSpaceActivity.class);
        intent.putExtra("userID", userID);
        fromActivity.startActivityForResult(intent, resultCode);
    }

    /**
     * The presenter is created before the view. The view is registered before the presenter is
     * attached, and showAll is called only once both are in the dispatcher.
     */
    private void initPresenters()
    {
        log.info("init");
        spacePresenter = new PersonalSpacePresenter(this);
        spaceView = new PersonalSpacePage(this, rootView);

        presenters = new ActionDispatcher();
        presenters.register(spaceView);
        presenters.attachHandler(spacePresenter);

        presenters.showAll();
    }

    public String getSpaceUserId()
    {
        return spaceView.getSpaceUserId();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The page gets each result after the framework's own handling, whatever the request code.
        spaceView.handleActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed()
    {
        // While the enlarged head image is showing, Back only hides it and the activity stays
        // open.
        if (spaceView.isBigHeadShowing())
        {
            spaceView.hideBigHead();
            return;
        }
        else
        {
            super.onBackPressed();
            return;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // No state is saved, so a recreated instance closes itself
        if (bundle != null)
        {
            finish();
            return;
        }
        else
        {
            log.info("onCreate");
            rootView = View.inflate(this, R.layout.activity_personal_space, null);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) rootView.findViewById(R.id.iv_my_more), R.drawable.space_more_data);
            setContentView(rootView);
            initPresenters();
            return;
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // presenters is still null when onCreate finished a recreated instance early, so teardown
        // is skipped in that case.
        if (presenters != null)
        {
            // initAll comes first, then the page is unregistered and the presenter detached, the
            // reverse of initPresenters.
            presenters.initAll();
            presenters.unregister(spaceView);
            presenters.detachHandler(spacePresenter);
        }
    }

    protected void onResume()
    {
        super.onResume();
        // spaceView is null on a recreated instance that onCreate finished early.
        if (spaceView != null)
        {
            spaceView.onResume();
        }
    }

    /**
     * Because super is not called, the framework writes no view or fragment state into the bundle.
     */
    protected void onSaveInstanceState(Bundle bundle)
    {
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every gain and loss of focus, so the page recomputes its lower content's minimum
        // height each time.
        spaceView.calcDownContentMinHeight();
    }
}
