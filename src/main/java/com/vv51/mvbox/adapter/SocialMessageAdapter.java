package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.society.message.SocialChatViewHolder;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.expression.SpannableCache;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * Binds chat sessions, with special handling for official announcements (show type 3), editor
 * recommendations (type 4) and fixed system sender ids.
 */
public class SocialMessageAdapter extends BaseAdapter{
	
	private BaseFragmentActivity activity;
	private ImageViewLoader imageLoader;
	private List<ChatSession> items;
	private LocalDataService messageRepository;
	/**
	 * Both ids are cached lazily from queryCount in getView and start at -1 meaning not yet
	 * loaded; notifyDataSetChanged resets them to -1.
	 */
	private long officialAnnId = -1;
	private long recommendationId = -1;
	private ExpressionManager nameRenderer;
	private MessageBus messageDisplayHelper;
	private SpannableCache timeRefresher;
	/**
	 * One flag per row; true means the next bind with no messages still has to push one update to
	 * the message bus.
	 */
	private boolean[] readFlags;

	private Logger logger = new Logger(this.getClass().getName());
	
	public SocialMessageAdapter(
			BaseFragmentActivity activity, List<ChatSession> items) {
		this.activity = activity;
		this.items = items;

		messageRepository = activity.getService(LocalDataService.class);
		
		ImageCacheConfig imageManager = ImageCacheConfig.getInstance();
		imageManager.setPlaceholder(ViewDrawableHelper.getDrawable(activity, R.drawable.default_singer));
		imageLoader = imageManager.build(activity);
		
		messageDisplayHelper = MessageBus.getInstance();
		
		nameRenderer = ExpressionManager.getInstance(activity);
		timeRefresher = new SpannableCache(2 , items.size());
		// Sized from the list at construction, so items must not be null here even though getCount
		// allows it.
		readFlags = new boolean[items.size()];
		resetReadFlags();
	}
	
	private void resetReadFlags(){
		for(int i = 0 ; i < readFlags.length; i++)
			readFlags[i]= true;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View v = null;
		SocialChatViewHolder holder = null;
		
		logger.debug("getView");
		
		if(convertView == null){
			v = View.inflate(activity, R.layout.item_society_message_person, null);
			
			ImageView imageView = (ImageView)v.findViewById(R.id.iv_social_chat_photo);
			ViewDrawableHelper.setImageDrawable(activity, imageView, R.drawable.default_singer);
			ImageView imageView_authenticated = (ImageView)v.findViewById(R.id.iv_authenticated_sign);
			ViewDrawableHelper.setImageDrawable(activity, imageView_authenticated, R.drawable.authenticated_sign1);
			
			ImageView imageView_send = (ImageView)v.findViewById(R.id.iv_social_chat_send);
			ViewDrawableHelper.setImageDrawable(activity, imageView_send, R.drawable.fasongshibai);
			
			holder = new SocialChatViewHolder();
			holder.bindViews(v);
			v.setTag(holder);

		} else{
			v = convertView;
			holder = (SocialChatViewHolder) v.getTag();
		}
		
		// Guards positions that went stale after the list shrank before notifyDataSetChanged
		// resized the caches.
		if(position < 0 || position >= items.size())
		{
			return v;
		}
		
		ChatSession chat = items.get(position);

		chat.getLastMessage().showAuthIcon(activity, holder.getAuthSign());//设置认证标签

		TextView point = holder.getPoint();
		point.setVisibility(View.GONE);//默认不显示
		if(!StringUtils2.isEmpty(chat.getSenderId()))
		{
			// Integer.valueOf throws on a sender id that is not numeric.
			point.setTag(Integer.valueOf(chat.getSenderId()));//加tag
		}
		messageDisplayHelper.bindBadge(64, point);
		
		// Rows with messages update on every bind; rows with none update only once, on the first
		// bind after a reset, to clear a stale count.
		if(chat.getMsgCount() > 0){
			if(position >= 0 && position < readFlags.length)
				readFlags[position] = true;
			messageDisplayHelper.update(chat);
		}else{
			if(position >= 0 && position < readFlags.length && readFlags[position]){
				readFlags[position] = false;
				messageDisplayHelper.update(chat);
			}
		}
		//设置小红点
		if(chat.getUnreadCount() != 0){
			holder.getSend().setVisibility(View.VISIBLE);
		}else{
			holder.getSend().setVisibility(View.GONE);
		}

		// Slot 0 of the spannable cache holds last-message text and slot 1 holds nicknames,
		// matching the 2 slots created in the constructor.
		timeRefresher.show(0,position, holder.getLastContent(), chat.getLastContent(), nameRenderer);

		
		//对于官方公告和编辑推荐设置session里的各项
		long time = -1;
		// The row type decides the title and avatar, overriding the sender's own nickname on the
		// session object.
		if (chat.getMsgShowType() == 3) {
			String content = activity.getString(R.string.social_chat_official_ann_title);
			chat.setSenderNickName(content);
			holder.getNickname().setText(content);
			
			ImageView photo = holder.getPhoto();
			ViewDrawableHelper.setImageDrawable(activity,photo, R.drawable.vv_photo_message);
			
			if(officialAnnId == -1){
				long count = messageRepository.queryCount(chat.getReceiverId(),
						chat.getSenderId(), chat.getMsgShowType());
				officialAnnId = count;
			}
			time = officialAnnId;
		} else if (chat.getMsgShowType() == 4) {
			String content = activity.getString(R.string.editor_recommendation_title);
			chat.setSenderNickName(content);
			holder.getNickname().setText(content);
			
			ImageView photo = holder.getPhoto();
			ViewDrawableHelper.setImageDrawable(activity,photo, R.drawable.editor_recommendation);
			
			if(recommendationId == -1){
				long count = messageRepository.queryCount(chat.getReceiverId(),
						chat.getSenderId(), chat.getMsgShowType());
				recommendationId = count;
			}
			time = recommendationId;
		} else {
			if(chat.getMsgShowType() == 2 && 
					chat.getSenderId().equals("10002")){
				//清除图片
				imageLoader.clear(holder.getPhoto());
				ViewDrawableHelper.setImageDrawable(activity,holder.getPhoto(), R.drawable.vv_system_message);
			} else {
				imageLoader.displayImage(holder.getPhoto(), chat.getSenderPhoto());
			}
			
			timeRefresher.show(1,position, holder.getNickname(), chat.getSenderNickName(), nameRenderer);
		}
		
		if (chat.getSenderId().equals("10000")  || chat.getSenderId().equals("10001"))
		{
			// For these two senders the time comes from the cached query value, or the current
			// time when none was loaded.
			holder.getTime().setText(DateTimeUtil.formatRelativeTime(time == -1 ? System.currentTimeMillis() : time));
		}
		else
		{
			holder.getTime().setText(DateTimeUtil.formatRelativeTime(chat.getLastTime()));
			if (chat.getSenderId().equals("10002"))
			{
				// Sender 10002 with an empty nickname falls back to the official message title.
				if (chat.getSenderNickName().equals(""))
				{
					holder.getNickname().setText(R.string.social_chat_official_message_title);
				}
			}
		}
		return v;
	}
	
	@Override
	public void notifyDataSetChanged(){
		recommendationId = -1;
		officialAnnId = -1;
		timeRefresher.resize(items.size());
		readFlags = new boolean[items.size()];
		resetReadFlags();
		super.notifyDataSetChanged();
	}
}
