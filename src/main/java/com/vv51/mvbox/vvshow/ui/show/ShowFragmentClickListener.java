/*
 * Click dispatcher for the landscape show fragment, chosen by view id. It toggles room audio,
 * requests portrait, switches the camera or toggles one of the two mic seat views. Ids it doesn't
 * list are ignored.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/*package*/ class ShowFragmentClickListener implements View.OnClickListener {

    final LandscapeShowFragment fragment;

    ShowFragmentClickListener(LandscapeShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // result becomes the new audio state, the inverse of avStatus.getEnabled(). For example,
        // enabled true gives false, which mutes all voice and shows the close toast.
        boolean result = true;
        switch (view.getId()) {

            case R.id.brandscape_show_audio_btn:
                boolean audioOn = fragment.avStatus.getEnabled();
                if(audioOn) {
                    result = false;
                }
                fragment.showMaster.enableAllVoice(result);
                if (result) {
                    ToastUtils.showToast(fragment.getActivity(),
                            fragment.getResString(R.string.room_voice_open),
                            Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(fragment.getActivity(),
                            fragment.getResString(R.string.room_voice_close),
                            Toast.LENGTH_SHORT);
                }
                // The stored state is updated after enableAllVoice, so the next click inverts it
                // again.
                fragment.avStatus.setEnabled(result);

                fragment.switchAudioButton(R.id.brandscape_show_audio_btn);
                return;
            case R.id.landscape_show_messaege_edage:
            case R.id.landscape_show_messaege_btn:
                fragment.messageEdge.setVisibility(View.INVISIBLE);
                // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. The message edge and message
                // button also call onReady, while the plain portrait button below does not.
                fragment.getActivity().setRequestedOrientation(1);
                fragment.activityCallback.onReady();
                return;

            case R.id.show_switch_portrait_btn:
                fragment.getActivity().setRequestedOrientation(1);
                return;

            case R.id.landscape_show_camera_switch_btn:
            case R.id.show_1to2_camera_switch_btn:
                fragment.switchCamera();
                return;

            // Each play view toggles only its own seat: index 0 or 1 of wheatViews.
            case R.id.show_play_view1:
                fragment.wheatViews[0].toggleVisibility();
                return;

            case R.id.show_play_view2:
                fragment.wheatViews[1].toggleVisibility();
                return;
        }
    }
}
