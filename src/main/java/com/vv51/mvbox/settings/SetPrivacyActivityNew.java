/*
 * Shows the four privacy choices as tappable rows with a check icon and sends the chosen one
 * through PushSettingsSender. onCreate runs initViews, setup and initCurrentOption in that order.
 * showOption draws the mark, and initCurrentOption uses it to show the stored value for the
 * request type. selectOption marks the tapped row, turns the row index into the status to send,
 * and sends it for flagItems[requestType]. It then removes the click listener from every row, so
 * the first choice is the only one sent. Results go to the update callback and handler messages go
 * to the handler callback, both built with this activity.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SetPrivacyActivityNew extends BaseFragmentActivity {

    private Logger logger = new Logger(getClass().getName());

    /**
     * Row index last chosen by selectOption; it starts at 0.
     */
    int selectedIndex = 0;
    int requestType = -1;

    /**
     * Indexed by requestType in selectOption; a type outside 0-8, including the default -1, would
     * throw ArrayIndexOutOfBoundsException there.
     */
    private final ProfileField[] flagItems = new ProfileField[] {
            ProfileField.commentPushFlag,
            ProfileField.sharePushFlag,
            ProfileField.praisePushFlag,
            ProfileField.revMsgPushFlag,
            ProfileField.praiseFlag,
            ProfileField.commentFlag,
            ProfileField.shareFlag,
            ProfileField.praiseFlag,
            ProfileField.revMsgFlag
    };

    Intent intent;
    Handler handler;

    private TextView titleView;

    /**
     * Four holders, one per choice row, each pairing the row view with its check icon; they are
     * filled in initViews.
     */
    PrivacyRowHolder[] optionViews;

    private final Handler.Callback handlerCallback = new PrivacyNewHandlerCallback(this);
    private final ProfileUpdateCallback pickerListener = new PrivacyNewUpdateCallback(this);
    private PushSettingsSender optionPresenter;
    
    /**
     * Hides all four icons, then shows the one at index; for example, index 2 leaves only the
     * third row's icon visible. An out-of-range index returns before anything changes, so the
     * icons stay as they were.
     */
    private void showOption(int index) {
    	if (index >= optionViews.length || index < 0) {
    		return;
    	}
    	for (int i = 0; i < 4; i++) {	//0, 1, 2, 3
    		optionViews[i].iconView.setVisibility(View.INVISIBLE);
    	}
    	
    	optionViews[index].iconView.setVisibility(View.VISIBLE);
    	
    }
    
    private View.OnClickListener clickListener = new PrivacyNewClickListener(this);

    /**
     * Marks the row first, then sends the status, then removes the click listener from every row,
     * so later taps call nothing.
     */
    final void selectOption(int index) {
        selectedIndex = index;
        
        showOption(selectedIndex);

        // option 3 is sent to the server as status 4
        int status = selectedIndex == 3 ? 4 : selectedIndex;

        // Example: index 1 with requestType 5 sends commentFlag with "1", while index 3 sends "4";
        // the status is turned into a string by concatenation.
        optionPresenter.sendPushStatus(flagItems[requestType], status + "");
    	
    	for (int i = 0; i < 4; i++) {	//0, 1, 2, 3
    		optionViews[i].rowView.setOnClickListener(null);
    	}
        
    }

    /**
     * Reads requestType from the "type" extra, which is -1 if absent, and routes
     * PushSettingsSender results to pickerListener; the handler passes its messages to
     * handlerCallback.
     */
    private void setup() {
        logger.info("setup");

        intent = getIntent();
        handler = new Handler(handlerCallback);

        requestType = intent.getIntExtra("type", -1);

        optionPresenter = new PushSettingsSender(this);
        optionPresenter.setStatusListener(pickerListener);
    }

    /**
     * Every row shares clickListener and every icon gets the same selected drawable, so which row
     * looks chosen depends only on the icon visibility set by showOption.
     */
    private void initViews() {
        logger.info("initViews");

        setBackButtonEnable(true);
        
        titleView = (TextView)findViewById(R.id.tv_title);
        
        optionViews = new PrivacyRowHolder[4];
        
    	for (int i = 0; i < 4; i++) {	//0, 1, 2, 3
    		optionViews[i] = new PrivacyRowHolder();
    	}
    	
        optionViews[0].rowView = findViewById(R.id.rl_pri_op_1);
        optionViews[1].rowView = findViewById(R.id.rl_pri_op_2);
        optionViews[2].rowView = findViewById(R.id.rl_pri_op_3);
        optionViews[3].rowView = findViewById(R.id.rl_pri_op_4);

        for(int i = 0; i < 4; i++) {
            optionViews[i].rowView.setOnClickListener(clickListener);
        }

        optionViews[0].iconView = (ImageView) findViewById(R.id.iv_pri_op_select_1);
        optionViews[1].iconView = (ImageView) findViewById(R.id.iv_pri_op_select_2);
        optionViews[2].iconView = (ImageView) findViewById(R.id.iv_pri_op_select_3);
        optionViews[3].iconView = (ImageView) findViewById(R.id.iv_pri_op_select_4);

        for(int i = 0; i < 4; i++) {
            ViewDrawableHelper.setImageDrawable(this, optionViews[i].iconView, R.drawable.mine_edit_selected_new);
        }
    }

    /**
     * Types 5 and 6 also show a title, types 7 and 8 read a stored value without one, and any
     * other type, including -1, shows option 0. This needs initViews for titleView and
     * optionViews, and setup for requestType.
     */
    private void initCurrentOption() {
        UserInfoManager userSettings = getService(LoginService.class).getAccountModule();
        int option = 0;
        switch(requestType) {
            case 5:
                option = userSettings.getCommentFlag();
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.title_privavy_dialog_com));
                break;
            case 6:
                option = userSettings.getShareFlag();
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.title_privavy_dialog_share));
                break;
            case 7:
                option = userSettings.getPraiseFlag();
                break;
            case 8:
                option = userSettings.getRevMsgFlag();
                break;
            default:
                break;
        }
        
        // A stored value outside 0 to 3 makes showOption return early, so the icons stay as they
        // were.
        showOption(option);
        
        
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        logger.info("onCreate");

        setContentView(R.layout.activity_set_privacy_option);

        // initCurrentOption needs the views from initViews and the requestType from setup, so this
        // order has to stay.
        initViews();
        setup();
        initCurrentOption();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (logger != null) {
            logger.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }


}
