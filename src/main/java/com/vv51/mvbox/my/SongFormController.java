/*
 * Runs the song-form logic behind MySongFormFragment. Its Handler receives the fragment's commands
 * through SongFormMessageCallback, loads the created and favourite form lists, and opens the
 * create, edit and delete flows. Results go back as messages tagged with the fragment's layout id.
 * onInit must run before any command, since every flow uses the services it fetches.
 * initCreateData also records which default names are taken, so createSongForm can suggest the
 * lowest free number.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.NewAlbumDialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.m618070.k70e43.R;

/**
 * 用户中心歌单的逻辑处理类
 *
 */
public class SongFormController extends ActionHandler
{

    Logger logger = new Logger(getClass().getName());
    private BaseFragmentActivity activity;
    /**
     * These stay null until onInit; the dialog and callback classes in this package use them
     * directly.
     */
    LocalDataService songRepository;
    SongDataService songFormRepository;
    StatsReporter statService;
    /**
     * Sorted numbers taken from existing default-named forms; set only by initCreateData when
     * downloaded songs exist.
     */
    private int[] songNumbers; // 来自默认名称的数字
    /**
     * Number offered in the next default name; recomputed before each create dialog.
     */
    private int nextSongNumber = 1; // 默认名称的初始数字为1

    // 保存默认名称后缀，用于确保名称不重复
    List<String> existingFormNames = new ArrayList<String>();

    Handler.Callback handlerCallback = new SongFormMessageCallback(this);

    // 构造函数
    public SongFormController(BaseFragmentActivity activity)
    {
        this.activity = activity;
        // Messages this handler receives are processed by SongFormMessageCallback.
        handler = new Handler(handlerCallback);
    }

    /**
     * 长按歌单后，生成提示对话框并删除
     * @param pageType
     * @param obj
     */
    @SuppressWarnings("unchecked")
    void showDeleteDialogAt(int pageType, ArrayList<Object> obj)
    {
        // obj is the pair built by MySongFormFragment.showSongMenu. Index 0 is the row position
        // and index 1 the list it indexes. A null or empty list shows no dialog.
        ArrayList<FormInfo> lst = (ArrayList<FormInfo>) obj.get(1);
        FormInfo formInfo = null;
        if ((lst != null) && (lst.size() > 0))
        {
            int position = (Integer) obj.get(0);
            formInfo = lst.get(position);
            showDeleteDialog(formInfo, pageType);
        }
    }

    /**
     * 生成删除对话框
     * 
     * @param form
     * @param pageType
     */
    private void showDeleteDialog(FormInfo form, int pageType)
    {
        // The confirm listener keeps this builder so it can dismiss the same dialog after
        // deleting.
        DialogBuilder dialogEngine = DialogActivity.createDialog(ModeConstants.MODE_FIRST, activity);
        dialogEngine.setCancelText(activity.getString(R.string.cancel))
            .setConfirmText(activity.getString(R.string.confirm))
            .setListener(new DeleteSongConfirmListener(this, form, pageType, dialogEngine))
            .setTitleText(activity.getString(R.string.hint))
            .setSongName(activity.getString(R.string.sure_delete_song_form) + form.getFormName() + "?").show();
    }

    private final ViewActivityListener dialogListener = new NewSongFormDialogListener(this);

    void editSongs(List<FormInfo> list, int pageType)
    {
        logger.debug("handler editSongForm pageType : " + pageType);
        // A non-empty list opens SongEditActivity with a callback that routes deletes by pageType.
        // A null or empty list makes the fragment show the edit_not_content toast through message
        // 13.
        if ((list != null) && (list.size() > 0))
        {
            SongEditActivity.launch(activity, list, 1004,
                new SongEditDeleteCallback(this, pageType));
        }
        else
        {
            dispatchMessage(R.layout.activity_favour_list,
                handler.obtainMessage(13));
        }
    }

    /**
     * 删除已创建歌单
     * 
     * @param list
     * @param b
     * @return
     */
    synchronized boolean deleteCreateSongs(List<FormInfo> list, boolean b)
    {
        // Synchronized on the controller, so the two delete methods never run at the same time on
        // one instance; the result is whatever the repository call reports.
        logger.debug("deleteCreateSongs song size --> " + list.size());
        return songFormRepository.addUserFormSongsFromList(list);
    }

    /**
     * 删除已喜爱歌单
     * 
     * @param list
     * @param b
     * @return
     */
    final synchronized boolean deleteLoveSongs(List<FormInfo> list, boolean b)
    {
        logger.debug("deleteLoveSongs song size --> " + list.size());
        return songFormRepository.addTempSongs(list);
    }

    /**
     * 创建歌单
     */
    final void createSongForm()
    {
        logger.debug("createSongForm");
        // Must run before the name is formatted, since it sets nextSongNumber from the numbers
        // initCreateData collected.
        computeNextSongNumber();
        statService.logTimed(MineTag.getValue(), 19, 1L);
        int [] id = new int[]
        {
            R.id.tv_nlist, R.id.et_title, R.id.cancel, R.id.confirm, R.id.iv_search_clear_edit
        };
        Intent intent = new Intent(activity, NewAlbumDialogActivity.class);
        intent.putExtra("title", activity.getString(R.string.new_song_form));
        // The suggested name is default_song_form_name formatted with nextSongNumber.
        intent.putExtra("msg", String.format(activity.getResources().getString(R.string.default_song_form_name), nextSongNumber));
        intent.putExtra("tag", 0);
        activity.startActivity(intent);
    }

