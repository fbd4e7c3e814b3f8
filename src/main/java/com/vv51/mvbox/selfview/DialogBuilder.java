/*
 * Fluent builder that holds one dialog's settings and a content view inflated from the default
 * dialog layout. Each builder takes a new id from DialogActivity.nextId and registers itself in
 * DialogActivity.dialogRegistry under that id, so show() only passes type and id when starting
 * DialogActivity. Setters for the buttons edit views inside contentView directly and call
 * updateShadow, which shows the divider shadow only when both the cancel and confirm rows are
 * visible. dismiss acts only after setActivity has supplied the hosting activity.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.selfview.wheelpicker.WheelView;

import net.m618070.k70e43.R;

/**
 * 对话框构造类
 */
public class DialogBuilder
{
    /* 参数部分 */

    /**
     * 对话框类型
     */
    int type = 0;

    /**
     * 对话框标题
     */
    String title = "";

    /**
     * 歌曲名
     */
    String songName = "";

    /**
     * 设置动作监听器
     */
    DialogActionCallback listener = null;

    /**
     * 动作的返回值编码
     */
    int resultCode = -1;

    /**
     * 内容区域的View
     */
    View contentView = null;

    /**
     * 对话框唯一ID
     */
    int dialogId = -1;

    /**
     * 上下文对象
     */
    Context context = null;

    /**
     * 是否可取消
     */
    private boolean cancelable = true;

    /**
     * 当前场景
     */
    private Activity activity = null;

    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * 滚轮选择器
     */
    WheelView wheelView = null;

    /**
     * 是否已经显示
     */
    private boolean shown = false;

    /**
     * 阴影显示
     */
    private View shadowView;

    /**
     * 取消按钮区域
     */
    private View cancelRow;

    /**
     * 确定按钮区域
     */
    private View confirmRow;

    /**
     * 构造方法
     * 
     * @param type
     * @param context
     */
    public DialogBuilder(int type, Context context)
    {
        setType(type);
        // The fresh id is what show() later passes so DialogActivity can find this builder in
        // dialogRegistry.
        this.dialogId = DialogActivity.nextId();
        this.context = context;
        // Inflated before registration, so a lookup by id finds a builder whose contentView
        // already exists.
        inflateView();
        // 将构建对象放入容器中
        DialogActivity.dialogRegistry.put(this.dialogId, this);
    }

    /**
     * 配置信息
     * 
     * @return
     */
    public static DialogBuilder create(int type, Context context)
    {
        // Equivalent to new DialogBuilder(type, context), so calls can chain from it.
        return new DialogBuilder(type, context);
    }

    /**
     * 初始化View
     */
    private void inflateView()
    {
        // Inflated with a null parent, so the view is not yet attached anywhere.
        this.contentView = View.inflate(this.context, R.layout.dialog_default, null);

    }

    /**
     * 动作的返回值编码
     * 
     * @param resultCode
     * @return
     */
    public DialogBuilder setResultCode(int resultCode)
    {
        // Stored only; this class never reads resultCode back.
        this.resultCode = resultCode;
        return this;
    }

    /**
     * 内容区设置
     * 
     * @param contentView
     * @return
     */
    public DialogBuilder setContentView(View contentView)
    {
        // Replaces the inflated default view; later setters look up ids such as txt_title, confirm
        // and rl_confirm inside it, so a custom view must contain them or findViewById returns
        // null.
        this.contentView = contentView;
        return this;
    }

