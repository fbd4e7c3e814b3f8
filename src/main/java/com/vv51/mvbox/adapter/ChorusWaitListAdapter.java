/*
 * ListView adapter for chorus songs that wait for a partner. Each row shows the poster's avatar,
 * name, gender, chorus count and an optional description. Each row also wires three click
 * listeners, and each listener gets this adapter and the row index. The listeners read the
 * package-private context, songs, userInfo and friendManager fields directly, so those fields must
 * stay set from construction on. Services come from the hosting activity, so the context passed in
 * must be a BaseFragmentActivity.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;

import java.util.List;

import net.m618070.k70e43.R;

public class ChorusWaitListAdapter extends BaseAdapter {
    private Logger logger = new Logger(this.getClass().getName());

    /**
     * Must be a BaseFragmentActivity, because the constructor, deleteSongs and the click listeners
     * all cast it.
     */
    Context context;

    /**
     * The item and sing-together listeners log their events through this reporter.
     */
    com.vv51.mvbox.analytics.StatsReporter userInfo;

    /**
     * The sing-together listener passes this to SongDownloader.checkDownloadable.
     */
    com.vv51.mvbox.db.LocalDataService friendManager;

    /**
     * Image cache configuration singleton; it is used here only to build imageLoader.
     */
    private com.vv51.mvbox.util.imageloader.ImageCacheConfig playerManager;

    /**
     * Loads avatars into rows and is released in finalize.
     */
    private com.vv51.mvbox.util.imageloader.ImageViewLoader imageLoader;

    /**
     * Renders the nickname and description text into their TextViews.
     */
    private com.vv51.mvbox.util.expression.ExpressionManager textLoader;

    /**
     * The caller's list, kept by reference. Rows and listeners index into it by position, so the
     * caller must call notifyDataSetChanged after changing it.
     */
    List<SongInfo> songs;

    /**
     * Looks up the stats and local data services from the activity. It also prepares the image
     * loader with a default singer drawable before any row is bound.
     */
    public ChorusWaitListAdapter(final Context context,
                                 final List<SongInfo> list) {
        super();
        this.logger.info("FindSemiWaitListViewAdapter");

        this.context = context;
        this.userInfo = ((BaseFragmentActivity) context).getService(StatsReporter.class);
        this.friendManager = (LocalDataService) (
                                                        (BaseFragmentActivity) context)
                                                .getService(LocalDataService.class);
        this.playerManager = ImageCacheConfig.getInstance();
        this.imageLoader = this.playerManager.build(context);
        this.textLoader = ExpressionManager.getInstance(context);
        this.imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.default_singer));
        this.songs = list;
    }

    /**
     * Passes the songs and the flag b to DownloadTaskMgr.addTasks. It returns true when addTasks
     * returns a non-zero value and false when it returns zero. Because the method is synchronized
     * on the adapter, concurrent calls run one at a time.
     */
    final synchronized boolean deleteSongs(
            final List<SongBase> list, final boolean b) {
        this.logger.info("deleteSongs song size --> " + list.size());
        final SongDataService songDataService = (SongDataService) (
                                                                       (BaseFragmentActivity) this.context)
                                               .getService(SongDataService.class);
        final DownloadTaskMgr downloadTaskMgr = (DownloadTaskMgr) (
                                                                          (BaseFragmentActivity) this.context)
                                                  .getService(DownloadTaskMgr.class);
        if (downloadTaskMgr.addTasks(list, b) != 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        this.imageLoader.release();
        super.finalize();
    }

    @Override
    public int getCount() {
        this.logger.info("getCount:" + this.songs.size());
        return this.songs.size();
    }

    @Override
    public Object getItem(final int i) {
        return this.songs.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The row index doubles as the item id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ChorusWaitViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(this.context, R.layout.chorus_wait_you, null);
            viewHolder = new ChorusWaitViewHolder(this);
            viewHolder.itemView = view.findViewById(R.id.rl_wait_chorus_content);
            viewHolder.authView = (ImageView) view.findViewById(R.id.iv_authenticated_sign);
            viewHolder.photoView = (ImageView) view.findViewById(R.id.iv_photo);
            viewHolder.genderView = (ImageView) view.findViewById(R.id.iv_my_comment_gender);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_my_comment_name);
            viewHolder.numView = (TextView) view.findViewById(R.id.tv_chorus_num);
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_cover_work_description);
            ViewDrawableHelper.setBackground(this.context, viewHolder.descView, R.drawable.chorus_work_comment_description);
            viewHolder.singTogetherView = (ImageView) view.findViewById(R.id.iv_sing_together);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChorusWaitViewHolder) view.getTag();
        }
        ViewDrawableHelper.setImageDrawable(this.context, viewHolder.authView, R.drawable.authenticated_sign);
        ViewDrawableHelper.setImageDrawable(this.context, viewHolder.singTogetherView, R.drawable.sing_together_icon);
        // A non-empty photo URL is loaded. Otherwise any pending load into the view is cancelled
        // before the placeholder head is shown.
        if (!StringUtils2.isEmpty(this.songs.get(i).getUserPhoto())) {
            this.imageLoader.displayImage(viewHolder.photoView, this.songs.get(i).getUserPhoto());
        } else {
            this.imageLoader.cancelDisplay(viewHolder.photoView);
            ViewDrawableHelper.setImageDrawable(this.context, viewHolder.photoView, R.drawable.login_head_new);
        }
        // Text is shown at 1.3 times the name view's text size, cast to int. For example, a 14px
        // name gives 18.2, which truncates to 18.
        this.textLoader.show(viewHolder.nameView, this.songs.get(i).getNickName(), (int) (viewHolder.nameView.getTextSize() * 1.3));
        // The chorus count fills the format placeholder of current_song_chorus_person_num.
        viewHolder.numView.setText(String.format(this.context.getString(R.string.current_song_chorus_person_num), this.songs.get(i).getChorusNum()));
        // New listeners are created on each bind because each one captures the row index i, and a
        // recycled view may now show a different row.
        viewHolder.singTogetherView.setOnClickListener(new ChorusInviteClickListener(this, i));
        viewHolder.genderView.setImageDrawable(GenderUtils.getGenderDrawable(this.context, this.songs.get(i).getGender()));
        // The description view is hidden when the text is empty and shown otherwise, so a recycled
        // row never keeps an old description visible. It is sized from the name view, not from its
        // own text size.
        if (!StringUtils2.isEmpty(this.songs.get(i).getDescription())) {
            viewHolder.descView.setVisibility(View.VISIBLE);
            this.textLoader.show(viewHolder.descView, this.songs.get(i).getDescription(),
                                 (int) (viewHolder.nameView.getTextSize() * 1.3));
        } else {
            viewHolder.descView.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new ChorusItemClickListener(this, i));
        viewHolder.photoView.setOnClickListener(new ChorusAuthorClickListener(this, i));
        return view;
    }
}
