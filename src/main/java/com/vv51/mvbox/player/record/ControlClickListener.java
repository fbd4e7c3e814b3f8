/*
 * Dispatches taps on the record player's control buttons to RecordPlayView. Back closes the
 * screen, while previous, next and play/pause send numbered commands through owner.sendCommand.
 * Upload and re-record are debounced with ViewUtils.isFastClick and logged to owner.statistics
 * when it is present. Play/pause keeps its state in the R.id.tag_first tag of the play image,
 * which RecordPlayView also sets from player messages. Re-record reads owner.mActivePlaySong, so
 * it does nothing until a song has been prepared.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.ModeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class ControlClickListener implements View.OnClickListener {
    final RecordPlayView owner;

    ControlClickListener(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id) {
            case R.id.img_record: // 上传
                // A fast repeat tap breaks out of the switch, so it is dropped without logging or
                // sending 3005.
                if(ViewUtils.isFastClick()) {
                    break;
                } else {
                    if(owner.statistics != null) {
                        owner.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PLAYER, ModeConstants.modeOne);
                    }

                    owner.sendCommand(3005);
                    return;
                }
            case R.id.iv_back_findplayer:
                // The close command 3014 goes out before the hosting activity is finished.
                owner.sendCloseMessage();
                owner.mContext.finish();
                return;
            case R.id.iv_next: // 下一曲
                owner.sendCommand(3004);
                return;
            case R.id.iv_play: // 播放
                // The tag is true while the play icon shows and false while the pause icon shows.
                // The tap flips icon and tag together, and both branches send the same command
                // 3002. initView sets the tag before setupClicks attaches this listener, so the
                // Boolean cast finds a value on the first tap.
                if((Boolean) owner.mPlayControlStartImage.getTag(R.id.tag_first)) {
                    ViewDrawableHelper.setImageDrawable(owner.mContext, owner.mPlayControlStartImage, R.drawable.pause);
                    owner.mPlayControlStartImage.setTag(R.id.tag_first, Boolean.valueOf(false));
                    owner.sendCommand(3002);
                    return;
                }

                ViewDrawableHelper.setImageDrawable(owner.mContext, owner.mPlayControlStartImage, R.drawable.play);
                owner.mPlayControlStartImage.setTag(R.id.tag_first, Boolean.valueOf(true));
                owner.sendCommand(3002);
                return;
            case R.id.iv_previous: // 上一曲
                owner.sendCommand(3003);
                return;
            case R.id.iv_record: // 重录
                if(ViewUtils.isFastClick()) {
                    break;
                } else {
                    if(owner.statistics != null) {
                        owner.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PLAYER, ModeConstants.modeThree);
                    }

                    // With no prepared song (before message 3012) the tap is logged but nothing
                    // else happens.
                    if(owner.mActivePlaySong == null) {
                        return;
                    }
                    else {
                        // 合唱歌曲，不能进行重录
                        if(owner.mActivePlaySong.getOnlineSong().getNetSongType() == 2 && owner.mActivePlaySong.getOnlineSong().getRecordMode() != 1) {
                            ToastUtils.showToast(owner.mContext, owner.mContext.getString(R.string.currentsong_is_not_supported_for_rerecord), Toast.LENGTH_SHORT);
                            return;
                        }

                        // Net song type 1 with record mode 0 opens the recorder directly, passing
                        // whether the file type is 4. Every other case that passed the check above
                        // re-records from the song itself through launchRecordFromSong.
                        if(owner.mActivePlaySong.getOnlineSong().getNetSongType() == 1 && owner.mActivePlaySong.getOnlineSong().getRecordMode() == 0) {
                            PlayerLauncher.launchRecorder(owner.mContext, owner.mActivePlaySong.getOnlineSong().getFileType() == 4);
                            return;
                        }

                        PlayerLauncher.launchRecordFromSong(owner.mContext, owner.mActivePlaySong);
                        return;
                    }
                }
            default:
                break;
        }
    }
}
