/*
 * Lists local upload tasks loaded from LocalDataService and draws each row's title, tags, duration
 * and publish icon. Users can publish a work or pause, resume and restart its upload through
 * TaskManager. UploadItemClickListener handles row taps and publishTask opens the upload-again
 * dialog with PublishTaskCallback. toggleTask posts message 0 so that TaskProgressCallback polls
 * progress into updateProgress. Login is checked before publishing or toggling; when it fails an
 * account screen opens, and position records which row publishAtPosition should publish. Both
 * constructors load the tasks at once and may open the publish flow for the task named by
 * upload_key.
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.my.RecordItemHolder;
import com.vv51.mvbox.my.UploadAgainDialog;
import com.vv51.mvbox.net.task.control.TaskManager;
import com.vv51.mvbox.selfview.RoundProgressBar;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 任务列表适配器。
 */
public class UploadTaskAdapter extends BaseAdapter
{
	/**
	 * 任务列表
	 */
	List<FileUploadTask> tasks;

	/**
	 * 主窗口界面
	 */
	final BaseFragmentActivity activity;

	/**
	 * 上传服务
	 */
	final TaskManager uploadService;

	/**
	 * 进度条数组
	 */
	SparseArray<RoundProgressBar> progressBars;

	/**
	 * 进度更新计时器句柄
	 */
	final Handler handler;

	/**
	 * 用户Id
	 */
	private String userId = "";

	/**
	 * 上传文件名标识
	 */
	private String uploadKey = "";

	/**
	 * 暂停标志
	 */
	boolean paused;

	/**
	 * Index of the row to publish. loadTasks sets it for the upload_key match and taps on the
	 * upload icon set it too. publishAtPosition checks it against the list size.
	 */
	Integer position = 0;

	/**
	 * Static and package-visible so that TaskProgressCallback can log through it.
	 */
	static final Logger log = new Logger(UploadTaskAdapter.class.getName());

    /**
     * Field initializers run before the constructor body, so the Handler built there already
     * receives this callback.
     */
    private final Handler.Callback progressCallback = new TaskProgressCallback(this);

    private final View.OnClickListener itemClickListener = new UploadItemClickListener(this);

	/**
	 * 构造函数。
	 */
	public UploadTaskAdapter(final BaseFragmentActivity activity)
	{
        tasks = new ArrayList<FileUploadTask>();
        progressBars = new SparseArray<RoundProgressBar>();
        userId = "";
        uploadKey = "";
        paused = false;
        position = 0;
		this.activity = activity;
		handler = new Handler(progressCallback);
		uploadService = this.activity.getService(TaskManager.class);
		// Here upload_key comes from the activity's own intent; the other constructor takes an
		// explicit intent instead.
		uploadKey = activity.getIntent().getStringExtra("upload_key");

		// Runs last because it reads uploadKey and may call publishOrLogin, which needs activity
		// set.
		loadTasks();
	}

	/**
	 * 构造函数。
	 */
	public UploadTaskAdapter(final BaseFragmentActivity activity,Intent intent)
	{
        tasks = new ArrayList<FileUploadTask>();
        progressBars = new SparseArray<RoundProgressBar>();
        userId = "";
        uploadKey = "";
        paused = false;
        position = 0;
		this.activity = activity;

		handler = new Handler(progressCallback);
		uploadService = this.activity.getService(TaskManager.class);
		// A null intent leaves uploadKey empty, so no task opens the publish flow on load.
		if (intent!= null)
		uploadKey = intent.getStringExtra("upload_key");

		loadTasks();
	}

	/**
	 * 获取任务条数。
	 */
	@Override
	public int getCount()
	{
		return tasks.size();
	}

	/**
	 * 获取任务。
	 */
	@Override
	public Object getItem(final int position)
	{
		return tasks.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		// Every row reports the same id, 0.
		return 0;
	}

	/**
	 * 获取任务视图。
	 */
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view;
		RecordItemHolder holder;
		if (convertView == null)
		{
			// A new row binds its views into a RecordItemHolder kept as its tag; recycled rows
			// reuse that holder.
			view = View.inflate(activity, R.layout.item_listview_record, null);
			holder = new RecordItemHolder();
			holder.bindViews(view);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (RecordItemHolder) view.getTag();
		}
		
