/*
 * Backs a list of praise replies, where each row shows the replier's avatar, nickname with
 * emoticons and formatted time. Rows are reused through a PraiseViewHolder kept as the view tag.
 * Avatars load through an ImageViewLoader built once in the constructor. Each avatar gets a
 * PraiseItemClickListener carrying its row index, so a tap opens that user's personal space. The
 * caller's list is held by reference, so later changes to it show once the list is notified.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ReplyInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.emoticon.EmoticonManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class PraiseListAdapter extends BaseAdapter {

    private Logger log = new Logger(getClass().getName());
    /**
     * Package-visible so PraiseItemClickListener can read the context and the list directly.
     */
    Context context;
    List<ReplyInfo> replyInfos;
    private ImageCacheConfig imageMgr;
    private ImageViewLoader imageloader;

    public PraiseListAdapter(Context context, List<ReplyInfo> replyInfos, int type) {
        super();
        this.context = context;
        this.replyInfos = replyInfos;
        imageMgr = ImageCacheConfig.getInstance();
        imageloader = imageMgr.build(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return (replyInfos == null ? 0 : replyInfos.size());
    }

    @Override
    public Object getItem(int position) {
        return replyInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PraiseViewHolder holder;
        log.info("getView, position: " + position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listviewitem_my_shares_praise, null);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView
                    .findViewById(R.id.iv_my_shares_listviewitem_praise_headicon), R.drawable.default_singer);
            // A holder is built only for a freshly inflated row; recycled rows reuse the one
            // stored as their tag.
            holder = new PraiseViewHolder(this);
            holder.rowView = convertView
                    .findViewById(R.id.rl_my_shares_listviewitem_praise);
            holder.head_icon = (ImageView) convertView
                    .findViewById(R.id.iv_my_shares_listviewitem_praise_headicon);
            holder.tv_nickname = (TextView) convertView
                    .findViewById(R.id.tv_my_shares_listviewitem_praise_nickname);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_my_shares_listviewitem_praise_time);
            convertView.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }

        // 更换背景
        ViewDrawableHelper.setBackground(context, holder.rowView, R.drawable.my_works_item_new);

        // 列表头像
        if (!StringUtils2.isEmpty(replyInfos.get(position).getPhoto1())) {
            imageloader.displayImage(holder.head_icon, replyInfos.get(position).getPhoto1());
        } else {
            // A recycled row may still show an earlier avatar, so the loader is cleared for this
            // view and the default image is set.
            imageloader.clear(holder.head_icon);
            ViewDrawableHelper.setImageDrawable(context, holder.head_icon, R.drawable.default_singer);
        }
        log.info("headicon = " + replyInfos.get(position).getPhoto1());

        // 头像点击
        holder.head_icon.setOnClickListener(new PraiseItemClickListener(this, position));

        // 昵称
        SpannableStringBuilder sb = new SpannableStringBuilder(replyInfos.get(position).getNickName());
        // Emoticon images are sized at 1.3 times the text size, so 20 px text gives 26 px icons;
        // the int cast drops any fraction.
        EmoticonManager.getInstance().apply(context, sb, (int) (holder.tv_nickname.getTextSize() * 1.3));
        holder.tv_nickname.setText(sb);
        // 赞的时间
        holder.tv_time.setText(replyInfos.get(position).getCreateTimeByFormat());
        return convertView;
    }

}
