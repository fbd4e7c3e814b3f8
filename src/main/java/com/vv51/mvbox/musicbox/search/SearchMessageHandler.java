/*
 * Dispatches the presenter's handler messages by their what code to UI and network actions. These
 * cover entering or leaving search mode, choosing history entries, refreshing or clearing cached
 * history, sending search, associated-search and associated-song requests, and passing response
 * bodies to the result page. The network callbacks post codes 6, 9, 13 and 15 back here, so
 * requests and their results meet in this handler.
 */
package com.vv51.mvbox.musicbox.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEventKeys;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.ui.action.ActionContext;

import java.util.List;

/**
 * 侦听并处理搜索栏发送出的消息
 */
class SearchMessageHandler implements Handler.Callback {
    final SearchPresenter presenter;

    SearchMessageHandler(SearchPresenter searchPresenter)
    {
        presenter = searchPresenter;
    }

    /**
     * Always returns false, so after each case the Handler's own handleMessage also runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // 显示历史搜索记录
        case 0:
            // Message 3 is queued rather than run inline, so the history list refresh happens
            // after this case finishes.
            presenter.handler.sendEmptyMessage(3);
            presenter.assoView.getListLayout().setVisibility(View.VISIBLE);
            presenter.assoView.getNoDataLayout().setVisibility(View.GONE);
            presenter.historyView.enterSearchMode();
            // 统计历史搜索的显示
            presenter.musicService.logTimedExtra(MusicLibTag.getValue(), 
                    6, StatEventKeys.SHOW, null);
            break;
        // 退出搜索模式
        case 1:
            presenter.assoView.getListLayout().setVisibility(View.INVISIBLE);
            presenter.historyView.exitSearchMode();
            presenter.activity.hideKeyboard();
            break;
        // 选中搜索出来的历史记录
        case 2:
            // For codes 2, 7 and 19, msg.obj must be a TimedEntry, or the cast throws
            // ClassCastException.
            TimedEntry year = (TimedEntry) msg.obj;
            // 添加到歌手缓存
            presenter.songCache.addUserSongBatch(year);
            // 更新无搜索结果时显示的搜索数据
            presenter.assoView.setNoResultText(year.getName());
            // 发送搜索命令
            presenter.sendSearch(presenter.assoView.applySearchKey(year));
            presenter.logger.debug("REFRUSH_PAGE --> "
                    + year.getName());
            // 记录统计
            presenter.musicService.logTimedExtra(MusicLibTag.getValue(), 
                    6, StatEventKeys.SELECT, null);
            break;
        // 刷新历史搜索记录
        case 3:
            presenter.assoView.setHistory(
                    presenter.musicCache.getAllTypes());
            break;
        // 清空搜索历史的缓存
        case 4:
            presenter.songCache.clearCache();
            break;
        // 软键盘消失
        case 5:
            presenter.historyView.dismissInput();
            break;
        case 6:
            // The body comes from SearchResponseCallback; after a non-network error it is an empty
            // string.
            presenter.assoView.resolveSearchResult((String)msg.obj);
            break;
        case 7:
            TimedEntry vTag = (TimedEntry) msg.obj;
            presenter.historyView.setKeywordText(vTag.getName());
            // Fills the keyword box and submits through the search bar instead of sending the
            // request directly.
            presenter.historyView.submitSearch();
            break;
        case 8:
            presenter.sendSearch(presenter.
                    assoView.buildSearchUrl());
            break;
        case 9:
            presenter.assoView.onLoadFailed();
            break;
        case 10:
            // Encodes the last segment of the given string before the request goes out through the
            // bitmap fetcher path.
            presenter.sendSearchHistoryRequest(
                    ActionContext.encodeLastSegment((String)msg.obj));
            break;
        case 12:
            // Hides the no-data and singer rows before requesting, so earlier results are not
            // shown while suggestions load.
            presenter.assoView.getNoDataLayout().setVisibility(View.GONE);
            presenter.assoView.getSingerTextView().setVisibility(View.GONE);
            presenter.requestAssoSearch((List<Object>)msg.obj);
            break;
        case 13:
            presenter.assoView.resolveAssosData((String) msg.obj);
            break;
        case 14:
            String assoSongUrl = (String) msg.obj;
            presenter.sendAssoSongRequest(assoSongUrl);
            break;
        case 15:
            presenter.assoView.resolveAssoSongData((String) msg.obj);
            break;
        case 16:
            presenter.sendAssoSongRequest(presenter.
                    assoView.buildAssoSongUrl());
            break;
        case 17:
            // Emptying pendingUrl makes AssoSearchCallback ignore any associated-search reply
            // still in flight.
            presenter.clearPendingUrl();
            break;
        case 18:
            String keyword = (String) msg.obj;
            presenter.historyView.setKeywordText(keyword);
            break;
        case 19:
            TimedEntry vSingerCat = (TimedEntry) msg.obj;
            presenter.songCache.addUserSongBatch(vSingerCat);
            presenter.historyView.setKeywordText(vSingerCat.getName());
            break;
        default:
            break;
        }
        return false;
    }
}
