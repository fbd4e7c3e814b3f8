/*
 * Routes each message code to a RecordPresenter action, mostly working on the presenter's shared
 * fields: recorder, recordState, dispatcher, isVideoMode and readyToPlay. Codes in the 2000s
 * mostly cover audio recording, tone, effects, uploads and feedback, while the 7000 and 8000 codes
 * cover MV recording and its prepare page. Some codes only pass the message back to pages through
 * the dispatcher. Others, such as 2063 and 2074, post a further code on the same handler. Every
 * direct call on the recorder is guarded by a null check.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.analytics.CodeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.media.effect.ModeEffectState;

import net.m618070.k70e43.R;

class RecordMessageHandler implements Handler.Callback {

	final RecordPresenter presenter;

	RecordMessageHandler(RecordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// When the dispatcher is null, false is returned so the Handler's own handleMessage sees
		// the message. Otherwise true is returned for every code, unknown ones included, and the
		// message is consumed.
		boolean handled = true;
		// dispatcher 为空时不处理消息
		if(presenter.dispatcher == null)
			return handled = false;
		switch (msg.what) {
		case 2001:
			presenter.handleStartRecord(msg);
			break;
		case 2002:
			presenter.pauseRecord();
			break;
		case 2003:
			presenter.restartRecord();
			break;
		case 2004:
			presenter.completeRecording(msg);
			break;
		case 2007:
			presenter.handleDownAccompany(msg);
			break;
		// Codes 2008 and 2056 lead to the same progress refresh.
		case 2008:
			presenter.refreshDownloadProgress();
			break;
		case 2009:
			presenter.dispatcher.dispatchMessage(msg);
			break;
		case 2010:
			presenter.handleRecordStart(msg);
			break;
		case 2011:
			// Starting the recorder needs both the created flag and a non-null recorder; if either
			// is missing, 2011 does nothing.
			if (presenter.isRecorderCreated && presenter.recorder != null) {
				presenter.recorder.startRecord();
			}
			break;
		case 2016:
			presenter.log.info("ViewMessageType.RECORD_CHANGE_AUDIO_ACCOMPANY");
			presenter.changeVocalTrack(msg);
			break;
		case 2017:
			presenter.handlePlayRecord(msg);
			break;
		case 2018:
			presenter.log.info("ViewMessageType.Record.SAVEING");
			if(presenter.recorder != null)presenter.recorder.save();
			break;
		case 2019:
			presenter.adjustRecordTone(msg);
			break;
		case 2020:
			presenter.resumeRecording();
			break;
		case 2022:
			if(presenter.recorder != null)presenter.recorder.beginToneSeek();
			break;
		case 2023:
			// For 2023, 2024 and 2066 the value travels in arg2; arg1 is not read for these codes.
			int vocalFade = msg.arg2;
			if(presenter.recorder != null)presenter.recorder.seekTone(vocalFade);
			break;
		case 2024:
			int accmFade = msg.arg2;
			if(presenter.recorder != null)presenter.recorder.endToneSeek(accmFade);
			break;
		case 2025:
			// The cast to ModeEffectState runs even when the recorder is null, so an obj of the
			// wrong type still throws.
			ModeEffectState effectInfo = (ModeEffectState) msg.obj;
			if(presenter.recorder != null)presenter.recorder.selectEffect(effectInfo);
			break;
		case 2029:
			presenter.setRecordEffect(msg);
			break;
		case 2031:
			// obj is unboxed here, so 2031 must carry a non-null Boolean.
			presenter.toneChangePending = (Boolean) msg.obj;
			break;
		case 2033:
			presenter.log.info("ViewMessageType.Record.RECORD_SAVE_RECORD_AGAIN");
			// Codes 2033 and 8009 both set readyToPlay before they dispatch a command to a page.
			presenter.readyToPlay = true;
			presenter.dispatcher.dispatchCommand(R.layout.fragment_record_new, 2033);
			break;
		case 2034:
			presenter.sendRecordBack(R.layout.fragment_record_new, 2034);
			break;
		case 2035:
			presenter.exitRecord();
			break;
		case 2039:
			// The same string in obj becomes both the song's name and the recorder's save path;
			// the name is set even when there is no recorder.
			presenter.song.setSongName((String)msg.obj);
			if(presenter.recorder != null)presenter.recorder.setSavePath((String)msg.obj);
			break;
		case 2040:
			if(presenter.recorder != null )presenter.recorder.prepareTone();
			break;
		case 2041:
			presenter.startCountdown();
			break;
		case 2042:
			presenter.onCountdownComplete((Integer)msg.obj);
			break;
		case 2043:
			presenter.handleBackClick();
			break;
		case 2046:
			presenter.onRecordBackClick();
			break;
		case 2047:
			presenter.onFragmentResume();
			break;
		case 2051:
			presenter.uploadManager.restorePendingTasks();
			break;
		case 2056:
			presenter.refreshDownloadProgress();
			break;
		case 2057:
			presenter.isVocalChanged = false;
			break;
		case 2058:
			presenter.uploadRecordFeedback((String) msg.obj);
			break;
		case 2059:
			presenter.showFeedbackResult(msg);
			break;
		case 2061:
			presenter.updateSongInfo(msg);
			break;
		case 2062:
			if (presenter.recorder != null) {
				presenter.recorder.setTonePitch(((Integer) msg.obj).intValue());
			}
			break;
		case 2063:
			// The skill page click is logged first. When the sender was the MV record layout
			// (arg1), recording pauses through 2002, and then the presenter's activity, which is
			// cast to RecordActivity, switches to page type 2.
			presenter.statisticsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.SKILL_PAGE, CodeConstants.CLICK, "1");
			if (msg.arg1 == R.layout.record_mv_layout) {
				presenter.handler.sendEmptyMessage(2002);
			}
			((RecordActivity)presenter.activity).setCurrentType(2);
			break;
		case 2064:
			presenter.queryDownloadState();
			break;
		case 2066:
			presenter.log.info("handle MSG RECORD_SEEK_PRELUDE, seek to " + msg.arg2);
			if (presenter.recorder != null) {
				presenter.recorder.seekPrelude(msg.arg2);
			}
			break;
		case 2067:
			presenter.sendToneModes();
			break;
		case 2068:
			presenter.handleRecordResult(msg);
			break;
		case 2069:
			presenter.handleDownKsc(msg);
			break;
		case 2070:
			presenter.sendRecordProgress(msg);
			break;
		case 2071:
			presenter.handleAcappellaRecord(msg);
			break;
		case 2072:
			presenter.sendSaveMessage();
			break;
		// 视频录制开始
		case 2074:
			// Going to MV keeps the screen on, switches to video mode, resets progress to 0 and
			// then goes back to the MV prepare page through 8003.
			presenter.screenKeeper.isReady();
			presenter.isVideoMode = true;
			presenter.playProgress = 0;
			presenter.handler.sendEmptyMessage(8003);
			break;
		case 2075:
			if (presenter.recorder != null) {
				presenter.recorder.selectTrack(((Integer) msg.obj).intValue());
			}
			break;
		case 2076:
			presenter.dispatcher.dispatchMessage(msg);
			break;
		case 7000:
			presenter.initRecordMV(msg);
			break;
		case 7002:
			presenter.setTuneLevel((Integer) msg.obj);
			break;
		// Codes 7005 and 8019 call the same stop, and 8003 and 8010 call the same recordMvAgain.
		case 7003:
			presenter.startRecordMV();
			break;
		case 7005:
			presenter.stopRecorder();
			break;
		case 8002:
			presenter.sendRecordBack(R.layout.record_mv_layout, 8002);
			break;
		case 8003:
			presenter.recordMvAgain();
			break;
		case 8005:
			presenter.completeRecordMv(msg);
			break;
		case 8006:
			// Code 8006 runs the same set-up as 7000 and then tells the MV record page to run
			// 8008.
			presenter.initRecordMV(msg);
			presenter.dispatcher.dispatchCommand(R.layout.record_mv_layout, 8008);
			break;
		case 8009:
			// Order matters: the recorder is reset, readyToPlay is set, the prepare page gets 8003
			// and then the MV record page gets 8009.
			if (presenter.recorder != null) {
				presenter.recorder.resetRecord();
			}
			presenter.readyToPlay = true;
			presenter.dispatcher.dispatchCommand(R.layout.prepare_record_mv_layout, 8003);
			presenter.dispatcher.dispatchCommand(R.layout.record_mv_layout, 8009);
			break;
		case 8010:
			presenter.recordMvAgain();
			break;
		case 8011:
			presenter.sendRecordBack(R.layout.prepare_record_mv_layout, 8011);
			break;
		case 8012:
			presenter.handleBackClick();
			break;
		case 8013:
			presenter.sendPrepareMessage(false);
			break;
		case 8014:
			presenter.sendPrepareMessage(true);
			break;
		case 8016:
			presenter.dispatcher.dispatchCommand(R.layout.record_mv_layout, 8016);
			break;
		case 8017:
			// Code 8017 acts only during a countdown or a cancelled countdown: it returns the
			// state to INIT and sends 8016 to the MV record page. In any other state it does
			// nothing.
			if (presenter.recordState == RecordState.COUNTDOWN || presenter.recordState == RecordState.COUNTDOWN_CANCEL) {
				presenter.recordState = RecordState.INIT;
				presenter.dispatcher.dispatchCommand(R.layout.record_mv_layout, 8016);
			}
			break;
		//暂停
		case 8018:
			// Only a running countdown moves to COUNTDOWN_CANCEL and gets 2050 on the MV record
			// page; a cancelled or finished countdown is left as it is.
			if (presenter.recordState == RecordState.COUNTDOWN) {
				presenter.recordState = RecordState.COUNTDOWN_CANCEL;
				presenter.dispatcher.dispatchCommand(R.layout.record_mv_layout, 2050);
			}
			break;
		case 8019:
			presenter.stopRecorder();
			break;
		default:
			break;
		}
		return handled;
	}
}
