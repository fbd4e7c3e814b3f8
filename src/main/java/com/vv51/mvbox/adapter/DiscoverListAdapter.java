/*
 * Backs a discover list whose row layout, image decode size and cell padding are fixed by a type
 * code (1, 2 or 3 columns, or 4 for event rows), binding rows from the item list held in the
 * shared DiscoverFragmentParams. For type 4 it also runs a live countdown: getView registers each
 * new holder and posts message 0 to DiscoverRefreshHandler, which calls updateEventCountdown on
 * every registered holder. The countdown uses the params' currentTime, advanced by the device
 * clock through the offset kept in elapsedBase.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.DiscoverFragmentParams;
import com.vv51.mvbox.discover.DiscoverItem;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverListAdapter extends BaseAdapter {

    private static final Logger logger = new Logger(FindListAdapter.class.getName());

    private final BaseFragmentActivity activity;
    private final int viewType;
    private final int layoutRes;
    private final DiscoverFragmentParams discoverContext;
    private ImageViewLoader imageLoader;

    /**
     * Holders created for event rows, in creation order, which the refresh handler walks. Holders
     * are only ever added, so recycled rows stay registered and are rebound through their position
     * field.
     */
    List<DiscoverItemHolder> holders = new ArrayList<DiscoverItemHolder>();

    /**
     * The last currentTime read from the params. It starts at -1, so the first updateElapsed call
     * computes the offset unless currentTime is itself -1.
     */
    private long syncedTime = -1;
    /**
     * Device time minus server time in ms. Example: a device clock of 1,000,000 and a currentTime
     * of 900,000 give 100,000, so a later device reading of 1,005,000 stands for 905,000.
     */
    private long elapsedBase = 0;

    Handler refreshHandler = new DiscoverRefreshHandler(this);

    /**
     * Maps the type code to a row layout. Type 1 and any unknown code get the one-column layout,
     * and an unknown code is also logged.
     */
    private static int getLayoutForType(int type) {
        int ret = R.layout.item_find_1colum;
        switch (type) {
            case 1:
                break;

            case 2:
                ret = R.layout.item_find_2colum;
                break;

            case 3:
                ret = R.layout.item_find_3colum;
                break;

            case 4:
                ret = R.layout.item_activities_event;
                break;

            default:
                logger.error("getViewType args type is error " + type);
                break;
        }

        return ret;
    }

    public DiscoverListAdapter(DiscoverFragmentParams discoverContext, int type) {
        this.discoverContext = discoverContext;
        this.activity = discoverContext.activity;
        this.viewType = type;
        layoutRes = getLayoutForType(type);
        bindImageLoader(discoverContext.imageLoader);
    }

    /**
     * Rounds to the nearest pixel: 0.5 dip at density 2.0 gives 0.5*2+0.5=1.5, cast to 1, and at
     * density 3.0 it gives 2.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Recomputes elapsedBase only when the params' currentTime has changed since the last sync, so
     * repeated binds keep one offset.
     */
    private void updateElapsed() {
        if (syncedTime != discoverContext.currentTime) {
            Date date = new Date();
            elapsedBase = date.getTime() - (syncedTime = discoverContext.currentTime);
        }
    }

    /**
     * Puts a 0.5 dip gap on the inner sides of adjacent grid cells only, keeping the top padding
     * and zeroing the bottom. In three columns, position 4 is column 1 (4 % 3), so it is padded on
     * both sides. Types 1 and 4 are left untouched.
     */
    private void applyGridPadding(int position, View convertView) {
        final int padding = dipToPx(activity, 0.5f);
        switch (viewType) {
            case 2:
                switch (position % 2) {
                    case 0:
                        convertView.setPadding(0, convertView.getPaddingTop(), padding, 0);
                        break;

                    case 1:
                        convertView.setPadding(padding, convertView.getPaddingTop(), 0, 0);
                        break;
                }
                break;

            case 3:
                switch (position % 3) {
                    case 0:
                        convertView.setPadding(0, convertView.getPaddingTop(), padding, 0);
                        break;

                    case 1:
                        convertView.setPadding(padding, convertView.getPaddingTop(), padding, 0);
                        break;

                    case 2:
                        convertView.setPadding(padding, convertView.getPaddingTop(), 0, 0);
                        break;
                }
                break;
        }
    }

    /**
     * Refreshes one event row's status text and returns true while it still needs ticking (not yet
     * started, or running). It returns false for ended events, for rows lacking either time, and
     * for adapters that are not type 4. It reads holder.position, which getView sets.
     */
    boolean updateEventCountdown(DiscoverItemHolder holder) {
        boolean animating = false;
        if (viewType != 4) {
            return false;
        }

        DiscoverItem item = getItems().get(holder.position);
        // The current time on the server's clock: device time minus the offset from updateElapsed.
        long multiDays = (new Date()).getTime() - elapsedBase;
        long startingTime = item.getActivityStartTime();
        long endingTime = item.getActivityEndTime();

        if (startingTime > 0 && endingTime > 0) {
            holder.singerView.setVisibility(View.VISIBLE);
            boolean inTime = false;
            String text;
            // Compared at whole seconds, so a time within the same second as the end still counts
            // as running.
            if ((int) (multiDays / 1000) > (int) (endingTime / 1000)) {
                text = "【已结束】";
            } else {
                if ((int) (multiDays / 1000) < (int) (startingTime / 1000)) {
                    text = "距离活动开始还有 " + DateTimeUtil.formatDuration(startingTime, multiDays);
                    inTime = false;
                    animating = true;
                } else {
                    inTime = true;
                    animating = true;
                    text = "距离活动结束还有 " + DateTimeUtil.formatDuration(endingTime, multiDays);
                }
            }
            holder.singerName.setText(text);
            holder.eventStatus.setVisibility( inTime ? View.VISIBLE : View.GONE );
        } else {
            holder.singerView.setVisibility(View.GONE);
        }

        return animating;
    }

    private List<DiscoverItem> getItems() {
        return discoverContext.items;
    }

    /**
     * The loader belongs to the params object, so the default drawable and size set here apply to
     * that shared instance.
     */
    private void bindImageLoader(ImageViewLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.imageLoader.setDefaultDrawable(activity.getResources().getDrawable(R.color.img_default_color));
        configureImageSize(this.viewType);
    }

    /**
     * Decode size shrinks as cells narrow: 1024 for one-column and event rows, 512 for two
     * columns, 200 for three. Unknown types leave the loader's size unchanged.
     */
    private void configureImageSize(int type) {
        switch (type) {
            case 1:
            case 4:
                imageLoader.setSize(1024, 1024);
                break;
            case 2:
                imageLoader.setSize(512, 512);
                break;
            case 3:
                imageLoader.setSize(200, 200);
                break;
            default:
                logger.error("getListEnd args type is error " + type);
                break;
        }
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiscoverItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, layoutRes, null);
            holder = new DiscoverItemHolder(convertView);
            holder.position = position;
            ViewDrawableHelper.setImageDrawable(activity, holder.mvIcon, R.drawable.mv_new);
            ViewDrawableHelper.setBackground(activity, holder.translucentBackground, R.drawable.grideview_selector, true);
            // Event rows wire their extra views and join the refresh list. They also start the 500
            // ms tick unless one is already queued.
            if (viewType == 4) {
                holder.eventStatus = (TextView) convertView.findViewById(R.id.tv_event_in_do);
                holder.singerView = convertView.findViewById(R.id.singer_view);
                holders.add(holder);
                if (!refreshHandler.hasMessages(0)) {
                    refreshHandler.sendEmptyMessageDelayed(0, 500);
                }
            }

        } else {
            // A recycled row keeps its holder, which is pointed at the new position so the
            // countdown reads the right item.
            holder = (DiscoverItemHolder) convertView.getTag();
            holder.position = position;
        }

        DiscoverItem item = getItems().get(position);

        if (!StringUtils2.isEmpty(item.getContent()) && item.getContent().equals("mv")) {
            holder.mvIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mvIcon.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(item.getPicture())) {
            logger.debug("header== " + item.getPicture());
            imageLoader.displayImage(holder.coverImage, item.getPicture());
        } else {
            imageLoader.cancelDisplay(holder.coverImage);
            holder.coverImage.setImageResource(R.color.img_default_color);
        }

        if (!StringUtils2.isEmpty(item.getContent()) && item.getContent().equals("mv")) {
            holder.mvIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mvIcon.setVisibility(View.GONE);
        }

        // Item type 2 shows title and name in separate fields; other items show only the title.
        if (item.getType() == 2) {
            holder.songName.setVisibility(View.VISIBLE);
            holder.songName.setText(item.getTitle());
            holder.singerName.setText(item.getName());
        } else {

            if (viewType == 4) {
                holder.songName.setText(item.getTitle());
                holder.singerName.setText("");

                // Syncs the clock offset and asks for an immediate countdown pass, so the row
                // shows its status before the next tick.
                updateElapsed();
                refreshHandler.sendEmptyMessage(0);
            } else {
                // Hidden here; a type-2 item makes songName visible again when the row is
                // recycled.
                holder.songName.setVisibility(View.GONE);
                holder.singerName.setText(item.getTitle());
            }
        }

        // Padding depends on position, so it is reapplied on every bind.
        applyGridPadding(position, convertView);
        // The tag is set on every bind, including the first, and the recycled branch relies on it.
        convertView.setTag(holder);

        return convertView;
    }
}
