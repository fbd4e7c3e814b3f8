/*
 * Fragment for the gift sending panel. It binds views found in the host activity, keeps the owned
 * count and the count to send, and asks DiscoverCountService to consume that count when the user
 * sends. Helper listener classes share its package-private fields: the click and text watcher
 * classes change sendCount, the status listener stores sendStatus and posts message 0, and the
 * animation listener clears sending and posts message 1. GiftMessageCallback shows the result
 * toast from whichever message finds the other step already done. Setup runs in onActivityCreated
 * only when there is no saved state.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.discover.header.CountStatus;
import com.vv51.mvbox.discover.header.CountStatusListener;
import com.vv51.mvbox.discover.header.DiscoverCountService;
import com.vv51.mvbox.selfview.gift.BackListener;
import com.vv51.mvbox.selfview.gift.GiftAnimationListener;
import com.vv51.mvbox.selfview.gift.GiftAnimationSurfaceView;
import com.vv51.mvbox.selfview.gift.GiftContext;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 发送礼物界面。
 */
public class GiftSendFragment extends Fragment implements BackListener {


    /**
     * Created in initPresenter with GiftMessageCallback, so it stays null until onActivityCreated
     * runs without saved state.
     */
    Handler handler;

    // 当前的发送状态
    CountStatus sendStatus = CountStatus.SENDDING;
    // 是否允许发送礼物
    boolean sendEnabled = true;
    // 是否正在显示发送过程
    boolean sending = false;
    // 当前拥有的道具数量
    int ownedCount = 0;
    // 发送的数量
    int sendCount = 1;

    // 界面容器
    GiftContext host;
    // 发送动画
    GiftAnimationSurfaceView animationView;
    // 发送计数的输入框
    EditText countInput;
    // 发送面板的布局
    RelativeLayout sendLayout;

    private RelativeLayout operateLayout;
    private RelativeLayout editLayout;
    private TextView countText;
    private TextView incView;
    private TextView decView;
    private ImageView closeView;
    private ImageView sendView;
    /**
     * Count service taken from the host activity; its status changes reach sendCallback.
     */
    private DiscoverCountService presenter;
    private CountStatusListener sendCallback = new GiftStatusListener(this);
    /**
     * Each helper listener gets this fragment and reads or writes its package-private fields
     * directly.
     */
    private final View.OnTouchListener touchListener = new GiftTouchListener(this);
    private final View.OnClickListener clickListener = new GiftClickListener(this);
    private final View.OnFocusChangeListener focusListener = new GiftFocusListener(this);
    /**
     * Package-private so GiftCountWatcher can detach and reattach itself while trimming.
     */
    final TextWatcher countWatcher = new GiftCountWatcher(this);
    private final GiftAnimationListener animationCallback = new GiftAnimationFinishListener(this);
    private final Handler.Callback messageCallback = new GiftMessageCallback(this);

    /**
     * Leaves host null, so setHost must be called before onActivityCreated, because setup reads
     * host.activity.
     */
    public GiftSendFragment() {
        super();
    }

    /**
     * 使用界面容器构造。
     *
     * @param host 界面容器
     */
    public GiftSendFragment(GiftContext host) {
        super();
        this.host = host;
    }

    // 查找界面上的指定控件
    private View findView(int id) {
        // Searches the host activity's window rather than only this fragment's own view.
        return host.activity.findViewById(id);
    }

    /**
     * 初始化界面背后的展示层。
     */
    private void initPresenter() {
        // The handler must exist before the listener is set, because status callbacks post to it.
        handler = new Handler(messageCallback);
        presenter = host.activity.getService(DiscoverCountService.class);
        presenter.setListener(sendCallback);
        // The owned count is read only here; it caps the stepper and the send check.
        ownedCount = presenter.getCount();
    }

