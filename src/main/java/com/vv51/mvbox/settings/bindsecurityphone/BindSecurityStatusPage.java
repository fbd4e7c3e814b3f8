/*
 * Shows whether a security phone is bound. On show, the page looks up its views, sends command
 * 101, whose handler case reads the intent flag, and attaches one shared click listener to the
 * bind and modify links. A reply with what 101 switches between the unbound layout and the bound
 * layout, and the bound layout shows the number masked.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

public class BindSecurityStatusPage extends BaseViewAction {
    private BindSecurityPhoneActivity activity;
    private View rootView;
    private TextView gotoBindView;
    private TextView gotoModifyView;
    private TextView boundNumView;
    private View unbindLayout;
    private View bindLayout;
    private View.OnClickListener clickListener;

    public BindSecurityStatusPage(BindSecurityPhoneActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        clickListener = new BindStatusClickListener(this);
    }

    @Override
    public void onCreate() {
    }

    /**
     * Views are looked up again on every onShow, so they always come from the current rootView.
     * The status command is sent after the lookups, so onMessage 101 finds them set.
     */
    private void findViews() {
        unbindLayout = rootView.findViewById(R.id.ll_unbind_security_phone);
        gotoBindView = (TextView) rootView.findViewById(R.id.tv_goto_bind_security_phone);
        bindLayout = rootView.findViewById(R.id.ll_bind_security_phone);
        boundNumView = (TextView) rootView.findViewById(R.id.tv_binded_security_phone_num);
        gotoModifyView = (TextView) rootView.findViewById(R.id.tv_goto_modify_bind_security_phone);
        sendCommand(101);
    }

    private void bindListeners() {
        gotoBindView.setOnClickListener(clickListener);
        gotoModifyView.setOnClickListener(clickListener);
    }

    @Override
    public void onCommand(int command) {

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // An arg2 of 1 means bound. Any other value, including 0, shows the unbound layout
                // and leaves the previous number text as it was.
                if (msg.arg2 == 1) {
                    unbindLayout.setVisibility(View.GONE);
                    bindLayout.setVisibility(View.VISIBLE);
                    boundNumView.setText(StringUtils2.maskPhone((String) msg.obj));
                } else {
                    unbindLayout.setVisibility(View.VISIBLE);
                    bindLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onShow() {
        findViews();
        bindListeners();

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bind_security_status;
    }

}
