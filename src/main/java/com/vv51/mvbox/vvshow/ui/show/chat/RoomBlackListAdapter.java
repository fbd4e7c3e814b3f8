/*
 * Shows a room's blacklist: each row has the user's avatar, nickname, number, ban time and
 * remaining ban length, plus a remove icon. Tapping the icon goes through
 * DeleteBlackItemClickListener and a confirmation dialog to requestRemove, which sends a request
 * to the removal URL. RemoveBlackItemCallback then posts a runnable on handler that removes the
 * user from items and refreshes the list. The items, inflater, context and handler fields are read
 * directly by those helper classes.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserProfile;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.RoundCornerImageView;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RoomBlackListAdapter extends BaseAdapter {
    /**
     * Rows in display order. setItems clears the list, addItems appends to it, and
     * RemoveBlackItemRunnable removes single users.
     */
    final List<UserProfile> items = new ArrayList<UserProfile>();
    LayoutInflater inflater;
    Context context;
    private ShowMaster masterManager;
    private ServiceFactory vvAppContainer;
    /**
     * Created in the constructor, so it posts to the thread that built the adapter; that thread
     * must have a Looper.
     */
    Handler handler;
    private ImageViewLoader imageLoader;
    /**
     * One listener is shared by every row; the row index travels in the icon's tag.
     */
    private final android.view.View.OnClickListener clickListener;

    public RoomBlackListAdapter(Context context) {
        this.clickListener = new DeleteBlackItemClickListener(this);
        this.context = context;
        inflater = LayoutInflater.from(context);
        vvAppContainer = VVApplication.from(context).getServiceContainer();
        masterManager = (ShowMaster) vvAppContainer
                .getService(ShowMaster.class);
        imageLoader = ImageCacheConfig.getInstance().build(context);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(context,
                R.drawable.default_singer));
        handler = new Handler();
    }

    private void bindView(int position, KickMemberHolder holder) {
        UserProfile user = items.get(position);

        imageLoader.displayImage(holder.headIcon, user.getPhoto2());
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(user.getNickName());
        holder.vvNumText.setText(java.lang.String.valueOf(user.getUserId()));
        holder.timeText.setText(java.lang.String.format(
                context.getString(R.string.room_black_list_in_time),
                user.getBanTime()));
        // The divisions treat the ban period as seconds and round down. A period of 0 shows the
        // out-over string. Below 3600 it shows whole minutes, so 150 gives 2. Otherwise it shows
        // whole hours, so 7200 gives 2 and 5399 gives 1.
        if (user.getBanPeriod() == 0) {
            holder.lengthText.setText(java.lang.String.format(context
                    .getString(R.string.room_black_list_out_over)));
        } else if (user.getBanPeriod() < 3600) {
            holder.lengthText.setText(java.lang.String.format(context
                    .getString(R.string.room_black_list_out_time_min), user
                    .getBanPeriod() / 60));
        } else {
            holder.lengthText.setText(java.lang.String.format(context
                    .getString(R.string.room_black_list_out_time),
                    user.getBanPeriod() / 3600));
        }
        // The tag is set again on every bind because a recycled row can move to a different
        // position.
        holder.operationIcon.setTag(position);
        holder.operationIcon.setOnClickListener(clickListener);
    }

    /**
     * Lets the title wrap, then colours nickName.length() characters starting at index 3. This
     * expects the formatted string to put the nickname right after its first three characters. For
     * example, a five-character name colours indexes 3 to 7. The formatted text must be at least
     * that long or setSpan throws.
     */
    void showRemoveHint(TextView view, String nickName) {
        view.setSingleLine(false);
        SpannableString s = new SpannableString(String.format(
                context.getString(R.string.room_black_list_remove), nickName));
        s.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.red_e65048)), 3, nickName.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);

    }

    /**
     * position must be a valid index into items. The removal URL is built from these values in
     * order: the logged-in account's number, the current room id, and the row user's id, which is
     * added twice. The reply goes to RemoveBlackItemCallback together with the user object, so the
     * later removal targets that user rather than the index.
     */
    void requestRemove(int position) {
        UserProfile user = items.get(position);

        LoginService loginService = (LoginService) vvAppContainer
                .getService(LoginService.class);
        ConfigSource config = (ConfigSource) vvAppContainer
                .getService(ConfigSource.class);
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(loginService.getAccountModule().getVvNum());
        parameters.add(masterManager.getRoomId());
        parameters.add(user.getUserId());
        parameters.add(items.get(position).getUserId());
        NetRequest netRequest = new NetRequest(true, true, context);
        netRequest.get(config.getRemoveRoomBlackListUrl(parameters),
                new RemoveBlackItemCallback(this, user));
    }

    public UserProfile itemAt(int position) {
        return items.get(position);
    }

    /**
     * Clears the list and then appends; the single refresh comes from addItems.
     */
    public void setItems(final List<UserProfile> users) {
        items.clear();
        addItems(users);
    }

    public void addItems(final List<UserProfile> users) {
        // Copies the references into items, so later changes to the users list itself do not show
        // up here.
        items.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // View lookups and fixed backgrounds are done once, when a row is inflated. A recycled row
        // reuses its tagged holder and is only rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_kick_name_list_layout,
                    null);

            KickMemberHolder holder = new KickMemberHolder();
            holder.headIcon = (RoundCornerImageView) convertView
                    .findViewById(R.id.riv_kick_member_headicon);
            ViewDrawableHelper.setBackground(context, holder.headIcon,
                    R.drawable.login_head_new);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_kick_member_name);
            holder.vvNumText = (TextView) convertView
                    .findViewById(R.id.tv_kick_member_vvnum);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_kick_time);
            holder.lengthText = (TextView) convertView
                    .findViewById(R.id.tv_kick_time_length);
            holder.operationIcon = (ImageView) convertView
                    .findViewById(R.id.iv_kick_operation);
            ViewDrawableHelper.setBackground(context,
                    holder.operationIcon, R.drawable.kick_mem_oper);
            convertView.setTag(holder);
        }

        KickMemberHolder holder = (KickMemberHolder) convertView.getTag();

        bindView(position, holder);

        return convertView;
    }
}
