/*
 * Post-registration screen where the user fills in birthday, location and school. Each value is
 * saved as soon as it arrives. Picker results come back through onActivityResult, with 1500
 * carrying location and 1100 carrying birthday, and each is written with
 * profileManager.editUserInfo keyed by the account's VV number. A birthday result also derives and
 * saves the constellation. School selection runs in EditUniversityFragment, which shares the
 * dispatcher that RegisterPerfectInfoCallback listens on. enableCompleteButton tears that fragment
 * down and re-enables the complete button. saveProfile either sends the chosen school through
 * ProfileSaveListener or posts message 6001 straight to the response listener.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.my.ResultCallback;
import com.vv51.mvbox.my.UserInfoManager;
import com.vv51.mvbox.my.edituniversity.EditUniversityFragment;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;

import net.m618070.k70e43.R;

/**
 * 注册成功后完善信息页面
 */

public class RegisterPerfectInformationActivity extends BaseFragmentActivity {
    private RelativeLayout birthdayLayout, locationLayout, schoolLayout;
    private TextView constellationText, locationText, birthdayText;
    TextView schoolText;
    private ImageView schoolArrow;
    private UserInfoManager profileManager;
    /**
     * The module-level UserInfoManager, distinct from profileManager's class; it supplies the VV
     * number for every edit on this screen.
     */
    private com.vv51.mvbox.module.UserInfoManager userInfo;
    final Logger log = new Logger(getClass().getName());
    /**
     * birthMonth is zero-based: the displayed birthday adds 1 to it, and updateConstellation uses
     * it directly as an array index.
     */
    private int birthYear, birthMonth, birthDay;
    Button completeButton;
    /**
     * A null value means no school has been chosen, which decides the branch taken in saveProfile.
     */
    OptionItem userProfile;
    /**
     * When false, onTouchEvent never restores the complete button.
     */
    boolean enabled = true;

    FragmentManager fragmentManager;
    private final ActionDispatcher dispatcher = new ActionDispatcher();
    /**
     * Built with the same dispatcher that responseListener is registered on in onCreate, so the
     * fragment's messages reach RegisterPerfectInfoCallback.
     */
    final EditUniversityFragment schoolFragment = new EditUniversityFragment(this, dispatcher);

    private final View.OnClickListener clickListener = new RegisterInfoClickListener(this);

    final BaseViewAction responseListener = new RegisterPerfectInfoCallback(this);

    private final ResultCallback profileListener = new ProfileSaveListener(this);