    /**
     * 设置监听器
     * 
     * @param listener
     * @return
     */
    public DialogBuilder setListener(DialogActionCallback listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * 修改确定按钮的文本
     * 
     * @param confirmOkStr
     */
    public DialogBuilder setConfirmText(String confirmOkStr)
    {
        // A null text keeps the layout's label, but the confirm row is still made visible.
        if (confirmOkStr != null)
        {
            ((Button)this.contentView.findViewById(R.id.confirm)).setText(confirmOkStr);
        }
        showConfirm(true);

        return this;
    }

    /**
     * 修改标题文本
     * 
     * @param title
     */
    public DialogBuilder setTitle(String title, int color)
    {
        // Like setTitleText, but also applies a color int to the title text.
        this.title = title;
        TextView tv = ((TextView)this.contentView.findViewById(R.id.txt_title));
        tv.setText(title);
        tv.setTextColor(color);
        return this;
    }

    /**
     * 是否可取消
     * 
     * @param cancelable
     * @return
     */
    public DialogBuilder setCancelable(boolean cancelable)
    {
        // Only stored and read back through isCancelable; this class does not act on it.
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置进度
     * 
     * @param maxProgress
     * @param progress
     */
    public void setProgress(int maxProgress, int progress)
    {
        // progressBar is set only by showProgress, so this call is ignored until showProgress has
        // run.
        if (this.progressBar != null)
        {
            this.progressBar.setMax(maxProgress);
            this.progressBar.setProgress(progress);
        }
    }

    /**
     * 设置当前场景
     * 
     * @param activity
     */
    public void setActivity(Activity activity)
    {
        // Required before dismiss; without it dismiss does nothing.
        this.activity = activity;
    }

    /**
     * 显示状态
     * 
     * @return
     */
    public boolean isShown()
    {
        return this.shown;
    }

    /**
     * 设置对话框类型
     * 
     * @param type
     */
    public DialogBuilder setType(int type)
    {
        this.type = type;
        return this;
    }

    /**
     * 修改取消按钮的文本
     * 
     * @param confirmCancelStr
     */
    public DialogBuilder setCancelText(String confirmCancelStr)
    {
        // As with setConfirmText: null keeps the label, and the cancel row is shown either way.
        if (confirmCancelStr != null)
        {
            ((Button)this.contentView.findViewById(R.id.cancel)).setText(confirmCancelStr);
        }
        showCancel(true);

        return this;
    }

    /**
     * 设置确定按钮可见性
     * 
     * @param show
     * @return
     */
    public DialogBuilder showConfirm(boolean show)
    {
        // Cached so updateShadow can reuse the row instead of looking it up again.
        this.confirmRow = this.contentView.findViewById(R.id.rl_confirm);
        this.confirmRow.setVisibility(show ? View.VISIBLE : View.GONE);
        updateShadow();
        return this;
    }

    /**
     * 对话框是否可以取消
     * 
     * @return
     */
    public boolean isCancelable()
    {
        return this.cancelable;
    }

    /**
     * 上下文对象
     * 
     * @return
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * 设置标题文案
     * 
     * @param title
     * @return
     */
    public DialogBuilder setTitleText(String title)
    {
        this.title = title;
        ((TextView)this.contentView.findViewById(R.id.txt_title)).setText(title);
        return this;
    }

    /**
     * 确定按钮的可用不可用
     *
     * @param aEnablef
     * @return
     */
    public DialogBuilder enableConfirm(boolean aEnablef)
    {
        // Enabling or disabling also forces the row visible, so enableConfirm(false) shows a
        // disabled confirm row.
        View rlConfirm = this.contentView.findViewById(R.id.rl_confirm);
        Button btnConfirm = (Button)this.contentView.findViewById(R.id.confirm);
        rlConfirm.setEnabled(aEnablef);
        rlConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(aEnablef);
        updateShadow();
        return this;
    }

    /**
     * 显示对话框
     * 
     * @return
     */
    public DialogBuilder show()
    {
        // Only type and id are passed to DialogActivity.startWithType; the other settings stay in
        // this registered builder.
        DialogActivity.startWithType(this.context, this.type, this.dialogId);
        return this;
    }

    /**
     * 设置歌曲名
     * 
     * @param songName
     */
    public DialogBuilder setSongName(String songName)
    {
        // Also makes tv_confirm_song visible.
        this.songName = songName;
        TextView tvConfirmSong = ((TextView)this.contentView.findViewById(R.id.tv_confirm_song));
        tvConfirmSong.setText(songName);
        tvConfirmSong.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 取消按钮的可用不可用
     * 
     * @param enablef
     * @return
     */
    public DialogBuilder enableCancel(boolean enablef)
    {
        // Mirrors enableConfirm for the cancel row: disabling still leaves the row visible.
        View rlCancel = this.contentView.findViewById(R.id.rl_cancel);
        Button btnCancel = (Button)this.contentView.findViewById(R.id.cancel);
        rlCancel.setEnabled(enablef);
        rlCancel.setVisibility(View.VISIBLE);
        btnCancel.setEnabled(enablef);
        updateShadow();
        return this;
    }

    /**
     * 设置取消按钮可见性
     * 
     * @param show
     * @return
     */
    public DialogBuilder showCancel(boolean show)
    {
        this.cancelRow = this.contentView.findViewById(R.id.rl_cancel);
        this.cancelRow.setVisibility(show ? View.VISIBLE : View.GONE);
        updateShadow();
        return this;
    }

    /**
     * 消除对话框
     */
    public void dismiss()
    {
        // Closes by finishing the hosting activity; before setActivity it is a no-op.
        if (this.activity != null)
        {
            this.activity.finish();
        }
    }

    /**
     * 设置进度条显示
     * 
     * @return
     */
    public DialogBuilder showProgress()
    {
        // Looks up pbar_file_scan in contentView and keeps it so setProgress can update it later.
        this.progressBar = (ProgressBar)this.contentView.findViewById(R.id.pbar_file_scan);
        this.progressBar.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 获取唯一编号
     * 
     * @return
     */
    public int getDialogId()
    {
        return this.dialogId;
    }

    /**
     * 获取内容区域对象
     * 
     * @return
     */
    public View getContentView()
    {
        return this.contentView;
    }

    /**
     * 获取类型
     * 
     * @return
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * 获取监听器
     * 
     * @return
     */
    public DialogActionCallback getListener()
    {
        return this.listener;
    }

    /**
     * 更新阴影可见性
     */
    public DialogBuilder updateShadow()
    {
        this.shadowView = this.contentView.findViewById(R.id.rl_shadow_online);
        // Falls back to findViewById when showCancel or showConfirm has not yet cached the row.
        View cancelGone = this.cancelRow;
        if (cancelGone == null)
        {
            cancelGone = this.contentView.findViewById(R.id.rl_cancel);
        }
        View confirmGone = this.confirmRow;
        if (confirmGone == null)
        {
            confirmGone = this.contentView.findViewById(R.id.rl_confirm);
        }
        // The shadow shows only when both rows exist and are VISIBLE; e.g. cancel VISIBLE with
        // confirm GONE hides it, and INVISIBLE also counts as not shown.
        if (cancelGone == null || confirmGone == null || cancelGone.getVisibility() != View.VISIBLE
                        || confirmGone.getVisibility() != View.VISIBLE)
        {
            this.shadowView.setVisibility(View.GONE);
        } else
        {
            this.shadowView.setVisibility(View.VISIBLE);
        }

        return this;
    }

}
