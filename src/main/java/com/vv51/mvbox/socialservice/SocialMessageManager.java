/*
 * Keeps one user's social state and turns it into stored records and notifications. addMessage
 * sets the user and loads or creates that user's DynamicStats. parseResult fills a ChatSession and
 * message list from chat JSON, parseResultText loads dynamic counts, and startSync merges the two
 * and writes them to the MessageDao. clearUnread and reconnect post notifications through the
 * NotificationListener, gated by the notifyFlags bitmask. The store and notifier come from
 * SocialFactory according to the process type.
 */
package com.vv51.mvbox.socialservice;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.socialservice.core.SocialMessage;
import com.vv51.mvbox.util.view.JsonResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class SocialMessageManager implements SocialManager
{
	protected Logger log = new Logger(getClass().getName());
	/**
	 * Bitmask of enabled count notifications; 268435455 sets the low 28 bits, so every flag used
	 * here starts enabled.
	 */
	protected int notifyFlags = 268435455;
	private DynamicStats dynamicInfo = new DynamicStats();
	private final IPCUserMessageStateInfo stateInfo = new IPCUserMessageStateInfo();
	private final MessageDao cacheStore;
	private String userId;
	private final List<ChatMessage> messages = new ArrayList<>();
	protected final Context context;
	private final NotificationListener notifier;
	private final Map<String, ChatSession> noticeCache = new HashMap<>();
	private ChatSession messageState;
	private final ProcessType processType;
	
	public SocialMessageManager(Context context, ProcessType processType)
	{
		super();
		this.context = context;
		this.processType = processType;
		// processType must be assigned first, since both factory calls read it.
		this.cacheStore = createCacheStore();
		this.notifier = createNotifier();
	}
	
	private final void showCountNotification(int count, int resourceId, int notifyFlag, TaskInfo taskInfo)
	{
		// Shows only when count is positive and every bit of notifyFlag is enabled; after
		// setAutoSync(false, 8), a comment count of 3 posts nothing.
		if (count > 0 && (notifyFlags & notifyFlag) == notifyFlag)
		{
			String tip = String.format(context.getString(resourceId), count);
			taskInfo.setTip(tip);
			taskInfo.setType(notifyFlag);
			// In the subprocess, the notifier rereads the sound and vibrate settings before each
			// post.
			if(processType == ProcessType.SUBPROCESS)
			{
				notifier.connect();
			}
			notifier.onNotification(taskInfo);
		}
	}
	
	private final void showChatNotification(int count, String senderId, String senderNickName, String content, TaskInfo taskInfo)
	{
		// Chat notifications ignore notifyFlags; type 65536 plus the sender id as path let the
		// notifier keep one notification per sender.
		if (count > 0)
		{
			String tip;
			taskInfo.setType(65536);
			taskInfo.setPath(senderId);
			taskInfo.setTitle(senderNickName);
			// A count of 1 uses a format taking only the nickname and content; larger counts pass
			// the count first.
			if (count == 1)
			{
				tip = String.format(context.getString(R.string.notifi_message_chat_content_oo), senderNickName,
						content);
			}
			else
			{
				tip = String.format(context.getString(R.string.notifi_message_chat_content), count, senderNickName,
						content);
			}
			taskInfo.setTip(tip);
			if(processType == ProcessType.SUBPROCESS)
			{
				notifier.connect();
			}
			notifier.onNotification(taskInfo);
		}
	}
	
	private final void resetState()
	{
		this.messageState = new ChatSession();
		this.messages.clear();
	}
	
	@Override
	public ResultCode parseResult(JSONObject chatJson)
	{
		// Resetting first makes the session and list reflect only this JSON; stateInfo's message
		// ids are not reset and keep growing until pause clears them.
		this.resetState();
		this.messageState.fillFromJson(chatJson);
		ResultCode rc = ResultCode.SUCCESS;
		JSONArray messageArray = JsonResolver.getJsonArray(chatJson, "msg");
		// When msg is missing, the session has already been filled from chatJson while the list
		// stays empty.
		if (messageArray == null)
		{
			return ResultCode.ERR_INVALID_DATA;
		}
		int count = messageArray.size();
		log.debug("resolveMessage ok msg array size --> " + count);
		for (int i = 0; i < count; i++)
		{
			ChatMessage message = new ChatMessage();
			JSONObject jsonObject = messageArray.getJSONObject(i);
			message.parseFrom(jsonObject, this.context);
			this.messages.add(message);
			this.stateInfo.getChatMessages().add(message.getMsgId());
		}

		// The last array element supplies the session's last content and time, except when there
		// are no messages or the show type is 3 or 4.
		if(count != 0 && this.messageState.getMsgShowType() != 3 && this.messageState.getMsgShowType() != 4)
		{
			ChatMessage message = this.messages.get(count - 1);
			this.messageState.setLastContent(message.getCurrentContent());
			this.messageState.setLastTime(message.getCreatedTime());
		}
		return rc;
	}

	@Override
	public ResultCode parseResultText(String result)
	{
		ResultCode rc = ResultCode.SUCCESS;
		JSONObject resultJson = JsonResolver.parseJsonObject(result, true);
		if (resultJson == null)
		{
			return ResultCode.ERR_INVALID_DATA;
		}
		// Counts go into the current dynamicInfo, which addMessage or setCurrentSession chose.
		dynamicInfo.loadCounts(resultJson);
		JSONArray array = JsonResolver.parseJsonArray(result, "popularities", false);
		for(int i = 0; i < array.size(); i++)
		{
			dynamicInfo.loadPopularity(array.getJSONObject(i));
		}
		
		log.debug("dynamic = " + dynamicInfo.toString());
		return rc;
	}
	
	@Override
	public final void startSync()
	{
		// messageState is set only by parseResult, so that must run first. Show type 1 adds the
		// message count to reposts and other types add it to replies: 3 messages and a raw reply
		// count of 5 give 8.
		int msgCount = this.messageState.getMsgCount();
		if (this.messageState.getMsgShowType() == 1)
		{
			int repostSum = msgCount + this.dynamicInfo.getRawRepostCount();
			dynamicInfo.setRepostCount(repostSum);
		}
		else
		{
			int replySum = msgCount + this.dynamicInfo.getRawReplyCount();
			dynamicInfo.setReplyCount(replySum);
		}
		// Raw counts are kept in stateInfo so pause can restore them.
		stateInfo.setErrorCount(dynamicInfo.getRawReplyCount());
		stateInfo.setSyncState(dynamicInfo.getRawRepostCount());
		// The stored session for dynamicInfo is deleted before the user, messages and state are
		// written.
		stopSync();
		this.cacheStore.saveUser(this.messageState);
		this.cacheStore.saveMessages(this.messages);
		this.cacheStore.updateStoredState(stateInfo);
	}
	
	@Override
	public final void setSyncInterval(int type)
	{
		if (this.notifier != null)
		{
			this.notifier.setRetryCount(type);
		}
	}
	
	@Override
	public final void setCurrentSession(DynamicStats dynamic)
	{
		dynamicInfo = dynamic;
		stopSync();
	}
	
	@Override
	public void addMessage(IPCUserMessageInfo messageInfo)
	{
		if (messageInfo != null)
		{
			this.userId = messageInfo.getUserId();
			log.info("create userId " + userId);
			// Loads this user's stored stats, creating and saving one labelled with the user id
			// when none exists; a null messageInfo changes nothing.
			dynamicInfo = this.cacheStore.findSessionByUser(this.userId);
			if (dynamicInfo == null)
			{
				dynamicInfo = new DynamicStats();
				dynamicInfo.setLabel(this.userId);
				this.cacheStore.saveSession(dynamicInfo);
			}
			this.cacheStore.saveMessageState(stateInfo);
		}
	}
	
	@Override
	public void setListener(SocialMessage listener)
	{
		this.notifier.setSocialListener(listener);
	}
	
	@Override
	public void setAutoSync(boolean sync, int SyncFlag)
	{
		if (sync)
		{
			// Enabling only sets bits; disabling also cancels posted notifications of those types
			// through the notifier.
			notifyFlags |= SyncFlag;
		}
		else
		{
			notifyFlags &= ~SyncFlag;
			setSyncInterval(SyncFlag);
		}
	}
	
	@Override
	public final void stopSync()
	{
		this.cacheStore.deleteSession(dynamicInfo);
	}
	
	@Override
	public void clearUnread()
	{
		TaskInfo taskInfo = new TaskInfo();
		// With no user yet, only the count notification below is posted.
		if (userId != null)
		{
			List<ChatSession> sessions = this.cacheStore.listUsers(userId);
			for (int i = 0; i < sessions.size(); i++)
			{
				ChatSession session = sessions.get(i);
				// reserved sender ids get no chat notification
				if (session.getSenderId().equals("10000") ||
						session.getSenderId().equals("10001") ||
						session.getSenderId().equals("10002"))
				{
					continue;
				}
				String senderId = session.getSenderId();
				ChatSession cachedSession = this.noticeCache.get(senderId);
				// A sender is notified again only when its last time differs from the cached copy,
				// so unchanged sessions do not repeat; cache entries last as long as this manager.
				if(cachedSession == null || cachedSession.getLastTime() != session.getLastTime())
				{
					showChatNotification(session.getMsgCount(), session.getSenderId(),
							 session.getSenderNickName(), session.getLastContent(), taskInfo);
					this.noticeCache.put(senderId, session);
				}
			}
		}
		// The repost count is shown under flag 64 with the greeting text.
		showCountNotification(dynamicInfo.getRepostCount(), R.string.notifi_greet_content, 64,
				taskInfo);
	}
	
	@Override
	public void reconnect()
	{
		log.info("notificationDynamicInfo " + dynamicInfo.toString());
		TaskInfo taskInfo = new TaskInfo();
		// Each count has its own flag bit, so setAutoSync can mute them one by one; the same
		// TaskInfo is rewritten for each.
		showCountNotification(dynamicInfo.getCommentCount(), R.string.notifi_comment_content,
				8, taskInfo);
		showCountNotification(dynamicInfo.getFansCount(), R.string.notifi_fans_content, 32, taskInfo);
		showCountNotification(dynamicInfo.getPraiseCount(), R.string.notifi_praise_content,
				16, taskInfo);
		showCountNotification(dynamicInfo.getShareCount(), R.string.notifi_share_content, 4,
				taskInfo);
		showCountNotification(dynamicInfo.getFlowerCount(), R.string.notifi_flower_content,
				128, taskInfo);
		showCountNotification(dynamicInfo.getInvitationCount(), R.string.notifi_chorus_invitation_content,
				256, taskInfo);
		showCountNotification(dynamicInfo.getParticipationCount(), R.string.notifi_chorus_participation_content,
				512, taskInfo);
	}
	
	@Override
	public final ChatSession getAccount()
	{
		return messageState;
	}
	
	@Override
	public final List<ChatMessage> getContacts()
	{
		// Returns the live list, which the next parseResult clears.
		return messages;
	}
	
	@Override
	public final DynamicStats getCurrentSession()
	{
		return dynamicInfo;
	}
	
	@Override
	public void pause()
	{
		dynamicInfo.disableRepostAndReply();
		// State is saved before its message ids are cleared; reply and repost counts are then set
		// from the raw values that startSync stored.
		cacheStore.saveMessageState(stateInfo);
		stateInfo.clearChatMessages();
		dynamicInfo.setReplyCount(stateInfo.getErrorCount());
		dynamicInfo.setRepostCount(stateInfo.getSyncState());
	}
	
	@Override
	public void resume()
	{
		dynamicInfo.disableCountFlags();
	}
	
	@Override
	public long getLastSyncTime()
	{
		// Latest time of this user's messages from sender 10000; getNextSyncTime uses 10001.
		return cacheStore.queryLatestTime(userId, "10000");
	}
	
	@Override
	public long getNextSyncTime()
	{
		return cacheStore.queryLatestTime(userId, "10001");
	}
	
	@Override
	public void release()
	{
		notifier.disconnect();
	}

	protected final ProcessType getProcessType()
	{
		return this.processType;
	}

	protected final MessageDao createCacheStore()
	{
		return SocialFactory.getInstance(context).createStore(getProcessType());
	}

	protected final NotificationListener createNotifier()
	{
		return SocialFactory.getInstance(context).createNotifier(getProcessType());
	}
}
