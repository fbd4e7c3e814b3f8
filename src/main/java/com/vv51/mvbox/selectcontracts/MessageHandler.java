/*
 * Routes numbered handler messages for the contact-selection screen either to presenter data
 * methods or, through the presenter's dispatcher, to views picked by resource id. Other classes
 * post codes here: the search callback sends 17 with results and 18 on failure, and the
 * update-time callback sends 3 when friend data must be reloaded. Next-page and rollback cases
 * move the presenter's attention and fans pagers before fetching or notifying.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class MessageHandler implements Handler.Callback {
    final SelectContractsDataPresenter presenter;

    MessageHandler(SelectContractsDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only cases 6 and 25 read this value, and both reset it before use.
        int contentId = R.id.rl_select_contracts_content;
        // With no dispatcher every message is dropped, including the cases that only call
        // presenter data methods.
        if (presenter.dispatcher != null) {
            switch (msg.what) {
                case 1:
                    presenter.initFriendData();
                    break;
                case 3:
                    // The friend tab receives command 19 before the network fetch starts.
                    presenter.dispatcher.dispatchCommand(R.id.tv_select_friend, 19);
                    presenter.initFriendDataFromNet();
                    break;
                case 4:
                    presenter.handleFriendData(msg);
                    break;
                case 5:
                    presenter.handleAttentionData(msg);
                    break;
                case 6:
                    // msg.obj must be a non-null Boolean, or the cast or unboxing fails. When it
                    // is true the attention pager steps back one page, for example from page 3 to
                    // page 2.
                    boolean isRunning = (Boolean) msg.obj;
                    if (isRunning) {
                        presenter.attentionPager.setPageNumber(presenter.attentionPager.getPageNumber() - 1);
                    }
                    contentId = R.id.rl_select_contracts_content;
                    // In select mode 1 the command goes to the attention tab; in any other mode it
                    // goes to the content area.
                    if (presenter.selectMode == 1) {
                        contentId = R.id.tv_select_attention;
                    }
                    presenter.dispatcher.dispatchCommand(contentId, 6);
                    break;
                case 7:
                    // The pager advances before the fetch, so the fetch runs with the advanced
                    // pager state.
                    presenter.attentionPager.nextPage();
                    presenter.getAttentionData(true);
                    break;
                case 8:
                    presenter.getAttentionData(false);
                    break;
                case 11:
                    presenter.handleFansData(msg);
                    break;
                case 12:
                    isRunning = (Boolean) msg.obj;
                    if (isRunning) {
                        presenter.fansPager.setPageNumber(presenter.fansPager.getPageNumber() - 1);
                    }
                    presenter.dispatcher.dispatchCommand(R.id.tv_select_fans, 12);
                    break;
                case 13:
                    presenter.fansPager.nextPage();
                    presenter.getFansData(true);
                    break;
                case 14:
                    presenter.getFansData(false);
                    break;
                case 16:
                    presenter.searchLinkMan((String) msg.obj);
                    break;
                case 17:
                    // Search results from SearchResultCallback already carry arg1 set to the
                    // search view, so the message is forwarded unchanged.
                    presenter.dispatcher.dispatchMessage(msg);
                    break;
                case 18:
                    presenter.dispatcher.dispatchCommand(R.id.ll_search_contracts_view,
                            18);
                    break;
                case 20:
                    presenter.dispatcher.dispatchCommand(R.id.tv_select_friend, 20);
                    break;
                case 21:
                    presenter.dispatcher.dispatchCommand(R.id.tv_select_friend, 21);
                    break;
                case 22:
                    // One Message is dispatched twice with the same obj, first aimed at the
                    // activity layout and then at the content area; only arg1 changes between the
                    // calls.
                    Message finishMsg = presenter.handler.obtainMessage(22);
                    finishMsg.arg1 = R.layout.activity_select_contract;
                    finishMsg.obj = msg.obj;
                    presenter.dispatcher.dispatchMessage(finishMsg);
                    finishMsg.arg1 = R.id.rl_select_contracts_content;
                    presenter.dispatcher.dispatchMessage(finishMsg);
                    break;
                case 23:
                    // A fresh message carries the original obj to the search view.
                    Message refreshMessage = presenter.handler.obtainMessage(23);
                    refreshMessage.arg1 = R.id.ll_search_contracts_view;
                    refreshMessage.obj = msg.obj;
                    presenter.dispatcher.dispatchMessage(refreshMessage);
                    break;
                case 24:
                    presenter.dispatcher.dispatchCommand(R.id.tv_select_friend, 24);
                    break;
                case 25:
                    isRunning = (Boolean) msg.obj;
                    if (isRunning) {
                        presenter.attentionPager.setPageNumber(presenter.attentionPager.getPageNumber() - 1);
                    }
                    contentId = R.id.rl_select_contracts_content;
                    if (presenter.selectMode == 1) {
                        contentId = R.id.tv_select_attention;
                    }
                    presenter.dispatcher.dispatchCommand(contentId, 25);
                    break;
                case 26:
                    isRunning = (Boolean) msg.obj;
                    if (isRunning) {
                        presenter.fansPager.setPageNumber(presenter.fansPager.getPageNumber() - 1);
                    }

                    presenter.dispatcher.dispatchCommand(R.id.tv_select_fans, 26);
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
