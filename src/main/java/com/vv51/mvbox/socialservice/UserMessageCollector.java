/*
 * Builds and caches the request payloads for polling user messages and dynamics. getPayload builds
 * a payload only for a type whose cache entry is null, filling a URL template with the user id,
 * the sync state and the time range. updateStateInfo and invalidate null an entry so the next
 * getPayload rebuilds it. The message payload first reloads stored state through ChatStateDao.
 */
package com.vv51.mvbox.socialservice;

import android.content.Context;
import android.util.SparseArray;

import com.vv51.mvbox.config.ConfigTemplate;
import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.socialservice.db.ChatStateDao;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageCollector {
	private final Context context;
	private final Map<SocialEventType, String> payloadCache;
	private final IPCUserMessageInfo userInfo;
	/**
	 * Maps event codes to event types, and several codes share one type: for example, 1 and 5 both
	 * give USER_MESSAGE.
	 */
	private final SparseArray<SocialEventType> typeByCode = new SparseArray<SocialEventType>();
	private final ChatStateDao messageDao;
	private final TimeRange timeSource;
	
	private IPCUserMessageStateInfo stateInfo = new IPCUserMessageStateInfo();
	
	public UserMessageCollector(Context context, IPCUserMessageInfo userInfo, TimeRange timeSource) {
		typeByCode.put(1, SocialEventType.USER_MESSAGE);
		typeByCode.put(5, SocialEventType.USER_MESSAGE);
		typeByCode.put(2, SocialEventType.USER_DYNAMIC);
		typeByCode.put(3, SocialEventType.USER_DYNAMIC);
		typeByCode.put(4, SocialEventType.USER_DYNAMIC);
		typeByCode.put(6, SocialEventType.USER_DYNAMIC);
		typeByCode.put(10, SocialEventType.USER_DYNAMIC);
		typeByCode.put(11, SocialEventType.LOGIN_INVALID);
		typeByCode.put(12, SocialEventType.OPERATION_MESSAGE);
		
		payloadCache = new HashMap<SocialEventType, String>();
		this.context = context;
		this.userInfo = userInfo;
		this.timeSource = timeSource;
		// reset leaves this first state object with pageSize 5 rather than its field default of
		// 10.
		stateInfo.reset();

		DatabaseHelper helper = new DatabaseHelper(context);
		messageDao = new ChatStateDao(helper.getWritableDatabase());
	}
	
	/**
	 * Looks up the exact code, so a value not in the table, such as 7 or a combined mask, returns
	 * null.
	 */
	public SocialEventType getMessageType(int flags) {
		return typeByCode.get(flags);
	}
	
	public void clearCache() {
		payloadCache.clear();
	}
	
	/**
	 * Swaps in the new state object and marks the message payload stale, so the next getPayload
	 * for USER_MESSAGE builds with it.
	 */
	public void updateStateInfo(IPCUserMessageStateInfo newStateInfo) {
		stateInfo = newStateInfo;
		invalidate(SocialEventType.USER_MESSAGE);
	}
	
	/**
	 * Loads the stored state before formatting it. The parameter order must match the
	 * placeholders in the message template.
	 */
	private String buildMessagePayload() {
		messageDao.getState(stateInfo);
		List<Object> params = new ArrayList<>();
		params.add(userInfo.getUserId());
		params.add(stateInfo.getMessageState());
		params.add(stateInfo.getChatState());
		params.add(stateInfo.getDynamicState());
		params.add(stateInfo.getPageSize());
		params.add(false);
		params.add(stateInfo.chatMessagesToString());
		params.add(DeviceUtils.getVersionName(context));
		params.add("Android");
		long startTime = timeSource.getStartTime();
		// A negative start or end is replaced by the current time, so -1 becomes
		// System.currentTimeMillis().
		params.add(startTime < 0 ? System.currentTimeMillis() : startTime);
		long endTime = timeSource.getEndTime();
		params.add(endTime < 0 ? System.currentTimeMillis(): endTime);
		return new ConfigTemplate(userInfo.getMessageUrl(), 3).format(params);	
	}
	
	private String buildDynamicPayload() {
		List<Object> params = new ArrayList<>();
		params.add(userInfo.getUserId());
		params.add(300);
		return new ConfigTemplate(userInfo.getDynamicUrl(), 3).format(params);
	}	

	public void invalidate(SocialEventType type) {
		// Storing null rather than removing the entry marks the type stale; getPayload treats both
		// the same.
		payloadCache.put(type, null);
	}
		
	// Only a type marked stale yields a fresh payload; a cached one returns null.
	public String getPayload(SocialEventType type) {
		// For example, the first call for USER_DYNAMIC builds and returns a payload, and later
		// calls return null until invalidate or clearCache. Types with no builder store null, so
		// they always return null.
		if(payloadCache.get(type) == null) {
			String payload = null;
			switch(type) {
			case USER_MESSAGE:
				payload = buildMessagePayload();
				break;
			case USER_DYNAMIC:
				payload = buildDynamicPayload();
				break;
			default:
				break;
			}
			payloadCache.put(type, payload);
			return payload;
		}
		return null;
	}
}
