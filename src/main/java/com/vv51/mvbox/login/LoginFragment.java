/*
 * Drives the account-and-password login screen and the third-party login screen inside
 * AccountManagerActivity. onCreate gathers the services and the Weibo SSO objects.
 * onActivityCreated binds the views and sends every click to LoginClickListener, which posts
 * message codes to a LoginHandler; the handler then calls back into submitLogin, the loginWith
 * methods or toNextFragment. Logins are handed to LoginService.startThirdPartyLogin with a
 * parameter map. Results come back through LoginResultListener, registered in each onResume, which
 * shows toasts, opens the verify activity or the third-party registration page, and ends by
 * posting the message that clears the progress popup. A fragment restored from saved state gets
 * none of these fields set and shows an empty placeholder view, so onPause, onResume and
 * onActivityResult check activity for null first.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import net.m618070.k70e43.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：选择账号登录界面
 */
public class LoginFragment extends BaseLoginFragment
{
    /**
     * Package-visible so the click, touch and result listeners can log through the fragment.
     */
    Logger logger = new Logger(getClass().getName());
    /**
     * Raw map owned by AccountManagerActivity. toNextFragment reads the integer keys 7, 4 and 6
     * from it and casts each value to the page type it expects.
     */
    private HashMap fragmentsMap;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    private View rootView; // 主界面的view
    private View popupView; // 登录过程中popupwindow的view
    /**
     * Set only in onCreate when there is no saved state, and read by the listener, handler and
     * keyboard classes through the fragment.
     */
    Context appContext;
    private UserInfoManager accountModule;
    /**
     * Assumed to be an AccountManagerActivity wherever it is cast, in onCreate, onPause and
     * onResume.
     */
    BaseFragmentActivity activity;

    // 控件
    EditText accountInput;
    EditText passwordInput;
    /**
     * Full-screen overlay that submitLogin shows while a password login runs; the
     * LOGIN_LOGIN_CANCEL message dismisses it.
     */
    PopupWindow loginPopupWindow; // 登录进度框

    // 整体对象
    private AuthInfo authInfo;
    /**
     * Built once in onCreate from the configured app key, redirect URL and scope, and passed to
     * the login service by loginWithWeibo.
     */
    private SsoHandler ssoHandler; // 微博认证handler

    // 相关参数
    private String appKey;
    private String redirectUrl;
    private String authScope;
    private String registerHint;
    private String loginFailText;

    private LoginService loginModule;
    ShowMaster masterManager;

    /**
     * Equals TO_FORGET_PSW, so toNextFragment(6) selects the forgot-password page.
     */
    private final int forgetRequestCode = 6;
    private final int weiboRequestCode = 7;
    private final int registerRequestCode = 8;
    private final int qqRequestCode = 16;
    private final int loginRequestCode = 14;
    private final String fragmentTag = "loginFragment";

    // 验证界面相关参数
    private SongDataService accountService = null;
    /**
     * Request code for VerifyCodeActivity; onActivityResult starts a new login only for results
     * that carry this code.
     */
    private final int verifyRequestCode = 10001;
    /**
     * These fields are filled by LoginResultListener from the extras of a 1028 or 1016 result.
     * startVerifyActivity and toNextFragment(18) then read them.
     */
    String verifyType;
    String thirdPartyAuthenCode;
    String userId;
    String thirdPartyType;
    String thirdPartyUserId;

