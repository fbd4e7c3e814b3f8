/*
 * Carries the arguments for creating or starting a task across a Binder call as a Parcelable.
 * writeToParcel writes the scalar fields and then hands the same parcel to the nested user-message
 * and break-parameter objects. readFromParcel reads everything back in that same order, so the two
 * methods must change together, field by field. IPCCreateTaskParamCreator rebuilds instances
 * through the Parcel constructor, which calls readFromParcel.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

public class IPCCreateTaskParam implements Parcelable {
	public static final Parcelable.Creator<IPCCreateTaskParam> CREATOR = new IPCCreateTaskParamCreator();

	private int type;

	private String name;

	private String action;

	private String target;

	private int flags;

	/**
	 * Created when the object is built, because the Parcel constructor runs readFromParcel only
	 * after the field initializers, and readFromParcel fills this object in place instead of
	 * replacing it.
	 */
	private IPCTaskBreakParam breakParam = new  IPCTaskBreakParam();

	private String tag = null;

	private String key = null;
	
	private IPCUserMessageInfo userMessageInfo = new IPCUserMessageInfo();

	public IPCCreateTaskParam() {
	}

	public IPCCreateTaskParam(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTag() {
		return this.tag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void readFromParcel(Parcel in) {
		type = in.readInt();
		name = in.readString();
		action = in.readString();
		target = in.readString();
		tag = in.readString();
		key = in.readString();
		flags = in.readInt();
		// The nested objects read their own parts of the parcel straight after flags, in the order
		// writeToParcel wrote them, so this sequence must match the writes below.
		userMessageInfo.readFromParcel(in);
		breakParam.readFromParcel(in);
	}

	public void setBreakParam(IPCTaskBreakParam breakParam) {
		this.breakParam = breakParam;
	}

	public void setUserMessageInfo(IPCUserMessageInfo userMessageInfo) {
		this.userMessageInfo = userMessageInfo;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getKey() {
		return this.key;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return this.type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return this.action;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return this.target;
	}

	public int getFlags() {
		return this.flags;
	}

	public IPCTaskBreakParam getBreakParam() {
		return this.breakParam;
	}

	public IPCUserMessageInfo getUserMessageInfo() {
		return this.userMessageInfo;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeInt(type);
		out.writeString(name);
		out.writeString(action);
		out.writeString(target);
		out.writeString(tag);
		out.writeString(key);
		// The flags parameter shadows the field. this.flags writes the stored task flags, while
		// the bare flags on the next lines passes the caller's parcel write flags on to the nested
		// objects.
		out.writeInt(this.flags);
		userMessageInfo.writeToParcel(out, flags);

		if (breakParam != null) {
			breakParam.writeToParcel(out, flags);
		}
	}
}
