/*
 * Handler for the cover work detail fragment that turns message codes into UI updates. These cover
 * work info refresh, flower ranking data or error, reporting, saving the work with progress,
 * success, failure and cancel toasts, and recent visitors. Each message carries its payload in obj
 * and arg1, and each case reads or writes owner's fields. The no-argument super constructor binds
 * this handler to the looper of the thread that creates it, and these view updates run there.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class WorkMessageHandler extends Handler {

    // 所属的容器
    final CoverWorkDetailFragment owner;

    WorkMessageHandler(CoverWorkDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // 基本信息更新
            case 0: {
                // Info whose avid differs from the current online song's is dropped, so it cannot
                // overwrite workInfo. Any exception, such as from a null obj, is only printed.
                WorkInfo info = ((WorkInfo) msg.obj);
                try {
                    // 检查是否是当前作品的信息
                    if (info.getAvid().equals(owner.presenter.song.getOnlineSong().getAvId())) {
                        owner.workInfo = info;
                        // The panel callback is told about the new info before the views are
                        // filled.
                        owner.presenter.panelCallback.onSongInfoChanged(owner.workInfo);
                        owner.fillDataToWorksInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // 献花排行更新
            case 1: {
                owner.logger.log("MessageType.REFRESH_WORK_FLOWERS_STANDING");
                // Replaces the contents of the existing list rather than the list reference.
                owner.flowerRankItems.clear();
                owner.flowerRankItems.addAll((ArrayList) msg.obj);
                // arg1 is only logged; the state shown depends on the list size.
                owner.logger.log("Flowers rank data size: ------>> " + msg.arg1);
                // 检查数据数量，决定显示状态
                if (owner.flowerRankItems.size() == 0) {
                    boolean self = false;
                    if(owner.accountManager.isLoggedIn()){//已经登录的情况
                        self = owner.accountManager.getAccountModule().getVvNum().equals(String.valueOf(owner.presenter.song.getOnlineSong().getUserId()));
                    }
                    owner.logger.log("showFlowersRankNoneData");
                    CheckViewHelper.showNoFlowersRankColored(owner.presenter.activity,
                            owner.flowersRankingContent, self);
                    owner.hideFlowersRanking();
                } else {
                    CheckViewHelper.hideCheckView(owner.flowersRankingContent);
                    owner.showFlowersRanking();
                }
                break;
            }

            // 献花排行获取失败
            case 2: {
                owner.logger.log("MessageType.REQ_FLOWERS_STANDING_ERROR");

                CheckViewHelper.showFlowersNetworkError(owner.presenter.activity, owner.flowersRankingContent);

                // Each error sets a new retry listener on the content area and hides the default
                // flowers view.
                owner.flowersRankingContent.setOnClickListener(new RetryClickListener(this));
                owner.defaultFlowersView.setVisibility(View.GONE);

                break;
            }

            // 举报作品
            case 3: {
                owner.handleWorkReport();
                break;
            }

            // 保存作品
            case 4: {
                owner.outputFileToSDCard();
                break;
            }

            // 更新保存进度
            case 5: {
                // Passes the whole message to the owner to show save progress.
                owner.showOutputFileProgress(msg);
                break;
            }

            // 检查保存结果
            case 6: {
                // Passes the whole message to the owner to check the save result.
                owner.refreshOutputFileProgress(msg);
                break;
            }

            // 保存成功提示
            case 7: {
                // Hides the report view and shows the success text followed by the saved path from
                // obj.
                owner.workReportView.setVisibility(View.INVISIBLE);
                owner.logger.log("work save to path: " + msg.obj);
                ToastUtils.showToast(owner.presenter.activity,
                        owner.presenter.activity.getString(R.string.output_work_success) + msg.obj,
                        Toast.LENGTH_LONG);
                break;
            }

            // 保存失败提示
            case 10: {
                owner.workReportView.setVisibility(View.INVISIBLE);
                ToastUtils.showToast(owner.presenter.activity, owner.presenter.activity.getString(R.string.output_work_failed)
                        , Toast.LENGTH_SHORT);
                break;
            }

            // 保存过程提示
            case 8: {
                // obj must be the String to show.
                ToastUtils.showToast(owner.presenter.activity, (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            }

            // 取消保存
            case 9: {
                // Cancel acts only while an output task exists: it removes pending progress
                // checks, which are message 6, and removes the task by its play url.
                if (owner.outputTask != null) {
                    // 停止检查进度并取消输出任务
                    owner.handler.removeMessages(6);
                    owner.workTask.removeTask(owner.outputTask.getPlayUrl(), true);
                    owner.workReportView.setVisibility(View.INVISIBLE);
                    ToastUtils.showToast(owner.presenter.activity,
                            owner.presenter.activity.getString(R.string.output_work_cancel), Toast.LENGTH_SHORT);
                }
                break;
            }

            case 11:{
                // Clears the visitor views and the old list, then takes obj as the new list and
                // rebuilds the display from it.
                owner.recentListenersLayout.removeAllViews();
                owner.spaceVisitors.clear();
                owner.spaceVisitors = (ArrayList) msg.obj;
                owner.displaySpaceAVVisitors();
                break;
            }

            default:
                break;
        }
    }
}
