/*
 * Wraps MediaTools to decode song tracks to PCM and to save the finished recording. create must
 * run before decode or save: decode returns -1 without it, and save calls the tool directly. save
 * packs the config into a float array and a path array for MediaTools, whose progress and errors
 * come back through RecordSaveCallback to the RecordProcessCallback. After release, start and
 * progress events are no longer passed up.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;

import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.PlayerControlListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.VocalTrackSwitcher;

public class RecordProcess
{
	Logger logger = new Logger(getClass().getName());
	
	Context context = null;
	RecordProcessCallback callback = null;
	ServiceFactory serviceLocator = null;
	private RecordParams recordConfig = null;
	private PlayerHost playerHost = null;
	
	private MediaTools mediaTools = null;			//解码工具
	
	/**
	 * Set by save to the output file and handed to onSaveComplete when progress reaches 100.
	 */
	String savedPath = "";
	private String videoPath = "";

	
	public RecordProcess(RecordParams recordConfig, RecordProcessCallback callback) {
		super(); 
		this.callback = callback;
		this.recordConfig = recordConfig;
		this.playerHost = recordConfig.getPlayerHost();
		this.serviceLocator = recordConfig.getPlayerHost().getConfig();
		this.context = recordConfig.getContext();
	}

	/**
	 * 解码
	 * @param inMusicPath 输入文件路径
	 * @param outPcmPath 输出文件路径
	 * @param trackIndex 解哪一个音轨
	 * @return 解码结果，解码工具未创建时返回-1
	 */
	public int decode(String inMusicPath, String outPcmPath, int trackIndex)
	{
		if(mediaTools==null)
			return -1;
		return mediaTools.decode(inMusicPath, outPcmPath, trackIndex);
	}
	
	public void create()
	{
		logger.info("create");
		mediaTools = MediaTools.getInstance(context);
		mediaTools.setCallback(mediaCallback);
		
	}
	public void save()
	{
		logger.info("save");
		
		int vocalId = playerHost.getModule().getOnlineSong().getVocalId();
		// This is the same lookup DecodeTask uses for the accompaniment, but here a result of -1
		// is passed on unchanged.
		int userVioceTrackIndex = VocalTrackSwitcher.getInstance().switchTrack(vocalId, false);
		
		float[] args = new float[] {
				recordConfig.getVolume(),			//MIC增益
				recordConfig.getPitchRatio(),
				recordConfig.getSampleRate(),
				userVioceTrackIndex,					//输出音轨
				recordConfig.getChannelCount(),
				recordConfig.getChannelCount(),
				recordConfig.getBufferSize(),
				recordConfig.isEffectEnabled() ? 1 : 0,
				((RecordSource.VIDEO != recordConfig.getStatusType()) ? 0 : 1),			//输入类型
		};
		
		
		// Video saves get a new MP4 path plus a backup video path, and audio saves get a new M4A
		// path with an empty video path; both are named after the song.
		if (RecordSource.VIDEO == recordConfig.getStatusType())
		{
			savedPath = RecordPathManager.getInstance(serviceLocator).nextMp4Path(playerHost.getModule().getOnlineSong().getSongName());
			videoPath = RecordPathManager.getInstance(serviceLocator).getBackupPath();
		}
		else if (RecordSource.AUDIO == recordConfig.getStatusType())
		{
			savedPath = RecordPathManager.getInstance(serviceLocator).nextM4aPath(playerHost.getModule().getOnlineSong().getSongName());
			videoPath = "";
		}

		String diffpath = RecordPathManager.getInstance(serviceLocator).getDiffPath();
		// Only ACAPPELLA mode leaves the decoded music file out of the save paths.
		String musicPath = (recordConfig.getRecordType() != RecordMode.ACAPPELLA)?
				RecordPathManager.getInstance(serviceLocator).getMusicPath() : "";
		String dirPath = RecordPathManager.getInstance(serviceLocator).getDirPath();

				
		
		String[] str = new String[] {
				diffpath,
				musicPath,
				savedPath,					//保存文件路径，包括文件名
				dirPath,
				videoPath,		//视频录制文件路径
		};
		
		
		mediaTools.setParam(args, str);
		mediaTools.save();
	}
	public void release()
	{
		logger.info("release");

		callback = null;
		
		serviceLocator = null;
	}
	 
	/**
	 * Static, so the retry count is shared by every RecordProcess instance; RecordSaveCallback
	 * reads and raises it.
	 */
	static int saveRetryCount = 0;		//保存重试次数
	
	private PlayerControlListener mediaCallback = new RecordSaveCallback(this);

}
