/*
 * Lists the chat sessions that count as greetings and binds each one to a row. The rows show the
 * avatar, gender badge, age, time and an unread point. The rows come from ChatSessionService:
 * reloadGreets keeps only sessions whose show type is 1, in the constructor and again on each
 * notifyDataSetChanged. Last content and nickname are drawn through a SpannableCache, keyed by the
 * TYPE constants and the position. Its size must follow the list, so it is resized after every
 * reload and before the base notify. Avatar taps go to a shared GreetAvatarClickListener, which
 * reads the sender id from the avatar tag.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.society.message.GreetViewHolder;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.expression.SpannableCache;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MessageGreetAdapter extends BaseAdapter {
    /**
     * Keys passed to SpannableCache: TYPE_LIKE to its constructor, TYPE_GREET for the last
     * content, and TYPE_NONE for the nickname.
     */
    public static final Integer TYPE_LIKE = new Integer(2);
    public static final Integer TYPE_NONE = new Integer(0);
    public static final Integer TYPE_GREET = new Integer(1);

    Logger logger = new Logger(getClass().getName());
    final BaseFragmentActivity activity;
    private final List<ChatSession> greetList;
    private final ChatSessionService greetSource;
    private final ImageCacheConfig imageLoader;
    private final ImageViewLoader imageHelper;
    private final ExpressionManager textFormatter;
    private final MessageBus exposureTracker;
    private final SpannableCache counter;
    private final View.OnClickListener clickListener = new GreetAvatarClickListener(this);
    StatsReporter statistics;

    public MessageGreetAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
        this.statistics = this.activity.getService(StatsReporter.class);

        this.greetList = new ArrayList<>();
        this.greetSource = this.activity.getService(ChatSessionService.class);

        this.imageLoader = ImageCacheConfig.getInstance();
        this.imageLoader.setPlaceholder(ViewDrawableHelper.getDrawable(this.activity, R.drawable.default_singer));
        this.imageHelper = this.imageLoader.build(this.activity);
        this.textFormatter = ExpressionManager.getInstance(this.activity);
        this.exposureTracker = MessageBus.getInstance();

        // The list must be loaded before the cache is built, because the cache is sized from
        // greetList.size().
        this.reloadGreets();
        this.counter = new SpannableCache(TYPE_LIKE, greetList.size());
    }

    private void reloadGreets() {
        // The list is cleared first, so repeated reloads replace the rows and do not add
        // duplicates.
        greetList.clear();

        for (ChatSession session : this.greetSource.listChatUsers()) {
            if (session.getMsgShowType() == 1) {
                greetList.add(session);
            }
        }
    }

    @Override
    public int getCount() {
        return this.greetList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.greetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GreetViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.item_message_greet, null);
            holder = new GreetViewHolder();
            holder.bindViews(convertView);
        } else {
            holder = (GreetViewHolder) convertView.getTag();
        }

        ChatSession item = this.greetList.get(position);
        item.getLastMessage().showAuthIcon(this.activity, holder.getAuthSign());
        this.counter.show(TYPE_GREET, position, holder.getLastContent(), item.getLastContent(), this.textFormatter);

        View genderLayout = holder.getGenderLayout();
        ImageView gender = holder.getGenderIcon();
        this.logger.log("gender" + gender);
        // A female sender gets the greet_woman icon on the greet background, and any other value
        // gets greet_man on greet_back_blue.
        if (GenderUtils.isFemale(item.getSenderGender())) {
            ViewDrawableHelper.setImageDrawable(this.activity, gender, R.drawable.greet_woman);
            genderLayout.setBackgroundResource(R.drawable.greet);
        } else {
            ViewDrawableHelper.setImageDrawable(this.activity, gender, R.drawable.greet_man);
            genderLayout.setBackgroundResource(R.drawable.greet_back_blue);
        }
        holder.getGender().setText(item.getSenderAge());
        this.counter.show(TYPE_NONE, position, holder.getName(), item.getSenderNickName(), this.textFormatter);
        holder.getTime().setText(DateTimeUtil.formatRelativeTime(item.getLastTime()));

        ImageView photo = holder.getPhoto();
        photo.setTag(item.getSenderId());
        photo.setOnClickListener(this.clickListener);

        this.imageHelper.displayImage(photo, item.getSenderPhoto());

        TextView point = holder.getPoint();
        // The point is tagged with the sender id parsed as an Integer, so the id must be a decimal
        // integer string or valueOf throws NumberFormatException.
        point.setTag(Integer.valueOf(item.getSenderId()));
        // The point starts hidden on each bind and is then bound to the exposure tracker with code
        // 64 and updated with this session.
        point.setVisibility(View.GONE);
        this.exposureTracker.bindBadge(64, holder.getPoint());
        this.exposureTracker.update(item);

        convertView.setTag(holder);
        // A second keyed tag holds the nickname and sits apart from the holder tag.
        convertView.setTag(R.layout.item_message_greet, item.getSenderNickName());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reload, then resize, then notify: the cache must match the new count before rows are
        // bound again.
        this.reloadGreets();
        this.counter.resize(greetList.size());
        super.notifyDataSetChanged();
    }
}
