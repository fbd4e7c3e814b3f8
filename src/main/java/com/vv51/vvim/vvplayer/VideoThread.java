/*
 * Every 30 ms, fetches a frame for each video-enabled slot at the timestamp GetPlayPos derives
 * from that slot's audio playback, and passes frames with positive length to OnBitMap. It returns
 * once the client sets _bStop.
 */
package com.vv51.vvim.vvplayer;

class VideoThread extends Thread {
	final JAVClient client;

	VideoThread(JAVClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// One 640 × 480 × 4 byte buffer is reused for every slot and pass.
		final int BufferSize = 640 * 480 * 4;
		byte[] buffer = new byte[BufferSize];

		while (true) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (client._bStop) {
				return;
			}

			for (int i = 0; i < client.MAX_MIC_COUNT; ++i) {
				if (!client._bvideo[i]) {
					continue;
				}

				long pos = client.GetPlayPos(i);
				int len = client.GetBitMap(i, buffer, buffer.length, pos);
				if (len > 0) {
					// The same array is overwritten on the next call, so the receiver must copy
					// any data it keeps.
					client._callBack.OnBitMap(i, buffer, len);
				}
			}
		} /* while(true) */
	}
}
