/*
 * Base screen for the steps that bind a phone number. During creation it wires itself to the
 * hosting BindPhoneAccountActivity and to the presenter from OAuthManager. It then builds the
 * subclass's layout and sets up the shared header, next and back buttons, whose clicks go to the
 * abstract onNextStep and onBack. Subclasses request codes and bindings through the presenter, and
 * pass results up to the activity as a StringQuad.
 */
package com.vv51.mvbox.login.oauth;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.BindPhoneAccountActivity;
import com.vv51.mvbox.module.StringQuad;
import com.vv51.mvbox.net.ResponseListener;

import net.m618070.k70e43.R;

/**
 * 绑定手机的Fragment
 *
 */
public abstract class BindPhoneBaseFragment extends Fragment {
    Logger log = new Logger(getClass().getName());
    protected BindPhoneAccountActivity activity = null;
    protected View rootView = null;
    protected FragmentManager fragmentManager = null;
    protected TextView titleView = null;
    protected Button nextButton = null;
    protected ImageView backButton = null;
    private ImageView animationView = null;
    /**
     * Assigned only in onCreate, so requestCode and requestBindPhone must not run before then.
     */
    private LoginController presenter = null;
    /**
     * Routes clicks back to onViewClick, which lets subclasses override the dispatch.
     */
    protected View.OnClickListener clickListener = new FragmentClickListener(this);

    /**
     * Casts the host to BindPhoneAccountActivity, so the fragment must be attached to that
     * activity type.
     */
    private void initParams()
    {
        log.info("initParams");
        activity = (BindPhoneAccountActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        presenter = OAuthManager.getInstance();
        presenter.attachActivity(activity);
    }

    /**
     * Must return a layout that contains ll_head_view, tv_title, login_next_step, iv_back and
     * iv_animation, because initView looks each one up.
     */
    public abstract View createView(LayoutInflater inflater);

    /**
     * Shows the header, next button and back button, and hides the animation image. Overrides that
     * skip this leave nextButton and backButton null for setupListeners.
     */
    public void initView()
    {
        log.info("initView");
        rootView.findViewById(R.id.ll_head_view).setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        nextButton = (Button) rootView.findViewById(R.id.login_next_step);
        nextButton.setVisibility(View.VISIBLE);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        animationView = (ImageView) rootView.findViewById(R.id.iv_animation);
        animationView.setVisibility(View.GONE);
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE.
     */
    public final void showSoftInput(Context context, View view)
    {
        ((InputMethodManager)context.getSystemService("input_method")).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Only the back icon and the next-step button are handled. Other ids are ignored.
     */
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.login_next_step:
                onNextStep();
                break;
            default:
                break;
        }
    }

    public abstract void onBindParams(StringQuad sq);
    protected void requestCode(String mobile, ResponseListener listener) {
        presenter.requestCode(mobile, listener);
    }

    protected void requestBindPhone(String phoneNo, String verifyCode,String mobileCode,ResponseListener listener)
    {
        log.info("requestBindPhone: phone  mobileCode:" + phoneNo + ","+mobileCode);
        presenter.requestBindPhone(phoneNo, verifyCode,mobileCode, listener);
    }

    /**
     * Bundles the four values in that order into a StringQuad and gives it to the activity.
     */
    protected void dispatchParams(String mobile, String verifyCode, String reSendTime, String code) {
        log.info("setParams:" + "mobile=" + mobile + "\r\n" 
                    + "reSendTime=" + reSendTime + "\r\n"
                    + "code="+code + "\r\n");
        StringQuad quad = new StringQuad(mobile, verifyCode, reSendTime, code);
        activity.setListener(quad);
    }

    /**
     * Needs initView to have run first, since it uses the buttons found there.
     */
    public void setupListeners()
    {
        log.info("setup");
        nextButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    protected void hideKeyboard(View view)
    {
        log.info("hideKeyboard");
        // Fetches the activity again when it is null, so this also works before onCreate has set
        // it.
        if(activity == null)
            activity = (BindPhoneAccountActivity)getActivity();
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public abstract void onNextStep();

    public abstract void onBack();
    protected void notifyActivity() {
        activity.complete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.info("onCreate");
        // Runs before onCreateView, so activity, fragmentManager and presenter are ready when the
        // view is built.
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        log.info("onCreateView");
        // The order matters: the subclass inflates the layout, initView finds the shared views,
        // and only then can the listeners be attached.
        rootView = createView(inflater);
        initView();
        setupListeners();
        return rootView;
    }

}
