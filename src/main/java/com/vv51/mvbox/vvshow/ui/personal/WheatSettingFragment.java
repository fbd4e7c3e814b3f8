/*
 * Shows the per-user on-mic settings screen with two switch rows, one for taking the mic and one
 * for video capture. Once the view exists, onViewCreated gets the login service and then runs
 * bindViews. bindViews loads the saved WheatSettings for the current vvNum and sets each switch
 * from it. Toggles go to separate listener classes. Those listeners reach into this fragment's
 * package-private settings and loginManager fields to change the flag and save it again. The back
 * button goes to WheatBackClickListener, which finishes the host activity.
 */
package com.vv51.mvbox.vvshow.ui.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.WheatSettings;
import com.vv51.mvbox.vvshow.master.relay.WheatSettingsStore;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;

import net.m618070.k70e43.R;

public class WheatSettingFragment extends BaseRoomFragment {

    private static final Logger log = Logger
            .getLogger(WheatSettingFragment.class);
    private View backView;
    private TextView titleText;
    private View takeWheatView;
    private View videoSwitchView;
    private TextView takeWheatTitle;
    private TextView videoTitle;
    private CustomSwitchView takeWheatSwitch;
    private CustomSwitchView videoSwitch;
    private ServiceFactory serviceProvider;
    /**
     * Package-private so the switch listeners can read the current user's vvNum when they save; it
     * is set in onViewCreated before any listener is attached.
     */
    LoginService loginManager;
    /**
     * Holds defaults only until bindViews swaps in the stored settings. The switch listeners then
     * change this same instance and save it.
     */
    WheatSettings settings = new WheatSettings();

    public WheatSettingFragment() {
        super(log);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wheat_set, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The login service must be resolved before bindViews, because bindViews reads the
        // account's vvNum to choose which stored settings to load.
        serviceProvider = VVApplication.from(getActivity()).getServiceContainer();
        loginManager = serviceProvider.getService(LoginService.class);
        bindViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindViews() {
        String userId = loginManager.getAccountModule().getVvNum();
        // Settings are keyed by vvNum, so each account on the device keeps its own switch states.
        settings = WheatSettingsStore.loadWheatSettings(getActivity(), userId);
        backView = getActivity().findViewById(R.id.wheat_setting_back);
        ViewDrawableHelper.setImageDrawable(getActivity(), (ImageView)backView, R.drawable.icon_back_btn);
        ViewDrawableHelper.setImageDrawable(getActivity(), (ImageView)getActivity().findViewById(R.id.wheat_setting_split), R.drawable.icon_split_line);
        titleText = (TextView) getActivity().findViewById(R.id.wheat_setting_titletext);
        titleText.setText(getString(R.string.wheat_setting_title));
        backView.setOnClickListener(backClickListener);
        // Both rows use the same child ids (setting_text_title, setting_switch), so each lookup is
        // scoped to its row view rather than to the activity.
        takeWheatView = getActivity().findViewById(R.id.setting_take_wheat);
        takeWheatTitle = (TextView) takeWheatView.findViewById(R.id.setting_text_title);
        takeWheatTitle.setText(R.string.wheat_allow_take_wheat);
        takeWheatSwitch = (CustomSwitchView) takeWheatView.findViewById(R.id.setting_switch);
        // The switch is set from the loaded value before its listener is attached.
        takeWheatSwitch.setSwitchStatus(settings.getAllowTakeWheat());
        takeWheatSwitch.setOnSwitchChangeListener(new WheatTakeWheatSwitchListener(this));
        videoSwitchView = getActivity().findViewById(R.id.setting_video_switch);
        videoTitle = (TextView) videoSwitchView.findViewById(R.id.setting_text_title);
        videoTitle.setText(R.string.wheat_video);
        videoSwitch = (CustomSwitchView) videoSwitchView.findViewById(R.id.setting_switch);
        videoSwitch.setSwitchStatus(settings.getAllowVideoCapture());
        videoSwitch.setOnSwitchChangeListener(new WheatVideoSwitchListener(this));
    }

    /**
     * Set by an instance initializer, so it already exists when bindViews attaches it to the back
     * view.
     */
    View.OnClickListener backClickListener = new WheatBackClickListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