    /**
     * 初始化已创建歌单数据
     */
    final void initCreateData()
    {
        logger.debug("initCreateData");
        List<FormInfo> formInfos = new ArrayList<FormInfo>();
        // 清空默认名称的列表
        existingFormNames.clear();
        List<SongBase> m_songs = songRepository.getAllDownloadedSongs();
        logger.debug("initCreateData m_songs.size:" + m_songs.size());
        for (SongBase song : m_songs)
        {
            logger.debug(song.getFormName() + " --- ");
        }

        if (m_songs != null && m_songs.size() != 0)
        {
            // Groups songs by form name while keeping the order in which forms first appear. Each
            // further song with an already-seen name calls increaseTotal on that form.
            LinkedHashMap<String, FormInfo> forms = new LinkedHashMap<String, FormInfo>();
            for (SongBase song : m_songs)
            {
                if (forms.containsKey(song.getFormName()))
                {
                    forms.get(song.getFormName()).increaseTotal(); // 该歌单的数目加1
                }
                else
                {
                    FormInfo form = new FormInfo(song.getFormName());
                    forms.put(form.getFormName(), form);
                }
            }

            // Matches names made of the default prefix followed only by digits; substring(4) then
            // drops the four-character prefix, leaving the digits.
            Pattern pattern = Pattern.compile("^我的歌单\\d+$");
            for (Map.Entry<String, FormInfo> entry : forms.entrySet())
            {
                formInfos.add(entry.getValue());
                String m_strName = entry.getValue().getFormName();
                if (pattern.matcher(m_strName).matches())
                {
                    existingFormNames.add(m_strName.substring(4, m_strName.length()));
                    logger.debug("song substring name : " + m_strName.substring(4, m_strName.length()));
                }
            }

            // 将list里面的数字作为已有名称
            songNumbers = new int[existingFormNames.size()];
            for (int i = 0; i < existingFormNames.size(); i++)
            {
                Integer j = new Integer(Integer.valueOf(existingFormNames.get(i)).intValue());
                songNumbers[i] = j;
                logger.debug("m_iNumber : " + songNumbers[i]);
            }
            // 数组排序
            Arrays.sort(songNumbers);
        }

        // The list is sent even when empty, so the fragment can show its empty state.
        Message msg = handler.obtainMessage(4);
        // arg1 carries the fragment's layout id, the same target the other paths pass to
        // dispatchMessage.
        msg.arg1 = R.layout.activity_favour_list;
        msg.obj = formInfos;
        dispatcher.dispatchMessage(msg);
    }

    /**
     * 初始化已喜爱歌单数据
     */
    final void initLoveData()
    {
        List<FormInfo> formInfos;

        //获取已经收藏的歌单
        formInfos = songRepository.getAllCategories();

        Message msg = handler.obtainMessage(5);
        msg.arg1 = R.layout.activity_favour_list;
        msg.obj = formInfos;
        dispatcher.dispatchMessage(msg);
    }

    /**
     * 计算默认名称的下一个数字，默认名称序号不重复
     */
    private void computeNextSongNumber()
    {
        // With no recorded default names the answer is 1. Otherwise the sorted songNumbers are
        // scanned for the first gap, and the number after it is offered: [1, 2, 4] gives 3. With
        // no gap, the answer is the last number plus one: [1, 2, 3] gives 4. Whenever the smallest
        // is not 1, 1 is offered: [2, 3] gives 1.
        if ((existingFormNames == null) || !existingFormNames.isEmpty())
        {
            // 查找序号中的空缺
            boolean flag = false;
            for (int index = 0; index < (songNumbers.length - 1); index++)
            {
                if ((songNumbers[index] + 1) != songNumbers[index + 1])
                {
                    nextSongNumber = songNumbers[index] + 1;
                    flag = true;
                    break;
                }
            }

            // 列表里面都是连续数字，向前或者向后加1
            if (!flag)
            {
                if (1 != songNumbers[0])
                {
                    nextSongNumber = 1;
                }
                else
                {
                    nextSongNumber = songNumbers[songNumbers.length - 1] + 1;
                }
            }
            else
            {
                // A gap higher up still gives way to a free 1: [2, 4] offers 1 rather than 3.
                if (1 != songNumbers[0])
                {
                    nextSongNumber = 1;
                }
            }
        }
        else
        {
            nextSongNumber = 1;
        }
        logger.debug("m_iSongName : " + nextSongNumber);
    }

    @Override
    public void onInit()
    {
        // Fetches the services every flow relies on; this must run before any command is handled.
        statService = activity.getService(StatsReporter.class);
        songRepository = activity.getService(LocalDataService.class);
        songFormRepository = activity.getService(SongDataService.class);
    }

    @Override
    public void onShow()
    {

    }

}
