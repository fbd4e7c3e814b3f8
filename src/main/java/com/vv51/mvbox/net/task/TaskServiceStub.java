package com.vv51.mvbox.net.task;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.analytics.ChannelProvider;
import com.vv51.mvbox.config.ConfigTemplate;
import com.vv51.mvbox.module.SongDetail;
import com.vv51.mvbox.net.task.transfer.TaskInfo;
import com.vv51.mvbox.net.task.transfer.TaskQueue;
import com.vv51.mvbox.net.task.transfer.TaskServiceImpl;
import com.vv51.mvbox.net.task.transfer.TransferTask;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.util.ResultHelper;

/**
 * Server-side IPCTaskPipe implementation that forwards to a TaskQueue engine. Several calls map
 * onto engine methods with different names.
 */
class TaskServiceStub extends IPCTaskPipeStub
{
  final TaskService service;
  private TaskQueue engine = new TaskServiceImpl();

  TaskServiceStub(TaskService paramTaskService)
  {
    service = paramTaskService;
  }

  /**
   * The field mapping is positional: download size goes to start time, file size to end time,
   * status to progress, handle to state, and avid to message. The proxy side must read these
   * fields with the same meaning.
   */
  private void copyResult(TaskInfo paramTransferTaskInfo, IPCTaskInfo paramIPCTaskInfo)
  {
    paramIPCTaskInfo.setErrorCode(paramTransferTaskInfo.getFailCode());
    paramIPCTaskInfo.setStartTime(paramTransferTaskInfo.getDownloadSize());
    paramIPCTaskInfo.setEndTime(paramTransferTaskInfo.getFileSize());
    paramIPCTaskInfo.setProgress(paramTransferTaskInfo.getStatus());
    paramIPCTaskInfo.setState(paramTransferTaskInfo.getHandle());
    paramIPCTaskInfo.setMessage(paramTransferTaskInfo.getAvid());
  }

  /**
   * Sets global Tools state for all later requests. The channel header ends with CRLF so it can be
   * joined to other headers.
   */
  private void applyUserInfo(IPCUserMessageInfo infoImpl)
  {
    StringBuilder localStringBuilder1 = new StringBuilder();
    localStringBuilder1.append("X-CHANNEL: ");
    localStringBuilder1.append(ChannelProvider.getInstance(service.getApplicationContext()).getChannel());
    localStringBuilder1.append("\r\n");
    Tools.setExHeader(localStringBuilder1.toString());

    Tools.setAppName(infoImpl.getAppName());
    Tools.setVersion(infoImpl.getVersion());
    Tools.setXcid(infoImpl.getXcid());
    Tools.login(infoImpl.getXac());
    Tools.setUserAgent(infoImpl.getUserAgent());
  }

  /**
   * paramIPCCreateTaskParam must not be null. Its getters are called directly, and applyUserInfo
   * also needs non-null user info.
   */
  private TransferTask toEngineCreateParam(IPCCreateTaskParam paramIPCCreateTaskParam)
  {
    TransferTask localTransferTask = new TransferTask();
    localTransferTask.setFileName(paramIPCCreateTaskParam.getName());
    localTransferTask.setSavePath(paramIPCCreateTaskParam.getAction());
    localTransferTask.setTaskType(paramIPCCreateTaskParam.getType());
    localTransferTask.setUrl(paramIPCCreateTaskParam.getTarget());
    localTransferTask.setFileKey(paramIPCCreateTaskParam.getTag());
    localTransferTask.setTempPath(paramIPCCreateTaskParam.getKey());
    localTransferTask.setPriority(paramIPCCreateTaskParam.getFlags());
    localTransferTask.setMediaInfo(toEngineBreakParam(paramIPCCreateTaskParam.getBreakParam()));
    applyUserInfo(paramIPCCreateTaskParam.getUserMessageInfo());
    return localTransferTask;
  }

  /**
   * Passing null throws NullPointerException. updateTask checks for null first, but
   * toEngineCreateParam does not.
   */
  private SongDetail toEngineBreakParam(IPCTaskBreakParam paramIPCTaskBreakParam)
  {

    SongDetail song = new SongDetail();

    song.setCoverUrl(paramIPCTaskBreakParam.getTaskName());
    song.setSongName(paramIPCTaskBreakParam.getTaskUrl());
    song.setArtistName(paramIPCTaskBreakParam.getTaskPath());
    song.setAlbumName(paramIPCTaskBreakParam.getTaskMd5());
    song.setLyricUrl(paramIPCTaskBreakParam.getTaskCover());
    song.setLyricText(paramIPCTaskBreakParam.getTaskAuthor());
    song.setShareUrl(paramIPCTaskBreakParam.getTaskSong());
    song.setRemark(paramIPCTaskBreakParam.getTaskLyric());
    song.setDescription(paramIPCTaskBreakParam.getTaskTime());
    song.setAuthor(paramIPCTaskBreakParam.getTaskSize());
    song.setTag(paramIPCTaskBreakParam.getTaskHash());
    song.setCategory(paramIPCTaskBreakParam.getTaskIcon());
    song.setCreateTime(paramIPCTaskBreakParam.getTaskDesc());
    song.setUpdateTime(paramIPCTaskBreakParam.getTaskNote());
    song.setPriority(paramIPCTaskBreakParam.getTaskKind());
    song.setPageUrl(paramIPCTaskBreakParam.getTaskTag());
    song.setThumbUrl(paramIPCTaskBreakParam.getTaskSource());
    song.setDuration(paramIPCTaskBreakParam.getTaskLevel());
    song.setSizeBytes(paramIPCTaskBreakParam.getTaskDuration());
    song.setVersion(paramIPCTaskBreakParam.getTaskPriority());
    song.setExtra(paramIPCTaskBreakParam.getTaskRemark());
    song.setFilePath(paramIPCTaskBreakParam.getPayload());
    song.setStatus(paramIPCTaskBreakParam.getStatus());

    return song;
  }

