/*
 * Holds a set of task string fields, several int fields, a long duration, a payload string and a
 * status, and moves them between processes as a Parcelable. writeToParcel and readFromParcel walk
 * one fixed sequence: 14 strings, then taskKind, two strings, taskLevel, taskDuration,
 * taskPriority, taskRemark, payload and status. A new field must be inserted at the same position
 * in both methods. IPCCreateTaskParam embeds one of these, and the stub's updateTask transaction
 * sends one on its own.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

public class IPCTaskBreakParam implements Parcelable {
	public static final Parcelable.Creator<IPCTaskBreakParam> CREATOR = new IPCTaskBreakParamCreator();
	/**
	 * Parceled string fields start as the empty string, so a freshly built instance writes ""
	 * rather than null. readFromParcel replaces them with whatever the sender wrote, and that may
	 * be null.
	 */
	private String taskName = "";
	private String taskUrl = "";
	private String taskPath = "";
	private String taskMd5 = "";
	private String taskCover = "";
	private String taskAuthor = "";
	private String taskSong = "";
	private String taskLyric = "";
	private String taskTime = "";
	private String taskSize = "";
	private String taskHash = "";
	private String taskIcon = "";
	private String taskExtra = "";
	private String taskDesc = "";
	private String taskNote = "";
	private int taskKind = 0;
	private String taskTag = "";
	private String taskSource = "";
	private int taskLevel = 0;
	/**
	 * payload and status have no initializer, so a new instance carries null and 0 until they are
	 * set or unparcelled.
	 */
	private String payload;
	private int status;
	/**
	 * The only long in the parcel sequence; it is read with readLong between taskLevel and
	 * taskPriority, matching writeLong in writeToParcel.
	 */
	private long taskDuration = 0;
	private int taskPriority = 0;
	private String taskRemark = "";
	public IPCTaskBreakParam() {
	}
	
	public IPCTaskBreakParam(Parcel in) {
		this.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTaskDuration(long taskDuration) {
		this.taskDuration = taskDuration;
	}

	/**
	 * Overwrites every parceled field starting at the current parcel position. The 23 reads must
	 * follow writeToParcel's order exactly, because a Parcel carries no field names. For example,
	 * swapping the taskDesc and taskNote reads would silently exchange their contents, and a
	 * misplaced readInt would shift every later value.
	 */
	public void readFromParcel(Parcel in) {
		taskName = in.readString();
		taskUrl = in.readString();
		taskPath = in.readString();
		taskMd5 = in.readString();
		taskCover = in.readString();
		taskAuthor = in.readString();
		taskSong = in.readString();
		taskLyric = in.readString();
		taskTime = in.readString();
		taskSize = in.readString();
		taskHash = in.readString();
		taskIcon = in.readString();
		taskDesc = in.readString();
		taskNote = in.readString();
		taskKind = in.readInt();
		taskTag = in.readString();
		taskSource = in.readString();
		taskLevel = in.readInt();
		taskDuration = in.readLong();
		taskPriority = in.readInt();
		taskRemark = in.readString();
		// payload and status are assigned through their setters, so any logic later added to those
		// setters also runs when unparcelling.
		this.setPayload(in.readString());
		this.setStatus(in.readInt());
	}

	public void setPayload(String payload){
		this.payload = payload;	
	}
	
	public String getPayload(){
		return this.payload;
	}
	
	public void setTaskPriority(int taskPriority) {
		this.taskPriority = taskPriority;
	}

	public void setTaskRemark(String taskRemark) {
		this.taskRemark = taskRemark;
	}

	public int getTaskPriority() {
		return this.taskPriority;
	}

	public void setTaskLevel(int taskLevel) {
		this.taskLevel = taskLevel;
	}

	public void setTaskSource(String taskSource) {
		this.taskSource = taskSource;
	}

	public String getTaskRemark() {
		return this.taskRemark;
	}

	public void setTaskKind(int taskKind) {
		this.taskKind = taskKind;
	}

	public void setTaskTag(String taskTag) {
		this.taskTag = taskTag;
	}
	
	public int getTaskLevel() {
		return this.taskLevel;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public long getTaskDuration() {
		return this.taskDuration;
	}

	public void setTaskNote(String taskNote) {
		this.taskNote = taskNote;
	}
	
	public String getTaskSource() {
		return this.taskSource;
	}
	
	public void setTaskIcon(String taskIcon) {
		this.taskIcon = taskIcon;
	}
	
	public String getTaskTag() {
		return this.taskTag;
	}
	
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
	public int getTaskKind() {
		return this.taskKind;
		
	}
	
	public void setTaskUrl(String taskUrl) {
		this.taskUrl = taskUrl;
	}
	
	public String getTaskDesc() {
		return this.taskDesc;
	}
	
	public void setTaskPath(String taskPath) {
		this.taskPath = taskPath;
	}
	
	public String getTaskNote() {
		return this.taskNote;
	}
	
	public void setTaskMd5(String taskMd5) {
		this.taskMd5 = taskMd5;
	}
	
	public String getTaskIcon() {
		return this.taskIcon;
	}
	
	public void setTaskCover(String taskCover) {
		this.taskCover = taskCover;
	}
	
	public String getTaskName() {
		return this.taskName;
	}
	
	public void setTaskAuthor(String taskAuthor) {
		this.taskAuthor = taskAuthor;
	}
	
	public String getTaskUrl() {
		return this.taskUrl;
	}
	
	public void setTaskSong(String taskSong) {
		this.taskSong = taskSong;
	}
	
	public String getTaskPath() {
		return this.taskPath;
	}
	
	public void setTaskLyric(String taskLyric) {
		this.taskLyric = taskLyric;
	}
	
	public String getTaskMd5() {
		return this.taskMd5;
	}

	public void setTaskTime(String taskTime) {
		this.taskTime = taskTime;
	}
	
	public String getTaskCover() {
		return this.taskCover;
	}

	public void setTaskSize(String taskSize) {
		this.taskSize = taskSize;
	}

	public String getTaskAuthor() {
		return this.taskAuthor;
	}
	
	public void setTaskHash(String taskHash) {
		this.taskHash = taskHash;
	}
	
	public String getTaskSong() {
		return this.taskSong;
	}
	
	public String getTaskLyric() {
		return this.taskLyric;
	}
	
	public String getTaskTime() {
		return this.taskTime;
	}
	
	public String getTaskSize() {
		return this.taskSize;
	}
	
	public String getTaskHash() {
		return this.taskHash;
	}

	/**
	 * The write flags are not consulted, so the same bytes are produced whether the object is an
	 * argument or a returned value.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(taskName);
		out.writeString(taskUrl);
		out.writeString(taskPath);
		out.writeString(taskMd5);
		out.writeString(taskCover);
		out.writeString(taskAuthor);
		out.writeString(taskSong);
		out.writeString(taskLyric);
		out.writeString(taskTime);
		out.writeString(taskSize);
		out.writeString(taskHash);
		out.writeString(taskIcon);
		out.writeString(taskDesc);
		out.writeString(taskNote);
		out.writeInt(taskKind);
		out.writeString(taskTag);
		out.writeString(taskSource);
		out.writeInt(taskLevel);
		out.writeLong(taskDuration);
		out.writeInt(taskPriority);
		out.writeString(taskRemark);
		out.writeString(payload);
		out.writeInt(this.getStatus());
	}
}
