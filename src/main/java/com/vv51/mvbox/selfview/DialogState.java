/*
 * Plain holder for one dialog's position, item count, context, view and wheel picker, read through
 * getters. The fields are package-private, so code in this package writes them directly; only
 * activity has a setter, and no method here uses it.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vv51.mvbox.selfview.wheelpicker.WheelView;

/**
 * 用来传递对话框的参数
 */
public class DialogState
{
    /**
     * 上下文对象
     */
    Context context = null;

    /**
     * 位置
     */
    int position = 0;
    /**
     * 数据量
     */
    int count = 0;
    /**
     * 是否已经显示
     */
    private boolean shown = false;
    /**
     * 是否可以取消
     */
    private boolean cancelable = false;
    /**
     * 当前场景
     */
    private Activity activity = null;

    /**
     * 滚轮视图
     */
    WheelView wheelView = null;

    /**
     * 对话框视图
     */
    View view = null;

    /**
     * 设置场景
     * 
     * @param activity
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * 是否已经显示
     * @return
     */
    public boolean isShown()
    {
        // shown starts false and nothing in this class sets it.
        return this.shown;
    }

    /**
     * 是否可以取消
     * @return
     */
    public boolean isCancelable()
    {
        // Defaults to false, unlike DialogBuilder, where cancelable starts true.
        return this.cancelable;
    }

    /**
     * 上下文对象
     * @return
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * 对话框所在的位置
     * @return
     */
    public int getPosition()
    {
        return this.position;
    }

    /**
     * 获取当前视图
     * @return
     */
    public View getView()
    {
        return this.view;
    }

    /**
     * 获取当前总数
     * @return
     */
    public int getCount(){
    	return this.count;
    }
}
