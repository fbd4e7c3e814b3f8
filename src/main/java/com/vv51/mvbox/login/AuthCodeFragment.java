/*
 * Runs the auth-code step of phone registration. It reads the phone number, verify code and resend
 * time from its arguments in onCreate and builds the page in onCreateView. In onStart it registers
 * its listener on LoginService and starts a ResendCountDownTimer that locks the send button. The
 * timer writes the remaining seconds back into resendSeconds, so a later onStart resumes from that
 * value instead of the argument. Clicks, service results and UI messages go through helper objects
 * built from this instance, and toNextFragment hands the collected values to the fragment stored
 * under key 6 in the host's map.
 */
package com.vv51.mvbox.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;

import net.m618070.k70e43.R;

public class AuthCodeFragment extends BaseLoginFragment {
    
    private static final int SEND_AUTH_CODE = 1;
    private static final int AUTH_CODE = 4;
    
    /**
     * Sent to the next page under the "from" key so it can tell which step opened it.
     */
    private static final String fromTag = "register2Fragment";
    
    Logger logger = new Logger(getClass().getName());
    
    /**
     * Set only on a fresh onCreate; on a restored instance it and the other service fields stay
     * null.
     */
    BaseFragmentActivity activity;
    /**
     * Raw map shared with AccountManagerActivity and read with Integer keys, where 6 holds the
     * next page.
     */
    private HashMap fragmentMap;
    
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment nextFragment;

    private View rootView;
    private ImageView returnView;
    private Button nextButton, cancelButton, completeButton;
    Button sendAuthCodeButton;
    private TextView authCodeHintText;
    PopupWindow loadingPopup;
    View popupView;

    EditText authCodeInput;
    LoginService accountService;
    /**
     * Replaced on every onStart after the old one is cancelled, so two timers never update the
     * button at once.
     */
    ResendCountDownTimer countDownTimer;
    ErrorMessageHelper retCodeMessages;
    String phoneNum;
    private String resendTime;
    String verifyCode, authCode, userId;
    private String authCodeHint;
    String inputAuthCodeMsg;
    /**
     * Whole seconds left on the resend countdown, written by the timer on each tick; 0 means no
     * earlier countdown to resume.
     */
    long resendSeconds;

    private void initViews() {
        logger.info("initView");
        
        ViewDrawableHelper.setBackground(activity,
                rootView.findViewById(R.id.send_register_auth_code_layout),
                R.drawable.all_bg);
        
        ViewDrawableHelper.setBackground(activity,
                rootView.findViewById(R.id.rl_send_info_input),
                R.drawable.single_input);
        
        ViewDrawableHelper.setImageDrawable(activity,
                (ImageView) rootView.findViewById(R.id.register_auth_code_icon),
                R.drawable.login_auth_code);
        
        
        // These title-bar views belong to the host activity, not rootView, so every step shares
        // them; each step sets their visibility and click listeners again when it builds its
        // views.
        nextButton = (Button) activity.findViewById(R.id.login_next_step);
        returnView = (ImageView) activity.findViewById(R.id.login_return);
        cancelButton = (Button) activity.findViewById(R.id.login_cancel);
        completeButton = (Button) activity.findViewById(R.id.login_complete);
        popupView = View.inflate(activity, R.layout.register_popupwindow, null);
        // A full-screen popup created with focusable false; it is only built here and is shown and
        // dismissed elsewhere.
        loadingPopup = new PopupWindow(popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, false);
        loadingPopup.setContentView(popupView);
        
        sendAuthCodeButton = (Button) rootView.findViewById(R.id.login_send_auth_code_button);
        ViewDrawableHelper.setBackground(activity,
                sendAuthCodeButton,
                R.drawable.bt_login_send_auth_code);

        authCodeHintText = (TextView) rootView.findViewById(R.id.auth_code_hint);
        authCodeInput = (EditText) rootView.findViewById(R.id.et_register_input_auth_code);
        
        nextButton.setVisibility(View.VISIBLE);
        returnView.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        completeButton.setVisibility(View.INVISIBLE);
        
        // Called last because it needs authCodeInput and authCodeHintText to be found already.
        resetAuthCodeInput();

    }
    
    private void resetAuthCodeInput(){
        authCodeInput.setText(null);
        
        // Both strings come from onCreate; if either is missing the hint keeps its layout text and
        // only an error is logged. Otherwise the number is appended directly to the hint string.
        if (authCodeHint == null || phoneNum == null) {
            logger.error("Can't setText, content is null!");
        } else {
            authCodeHintText.setText(authCodeHint + phoneNum);
        }
    }
    
