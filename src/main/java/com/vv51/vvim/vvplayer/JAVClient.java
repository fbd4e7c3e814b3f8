/*
 * Adds Android playback to the native-backed CAVClient. After a successful join it starts one
 * audio thread and one video thread, and it keeps per-slot state for MAX_MIC_COUNT remote users.
 * The audio thread writes PCM and calls OnPCMData, which maps cumulative bytes written to packet
 * timestamps. Track notifications advance _play_pos, and GetPlayPos turns that byte position back
 * into a timestamp so the video thread can fetch the matching frame. Enable and Disable flags gate
 * both threads per slot. Stop sets _bStop, joins both threads and then stops the tracks.
 */
package com.vv51.vvim.vvplayer;

import android.media.AudioTrack;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class JAVClient extends CAVClient
{
	public interface IAVClientCallBack {
		/**
		 * 声音播放 playing true表示说话中，false表示没有说话
		 *
		 * @param index
		 * @param playing
		 */
		void OnVoicePlay(long index, boolean playing);

		/**
		 * 视频位图， index 表示哪一路，length 表示位图数据的长度
		 * @param index
		 * @param data
		 * @param length
		 */
		void OnBitMap(long index, byte[] data, int length);

		/**
		 * 进入群，第一个参数表示成功还是失败，第2个参数表示 失败的情况
		 * @param succ
		 * @param errorType
		 */
		void OnJoinResult(boolean succ, int errorType);

		/**
		 * 声音权限错误,详情看具体情况
		 */
		void OnOpenAudioRecordDeviceError();
	}

	static int MAX_MIC_COUNT = 2;		//支持的最大音轨的声音音轨个数

	/**
	 * Both worker threads check this after each sleep and return once it is true.
	 */
	boolean _bStop = false;

	private boolean _bRunning = false;

	IAVClientCallBack _callBack = null;

	// 声音播放相关
	AudioTrack _tracks[] = new AudioTrack[MAX_MIC_COUNT];

	boolean _btracks[] = new boolean[MAX_MIC_COUNT];	// 音轨当前是否播放
	boolean _bvideo[] = new boolean[MAX_MIC_COUNT];		// 视频当前是否生成

	/**
	 * Guards _play_pos, _play_pos_map and _writed_data, which the audio thread, track callbacks,
	 * video thread and ClearPlayInfo all touch.
	 */
	Lock _play_pos_lock = new ReentrantLock();

	// 播放位置记录
	private TreeMap<Long, Long> _play_pos_map[] = new TreeMap[MAX_MIC_COUNT];	// 播放位置map
	/**
	 * In _play_pos_map, each key is the total bytes written up to the end of a packet, and its
	 * value is that packet's timestamp. _play_pos holds the bytes the track has reported as
	 * played.
	 */
	Long _play_pos[] = new Long[MAX_MIC_COUNT];									// 播放位置
	private Long _writed_data[] = new Long[MAX_MIC_COUNT];						// 写入音频的总数据

	/**
	 * These defaults hold only until the constructor recomputes them from the config, and
	 * AudioThread may overwrite both again.
	 */
	int _call_back_interval = 480;
	int _bytes_per_sample = 4;
	
	// 计算语音说话的逻辑
	private Long _voice_play_time[] = new Long[MAX_MIC_COUNT];

	// 歌曲播放 相关
	private IsongPlayer _player = null;

	private IPlayerCallBack _mycb = null;

	private Thread _VThread = new VideoThread(this);
	private Thread _AThread = new AudioThread(this);

	// 当前正在捕捉输入的 set index
	long _CaptureAudioIndex = -1;


	public JAVClient(long userid, long groupid, SAVConfig avConfig,
			IAVClientCallBack callBack)
	{
		super(userid, groupid, avConfig);

		_config = avConfig;

		_call_back_interval = GetCallBackInterval();
		// Bytes per frame: for example, 2 channels × 16 bits / 8 = 4.
		_bytes_per_sample = _config.getAudioChannels() * _config.getAudioBitsPerSample() / 8;

		for (int i = 0; i < MAX_MIC_COUNT; ++i)
		{
			_play_pos_map[i] = new TreeMap<Long, Long>();
			_play_pos[i] = 0L;
			_writed_data[i] = 0L;

			// Every slot starts with audio and video enabled.
			_btracks[i] = true;
			_bvideo[i] = true;

			_tracks[i] = null;

			_voice_play_time[i] = 0L;
		}

		_callBack = callBack;
	}

	/**
	 * Discards one slot's queued track audio and its whole byte-to-timestamp history under the
	 * lock, so positions from an earlier stream cannot match new data.
	 */
	private void ClearPlayInfo(int index)
	{
		_play_pos_lock.lock();
		try
		{
			if (_tracks[index] != null)
				_tracks[index].flush();

			_play_pos_map[index].clear();
			_play_pos[index] = 0L;
			_writed_data[index] = 0L;
		}
		finally
		{
			_play_pos_lock.unlock();
		}

	}

	// 每秒回调100次
	private int GetCallBackInterval()
	{
		// Frames per notification period for 100 callbacks a second: 48000 Hz gives 480, which
		// matches the field default.
		return _config.getAudioSamplesPerSec() / 100;
	}

	// 获取指定mic的播放位置
	final long GetPlayPos(int index)
	{
		long timestamp = 0;

		// Returns 0 for a disabled slot, and also when no recorded boundary lies at or below the
		// played position.
		if (!_btracks[index])
		{
			return timestamp;
		}

		_play_pos_lock.lock();
		try
		{
			// floorEntry finds the newest packet end the track has played past. With entries
			// 1764→100 and 3528→120 and 2000 bytes played, the result is 100.
			Map.Entry<Long, Long> entry = _play_pos_map[index]
					.floorEntry(_play_pos[index]);
			if (entry != null)
			{
				return entry.getValue();
			}
		}
		finally
		{
			_play_pos_lock.unlock();
		}

		return timestamp;
	}

	// 记录已写入的数据量与时间戳的对应关系
	final void OnPCMData(int index, int data_writed, long timeStamp)
	{
		_play_pos_lock.lock();
		try
		{
			// The total grows before the duplicate check, so bytes from a repeated timestamp still
			// push later keys forward.
			_writed_data[index] += data_writed;

			Map.Entry<Long, Long> lent = _play_pos_map[index].lastEntry();
			// A packet with the same timestamp as the newest entry adds no new boundary.
			if (lent != null && lent.getValue() == timeStamp)
				return;

			_play_pos_map[index].put(_writed_data[index], timeStamp);
			lent = _play_pos_map[index].lastEntry();
			Map.Entry<Long, Long> fent = _play_pos_map[index].firstEntry();
			// This bounds the map by timestamp span: when the newest minus the oldest exceeds
			// 30000, one oldest entry is removed per call.
			if (lent.getValue() - fent.getValue() > 30000)
			{
				_play_pos_map[index].remove(fent.getKey());
			}
		}
		finally
		{
			_play_pos_lock.unlock();
		}

	}

	/**
	 * Reads len bytes as little-endian 16-bit samples, folds negatives to positive magnitudes, and
	 * returns the difference between the tracked largest and smallest magnitudes.
	 */
	private int getAudioIntervalSignal(int index, byte[] pcm, int len)
	{
		short max = 0;
		short min = Short.MAX_VALUE;

		for (int off = 0; off < len; off += 2)
		{
			// 小端16位采样
			short v0 = (short) ((short) pcm[off] & 0xff);
			short v1 = (short) ((short) pcm[off + 1] & 0xff);

			// For example, bytes 0x34 then 0x12 combine to 0x1234.
			short ecode = (short) (v0 | (v1 << 8));
			if (ecode < 0)
				ecode = (short) -ecode;

			if (min > ecode)
				min = ecode;
			else if (max < ecode)
				max = ecode;
		}

		return (max - min);
	}

	final void onVoiceChange(int index, byte[] pcm, int len)
	{
		long cur_time = System.currentTimeMillis();
		// Requiring a strictly later millisecond limits each slot to at most one report per
		// millisecond.
		if (cur_time - _voice_play_time[index] > 0)
		{
			boolean bIsPlaying = false;

			if (pcm == null || len <= 0)
			{
				bIsPlaying = false;
			}
			else
			{
				int ret = getAudioIntervalSignal(index, pcm, len);
				// Spreads below about 1% of full scale count as silence: 300×100/32767 = 0 gives
				// false, while 400×100/32767 = 1 gives true.
				bIsPlaying = ret * 100 / Short.MAX_VALUE > 0;
			}

			_callBack.OnVoicePlay(index, bIsPlaying);
			_voice_play_time[index] = cur_time;
		}
	}

	@Override
	public boolean DisableAudio(long index)
	{
		// The flag is cleared before ClearPlayInfo, so the audio thread skips this slot and
		// GetPlayPos returns 0.
		_btracks[(int) index] = false;
		ClearPlayInfo((int) index);

		return super.DisableAudio(index);
	}

	@Override
	public boolean DisableVideo(long index)
	{
		_bvideo[(int) index] = false;

		return super.DisableVideo(index);
	}

	@Override
	public boolean EnableAudio(long index)
	{
		// Position history is not restored here; it rebuilds as the audio thread writes new
		// packets.
		_btracks[(int) index] = true;
		return super.EnableAudio(index);
	}

	@Override
	public boolean EnableVideo(long index)
	{
		_bvideo[(int) index] = true;
		return super.EnableVideo(index);
	}

	public boolean IsAudioEnable(int index)
	{
		if (index < 0 || index >= MAX_MIC_COUNT)
			return false;

		return _btracks[index];
	}

	public boolean IsVideoEnable(int index)
	{
		if (index < 0 || index >= MAX_MIC_COUNT)
			return false;

		return _bvideo[index];
	}

	@Override
	public void OnJoinResult(boolean succ, int errorType)
	{
		if (succ == true)
		{
			// _bRunning tells Stop whether there are started threads to join.
			_bRunning = true;

			_AThread.start();
			_VThread.start();
		}

		_callBack.OnJoinResult(succ, errorType);

	}

	@Override
	public void PauseSelfSpeakAudio(boolean bPause)
	{
		super.PauseSelfSpeakAudio(bPause);
	}

	public boolean StartSelfSpeakAudio(long index, long conferenceId)
	{
		int SamplesPerSecond = _config.getAudioSamplesPerSec();

		SCAPAudioInfo AudioInfo = new SCAPAudioInfo();
		AudioInfo.setCodecType(_config.getAudioCodecType());
		AudioInfo.setSamplesPerSec(SamplesPerSecond);
		AudioInfo.setBitsPerSample(_config.getAudioBitsPerSample());
		AudioInfo.setChannels(_config.getAudioChannels());
		AudioInfo.setChannelID(conferenceId);

		boolean bSucc = super.StartSelfSpeakAudio(index, AudioInfo);
		// 调用是否成功
		if (!bSucc)
		{
			// On failure the reason is kept for getErrorInfo, and the capture slot stays as it
			// was.
			_error_info = "super.StartSelfSpeakAudio failed.";
			return false;
		}

		// 设置当前捕捉音频的set index
		_CaptureAudioIndex = index;

		return true;
	}

	private long _CaptureVideoIndex = -1;

	@Override
	public boolean StartSelfSpeakVideo(long index, SCAPVideoInfo AudioInfo)
	{
		_CaptureVideoIndex = index;
		return super.StartSelfSpeakVideo(index, AudioInfo);
	}

	public void Stop()
	{
		// If the threads never started there is nothing to join or stop, but Clear is still
		// called.
		if (!_bRunning)
		{
			Clear();
			return;
		}
		_bRunning = false;
		// join returns once each thread sees this flag after its current sleep and pass.
		_bStop = true;

		try
		{
			_VThread.join();
			_AThread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// Tracks are stopped only after the audio thread has ended, so no write is still in
		// progress on them.
		for (int i = 0; i < MAX_MIC_COUNT; ++i)
		{
			if (_tracks[i] != null)
			{
				_tracks[i].stop();
				_tracks[i] = null;
			}
		}

		Clear();
	}

	@Override
	public boolean StopSelfSpeakAudio(long index)
	{
		// 结束捕捉音频的 set index
		boolean ret = super.StopSelfSpeakAudio(_CaptureAudioIndex);
		// The index argument is not used; the slot recorded by StartSelfSpeakAudio is stopped. It
		// is reset only on success, so otherwise playback keeps skipping that slot.
		if (ret)
		{
			_CaptureAudioIndex = -1L;
			ret = true;
		}

		return ret;
	}

	@Override
	public boolean StopSelfSpeakVideo(long index)
	{
		// Unlike audio, the recorded video slot is reset whatever the result.
		boolean ret = super.StopSelfSpeakVideo(_CaptureVideoIndex);
		_CaptureVideoIndex = -1L;

		return ret;
	}

	@Override
	public boolean UserOnline(long index, SAudioInfo audioInfo,
			SVideoInfo videoInfo)
	{
		// A user coming online on a slot starts with empty position history and a flushed track.
		ClearPlayInfo((int) index);

		return super.UserOnline(index, audioInfo, videoInfo);
	}

	private String _error_info = "no-error";

	SAVConfig _config;
	
	public String getErrorInfo()
	{
		return _error_info;
	}
}