		// getState() 1 means waiting, shown as a suffix to the name.
		FileUploadTask task = tasks.get(position);
		TextView name = holder.getNameText();
		// 状态 1：等待上传
		if (task.getState() == 1) {
			name.setText(task.getSongTitle() + "\t\t等待中。。。");
		}else {
			name.setText(task.getSongTitle());
		}
		//活动录音标志
		holder.getActivityTag().setVisibility(task.getSong().getSongType() == ActivityType.SONG_ACTIVITY ? View.VISIBLE
						: View.GONE);
		//无伴奏录音标志
		ImageView iv_play_cappella = holder.getCappellaTag();
        // The cappella tag shows for net song type 1; the type 4 branch below hides it again.
        iv_play_cappella.setVisibility(task.getSong().getOnlineSong().getNetSongType() == 1 ? View.VISIBLE : View.GONE);
		
		//MV标志（类型 4）
		if(tasks.get(position).getType()==4)
		{
			holder.getMvTag().setVisibility(View.VISIBLE);
			holder.getChorusTag().setVisibility(View.GONE);
            iv_play_cappella.setVisibility(View.GONE);
		}
		else{
			holder.getMvTag().setVisibility(View.GONE);
			ImageView iv_play_chorus = holder.getChorusTag();
			iv_play_chorus.setVisibility(View.VISIBLE);
			log.info("chorus tag : "+tasks.get(position).getExFileType());
			switch(tasks.get(position).getExFileType())
			{
			// Extra file types 0, 1 and 2 select the solo, chorus and launch icons; any other
			// value leaves the icon unchanged.
			case 0:
				ViewDrawableHelper.setImageDrawable(activity, iv_play_chorus, R.drawable.solo);
				break;
			case 1:
				ViewDrawableHelper.setImageDrawable(activity, iv_play_chorus, R.drawable.chorus_icon);
				break;
			case 2:
				ViewDrawableHelper.setImageDrawable(activity, iv_play_chorus, R.drawable.launch);
				break;
			default:
				break;
			}
			//无伴奏歌曲不显示独唱标志
			if (task.getSong().getOnlineSong().getNetSongType() == 1 && tasks.get(position).getExFileType() == 0) {
				iv_play_chorus.setVisibility(View.GONE);
			}
		}


		holder.getCreateTimeText().setText(DateTimeUtil.formatDateTime(task.getStartTime()));

		TextView time = holder.getTimeText();
		int timeInt = task.getSong().getDuration();

		// Duration is split into minutes and seconds, so 125 gives "2分5秒".
		time.setText(String.format("%d分%d秒", timeInt / 60, timeInt % 60));



		ImageView iv_upload = holder.getUploadIcon();
		// The icon matches the click branch: with an empty AV id, a tap runs publishOrLogin.
		if ( StringUtils2.isEmpty(task.getSong().getOnlineSong().getAvId())) {
			//正常图标
			ViewDrawableHelper.setBackground(activity, iv_upload, R.drawable.mine_record_publish);	
		}
		else
		{
			//高亮显示
			ViewDrawableHelper.setBackground(activity, iv_upload, R.drawable.mine_record_published);
		}
		
