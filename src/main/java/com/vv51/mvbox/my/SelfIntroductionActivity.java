/*
 * Lets the user edit a short self-introduction in an emoticon-aware text box. onCreate gets the
 * login and network services and the shared UserInfoManager, and registers a result callback on
 * it. It then inflates the layout, finds the views in initview and wires listeners in setup.
 * Finally it prefills the box from the "vvNum" and "selfintro" extras. The text watcher, the click
 * listener and the handler are separate classes that receive this activity, and the callback is
 * attached only between onResume and onPause.
 */
package com.vv51.mvbox.my;

import android.content.Context;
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

public class SelfIntroductionActivity extends BaseFragmentActivity {

    private Logger m_oLogger = new Logger(getClass().getName());
    ExpressionEditText introEdit;
    TextView hintText;
    /**
     * Shared singleton, so its single listener slot is set in onCreate and onResume and cleared in
     * onPause; only the foreground instance receives update results.
     */
    UserInfoManager presenter = null;
    FrameLayout editContainer;
    String selfIntro;
    String vvNum;
    ImageView backView;
    private LoginService m_oLoginService;
    private InputMethodManager imm;
    private final int MaxLength = 30;
    private Button m_btSave;
    NetworkChecker userService;
    private ImageView m_ivAnimation;
    private final int OneState = 1;
    private final int TwoState = 2;
    private final int ThreeState = 3;
    /**
     * Built at construction from SelfIntroHandler with this activity, so it exists before any
     * listener could post to it.
     */
    Handler handler = new SelfIntroHandler(this);
	
    /**
     * Looks up the input method service on every call and caches it in imm. The view must be
     * attached to a window, since its window token selects which keyboard to hide; flag 0 requests
     * no special hide behaviour.
     */
    void hideKeyboard(View view) {
		m_oLogger.info("hideKeyboard");
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Must run after initview, because introEdit, m_btSave and backView are only assigned there;
     * called earlier they would still be null.
     */
    private void setup() {
		m_oLogger.info("setup");
        introEdit.addTextChangedListener(introTextWatcher);
        m_btSave.setOnClickListener(m_oOnClickListener);
        backView.setOnClickListener(m_oOnClickListener);
    }

    private void initview() {
		m_oLogger.info("initViews");
        this.setActivityTitle(R.string.self_introduction);

        editContainer = (FrameLayout) findViewById(R.id.fl_edit_self_intro);
        introEdit = (ExpressionEditText) findViewById(R.id.et_my_self_intro);
        ViewDrawableHelper.setBackground(this, introEdit, R.drawable.my_input_box);
        /** 设置输入框最大的字的长度 **/
        introEdit.setCheckInputLength(MaxLength);
        hintText = (TextView) findViewById(R.id.my_edit_self_intro_hint);
        m_btSave = (Button) findViewById(R.id.btn_my_save);
        backView = (ImageView) findViewById(R.id.login_return);
        m_ivAnimation = (ImageView) findViewById(R.id.iv_animation);
        backView.setVisibility(View.VISIBLE);
        m_btSave.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the animation view's space in the layout.
        m_ivAnimation.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state means the system is recreating this screen; it is closed instead of
        // being rebuilt from the bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        m_oLogger.info("onCreate");
        m_oLoginService = this.getService(LoginService.class);
        Bundle message = this.getIntent().getExtras();
        userService = this.getService(NetworkChecker.class);
        presenter = UserInfoManager.getInstance(this);
        // Registered before the layout exists; the callback instance already exists because field
        // initializers run at construction, before onCreate.
        presenter.setListener(m_oSelfIntroUpdateCallback);
        setContentView(R.layout.activity_my_edit_self_intro);

        initview();
        setup();

        // With no extras the box stays empty and vvNum and selfIntro stay null.
        if (message != null) {
            vvNum = message.getString("vvNum");
            selfIntro = message.getString("selfintro");
            // Emoticon images are drawn at 1.3 times the text size, e.g. a 40px text size gives
            // 52px images (the cast truncates fractions).
            ExpressionManager
                    .getInstance(this)
                    .show(introEdit, selfIntro,
                            (int) (introEdit.getTextSize() * 1.3));
        }

    }

    private ResultCallback m_oSelfIntroUpdateCallback = new SelfIntroUpdateCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (m_oLogger != null)
            m_oLogger.info("onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_oLogger.info("onPause");
        // presenter stays null when onCreate returned early for a restored state, hence the check
        // here and in onResume.
        if (presenter != null) {
            presenter.setListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_oLogger.info("onResume");
        if (presenter != null) {
            presenter.setListener(m_oSelfIntroUpdateCallback);
        }
    }

    /**
     * Both are created at construction with this activity and only attached to views in setup.
     */
    TextWatcher introTextWatcher = new SelfIntroTextWatcher(this);
    private View.OnClickListener m_oOnClickListener = new SelfIntroClickListener(this);

}