  @Override
  public int cancelTask(int paramInt)
  {
    // The cancel request is routed to engine.startTask.
    return engine.startTask(paramInt);
  }

  @Override
  public int createTask(IPCCreateTaskParam paramIPCCreateTaskParam, IPCTaskInfo paramIPCTaskInfo)
  {
    TaskInfo localTaskInfo = new TaskInfo();
    int i = engine.createTask(toEngineCreateParam(paramIPCCreateTaskParam), localTaskInfo);
    copyResult(localTaskInfo, paramIPCTaskInfo);
    return i;
  }

  @Override
  public int deleteTask(int paramInt)
  {
    return engine.stopTask(paramInt);
  }

  @Override
  public int getTaskInfo(IPCTaskInfo paramIPCTaskInfo)
  {
    TaskInfo localTaskInfo = new TaskInfo();
    // The task handle is taken from the state field of the incoming info. After copyResult, that
    // field holds the handle the engine reports.
    int i = engine.queryTask(paramIPCTaskInfo.getState(), localTaskInfo);
    copyResult(localTaskInfo, paramIPCTaskInfo);
    return i;
  }

  @Override
  public int getTaskStatus(int paramInt)
  {
    return engine.deleteTask(paramInt);
  }

  @Override
  public boolean isAllowed(String paramString1, String paramString2)
  {
    return engine.isFileExist(paramString1, paramString2);
  }

  @Override
  public boolean isBlocked(String paramString1, String paramString2)
  {
    return engine.isFileExist(paramString1, paramString2);
  }

  @Override
  public int pauseTask(int paramInt)
  {
    return engine.deleteTask(paramInt);
  }

  @Override
  public int queryValue(String paramString1, String paramString2)
  {
    return engine.deleteFile(paramString1, paramString2);
  }

  @Override
  public int removeValue(String paramString1, String paramString2)
  {
    return engine.deleteFile(paramString1, paramString2);
  }

  @Override
  public int resumeTask(int paramInt)
  {
    return engine.stopTask(paramInt);
  }

  @Override
  public int startTask(IPCCreateTaskParam paramIPCCreateTaskParam, IPCTaskInfo paramIPCTaskInfo)
  {
    TaskInfo localTaskInfo = new TaskInfo();
    int i = engine.createTask(toEngineCreateParam(paramIPCCreateTaskParam), localTaskInfo);
    copyResult(localTaskInfo, paramIPCTaskInfo);
    return i;
  }

  @Override
  public void start()
  {
    engine.initialize();
  }

  @Override
  public int updateTask(int paramInt, IPCTaskBreakParam paramIPCTaskBreakParam)
  {
    // A null break param skips the update but still starts the task.
    if (paramIPCTaskBreakParam != null) {
      engine.updateMediaInfo(paramInt, toEngineBreakParam(paramIPCTaskBreakParam));
    }
    return engine.startTask(paramInt);
  }

  @Override
  public int updateTaskInfo(IPCTaskInfo paramIPCTaskInfo)
  {
    TaskInfo localTaskInfo = new TaskInfo();
    int i = engine.queryTask(paramIPCTaskInfo.getState(), localTaskInfo);
    copyResult(localTaskInfo, paramIPCTaskInfo);
    // Overrides the download size set by copyResult with the upload size. The end time is set to
    // the file size again.
    paramIPCTaskInfo.setStartTime(localTaskInfo.getUploadSize());
    paramIPCTaskInfo.setEndTime(localTaskInfo.getFileSize());
    return i;
  }

  @Override
  public void stop()
  {
  }



  @Override
  public void pause()
  {
    engine.release();
  }

  @Override
  public void resume()
  {
  }

  @Override
  public void cancelAll()
  {
  }

  @Override
  public void clearAll()
  {
  }

  @Override
  public void shutdown()
  {
    // Initializes global Tools configuration. It must run before calls that rely on Tools context
    // or headers.
    ConfigTemplate.setBuilder(ResultHelper.getInstance(service));
    Tools.init(service.getBaseContext());
    Tools.setDebugFlag(true);
    Tools.isWhatProc(false);
    Tools.checkContext(service);
  }
}
