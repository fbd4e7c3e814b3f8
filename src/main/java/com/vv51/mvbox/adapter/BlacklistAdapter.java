/*
 * Lists users from a shared list, each showing a nickname, a gender icon, a head photo fetched by
 * an image loader, and an operate button. The button's icon and label follow the user's relation
 * value. One click listener serves every row; it finds the user through the button's tag, which
 * getView sets on each bind. The listener forwards its work to the ActionDispatcher given through
 * setHandler, so setHandler must be called before any tap. The image loader is built per adapter
 * and released in finalize.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.settings.BlacklistItemViewHolder;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class BlacklistAdapter extends BaseAdapter
{

    private Logger logger = new Logger(getClass().getName());
    /**
     * Package-visible so the click listener can reach the activity's services.
     */
    final BaseFragmentActivity activity;
    private final ImageViewLoader imageLoader;
    private final View.OnClickListener clickListener = new BlacklistClickListener(this);
    private final List<SpaceUser> users;
    /**
     * Set through setHandler; the click listener reads it at tap time, not when the adapter is
     * built.
     */
    ActionDispatcher handler;

    public BlacklistAdapter(BaseFragmentActivity activity, List<SpaceUser> users) {
        this.activity = activity;
        this.users = users;
        imageLoader = ImageCacheConfig.getInstance().build(this.activity);
    }

    /**
     * Relations -1 and 1 each have their own background; 0, 2 and any other value share one. The
     * label lookup below needs the button's parent to hold a TextView as its second child.
     */
    private void updateFollowIcon(int relation, ImageView displayView) {
        switch (relation) {
            case -1:
                ViewDrawableHelper.setBackground(activity.getBaseContext(), displayView, R.drawable.yichu);
                break;
            case 0:
                ViewDrawableHelper.setBackground(activity.getBaseContext(), displayView, R.drawable.guanzhu);
                break;
            case 1:
                ViewDrawableHelper.setBackground(activity.getBaseContext(), displayView, R.drawable.yiguanzhu);
                break;
            case 2:
                ViewDrawableHelper.setBackground(activity.getBaseContext(), displayView, R.drawable.guanzhu);
                break;
            default:
                ViewDrawableHelper.setBackground(activity.getBaseContext(), displayView, R.drawable.guanzhu);
                break;
        }
        // The word beside the button changes with its icon and says what a tap does (0 blocks again).
        ((TextView) ((ViewGroup) displayView.getParent()).getChildAt(1)).setText(relation == -1 ? R.string.start_remove : relation == 0 ? R.string.start_block : relation == 1 ? R.string.start_following : R.string.start_follow);
    }


    public void setHandler(ActionDispatcher ah)
    {
        this.handler = ah;
    }

    /**
     * Runs only when the garbage collector finalizes the adapter, so the loader's release is tied
     * to that moment.
     */
    @Override
    protected void finalize() throws Throwable
    {
        logger.debug("finalize");

        imageLoader.release();

        super.finalize();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SpaceUser itself; the click listener instead gets the user from the button's
        // tag.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlacklistItemViewHolder viewHolder;
        if (null == convertView)
        {
            // Default images are set once, on inflate; the holder then binds the row's views.
            convertView = View.inflate(activity, R.layout.listviewitem_blacklist, null);
            ViewDrawableHelper.setBackground((Context) activity, (View) convertView.findViewById(R.id.btn_blacklist_operate), R.drawable.yichu);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_blacklist_gender), R.drawable.sex_type_man);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) convertView.findViewById(R.id.iv_blacklist_user_headicon), R.drawable.default_singer);
            viewHolder = new BlacklistItemViewHolder();
            viewHolder.bindViews(convertView);
        }
        else
        {
            // A recycled view carries the holder stored at the end of an earlier getView.
            viewHolder = (BlacklistItemViewHolder)convertView.getTag();
        }

        SpaceUser blacklist = users.get(position);
        viewHolder.getNicknameView().setText(blacklist.getNickName());
        ImageView genderView = viewHolder.getGenderView();
        // Only the exact value "M" picks the male icon; any other value, including an empty one,
        // picks the female icon.
        if(blacklist.getGender().equals("M")) {
            ViewDrawableHelper.setImageDrawable(activity, genderView, R.drawable.sex_type_man);
        } else {
            ViewDrawableHelper.setImageDrawable(activity, genderView, R.drawable.sex_type_woman);
        }
        imageLoader.displayImage(viewHolder.getHeadIconView(), blacklist.getPhoto());

        ImageView operateView = viewHolder.getOperateView();
        // Every row uses the same listener; the tag set next tells it which user was tapped.
        operateView.setOnClickListener(clickListener);
        operateView.setTag(blacklist);
        updateFollowIcon(blacklist.getRelation(), operateView);

        // The tag is set on both paths. For a freshly inflated view this is the first time it is
        // set, and the recycle branch depends on it.
        convertView.setTag(viewHolder);
        return convertView;
    }
}
