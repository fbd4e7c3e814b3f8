/*
 * Runs the phone-number step of registration. onCreate collects services and strings, onCreateView
 * builds the page and fetches LoginService, and onResume registers RegisterPhoneCallback on that
 * service. Taps become RegisterPhoneHandler messages, which validate the number and submit it. The
 * reply returns through the callback, which either moves on with toNextFragment or opens
 * VerifyCodeActivity through toVerifyActivity. A finished verification re-sends message 2, so the
 * same submission runs again.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;

import net.m618070.k70e43.R;

public class RegisterPhoneFragment extends BaseLoginFragment {
    
    /**
     * Used both as the request code and as an extra value sent to VerifyCodeActivity.
     */
    private static final int VERIFY_FINISH = 10000;
    private static final String loginType = "phone";
    Logger logger = new Logger(getClass().getName());

    BaseFragmentActivity activity;
    /**
     * Shared with AccountManagerActivity; key 5 holds the auth-code page.
     */
    private HashMap fragmentMap;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment nextFragment;
    
    private View rootView;
    private ImageView returnView;
    private Button nextButton, cancelButton, completeButton;
    private TextView userAgreementText;
    private TextView privacyAgreementText;
    PopupWindow loadingPopup;
    private View popupView;
    
    CheckBox agreementCheckBox;
    EditText phoneInput;
    ConfigSource agreementManager;
    LoginService accountService;
    ErrorMessageHelper retCodeMessages;
    /**
     * phoneNum is written by the handler and the other three by the callback, before
     * toNextFragment or toVerifyActivity reads them.
     */
    String phoneNum, verifyCode, resendTime, verifyType;
    String illegalPhoneMsg, readAgreementMsg;
    
    private void initView() {
        logger.info("initView");
        
        ViewDrawableHelper.setBackground(activity,
                rootView.findViewById(R.id.login_register1_layout),
                R.drawable.all_bg);
        
        ViewDrawableHelper.setBackground(activity,
                rootView.findViewById(R.id.rl_register_input),
                R.drawable.single_input);
        
        ViewDrawableHelper.setImageDrawable(activity,
                (ImageView) rootView.findViewById(R.id.register_phone_num_icon),
                R.drawable.login_phone);
        
        // Found in the host activity, so these are the same title-bar views the other steps use.
        nextButton = (Button) activity.findViewById(R.id.login_next_step);
        returnView = (ImageView) activity.findViewById(R.id.login_return);
        cancelButton = (Button) activity.findViewById(R.id.login_cancel);
        completeButton = (Button) activity.findViewById(R.id.login_complete);
        
        popupView = View.inflate(activity, R.layout.register_popupwindow, null);
        loadingPopup = new PopupWindow(popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, false);
        loadingPopup.setContentView(popupView);
        
        phoneInput = (EditText) rootView
                .findViewById(R.id.register_input_phone_num);
        userAgreementText = (TextView) rootView.findViewById(R.id.user_agreement);
        privacyAgreementText = (TextView) rootView.findViewById(R.id.privacy_agreement);
        agreementCheckBox = (CheckBox) rootView
                .findViewById(R.id.register_user_agreement);
        
        // The checkbox keeps its default button image when no drawable is returned.
        Drawable d = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.cb);
        if (d != null) {
            agreementCheckBox.setButtonDrawable(d);
        }

        nextButton.setVisibility(View.VISIBLE);
        returnView.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        completeButton.setVisibility(View.INVISIBLE);

    }

    private void setupListeners() {
        logger.info("setup");

        nextButton.setOnClickListener(clickListener);
        returnView.setOnClickListener(clickListener);
        privacyAgreementText.setOnClickListener(clickListener);
        userAgreementText.setOnClickListener(clickListener);
    }
    
    /**
     * Back path: pops the fragment back stack to the previous page.
     */
    @Override
    public void initData() {

        logger.info("toPreviousFragment");

        fragmentManager.popBackStack();
    }
    

    protected void toVerifyActivity() {
        logger.info("toVerifyActivity");
        Intent i = new Intent();
        i.setClass(activity, VerifyCodeActivity.class);
        i.putExtra("VerifyType", verifyType);
        i.putExtra("VerifyFinish", VERIFY_FINISH);
        // Started from the host activity, with VERIFY_FINISH as the request code.
        activity.startActivityForResult(i, VERIFY_FINISH);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.info("onActivityResult");
        // A result without the "VerifyFinish" extra counts as finished because the default is
        // true; only a null intent or an explicit false stops resubmission. Message 2 reruns
        // validation and sends the number again.
        if (data != null  && VERIFY_FINISH ==  requestCode && data.getBooleanExtra("VerifyFinish", true)) {
            handler.sendEmptyMessage(2);
        }

    }
    
    public void toNextFragment() {

        logger.info("toNextFragment");

        // Message 16 closes the loading popup before the page changes.
        handler.sendEmptyMessage(16);
        
        if (!fragmentMap.isEmpty()) {

            // Must be an AuthCodeFragment, whose onCreate reads the three keys set below.
            nextFragment = (AuthCodeFragment) fragmentMap.get(5);
            if (nextFragment != null) {
                fragmentTransaction = fragmentManager.beginTransaction();

                Bundle b = new Bundle();
                b.putString("phoneNum", phoneNum);
                b.putString("verifyCode", verifyCode);
                b.putString("resendTime", resendTime);
                nextFragment.setArguments(b);

                fragmentTransaction.replace(R.id.fl_fragment_container,
                        nextFragment);
                // Lets the next page's back action return here with popBackStack.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                logger.error("nextFragment is null");
            }
        } else {
            logger.error("fragmentMap is empty");
        }
    }

    private LoginListener callback = new RegisterPhoneCallback(this);

    private View.OnClickListener clickListener = new RegisterPhoneClickListener(this);
    
    Handler handler = new RegisterPhoneHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance keeps only the activity; the fragment map, messages and agreement
        // source stay null.
        if (savedInstanceState != null) {
            activity = (BaseFragmentActivity) getActivity();
        } else {
            logger.info("onCreate");

            activity = (BaseFragmentActivity) getActivity();
            fragmentManager = activity.getSupportFragmentManager();
            retCodeMessages = ErrorMessageHelper.getInstance(activity);
            fragmentMap = ((AccountManagerActivity)activity).getFragmentMap();
                    
            illegalPhoneMsg = getString(R.string.illegal_phone_num);
            readAgreementMsg = getString(R.string.read_agreement_first);
            
            agreementManager = activity.getService(ConfigSource.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Fetched on both paths so onResume can always register the callback.
            accountService = activity.getService(LoginService.class);
            return new View(getActivity());
        } else {

            logger.info("onCreateView");

            rootView = inflater.inflate(R.layout.fragment_resgister1, null);

            initView();
            setupListeners();
            
            accountService = activity.getService(LoginService.class);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logger != null) {
            logger.info("onDestroy");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("onPause");

        ((AccountManagerActivity)activity).setCurrentPage(-1);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");

        // Registered on every resume, because the auth-code page replaces the listener with its
        // own when it starts.
        accountService.setLoginListener(callback);
        
        activity.setActivityTitle(R.string.register1);
    }
}
