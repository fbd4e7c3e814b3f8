/*
 * Supplies rows for a list whose items, for types 0 and 1, are download tasks, with the type fixed
 * at construction. For those two types a RecentMusicItemBinder presenter is created, and getView
 * does not fill rows itself. It inflates or reuses a row, binds a SongItemAction holder, wires the
 * tail and record icons to a shared SongItemClickListener, then sends the presenter a message
 * carrying the holder and position. Clicks turn the tagged DownloadTaskBase back into its SongBase
 * through getSongFromView.
 */
package com.vv51.mvbox.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.recentlymusic.RecentMusicItemBinder;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.SongItemAction;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class SongItemAdapter extends BaseAdapter {

    /**
     * Only 0 and 1 are handled; for any other value the presenter stays null, rows are filled
     * directly from SongBase items, and getSongFromView returns null.
     */
    private int type;

    BaseFragmentActivity activity = null;
    private ActionContext presenter = null;

    /**
     * Untyped list: types 0 and 1 expect DownloadTaskBase items, because click tags are cast to
     * that type, while other types expect SongBase items.
     */
    List items = null;
    private Logger logger = new Logger(getClass().getName());
    private View.OnClickListener clickListener = new SongItemClickListener(this);
    SongActionHelper songOperations;

    public SongItemAdapter(int type, List items, BaseFragmentActivity activity) {
        this.type = type;
        this.activity = activity;
        this.items = items;
        songOperations = SongActionHelper.getInstance();
        initPresenter();
    }

    /**
     * Both handled types unwrap the view's DownloadTaskBase tag, which getView set to the row's
     * item, into its song.
     */
    SongBase getSongFromView(View v) {
        SongBase sg = null;
        switch (type) {
            case 0:
                sg = ((DownloadTaskBase) v.getTag()).getSong();
                break;
            case 1:
                sg = ((DownloadTaskBase) v.getTag()).getSong();
                break;
        }
        return sg;
    }

    /**
     * Hides the head layout and the tail progress bar; both handled types use this.
     */
    void hideExtras(SongItemAction holder) {
        holder.getHeadLayout().setVisibility(View.GONE);
        holder.getTailProgressBar().setVisibility(View.GONE);
    }

    void applyTypeStyle(SongItemAction holder) {
        switch (type) {
            case 0:
                hideExtras(holder);
                break;
            case 1:
                hideExtras(holder);
                break;
        }
    }

    /**
     * Must run after items and activity are set because the binder receives them, which is why the
     * constructor calls it last.
     */
    private void initPresenter() {
        switch (type) {
            case 0:
                presenter = new RecentMusicItemBinder(type, items, activity, this);
                break;
            case 1:
                presenter = new RecentMusicItemBinder(type, items, activity, this);
                break;
        }
    }

    /**
     * Needs a presenter, so it is only valid for types 0 and 1.
     */
    private Handler getHandler() {
        return presenter.getHandler();
    }

    @Override
    public int getCount() {
        // The items list must be non-null here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongItemAction holder = null;
        // A new row gets its drawables once, a holder tied to the presenter and bound to the row's
        // views, and the type's style; a recycled row returns the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_songs_adapter, null);
            ViewDrawableHelper.setBackground(activity,
                    (View) convertView.findViewById(R.id.tv_songs_adapter_head),
                    R.drawable.rank_no1);
            ViewDrawableHelper.setBackground(activity,
                    (View) convertView.findViewById(R.id.tv_circle),
                    R.drawable.music_song_list_adapter_item_circle);
            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) convertView.findViewById(R.id.iv_songs_adapter_head),
                    R.drawable.yuandian1);
            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) convertView.findViewById(R.id.iv_songs_adapter_luyin),
                    R.drawable.keluyin_new);
            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) convertView.findViewById(R.id.iv_songs_adapter_tail),
                    R.drawable.library_morechoices_new);
            holder = new SongItemAction(presenter);
            holder.bindViews(convertView);
            applyTypeStyle(holder);
        } else {
            holder = (SongItemAction) convertView.getTag();
        }

        ImageView tailImage = holder.getTailImage();
        // Both icons are re-tagged with the current item on every bind, so a recycled row clicks
        // through to the right task.
        tailImage.setTag(items.get(position));
        tailImage.setOnClickListener(clickListener);

        ImageView video = holder.getLuyinImage();
        video.setTag(items.get(position));
        video.setOnClickListener(clickListener);

        // Type 1 hides both icons and their parents, leaving the row with no click target.
        if (type == 1) {
            tailImage.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            // their words go with them
            ((View) tailImage.getParent()).setVisibility(View.GONE);
            ((View) video.getParent()).setVisibility(View.GONE);
        }

        // Records the row position in the holder before the row is filled.
        holder.setPosition(position);

        if (type != 0
                && type != 1) {
            SongBase item = (SongBase) items.get(position);
            holder.getNameText().setText(item.getSongName());
            holder.getSingerNameText().setText(item.getSinger());
            // Only a size of exactly 0 hides the size and circle texts; a negative size is still
            // formatted.
            if (0L != item.getFileSize()) {
                holder.getFileSizeText()
                        .setText(StringUtils2.formatMegabytes(item.getFileSize()));
            } else {
                holder.getFileSizeText().setVisibility(View.GONE);
                holder.getCircleText().setVisibility(View.GONE);
            }
        } else {
            // rows of these types are filled in by the presenter
            Message msg = getHandler().obtainMessage();
            // The message carries the position in arg1 and the holder in obj, with what set to 1,
            // and is handed to the presenter through sendMessage.
            msg.what = 1;
            msg.arg1 = position;
            msg.obj = holder;
            presenter.sendMessage(msg);
        }
        // The holder is stored on every call, so both new and recycled rows carry it.
        convertView.setTag(holder);
        return convertView;
    }
}
