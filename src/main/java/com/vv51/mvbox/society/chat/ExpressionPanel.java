/*
 * Builds and drives the two-tab expression panel of the chat input. The constructor loads
 * expression and emoticon items and sizes the page, indicator and view arrays from them; onShow
 * fills those arrays with grid pages, pagers and dot indicators. Clicks, swipes and grid taps are
 * handled by small listener classes that read and write the shared currentView and currentPage
 * fields. Keyboard visibility goes through a SoftInputHelper that exists only after message 203
 * supplies its views, so paths touching inputView need that message first. Deferred keyboard
 * actions are posted to the panel's own handler and run by ExpressionPanelCallback.
 */
package com.vv51.mvbox.society.chat;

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

/**
 * 聊天Fragment表情面板
 */
public class ExpressionPanel extends BaseViewAction {

    /**
     * Items per grid page; position 27, one past the last item, is the cell the item click
     * listener treats as delete.
     */
    private final int pageSize = 27;
    final Logger log = new Logger(getClass().getName());

    protected final ChatExpressionViews views = new ChatExpressionViews();
    /**
     * Measured in onShow, then grown by ScrollStepListener as keyboard heights arrive, and pushed
     * to both adapters as their maximum height.
     */
    int expressionHeight = 0;
    final Handler handler;
    /**
     * Selected tab: 0 for self expressions, 1 for emoticons. It picks both the indicator row and
     * the item source used by taps.
     */
    int currentView = 0;
    /**
     * Page index within the current tab, kept in step with the indicator row by selectIndicator.
     */
    int currentPage = 0;
    /**
     * Assigned only when message 203 arrives; null before that.
     */
    SoftInputHelper inputView;
    private boolean ready = false;


    private final Handler.Callback callback = new ExpressionPanelCallback(this);
    private final View.OnClickListener clickListener = new PageSelectorClickListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new ExpressionItemClickListener(this);
    private final ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
    private final KeyboardHeightListener scrollListener = new ScrollStepListener(this);
    private boolean editFocus = false;
    private final SelfExpressionRegistry expressionManager;
    private final EmoticonManager emoticonManager;
    final List<ExpressionItem> expressions;
    final EmoticonItem[] emoticons;
    private final int expressionPageCount;
    private final int emoticonPageCount;
    private final ImageView[][] indicators;
    private final View[] expressionPages;
    private final View[] emoticonPages;

    public ExpressionPanel(BaseFragmentActivity ctx, boolean editFocus) {
        super(ctx);
        this.editFocus = editFocus;
        // Built without a looper, so the handler runs on the constructing thread's looper and
        // feeds deferred actions to ExpressionPanelCallback.
        this.handler = new Handler(this.callback);
        this.expressionManager = SelfExpressionRegistry.getInstance();
        this.emoticonManager = EmoticonManager.getInstance();
        // The SelfExpression asset is loaded into the shared registry before getItems, so the list
        // read next reflects this load.
        this.expressionManager.load(AssetReader.readLines(this.activity, "SelfExpression"), this.activity);
        this.expressions = this.expressionManager.getItems();
        this.emoticons = this.emoticonManager.getItems();
        // Page counts round up: 60 items at 27 per page give ceil(2.22) = 3 pages, the last
        // holding 6 items.
        this.expressionPageCount = (int)Math.ceil(this.expressions.size()/(double)this.pageSize);
        this.emoticonPageCount = (int)Math.ceil(this.emoticons.length/(double)this.pageSize);
        // One indicator row per tab, row 0 for expressions and row 1 for emoticons, with one dot
        // per page.
        this.indicators = new ImageView[2][];
        this.indicators[0] = new ImageView[this.expressionPageCount];
        this.indicators[1] = new ImageView[this.emoticonPageCount];
        this.expressionPages = new View[this.expressionPageCount];
        this.emoticonPages = new View[this.emoticonPageCount];
        this.views.bindViews(this.activity);
    }

