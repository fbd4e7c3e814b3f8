/*
 * Keeps a fresh map of all eight account pages and shows the first one on a new start. Pages read
 * the map, the from extra and two back settings through the accessors. Back, from the key or the
 * system, either goes to the shown page's initData or closes the activity. Results of activities
 * that pages start are forwarded to the page shown.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

import java.util.HashMap;

/**
 * Host of the login, register and password-recovery pages. The pages look each other up in the
 * fragment map by these keys: 0 login, 1 regain password, 2 send auth code, 3 set new password,
 * 4 register phone, 5 auth code, 6 register info, 7 find password.
 */
public class AccountManagerActivity extends BaseFragmentActivity {
    Logger logger = new Logger(getClass().getName());

    private final HashMap<Integer, Fragment> fragmentMap = new HashMap<Integer, Fragment>();
    private String from;
    private int currentPage = -1;
    private boolean backToFragment = false;
    /** The page the recreated activity got back: an empty placeholder, whose own back needs fields it never set. */
    private Fragment restoredPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        setContentView(R.layout.activity_account_manager);
        from = getIntent().getStringExtra("from");
        // The map is rebuilt on every create, including recreation, so its instances are never the
        // fragments that the fragment manager restores.
        fragmentMap.put(0, new LoginFragment());
        fragmentMap.put(1, new RegainPasswordFragment());
        fragmentMap.put(2, new SendAuthCodeFragment());
        fragmentMap.put(3, new SetNewPswFragment());
        fragmentMap.put(4, new RegisterPhoneFragment());
        fragmentMap.put(5, new AuthCodeFragment());
        fragmentMap.put(6, new RegisterInfoFragment());
        fragmentMap.put(7, new FindPswFragment());
        // Only a fresh start adds a page; after recreation the fragment manager puts the saved one
        // back itself.
        if (savedInstanceState == null) {
            // Binding a phone starts at the phone page; its back closes the activity.
            Fragment first = fragmentMap.get("phone".equals(from) ? 4 : 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, first).commit();
        } else {
            restoredPage = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        }
    }

    public HashMap<Integer, Fragment> getFragmentMap() {
        // Returns the live map rather than a copy, so all pages share it.
        return fragmentMap;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Pages set 1 while shown when back leaves the activity from them, -1 when paused.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
    }

    /**
     * The new-password page asks before leaving, so back goes to it instead of the stack.
     */
    public void setBackToFragment(boolean backToFragment) {
        this.backToFragment = backToFragment;
    }

    @Override
    protected void onBack() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fl_fragment_container);
        // Goes to the page only when all of these hold: currentPage is not 1, the page is not the
        // restored one, it is a BaseLoginFragment, and either backToFragment is set or the back
        // stack is not empty. For example, the first login page with an empty stack and the flag
        // clear closes the activity.
        if (currentPage != 1 && current != restoredPage && current instanceof BaseLoginFragment
                && (backToFragment || manager.getBackStackEntryCount() > 0)) {
            ((BaseLoginFragment) current).initData();
        } else {
            finishPage();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /** The pages start the picture code's screen (and Weibo's sign-in) from here: its result goes to the page shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        // The result is forwarded only when the container holds a page.
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
