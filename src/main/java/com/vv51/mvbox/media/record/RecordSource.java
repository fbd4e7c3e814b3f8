/*
 * Capture source; RecordProcess saves VIDEO as MP4 and AUDIO as M4A.
 */
package com.vv51.mvbox.media.record;

public enum RecordSource
{
	AUDIO,									//采集源-音频
	VIDEO,									//采集源-视频
	
}