    private void setupListeners() {
        logger.info("setup");
        
        nextButton.setOnClickListener(clickListener);
        returnView.setOnClickListener(clickListener);
        sendAuthCodeButton.setOnClickListener(clickListener);
    }
    /**
     * Back path: cancels the countdown first so no tick reaches the button after the page leaves,
     * then pops the back stack to the previous step.
     */
    @Override
    public void initData() {

        logger.info("go back to register1 page");
        
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        fragmentManager.popBackStack();
    }
    
    
    public void toNextFragment() {

        logger.info("toNextFragment");
        
        // Sent before the map checks, so it goes out even when the navigation below fails.
        handler.sendEmptyMessage(16);
        
        if (!fragmentMap.isEmpty()) {

            // The map value is cast to RegisterInfoFragment; a missing entry gives null and only
            // an error is logged.
            nextFragment = (RegisterInfoFragment) fragmentMap.get(6);
            if (nextFragment != null) {

                fragmentTransaction = fragmentManager.beginTransaction();

                // These keys, including "VerifyCode" with a capital V, are what the next page
                // reads; they differ from this page's own "verifyCode" argument key.
                Bundle b = new Bundle();
                b.putString("userID", userId);
                b.putString("phoneNum", phoneNum);
                b.putString("VerifyCode", verifyCode);
                b.putString("from", fromTag);
                nextFragment.setArguments(b);

                fragmentTransaction.replace(R.id.fl_fragment_container,
                        nextFragment);
                // Adding to the back stack lets popBackStack on the next page return here, where
                // onStart restarts the countdown.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                logger.info("go to register3 page");
            } else {
                logger.error("nextFragment is null");
            }
        } else {
            logger.error("fragmentMap is empty");
        }
    }

    /**
     * These three are created with the fragment and keep a reference to it; they read and write
     * its package-private fields directly.
     */
    private LoginListener callback = new RegisterAuthCodeCallback(this);

    
    private View.OnClickListener clickListener = new RegisterAuthCodeClickListener(this);
    
    Handler handler = new RegisterAuthCodeHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh creation loads services and arguments; a restored instance keeps them null,
        // which onStart checks for.
        if (savedInstanceState != null) {
        } else {
            logger.info("onCreate");

            activity = (BaseFragmentActivity) getActivity();
            accountService = activity.getService(LoginService.class);
            
            fragmentManager = activity.getSupportFragmentManager();
            retCodeMessages = ErrorMessageHelper.getInstance(activity);
            fragmentMap = ((AccountManagerActivity)activity).getFragmentMap();

            // getArguments() must be non-null here; RegisterPhoneFragment sets them before
            // committing the transaction.
            phoneNum = getArguments().getString("phoneNum");
            verifyCode = getArguments().getString("verifyCode");
            resendTime = getArguments().getString("resendTime");
            
            authCodeHint = getString(R.string.auth_code_hint);  
            inputAuthCodeMsg = getString(R.string.please_input_auth_code_four);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A restored instance returns an empty view and never calls initViews, so its widget
        // fields stay null.
        if (savedInstanceState != null) {
            return new View(getActivity());
        } else {
            logger.info("onCreateView");
            rootView = inflater.inflate(R.layout.fragment_resgister2, null);
            
            initViews();
            setupListeners();
        }
        
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops ticks from touching the button of a detached fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();

    }
    
    @Override
    public void onResume() {
        super.onResume();

    }
    
    @Override
    public void onStart() {
        super.onStart();
        logger.info("onStart");

        // A restored instance is an empty placeholder whose fields were never set.
        if (accountService == null) {
            return;
        }
        // Registered on each start, because the phone step registers its own listener on the same
        // service in its onResume.
        accountService.setLoginListener(callback);
        activity.setActivityTitle(R.string.register2);
        
        // Clears any code left from a previous visit.
        authCodeInput.setText("");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Order of choice: seconds left from an earlier run, then the resendTime argument, then 60
        // seconds. Example: argument "60" gives 60*1000 = 60000 ms; returning with 23 seconds left
        // gives 23000 ms.
        if(resendSeconds != 0){
            countDownTimer = new ResendCountDownTimer(this, resendSeconds*1000, 1000);
        } else if (!StringUtils2.isEmpty(resendTime)) {
            // resendTime must be a decimal integer string, since parseInt throws
            // NumberFormatException otherwise.
            countDownTimer = new ResendCountDownTimer(this, Integer.parseInt(resendTime)*1000, 1000);
        } else {
            countDownTimer = new ResendCountDownTimer(this, 60000, 1000);
        }
        countDownTimer.start();
    }
}
