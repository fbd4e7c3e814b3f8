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

/**
 * Screen for editing the self-introduction text; the existing text and number arrive as the
 * "selfintro" and "vvNum" extras.
 */
public class SelfIntroductionActivity extends BaseFragmentActivity {

    private Logger m_oLogger = new Logger(getClass().getName());
    ExpressionEditText m_etMySelfIntro;
    TextView m_tvSelfIntroHint;
    ServiceComponent m_oPresenter = null;
    FrameLayout m_flEditSelfIntro;
    String m_sSelfIntro;
    String m_sVVNum;
    ImageView m_ivReturn;
    private LoginService m_oLoginService;
    private InputMethodManager imm;
    /**
     * Character limit handed to the edit box by setCheckInputLength in initview.
     */
    private final int MaxLength = 30;
    private Button m_btSave;
    NetworkChecker m_oUserService;
    private ImageView m_ivAnimation;
    private final int OneState = 1;
    private final int TwoState = 2;
    private final int ThreeState = 3;
    Handler m_oHandler = new SelfIntroHandler(this);
	
    private void HidKb(View view) {
		m_oLogger.info("hideKeyboard");
        // The input method service is fetched on every call; the view passed in supplies the
        // window token to hide from.
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setup() {
		m_oLogger.info("setup");
        m_etMySelfIntro.addTextChangedListener(m_etMySelfIntroTextWatcher);
        m_btSave.setOnClickListener(m_oOnClickListener);
        m_ivReturn.setOnClickListener(m_oOnClickListener);
    }

    private void initview() {
		m_oLogger.info("initViews");
        this.setActivityTitle(R.string.self_introduction);

        m_flEditSelfIntro = (FrameLayout) findViewById(R.id.fl_edit_self_intro);
        m_etMySelfIntro = (ExpressionEditText) findViewById(R.id.et_my_self_intro);
        ViewDrawableHelper.setBackground(this, m_etMySelfIntro, R.drawable.my_input_box);
        /** 设置输入框最大的字的长度 **/
        m_etMySelfIntro.setCheckInputLength(MaxLength);
        m_tvSelfIntroHint = (TextView) findViewById(R.id.my_edit_self_intro_hint);
        m_btSave = (Button) findViewById(R.id.btn_my_save);
        m_ivReturn = (ImageView) findViewById(R.id.login_return);
        m_ivAnimation = (ImageView) findViewById(R.id.iv_animation);
        m_ivReturn.setVisibility(View.VISIBLE);
        m_btSave.setVisibility(View.VISIBLE);
        m_ivAnimation.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once, so the screen never runs with fields that
        // onCreate left unset.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        m_oLogger.info("onCreate");
        m_oLoginService = (LoginService) this.getService(LoginService.class);
        Bundle message = this.getIntent().getExtras();
        m_oUserService = (NetworkChecker) this.getService(NetworkChecker.class);
        // The callback is set before the views exist; onResume sets it again and onPause clears
        // it, so results are only delivered while the screen is in the foreground.
        m_oPresenter = ServiceComponent.create(this);
        m_oPresenter.setCallback(m_oSelfIntroUpdateCallback);
        setContentView(R.layout.activity_my_edit_self_intro);

        initview();
        setup();

        // With no extras the box stays empty and m_sVVNum and m_sSelfIntro stay null.
        if (message != null) {
            m_sVVNum = message.getString("vvNum");
            m_sSelfIntro = message.getString("selfintro");
            // Expression images are drawn at 1.3 times the box text size; for a 20 px text size
            // that gives 26 px.
            ExpressionManager
                    .getInstance(this)
                    .show(m_etMySelfIntro, m_sSelfIntro,
                            (int) (m_etMySelfIntro.getTextSize() * 1.3));
        }

    }

    /**
     * Field initialisers run before onCreate, so this callback already exists when onCreate first
     * registers it.
     */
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
        if (m_oPresenter != null) {
            m_oPresenter.setCallback(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_oLogger.info("onResume");
        if (m_oPresenter != null) {
            m_oPresenter.setCallback(m_oSelfIntroUpdateCallback);
        }
    }

    TextWatcher m_etMySelfIntroTextWatcher = new SelfIntroTextWatcher(this);
    private View.OnClickListener m_oOnClickListener = new SelfIntroClickListener(this);

}