    // UI初始化
    private void initView()
    {
        // The top-bar buttons are looked up on the activity, while the form views come from
        // rootView. This needs both the activity layout and the view inflated in onCreateView,
        // which is why onActivityCreated calls it, and only for a fresh instance.
        logger.info("initView");
        loginRootLayout = (LinearLayout) activity.findViewById(R.id.login_mvbox);
        ViewDrawableHelper.setBackground(activity, loginRootLayout, R.drawable.all_bg);

        signInBoxLayout = (LinearLayout)activity.findViewById(R.id.ll_sign_in_box);
        ViewDrawableHelper.setBackground(activity,signInBoxLayout,R.drawable.sign_in_box);

        // 取消键
        cancelButton = (Button) activity.findViewById(R.id.login_cancel);
        // 返回键
        returnImage = (ImageView) activity.findViewById(R.id.login_return);
        // 下一步键
        nextStepButton = (Button) activity.findViewById(R.id.login_next_step);
        // 完成键
        completeButton = (Button) activity.findViewById(R.id.login_complete);
        // 登录PopupWindow界面
        popupView = View.inflate(activity, R.layout.login_popupwindow, null);
        ViewDrawableHelper.setBackground(activity,popupView.findViewById(R.id.ll_login_overlay),R.drawable.login_overlay);
        // MATCH_PARENT on both axes makes the overlay cover the screen, and focusable false keeps
        // it from taking input focus.
        loginPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        loginPopupWindow.setContentView(popupView);

        // 登录按钮
        loginButton = (Button) rootView.findViewById(R.id.loginbt);
        ViewDrawableHelper.setBackground(activity,loginButton,R.drawable.bt_login_verify);
        // 注册按钮
        registerAccountView = (TextView) rootView.findViewById(R.id.register_account);
        // 忘记密码
        forgetPasswordView = (TextView) rootView.findViewById(R.id.forget_password);
        // 用户id编辑框
        accountInput = (EditText) rootView.findViewById(R.id.login_account_id);
        accountIcon = (ImageView) rootView.findViewById(R.id.login_account);
        ViewDrawableHelper.setImageDrawable(activity,accountIcon,R.drawable.login_account);
        // 密码编辑框
        passwordInput = (EditText) rootView.findViewById(R.id.login_account_password);
        passwordIcon = (ImageView) rootView.findViewById(R.id.login_password);
        ViewDrawableHelper.setImageDrawable(activity,passwordIcon,R.drawable.login_password);
        // 微博登录按钮
        weiboButton = (Button) rootView.findViewById(R.id.login_sina_weibo);
        ViewDrawableHelper.setBackground(activity,weiboButton,R.drawable.bt_login_sina_weibo);
        // qq登录按钮
        qqButton = (Button) rootView.findViewById(R.id.login_qq);
        ViewDrawableHelper.setBackground(activity,qqButton,R.drawable.bt_login_qq);
        //微信按钮
        renrenButton = (Button) rootView.findViewById(R.id.login_renren);
        ViewDrawableHelper.setBackground(activity,renrenButton,R.drawable.bt_login_weixin);

        // Of the bar buttons, only cancel is visible on this page; return, next-step and complete
        // stay hidden.
        cancelButton.setVisibility(View.VISIBLE);
        returnImage.setVisibility(View.INVISIBLE);
        nextStepButton.setVisibility(View.INVISIBLE);
        completeButton.setVisibility(View.INVISIBLE);
    }

    // 设置监听器
    private void setupListeners()
    {
        // Every clickable form view shares the same LoginClickListener, so all button actions pass
        // through the handler's message codes.
        logger.info("setup");
        forgetPasswordView.setOnClickListener(clickListener);
        registerAccountView.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        weiboButton.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
        renrenButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // A click on empty space falls to the click listener's default branch. The touch listener
        // also hides the keyboard on any press outside the two input fields.
        rootView.setOnClickListener(clickListener);
        rootView.setOnTouchListener(new LoginTouchListener(this));
    }

    @Override
    public void initData()
    {

    }

