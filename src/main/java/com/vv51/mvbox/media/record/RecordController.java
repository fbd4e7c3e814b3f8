/*
 * Declares the recording lifecycle a controller exposes: preparing and creating the recorder,
 * choosing a track, recording, tone preparation, start and pause toggling, saving and releasing.
 */
package com.vv51.mvbox.media.record;

import android.content.Intent;

public interface RecordController
{
	void prepareRecord();								//初始化录制器
	void selectTrack(int trackType);					//选择音轨
	void createRecord(Intent intent, RecordMode type,
			          RecordSource mediaType);			//创建录制器，初始化环境
	void startRecord();									//开始录制
	void completeRecord();								//完成录制
	void prepareTone();									//配乐初始化
	void startTone();									//开始配乐
	boolean toggleTonePause();							//暂停/播放
	void save();										//保存
	void releaseRecord();								//释放录制器，释放环境
	
}
