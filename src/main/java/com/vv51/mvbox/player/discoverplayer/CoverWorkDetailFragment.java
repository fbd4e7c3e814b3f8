/*
 * Shows the details of an online cover work inside a player screen: singer or chorus info,
 * recording parameters, a flower ranking, recent listeners, and an export of the work to local
 * storage. The caller must hand over a PlayerPanelParams through setPanelParams before
 * onCreateView, because nearly every method reads presenter.activity or presenter.song.
 * onCreateView fetches services, binds views, registers the shared click listener, and then calls
 * hidePanel. hidePanel fills the header from the song and fires three network requests, each with
 * a response-handler object built with this fragment. The package-private methods here render the
 * fields workInfo, flowerRankItems and spaceVisitors. The export runs as a chain of Handler
 * messages with what codes 5, 6, 7 and 10, and an ExFileType of 1 switches every view from the
 * solo layout to the chorus layout.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.m618070.k70e43.R;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.effect.EffectPresets;
import com.vv51.mvbox.module.DeviceSettings;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.VisitorInfo;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.my.ReportDialog;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.RoundImage;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoverWorkDetailFragment extends Fragment implements PlayerPanelView {

    /**
     * Relation-icon table indexed by relationState and by the values passed to setSeekPosition and
     * setBufferPosition, so those values must stay within 0 to 2. Indexes 1 and 2 use the same
     * drawable.
     */
    private static final int ICON_RES_IDS[] = {R.drawable.cover_attention_logo,R.drawable.player_chat, R.drawable.player_chat};

    Logger logger = new Logger(CoverWorkDetailFragment.class.getName());
    /**
     * Filled from outside this file and read by fillDataToWorksInfo and fillRecordParams, which
     * dereference it without a null check, so it must be set before they run.
     */
    WorkInfo workInfo = null;
    /**
     * Export job created fresh by each outputFileToSDCard call and sent as the obj of a what-5
     * message.
     */
    MediaFile outputTask = null;
    /**
     * Created on first use by handleWorkReport and reused for later reports.
     */
    private ReportDialog workReportHelper = null;
    /**
     * -1 means no relation is known yet; setUp then falls back to icon index 0. setSeekPosition
     * overwrites it with a table index.
     */
    private int relationState = -1;
    /**
     * Set by setPanelVisible. While it is true, setUp does not force operateIcon to VISIBLE.
     */
    boolean operateLocked = false;
    /**
     * Set by setPlayEnabled. A false value makes chorusPublisherOperateIcon visible there.
     */
    boolean chorusLocked = false;

    /**
     * Carries the export progress loop. Messages posted here are handled on the thread that
     * created the fragment, so the progress methods below touch views from that thread.
     */
    Handler handler = new WorkMessageHandler(this);
    /**
     * One listener instance shared by all seven views registered in setUp.
     */
    private View.OnClickListener clickListener = new CoverClickListener(this);

    /**
     * Expects msg.obj to be a MediaFile. It shows the report view as a progress panel at 0%,
     * starts the download, and immediately posts a what-6 message with the same file so
     * refreshOutputFileProgress starts polling.
     */
    void showOutputFileProgress(Message msg) {
        logger.info("showOutPutFileProgress");
        workReportView.setVisibility(View.VISIBLE);
        titleText.setText(presenter.activity.getString(R.string.output_file) + '0' + '%');
        // A max of 1 with progress 0 shows an empty bar; refreshOutputFileProgress later switches
        // the max to 100 and sets real percentages.
        scanProgressBar.setMax(1);
        scanProgressBar.setProgress(0);
        MediaFile mediaFile = (MediaFile) msg.obj;
        // The download starts before the first poll is queued, so the first refresh already sees
        // the file's own state.
        new SongDownloader(presenter.activity, mediaFile).startDownloadNow();
        Message message = handler.obtainMessage();
        message.obj = mediaFile;
        message.what = 6;
        handler.sendMessage(message);
    }

    // 刷新输出文件的进度
    void refreshOutputFileProgress(Message msg) {
        // Polls one MediaFile per call and decides the next step from its state. State 0 updates
        // the bar and re-polls after 300 ms. State 4 shows the final percent and posts what 7 with
        // the output directory. State 2 stops polling silently. Any other state stops polling and
        // posts what 10.
        logger.info("refreshOutputFileProgress");
        MediaFile mediaFile = (MediaFile) msg.obj;
        // The size value, not zero, guards the division. The totalLen > 0 test still covers a
        // non-positive size, yielding 0%.
        long totalLen = mediaFile.getSizeOrOne();
        long currentLen = mediaFile.getOffset();
        // Float division, then truncation. For example, 500 of 2000 bytes gives 0.25 * 100 = 25,
        // and 999 of 1000 gives 99.9, shown as 99.
        int percent = totalLen > 0 ? (int) ((currentLen / (float) totalLen) * 100) : 0;
        if (mediaFile.getState() == 0 || mediaFile.getState() == 4) {
            titleText.setText(presenter.activity.getString(R.string.output_file) + percent + '%');
            scanProgressBar.setMax(100);
            scanProgressBar.setProgress(percent);

            // State 4 ends the loop. No new what-6 message is queued, so the bar stays at the last
            // percent.
            if (mediaFile.getState() == 4) {
                Message message = handler.obtainMessage();
                message.what = 7;
                message.obj = songService.getOutputDir();
                handler.sendMessage(message);
            } else {
                Message message = handler.obtainMessage();
                message.what = 6;
                message.obj = mediaFile;
                // The delayed repost is the loop itself. Each refresh schedules exactly one next
                // refresh while the state stays 0.
                handler.sendMessageDelayed(message, 300);
            }

        } else if (mediaFile.getState() == 2) {
            // Removes any what-6 refresh still queued, so no further poll runs after this state.
            handler.removeMessages(6);
        } else {
            logger.info("output file failed");
            // Pending refreshes are dropped before the what-10 message is sent, so a failed export
            // is not followed by stale progress updates.
            handler.removeMessages(6);
            handler.sendEmptyMessage(10);
        }
    }

    private View rootView;

    /**
     * Looks only inside the inflated layout, so it returns nothing useful before onCreateView has
     * set rootView. initView depends on it.
     */
    private View findViewById(int resId) {
        return rootView.findViewById(resId);
    }

    /** 歌曲信息操作布局 */
    private View workInfoLayout;
    /** 演唱者头像 */
    private ImageView singerHeadIcon;
    /** 演唱者名称 */
    private TextView singerNameText;
    /** 作品点赞次数 */
    private TextView praiseTimesText;
    /** 作品被收听次数 */
    private TextView listenedTimesText;
    /** 歌曲到个人空间的操作：关注，朋友等 */
    private ImageView operateIcon;
    /** 作品描述 */
    TextView workDescriptionText;
    /** 输出作品到SD卡中布局，输出之后隐藏 */
    private View outputWorkLayout;
    /** 输出作品logo */
    private ImageView outputWorkLogo;
    /** 更多按钮布局,输出之后显示 */
    private View clickMoreLayout;
    /** 更多按钮logo */
    private ImageView clickMoreIcon;
    /** 歌曲作品鲜花排名外层布 */
    RelativeLayout flowersRankingContent;
    /** 歌曲作品默认鲜花排行布局 */
    LinearLayout defaultFlowersView;
    /** 作品举报布局 */
    View workReportView;
    /** 输出文件名称,标题 */
    private TextView titleText;
    /** 输出进度条 */
    private ProgressBar scanProgressBar;
    /** 取消输出文件 */
    private TextView cancelOutputText;

    /** 合唱歌曲主信息布局 */
    private View chorusInfoLayout;
    /** 合唱者头像 */
    private ImageView chorusHeadIcon;
    /** 发布者头像 */
    private ImageView chorusPublisherHeadIcon;
    /** 合唱者名称 */
    private TextView chorusSingerNameText;
    /** 发布者名称 */
    private TextView chorusPublisherNameText;
    /** 歌曲发布者操作：关注，加朋友等 */
    private ImageView operateToChoruserIcon;
    /** 发布者到合唱者操作那些：关注，加朋友 */
    private ImageView chorusPublisherOperateIcon;
    /** 合唱作品描述 */
    private TextView chorusWorkDescription;
    /** 合唱作品被收听次数 */
    private TextView chorusListenedTimes;
    /** 合唱作品被点赞次数 */
    private TextView chorusPraiseTimes;
    /** 合唱作品发布时间 */
    private TextView chorusPublishTime;

    /** 合唱者认证标识 */
    private ImageView chorusAuthSign;
    /** 发布者认证标识 */
    private ImageView chorusPublisherAuthSign;
    /** 合唱歌曲中间“加”字 */
    private ImageView chorusPlusIcon;
    /** 作品认证标识 */
    private ImageView authSignIcon;

    /** 作品录制参数布局 */
    private RelativeLayout recordParamsLayout;
    /**
     * Recording-parameter labels. fillRecordParams rewrites all of them, and hides or shows
     * listenerText and soundColorText depending on the device type.
     */
    private TextView machineText;
    private TextView headIconStateText;
    private TextView listenerText;
    private TextView soundColorText;
    private TextView musicEffectText;
    private TextView tuneValueText;
    private TextView personalVolumeText;
    private TextView accompanyVolumeText;

    // 作品对应鲜花排行数据源
    List<FlowerGift> flowerRankItems = null;

    /**
     * Four fixed ranking slots, top to fourth. showFlowersRanking maps list positions 0 to 3 onto
     * them in that order.
     */
    private RelativeLayout flowersTopLayout;
    private RoundImage flowersTopIcon;
    private TextView flowersTopCount;
    private RelativeLayout flowersSecondLayout;
    private RoundImage flowersSecondIcon;
    private TextView flowersSecondCount;
    private RelativeLayout flowersThirdLayout;
    private RoundImage flowersThirdIcon;
    private TextView flowersThirdCount;
    private RelativeLayout flowersFourthLayout;
    private RoundImage flowersFourthIcon;
    private TextView flowersFourthCount;

    /**
     * Container for recent-listener avatars, and the list it is built from. displaySpaceAVVisitors
     * appends one view per entry in spaceVisitors.
     */
    LinearLayout recentListenersLayout;
    List<VisitorInfo> spaceVisitors;

    /**
     * Opens AccountManagerActivity from the presenter's activity. It starts no result callback, so
     * nothing here reacts when login finishes.
     */
    final void gotoLogin() {
        logger.info("gotoLogin");
        Intent intentLogin = new Intent();
        intentLogin.setClass(presenter.activity, AccountManagerActivity.class);
        presenter.activity.startActivity(intentLogin);
    }

    /**
     * Needs spaceVisitors, which initView creates, to be non-null. Each entry gets a fresh round
     * avatar that is appended after any views already in recentListenersLayout.
     */
    final void displaySpaceAVVisitors() {
        logger.info("displaySpaceAVVisitors: " + spaceVisitors.size());
        for (int i = 0; i < spaceVisitors.size(); i++) {
            ImageView imageView = createImageView();
            // Each avatar carries its visitor's user id as its tag, next to the click listener
            // built with this fragment.
            imageView.setTag(spaceVisitors.get(i).getUserId());
            // An empty photo URL cancels any pending load for the view before setting the default
            // head, so a late load cannot overwrite the placeholder.
            if (!StringUtils2.isEmpty(spaceVisitors.get(i).getPhoto1())) {
                imageLoader.displayImage(imageView, spaceVisitors.get(i).getPhoto1(), false);
            } else {
                imageLoader.cancelDisplay(imageView);
                ViewDrawableHelper.setImageDrawable(getActivity(), imageView, R.drawable.login_head_new);
            }
            // A new listener object is created for every avatar rather than one shared instance.
            imageView.setOnClickListener(new PersonalSpaceClickListener(this));
            recentListenersLayout.addView(imageView);
        }
    }

    /**
     * Builds a square RoundImage whose side comes from a dimension resource, with only a left
     * margin, so avatars in a horizontal LinearLayout sit side by side with a fixed gap.
     */
    private ImageView createImageView() {
        logger.info("createImageView");
        ImageView imgView = new RoundImage(presenter.activity);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                presenter.activity.getResources().getDimensionPixelSize(R.dimen.space_av_visitor_size),
                presenter.activity.getResources().getDimensionPixelSize(R.dimen.space_av_visitor_size));
        param.setMargins(presenter.activity.getResources().getDimensionPixelSize(R.dimen.space_av_visitor_left), 0, 0,
                0);
        imgView.setLayoutParams(param);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imgView;
    }

    /**
     * With an empty list it shows only the default view. Otherwise it hides the default, resets
     * all four slots, and shows one slot per entry, using the photo or the default head and a
     * formatted amount.
     */
    final void showFlowersRanking() {
        logger.info("m_lstFlowersRankData Count :  ----->> " + flowerRankItems.size());
        // flowerRankItems is dereferenced here, so initView must have created it first.
        if (flowerRankItems.size() == 0) {
            defaultFlowersView.setVisibility(View.VISIBLE);
        } else {
            defaultFlowersView.setVisibility(View.GONE);
            // All slots are hidden first, so a shorter list clears slots left over from a longer
            // one. For example, 2 entries after 4 leave only the top and second slots visible.
            hideFlowersRanking();
            // The switch has cases only for 0 to 3, so entries at index 4 and beyond are skipped
            // without effect.
            for (int i = 0; i < flowerRankItems.size(); i++) {
                switch (i) {
                    case 0:
                        flowersTopLayout.setVisibility(View.VISIBLE);
                        // A photo must be both non-null and non-empty to be loaded. Otherwise any
                        // pending load is cancelled and the default head is set, as for visitor
                        // avatars.
                        if (flowerRankItems.get(0).getPhoto() != null && !StringUtils2.isEmpty(flowerRankItems.get(0).getPhoto())) {
                            imageLoader.displayImage(flowersTopIcon, flowerRankItems.get(0).getPhoto(), false);
                        } else {
                            imageLoader.cancelDisplay(flowersTopIcon);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersTopIcon,
                                    R.drawable.login_head_new);
                        }
                        // The amount is converted with Integer.valueOf before formatting, so it
                        // must be a valid integer.
                        flowersTopCount.setText(StringUtils2.formatCountWan(presenter.activity, Integer
                                .valueOf(flowerRankItems.get(0).getAmount())));
                        break;
                    case 1:
                        flowersSecondLayout.setVisibility(View.VISIBLE);
                        if (flowerRankItems.get(1).getPhoto() != null && !StringUtils2.isEmpty(flowerRankItems.get(1).getPhoto())) {
                            imageLoader.displayImage(flowersSecondIcon, flowerRankItems.get(1).getPhoto(), false);
                        } else {
                            imageLoader.cancelDisplay(flowersSecondIcon);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersSecondIcon,
                                    R.drawable.login_head_new);
                        }
                        flowersSecondCount.setText(StringUtils2.formatCountWan(presenter.activity, Integer
                                .valueOf(flowerRankItems.get(1).getAmount())));
                        break;
                    case 2:
                        flowersThirdLayout.setVisibility(View.VISIBLE);
                        if (flowerRankItems.get(2).getPhoto() != null && !StringUtils2.isEmpty(flowerRankItems.get(2).getPhoto())) {
                            imageLoader.displayImage(flowersThirdIcon, flowerRankItems.get(2).getPhoto(), false);
                        } else {
                            imageLoader.cancelDisplay(flowersThirdIcon);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersThirdIcon,
                                    R.drawable.login_head_new);
                        }
                        flowersThirdCount.setText(StringUtils2.formatCountWan(presenter.activity, Integer
                                .valueOf(flowerRankItems.get(2).getAmount())));
                        break;
                    case 3:
                        flowersFourthLayout.setVisibility(View.VISIBLE);
                        if (flowerRankItems.get(3).getPhoto() != null && !StringUtils2.isEmpty(flowerRankItems.get(3).getPhoto())) {
                            imageLoader.displayImage(flowersFourthIcon, flowerRankItems.get(3).getPhoto(), false);
                        } else {
                            imageLoader.cancelDisplay(flowersFourthIcon);
                            ViewDrawableHelper.setImageDrawable(getActivity(), flowersFourthIcon,
                                    R.drawable.login_head_new);
                        }
                        flowersFourthCount.setText(StringUtils2.formatCountWan(presenter.activity, Integer
                                .valueOf(flowerRankItems.get(3).getAmount())));
                        break;
                }
            }
        }
    }

    /**
     * The dialog is built once with a listener created for this fragment, then shown on the
     * presenter's activity each time.
     */
    final void handleWorkReport() {
        logger.info("handleWorkReport");
        if (workReportHelper == null) {
            // 作品举报
            workReportHelper = new ReportDialog(new ReportWorkListener(this), false, true);
        }
        workReportHelper.show(presenter.activity);
    }

    /**
     * Renders workInfo into the solo views for ExFileType 0 or the chorus views for ExFileType 1,
     * then always fills the recording parameters. For any other type only the recording parameters
     * change.
     */
    final void fillDataToWorksInfo() {
        logger.info("fillDataToWorksInfo");
        // Play and praise counts go straight into setText, so whatever type those getters return
        // is passed to TextView as is.
        if (workInfo.getExFileType() == 0) {
            // A work reached by next or the play list gets its singer from here (hidePanel ran before).
            imageLoader.displayImage(singerHeadIcon, workInfo.getUserPhoto());
            textLoader.show(singerNameText, workInfo.getNickName());
            if (!StringUtils2.isEmpty(workInfo.getDescription())) {
                workDescriptionText.setVisibility(View.VISIBLE);
                textLoader.show(workDescriptionText, workInfo.getDescription());
            } else {
                workDescriptionText.setVisibility(View.GONE);
            }
            listenedTimesText.setText(workInfo.getPlayTimes());
            praiseTimesText.setText(workInfo.getPraiseTimes());
        } else if (workInfo.getExFileType() == 1) {
            imageLoader.displayImage(chorusHeadIcon, workInfo.getUserPhoto());
            textLoader.show(chorusSingerNameText, workInfo.getNickName());
            if (!StringUtils2.isEmpty(workInfo.getDescription())) {
                chorusWorkDescription.setVisibility(View.VISIBLE);
                textLoader.show(chorusWorkDescription, workInfo.getDescription());
            } else {
                chorusWorkDescription.setVisibility(View.GONE);
            }
            // Publisher details come from the audio info. When it is null, the publisher views
            // keep whatever they showed before.
            if (workInfo.getAudioInfo() != null) {
                if (!StringUtils2.isEmpty(workInfo.getAudioInfo().getSemiUserPhoto())) {
                    imageLoader.displayImage(chorusPublisherHeadIcon, workInfo.getAudioInfo().getSemiUserPhoto());
                } else{
                    imageLoader.cancelDisplay(chorusPublisherHeadIcon);
                    ViewDrawableHelper.setImageDrawable(getActivity(), chorusPublisherHeadIcon,
                            R.drawable.default_singer);
                }
                textLoader.show(chorusPublisherNameText, workInfo.getAudioInfo().getSemiNickName());
                // Only an auth type of exactly 1 shows the publisher's sign; every other value
                // hides it. getExtra() is dereferenced without a null check.
                if (workInfo.getAudioInfo().getExtra().getAuthType() == 1) {
                    chorusPublisherAuthSign.setVisibility(View.VISIBLE);
                } else {
                    chorusPublisherAuthSign.setVisibility(View.GONE);
                }
            }
            chorusListenedTimes.setText(workInfo.getPlayTimes());
            chorusPraiseTimes.setText(workInfo.getPraiseTimes());
            chorusPublishTime.setText(workInfo.getCreateTimeByFormat());
        }
        // Runs for every type, so workInfo.getRecordParams() must be non-null even when neither
        // layout branch matched.
        fillRecordParams();
    }

    /**
     * Chooses one of three label sets from the device type: 0 shows placeholders, 1 shows the
     * volume, tune and recorded-effect labels, and any other value also shows listener and timbre
     * labels.
     */
    private void fillRecordParams() {
        DeviceSettings params = workInfo.getRecordParams();
        // Device type 0 means no recorded parameters are available. Every label gets an unknown
        // text, and the listener and timbre lines are hidden.
        if (params.getDeviceType() == 0) {
            machineText.setText(String.format(presenter.activity.getString(R.string.phone_name),
                    presenter.activity.getString(R.string.unknown)));
            headIconStateText.setText(presenter.activity.getString(R.string.headIcon_state_unknown));
            personalVolumeText.setText(presenter.activity.getString(R.string.personal_sound_unknown));
            accompanyVolumeText.setText(presenter.activity.getString(R.string.accompany_volume_unknown));
            listenerText.setVisibility(View.GONE);
            soundColorText.setVisibility(View.GONE);
            musicEffectText.setText(String.format(presenter.activity.getString(R.string.music_effect),
                    presenter.activity.getString(R.string.unknown)));
            tuneValueText.setText(String.format(presenter.activity.getString(R.string.adjust_tune),
                    presenter.activity.getString(R.string.unknown)));
        } else {
            // Labels shared by every non-zero device type are set here, before the type-1 split.
            machineText.setText(String.format(presenter.activity.getString(R.string.phone_name), params.getDeviceName()));
            if (params.isHeadIconState()) {
                headIconStateText.setText(presenter.activity.getString(R.string.headIcon_state_use));
            } else {
                headIconStateText.setText(presenter.activity.getString(R.string.headIcon_state_unuse));
            }
            personalVolumeText.setText(String.format(presenter.activity.getString(R.string.personal_sound), params.getVoiceValue()));
            accompanyVolumeText.setText(String.format(presenter.activity.getString(R.string.accompany_volume), params.getAccompanyValue()));
            // Type 1 passes true to getPresetName and uses the adjust_tune string. The other
            // branch passes false and uses the tune string, with a different format string.
            if (params.getDeviceType() == 1) {
                listenerText.setVisibility(View.GONE);
                soundColorText.setVisibility(View.GONE);
                musicEffectText
                        .setText(String.format(presenter.activity.getString(R.string.music_effect),
                                EffectPresets.getPresetName(presenter.activity, params.getRecordedMusicEffect(),
                                        true)));
                tuneValueText.setText(String.format(presenter.activity.getString(R.string.adjust_tune),
                        StringUtils2.formatSignedInt(params.getRecordingTune())));
            } else {
                // These two labels were hidden in the other branches, so they are made visible
                // again before being filled.
                listenerText.setVisibility(View.VISIBLE);
                soundColorText.setVisibility(View.VISIBLE);
                listenerText
                        .setText(String.format(presenter.activity.getString(R.string.listen),
                                EffectPresets.getPresetName(presenter.activity, params.getRecordingMusicEffect(),
                                        false)));
                musicEffectText
                        .setText(String.format(presenter.activity.getString(R.string.music_effect),
                                EffectPresets.getPresetName(presenter.activity, params.getRecordedMusicEffect(),
                                        false)));
                tuneValueText.setText(String.format(presenter.activity.getString(R.string.tune),
                        StringUtils2.formatSignedInt(params.getRecordingTune())));

                // The sign chooses the string and the value is shown unsigned. For example, 3 uses
                // the plus format with 3, while -3 and 0 use the sub format, with 3 and 0.
                if (params.getRecordedTimbre() > 0) {
                    soundColorText.setText(String.format(presenter.activity.getString(R.string.sound_color_plus),
                            params.getRecordedTimbre()));
                } else {
                    soundColorText.setText(String.format(presenter.activity.getString(R.string.sound_color_sub),
                            Math.abs(params.getRecordedTimbre())));
                }
            }

        }
    }

    /**
     * Hides only the four ranking slots; the default view's visibility is left to
     * showFlowersRanking.
     */
    final void hideFlowersRanking() {
        flowersTopLayout.setVisibility(View.GONE);
        flowersSecondLayout.setVisibility(View.GONE);
        flowersThirdLayout.setVisibility(View.GONE);
        flowersFourthLayout.setVisibility(View.GONE);
    }

    /**
     * Binds every view from rootView and sets default drawables. It reads presenter.activity, so
     * setPanelParams must have run and the layout must be inflated. It also creates the empty
     * flowerRankItems and spaceVisitors lists that the display methods need.
     */
    private void initView() {
        logger.info("initView");
        workInfoLayout = findViewById(R.id.rl_cover_work_info);
        authSignIcon = (ImageView) findViewById(R.id.iv_authenticated_sign);
        ViewDrawableHelper.setImageDrawable(presenter.activity, authSignIcon,
                R.drawable.authenticated_sign1);
        singerHeadIcon = (ImageView) findViewById(R.id.iv_cover_singer_head);
        ViewDrawableHelper.setImageDrawable(presenter.activity, singerHeadIcon, R.drawable.login_head_new);
        singerNameText = (TextView) findViewById(R.id.tv_cover_singer_name);
        praiseTimesText = (TextView) findViewById(R.id.tv_cover_work_praise_times);
        listenedTimesText = (TextView) findViewById(R.id.tv_cover_work_listened_times);
        operateIcon = (ImageView) findViewById(R.id.iv_cover_operate);
        workDescriptionText = (TextView) findViewById(R.id.tv_cover_work_description);
        // The background is applied through the helper with getActivity(), while most image
        // drawables above use presenter.activity.
        ViewDrawableHelper.setBackground(getActivity(),workDescriptionText, R.drawable.find_work_description);

        ViewDrawableHelper.setImageDrawable(getActivity(),
                (ImageView) findViewById(R.id.ll_cover_play_times).findViewById(R.id.find_resinger_listened),
                R.drawable.find_headion_icon);
        ViewDrawableHelper.setImageDrawable(getActivity(),
                (ImageView) findViewById(R.id.ll_cover_praise_times).findViewById(R.id.find_resinger_praised),
                R.drawable.find_praise_icon);
        ViewDrawableHelper.setImageDrawable(getActivity(),
                (ImageView) findViewById(R.id.ll_cover_chorus_play_times).findViewById(R.id.find_resinger_listened),
                R.drawable.find_headion_icon);
        ViewDrawableHelper.setImageDrawable(getActivity(),
                (ImageView) findViewById(R.id.ll_cover_chorus_praise_times).findViewById(R.id.find_resinger_praised),
                R.drawable.find_praise_icon);
        ViewDrawableHelper.setBackground(getActivity(),findViewById(R.id.iv_find_detail_flower), R.drawable.find_detail_flower);
        ViewDrawableHelper.setBackground(getActivity(),findViewById(R.id.rl_work_operate), R.drawable.conve_btm_colum_bg);

        chorusInfoLayout = findViewById(R.id.rl_cover_chorus_info);
        // Starts hidden; setUp and hidePanel choose between this and workInfoLayout once the song
        // is known.
        chorusInfoLayout.setVisibility(View.GONE);
        chorusHeadIcon = (ImageView) findViewById(R.id.riv_cover_chorus_headicon);
        ViewDrawableHelper.setImageDrawable(presenter.activity, chorusHeadIcon, R.drawable.default_singer);
        chorusPublisherHeadIcon = (ImageView) findViewById(R.id.riv_cover_chorus_publisher_headion);
        ViewDrawableHelper.setImageDrawable(presenter.activity, chorusPublisherHeadIcon,
                R.drawable.default_singer);
        chorusSingerNameText = (TextView) findViewById(R.id.tv_cover_chorus_singer_name);
        chorusPublisherNameText = ((TextView) findViewById(R.id.tv_cover_publish_chorus_singer_name));
        operateToChoruserIcon = (ImageView) findViewById(R.id.iv_cover_operate_to_choruser);
        ViewDrawableHelper.setImageDrawable(presenter.activity, operateToChoruserIcon, R.drawable.cover_attention_logo);
        chorusPublisherOperateIcon = (ImageView) findViewById(R.id.iv_cover_operate_to_chorus_publisher);
        ViewDrawableHelper.setImageDrawable(presenter.activity, chorusPublisherOperateIcon, R.drawable.cover_attention_logo);
        chorusWorkDescription = (TextView) findViewById(R.id.tv_cover_chorus_work_description);
        ViewDrawableHelper.setBackground(getActivity(),chorusWorkDescription, R.drawable.find_chorus_work_des);
        chorusListenedTimes = (TextView) findViewById(R.id.tv_cover_chorus_work_listened_times);
        chorusPraiseTimes = (TextView) findViewById(R.id.tv_cover_chorus_work_praise_times);
        chorusPublishTime = (TextView) findViewById(R.id.tv_chorus_publish_time);
        chorusAuthSign = (ImageView) findViewById(R.id.iv_chorus_authenticated_sign);
        ViewDrawableHelper.setImageDrawable(presenter.activity, chorusAuthSign,
                R.drawable.authenticated_sign1);
        chorusPublisherAuthSign = (ImageView) findViewById(R.id.iv_chorus_publisher_authenticated_sign);
        ViewDrawableHelper.setImageDrawable(presenter.activity, chorusPublisherAuthSign,
                R.drawable.authenticated_sign1);
        chorusPlusIcon = (ImageView) findViewById(R.id.iv_chorus_plus_icon);
        ViewDrawableHelper.setImageDrawable(presenter.activity, chorusPlusIcon, R.drawable.cover_plus_icon);

        recordParamsLayout = (RelativeLayout) findViewById(R.id.rl_record_params);
        machineText = (TextView) findViewById(R.id.tv_record_params_machine);
        headIconStateText = (TextView) findViewById(R.id.tv_record_params_headicon_state);
        listenerText = (TextView) findViewById(R.id.tv_record_params_listener);
        musicEffectText = (TextView) findViewById(R.id.tv_record_params_music_effect);
        soundColorText = (TextView) findViewById(R.id.tv_record_params_sound_color);
        tuneValueText = (TextView) findViewById(R.id.tv_record_params_tune_value);
        personalVolumeText = (TextView) findViewById(R.id.tv_record_params_personal_volume);
        accompanyVolumeText = (TextView) findViewById(R.id.tv_accompany_volume_value);
        flowersRankingContent = (RelativeLayout) findViewById(R.id.rl_find_flowers_ranking_content);

        // A new empty list on every initView call, so ranking data loaded before the view was
        // rebuilt is not kept.
        flowerRankItems = new ArrayList<FlowerGift>();
        defaultFlowersView = (LinearLayout) findViewById(R.id.ll_find_detail_default_view);
        flowersTopLayout = (RelativeLayout) findViewById(R.id.rl_my_space_flowers_top);
        flowersTopIcon = (RoundImage) findViewById(R.id.riv_my_space_flowers_top);
        ViewDrawableHelper.setImageDrawable(presenter.activity, flowersTopIcon, R.drawable.login_head_new);
        flowersTopCount = (TextView) findViewById(R.id.tv_flowers_top_count);
        flowersSecondLayout = (RelativeLayout) findViewById(R.id.rl_my_space_flowers_second);
        flowersSecondIcon = (RoundImage) findViewById(R.id.riv_my_space_flowers_second);
        ViewDrawableHelper.setImageDrawable(presenter.activity, flowersSecondIcon, R.drawable.login_head_new);
        flowersSecondCount = (TextView) findViewById(R.id.tv_flowers_second_count);
        flowersThirdLayout = (RelativeLayout) findViewById(R.id.rl_my_space_flowers_third);
        flowersThirdIcon = (RoundImage) findViewById(R.id.riv_my_space_flowers_third);
        ViewDrawableHelper.setImageDrawable(presenter.activity, flowersThirdIcon, R.drawable.login_head_new);
        flowersThirdCount = (TextView) findViewById(R.id.tv_flowers_third_count);
        flowersFourthLayout = (RelativeLayout) findViewById(R.id.rl_my_space_flowers_four);
        flowersFourthIcon = (RoundImage) findViewById(R.id.riv_my_space_flowers_four);
        ViewDrawableHelper.setImageDrawable(presenter.activity, flowersFourthIcon, R.drawable.login_head_new);
        flowersFourthCount = (TextView) findViewById(R.id.tv_flowers_four_count);

        // 最近听者
        recentListenersLayout = (LinearLayout) findViewById(R.id.ll_recent_listeners);
        // Same lifetime as flowerRankItems: recreated empty whenever initView runs.
        spaceVisitors = new ArrayList<VisitorInfo>();

        outputWorkLayout = findViewById(R.id.rl_cover_output_work);
        outputWorkLogo = (ImageView) findViewById(R.id.iv_cover_output_work_logo);
        ViewDrawableHelper.setImageDrawable(presenter.activity, outputWorkLogo, R.drawable.cover_ouputwork_logo);
        clickMoreLayout = findViewById(R.id.rl_cover_click_more);
        clickMoreIcon = (ImageView) findViewById(R.id.iv_ciover_click_more);
        ViewDrawableHelper.setImageDrawable(presenter.activity, clickMoreIcon, R.drawable.cover_more_logo);
        // A transparent background, then INVISIBLE rather than GONE, so the panel keeps its space
        // in the layout until showOutputFileProgress reveals it.
        workReportView = findViewById(R.id.work_report);
        workReportView.setBackgroundDrawable(presenter.activity.getResources().getDrawable(
                R.color.transparent));
        workReportView.setVisibility(View.INVISIBLE);
        ViewDrawableHelper.setBackground(presenter.activity, findViewById(R.id.rl_downloaded),
                R.drawable.record_save_round_corner_bg);

        titleText = (TextView) findViewById(R.id.txt_title);
        scanProgressBar = (ProgressBar) findViewById(R.id.pbar_file_scan);
        cancelOutputText = (TextView) findViewById(R.id.tv_cancel_output);
        // The cancel action is always shown in this panel; its click goes to the shared listener
        // registered in setUp.
        cancelOutputText.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the shared listener, picks the relation icon, and chooses the solo or chorus
     * layout. It must run after initView, because every view it touches is bound there.
     */
    private void setUp() {
        logger.info("setUp");
        operateIcon.setOnClickListener(clickListener);
        outputWorkLayout.setOnClickListener(clickListener);
        clickMoreLayout.setOnClickListener(clickListener);
        cancelOutputText.setOnClickListener(clickListener);
        chorusPublisherOperateIcon.setOnClickListener(clickListener);
        operateToChoruserIcon.setOnClickListener(clickListener);
        flowersRankingContent.setOnClickListener(clickListener);

        // The default -1 state maps to index 0 so the icon is never taken from an invalid index.
        if (relationState >= 0) {
            ViewDrawableHelper.setImageDrawable(getActivity(), operateIcon, ICON_RES_IDS[relationState]);
        } else {
            ViewDrawableHelper.setImageDrawable(getActivity(), operateIcon, ICON_RES_IDS[0]);
        }
        // Only forces visibility on. When operateLocked is true the icon keeps whatever visibility
        // the layout gave it.
        if (!operateLocked)
            operateIcon.setVisibility(View.VISIBLE);

        // Both null checks guard the layout choice. Without a song, neither layout is changed
        // here, and hidePanel repeats the same choice later.
        if(presenter != null){
            if(presenter.song != null){
                if(presenter.song.getOnlineSong().getExFileType() == 1){
                    chorusInfoLayout.setVisibility(View.VISIBLE);
                    workInfoLayout.setVisibility(View.GONE);
                }else{
                    workInfoLayout.setVisibility(View.VISIBLE);
                    chorusInfoLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Requests the work's info by its AV id. The reply goes to a WorkInfoResponseHandler built
     * with this fragment.
     */
    private void requestWorkInfo() {
        logger.info("reqWorkInfo");
        List<Object> params = new ArrayList<Object>();
        params.add(presenter.song.getOnlineSong().getAvId());
        // Both NetRequest flags are set to true here, as in the two other requests.
        new NetRequest(true, true, presenter.activity).get(songService.getSongInfoUrl(params), new WorkInfoResponseHandler(this));
    }

    // 请求对应作品鲜花排行数据
    private void requestFlowersStandingData() {
        // Sends four parameters in this order: the AV id, an empty string, 0 and 5. The reply goes
        // to the flower-ranking handler.
        logger.info("reqFlowersStandingData");
        List<Object> params = new ArrayList<Object>();
        params.add(presenter.song.getOnlineSong().getAvId());
        params.add("");
        params.add(0);
        params.add(5);
        String url = songService.getFlowersRankUrl(params);
        new NetRequest(true, true, presenter.activity).get(url, new FlowersStandingResponseHandler(this));
    }

    /**
     * 请求最近听者
     */
    private void requestSpaceAvVisitors() {
        // Sends the AV id with 0 and 5. The referer is empty for guests and "1," followed by the
        // account's VV number when logged in. For example, account 12345 sends "1,12345".
        List<Object> params = new ArrayList<Object>();
        logger.info("reqSpaceAvVisitors AVID: " + presenter.song.getOnlineSong().getAvId());
        params.add(presenter.song.getOnlineSong().getAvId());
        params.add(0);
        params.add(5);
        String url = songService.getSpaceAvVisitorsUrl(params);
        String refer = "";
        if (this.accountManager.isLoggedIn()) {
            refer = "1," + accountManager.getAccountModule().getVvNum();
        }
        logger.info("refrer: ------>>" + refer);
        new NetRequest(true, true, presenter.activity).getWithReferer(url, refer, new SpaceVisitorResponseHandler(this));
    }

    /** 刷新认证标识 */
    private void refreshAuthSign() {
        // The auth icon goes to the chorus sign for ExFileType 1, and to the solo sign for every
        // other type.
        if (presenter.song.getOnlineSong().getExFileType() == 1) {
            presenter.song.getOnlineSong().getAuthInfo().showAuthIcon(getActivity(), chorusAuthSign);
        } else {
            presenter.song.getOnlineSong().getAuthInfo().showAuthIcon(getActivity(), authSignIcon);
        }
    }

    /**
     * Prepares an export job and starts the message chain with what 5. The song's file path is set
     * to the output directory on the presenter's own song object, which the task then references.
     */
    public void outputFileToSDCard() {
        logger.info("outputFileToSDCard");
        outputTask = new MediaFile();
        // Only the last directory level is created; mkdir's result is not checked.
        File file = new File(songService.getOutputDir());
        if (!file.exists()) {
            file.mkdir();
        }
        presenter.song.getOnlineSong().setFilePath(songService.getOutputDir());
        outputTask.setSong(presenter.song.getOnlineSong());
        outputTask.setMode(1);
        outputTask.setState(2);
        // Clears queued 5, 6 and 7 messages first, so delayed refreshes left from an earlier
        // export do not run alongside the new job.
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        Message msg = handler.obtainMessage();
        msg.obj = outputTask;
        msg.what = 5;
        handler.sendMessage(msg);
    }

    /**
     * 设置关系类型
     */
    @Override
    public void setSeekPosition(int state) {
        // Stores the value as relationState and shows the matching icon on the chorus or solo
        // operate view. The value must be 0 to 2 to index ICON_RES_IDS.
        logger.info("setRelationState");
        relationState = state;
        if (presenter.song.getOnlineSong().getExFileType() == 1) {
            ViewDrawableHelper.setImageDrawable(getActivity(), operateToChoruserIcon, ICON_RES_IDS[relationState]);
        } else {
            ViewDrawableHelper.setImageDrawable(getActivity(), operateIcon, ICON_RES_IDS[relationState]);
        }
    }

    @Override
    public void setPanelParams(PlayerPanelParams presenter) {
        // Must be called before onCreateView, which reads presenter.activity on its first lines.
        this.presenter = presenter;
    }

    @Override
    public void setPanelVisible(boolean enabled) {
        // Stored for setUp. A false value immediately makes both operate icons visible.
        operateLocked = enabled;
        if (enabled) {
            if(presenter.song.getOnlineSong().getExFileType() == 1){
            }
        } else {
            operateIcon.setVisibility(View.VISIBLE);
            operateToChoruserIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePanel() {
        // Resets the header from presenter.song, picks the solo or chorus layout, refreshes the
        // auth sign, then requests work info, the flower ranking and recent visitors. It returns
        // early when the fragment is not attached or no song is set.
        logger.info("initViewData");
        if (!isAdded() || presenter.song == null) {
            return;
        }

        // Only the header image and name come from the song here. The counts and description
        // arrive later through fillDataToWorksInfo.
        if (presenter.song.getOnlineSong().getExFileType() == 0) {
            workInfoLayout.setVisibility(View.VISIBLE);
            chorusInfoLayout.setVisibility(View.GONE);
            // The loaders are assigned in onCreateView, so these checks let the header update be
            // skipped when they are not yet set.
            if(imageLoader != null)
                imageLoader.displayImage(singerHeadIcon, presenter.song.getOnlineSong().getUserPhoto());
            if(textLoader != null)
                textLoader.show(singerNameText, presenter.song.getOnlineSong().getNickName());
        } else if (presenter.song.getOnlineSong().getExFileType() == 1) {
            workInfoLayout.setVisibility(View.GONE);
            chorusInfoLayout.setVisibility(View.VISIBLE);

            if(imageLoader != null)
                imageLoader.displayImage(chorusHeadIcon, presenter.song.getOnlineSong().getUserPhoto());
            if(textLoader != null)
                textLoader.show(chorusSingerNameText, presenter.song.getOnlineSong().getNickName());
        }
        refreshAuthSign();
        // The three requests need songService for their URLs, so they are skipped until
        // onCreateView has fetched it.
        if (songService != null) {
            requestWorkInfo();
            requestFlowersStandingData();
            requestSpaceAvVisitors();
        }
    }

    @Override
    public void setBufferPosition(int buffer) {
        // Only chorus works use this. The value picks the publisher's operate icon from
        // ICON_RES_IDS and must be 0 to 2.
        if (presenter.song.getOnlineSong().getExFileType() == 1) {
            ViewDrawableHelper.setImageDrawable(getActivity(), chorusPublisherOperateIcon, ICON_RES_IDS[buffer]);
        }
    }

    @Override
    public void setPlayEnabled(boolean enabled) {
        // Stored for later. Only a false value acts immediately, by forcing the publisher operate
        // icon to VISIBLE.
        chorusLocked = enabled;
        if (!enabled)
            chorusPublisherOperateIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshPanel() {
        logger.info("refreshSongView");
        // Unlike hidePanel, this does not reload recent visitors or reset the header views.
        requestWorkInfo();
        // After a gift the ranking changes too; FansContributionRankActivity.refreshData reloads
        // both.
        requestFlowersStandingData();
        refreshAuthSign();
    }

    /**
     * Injected by setPanelParams. The services below are looked up through presenter.activity in
     * onCreateView.
     */
    PlayerPanelParams presenter;
    ConfigSource songService;
    StatsReporter pluginManager;
    NetworkChecker settingManager;
    LoginService accountManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With saved state it returns an empty plain view before any service lookup, inflation or
        // binding. Every view field stays unset in that case.
        if (savedInstanceState != null) {
            // 已有保存状态时返回空视图
            return new View(getActivity());
        }
        logger.info("onCreateView");
        // Inflated without a parent, so the layout's root layout params are not applied against
        // the container.
        rootView = inflater.inflate(R.layout.cover_work_detail, null);
        // The services are fetched before hidePanel runs, because hidePanel's requests need
        // songService and the login check needs accountManager.
        songService = presenter.activity.getService(ConfigSource.class);
        pluginManager = presenter.activity.getService(StatsReporter.class);
        settingManager = presenter.activity.getService(NetworkChecker.class);
        accountManager = presenter.activity.getService(LoginService.class);
        workTask = presenter.activity.getService(DownloadTaskMgr.class);
        // The loaders must exist before hidePanel, which otherwise skips the header image and
        // name.
        imageLoader = ImageCacheConfig.getInstance().build(presenter.activity);
        textLoader = ExpressionManager.getInstance(presenter.activity);
        // Order matters: initView binds the views, setUp wires them, and hidePanel fills them and
        // starts the network requests.
        initView();
        setUp();
        hidePanel();
        return rootView;
    }

    /**
     * Assigned only in onCreateView; the display methods use it without a null check, apart from
     * hidePanel.
     */
    private ImageViewLoader imageLoader;
    private ExpressionManager textLoader;
    /**
     * Looked up in onCreateView like the other services, and package-visible for other classes in
     * this package.
     */
    DownloadTaskMgr workTask;
}
