/*
 * Edits the user's hobby text, limited to 30 characters and shown with expression rendering.
 * onCreate resolves the services and registers HobbyCallback on the UserInfoManager singleton. It
 * then inflates the layout, finds the views, wires the text watcher and the click listener shared
 * by the save and close buttons, and fills the field from the "hobby" extra. The result listener
 * is removed in onPause and set again in onResume, so save results only reach this screen while it
 * is in the foreground. Helper classes built with this activity share its package-private views,
 * fields and handler.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;

import net.m618070.k70e43.R;

/**
 * 兴趣设置
 */
public class MyHobbyActivity extends BaseFragmentActivity {
    TextView hintText;
    ExpressionEditText hobbyEditText;
    private Button saveButton;
    private ImageView animationView;
    ImageView closeView;
    private LoginService loginService;
    NetworkChecker userService;
    FrameLayout contentLayout;
    /**
     * Both values come from the launching intent's extras and stay null when there are none.
     */
    String vvNum;
    String hobby;
    private InputMethodManager inputMethodManager;
    private Logger logger = new Logger(getClass().getName());
    private final int maxLength = 30;
    private final int msgStart = 1;
    private final int msgSuccess = 2;
    private final int msgFailure = 3;
    UserInfoManager userInfoEditor = null;
    Handler handler = new HobbyHandler(this);
    private ResultCallback resultCallback = new HobbyCallback(this);
    private View.OnClickListener clickListener = new HobbyClickListener(this);
    TextWatcher textWatcher = new AlbumEditListener(this);

    /**
     * Closes the soft keyboard using the window token of the given view; flag 0 requests no
     * special hide behaviour.
     */
    void hideSoftInput(View view) {
        this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setup() {
        this.logger.info("setup");
        this.hobbyEditText.addTextChangedListener(this.textWatcher);
        this.saveButton.setOnClickListener(this.clickListener);
        this.closeView.setOnClickListener(this.clickListener);
    }

    private void initViews() {
        this.logger.info("initViews");
        setActivityTitle(R.string.interest);
        this.contentLayout = (FrameLayout) findViewById(R.id.fl_edit_hobby_content);
        this.hintText = (TextView) findViewById(R.id.my_edit_hobby_hint);
        this.hobbyEditText = (ExpressionEditText) findViewById(R.id.et_my_hobby);
        ViewDrawableHelper.setBackground(this, this.hobbyEditText, R.drawable.my_input_box);
        // The input limit of 30 is applied here on the editor itself.
        this.hobbyEditText.setCheckInputLength(30);
        this.saveButton = (Button) findViewById(R.id.btn_my_save);
        this.closeView = (ImageView) findViewById(R.id.login_return);
        this.animationView = (ImageView) findViewById(R.id.iv_animation);
        this.closeView.setVisibility(View.VISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);
        this.animationView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        this.logger.info("onCreate");
        this.loginService = getService(LoginService.class);
        Bundle bundle = getIntent().getExtras();
        this.userService = getService(NetworkChecker.class);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.userInfoEditor = UserInfoManager.getInstance(this);
        // The singleton keeps one listener at a time; onPause and onResume change it as the screen
        // leaves and returns.
        this.userInfoEditor.setListener(this.resultCallback);
        // The layout must be set before initViews, because findViewById searches it.
        setContentView(R.layout.activity_my_edit_hobby);
        initViews();
        setup();
        // Without extras the field stays empty and vvNum stays null.
        if (bundle != null) {
            this.vvNum = bundle.getString("vvNum");
            this.hobby = bundle.getString("hobby");
            // The render size is 1.3 times the editor's text size, truncated to an int: a 20 px
            // text size gives 26.
            ExpressionManager.getInstance(this).show(this.hobbyEditText, this.hobby, (int) (this.hobbyEditText.getTextSize() * 1.3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.logger != null) {
            this.logger.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.logger.info("onPause");
        if (this.userInfoEditor != null) {
            // Detaching stops save results from arriving while the screen is paused.
            this.userInfoEditor.setListener((ResultCallback) null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.logger.info("onResume");
        if (this.userInfoEditor != null) {
            this.userInfoEditor.setListener(this.resultCallback);
        }
    }
}
