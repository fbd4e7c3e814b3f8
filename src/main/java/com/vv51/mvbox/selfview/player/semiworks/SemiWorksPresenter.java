/*
 * Drives the user brief panel for a played work. start() takes a cached ChatSummary and shows it,
 * and stop() asks RelationRequester for the relation between the logged-in account and that user.
 * Answers come back through RelationCallback and the handler into the shared relation field, which
 * then decides what refreshUserInfo does: open login, dispatch a relation request, or open a chat.
 * showUserInfo and setSong hold the song that release() queues for download when needed and passes
 * to the recording screen.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.relation.RelationListener;
import com.vv51.mvbox.util.relation.RelationRequester;
import com.vv51.mvbox.util.relation.RelationType;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SemiWorksPresenter implements UserPresenter {

    private final Context context;
    final UserBriefView listener;

    private final LoginService accountManager;
    private final ServiceFactory locator;
    private final RelationListener relationCallback;
    private final Handler.Callback handlerCallback;

    final Handler handler;
    private RelationRequester relationController;

    private UserInfoManager account;
    private ChatSummary userInfo;
    private WorkInfo playlist = null;

    private SongBase song = null;
    RelationType relation = RelationType.NO_RELATION;
    private final StatsReporter statsReporter;

    public SemiWorksPresenter(Context context, UserBriefView listener) {
        relationCallback = new RelationCallback(this);
        handlerCallback = new RelationMessageHandler(this);
        // A Handler built with no Looper binds to the looper of the constructing thread, so
        // relation results are applied on that thread.
        handler = new Handler(handlerCallback);
        this.context = context;
        this.listener = listener;
        this.locator = VVApplication.from(context).getServiceContainer();
        this.accountManager = this.locator.getService(LoginService.class);
        this.relationController = new RelationRequester(context, relationCallback);
        statsReporter = locator.getService(StatsReporter.class);
    }

    /**
     * 添加到下载队列
     */
    private synchronized boolean submitSongs(List<SongBase> songs, boolean canRetrieve) {
        BaseFragmentActivity activity = (BaseFragmentActivity) context;
        DownloadTaskMgr taskMgr = activity.getService(DownloadTaskMgr.class);
        return taskMgr.addTasks(songs, canRetrieve) != 0;
    }

    /**
     * 生成聊天实例
     */
    private ChatSession createRecord() {
        // Builds a chat session stamped with the current time, with the logged-in account as
        // receiver, the shown user as sender, and message show type 2.
        ChatSession intent = new ChatSession();
        intent.setLastTime(System.currentTimeMillis());
        intent.setReceiverId(account.getVvNum());

        intent.setSenderNickName(userInfo.getAvatar());
        intent.setSenderPhoto(userInfo.getName());

        intent.setSenderId(userInfo.getId());
        intent.setMsgShowType(2);
        return intent;
    }

    @Override
    public void start() {
        ListCacheManager manager = locator.getService(ListCacheManager.class);
        // Reads the entry under key 1000 and removes it afterwards, so a later start() shows
        // nothing new unless it has been cached again.
        this.userInfo = (ChatSummary) manager.getValue(1000);
        if (this.userInfo != null) {
            manager.removeValue(1000);
            listener.showUserBrief(userInfo);
        }
    }

    @Override
    public void showUserInfo(WorkInfo info) {
        this.playlist = info;

        if (playlist == null) {
            this.song = null;
        } else {
            // The current song is passed into fillSong and replaced by its result, so an earlier
            // setSong value can be carried over.
            song = playlist.fillSong(song);
        }
    }

    @Override
    public void stop() {
        // This is the only place that assigns account, so refreshUserInfo and createRecord depend
        // on this branch having run first.
        if (accountManager.isLoggedIn() && userInfo != null) {
            this.account = accountManager.getAccountModule();

            // The query is asynchronous; relation below still holds the value from an earlier
            // answer.
            relationController.queryRelation(account.getVvNum(), userInfo.getId());
            if (relation == RelationType.SELF && userInfo != null) {
                userInfo.setName(account.getHeadIcon());
                userInfo.setRemark(account.getRemark());
                userInfo.setAvatar(account.getNickName());
                listener.showUserBrief(userInfo);
            }
        } else {
            // Logged out, or with no user loaded, the panel is reset to no relation.
            relation = RelationType.NO_RELATION;
            listener.showRelation(relation);
        }
    }

    @Override
    public void refreshUserInfo() {
        if (!accountManager.isLoggedIn()) {
            // Opens login with request code 777 instead of acting on the relation.
            Intent intent = new Intent(context, AccountManagerActivity.class);
            ((Activity) context).startActivityForResult(intent, 777);
        } else {
            // SELF, ERROR and any other relation fall through and do nothing.
            switch (relation) {
                case NO_RELATION:
                    // Sends the current NO_RELATION value with both ids; the reply comes back
                    // through RelationCallback.
                    String userId = account.getVvNum();
                    relationController.dispatch(userId, userInfo.getId(), relation);
                    break;
                case FRIEND:
                case RELATION:
                    SocietyChatActivity.start((Activity) context, createRecord());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void toggleRelation() {
        // userInfo must be non-null, that is, start() must have found a cached user.
        PersonalSpaceActivity.start((Activity) context, userInfo.getId());
        statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.USER_PHOTO_CLICK, 3L);
    }

    @Override
    public void release() {
        // With no song, only a toast appears and nothing is launched.
        if (song == null) {
            ToastUtils.showToast(context, context.getString(R.string.semiworls_record), Toast.LENGTH_SHORT);
        } else {
            LocalDataService dataServices = ((BaseFragmentActivity) context).getService(LocalDataService.class);
            // When checkDownloadable returns false, the song is queued for download without
            // retrieval, and recording is still launched right after.
            if (!SongDownloader.checkDownloadable(song, dataServices)) {
                List<SongBase> songs = new ArrayList<>();
                songs.add(song);
                submitSongs(songs, false);
            }
            PlayerLauncher.launchRecordFromSong(context, song);
        }
    }

    @Override
    public void setSong(SongBase song) {
        // Overwritten by the next showUserInfo, which either clears it or passes it through
        // fillSong.
        this.song = song;
    }
}
