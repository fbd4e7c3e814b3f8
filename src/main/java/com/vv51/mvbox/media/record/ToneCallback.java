/*
 * Receives tone playback updates from TonePlayer; each call carries the funcCode at that moment,
 * and onToneReady gets the duration divided by 1000.
 */
package com.vv51.mvbox.media.record;

public interface ToneCallback {
	public void onToneSeek(int pos, int TONE_FUNC);
	public void onToneReady(int tonedur, int TONE_FUNC);
	public void onToneRelease(int TONE_FUNC);
}
