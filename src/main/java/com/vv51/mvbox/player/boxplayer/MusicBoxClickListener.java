/*
 * Routes clicks on the music box player screen to the activity. Next and previous are handled
 * first and work without a network; every other button passes through isBlockedWithoutNetwork, and
 * a blocked click stops there. Buttons for online-only actions check that the current song exists
 * and is not local, and show a toast otherwise. Several buttons, such as vocal, add, share,
 * singers and download, log a timed stat event whether or not the action ran.
 */
package com.vv51.mvbox.player.boxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.SongFormActivity;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.selfview.MKPhoneDialogActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class MusicBoxClickListener implements View.OnClickListener
{
	final MusicBoxPlayActivity activity;

	MusicBoxClickListener(MusicBoxPlayActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onClick(View v)
    {
        // First pass handles only next and previous, so they run before the network check.
        switch (v.getId())
        {
            case R.id.iv_next:
                activity.log.info("onClick:iv_next");
                // isFastClick drops rapid repeat taps, and canNext lets the scheduler refuse the
                // move.
                if (!ViewUtils.isFastClick() && activity.scheduler.canNext())
                {
                    activity.scheduler.next();
                }
                break;
            case R.id.iv_previous:
                activity.log.info("onClick:iv_previous");
                // Previous works like next, guarded by the fast-click check and canLast.
                if (!ViewUtils.isFastClick() && activity.scheduler.canLast())
                {
                    activity.scheduler.last();
                    activity.log.info("m_Scheduler.last()");
                }
                break;
            default:
                break;
        }
        
        // Runs for every click, next and previous included, although the second switch has no case
        // for those two.
        if (activity.isBlockedWithoutNetwork(v))
        {
			return;
		}
        switch (v.getId())
        {
            case R.id.btn_complete:
                activity.log.info("onclick btn_complete");
                activity.bottomMenuAnimator.hide(activity.bottomMenu);
                break;
            case R.id.ib_play_pulldown:
                activity.log.info("onclick play pulldown");
                activity.effectCheckBox.setChecked(false);
                break;
            case R.id.img_record:
                activity.log.info("onclick img_record");
                // Recording needs a current song and ignores fast repeated taps.
                if (!ViewUtils.isFastClick() && activity.getCurrentSong() != null)
                {
                    // Local songs open the record flow directly; online songs go to
                    // Navigator.launchResinger. Both paths then log two stats, one of them under
                    // the entrance tag with fixed values.
                    if (activity.getCurrentSong().isLocal())
                    {
                    	PlayerLauncher.launchRecordFromSong(activity, activity.getCurrentSong());
                    }
                    else
                    {
                        Navigator.launchResinger(activity, activity.getCurrentSong());
                    }
                    activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.RECORD);
                    activity.statsReporter.logTimed(EntranceTag.getValue(), 6, 1L);
                }
                break;
            case R.id.iv_back_findplayer:
                activity.log.info("onClick:iv_back_findplayer");
                // The log line after finish still runs, because finish does not return from this
                // method.
                activity.finish();
                activity.log.info("finish()");
                break;
            case R.id.img_switch_camera: // 前后摄像头切换
            	activity.log.info("onclick switch camera");
            	activity.cameraPreview.switchCamera();	// 切换摄像头
            	break;
            case R.id.iv_play:
            {
            	// If pauseResume(true) returns true, the pause drawable is set and a pause is
            	// logged; if it returns false, the play drawable is set.
            	if (activity.scheduler.pauseResume(true)) 
            	{
            		activity.log.info("onClick:music pause");
            		ViewDrawableHelper.setImageDrawable(activity, activity.playButton, R.drawable.pause);
            	}
            	else
            	{
            		activity.log.info("onClick:music play");
            		ViewDrawableHelper.setImageDrawable(activity, activity.playButton, R.drawable.play);
            	}
            	break;
            }
            case R.id.iv_play_camera:
                activity.log.info("onClick:play_camera");
                // The camera and photo album buttons act only when the mode changes, so repeated
                // taps on the active mode do nothing.
                if (!activity.isCameraMode)
                {
                    activity.isCameraMode = true;
                    activity.applyCameraEffect(activity.isCameraMode);           

                }
                break;
            case R.id.iv_play_photoalbum:
                activity.log.info("onClick:play_photoAlbum");
                if (activity.isCameraMode)
                {
                    activity.isCameraMode = false;
                    activity.applyCameraEffect(activity.isCameraMode);
                }
                break;
            case R.id.audio_vocal:
            	activity.log.info("onClick:audio_vocal m_temp:" + activity.displayMode);
                // changeTrack runs only when isCameraBackground is true; otherwise a toast says it
                // is not supported. The stat is logged either way.
                if (activity.isCameraBackground())
                {
                	
					activity.changeTrack();
				}
				else
				{
					ToastUtils.showToast(activity, activity.getString(R.string.not_support_changeVocal), Toast.LENGTH_SHORT);
				}
                activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.VOCAL);
                
                break;
            case R.id.playMode:
            {
            	activity.log.info("onclick playMode");
                // Advances the mode cycler and then refreshes the mode display; the new mode is
                // logged as a string extra on the stat.
                activity.modeCycler.nextMode();
                activity.log.info("onclick mode:" + activity.modeCycler.currentMode());
                
                activity.updatePlayMode();
                activity.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.PLAY_MODE, "" + activity.modeCycler.currentMode());
                break;
            }
            case R.id.boxPlay_add:
            {
            	activity.log.info("onclick boxPlay_add");
            	
            	// Only a current song that is not local can be added to a song list.
            	if (activity.getCurrentSong() != null && !activity.getCurrentSong().isLocal())
            	{
            		// The song added is read from listData at its current position, not from
            		// getCurrentSong, so the code relies on both pointing at the same entry.
            		SongBase song = (SongBase) activity.listData.getSongs().get(activity.listData.getPosition());
            		SongFormActivity.addSingleSong(activity, song, MusicBoxPlayActivity.class.getSimpleName());
            	}
            	else
            	{
					ToastUtils.showToast(activity, activity.getString(R.string.localsong_can_not_add_songlist), Toast.LENGTH_SHORT);
            	}
                activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.ADD_SONGLIST);
                
            	break;
            }
            case R.id.boxPlay_share:
            {
            	activity.log.info("onclick share");
            	SongBase songTemp = activity.getCurrentSong();
            	// Share, like singers and download below, needs a non-null current song that is
            	// not local; the stat event is logged on both branches.
            	if(songTemp != null && !songTemp.isLocal())
            	{
            		activity.shareToThirdpart();
            	}
            	else
            	{
					ToastUtils.showToast(activity, activity.getString(R.string.localsong_can_not_share), Toast.LENGTH_SHORT);
            	}
                activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.SHARE);
                
            	break;
            }
            case R.id.boxPlay_singers:
            {
            	activity.log.info("onclick boxPlay_singers");
            	SongBase songTemp = activity.getCurrentSong();
            	if(songTemp != null && !songTemp.isLocal())
            	{
            		// The resinger screen opens for the song at the list position, not for
            		// songTemp.
            		Navigator.launchResinger(activity, (SongBase)activity.listData.getSongs().get(activity.listData.getPosition()));
            	}
            	else
            	{
					ToastUtils.showToast(activity, activity.getString(R.string.localsong_can_not_show_singers), Toast.LENGTH_SHORT);
            	}
            	
                activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.SINGERS);
                
            	break;
            }
            case R.id.boxPlay_download:
            {
            	activity.log.info("onclick download");
            	SongBase songTemp = activity.getCurrentSong();
            	// Download goes through SongActionHelper's detail view for the current song.
            	if(songTemp != null && !songTemp.isLocal())
            	{
            		//download
            		SongActionHelper.getInstance().showDetail(activity, activity.getCurrentSong());
            	}
            	else
            	{
					ToastUtils.showToast(activity, activity.getString(R.string.localsong_can_not_download), Toast.LENGTH_SHORT);
            	}
            	
                activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.DOWNLOAD);
                
            	break;
            }
            case R.id.iv_tiaoyin:
            {
            	activity.log.info("onclick iv_tiaoyin");
            	activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.TUNE);
                 // Opens the tuning dialog with the current pitch level and effect index; the main
                 // volume value is always sent as 0.
                 Intent intent = new Intent(activity, MKPhoneDialogActivity.class);
                 Bundle bundle = new Bundle();

                 bundle.putInt("mainVolum", 0);
                 bundle.putInt("tone", activity.pitchState.getLevel());
                 bundle.putInt("musicEffect", activity.effectState.getIndex());

                 activity.log.info("onclick iv_tiaoyin pitch:" + activity.pitchState.getLevel());
                 activity.log.info("onclick iv_tiaoyin effect:" + activity.effectState.getIndex());
                 intent.putExtras(bundle);
                 // The callback is set statically on the dialog class before the dialog starts,
                 // and it is built with this listener rather than the activity.
                 MKPhoneDialogActivity.setEffectCallback(new TuneListener(this));

                 activity.startActivity(intent);
                 
                 
            	break;
            }
            default:
                break;
        }
    }
}
