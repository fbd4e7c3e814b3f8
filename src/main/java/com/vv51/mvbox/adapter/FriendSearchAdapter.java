/*
 * Binds a list of TaskState friend records to recycled rows. Each row shows an avatar loaded
 * through an ImageViewLoader, a name, a label built from a format chosen by source type, and a
 * CareButton whose state is derived from the record's upload fields. setSourceType must run before
 * the first getView, because getView uses the label format it picks on every row.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.TaskState;
import com.vv51.mvbox.selfview.CareButton;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public class FriendSearchAdapter extends BaseAdapter {

    Logger logger = new Logger(this.getClass().getName());
    Context context;
    private List<TaskState> friends;

    /**
     * imageLoader 图片加载对象
     */
    private ImageViewLoader imageLoader;
    private ImageCacheConfig loaderFactory;
    private int sourceType;
    private String friendLabelFormat;

    public FriendSearchAdapter(Context context, List<TaskState> dataList) {
        this.context = context;
        this.friends = dataList;
        loaderFactory = ImageCacheConfig.getInstance();
        imageLoader = loaderFactory.build(context);
    }

    /**
     * Codes 0, 1 and 2 each select a format string. Any other code leaves the previous format in
     * place, or none if it was never set.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        switch (this.sourceType) {
            case 0:
                friendLabelFormat = context.getString(R.string.format_phone_number_friend);
                break;

            case 1:
                friendLabelFormat = context.getString(R.string.format_renren_friend);
                break;

            case 2:
                friendLabelFormat = context.getString(R.string.format_sina_friend);
                break;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the friend record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logger.debug("getView");
        CareListHolder holder = null;
        TaskState friend = friends.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_society_search_friend, null);
            //头像初始
            ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView.findViewById(R.id.social_linkman_photo), R.drawable.default_singer);
            holder = new CareListHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.social_linkman_photo);
            holder.name = (TextView) convertView.findViewById(R.id.social_linkman_name);
            holder.desc = (TextView) convertView.findViewById(R.id.txt_info);
            holder.followButton = (CareButton) convertView.findViewById(R.id.search_carebutton);
            convertView.setTag(holder);
        } else {
            holder = (CareListHolder) convertView.getTag();
            // Clears the recycled avatar so the previous row's picture is not shown while the new
            // one loads.
            holder.avatar.setImageBitmap(null);
        }

        imageLoader.displayImage(holder.avatar, friend.getHeadImage());
        logger.debug("photo1:"+friend.getHeadImage());
        //有备注名时显示备注名，否则显示昵称
        if (!StringUtils.isEmpty(friend.getNickName())) {
            holder.name.setText(friend.getNickName());
        } else {
            holder.name.setText(friend.getOpenNickName());
        }

        // The label uses the open nickname even when the nickname is shown as the name.
        String info = String.format(friendLabelFormat, friend.getOpenNickName());
        holder.desc.setText(info);
        // Maps upload fields to a button state: uploadId 3 gives 1 and 2 gives 0. uploadId 1 gives
        // 102, 100 or 101 for uploadState 3, 2 or 0. Anything else stays -1.
        int careType = -1;

        if (3 == friend.getUploadId()) {
            careType = 1;
        } else if (2 == friend.getUploadId()) {
            careType = 0;
        } else if (1 == friend.getUploadId()) {
            if (3 == friend.getUploadState()) {
                careType = 102;
            } else if (2 == friend.getUploadState()) {
                careType = 100;
            } else if (friend.getUploadState() == 0) {
                careType = 101;
            }
        }

        holder.followButton.setState(careType, friend.getBindingUserId(), friend.getOpenNickName(), friend.getUserId());
        // A new listener is attached on every bind, so a recycled avatar refers to this row's
        // friend.
        holder.avatar.setOnClickListener(new ProfileClickListener(this,friend));

        return convertView;
    }

}
