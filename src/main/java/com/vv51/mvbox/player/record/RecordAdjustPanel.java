/*
 * Builds the recording adjust panel: a row of three tab titles above a pager that cannot be
 * swiped, plus a cursor that marks the chosen tab. The pager's pages are the volume page, an
 * optional key-shift page and the sound-effect page. initView fills the inherited seekbar, text
 * and effect fields from the inflated pages, sets up the pager and cursor, and then calls
 * bindListeners. Because of this, initView must run before any click or visibility call. Tab
 * clicks go to one shared TabClickListener, which reads this class's package-private fields to
 * switch the page and the cursor.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.BidirectionalSeekbar;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.ui.show.view.SwipeViewPager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RecordAdjustPanel extends RecordSoundPanel {
    // 标题
    TextView volumeValueText;      // 音频
    TextView syncText;      // 对歌词
    TextView musicEffectValueText; // 音效

    // 主布局
    private View adjustContentView;

    private Logger logger = new Logger(RecordSoundPanelView.class.getName());
    /**
     * Pages in pager order; the index in this list is the page index that TabClickListener
     * selects, so the order of adds matters.
     */
    private List<View> pageViews = new ArrayList<>();
    SwipeViewPager viewPager;

    // 伴奏
    private View accompanyView;
    private View accompanyContentView;

    // 光标
    CursorView cursor;

    // 移调
    private View moveSoundView;


    // 音效
    private View effectView;


    /**
     * 点击条目
     */
    private View.OnClickListener clickListener = new TabClickListener(this);

    public RecordAdjustPanel(BaseFragmentActivity activity, View rootView, boolean hasAccompany) {
        super(activity, rootView, hasAccompany);
    }

    /**
     * Sets all three tab titles back to gray; TabClickListener calls this first and then whitens
     * only the clicked tab, so only one stays highlighted.
     */
    final void resetTextColors(){//点击后重置
        volumeValueText.setTextColor(activity.getResources().getColor(R.color.gray_ffb5b5b5));
        syncText.setTextColor(activity.getResources().getColor(R.color.gray_ffb5b5b5));
        musicEffectValueText.setTextColor(activity.getResources().getColor(R.color.gray_ffb5b5b5));
    }
    @Override
    public void initView() {
        super.initView();
        cursor = (CursorView) rootView.findViewById(R.id.cursor);

        // 主布局
        adjustContentView = rootView.findViewById(R.id.ll_record_mv_adjust_content);
        ViewDrawableHelper.setBackground(activity, adjustContentView, R.drawable.record_mv_tune_bg);
        volumeValueText = (TextView) rootView.findViewById(R.id.tv_volume_value);//音频
        syncText = (TextView) rootView.findViewById(R.id.tv_record_sync);//对歌词
        musicEffectValueText = (TextView) rootView.findViewById(R.id.tv_music_effect_value);//音效
        viewPager = (SwipeViewPager) rootView.findViewById(R.id.vp_record_adjust_content);

        // 音频
        accompanyView = View.inflate(activity, R.layout.mv_accompany_layout, null);
        // The volume page is added first in every case, so it is always page 0.
        pageViews.add(accompanyView);
        accompanyContentView = accompanyView.findViewById(R.id.ll_accompany_content);

        // 人声
        personVolumeSeekbar = (SeekBar) accompanyView.findViewById(R.id.sb_record_person_sound);
        personVolumeSeekbar.setThumb(ViewDrawableHelper.getDrawable(activity, R.drawable.record_progress_icon));
        personVolumeSeekbar.setMax(100);
        personVolumeText = (TextView) accompanyView.findViewById(R.id.tv_record_voice_value);

        // 伴奏
        accompanyVolumeSeekbar = (SeekBar) accompanyView.findViewById(R.id.sb_record_accompany_sound);
        accompanyVolumeSeekbar.setThumb(ViewDrawableHelper.getDrawable(activity, R.drawable.record_progress_icon));
        accompanyVolumeSeekbar.setMax(100);
        accompanyVolumeText = (TextView) accompanyView.findViewById(R.id.tv_record_accompany_value);

        // 移调
         moveSoundView = View.inflate(activity, R.layout.mv_move_sound_layout, null);

        // Without accompaniment the key-shift page is left out of the pager and its tab is hidden,
        // giving two pages [volume, effect]; with accompaniment there are three [volume,
        // key-shift, effect].
        if (!hasAccompany) {//没有伴奏
            syncText.setVisibility(View.GONE);
            accompanyContentView.setVisibility(View.GONE);
        } else {//有伴奏
            pageViews.add(moveSoundView);
        }
        // 大标题
        titleText = (TextView) moveSoundView.findViewById(R.id.tv_move_sound_tittle);
        moveLeftIcon = (ImageView) moveSoundView.findViewById(R.id.iv_move_sound_left);
        ViewDrawableHelper.setImageDrawable(activity, moveLeftIcon, R.drawable.move_sound_left);
        moveRightIcon = (ImageView) moveSoundView.findViewById(R.id.iv_move_sound_right);
        ViewDrawableHelper.setImageDrawable(activity, moveRightIcon, R.drawable.move_sound_right);
        // 移调进度条
        bidSeekbar = (BidirectionalSeekbar) moveSoundView.findViewById(R.id.bid_seekbar);

        // 音效
        effectButtons.clear();
        effectView = View.inflate(activity, R.layout.music_effect_layout, null);
        pageViews.add(effectView);
        // Each item gets an index from 0 to 5 in this order and is keyed by its button's view id.
        effectButtons.put(R.id.iv_sound_effect_srcSing, new SoundEffectItem(activity, effectView, 0, this));//原音
        effectButtons.put(R.id.iv_sound_effect_rb, new SoundEffectItem(activity, effectView, 1, this));//r&b
        effectButtons.put(R.id.iv_sound_effect_rock, new SoundEffectItem(activity, effectView, 2, this));//摇滚
        effectButtons.put(R.id.iv_sound_effect_popular, new SoundEffectItem(activity, effectView, 3, this));//流行
        effectButtons.put(R.id.iv_sound_effect_dance, new SoundEffectItem(activity, effectView, 4, this));//舞曲
        effectButtons.put(R.id.iv_sound_effect_newworld, new SoundEffectItem(activity, effectView, 5, this));//新世界

        viewPager.setSwipe(false);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);

        // A limit of 2 keeps every page of the at most three attached, so none is rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        volumeValueText.setTextColor(activity.getResources().getColor(R.color.gray_ffffff));//默认选中音频
        // Called after every page is added, so the cursor gets one column per page: 3 with
        // accompaniment, 2 without.
        cursor.setInitColoum(pageViews.size());
        cursor.setCursorBackgroundColor(activity.getResources().getColor(R.color.transparent));
        // Listeners are bound last because they need the tab fields assigned above; bound earlier,
        // those fields would still be null.
        bindListeners();
    }

    public void setAdjustVisible(boolean visible) {
        if (visible) {
            adjustContentView.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the panel's layout space, unlike INVISIBLE.
            adjustContentView.setVisibility(View.GONE);
        }
    }

    public View getAdjustContentView(){
        return adjustContentView;
    }


    public boolean isAdjustVisible() {
        // Returns false for both GONE and INVISIBLE.
        return adjustContentView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        volumeValueText.setOnClickListener(clickListener);
        syncText.setOnClickListener(clickListener);
        musicEffectValueText.setOnClickListener(clickListener);
    }

}