    /**
     * 显示提示信息。
     *
     * @param id 资源ID
     */
    final void showToast(int id) {
        // Skips the toast when the host has no activity.
        if (host.activity != null) {
            ToastUtils.showToast(host.activity, host.activity.getString(id), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 绑定界面控件。
     */
    private void bindViews() {
        operateLayout = (RelativeLayout) findView(R.id.rl_gift_operate);
        sendLayout = (RelativeLayout) findView(R.id.rl_gift_send);
        editLayout = (RelativeLayout) findView(R.id.rl_gift_edit_imm);
        ViewDrawableHelper.setBackground(host.activity, editLayout, R.drawable.gift_input_image);
        ViewDrawableHelper.setBackground(host.activity, findView(R.id.iv_gift_imm), R.drawable.gift_imm);
        countText = (TextView) findView(R.id.tv_gift_count);
        incView = (TextView) findView(R.id.tv_gift_send_inc);
        decView = (TextView) findView(R.id.tv_gift_send_dec);
        closeView = (ImageView) findView(R.id.iv_close_send_gift);
        ViewDrawableHelper.setImageDrawable(host.activity, closeView, R.drawable.gift_close);
        ViewDrawableHelper.setImageDrawable(host.activity, (ImageView) findView(R.id.iv_gift_flower), R.drawable.gift_flower);
        ViewDrawableHelper.setBackground(host.activity, findView(R.id.rl_send_info_input), R.drawable.gift_input_number);
        sendView = (ImageView) findView(R.id.iv_gift_send);
        ViewDrawableHelper.setBackground(host.activity, sendView, R.drawable.gift_send);
        countInput = (EditText) findView(R.id.et_gift_send_count);
        animationView = (GiftAnimationSurfaceView) findView(R.id.sv_gift_send_animation);
    }

    /**
     * 绑定界面事件监听器。
     */
    private void bindListeners() {

        // 窗体事件
        operateLayout.setOnTouchListener(touchListener);
        // The animation view, edit area, stepper, close and send buttons, and the input all share
        // one click listener that switches on view id.
        animationView.setOnClickListener(clickListener);
        editLayout.setOnClickListener(clickListener);
        incView.setOnClickListener(clickListener);
        decView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        sendView.setOnClickListener(clickListener);

        // 输入框控件
        countInput.setOnClickListener(clickListener);
        countInput.setOnFocusChangeListener(focusListener);
        countInput.addTextChangedListener(countWatcher);
        // Because the watcher is attached first, setting this text also sets sendCount to 1.
        countInput.setText("1");

        // 动画事件
        animationView.setAnimationListener(animationCallback);
        updateCountText();

    }

    // 更新数量显示
    private void updateCountText() {
        // Highlights the text between the first space and the last space of the formatted string;
        // e.g. for "Own 12 items" index1 becomes 4 and index2 becomes 6, so the span covers "12".
        // The span needs index1 no greater than index2, which means the format string must place
        // the number between two spaces.
        String text = String.format(host.activity.getString(R.string.discover_gift_count_text), ownedCount);
        int index1 = 0;
        int index2 = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ' ') {
                if (index1 == 0) {
                    index1 = i + 1;
                } else {
                    index2 = i;
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(0xffe65048), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size is 1.2 times the current text size in pixels, rounded up.
        builder.setSpan(new AbsoluteSizeSpan((int) Math.ceil(countText.getTextSize() * 1.2)), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(builder);
    }

    /**
     * 发送礼物。
     */
    final void sendGift() {
        // Hides the keyboard and panel and asks the count service to consume sendCount for the
        // current online song and singer. The animation starts whatever the service returns.
        BaseViewAction.hideKeyboard(host.activity, countInput);
        sendLayout.setVisibility(View.GONE);
        operateLayout.setBackgroundResource(R.color.transparent);
        int status = presenter.tryConsume(sendCount, host.module.getOnlineSong().getAvId(), host.module.getOnlineSong().getSingerId());
        // A negative return sets the status to bad data at once; otherwise the status arrives
        // later through GiftStatusListener.
        if (status < 0) {
            sendStatus = CountStatus.ERR_DATA_BAD;
        }
        startAnimation();
    }

    // 播放动画
    private void startAnimation() {
        // sending is set before the animation starts, so a status message that arrives meanwhile
        // leaves the toast to the end of the animation.
        sending = true;
        sendLayout.setVisibility(View.GONE);
        operateLayout.setBackgroundResource(R.color.transparent);
        animationView.setVisibility(View.VISIBLE);
        // Waits 100 ms after making the view visible before handing it the count.
        animationView.postDelayed(new GiftAnimationStartTask(this, sendCount), 100);
    }

    /**
     * 显示发送结果。
     */
    final void showResultMessage() {
        // Maps the status to a toast; any status not listed, including SENDDING and ERR_DATA_BAD,
        // gets the generic error text.
        switch (sendStatus) {

            case ERR_COUNT_BAD:
                showToast(R.string.discover_gift_count_short);
                break;

            case ERR_PRIVATE:
                showToast(R.string.discover_gift_send_err_private);
                break;

            case ERR_NET_BAD:
                showToast(R.string.discover_gift_send_err_net);
                break;

            case OK:
                showToast(R.string.discover_gift_send_ok);
                break;

            default:
                showToast(R.string.discover_gift_send_err);
                break;
        }
    }

    /**
     * 清除输入框的聚焦。
     */
    final void clearInputFocus() {
        try {
            // Turning off touch focusability before clearing keeps a touch from giving the input
            // focus back; exceptions are only printed.
            countInput.setFocusableInTouchMode(false);
            countInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求输入框的聚焦。
     */
    final void requestInputFocus() {
        try {
            // Gaining focus fires GiftFocusListener, which shows the keyboard.
            countInput.setFocusableInTouchMode(true);
            countInput.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏小键盘。
     */
    public void hideInput() {
        clearInputFocus();
    }

    public void setContainer(ViewGroup container) {

    }

    public void setHost(GiftContext host) {
        this.host = host;
    }

    /**
     * When false, the send button shows the network failure toast instead of sending.
     */
    public void setEnabled(boolean flag) {
        sendEnabled = flag;
    }

    /**
     * 返回键处理。
     */
    @Override
    public void back() {
        // Does nothing until the input, host and host listener exist. Otherwise the first back
        // drops input focus, and a back without focus closes the panel.
        if (countInput != null && host != null && host.listener != null) {
            if (countInput.isFocused()) {
                clearInputFocus();
            } else {
                host.listener.onPanelClosed();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With saved state, setup is skipped, and onCreateView returns an empty placeholder view
        // in the same case.
        if (savedInstanceState == null) {
            initPresenter();
            bindViews();
            bindListeners();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent view group.
        return savedInstanceState != null ? new View(getActivity()) :
                inflater.inflate(R.layout.fragment_send_gift, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
