/*
 * View holder for a recording row. bindViews looks up the row's views once and keeps the ones
 * callers update through the getters. It also applies drawables through ViewDrawableHelper to
 * those views and to the clock icon, play icon and volume seek bar, which it does not keep. Every
 * getter returns null until bindViews has run.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.selfview.RoundProgressBar;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class RecordItemHolder {
    //录音关联的活动
    private ImageView activityTag;
    //合唱 独唱类型
    private ImageView chorusTag;
    //录音上传图标
    private ImageView uploadIcon;
    //正在上传的进度
    private RoundProgressBar uploadProgress;
    //录音名称
    private TextView nameText;
    //创建(录音)时间
    private TextView createTimeText;
    //歌曲时长
    private TextView timeText;
    //录音展示条上的作品展示层
    private RelativeLayout recordLayout;
    //AC作品标签
    private ImageView cappellaTag;
    //mv 图片标签
    private ImageView mvTag;

    /**
     * Leaves every view field null; bindViews must be called before any getter is useful.
     */
    public RecordItemHolder() {
    }

    public ImageView getCappellaTag() {
        return cappellaTag;
    }

    /**
     * view must be the inflated row layout. findViewById returns null for an id it cannot find,
     * and the seek bar calls below would then throw.
     */
    public void bindViews(View view) {
        recordLayout = (RelativeLayout) view.findViewById(R.id.rl_record);

        uploadIcon = (ImageView) view.findViewById(R.id.iv_record_upload);
        // The upload icon gets its drawable as a background, while the tags below get theirs as
        // image sources.
        ViewDrawableHelper.setBackground(view.getContext(), uploadIcon, R.drawable.mine_record_publish);

        nameText = (TextView) view.findViewById(R.id.tv_record_name);

        createTimeText = (TextView) view.findViewById(R.id.tv_record_create_time);

        timeText = (TextView) view.findViewById(R.id.tv_record_time);

        uploadProgress = (RoundProgressBar) view.findViewById(R.id.pb_record_upload_start);

        activityTag = (ImageView) view.findViewById(R.id.record_activity_tag);
        ViewDrawableHelper.setImageDrawable(view.getContext(), activityTag, R.drawable.activity);

        //合唱or独唱
        chorusTag = (ImageView) view.findViewById(R.id.record_chorus_tag);
        // The chorus tag starts out showing the solo image.
        ViewDrawableHelper.setImageDrawable(view.getContext(), chorusTag, R.drawable.solo);

        cappellaTag = (ImageView) view.findViewById(R.id.record_cappella_tag);
        ViewDrawableHelper.setImageDrawable(view.getContext(), cappellaTag, R.drawable.cappella);

        mvTag = (ImageView) view.findViewById(R.id.record_mv_tag);
        ViewDrawableHelper.setImageDrawable(view.getContext(), mvTag, R.drawable.record_mv_tag);

        // One local is reused for the clock and play icons because neither is kept; both are only
        // themed here.
        ImageView iv = (ImageView) view.findViewById(R.id.iv_mine_record_clock_new);
        ViewDrawableHelper.setImageDrawable(view.getContext(), iv, R.drawable.mine_record_clock_new);
        iv = (ImageView) view.findViewById(R.id.mine_record_play);
        ViewDrawableHelper.setImageDrawable(view.getContext(), iv, R.drawable.mine_record_play);
        // The seek bar's progress and thumb drawables are fetched directly. The bar is not stored,
        // so the holder offers no access to it.
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar_volume);
        seekBar.setProgressDrawable(ViewDrawableHelper.getDrawable(view.getContext(), R.drawable.mine_record_bar));
        seekBar.setThumb(ViewDrawableHelper.getDrawable(view.getContext(), R.drawable.mine_record_button));
    }

    public ImageView getUploadIcon() {
        return uploadIcon;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getCreateTimeText() {
        return createTimeText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public RoundProgressBar getUploadProgress() {
        return uploadProgress;
    }

    public ImageView getActivityTag() {
        return activityTag;
    }

    public ImageView getChorusTag() {
        return chorusTag;
    }

    public ImageView getMvTag() {
        return mvTag;
    }
}
