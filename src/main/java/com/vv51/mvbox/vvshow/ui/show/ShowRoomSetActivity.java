package com.vv51.mvbox.vvshow.ui.show;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.vvshow.roots.FragmentActivityRoot;
import com.vv51.mvbox.vvshow.ui.show.audience.RoomSettingFragment;
import com.vv51.mvbox.vvshow.ui.show.audience.RoomPasswordFragment;
import com.vv51.mvbox.vvshow.ui.show.audience.TakeSalaryFragment;

import net.m618070.k70e43.R;

/**
 * Hosts one of three room settings fragments, picked by the "fragment_id" extra. That value is
 * compared against layout resource ids: the password layout id picks RoomPasswordFragment, the
 * salary layout id picks TakeSalaryFragment, and any other value picks RoomSettingFragment.
 */
public class ShowRoomSetActivity extends FragmentActivityRoot {

    private static final Logger log = Logger.getLogger(ShowRoomSetActivity.class);

    public ShowRoomSetActivity() {
        super(log);
    }

    @Override
    protected Fragment createFragment() {

        Intent intent = getIntent();
        if (intent != null) {
            // Layout resource ids double as selector values, so callers pass R.layout ids rather
            // than separate constants.
            int flag = intent.getExtras().getInt("fragment_id");
            switch (flag) {
                case R.layout.fragment_room_set_pwd:
                    return new RoomPasswordFragment();

                case R.layout.fragment_take_salary:
                    return new TakeSalaryFragment();

                default:
                    return new RoomSettingFragment();
            }
        }
        // Used when the activity has no intent, giving the same default as an unmatched id.
        return new RoomSettingFragment();
    }
}
