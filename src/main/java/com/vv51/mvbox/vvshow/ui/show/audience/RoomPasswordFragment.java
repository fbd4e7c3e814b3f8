/*
 * Lets a user set the room password. The field starts with the cached password, the confirm click
 * trims the text and sends it through ShowMaster, and RoomPasswordCallback is attached only
 * between onResume and onPause. sentPassword is the state the fragment and the callback share: it
 * is set just before a send and cleared by the callback once a reply for this user is handled.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;

import net.m618070.k70e43.R;

/**
 * 设置房间密码：确认后发送带密码的房间信息，回复由 RoomPasswordCallback 处理
 */
public class RoomPasswordFragment extends BaseRoomFragment {
    private static final Logger LOG = Logger.getLogger(RoomPasswordFragment.class);

    /**
     * Set in onAttach, which runs before onViewCreated reads the cached room info through it.
     */
    ShowMaster roomManager;
    EditText passwordEdit;
    /** The password last sent, kept into the room info once the server accepts it. */
    String sentPassword;

    /**
     * A single instance for the fragment's lifetime, so removeListener in onPause receives the
     * same object that addListener got in onResume.
     */
    private final RoomPasswordCallback passwordCallback = new RoomPasswordCallback(this);

    public RoomPasswordFragment() {
        super(LOG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        roomManager = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_set_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        passwordEdit = (EditText) view.findViewById(R.id.edit_room_password);
        RoomInfo roomInfo = roomManager.getShowManager().getRoomInfoDataSet().getRoomInfo();
        // With no cached room or no stored password, the field keeps whatever the layout gives it.
        if (roomInfo != null && roomInfo.roomPassword != null) {
            passwordEdit.setText(roomInfo.roomPassword);
        }
        view.findViewById(R.id.room_pwd_confirm).setOnClickListener(new RoomPasswordClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        roomManager.addListener(passwordCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Replies that arrive while paused are not handled here, and sentPassword stays set until
        // a reply is processed after resuming.
        roomManager.removeListener(passwordCallback);
    }

    /**
     * An empty password is refused here, as the room set page does.
     */
    final void sendPassword() {
        // Trimming makes input of only spaces count as empty, so it gets the prompt toast and
        // nothing is sent.
        String password = passwordEdit.getText().toString().trim();
        if (password.isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.plz_input_room_password), Toast.LENGTH_SHORT);
            return;
        }
        // Stored before sending so the reply can be matched; it stays set even when the send call
        // returns false.
        sentPassword = password;
        if (!roomManager.sendRoomInfoWithPassword(password)) {
            ToastUtils.showToast(getActivity(), getString(R.string.oper_result_failed), Toast.LENGTH_SHORT);
        }
    }
}