    /**
     * Every page is a grid inflated from the same layout and shares the one item click listener;
     * the transparent selector hides the default press highlight.
     */
    private View createPage(ListAdapter adapter) {
        View view = View.inflate(this.activity, R.layout.item_chat_girdview, null);
        GridView gridView = (GridView)view.findViewById(R.id.gv_chat);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this.itemClickListener);
        gridView.setSelector(new ColorDrawable(0));
        return view;
    }

    /**
     * Gaining focus posts 2 to show the keyboard, but only when the input is not already shown.
     * Losing focus resets the input helper and sends command 211.
     */
    private void onEditFocusChanged(boolean editFocus) {
        if (editFocus) {
            this.log.debug("edit text hasFocus true");
            if (!this.inputView.isShown()) {
                this.handler.sendEmptyMessage(2);
            }
        } else {
            this.inputView.reset();
            this.sendCommand(211);
        }
    }

    /**
     * Greys the old page's dot and highlights the new one in the current tab's row. Tab switches
     * call this before changing currentView, so the row being left returns to its first dot.
     */
    final void selectIndicator(int which) {
        ViewDrawableHelper.setBackground(this.activity, this.indicators[this.currentView][this.currentPage], R.drawable.cursor_grey);
        this.currentPage = which;
        ViewDrawableHelper.setBackground(this.activity, this.indicators[this.currentView][this.currentPage], R.drawable.cursor_orange);
    }

    private void setupPages() {
        int i;
        // Each adapter gets the whole item list and starts at i*27, so expression page 1 shows
        // items 27 to 53.
        for(i = 0; i < this.expressionPages.length; ++i) {
            ExpressionAdapter pagerAdapter = new ExpressionAdapter(this.activity, this.expressions, 28);
            pagerAdapter.setOffset(i * this.pageSize);
            this.expressionPages[i] = this.createPage(pagerAdapter);
        }

        for(i = 0; i < this.emoticonPages.length; ++i) {
            EmoticonAdapter pagerAdapter = new EmoticonAdapter(this.activity, this.emoticons, 28);
            pagerAdapter.setOffset(i * this.pageSize);
            this.emoticonPages[i] = this.createPage(pagerAdapter);
        }

        ViewPager pager = this.views.getPager1();
        // Both pagers share one page listener, which updates the indicator row chosen by
        // currentView.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this.pageListener);
        ArrayPagerAdapter pagerAdapter = new ArrayPagerAdapter(this.expressionPages);
        pager.setAdapter(pagerAdapter);
        pager = this.views.getPager2();
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this.pageListener);
        pagerAdapter = new ArrayPagerAdapter(this.emoticonPages);
        pager.setAdapter(pagerAdapter);
        this.views.getSelectorLeft().setOnClickListener(this.clickListener);
        this.views.getSelectorRight().setOnClickListener(this.clickListener);
        this.views.getRoot().setOnClickListener(this.clickListener);
        // -2 is WRAP_CONTENT, but width and height are then fixed at 8 by 8 with a margin of 10 on
        // each side.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, -2);
        param.leftMargin = 10;
        param.rightMargin = 10;
        param.width = 8;
        param.height = 8;
        LinearLayout[] linearLayouts = new LinearLayout[]{
                this.views.getCursor1(),
                this.views.getCursor2()};

        // Rebuilding resets to the first page: each row's dot 0 starts orange and the rest grey.
        // removeAllViews keeps repeated onShow calls from stacking extra dots.
        this.currentPage = 0;
        for(int g = 0; g < this.indicators.length; ++g) {
            linearLayouts[g].removeAllViews();
            this.indicators[g][0] = new ImageView(this.activity);
            ViewDrawableHelper.setBackground(this.activity, this.indicators[g][0], R.drawable.cursor_orange);
            linearLayouts[g].addView(this.indicators[g][0], param);
            for(int h = 1; h < this.indicators[g].length; ++h) {
                this.indicators[g][h] = new ImageView(this.activity);
                ViewDrawableHelper.setBackground(this.activity, this.indicators[g][h], R.drawable.cursor_grey);
                linearLayouts[g].addView(this.indicators[g][h], param);
            }
        }

    }

    @Override
    public void onCreate() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_chat_input_expression;
    }

    @Override
    public final void onCommand(int ex) {
        // 205 posts a toggle and 208 a show to the panel's handler rather than acting at once. 207
        // closes a shown keyboard (reset plus 211) or otherwise sends command 2. 209 and 210
        // enable or disable the input helper.
        switch(ex) {
            case 205:
                this.handler.sendEmptyMessage(0);
                break;
            case 207:
                if (this.inputView.isShown()) {
                    this.inputView.reset();
                    this.sendCommand(211);
                } else {
                    this.sendCommand(2);
                }
                break;
            case 208:
                this.handler.sendEmptyMessage(1);
                break;
            case 209:
                this.inputView.enable();
                break;
            case 210:
                this.inputView.disable();
                break;
            default:
                break;
        }

    }

    @Override
    public final void onMessage(Message message) {
        switch(message.what) {
            case 203:
                // The static adjustResize flag is set from editFocus just before the
                // SoftInputHelper is constructed; the payload must be a PageViews with the
                // container and view to manage.
                SoftInputHelper.adjustResize = this.editFocus;
                PageViews ex = (PageViews)message.obj;
                this.inputView = new SoftInputHelper(this.activity, ex.container, this.views.getRoot(), ex.view);
                this.inputView.setListener(this.scrollListener);
                break;
            case 204:
                // The payload must be a non-null Boolean; ChatMessageHandler's case 2 sends false
                // here.
                this.onEditFocusChanged(((Boolean)message.obj).booleanValue());
                break;
            default:
                break;
        }

    }

    @Override
    public final void onShow() {
        // Pages and indicators are rebuilt on every show. The base height is measured from a
        // freshly inflated layout, not from the visible one.
        this.setupPages();
        View parent = View.inflate(this.activity, R.layout.item_expression, null);
        this.expressionHeight = ViewUtils.measureHeight(parent.findViewById(R.id.ll_my_chat_expression));
        this.log.info("m_iExpHeight "+ this.expressionHeight);
    }

}
