/*
 * Hosts the phone-binding flow as fragments in one container. onCreate sets the layout and calls
 * init, which gets the fragment manager, creates the phone-input and verify fragments, and shows
 * the input one without a back-stack entry. The fragments move between screens through
 * showFragment, pass a StringQuad listener to the verify fragment through setListener, and end the
 * flow with complete. Activity results are forwarded to both fragments.
 */
package com.vv51.mvbox.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.BindPhoneBaseFragment;
import com.vv51.mvbox.login.oauth.PhoneNumInputFragment;
import com.vv51.mvbox.login.oauth.PhoneVerifyFragment;

import net.m618070.k70e43.R;

public class BindPhoneAccountActivity extends BaseFragmentActivity {
    Logger logger = new Logger(getClass().getName());

    private FragmentManager fragmentManager;

    /**
     * Both fragment fields stay null until initFragments runs inside onCreate, so showFragment
     * with these fields, setListener and onActivityResult rely on onCreate having taken the init
     * path.
     */
    public BindPhoneBaseFragment phoneFragment = null;
    public BindPhoneBaseFragment accountFragment = null;
    private Fragment currentFragment = null;

    public String pendingTag = "";
    public StringQuad listener = null;

    private void init() {
        logger.info("init");
        initParams();
        initView();
        initFragments();
        // The first screen is added without a back-stack entry, so Back from it leaves the
        // activity instead of emptying the container.
        showFragment(phoneFragment, false);
    }

    private void initParams() {
        logger.info("initParams");
        fragmentManager = getSupportFragmentManager();
    }

    private void initView() {
        logger.info("initView");
    }

    private void initFragments() {
        logger.info("initFragment");

        phoneFragment = new PhoneNumInputFragment();
        accountFragment = new PhoneVerifyFragment();
    }

    public void showFragment(Fragment fragment, boolean isBack) {
        logger.info("setCurrentContent");

        // The field is set before commit, and commit is asynchronous, so currentFragment can name
        // a fragment that is not yet on screen.
        currentFragment = fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // With isBack true, Back pops this transaction and restores the fragment it replaced.
        if (isBack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    public void setListener(StringQuad listener) {
        this.listener = listener;
        // Only accountFragment, the verify screen, receives the listener; phoneFragment never gets
        // it. The field must already be set, so this is valid only after init.
        accountFragment.onBindParams(this.listener);
    }

    public void complete() {
        logger.info("complement");
        beforeFinish();
        finish();
    }

    /** Public here, as its fragments release the screen from their onDestroy. */
    @Override
    public void release() {
        super.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        phoneFragment.onActivityResult(requestCode, resultCode, data);
        accountFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");

        super.onCreate(savedInstanceState);
        // A non-null saved state means the system is recreating the activity. In that case it
        // finishes at once instead of rebuilding the flow, so init never runs and the fragment
        // fields stay null.
        if (savedInstanceState != null){
            finish();
        }else {
            setContentView(R.layout.activity_bind_account_manager);
            init();
        }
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
        logger.info("onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        logger.info("onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        logger.info("onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        logger.info("onStop");
        super.onStop();

    }

}
