/*
 * Lets the user report a room or another user for one of seven reasons. start stores a single id
 * under "roomId" or "userId". onCreate keeps whichever extra is present. initViews binds seven
 * reason rows and seven check marks. bindListeners routes all rows and the report button to one
 * shared ReportReasonClickListener and starts the button faded and disabled. resetReasonChecks
 * hides every mark and enables the button. executeReport builds the report URL from vvNum, the
 * target id, a target-type code and selectedReason. It sends the request with a new
 * ReportWorkResponseCallback.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RoomReportActivity extends BaseFragmentActivity {
    private ConfigSource apiService;
    private RelativeLayout reason1Layout;
    private RelativeLayout reason2Layout;
    private RelativeLayout reason3Layout;
    private RelativeLayout reason4Layout;
    private RelativeLayout reason5Layout;
    private RelativeLayout reason6Layout;
    private RelativeLayout reason7Layout;
    /**
     * Package-private so the shared click listener can show the mark for the chosen reason.
     */
    ImageView reason1Check;
    ImageView reason2Check;
    ImageView reason3Check;
    ImageView reason4Check;
    ImageView reason5Check;
    ImageView reason6Check;
    ImageView reason7Check;
    private ImageButton reportButton;
    Logger log = new Logger(RoomReportActivity.class.getName());
    private LoginService loginManager;
    /**
     * Starts at 0 and is appended last to the report parameters.
     */
    int selectedReason = 0;
    private String userId;
    private String roomId;

    /**
     * The one id string goes under "userId" when isUser is true and under "roomId" otherwise. Only
     * one of the two extras is set per launch.
     */
    public static void start(Activity activity, String userId,
            boolean isUser) {
        Intent i = new Intent(activity, RoomReportActivity.class);
        if (isUser) {
            i.putExtra("userId", userId);
        } else {
            i.putExtra("roomId", userId);
        }
        activity.startActivity(i);
    }

    private void initViews() {
        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.ui_show_report));
        this.reason1Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason1);
        this.reason2Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason2);
        this.reason3Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason3);
        this.reason4Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason4);
        this.reason5Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason5);
        this.reason6Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason6);
        this.reason7Layout = (RelativeLayout) findViewById(R.id.rl_report_room_reason7);
        this.reason1Check = (ImageView) findViewById(R.id.iv_select_room_reason1);
        this.reason2Check = (ImageView) findViewById(R.id.iv_select_room_reason2);
        this.reason3Check = (ImageView) findViewById(R.id.iv_select_room_reason3);
        this.reason4Check = (ImageView) findViewById(R.id.iv_select_room_reason4);
        this.reason5Check = (ImageView) findViewById(R.id.iv_select_room_reason5);
        this.reason6Check = (ImageView) findViewById(R.id.iv_select_room_reason6);
        this.reason7Check = (ImageView) findViewById(R.id.iv_select_room_reason7);
        this.reportButton = (ImageButton) findViewById(R.id.ib_report_button);
    }

    private void bindListeners() {
        this.reason1Layout.setOnClickListener(this.clickListener);
        this.reason2Layout.setOnClickListener(this.clickListener);
        this.reason3Layout.setOnClickListener(this.clickListener);
        this.reason4Layout.setOnClickListener(this.clickListener);
        this.reason5Layout.setOnClickListener(this.clickListener);
        this.reason6Layout.setOnClickListener(this.clickListener);
        this.reason7Layout.setOnClickListener(this.clickListener);
        // Alpha 40 out of 255, together with disabling, marks the button as inactive until
        // resetReasonChecks turns it opaque and enabled.
        this.reportButton.setAlpha(40);
        this.reportButton.setOnClickListener(this.clickListener);
        this.reportButton.setEnabled(false);
    }

    /**
     * One instance serves all seven rows and the report button; it is given this activity so it
     * can act on the fields and methods here.
     */
    private View.OnClickListener clickListener = new ReportReasonClickListener(this);

    Handler handler = new ReportMessageHandler(this);

    /**
     * Leaves every check mark hidden, so any mark for the chosen reason must be shown after this
     * call.
     */
    final void resetReasonChecks() {
        reportButton.setAlpha(255);
        reportButton.setEnabled(true);
        this.reason1Check.setVisibility(View.GONE);
        this.reason2Check.setVisibility(View.GONE);
        this.reason3Check.setVisibility(View.GONE);
        this.reason4Check.setVisibility(View.GONE);
        this.reason5Check.setVisibility(View.GONE);
        this.reason6Check.setVisibility(View.GONE);
        this.reason7Check.setVisibility(View.GONE);
    }

    /**
     * Parameters go in a fixed order: vvNum, target id, target type, reason. For a room report
     * with reason 3 the list is [vvNum, roomId, 2, 3].
     */
    final void executeReport() {
        log.info("executeReport");
        List<Object> params = new ArrayList<Object>();
        params.add(loginManager.getAccountModule().getVvNum());
        // roomId is checked first, so if both ids were present the report targets the room with
        // code 2.
        if (roomId != null) {
            params.add(roomId);
            params.add(2);
        } else if (userId != null) {
            params.add(userId);
            params.add(3);
        } else {
            // With no target id, nothing is sent.
            return;
        }
        params.add(selectedReason);
        String url = apiService.getReportUrl(params);
        log.info("reportwork url: " + url);
        // Each report gets its own response callback built with this activity.
        new NetRequest(true, true, this).get(url,
                new ReportWorkResponseCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_report_room);
        // The drawables are set before the restore check, so they are applied even when the
        // activity is about to finish.
        ViewDrawableHelper.setBackground(this, (View)findViewById(R.id.ib_report_button),  R.drawable.report_room_icon);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason1), R.drawable.report_room_select);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason2), R.drawable.report_room_select);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason3), R.drawable.report_room_select);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason4), R.drawable.report_room_select);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason5), R.drawable.report_room_select);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason6), R.drawable.report_room_select);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.iv_select_room_reason7), R.drawable.report_room_select);
        // A recreated instance finishes at once rather than restoring its selection.
        if (savedInstanceState != null) {
            finish();
        } else {
            this.apiService = getService(ConfigSource.class);
            this.loginManager = getService(LoginService.class);
            // A field is only assigned when its extra is present, so the other id stays null,
            // which executeReport relies on to pick the target.
            if (getIntent().getStringExtra("userId") != null) {
                this.userId = getIntent().getStringExtra("userId");
            }
            if (getIntent().getStringExtra("roomId") != null) {
                this.roomId = getIntent().getStringExtra("roomId");
            }
            // Must run before bindListeners, which uses the layouts and button found here.
            initViews();
            bindListeners();
        }
    }

    @Override
    protected void onDestroy() {
        // Both ids are cleared before the superclass teardown.
        userId = null;
        roomId = null;
        super.onDestroy();
    }
}
