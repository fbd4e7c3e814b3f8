/*
 * Looks up and keeps the views of the chat expression panel: a root container, two pages that each
 * pair a ViewPager with a cursor row, and a page selector with left and right tabs. bindViews must
 * run after the activity's content view is set and before any getter, because every field stays
 * null until then. It also sets the selector background and the two tab icons through
 * ViewDrawableHelper. The getters only hand back the stored views.
 */
package com.vv51.mvbox.society.chat;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ChatExpressionViews {

    /**
     * Outer container of the whole panel, found by rl_my_chat_expressions.
     */
    private RelativeLayout root;
    private LinearLayout page1;
    private ViewPager pager1;
    private LinearLayout cursor1;
    private LinearLayout page2;
    private ViewPager pager2;
    private LinearLayout cursor2;
    /**
     * Row that holds the two tabs; the tab images themselves are not kept as fields.
     */
    private LinearLayout pageSelector;
    private RelativeLayout selectorLeft;
    private RelativeLayout selectorRight;

    public RelativeLayout getRoot() {
        return root;
    }

    public void bindViews(Activity activity){
        root = (RelativeLayout) activity.findViewById(R.id.rl_my_chat_expressions);
        page1 = (LinearLayout) activity.findViewById(R.id.ll_my_chat_page1);
        pager1 = (ViewPager) activity.findViewById(R.id.vp_my_chat_expressions1);
        cursor1 = (LinearLayout) activity.findViewById(R.id.ll_my_chat_cursor1);
        page2 = (LinearLayout) activity.findViewById(R.id.ll_my_chat_page2);
        pager2 = (ViewPager) activity.findViewById(R.id.vp_my_chat_expressions2);
        cursor2 = (LinearLayout) activity.findViewById(R.id.ll_my_chat_cursor2);

        // The selector row and both tab icons get their drawables set in code each time bindViews
        // runs.
        pageSelector = (LinearLayout) activity.findViewById(R.id.ll_my_chat_page_selector);
        ViewDrawableHelper.setBackground(activity, pageSelector, R.drawable.my_chat_expression);
        selectorLeft = (RelativeLayout) activity.findViewById(R.id.rl_my_chat_page_selector_left);
        ImageView ivChatSelectorLeft = (ImageView) activity.findViewById(R.id.iv_my_chat_page_selector_left);
        ViewDrawableHelper.setImageDrawable(activity, ivChatSelectorLeft, R.drawable.my_chat_smile_new);

        selectorRight = (RelativeLayout) activity.findViewById(R.id.rl_my_chat_page_selector_right);
        ImageView ivChatSelectorRight = (ImageView) activity.findViewById(R.id.iv_my_chat_page_selector_right);
        ViewDrawableHelper.setImageDrawable(activity, ivChatSelectorRight, R.drawable.my_chat_laugh_new);
    }

    public LinearLayout getPage1() {
        return page1;
    }

    public ViewPager getPager1() {
        return pager1;
    }

    public LinearLayout getCursor1() {
        return cursor1;
    }

    public LinearLayout getPage2() {
        return page2;
    }

    public ViewPager getPager2() {
        return pager2;
    }

    public LinearLayout getCursor2() {
        return cursor2;
    }

    public RelativeLayout getSelectorLeft() {
        return selectorLeft;
    }

    public RelativeLayout getSelectorRight() {
        return selectorRight;
    }
}
