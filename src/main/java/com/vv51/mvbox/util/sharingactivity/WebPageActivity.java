/*
 * Shows a web page whose title and URL come from intent extras, and adds a share button when a
 * type extra is present. On create, a screen rebuilt from saved state finishes at once. Otherwise
 * the layout is built, the extras are read, and init sets the URL before the base class's init
 * runs. The share button reaches share() through WebPageClickListener. If the user is not logged
 * in, share() shows a dialog whose buttons are handled by DialogCallbackHandler. If the user is
 * logged in, it hands a bundle to the share service.
 */
package com.vv51.mvbox.util.sharingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.musicbox.BaseWebActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

public class WebPageActivity extends BaseWebActivity
{
    private Logger logger = new Logger(getClass().getName());
    private TextView titleView = null;
    private String title = "";
    private String message = "";

    private ShareService shareHelper;
    /**
     * Left package-visible so DialogCallbackHandler can dismiss it; stays null until the login
     * prompt is first shown.
     */
    DialogBuilder dialog;
    private ImageView backView = null;
    private ImageView shareImageView;

    private View.OnClickListener clickListener = new WebPageClickListener(this);

    private void initViews()
    {
        logger.info("init");
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The tag extra becomes the header title, and the msg extra is later handed to setUrl in
        // init as the page address.
        title = intent.getStringExtra("tag");
        message = intent.getStringExtra("msg");
        titleView.setText(title);

        // Any type value other than -1 turns sharing on; shareHelper is assigned only in this
        // branch, and share() relies on it.
        if (intent.getIntExtra("type", -1) != -1)
        {
            shareImageView = ((ImageView) findViewById(R.id.iv_head_share_image));
            shareImageView.setOnClickListener(this.clickListener);
            shareImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_head_share_word).setVisibility(View.VISIBLE);
            shareHelper = ShareServiceImpl.getInstance(this);
        }
    }

    /**
     * Reached from the share icon's click handler; a logged-out user gets the login prompt instead
     * of the share picker.
     */
    final void share()
    {
        if (!isLoggedIn())
        {
            showLoginDialog();
        } else
        {
            Bundle bundle = new Bundle();

            bundle.putString("title", title);
            bundle.putString("title_sub", title);
            bundle.putString("url", currentUrl());
            // For a title "News" the message is "News " followed by the share_web_msg string.
            bundle.putString("msg", title + " " + getString(R.string.share_web_msg));
            bundle.putString("image", "http://pp.myapp.com/ma_icon/0/icon_11618170_20480557_1424844615/96");
            bundle.putString("image_sub", "http://pp.myapp.com/ma_icon/0/icon_11618170_20480557_1424844615/96");
            bundle.putInt("type", 0);
            shareHelper.setBundleContext(this, bundle);
            shareHelper.gotoShareSelect(false);
        }


    }

    private boolean isLoggedIn()
    {
        LoginService loginService = getService(LoginService.class);
        return loginService.isLoggedIn();
    }

    private void showLoginDialog()
    {
        dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this);
        dialog.setTitleText(getString(R.string.vv_music)).enableConfirm(true).enableCancel(true).setSongName(getResources().getString(R.string.goto_login)).setListener(new DialogCallbackHandler(this)).show();
    }

    @Override
    protected void init()
    {
        // message is filled in by initViews, so init must run after it, as onCreate arranges.
        setUrl(message);
        super.init();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // A non-null bundle means the screen is being recreated from saved state, and it closes
        // instead of rebuilding the page.
        if (bundle != null)
        {
            finish();
        } else
        {
            logger.info("onCreate");
            setContentView(R.layout.activity_web_page);
            initViews();
            // When the service is not yet created, this class does not call init itself here.
            if (isServiceCreated())
            {
                init();
            }
        }
    }
}
