/*
 * Runs audio playback for a JAVClient. It builds one streaming AudioTrack per mic slot from the
 * client's audio config, then every 10 ms pulls PCM for each enabled remote slot. It writes that
 * PCM to the slot's track and reports voice activity and bytes written back to the client. Each
 * track's periodic notification advances the client's shared play position under _play_pos_lock,
 * and VideoThread reads that position to choose frames. The loop returns once the client sets
 * _bStop; JAVClient.Stop stops the tracks after joining this thread.
 */
package com.vv51.vvim.vvplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

class AudioThread extends Thread {
	final JAVClient client;

	AudioThread(JAVClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		int channel = AudioFormat.CHANNEL_OUT_STEREO;
		int wLevel = AudioFormat.ENCODING_PCM_16BIT;

		if (client._config.getAudioChannels() == 1) {
			channel = AudioFormat.CHANNEL_OUT_MONO;
		}

		if (client._config.getAudioBitsPerSample() == 8) // 为什么值为3???，是PCM_8BIT吗
														// ?
		{
			// With 8-bit samples the per-frame size is one byte per channel,
			// overriding the constructor's value.
			client._bytes_per_sample = client._config.getAudioChannels();
			wLevel = 3;
		}

		// The period is counted in frames and gives 100 notifications per second: 44100 samples/s
		// yields 441 frames.
		client._call_back_interval = client._config.getAudioSamplesPerSec()
				/ 100;
		int Samples = client._config.getAudioSamplesPerSec();
		int bufferSize = AudioTrack.getMinBufferSize(Samples, channel, wLevel);
		Log.e("vvplayer", "bufferSize:" + bufferSize + " getAudioChannels:"
				+ client._config.getAudioChannels()
				+ " getAudioBitsPerSample:"
				+ client._config.getAudioBitsPerSample()
				+ " getAudioSamplesPerSec:"
				+ client._config.getAudioSamplesPerSec());

		for (int i = 0; i < client.MAX_MIC_COUNT; ++i) {
			final int k = i;

			client._tracks[i] = new AudioTrack(AudioManager.STREAM_MUSIC,
					Samples, channel, wLevel, bufferSize,
					AudioTrack.MODE_STREAM);
			client._tracks[i]
					.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
						public void onPeriodicNotification(AudioTrack track) {
							client._play_pos_lock.lock();
							try {

								// Each period adds interval × bytes per frame. For example, 441
								// frames of 16-bit stereo (4 bytes) moves the position by 1764
								// bytes, the same unit as the written-byte keys that OnPCMData
								// stores.
								client._play_pos[k] += client._call_back_interval
										* client._bytes_per_sample;
							} finally {
								client._play_pos_lock.unlock();
							}
						}

						public void onMarkerReached(AudioTrack track) {
						}
					});

			client._tracks[i]
					.setPositionNotificationPeriod(client._call_back_interval);
			client._tracks[i].play();
		}

		while (true) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (client._bStop) {
				return;
			}

			for (int i = 0; i < client.MAX_MIC_COUNT; ++i) {
				// The slot currently capturing the local microphone is never played back here.
				if (client._CaptureAudioIndex == i)
					continue;

				if (!client._btracks[i])
					continue;

				PCMData AudioData = client.GetPcmData(i);
				long timeStamp = 0L;
				if (AudioData == null) // 若是没有接收到原始音频，返回的AudioData
										// == null
				{
					// A missing packet is reported as silence and nothing is written, so the play
					// position map gains no entry.
					client.onVoiceChange(i, null, 0);
				} else {
					// 音频呈现,并播放
					client.onVoiceChange(i, AudioData.getBuffer(),
							AudioData.getLength());
					// The count returned by write, not the packet length, is what OnPCMData adds
					// to the slot's written total.
					int data_writed = client._tracks[i].write(
							AudioData.getBuffer(), 0, AudioData.getLength());
					timeStamp = AudioData.getTime_stamp();
					client.OnPCMData(i, data_writed, timeStamp);
				}
			}
		} /* while(true) */
	}
}