    /**
     * The event is consumed without calling super, so the back key never leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the activity finishes at once, without a layout, so no view fields are
        // assigned on that path.
        if (null != savedInstanceState) {
            finish();
        } else {
            setContentView(R.layout.activity_perfect_information);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_my_birthday_arrow), R.drawable.arrow_new);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_my_location_arrow), R.drawable.arrow_new);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_my_school_arrow), R.drawable.arrow_new);
            ViewDrawableHelper.setBackground(this, findViewById(R.id.ll_line_box), R.drawable.single_line_box);
            TextView titleText = (TextView) findViewById(R.id.tv_title);
            titleText.setText(getText(R.string.perfect_information_title));
            titleText.setVisibility(View.VISIBLE);
            birthdayLayout = (RelativeLayout) findViewById(R.id.rl_my_birthday);
            locationLayout = (RelativeLayout) findViewById(R.id.rl_my_location);
            schoolLayout = (RelativeLayout) findViewById(R.id.rl_my_school);
            birthdayText = (TextView) findViewById(R.id.tv_my_birthday_content);
            constellationText = (TextView) findViewById(R.id.tv_my_constellation);
            locationText = (TextView) findViewById(R.id.tv_my_location_content);
            schoolText = (TextView) findViewById(R.id.tv_school);
            completeButton = (Button) findViewById(R.id.login_complete);
            schoolArrow = (ImageView) findViewById(R.id.iv_my_school_arrow);

            birthdayLayout.setOnClickListener(clickListener);
            locationLayout.setOnClickListener(clickListener);
            schoolLayout.setOnClickListener(clickListener);

            schoolText.setHint("  " + getString(R.string.space_default_school));

            completeButton.setOnClickListener(clickListener);
            completeButton.setVisibility(View.VISIBLE);
            schoolArrow.setVisibility(View.GONE);

            fragmentManager = this.getSupportFragmentManager();
            userInfo = getService(LoginService.class).getAccountModule();
            profileManager = UserInfoManager.getInstance(this);
            // responseListener receives dispatcher messages only from this point on.
            dispatcher.register(responseListener);
            log.info("onCreate");
        }
    }

    /**
     * Maps zero-based birthMonth and birthDay to a sign. constellationEdgeDay[m] is the first day
     * of month m that belongs to the next sign, and index 12 wraps back to Capricorn. For example,
     * month 11 and day 25 is not below 22, so index 12 yields the second 摩羯座 entry. A month
     * outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    private void updateConstellation() {
        log.info("getConstellation,  month = " + birthMonth + " day = " + birthDay);
        String[] constellationArray = {"摩羯座", "水瓶座", "双鱼座",
                "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
                "摩羯座"};
        int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        int month = birthMonth;
        int day = birthDay;
        int constellation_index = month;
        // January uses a strict greater-than against 20: day 20 stays at index 0, while day 21
        // moves to index 1.
        if (month == 0) {
            if (day > constellationEdgeDay[month])
                constellation_index = month + 1;
        } else {
            // Example: birthMonth 1 and birthDay 25 are compared with constellationEdgeDay[1] =
            // 19, so index 2 is used. The index always stays within 0 to 12 for months 0 to 11.
            if (day < constellationEdgeDay[month]) {
                constellation_index = month;
            } else {
                constellation_index = month + 1;
            }
        }
        String constellation = constellationArray[constellation_index];
        constellationText.setText(constellation);
        // The sign is shown first and then saved under the key "constellation".
        profileManager.editUserInfo(userInfo.getVvNum(), "constellation", constellation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored for every request code.
        if (data == null) {
            log.warn("onActivityResult data is null");
            return;
        }
        String birthday;
        ArrayList<String> strArrayList;
        switch (requestCode) {
            case 1500://(获取选取的省份城市)
                strArrayList = data.getStringArrayListExtra("location");
                // Requires at least two entries in the "location" list; the first two are joined
                // by three spaces for display.
                String locationinfo = strArrayList.get(0) + "   " + strArrayList.get(1);
                locationText.setText(locationinfo);
                String cityNum = data.getStringExtra("cityNum");
                // The city number extra is stored under the key "cityID", separate from the
                // displayed text.
                profileManager.editUserInfo(userInfo.getVvNum(), "cityID", cityNum);
                break;
            case 1100:
                // All three fields arrive as strings, and parseInt throws if one is missing or
                // non-numeric. For example, year 1990, month 4 and day 7 give "1990-5-7".
                birthYear = Integer.parseInt(data.getStringExtra("year"));
                birthMonth = Integer.parseInt(data.getStringExtra("month"));
                birthDay = Integer.parseInt(data.getStringExtra("day"));
                birthday = birthYear + "-" + (birthMonth + 1) + "-" + birthDay;
                birthdayText.setText(birthday);
                profileManager.editUserInfo(userInfo.getVvNum(), "birthday", birthday);
                // Must come after the birth fields are assigned, because updateConstellation reads
                // birthMonth and birthDay.
                updateConstellation();
                break;
            default:
                break;
        }
    }

    /**
     * 手指抬起时收起学校选择面板，并恢复完成按钮。
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (enabled) {
                    enableCompleteButton();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The fragment is removed, and the search view and keyboard hidden, only when the fragment's
     * view exists; the button is always made white and clickable.
     */
    final void enableCompleteButton() {
        if (this.schoolFragment.isViewCreated()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(schoolFragment);
            // FragmentTransaction.commit schedules the removal, so it is applied asynchronously
            // rather than before the next line.
            transaction.commit();
            findViewById(R.id.start_school_search).setVisibility(View.GONE); // and its search box
            hideKeyboard();
        }
        completeButton.setTextColor(getResources().getColor(R.color.white));
        completeButton.setClickable(true);
    }

    final void saveProfile() {
        if (userProfile != null) {
            profileManager.setListener(profileListener);
            // The outcome of the school save reaches profileListener, which is registered on the
            // manager just before the request.
            profileManager.editSchoolId(userInfo.getVvNum(), userProfile);
        } else {
            // Without a chosen school no server call is made; the response listener receives
            // message 6001 with true directly.
            responseListener.postMessage(6001, Boolean.valueOf(true));
        }
    }
}
