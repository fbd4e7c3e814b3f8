/*
 * Runs the local-song scanning page. onShow fetches the stats service, inflates and installs the
 * layout, looks up its views and then attaches the shared click listener, so initView must run
 * before bindListeners. Scan progress arrives through onMessage and is routed by the message's
 * what code. Code 2 rewrites the percentage text. Code 3 shows the file being scanned and hides
 * the result lines. Code 4 switches back to the result lines with highlighted counts.
 * onBackPressed only forwards command 5 through sendCommand.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.ui.action.BaseViewAction;

import net.m618070.k70e43.R;

public class AddNativeSongView extends BaseViewAction
{
    // 扫描按钮
    Button startScanButton;
    // 页面根视图
    private View contentView;
    // 显示总歌曲的textView
    private TextView completeSongCountText;
    // 过滤掉的歌曲数量
    private TextView filterCountText;
    // 返回键
    private ImageView backView;
    // 所在的Activity
    BaseFragmentActivity activity;

    com.vv51.mvbox.analytics.StatsReporter statsReporter;

    private TextView progressText;
    private TextView songPathText;

    private Logger logger = new Logger(getClass().getName());

    public AddNativeSongView(BaseFragmentActivity baseFragmentActivity)
    {
        super(baseFragmentActivity);
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onCreate()
    {
    }

    /**
     * Must run after initView, since both views are null until it looks them up; both views get
     * the same listener object.
     */
    private void bindListeners()
    {
        startScanButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
    }

    private void initView()
    {
        logger.info("initView");
        // The layout is inflated with a null parent and installed as the whole activity content,
        // so each onShow rebuilds the layout and looks up every view again.
        contentView = activity.getLayoutInflater().inflate(R.layout.activity_add_native_song, null);
        activity.setContentView(contentView);
        activity.setActivityTitle(R.string.add_native_song);
        startScanButton = (Button) activity.findViewById(R.id.btn_start_scan);
        ViewDrawableHelper.setBackground(activity, startScanButton, R.drawable.scanning);
        progressText = (TextView)activity.findViewById(R.id.pbar_file_scan);
        songPathText = (TextView)activity.findViewById(R.id.txt_song_path);
        completeSongCountText = (TextView) activity.findViewById(R.id.txt_complete_songCount);
        filterCountText = (TextView) activity.findViewById(R.id.txt_filter_count);
        backView = (ImageView) activity.findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommand(int result)
    {
    }

    @Override
    public void onMessage(Message msg)
    {
        switch (msg.what)
        {
        // Progress update: arg2 carries the percentage, so arg2 = 40 shows the is_scanning string
        // followed by 40%.
        case 2:
            int percent = msg.arg2;
            logger.info("percent --- > " + percent);
            progressText.setText(activity.getString(R.string.is_scanning) +percent+"%");
            break;

        case 3:
            progressText.setVisibility(View.VISIBLE);
            songPathText.setVisibility(View.VISIBLE);//显示当前正在扫描的音乐
            completeSongCountText.setVisibility(View.GONE);
            filterCountText.setVisibility(View.GONE);
            // obj is cast to String, so a sender must put the path there; any other non-null type
            // throws ClassCastException.
            String songPath = (String)msg.obj;
            songPathText.setText(songPath);
            break;

        case 4:
            //扫描完毕后，显示扫描到的信息
            progressText.setVisibility(View.GONE);
            songPathText.setVisibility(View.GONE);
            completeSongCountText.setVisibility(View.VISIBLE);
            filterCountText.setVisibility(View.VISIBLE);
            // obj holds the count of all files scanned (short ones too) and arg2 the short ones;
            // String.valueOf also accepts a null obj.
            String count = String.valueOf(msg.obj);
            String filterCount = String.valueOf(msg.arg2);
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    activity.getString(R.string.count_scann));
            // countStart marks where the number begins, so only the digits are coloured. For
            // example, a 6-character label and a count of "128" give a span from 6 to 9.
            int countStart = builder.length();
            builder.append(count);
            builder.append(activity.getString(R.string.a_song));
            // The colored span covers the count, after its label.
            builder.setSpan(new ForegroundColorSpan(0xffe65048), countStart,
                    countStart + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            completeSongCountText.setText(builder);

            // The filter text begins with ", " before its label; filterStart is measured after
            // both, so the span again covers only the digits of arg2.
            SpannableStringBuilder filtBuilder = new SpannableStringBuilder(", "
                    + activity.getString(R.string.filter));
            int filterStart = filtBuilder.length();
            filtBuilder.append(filterCount);
            filtBuilder.append(activity.getString(R.string.music_clip));
            filtBuilder.setSpan(new ForegroundColorSpan(0xffe65048), filterStart,
                    filterStart + filterCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            filterCountText.setText(filtBuilder);

            ViewDrawableHelper.setBackground(activity, startScanButton,
                    R.drawable.scanning);
            scanComplete = true;
            break;
        }
    }

    boolean scanComplete = true;

    @Override
    public void onShow()
    {
        // The stats service is fetched again on each show, before the layout is rebuilt.
        statsReporter = activity.getService(com.vv51.mvbox.analytics.StatsReporter.class);
        initView();
        bindListeners();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_add_native_song;
    }

    public void onBackPressed()
    {
        logger.info("onBackPressed");
        // Command 5 goes to whatever receives this view's commands; this method neither finishes
        // the activity nor stops a scan.
        sendCommand(5);
    }

    /**
     * Field initializers run during construction, before onShow, so this listener already exists
     * when bindListeners attaches it.
     */
    View.OnClickListener clickListener = new ScanClickListener(this);
}
