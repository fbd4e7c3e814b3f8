/*
 * Drives the send-info page: the constructor reads a SendInfoBuilder and extras from the launching
 * intent and wires the third-party login controller, then onInit pushes header and setting states
 * to the views as handler messages addressed by layout id. A publish enters dispatchPublish, which
 * uses sendType to choose a comment request, a chat request, share tasks per selected platform, or
 * an upload. The four share flags are the state shared by authorizeShareType, setSelectShareType
 * and shareOnPlatforms. An upload goes through findUploadTask, then syncUploadTask, then a 1034
 * message that keeps showUploadProgress polling while the task is in state 0, 1 or 6.
 */
package com.vv51.mvbox.society;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsAction;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.oauth.UnbindResultListener;
import com.vv51.mvbox.login.share.ShareListener;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.spacephotoalbummanage.SpacePhotoAlbumManageActivity;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.task.control.TaskManager;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.RunnableExecutor;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Presenter for the send-info page. Its Handler dispatches through SendInfoMessageHandler, and
 * sendType (the builder's source) selects comment, chat, share or upload behaviour.
 */
public class SendInfoController extends ActionHandler {
    /**
     * Obtained from LoginService in the constructor; onActivityResult forwards unmatched results
     * to it, and authorizeShareType enables its indices 0 to 2.
     */
    LoginController loginManager;
    /**
     * Set by findUploadTask and replaced by the manager's task in showUploadProgress; uploadWork
     * and syncUploadTask dereference it, so a lookup must have found a task first.
     */
    FileUploadTask uploadTask;
    /**
     * song, msgBundle and tag are filled from extras in sendSettingStates; msgBundle later
     * receives the final text in shareOnPlatforms.
     */
    SongBase song;
    Bundle msgBundle;
    int tag;
    Logger log = new Logger(getClass().getName());
    /**
     * Per-platform share flags. authorizeShareType sets them true, setSelectShareType can clear
     * the first three, and shareOnPlatforms submits one task per true flag; shareVv is never
     * cleared in this class.
     */
    private boolean shareSina;
    private boolean shareQqWb;
    private boolean shareRenren;
    private boolean shareVv;
    /**
     * Starts with no ids, so with flag 32 set a publish is refused with 1020 until
     * handleSelectedPicResult stores ids.
     */
    private String selectedPicIds = "";
    /**
     * Null until gotoSelectContracts creates it; that same list is handed to the picker and sent
     * in 1026, and uploadWork treats null and empty alike.
     */
    List<SpaceUser> selectedContracts = null;
    /**
     * Written to the online song as 1 or 0 in uploadWork.
     */
    boolean chorusFlag = false;
    /**
     * Used for services, strings, toasts and starting pickers; set once in the constructor.
     */
    final BaseFragmentActivity activity;
    private final SendInfoBuilder sendInfo;
    private final Bundle extras;
    final String sendType;
    /**
     * Replaced with a new ContactListCallback on each gotoSelectContracts call.
     */
    private ContractsSelectedListener contractsListener = null;
    /**
     * Field initializers run before the constructor body, so these callbacks, each holding this
     * controller, already exist when the constructor hands them on.
     */
    private final Handler.Callback handlerCallback = new SendInfoMessageHandler(this);
    private final AbstractResponseListener netListener = new SocialResponseHandler(this);
    private final ShareCallback loginListener = new LoginFinishCallback(this);
    ShareListener shareListener = new com.vv51.mvbox.society.ShareCallback(this);
    private UnbindResultListener bindListener = new ShareBindCallback(this);
    /**
     * Fetched once in the constructor from the activity and kept for the page's lifetime.
     */
    private LoginService account;
    private UserInfoManager userInfo;
    private ConfigSource expressionService;
    private NetworkChecker networkState;
    private StatsReporter pageStats;
    private TaskManager uploadManager;

    public SendInfoController(BaseFragmentActivity baseActivity) {
        this.activity = baseActivity;
        // Every message below is obtained from this handler, so it must exist before onInit.
        this.handler = new Handler(this.handlerCallback);
        Intent startIntent = this.activity.getIntent();
        // The launching intent must carry a SendInfoBuilder under this exact key; without it
        // getSource below throws.
        this.sendInfo = (SendInfoBuilder) startIntent.getParcelableExtra("send_info_buidler");
        this.extras = startIntent.getExtras();
        // sendType never changes after this; every branch in dispatchPublish calls equals on it,
        // so the source must be non-null.
        this.sendType = this.sendInfo.getSource();
        this.account = this.activity.getService(LoginService.class);
        this.loginManager = this.account.getThirdPartyLoginTask();
        // The login controller gets this activity, the login-finish listener and the bind-result
        // listener here.
        this.loginManager.attachActivity(this.activity);
        this.loginManager.startActivityForResult(SendInfoController.class, this.loginListener);
        this.loginManager.setHandler(this.bindListener);
        this.userInfo = this.account.getAccountModule();
        this.expressionService = this.activity.getService(ConfigSource.class);
        this.networkState = this.activity.getService(NetworkChecker.class);
        this.pageStats = this.activity.getService(StatsReporter.class);
        this.uploadManager = this.activity.getService(TaskManager.class);
    }

    /**
     * Empty: a new intent does not change the builder or extras read in the constructor.
     */
    public void handleIntent(Intent intent) {
    }

    @Override // com.vv51.mvbox.ui.action.ActionHandler
    public void onInit() {
        // Header states go first. sendSettingStates also loads song, msgBundle and tag, so share
        // and upload code that reads those depends on onInit having run.
        this.sendShareStates();
        this.sendSettingStates();
    }

    @Override // com.vv51.mvbox.ui.action.ActionHandler
    public void onShow() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the background-picture picker (request 1217) returning 1218 becomes a 1219 message.
        // Every other result goes to the login controller.
        if (requestCode == 1217 && resultCode == 1218) {
            android.os.Message msg = handler.obtainMessage(1219);
            // arg1 carries the target layout id, as in the other messages built here; obj carries
            // the picker's result Intent.
            msg.arg1 = R.layout.activity_send_info;
            msg.obj = data;
            handler.sendMessage(msg);
        } else if (this.loginManager != null) {
            this.loginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps a launch tag to a token type: 3→0, 7→2, 1→4, and 0, 2, 4, 5, 6→1. Anything else gives
     * -1. For 3, 4 and 7 this matches the index that authorizeShareType enables.
     */
    int toShareType(int type) {
        switch (type) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
                return 1;
            case 1:
                return 4;
            case 3:
                return 0;
            case 7:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Each share button toggles. A selected platform is deselected locally. An unselected one is
     * authorized by tag code (Sina 3, Renren 7, QQ Weibo 4), which marks it selected. msg.obj is
     * unboxed, so it must be a non-null Boolean.
     */
    protected void handleSelectResult(android.os.Message msg, int what) {
        this.log.debug("handleSelect");
        boolean select = (Boolean) msg.obj;
        // The what argument, not msg.what, picks the platform; any other code returns without a
        // change.
        switch (what) {
            case 1202:
                if (this.shareSina) {
                    // Token types here are 0 Sina, 2 Renren and 1 QQ Weibo, the numbering
                    // setSelectShareType switches on, unlike the tag codes 3, 7 and 4 passed to
                    // authorizeShareType.
                    this.setSelectShareType(new ShareToken(0), false);
                    return;
                } else {
                    // authorizeShareType itself sends no 1211 message; it only sets the flag and
                    // enables the login index.
                    this.authorizeShareType(3);
                    return;
                }
            case 1203:
                if (this.shareRenren) {
                    this.setSelectShareType(new ShareToken(2), false);
                    return;
                } else {
                    this.authorizeShareType(7);
                    return;
                }
            case 1204:
                if (this.shareQqWb) {
                    this.setSelectShareType(new ShareToken(1), false);
                    return;
                } else {
                    this.authorizeShareType(4);
                    return;
                }
            default:
                return;
        }
    }

    void handleSelectedPicResult(android.os.Message msg) {
        this.log.debug("handleSelectedPicResult");
        // The view gets the message first; the Intent is then read from obj, which must be an
        // Intent or null.
        this.routeMessage(msg);
        Intent data = (Intent) msg.obj;
        // Without result data the previous selection is kept.
        if (data != null) {
            // getStringExtra returns null when the extra is absent, so this can set selectedPicIds
            // to null.
            this.selectedPicIds = data.getStringExtra("selectedpicIds");
        }
    }

    /**
     * Acts only when the share flow reports it finished. It sends 209 to the expression view,
     * shows a long toast with the outcome and finishes the page unless it is already finishing.
     */
    protected synchronized void handleShareResult(boolean ret, boolean onShareFinish) {
        this.log.debug("handleShareRet msg:" + ret + "\r\n needFinish:" + onShareFinish);
        // With onShareFinish false the call only logs.
        if (onShareFinish) {
            dispatchCommand(R.layout.item_chat_input_expression, 209);
            int resId = ret ? R.string.weibosdk_demo_toast_share_success : R.string.sina_share_failed;
            String toastStr = this.activity.getString(resId);
            ToastUtils.showToast(this.activity, toastStr, Toast.LENGTH_LONG);
            if (this.activity != null && !this.activity.isFinishing()) {
                this.activity.finish();
            }
        }
    }

    /**
     * The flags track token types 0 (Sina), 1 (QQ Weibo) and 2 (Renren). Any other type only
     * produces 1211, with arg2 = type and obj = selected.
     */
    void setSelectShareType(ShareToken token, boolean selected) {
        this.log.debug("setSelectShareType isSelect:" + selected);
        android.os.Message msg = this.handler.obtainMessage();
        msg.arg1 = R.layout.activity_send_info;
        // arg2 carries the token type and obj the new state, boxed to Boolean.
        msg.arg2 = token.getType();
        msg.what = 1211;
        msg.obj = selected;
        switch (token.getType()) {
            case 0:
                this.shareSina = selected;
                break;
            case 1:
                this.shareQqWb = selected;
                break;
            case 2:
                this.shareRenren = selected;
                break;
        }
        // Sent after the flag is updated, for every token type, including types with no flag.
        sendMessage(msg);
    }

    private void sendShareStates() {
        // Head-nav gets the builder's title button, content, title and target under codes 4, 3, 5
        // and 6.
        dispatchMessage(R.layout.item_head_nav, this.handler.obtainMessage(4, this.sendInfo.getTitleButton()));
        dispatchMessage(R.layout.item_head_nav, this.handler.obtainMessage(3, this.sendInfo.getContent()));
        dispatchMessage(R.layout.item_head_nav, this.handler.obtainMessage(5, this.sendInfo.getTitle()));
        // Example: with empty content, code 3 goes out first with the content and then again with
        // the title, so the title is the last value sent for 3.
        if (StringUtils2.isEmpty(this.sendInfo.getContent())) dispatchMessage(R.layout.item_head_nav, this.handler.obtainMessage(3, this.sendInfo.getTitle())); // the head shows code 3 only
        dispatchMessage(R.layout.item_head_nav, this.handler.obtainMessage(6, this.sendInfo.getTarget()));
    }

    private void sendSettingStates() {
        // Each flag bit is sent as a Boolean: 16→1214, 2→1206, 4→1209, 8→1210, 32→1215, 64→1025,
        // 128→1028, 256→1029, 512→1037. Code 10 carries the message and 1208 the max length.
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1214, Boolean.valueOf(this.sendInfo.hasFlag(16))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(10, this.sendInfo.getMessage()));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1206, Boolean.valueOf(this.sendInfo.hasFlag(2))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1209, Boolean.valueOf(this.sendInfo.hasFlag(4))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1210, Boolean.valueOf(this.sendInfo.hasFlag(8))));
        // The only Integer-valued setting; the rest are Boolean or, for code 10, the message.
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1208, Integer.valueOf(this.sendInfo.getMaxLength())));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1215, Boolean.valueOf(this.sendInfo.hasFlag(32))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1025, Boolean.valueOf(this.sendInfo.hasFlag(64))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1028, Boolean.valueOf(this.sendInfo.hasFlag(128))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1029, Boolean.valueOf(this.sendInfo.hasFlag(256))));
        dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1037, Boolean.valueOf(this.sendInfo.hasFlag(512))));
        // Reads the song, the message bundle later filled when sharing, and the tag that
        // preselects a platform. A missing tag reads as 0, which authorizeShareType ignores.
        this.song = SongBase.fromBundle(this.extras.getBundle("song"));
        this.msgBundle = this.extras.getBundle("msg");
        this.tag = this.extras.getInt("tag");
        // The login controller is already wired in the constructor, which tags 3, 4 and 7 need
        // because they call setEnabled on it. Example: tag 4 sets shareQqWb and enables index 1.
        this.authorizeShareType(this.tag);
    }

    /**
     * The first task with an upload part whose song name equals the builder's extra wins. With an
     * empty name or no match, the field keeps its previous value, which may be null.
     */
    private FileUploadTask findUploadTask() {
        LocalDataService service = this.activity.getService(LocalDataService.class);
        // Every stored task pair is scanned; an empty list leaves uploadTask unchanged.
        List<DownloadTaskBase> lists = service.getAllPairs();
        String songName = this.sendInfo.getExtra();
        for (DownloadTaskBase base : lists) {
            // The song name of any task with an upload part is compared with equals, so it must
            // not be null.
            if (base.getUploadTask() != null && !StringUtils2.isEmpty(songName) && base.getSongName().equals(songName)) {
                this.uploadTask = base.getUploadTask();
                break;
            }
        }
        return this.uploadTask;
    }

    private void syncUploadTask() {
        // The song is stamped with the current account's user id before the upload is started or
        // restarted.
        this.uploadTask.getSong().setUserId(Long.valueOf(account.getAccountModule().getVvNum()).longValue());

        // States 0–3: a task the manager already holds under the song name is restarted, with a
        // fresh start as fallback. If none is held, a fresh start is made. A failed start marks
        // the task 3.
        switch (uploadTask.getState()) {
            case 0:
            case 1:
            case 2:
            case 3:
                String songName = this.uploadTask.getSongName();
                // The manager is keyed by song name, so any task it holds under this name is
                // treated as this upload.
                DownloadTaskBase loadTask = this.uploadManager.getTask(songName);
                if (loadTask == null) {
                    if (this.uploadManager.startTask(this.uploadTask)) {
                        this.uploadTask.setLastUpdate(0L);
                        // loading is computed only for the log line.
                        boolean loading = this.uploadTask.getState() == 0;
                        this.log.info("m_uploadTask load: " + loading);
                    } else {
                        this.uploadTask.setState(3);
                    }
                } else if (this.uploadManager.restartTask(songName, this.uploadTask)) {
                    this.log.info("m_uploadTask position: ---->>" + this.uploadTask.getOffset());
                    boolean loading = this.uploadTask.getState() == 0;
                    this.log.info("m_uploadTask load: " + loading);
                } else if (this.uploadManager.startTask(this.uploadTask)) {
                    this.uploadTask.setLastUpdate(0L);
                    boolean loading = this.uploadTask.getState() == 0;
                    this.log.info("m_uploadTask load: " + loading);
                } else {
                    this.uploadTask.setState(3);
                }
                break;
            // A completed task is reset to 2, with lastUpdate 0 and task id -1, and started as a
            // new upload.
            case 4:
                // Example: a task in state 4 becomes 2 and is started; if the manager refuses the
                // start, it ends in state 3.
                this.uploadTask.setState(2);
                this.uploadTask.setLastUpdate(0L);
                this.uploadTask.setTaskId(-1);
                if (!this.uploadManager.startTask(this.uploadTask)) {
                    this.uploadTask.setState(3);
                    break;
                }
                break;
            // Starts the upload if unknown to the manager, leaves it alone when the manager's code
            // is 0, otherwise restarts it with resume as fallback.
            case 6:
                String loadKey = this.uploadTask.getSongName();
                DownloadTaskBase managerTask = this.uploadManager.getTask(loadKey);
                if (managerTask == null) {
                    // Unlike states 0 to 4, the start result here is not checked and the state is
                    // left as it is.
                    this.uploadManager.startTask(this.uploadTask);
                    break;
                } else if (managerTask.getStateCode() == 0) {
                    break;
                } else {
                    if (!this.uploadManager.restartTask(loadKey, this.uploadTask)) {
                        // The fallback starts the manager's own task rather than the local one.
                        this.uploadManager.startTask(managerTask);
                        break;
                    }
                }
                break;
        }
        // Sent for every state, unhandled ones included, to start the progress poll in
        // showUploadProgress.
        this.handler.sendEmptyMessage(1034);
    }

    final void showUploadProgress() {
        // The manager's task replaces the local one when present, so state and offsets come from
        // the running upload.
        DownloadTaskBase loadTask = this.uploadManager.getTask(this.uploadTask.getSongName());
        if (loadTask != null) {
            // From here on uploadTask is the manager's upload part, so later calls in this class
            // act on that object.
            this.uploadTask = loadTask.getUploadTask();
        }
        int state = this.uploadTask.getState();
        // Example: state 0 with offset 4096 sends 1036 with the size and 1033 with 4096, then
        // schedules another poll; state 2 sends 1032 and polling stops.
        switch (state) {
            // State 6 sends the offset (1033), then falls into the 0/1 branch, so 1033 goes out
            // twice, the second time after the file size (1036).
            case 6:
                this.uploadTask.setLastUpdate(this.uploadTask.getSizeOrOne());
                android.os.Message load = this.handler.obtainMessage(1033);
                load.arg1 = R.layout.activity_send_info;
                load.obj = this.uploadTask.getOffset();
                this.routeMessage(load);
                // falls through to also report file size and position
            case 0:
            case 1:
                this.log.info("show load: m_uploadTask fileSize: " + this.uploadTask.getSizeOrOne());
                this.log.info("show load: m_uploadTask position: " + this.uploadTask.getOffset());
                android.os.Message fileLen = this.handler.obtainMessage(1036);
                fileLen.arg1 = R.layout.activity_send_info;
                fileLen.obj = Long.valueOf(this.uploadTask.getSizeOrOne());
                this.routeMessage(fileLen);
                android.os.Message pos = this.handler.obtainMessage(1033);
                pos.arg1 = R.layout.activity_send_info;
                pos.obj = this.uploadTask.getOffset();
                this.routeMessage(pos);
                break;
            case 2:
                this.dispatchCommand(R.layout.activity_send_info, 1032);
                break;
            case 3:
                // Reads the error code from the manager's task when one is registered.
                if (loadTask == null) {
                    this.dispatchCommand(R.layout.activity_send_info, 1032);
                    break;
                }
                // The error code goes out as an Integer in obj; without a manager task 1032
                // carries nothing, as for state 2.
                this.dispatchMessage(R.layout.activity_send_info, this.handler.obtainMessage(1032, Integer.valueOf(loadTask.getStateCode())));
                break;
            case 4:
                this.log.info("show complete");
                this.log.debug("m_uploadTaskViewControl complete");
                ToastUtils.showToast(this.activity, this.activity.getString(R.string.have_upload_work_to_space), Toast.LENGTH_SHORT);
                // 1035 makes the handler open the success screen and finish.
                this.handler.sendEmptyMessage(1035);
                break;
        }
        // Clearing pending polls first keeps at most one 1034 queued. Polling repeats every 500 ms
        // only for states 0, 1 and 6 and stops for any other state.
        this.handler.removeMessages(1034);
        if (state == 1 || state == 0 || state == 6) {
            this.handler.sendEmptyMessageDelayed(1034, 500L);
        }
    }

    final void gotoSelectContracts() {
        this.log.debug("gotoSelectContractsToChorus");
        // Created once and handed to the picker, so the picker opens with the current selection.
        // 1027 removals act on this same list.
        if (this.selectedContracts == null) {
            this.selectedContracts = new ArrayList<>();
        }
        // A new listener replaces any earlier one on every open.
        this.contractsListener = new ContactListCallback(this);
        SelectContractsActivity.startWithSelected(this.activity, this.contractsListener, this.selectedContracts);
    }

    final void gotoSelectBackgroundPic() {
        this.log.debug("gotoSelectBackgroundPic");
        // Logged on every open, before the picker starts.
        this.pageStats.logExtra(MineTag.getValue(), MineStatEvents.SELECT_BACKGROUND_PIC, StatsAction.CLICK);
        Intent intent = new Intent(this.activity, SpacePhotoAlbumManageActivity.class);
        // onActivityResult matches request code 1217 together with result code 1218.
        this.activity.startActivityForResult(intent, 1217);
    }

    /**
     * Uses launch-tag codes. 1 selects VV without login. 3, 4 and 7 select Sina, QQ Weibo and
     * Renren and enable login indices 0, 1 and 2. Other codes change nothing, and this never
     * deselects.
     */
    private void authorizeShareType(int tag) {
        this.log.debug("auth type:" + tag);
        switch (tag) {
            case 1:
                // VV has no login index here, so only its flag is set.
                this.shareVv = true;
                break;
            case 3:
                this.shareSina = true;
                this.loginManager.setEnabled(0, true);
                break;
            case 4:
                this.shareQqWb = true;
                this.loginManager.setEnabled(1, true);
                break;
            case 7:
                this.shareRenren = true;
                this.loginManager.setEnabled(2, true);
                break;
        }
    }

    private void shareOnPlatforms(String content) {
        this.log.debug("shareOnVV string:" + content);
        // The bundle gets the final text before any share task is submitted.
        if (this.msgBundle != null) {
            this.msgBundle.putString("msg", content);
        }
        // One task is submitted per selected platform, so several platforms can be shared to from
        // one publish.
        if (this.shareVv) {
            this.log.debug("shareOnVV");
            // Submitted in the order VV, Renren, Sina, QQ Weibo. With no flag set nothing is
            // submitted, and this method neither toasts nor finishes the page.
            RunnableExecutor.submit(new FirstShareTask(this, content));
        }
        if (this.shareRenren) {
            this.log.debug("shareOnRenRen");
            RunnableExecutor.submit(new SecondShareTask(this, content));
        }
        if (this.shareSina) {
            this.log.debug("shareOnSina");
            RunnableExecutor.submit(new ThirdShareTask(this, content));
        }
        if (this.shareQqWb) {
            this.log.debug("shareOnQQWB");
            RunnableExecutor.submit(new FourthShareTask(this, content));
        }
    }

    void uploadWork(String content) {
        // Checked first, so no task lookup or state change happens while offline.
        if (!this.networkState.isConnected()) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }
        // The return value is ignored; uploadTask must be set by this lookup or earlier.
        findUploadTask();
        // The text, then the ids, then the chorus flag are written to the task, all before
        // syncUploadTask starts the transfer.
        this.uploadTask.setUploadMsg(content);
        // upload_view attaches picture ids. Any other type attaches contact ids, and only when
        // some were chosen.
        if (this.sendType.equals("upload_view")) {
            // Stored even when no picture was picked; for this type contact ids are never
            // attached.
            this.uploadTask.setIcon(this.selectedPicIds);
        } else if (this.selectedContracts != null && this.selectedContracts.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each SpaceUser contributes its user id followed by a comma.
            for (SpaceUser profile : this.selectedContracts) {
                stringBuilder.append(profile.getUserId());
                stringBuilder.append(",");
            }
            // Drops the trailing comma: ids 11 and 22 build "11,22," and send "11,22". The size
            // check keeps this off an empty builder.
            this.uploadTask.setTag(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        // Stored as 1 or 0. The flag stays 0 until a 1030 message sets it.
        this.uploadTask.getSong().getOnlineSong().setChorus(this.chorusFlag ? 1 : 0);
        // 1031 reaches the view before syncUploadTask starts the transfer.
        dispatchCommand(R.layout.activity_send_info, 1031);
        syncUploadTask();
    }

    private void sendSocialChat(String content) {
        // Empty text shows a toast, sends head-nav 12 and makes no request.
        if (StringUtils2.isEmpty(content)) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.social_chat_null), Toast.LENGTH_SHORT);
            dispatchCommand(R.layout.item_head_nav, 12);
            return;
        }
        // Head-nav gets 7 only once the text is non-empty, just before the request.
        dispatchCommand(R.layout.item_head_nav, 7);
        // Parameters are positional. A missing int extra (type, replyType, flowerAmount) is sent
        // as 0.
        List<Object> params = new ArrayList<>();
        params.add(this.extras.getString("userID"));
        params.add(this.extras.getString("objectID"));
        params.add(content);
        params.add(Integer.valueOf(this.extras.getInt("type")));
        params.add(this.extras.getString("toUserID"));
        params.add(this.extras.getString("parentID"));
        params.add(Integer.valueOf(this.extras.getInt("replyType")));
        params.add(Integer.valueOf(this.extras.getInt("flowerAmount")));
        // The list order is what encodeParams receives: userID, objectID, content, type, toUserID,
        // parentID, replyType, flowerAmount.
        String url = this.expressionService.encodeParams(params);
        // The response goes to netListener, the one instance shared by every chat request from
        // this page.
        new NetRequest(true, true, this.activity).get(url, this.netListener);
    }

    void dispatchPublish(android.os.Message msg) {
        // 210 goes to the expression view for every type. An unrecognised sendType does nothing
        // else.
        dispatchCommand(R.layout.item_chat_input_expression, 210);
        if (this.sendType.equals("upload_view")) {
            dispatchCommand(R.layout.item_head_nav, 12);
            // With flag 32 set, a background picture is required. Having no selected ids sends
            // 1020 instead of uploading.
            if (!this.sendInfo.hasFlag(32) || !StringUtils2.isEmpty(this.selectedPicIds)) {
                // Example: flag 32 set and no ids yet gives 1020 and no upload; flag 32 clear
                // uploads even with no ids. msg.obj must be non-null for toString.
                uploadWork(msg.obj.toString());
                // Returning here skips the 1020 below.
                return;
            }
            dispatchCommand(R.layout.activity_send_info, 1020);
        } else if (this.sendType.equals("comment_View") || this.sendType.equals("reply_comment")) {
            // A cast, not toString, so obj must be a String here.
            sendComment((String) msg.obj);
        } else if (this.sendType.equals("message_comment")) {
            sendSocialChat(msg.obj.toString());
        } else if (this.sendType.equals("share_view")) {
            // Share text is passed on as it is; unlike chat and comment there is no empty-text
            // check on this path.
            shareOnPlatforms(msg.obj.toString());
        } else if (this.sendType.equals("upload_chorus_view")) {
            // Chorus uploads skip the flag-32 picture check and go straight to uploadWork.
            dispatchCommand(R.layout.item_head_nav, 12);
            uploadWork(msg.obj.toString());
        }
    }

    private void sendComment(String content) {
        if (StringUtils2.isEmpty(content)) {
            // Empty text sends 11 and head-nav 12 and makes no request.
            dispatchCommand(R.layout.activity_send_info, 11);
            dispatchCommand(R.layout.item_head_nav, 12);
            return;
        }
        // These values come from extras with no fallback; an absent key yields null, which is
        // passed on as a parameter.
        String objectID = this.extras.getString("objectID");
        String toUserID = this.extras.getString("toUserID");
        // Here "type" is read as a String and parsed, so it must hold a decimal integer.
        // sendSocialChat reads the same key with getInt.
        String type = this.extras.getString("type");
        String parentID = this.extras.getString("parentID");
        this.log.debug("Comment, objectID = " + objectID + " userID: " + this.userInfo.getVvNum() + " content: " + content);
        List<Object> params = new ArrayList<>();
        // The user id comes from the account module, whereas sendSocialChat takes userID from
        // extras.
        params.add(this.userInfo.getVvNum());
        params.add(objectID);
        params.add(content);
        params.add(Integer.valueOf(Integer.parseInt(type)));
        params.add(toUserID);
        params.add(parentID);
        String url = this.expressionService.encodeParams(params);
        this.log.debug("comment url:" + url);
        // 7 goes out after the parameters are built, so a failing parseInt on type throws before
        // the head-nav changes.
        dispatchCommand(R.layout.item_head_nav, 7);
        // Each comment request gets a fresh CommentCallback holding this controller.
        new NetRequest(true, true, this.activity).get(url, new CommentCallback(this));
    }

    final void refreshSelectedContracts() {
        this.log.debug("refreshSelectedContractsResult");
        // Sends the list itself, not a copy, addressed to the send-info layout.
        android.os.Message msg = this.handler.obtainMessage(1026);
        // obj is null if gotoSelectContracts never ran.
        msg.obj = this.selectedContracts;
        msg.arg1 = R.layout.activity_send_info;
        this.handler.sendMessage(msg);
    }

    final void handleCommentResult(String result) {
        // Only message_comment responses are handled. A non-success code shows the server message,
        // and 2 is sent either way.
        if (this.sendType.equals("message_comment")) {
            ResultHelper helper = ResultHelper.getInstance(this.activity);
            ResultInfo rst = helper.parseResult(result, true);
            if (rst.getRetCode() != ResultInfo.CODE_SUCCESS) {
                ToastUtils.showToast(this.activity, rst.getMessage(), Toast.LENGTH_SHORT);
            }
            this.sendEmptyMessage(2);
        }
    }
}
