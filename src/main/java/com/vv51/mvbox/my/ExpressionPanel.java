/*
 * Runs the two-tab expression panel under the chat input: one ViewPager of self-expression pages
 * and one of emoticon pages, 27 items per page, each pager with a row of page dots. The
 * constructor loads both item sets and sizes the page and dot arrays, and onShow builds the grid
 * pages, wires pagers, tab selectors and dots, and measures the panel. It works with ChatInputView
 * through the shared UI handler: message 203 supplies the input layout and field for the
 * SoftInputHelper, 204 carries focus changes, and commands 205 to 210 drive panel and keyboard
 * state. Message 203 must arrive before any focus message or any of commands 207, 209 and 210,
 * because those use expressionHelper.
 */
package com.vv51.mvbox.my;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.society.chat.ArrayPagerAdapter;
import com.vv51.mvbox.society.chat.ChatExpressionViews;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.emoticon.EmoticonAdapter;
import com.vv51.mvbox.util.emoticon.EmoticonItem;
import com.vv51.mvbox.util.emoticon.EmoticonManager;
import com.vv51.mvbox.util.expression.AssetReader;
import com.vv51.mvbox.util.expression.ExpressionAdapter;
import com.vv51.mvbox.util.expression.ExpressionItem;
import com.vv51.mvbox.util.expression.SelfExpressionRegistry;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.view.KeyboardHeightListener;
import com.vv51.mvbox.util.view.SoftInputHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class ExpressionPanel extends BaseViewAction {
    final Logger logger = new Logger(getClass().getName());
    protected final ChatExpressionViews chatHelper = new ChatExpressionViews();
    /**
     * Items per grid page; page p starts at item p * 27, and each adapter is given pageSize + 1
     * slots.
     */
    private final int pageSize = 27;
    /**
     * Bound to the constructing thread's Looper and driven by PageHandlerCallback; it receives
     * code 0 for command 205, code 1 for command 208 and code 2 on focus gain.
     */
    final Handler workHandler;
    /**
     * Null until message 203 creates it.
     */
    SoftInputHelper expressionHelper;
    /**
     * Set in onShow from the measured expression layout.
     */
    int expressionHeight = 0;
    /**
     * Row of dots in use: 0 for self expressions, which is pager 1, and 1 for emoticons, which is
     * pager 2.
     */
    int currentTab = 0;
    /**
     * Page whose dot is currently orange in the current row.
     */
    int currentDot = 0;
    private final int expressionPageCount;
    private final int smileyPageCount;
    Handler uiHandler;
    final List<ExpressionItem> expressionList;
    final EmoticonItem[] smileyList;
    private final ImageView[][] dots;
    private final View[] expressionPages;
    private final View[] smileyPages;
    private final View.OnClickListener tabClickListener;
    private final AdapterView.OnItemClickListener itemClickListener;
    private final ViewPager.OnPageChangeListener pageChangeListener;
    private boolean pendingFocus = false;
    private final KeyboardHeightListener keyboardHeightListener;
    /**
     * Copied into the static SoftInputHelper.adjustResize by the constructor, so each new panel
     * overwrites the shared value.
     */
    private boolean adjustResize = true;

    public ExpressionPanel(BaseFragmentActivity activity, boolean showExpression, Handler owner) {
        super(activity);
        this.adjustResize = showExpression;
        this.keyboardHeightListener = new ProgressChangeListener(this);
        SoftInputHelper.adjustResize = this.adjustResize;
        this.tabClickListener = new PageSelectorClickListener(this);
        this.itemClickListener = new MyListItemClickListener(this);
        this.pageChangeListener = new PageChangeListener(this);
        this.uiHandler = owner;
        this.workHandler = new Handler(new PageHandlerCallback(this));
        SelfExpressionRegistry expressionManager = SelfExpressionRegistry.getInstance();
        EmoticonManager smileyManager = EmoticonManager.getInstance();
        // Self expressions are read from the SelfExpression asset before their items are taken;
        // emoticon items are read from whatever EmoticonManager already holds.
        expressionManager.load(AssetReader.readLines(activity, "SelfExpression"),
                activity);
        this.expressionList = expressionManager.getItems();
        this.smileyList = smileyManager.getItems();
        // Page counts round up: 60 items give ceil(60 / 27.0) = 3 pages, the last holding 6, and
        // zero items give zero pages.
        this.expressionPageCount = ((int) Math.ceil(this.expressionList.size() / 27.0D));
        this.smileyPageCount = ((int) Math.ceil(this.smileyList.length / 27.0D));
        // One dot row per tab and one dot per page; initPages fills them.
        this.dots = new ImageView[2][];
        this.dots[0] = new ImageView[this.expressionPageCount];
        this.dots[1] = new ImageView[this.smileyPageCount];
        this.expressionPages = new View[this.expressionPageCount];
        this.smileyPages = new View[this.smileyPageCount];
        this.chatHelper.bindViews(activity);
    }

    /**
     * Inflates one grid page using the given adapter and the shared item click listener; the
     * transparent ColorDrawable(0) selector draws no pressed highlight.
     */
    private View createPageView(ListAdapter adapter) {
        View v = View.inflate(this.activity, R.layout.item_chat_girdview, null);
        GridView girdView = (GridView) v.findViewById(R.id.gv_chat);
        girdView.setAdapter(adapter);
        girdView.setOnItemClickListener(this.itemClickListener);
        girdView.setSelector(new ColorDrawable(0));
        return v;
    }

    /**
     * On focus gain, posts work code 2 unless the panel is already shown; on focus loss, resets
     * the helper and sends 211 so ChatInputView resets the button icon.
     */
    private void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.logger.debug("edit text hasFocus true");
            if (!this.expressionHelper.isShown()) {
                this.workHandler.sendEmptyMessage(2);
            }
        } else {
            this.expressionHelper.reset();
            this.uiHandler.sendEmptyMessage(211);
        }
    }

    /**
     * Greys the old dot and turns the dot for page orange, both in the row chosen by currentTab,
     * so currentDot and page must each index that row.
     */
    final void selectDot(int page) {
        ViewDrawableHelper.setBackground(this.activity, this.dots[currentTab][this.currentDot], R.drawable.cursor_grey);

        this.currentDot = page;
        ViewDrawableHelper.setBackground(this.activity, this.dots[currentTab][this.currentDot], R.drawable.cursor_orange);
    }

    /**
     * Each page gets its own adapter over the whole list, shifted by p * 27, so page 2 starts at
     * item 54.
     */
    private void initPages() {
        for (int p = 0; p < this.expressionPages.length; p++) {
            ExpressionAdapter adapter = new ExpressionAdapter(this.activity, this.expressionList, this.pageSize + 1);
            adapter.setOffset(p * this.pageSize);
            this.expressionPages[p] = createPageView(adapter);
        }
        for (int p = 0; p < this.smileyPages.length; p++) {
            EmoticonAdapter adapter = new EmoticonAdapter(this.activity, this.smileyList, this.pageSize + 1);
            adapter.setOffset(p * this.pageSize);
            this.smileyPages[p] = createPageView(adapter);
        }
        ViewPager pager = this.chatHelper.getPager1();
        // Both pagers keep one neighbouring page built, start at page 0 and share one page-change
        // listener.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this.pageChangeListener);
        pager.setAdapter(new ArrayPagerAdapter(this.expressionPages));

        pager = this.chatHelper.getPager2();
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this.pageChangeListener);
        pager.setAdapter(new ArrayPagerAdapter(this.smileyPages));

        // Both tab selectors and the panel root go to the same click listener.
        this.chatHelper.getSelectorLeft().setOnClickListener(this.tabClickListener);
        this.chatHelper.getSelectorRight().setOnClickListener(this.tabClickListener);
        this.chatHelper.getRoot().setOnClickListener(this.tabClickListener);

        // The -2 wrap-content sizes are replaced by 8 px squares; with 10 px margins on each side,
        // each dot takes 28 px across.
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(-2, -2);
        Params.leftMargin = 10;
        Params.rightMargin = 10;
        Params.width = 8;
        Params.height = 8;
        LinearLayout[] dotRows = {this.chatHelper.getCursor1(), this.chatHelper.getCursor2()};
        // first dot of each row starts selected
        for (int row = 0; row < this.dots.length; row++) {
            // Slot 0 is filled unconditionally, so each row needs at least one page.
            this.dots[row][0] = new ImageView(this.activity);
            ViewDrawableHelper.setBackground(this.activity, this.dots[row][0], R.drawable.cursor_orange);
            dotRows[row].addView(this.dots[row][0], Params);
            for (int k = 1; k < this.dots[row].length; k++) {
                this.dots[row][k] = new ImageView(this.activity);
                ViewDrawableHelper.setBackground(this.activity, this.dots[row][k], R.drawable.cursor_grey);
                dotRows[row].addView(this.dots[row][k], Params);
            }
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public final void onCommand(int action) {
        // 205 posts work code 0; 207 hides the panel with a reset plus 211 when it is shown, and
        // otherwise sends 2 to the UI handler; 208 posts work code 1; 209 and 210 enable or
        // disable the helper; other codes are ignored.
        switch (action) {
            case 205:
                this.workHandler.sendEmptyMessage(0);
                break;
            case 207:
                if (this.expressionHelper.isShown()) {
                    this.expressionHelper.reset();
                    this.uiHandler.sendEmptyMessage(211);
                } else {
                    this.uiHandler.sendEmptyMessage(2);
                }
                break;
            case 208:
                this.workHandler.sendEmptyMessage(1);
                break;
            case 209:
                this.expressionHelper.enable();
                break;
            case 210:
                this.expressionHelper.disable();
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // 203 builds the SoftInputHelper from the holder sent by ChatInputView.onShow and attaches
        // the keyboard-height listener; 204 unboxes the focus flag sent by ChatInputFocusListener.
        switch (msg.what) {
            case 203:
                ItemViewHolder holder = (ItemViewHolder) msg.obj;
                this.expressionHelper = new SoftInputHelper(this.activity, holder.container, this.chatHelper.getRoot(), holder.view);
                this.expressionHelper.enable();
                this.expressionHelper.setListener(this.keyboardHeightListener);
                break;
            case 204:
                Boolean hasFocus = (Boolean) msg.obj;
                onFocusChanged(hasFocus.booleanValue());
        }
    }

    @Override
    public final void onShow() {
        initPages();
        // The height comes from a newly inflated, detached copy of item_expression, not from the
        // panel on screen.
        View panel = View.inflate(this.activity, R.layout.item_expression, null);
        this.expressionHeight = ViewUtils.measureHeight(panel.findViewById(R.id.ll_my_chat_expression));
        this.logger.info("m_iExpHeight " + this.expressionHeight);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_chat_input_expression;
    }
}