    /**
     * 被启动时候的生命周期回调函数
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A restored instance skips all setup and leaves activity and the services null;
        // onCreateView then returns a blank view for it.
        if (null == savedInstanceState)
        {
            logger.info("onCreate");
            activity = (BaseFragmentActivity)getActivity();
            fragmentManager = activity.getSupportFragmentManager();
            // This cast fails for any host other than AccountManagerActivity.
            fragmentsMap = ((AccountManagerActivity)activity).getFragmentMap();
            appKey = ((ServerConfig)activity.getService(ConfigSource.class)).getWeiboAppKey();
            redirectUrl = ((ServerConfig)activity.getService(ConfigSource.class)).sinaWeiboRedirectUrl();
            authScope = ((ServerConfig)activity.getService(ConfigSource.class)).sinaWeiboScope();
            loginModule = activity.getService(LoginService.class);
            authInfo = new AuthInfo(activity, appKey, redirectUrl, authScope);
            // The SSO handler wraps authInfo and is later put into the parameter map under the key
            // ssohandler.
            ssoHandler = new SsoHandler(activity, authInfo);
            appContext = activity.getApplicationContext();
            appUtil = ErrorMessageHelper.getInstance(activity);
            accountModule = UserInfoManager.getInstance();
            accountService = activity.getService(SongDataService.class);
            masterManager = activity.getService(ShowMaster.class);
            registerHint = activity.getString(R.string.please_register);
            loginFailText = activity.getString(R.string.fail_to_send_login_request);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        if (savedInstanceState != null)
        {
            // A blank placeholder stands in for a restored instance; rootView stays null, and
            // onActivityCreated's matching check keeps initView from running.
            view = new View(getActivity());
        }
        else
        {
            logger.info("onCreateView");
            rootView = inflater.inflate(R.layout.fragment_login, null);
            view = rootView;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null)
        {
            initView();
            setupListeners();
        }
    }

    private boolean viewDestroyed = false;
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        viewDestroyed = true;  // 当view被销毁后设置该值为true，该变量用来防止需要使用fragmentManager进行
                               // 操作时引起宕机
    }

    // 到下一个界面（忘记密码、注册界面、第三方注册界面）
    public void toNextFragment(int resultCode)
    {
        // Picks the page by code. Code 6 takes map key 7, FindPswFragment. Code 5 takes key 4,
        // RegisterPhoneFragment. Code 18 takes key 6, RegisterInfoFragment, and gives it the
        // stored third-party fields as arguments. Any other code leaves currentFragment as it was,
        // so the last page chosen is shown again, or an error is logged if none was ever chosen.
        logger.info("toNextFragment");
        if (viewDestroyed) // 当view销毁后直接返回
        {
            return;
        }
        Bundle bundle = new Bundle();
        // With an empty page map nothing happens and nothing is logged.
        if (!fragmentsMap.isEmpty())
        {
            if (resultCode == forgetRequestCode)
            {
                logger.info("toNextFragment FORGET");
                currentFragment = (FindPswFragment)fragmentsMap.get(7);
            }
            else if (resultCode == 5)
            {
                logger.info("toNextFragment REGISTER");
                currentFragment = (RegisterPhoneFragment)fragmentsMap.get(4);
            }
            else if (resultCode == 18)
            {
                logger.info("toNextFragment THIRD_PARTY_REGISTER");
                currentFragment = (RegisterInfoFragment)fragmentsMap.get(6);
                bundle.putString("thirdPartyAuthenCode",thirdPartyAuthenCode);
                bundle.putString("userID",userId);
                bundle.putString("thirdPartyType",thirdPartyType);
                bundle.putString("thirdPartyUserId",thirdPartyUserId);
                currentFragment.setArguments(bundle);
            }
            // No transaction is started while the activity is finishing.
            if (currentFragment != null && !activity.isFinishing())
            {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_fragment_container, currentFragment);
                // The forgot-password entry gets its class name as the back-stack name and the
                // other pages get none; popping either entry brings this login page back.
                if (currentFragment instanceof FindPswFragment)
                {
                    fragmentTransaction.addToBackStack(currentFragment.getClass().getName());
                }
                else
                {
                    fragmentTransaction.addToBackStack(null);
                }
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state, though the change is lost if that state is later restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
            else
            {
                logger.error("nextFragment is null");
            }
        }
    }

    // 显示软键盘方法
    public final void showSoftInput(Context context, View view)
    {
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    // 处理第三方登录和验证界面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        logger.info("onActivityResult");
        // Only loginWithWeibo sets thirdPartyLoginTask, so only a Weibo SSO result is forwarded
        // here. The verify-screen check below runs either way.
        if (thirdPartyLoginTask != null)
        {
            thirdPartyLoginTask.onActivityResult(requestCode, resultCode, data);
        }
        // A missing VerifyFinish extra counts as true, so any non-null result from the verify
        // screen triggers a new login, except on a restored placeholder, which has no form.
        if(activity != null && data != null && verifyRequestCode == requestCode && data.getBooleanExtra("VerifyFinish", true))
        {   // 验证完成后重新登录
            handler.sendEmptyMessage(LoginHandler.LOGIN);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        logger.info("onPause");
        // Restored placeholders have no activity. Otherwise the page marker is set to -1 while
        // this page is not in front.
        if (activity == null)
        {
            return;
        }
        ((AccountManagerActivity)activity).setCurrentPage(-1);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        logger.info("onResume");
        // Lets toNextFragment work again once the view is back from the back stack.
        viewDestroyed = false;
        // A restored instance is an empty placeholder whose fields were never set.
        if (activity == null)
        {
            return;
        }
        ((AccountManagerActivity)activity).setCurrentPage(1);
        // Registered on every resume so that login results reach this instance's
        // LoginResultListener.
        loginModule.setLoginListener(loginListener);
        activity.setActivityTitle(R.string.login);
        // Dismisses any progress popup and loading indicator left over from before the pause.
        handler.sendEmptyMessage(LoginHandler.LOGIN_LOGIN_CANCEL);
        // 当从登录注册界面返回登录时，用用户ID自动填写当前用户ID，并将焦点移到密码框，以方便登录
        if (!StringUtils2.isEmpty(activity.getIntent().getStringExtra("userID")))
        {
            accountInput.setText(activity.getIntent().getStringExtra("userID"));
            // After 350 ms, ShowKeyboardTask focuses the password field and forces the keyboard
            // open.
            passwordInput.postDelayed(new ShowKeyboardTask(LoginFragment.this), 350);
        }
    }

    // 微博登录处理（开启handler与SingleSignOn方式）
    protected void loginWithWeibo()
    {
        logger.info("weiboLogin");
        // LoginHandler shows the loading indicator before calling this method, so a network
        // failure hides it again before the toast.
        if (!isNetworkAvailable())
        {
            activity.showLoading(false,0);
            ToastUtils.showToast(appContext, activity.getString(R.string.http_network_failure),Toast.LENGTH_SHORT);
            return;
        }
        // The map carries the SSO handler and the activity, and loginMsg is 7. The service's
        // LoginController is then kept so onActivityResult can hand it the SSO result.
        if (null != ssoHandler)
        {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("ssohandler", ssoHandler);
            paramMap.put("activity", activity);
            loginModule.startThirdPartyLogin(null, paramMap,null,7);
            thirdPartyLoginTask = loginModule.getThirdPartyLoginTask();
        }
        else
        {
            logger.error("m_SsoHandler is null!");
        }
    }

    protected void loginWithQq()
    {
        logger.info("qqLogin");
        if (!isNetworkAvailable())
        {
            activity.showLoading(false,0);
            ToastUtils.showToast(appContext, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("activity", activity);
        // Same flow as Weibo but without an SSO handler: only the activity goes in the map, with
        // loginMsg 6, and no LoginController is stored.
        loginModule.startThirdPartyLogin(null, paramMap,null,6);
    }


    protected void loginWithRenren()
    {
        logger.info("renrenLogin");
        if (!isNetworkAvailable())
        {
            activity.showLoading(false,0);
            ToastUtils.showToast(appContext, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("activity", activity);
        // The only difference from the QQ path is loginMsg 8.
        loginModule.startThirdPartyLogin(null, paramMap,null,8);
    }

    //调用weixin登录界面
    protected void loginWithWeixin()
    {
        logger.info("qqLogin");
        if (!isNetworkAvailable())
        {
            activity.showLoading(false,0);
            ToastUtils.showToast(appContext, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("activity", activity);
        // Reached from the button that posts WEIXIN_MESSAGE; loginMsg is 16.
        loginModule.startThirdPartyLogin(null, paramMap,null,16);
    }

    final void startVerifyActivity()
    {
        // Called by LoginResultListener for result code 1028 after it copies verifyType from the
        // extras. The activity is started through the host activity with verifyRequestCode.
        logger.info("toVerifyActivity");
        Intent verifyIntent = new Intent();
        verifyIntent.setClass(activity, VerifyCodeActivity.class);
        verifyIntent.putExtra("VerifyType", verifyType);
        verifyIntent.putExtra("VerifyFinish", verifyRequestCode);
        activity.startActivityForResult(verifyIntent, verifyRequestCode);
    }

    public void dismissPopup()
    {
        // Does nothing when initView never built the popup or the popup is already hidden.
        if (loginPopupWindow != null && loginPopupWindow.isShowing())
        {
            loginPopupWindow.dismiss();
        }
    }

    // 账号密码登录处理
    protected void submitLogin()
    {
        // Checks run in order: empty account, empty password, no network. Each failure shows its
        // own toast and returns before the popup appears. When all pass, the popup covers the
        // screen and the credentials go to the service under userID and password with loginMsg 14.
        // LoginResultListener later dismisses the popup by posting message 16.
        logger.info("login");
        hideKeyboard(accountInput);
        // 从输入的用户名和密码中提取用户名（字符串）
        String userId = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (StringUtils2.isEmpty(userId))
        {
            ToastUtils.showToast(appContext,activity.getString(R.string.please_input_userId),Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils2.isEmpty(password))
        {
            ToastUtils.showToast(appContext, activity.getString(R.string.password_hint_text), Toast.LENGTH_SHORT);
            return;
        }
        if (!isNetworkAvailable())
        {
            ToastUtils.showToast(appContext, activity.getString(R.string.http_network_failure),Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userID", userId);
        paramMap.put("password", password);
        // The popup is placed at the center of the ll_login view.
        loginPopupWindow.showAtLocation((View) rootView.findViewById(R.id.ll_login), Gravity.CENTER, 0, 0);
        loginModule.startThirdPartyLogin(null, paramMap,null,14);
    }

    /**
     * Both listeners receive this fragment at construction and act on it directly.
     */
    private LoginListener loginListener = new LoginResultListener(this);
    private View.OnClickListener clickListener = new LoginClickListener(this);
    private LinearLayout loginRootLayout;
    private LinearLayout signInBoxLayout;
    private Button cancelButton;
    private ImageView returnImage;
    private Button nextStepButton;
    private Button completeButton;
    private TextView forgetPasswordView;
    private TextView registerAccountView;
    private Button loginButton;
    private Button weiboButton;
    private Button qqButton;
    private Button renrenButton;
    private ErrorMessageHelper appUtil;
    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment. All button actions are dispatched through it.
     */
    Handler handler = new LoginHandler(this);
    /**
     * Null until loginWithWeibo stores the service's controller; onActivityResult checks for that.
     */
    private LoginController thirdPartyLoginTask = null;
    private ImageView accountIcon;
    private ImageView passwordIcon;
}