		// The index is reset on every bind because rows are recycled and the shared listener must
		// read the current task.
		iv_upload.setTag(R.id.id_item_position, position);
		iv_upload.setOnClickListener(itemClickListener);
		return view;
	}



	/**
	 * Opens the send-info screen to publish a work, passing the path argument as extra and a
	 * 90-character limit. Callers pass the task's song name as that argument. Flags come from the
	 * branch taken. For extra type 0 they depend on both the activity-song flag and type 4. For
	 * type 1 they depend on type 4 only. Any other value uses one fixed flag set with the
	 * upload_chorus_view source and the chorus hint.
	 */
	private void startPublishActivity(final int exFileType,final int type,
			final String path,final boolean isActivitySong)
	{
		if(exFileType == 0)
		{
			SendInfoBuilder builder = new SendInfoBuilder();
			if(isActivitySong)
			{
				if (type == 4) {
					builder.setFlags(141);
				}else {
					builder.setFlags(173);
				}
			}
			else
			{
				if (type == 4) {
					builder.setFlags(909);
				}else {
					builder.setFlags(941);
				}
			}
			builder.setSource("upload_view");
			builder.setTitle(activity.getString(R.string.publish_work));
			builder.setTarget(activity.getString(R.string.complete));
			builder.setMessage(activity.getString(R.string.publish_work_hint_text));
			builder.setMaxLength(90);
			builder.setExtra(path);
			SendInfoActivity.startSendInfo(activity, builder);
		}
		else if(exFileType == 1)
		{
			SendInfoBuilder builder = new SendInfoBuilder();
			if (type == 4) {
				builder.setFlags(141);
			}else {
				builder.setFlags(173);
			}
			builder.setSource("upload_view");
			builder.setTitle(activity.getString(R.string.publish_work));
			builder.setTarget(activity.getString(R.string.complete));
			builder.setMessage(activity.getString(R.string.publish_chorus_work_hint_text));
			builder.setMaxLength(90);
			builder.setExtra(path);
			SendInfoActivity.startSendInfo(activity, builder);
		}
		else
		{
			SendInfoBuilder builder = new SendInfoBuilder();
			builder.setFlags(205);
			builder.setSource("upload_chorus_view");
			builder.setTitle(activity.getString(R.string.publish_work));
			builder.setTarget(activity.getString(R.string.complete));
			builder.setMessage(activity.getString(R.string.publish_chorus_hint_text));
			builder.setMaxLength(90);
			builder.setExtra(path);
			SendInfoActivity.startSendInfo(activity, builder);
		}

	}

	/**
	 * 发布任务
	 *
	 * @param task
	 */
	void publishTask(final FileUploadTask task)
	{
        // The dialog's choices are handled by a PublishTaskCallback tied to this task.
        new UploadAgainDialog(new PublishTaskCallback(this, task)).show(activity);
	}

	/**
	 * 更新进度。
	 *
	 * @param task
	 * @param progressBar
	 */
	final void updateProgress(final FileUploadTask task, final RoundProgressBar progressBar)
	{
		// Called by the progress poll with the task object taken from the upload service.
		switch(task.getState())
		{
			// State 6 sets the last update to the full size and falls through to draw a full bar,
			// so size 1000 gives max 1000 and progress 1000.
			case 6:
				task.setLastUpdate(task.getSizeOrOne());
				// 继续按上传中显示进度
			case 0:	// 正在上传
			case 1:	// 等待
				progressBar.setMax(task.getSizeOrOne());
				progressBar.setProgress(task.getLastUpdate());
				log.debug("show load: task fileSize: " + task.getSizeOrOne());
				log.debug("show load: task position: " + task.getLastUpdate());
				break;

			// Pause, error and success call notifyDataSetChanged so the rows redraw from the new
			// state; success also shows a toast.
			case 2:	// 暂停
				progressBar.markComplete();
				notifyDataSetChanged();
										
				log.debug("show pause");
				break;

			case 3:	// 异常中断
				notifyDataSetChanged();
				log.debug("show error");
				break;

			case 4:	// 成功结束
				log.debug("show complete");
				log.info("taskViewControl complete");
				ToastUtils.showToast(activity, activity.getString(R.string.have_upload_work_to_space), Toast.LENGTH_SHORT);
				notifyDataSetChanged();
				break;

			default:
				break;
		}
	}
	
	
    /**
     * 进行发布或者登录。
     */
    final void publishOrLogin(final boolean isPublishTask, final int exFileType,final int type,final String path,final boolean isActivitySong)
    {
        // isLoggedIn also refreshes userId as a side effect.
        if (isLoggedIn())
        {
				startPublishActivity(exFileType,type,path,isActivitySong);
        }
        else
        {
            // isPublishTask only picks the request code. It is true (61439) when called from
            // loadTasks and false (61438) when called from taps and from the upload-again dialog.
            if (isPublishTask) {
                activity.startActivityForResult(new Intent(activity, AccountManagerActivity.class),
                        61439);
            }else {
                activity.startActivityForResult(new Intent(activity, AccountManagerActivity.class),
                        61438);
            }
        }
    }

	/**
	 * 切换任务上传状态。
	 */
	final void toggleTask(final FileUploadTask task)
	{
        // Does nothing unless the user is logged in and has a non-empty userId, which isLoggedIn
        // has just fetched.
        if (!isLoggedIn() || userId == null || StringUtils2.isEmpty(userId))
			return;

        // Long.valueOf throws NumberFormatException if the account number is not a decimal number.
        task.getSong().setUserId(Long.valueOf(userId));
		DownloadTaskBase serviceTask;
		switch(task.getState())
		{
			case 0:	// 加载
			case 1:	// 等待上传
				// When the pause fails the task is marked 3 (error); the log line shows whether
				// the service set state 2.
				if (!uploadService.pauseTask(task.getSongName()))
				{
					log.debug("onclick stop error");
					task.setState(3);	// 异常
				}
				log.debug("task pause: " + (task.getState() == 2));
				break;

			case 2:	// 暂停
			case 3:	// 异常
				// A paused or failed task that the service does not know is started fresh with
				// progress 0. A known one is restarted, falling back to a fresh start. A failed
				// start marks state 3. Each path here ends in break, so control never falls into
				// case 4.
				final String songName = task.getSongName();
				serviceTask = uploadService.getTask(songName);
				if(serviceTask==null)
				{
					if (!uploadService.startTask(task))
					{
						task.setState(3);
						break;
					}
					task.setLastUpdate(0);
					log.debug("task load: " + (task.getState() == 0));
					break;
				}
				else
				{
					if (!uploadService.restartTask(songName, null))
					{
						if (!uploadService.startTask(task))
						{
							task.setState(3);
							break;
						}
						task.setLastUpdate(0);
						log.debug("task load: " + (task.getState() == 0));
						break;
					}
					log.debug("task position: ---->>" + task.getLastUpdate());
					log.debug("task load: " + (task.getState() == 0));
					break;
				}

			case 4:	// 已完成
					// A finished task is reset to paused, with progress 0 and task id -1, and
					// started again; a failed start marks 3.
					task.setState(2);
					task.setLastUpdate(0);
					task.setTaskId(-1);
					if (!uploadService.startTask(task))
						task.setState(3);
				break;
			case 6:
				// A state 6 task is started if the service lacks it. If the service knows it and
				// its state code is not 0, it is restarted, falling back to starting the service's
				// own task.
				final String songName2 = task.getSongName();
				serviceTask = uploadService.getTask(songName2);
				if (serviceTask == null) {
					uploadService.startTask(task);
				}
				else
				{
					if (serviceTask.getStateCode() != 0)
					{
						if(!uploadService.restartTask(songName2, null))
						{
							uploadService.startTask(serviceTask);
						}
					}
				}
				break;
			default:
				break;
		}
		// Posted for every state once the login check passes, which starts or continues the
		// TaskProgressCallback poll.
		handler.sendEmptyMessage(0);
	}

	private boolean isLoggedIn()
	{
		// Returns the login state and caches the account number in userId when logged in; a
		// logged-out check leaves the old userId in place.
		final LoginService login = activity.getService(LoginService.class);

        boolean hadLogin = false;
        if (login.isLoggedIn()) {
            userId = login.getAccountModule().getVvNum();
            hadLogin = true;
        }

        return hadLogin;
	}

	/**
	 * 加载上传任务
	 */
	private void loadTasks()
	{
		// i counts only added tasks, because null upload tasks skip before i++, so position equals
		// the list index. For example, pairs [A, null, B] with key B give position 1.
		tasks.clear();

		int i = 0;
		final LocalDataService localService = activity.getService(LocalDataService.class);
		for (final DownloadTaskBase pair : localService.getAllPairs())
		{

			final FileUploadTask task = pair.getUploadTask();
			if (task == null)
				continue;

			tasks.add(task);
			
			if (!StringUtils2.isEmpty(uploadKey) && pair.getSongName().equals(uploadKey))
			{
				// 寻找索引
				position = i;
				// 进入发布
				publishOrLogin(true, pair.getUploadTask().getExFileType(),
						pair.getUploadTask().getType(), pair.getSongName(),
						pair.getSong().getSongType() == ActivityType.SONG_ACTIVITY);
				// Clearing the key means only the first matching task opens the publish flow.
				uploadKey = "";
			}
			i++;
		}

	}

	/**
	 * 发布任务
	 */
	public void publishAtPosition(){
		log.info("result: m_iPositon:  "+position);
		log.info("result: m_lstUploadTasks size :  "+tasks.size());
		// Requires login; an out-of-range position does nothing.
		if (!isLoggedIn())
			return;

		if (position<0 || position>=tasks.size())
			return;
		startPublishActivity(tasks.get(position).getUploadTask().getExFileType(),
				tasks.get(position).getType(),
				tasks.get(position).getSongName(),
				tasks.get(position).getUploadTask().getSong().getSongType() == ActivityType.SONG_ACTIVITY);
	}

	/**
	 * 删除任务
	 *
	 * @param index
	 */
	public void removeTask(final int index)
	{
		// Indices at or past the list size are ignored.
		if (tasks != null && tasks.size() > index)
		{
			final FileUploadTask task = tasks.get(index);
			tasks.remove(index);
			progressBars.remove(index);

			// The service task is paused before it is removed; the row then disappears on
			// notifyDataSetChanged.
			uploadService.pauseTask(task.getSongName());
			uploadService.removeTask(task.getSongName(), true);
			notifyDataSetChanged();
		}
	}

	public void pauseUpdates()
	{
		// Only stops the progress poll, because TaskProgressCallback consumes its messages while
		// this flag is set.
		paused = true;
	}

	public void reloadTasks()
	{
		// Works like loadTasks but ignores uploadKey and redraws the list at once.
		tasks.clear();

		final LocalDataService localService = activity.getService(LocalDataService.class);
		for (final DownloadTaskBase pair : localService.getAllPairs())
		{
			final FileUploadTask task = pair.getUploadTask();
			if (task == null)
				continue;

			tasks.add(task);
		}
		notifyDataSetChanged();
	}
}
