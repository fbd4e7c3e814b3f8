/*
 * Builds and drives the two-tab song-form screen: one ListView holds the forms the user created
 * and one holds the forms the user collected, both on a ViewPager. onShow must run first, because
 * it sets up the stats service, views, sliding cursor and listeners in an order later steps depend
 * on. Data arrives through messages: sendCommand 2 and 3 ask SongFormController to load the lists,
 * and the results come back as onMessage 4 and 5, refilling the lists the adapters hold. Most view
 * updates read viewPager.getCurrentItem to decide which of the two lists they act on.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.CustomListAdapter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class MySongFormFragment extends BaseViewAction
{
    private BaseFragmentActivity activity;
    Logger logger = new Logger(getClass().getName());

    /**
     * Backing lists handed to the adapters in initView; after that they are cleared and refilled
     * in place, so the adapters keep seeing the same objects.
     */
    private ArrayList<FormInfo> createSongs;
    private ArrayList<FormInfo> loveSongs;
    private CustomListAdapter createAdapter;
    private CustomListAdapter loveAdapter;
    private ViewPagerAdapter pagerAdapter;
    private StatsReporter statService;

    // 各主要控件
    private View layoutView;
    // 选项卡标题
    private ArrayList<View> pageViews;
    private Button createTab;
    private Button loveTab;

    /**
     * cursorImage, cursorWidth and cursorOffset are package-private because TabPageChangeListener
     * reads them.
     */
    ImageView cursorImage;
    int cursorWidth;
    int cursorOffset;
    ViewPager viewPager;
    private View createPageView;
    private View lovePageView;
    private ListView createList;
    private ListView loveList;
    private View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;
    private TextView totalText;
    ImageView addButton;
    private ImageView editButton;
    /**
     * Page the cursor currently rests on; TabPageChangeListener uses it as the animation start and
     * then overwrites it.
     */
    public int currentPage = 0;

    View.OnClickListener tabClickListener = new SongFormTabClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SongFormItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new SongFormItemLongClickListener(this);

    // 构造函数
    public MySongFormFragment(BaseFragmentActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    // 设置选项卡
    final void highlightTab(int tabIndex)
    {
        // Both tabs are grayed first so only the selected one keeps the highlight colour; an index
        // other than 0 or 1 leaves both gray.
        resetTabColors();
        switch (tabIndex)
        {
            case 0:
                createTab.setTextColor(activity.getResources().getColor(R.color.ffe65048));
                break;

            case 1:
                loveTab.setTextColor(activity.getResources().getColor(R.color.ffe65048));
                break;
        }
    }

    /**
     * Opens the tapped row. On the created tab it starts VVLibraryActivity with tag 1004 and the
     * form name as title. On the favourites tab it logs a statistic and opens the music-box page
     * with the form's description and name. position indexes whichever list matches the current
     * page.
     */
    final void openSong(int position)
    {
        logger.debug("clickItem");
        if (viewPager.getCurrentItem() == 0)
        {
            Intent intent = new Intent(activity, VVLibraryActivity.class);
            intent.putExtra("tag", 1004);
            intent.putExtra("title", createSongs.get(position).getFormName());
            activity.startActivity(intent);
        }
        else
        {
            statService.logTimed(MineTag.getValue(), 18, 2L);
            MusicboxFinalPageActivity.launch(activity, loveSongs.get(position).getFormDesc(),
                loveSongs.get(position).getFormName(), "native");
        }
    }

    final void showSongMenu(int position)
    {

        if (viewPager.getCurrentItem() == 0)
        {
            // The pair order matters: SongFormController.showDeleteDialogAt reads the position
            // from index 0 and the list from index 1.
            ArrayList<Object> arrayList = new ArrayList<Object>();
            arrayList.add(position);
            arrayList.add(createSongs);
            // Message 12 carries the page index as the second argument, which the controller reads
            // as arg2 to pick the delete method.
            postMessage(12, 0, arrayList);
        }
        else
        {
            ArrayList<Object> arrayList = new ArrayList<Object>();
            arrayList.add(position);
            arrayList.add(loveSongs);
            postMessage(12, 1, arrayList);
        }
    }

    private void initView()
    {
        logger.debug("initView");

        layoutView = View.inflate(activity, R.layout.activity_favour_list, null);
        View imageView = layoutView.findViewById(R.id.bt_setup_song_form);
        ViewDrawableHelper.setBackground(activity, imageView, R.drawable.setup_song_form);
        // Must precede the activity.findViewById calls below, which search this layout.
        activity.setContentView(layoutView);

        activity.setActivityTitle(R.string.my_song_form);
        activity.setBackButtonEnable(true);

        createTab = (Button) activity.findViewById(R.id.bt_my_create_song_form);
        loveTab = (Button) activity.findViewById(R.id.bt_my_love_song_form);
        addButton = (ImageView) activity.findViewById(R.id.bt_create_song_form);
        ViewDrawableHelper.setImageDrawable(activity, addButton, R.drawable.new_song_form);
        editButton = (ImageView) activity.findViewById(R.id.bt_edit_song_form);
        ViewDrawableHelper.setImageDrawable(activity, editButton, R.drawable.edit_song_form);
        emptyView = activity.findViewById(R.id.wrap_item_default_song);
        emptyText = (TextView) activity.findViewById(R.id.txt_describe);
        emptyImage = (ImageView) activity.findViewById(R.id.img_gequ_default);
        totalText = (TextView) activity.findViewById(R.id.tv_total_song_form);

        // 获取viewPage
        viewPager = (ViewPager) activity.findViewById(R.id.viewpage);

        // 将要分页显示的View装入数组中
        createPageView = View.inflate(activity, R.layout.item_listview, null);
        // Both pages inflate the same item layout, so each ListView is looked up on its own page
        // view rather than through the activity.
        lovePageView = View.inflate(activity, R.layout.item_listview, null);
        createList = (ListView) createPageView.findViewById(R.id.item_listview);
        loveList = (ListView) lovePageView.findViewById(R.id.item_listview);

        pageViews = new ArrayList<View>();
        createSongs = new ArrayList<FormInfo>();
        loveSongs = new ArrayList<FormInfo>();
        // 数据适配器
        createAdapter = new CustomListAdapter(activity, createSongs, true);
        loveAdapter = new CustomListAdapter(activity, loveSongs, false);

        // 添加想要切换的界面
        pageViews.add(createPageView);
        pageViews.add(lovePageView);

        createList.setAdapter(createAdapter);
        loveList.setAdapter(loveAdapter);

        // 设置Adapter
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // Starting on page 0 matches currentPage's initial value, so the highlight and the
        // cursor's resting slot agree.
        viewPager.setCurrentItem(0);
        highlightTab(viewPager.getCurrentItem());

        ImageView imageView1 = (ImageView) activity.findViewById(R.id.img_gequ_default);
        ViewDrawableHelper.setImageDrawable(activity, imageView1, R.drawable.gequ_default);

    }

    private void initCursor()
    {
        // 动画图片    
        cursorImage = (ImageView) activity.findViewById(R.id.iv_cursor);
        ViewDrawableHelper.setImageDrawable(activity, cursorImage, R.drawable.slide_bar_songform);

        // The bitmap is decoded only to measure the cursor's width.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.slide_bar_songform);
        // 获取图片宽度    
        cursorWidth = bitmap.getWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取分辨率宽度    
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Centres the cursor inside the left half of the screen. For example, width 1080 and a
        // 180-pixel cursor give (540 - 180) / 2 = 180 pixels.
        cursorOffset = (displayMetrics.widthPixels / 2 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        // Only the starting offset is applied through the image matrix; page changes move the view
        // with a TranslateAnimation.
        cursorImage.setImageMatrix(matrix);// 设置动画初始位置    
    }

    private void initService()
    {
        statService = activity.getService(StatsReporter.class);
    }

    private void bindListeners()
    {
        createTab.setOnClickListener(tabClickListener);
        loveTab.setOnClickListener(tabClickListener);
        addButton.setOnClickListener(tabClickListener);
        editButton.setOnClickListener(tabClickListener);
        createList.setOnItemClickListener(itemClickListener);
        loveList.setOnItemClickListener(itemClickListener);
        createList.setOnItemLongClickListener(itemLongClickListener);
        loveList.setOnItemLongClickListener(itemLongClickListener);

        // Created last because TabPageChangeListener computes its tab width from cursorOffset and
        // cursorWidth in its constructor, and initCursor must already have set them.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void resetTabColors()
    {
        createTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        loveTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
    }

    /**
     * Sends the visible list with the page index. The controller opens the editor, or replies with
     * message 13 when the list is empty.
     */
    final void editCurrentSongs()
    {
        if (viewPager.getCurrentItem() == 0)
        {
            postMessage(1, 0, createSongs);
        }
        else
        {
            postMessage(1, 1, loveSongs);
        }
    }

    private void initData()
    {
        logger.debug("initData");
        // 加载已创建的歌单
        loadCreateData();
        // 加载用户喜爱的数据
        loadLoveData();
    }

    private void loadCreateData()
    {
        // Command 2 reaches SongFormController.initCreateData through SongFormMessageCallback; the
        // result comes back as message 4.
        sendCommand(2);
    }

    private void loadLoveData()
    {
        // Command 3 runs initLoveData; the result comes back as message 5.
        sendCommand(3);
    }

    /**
     * One placeholder view serves both pages. It is shown only when the visible page's list is
     * empty, with that page's text, so it must be recomputed on every page change and data load.
     */
    final void updateEmptyState()
    {
        if (viewPager.getCurrentItem() == 0)
        {
            if (createSongs.size() > 0)
            {
                emptyView.setVisibility(View.GONE);
            }
            else
            {
                emptyText.setText(activity.getString(R.string.my_list_null));
                ViewDrawableHelper.setImageDrawable(activity, emptyImage, R.drawable.liebiao_null);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (loveSongs.size() > 0)
            {
                emptyView.setVisibility(View.GONE);
            }
            else
            {
                emptyText.setText(activity.getString(R.string.my_favour_list_null));
                ViewDrawableHelper.setImageDrawable(activity, emptyImage, R.drawable.liebiao_null);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the size of the visible page's list through the song_form_total format, so switching
     * tabs must call this again.
     */
    final void updateTotalCount()
    {
        if (viewPager.getCurrentItem() == 0)
        {
            totalText.setText(String.format(activity.getString(R.string.song_form_total), createSongs.size()));
            logger.debug("updateSongFormTotal : " + createSongs.size());
        }
        else
        {
            totalText.setText(String.format(activity.getString(R.string.song_form_total), loveSongs.size()));
            logger.debug("updateSongFormTotal : " + loveSongs.size());
        }
    }

    /**
     * For messages 4 and 5, obj carries the list built by the controller's load methods.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(Message msg)
    {
        switch (msg.what)
        {
        // 已创建歌单数据加载完成后刷新界面
            case 4:
                logger.debug("MySongFormHandler.MessageType.INITCREATEDATACOMPLETE size : "
                    + ((ArrayList<FormInfo>) msg.obj).size());
                // Copying into the existing list keeps the adapter bound to the same object;
                // notifyDataSetChanged afterwards redraws the rows.
                createSongs.clear();
                createSongs.addAll((ArrayList<FormInfo>) msg.obj);
                // These read the visible page, so loading the hidden tab's list leaves the visible
                // state unchanged. The hidden tab is refreshed when onPageSelected runs.
                updateEmptyState();
                updateTotalCount();
                createAdapter.notifyDataSetChanged();
                break;
            case 5:
                logger.debug("MySongFormHandler.MessageType.INITLOVEDATACOMPLETE size : "
                    + ((ArrayList<FormInfo>) msg.obj).size());
                loveSongs.clear();
                loveSongs.addAll((ArrayList<FormInfo>) msg.obj);
                updateEmptyState();
                updateTotalCount();
                loveAdapter.notifyDataSetChanged();
                break;
            // 删除歌单后重新加载
            case 6:
                // Sent after a delete; reloads both lists.
                initData();
                break;
            case 7:
                ToastUtils.showToast(activity, activity.getString(R.string.song_formName_isNone), Toast.LENGTH_SHORT);
                break;
            case 8:
                ToastUtils.showToast(activity, activity.getString(R.string.songlist_length_more_than_10),
                    Toast.LENGTH_SHORT);
                break;
            case 9:
                // Sent after a form is added. Reloading also refreshes the controller's record of
                // taken default-name numbers before the next create.
                initData();
                ToastUtils.showToast(activity, activity.getString(R.string.add_songform_success), Toast.LENGTH_SHORT);
                break;
            case 10:
                ToastUtils.showToast(activity, activity.getString(R.string.add_songform_fail), Toast.LENGTH_SHORT);
                break;
            case 11:
                ToastUtils.showToast(activity, activity.getString(R.string.form_isExist), Toast.LENGTH_SHORT);
                break;
            case 13:
                ToastUtils.showToast(activity, activity.getString(R.string.edit_not_content), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onCommand(int command)
    {
    }

    @Override
    public void onCreate()
    {

    }

    @Override
    public void onShow()
    {
        logger.debug("onCreate");
        // Order matters: the views exist before initCursor finds the cursor, and the cursor sizes
        // exist before bindListeners builds TabPageChangeListener.
        initService();
        initView();
        initCursor();
        bindListeners();
    }

    @Override
    public int getLayoutId()
    {
        // The controller addresses its messages with this same layout id.
        return R.layout.activity_favour_list;
    }

    /**
     * 刷新数据
     */
    public void refreshData()
    {
        // onShow loads no data; this call requests both lists.
        initData();
    }

    public void exitPage()
    {
        activity.finishPage();
    }


}
