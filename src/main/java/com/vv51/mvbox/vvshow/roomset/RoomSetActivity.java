/*
 * Drives the create-room and edit-room screen. onCreate reads the intent "type" (0 creates, any
 * other value edits), inflates seven row views into a ListView and picks CreateRoomPresenter or
 * EditRoomPresenter. It then wires the listeners and calls the presenter's start, with the loading
 * overlay shown first. Form state lives in the widgets and in the accessPriv, micPriv and
 * visitorPriv fields that the listeners update. collectRoomInfo copies all of it into
 * editedRoomInfo, and saveRoom hands that to the presenter along with any cropped cover file.
 * finish is overridden to ask before discarding edits when needsSaveCheck is set and the form
 * differs from originalRoomInfo.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ViewListAdapter;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.util.BitmapDownloader;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomUserManager;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

import net.m618070.k70e43.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoomSetActivity extends BaseFragmentActivity {

    Logger logger = new Logger(getClass().getName());

    InputMethodManager inputMethodManager;
    ImageViewLoader imageHelper;
    PhotoPickHelper loginManager;
    IVVRoomConfig roomConfig;
    CustomSwitchView passwordSwitch;
    NetworkChecker networkMonitor;

    /**
     * Cover file to upload. It is null until a picture is picked, and is replaced by whatever the
     * crop helper returns in onActivityResult.
     */
    private File selectedFile;
    /**
     * Camera target read by cropPicture and onActivityResult; a zero length there is taken to mean
     * no photo was written.
     */
    File tempFile;
    /**
     * The logged-in user's vv number parsed as a long, or 0 when there is no login; canManageRoom
     * looks this id up.
     */
    private Long currentUserId;

    // listview
    private ListView roomListView;
    /**
     * Row views in display order: name, cover, notice, password, visitor settings, mic settings,
     * save.
     */
    private List<View> pageViews;
    private ViewListAdapter pagerAdapter;

    // listview page
    private View roomNameView;
    private View headIconView;
    private View noticeView;
    private View passwordView;
    private View visitSetView;
    private View micSetView;
    private View saveView;

    // view elements
    EditText roomNameEdit;
    ImageView coverImage;
    EditText noticeEdit;
    ImageView passwordLine;
    RadioButton anybodyRadio;
    RadioButton attentionRadio;
    RadioButton linkmanRadio;
    RadioButton everybodyRadio;
    RadioButton managerRadio;
    EditText passwordEdit;
    ImageView imageMargin;
    private ImageButton saveIconButton;
    private Button saveButton;

    private RadioGroup accessPrivGroup;
    private RadioGroup micPrivGroup;

    // dialog view
    private View shadowView; // 背景层
    private Button confirmButton; // 确认按钮
    private Button cancelButton; // 取消按钮
    private TextView confirmSongText; // 确认音乐名称
    private RelativeLayout confirmLayout; //确认按钮layout
    private RelativeLayout cancelLayout; //取消按钮layout

    // layouts
    private LinearLayout matchParentLayout;
    RelativeLayout visitorPrivLayout;
    RelativeLayout passwordLayout;

    /**
     * onCreate and disableEditIfNotManager treat any value other than 0 as the edit flow.
     */
    int roomType; // 创建房间 or 设置房间 0为创建，1为设置

    // service
    private LoginService loginService;
    RoomSetPresenter roomSetPresenter;
    private ShowMaster vvshowMaster;

    /**
     * Copied into editedRoomInfo by collectRoomInfo. visitorPriv is stored only while the visitor
     * row is visible; otherwise 0 is stored.
     */
    int accessPriv = 0;
    int micPriv = 0;
    int visitorPriv = 1;

    /**
     * Room state as loaded, compared field by field in isRoomChanged; while it is null,
     * isRoomChanged returns false and finish never prompts.
     */
    RoomInfo originalRoomInfo;
    private RoomInfo editedRoomInfo;

    /**
     * When true, finish asks the user before leaving if isRoomChanged reports edits.
     */
    boolean needsSaveCheck = false;

    /**
     * Counts as a change in isRoomChanged even when no text or privilege field differs.
     */
    boolean coverChanged = false;

    final ToggleListener switchListener = new RoomSetSwitchListener(this);
    final TextWatcher nameTextWatcher = new RoomSetNameWatcher(this);

    private  ImageCacheConfig imageManager;
    
    /**
     * Receives presenter results; onCreate registers it before calling the presenter's start.
     */
    private final RoomSetCallback presenterCallback = new RoomSetViewBinder(this) ;

    // 接受启动房间设置返回的图片
    private File cropPicture(int requestCodeParam, int resultCode, Intent data) {
        // Passes the screen width in pixels to the crop helper together with tempFile; the file it
        // returns becomes the new selectedFile.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return loginManager.handleActivityResult(requestCodeParam, resultCode, data, tempFile, this, metrics.widthPixels, false, true);
    }

    // 房间创建入口
    public static void start(Activity callerActivity) {
        // A null caller is ignored; request code 10001 marks the create flow in the caller's
        // result.
        if (callerActivity != null) {
            Intent intentCallback = new Intent(callerActivity, RoomSetActivity.class);
            intentCallback.putExtra("type", 0);
            callerActivity.startActivityForResult(intentCallback, 10001);
        }
    }

    // type = 0 创建房间，type = 1 设置房间
    public static void startForRoom(Activity callerActivity, int roomId) {
        // Opens the edit flow with request code 10002 and passes the room id as the "roomId"
        // extra.
        if (callerActivity != null) {
            Intent i = new Intent(callerActivity, RoomSetActivity.class);
            i.putExtra("type", 1);
            i.putExtra("roomId", roomId);
            callerActivity.startActivityForResult(i, 10002);
        }
    }


    /**
     * Looks the user up in the show's current user set. The result is true only when that set
     * exists, holds the user, and the user's type code is at least 23. A missing set or a missing
     * user means no management right.
     */
    private boolean canManageRoom(long uid) {
        RoomUserManager userManager = this.vvshowMaster.getShowManager().getAllDataSet();
        boolean result = false;
        if (userManager != null) {
            UserFlags self = userManager.getUserById(uid);
            result = (self != null && self.getTypeCode() >= 23);
        }

        return result;
    }

    private void initServices() {
        // The placeholder is set on the shared cache config before build, so this screen's loader
        // is built after it is set.
        imageManager = ImageCacheConfig.getInstance();
        imageManager.setPlaceholder(ViewDrawableHelper.getDrawable(this, R.drawable.default_singer));
        imageHelper = imageManager.build(this);
        
        loginManager = PhotoPickHelper.getInstance(this);

        roomConfig = getService(IVVRoomConfig.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initViews() {
        // views
        // listview
        roomListView = (ListView) findViewById(R.id.lv_space_more_data);

        // pageview
        pageViews = new ArrayList<View>();
        // Each row is inflated with no parent and added in this order; the adapter shows them as
        // list items, so the add order is the on-screen order.
        roomNameView = View.inflate(this, R.layout.item_room_name, null);
        headIconView = View.inflate(this, R.layout.item_room_headicon, null);
        noticeView = View.inflate(this, R.layout.item_room_notice, null);
        passwordView = View.inflate(this, R.layout.item_room_passwd, null);
        visitSetView = View.inflate(this, R.layout.item_room_visit_set, null);
        micSetView = View.inflate(this, R.layout.item_room_wheat_set, null);
        saveView = View.inflate(this, R.layout.item_room_save, null);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) saveView.findViewById(R.id.ib_save), R.drawable.save);
        pageViews.add(roomNameView);
        pageViews.add(headIconView);
        pageViews.add(noticeView);
        pageViews.add(passwordView);
        pageViews.add(visitSetView);
        pageViews.add(micSetView);
        pageViews.add(saveView);

        // listview
        pagerAdapter = new ViewListAdapter(this, pageViews);
        roomListView.setAdapter(pagerAdapter);

        // layouts
        matchParentLayout = (LinearLayout) findViewById(R.id.ll_match_parent);

        // pageview elements
        // roomnameview
        roomNameEdit = (EditText) roomNameView.findViewById(R.id.ed_user_name);

        // headiconview
        coverImage = (ImageView) headIconView.findViewById(R.id.iv_room_cover);

        // noticeview
        noticeEdit = (EditText) noticeView.findViewById(R.id.ed_room_notice);

        // passwordview
        passwordLayout = (RelativeLayout) passwordView.findViewById(R.id.rl_room_password);
        passwordLine = (ImageView) passwordView.findViewById(R.id.iv_password_line);
        passwordEdit = (EditText) passwordView.findViewById(R.id.ed_room_password);
        passwordSwitch = (CustomSwitchView) passwordView.findViewById(R.id.custom_switch_view);

        // visitsetview
        accessPrivGroup = (RadioGroup) visitSetView.findViewById(R.id.rg_accessPriv);
        anybodyRadio = (RadioButton) visitSetView.findViewById(R.id.rb_anybody);
        // Each radio button gets its own rb_check drawable with explicit bounds, because
        // setCompoundDrawables draws nothing without bounds; it is placed at the right edge.
        Drawable anybodyChecked = ViewDrawableHelper.getDrawable(this, R.drawable.rb_check);
        anybodyChecked.setBounds(0, 0, anybodyChecked.getMinimumWidth(), anybodyChecked.getMinimumHeight());
        anybodyRadio.setCompoundDrawables(null, null, anybodyChecked, null);

        attentionRadio = (RadioButton) visitSetView.findViewById(R.id.rb_attention);
        Drawable attentionChecked = ViewDrawableHelper.getDrawable(this, R.drawable.rb_check);
        attentionChecked.setBounds(0, 0, attentionChecked.getMinimumWidth(), attentionChecked.getMinimumHeight());
        attentionRadio.setCompoundDrawables(null, null, attentionChecked, null);
        

        linkmanRadio = (RadioButton) visitSetView.findViewById(R.id.rb_linkman);
        Drawable linkmanChecked = ViewDrawableHelper.getDrawable(this, R.drawable.rb_check);
        linkmanChecked.setBounds(0, 0, linkmanChecked.getMinimumWidth(), linkmanChecked.getMinimumHeight());
        linkmanRadio.setCompoundDrawables(null, null, linkmanChecked, null);
        

        visitorPrivLayout = (RelativeLayout) visitSetView.findViewById(R.id.rl_visitorPriv);
        touristSwitch = (CustomSwitchView) visitSetView.findViewById(R.id.custom_switch_view_tourist);
        imageMargin = (ImageView) visitSetView.findViewById(R.id.iv_image_margin);

        // wheatsetview
        micPrivGroup = (RadioGroup) micSetView.findViewById(R.id.rg_micPriv);
        everybodyRadio = (RadioButton) micSetView.findViewById(R.id.rb_everybody);
        Drawable everyChecked = ViewDrawableHelper.getDrawable(this, R.drawable.rb_check);
        everyChecked.setBounds(0, 0, everyChecked.getMinimumWidth(), everyChecked.getMinimumHeight());
        everybodyRadio.setCompoundDrawables(null, null, everyChecked, null);

        managerRadio = (RadioButton) micSetView.findViewById(R.id.rb_manager);
        Drawable managerChecked = ViewDrawableHelper.getDrawable(this, R.drawable.rb_check);
        managerChecked.setBounds(0, 0, managerChecked.getMinimumWidth(), managerChecked.getMinimumHeight());
        managerRadio.setCompoundDrawables(null, null, managerChecked, null);

        // save view
        saveIconButton = (ImageButton) saveView.findViewById(R.id.ib_save);

        // sharebar view
        saveButton = (Button) findViewById(R.id.btn_my_save);
        
        // With no login or an empty vv number, currentUserId becomes 0 and finish is called, but
        // onCreate still goes on wiring views after initViews returns.
        loginService = getService(LoginService.class);
        if (loginService.isLoggedIn() == false){
            // 返回
            currentUserId = 0L;
            finish();
        }else {
            String userId = loginService.getAccountModule().getVvNum();
            if (StringUtils2.isEmpty(userId)){
                // 返回
                currentUserId = 0L;
                finish();
            }else {
                currentUserId = Long.parseLong(userId);
            }
        }
        networkMonitor = getService(NetworkChecker.class);
        vvshowMaster = getService(ShowMaster.class);

    }


    /**
     * Fills editedRoomInfo from the widgets, reusing the same instance on every call. The password
     * flag comes from visibility (VISIBLE is 0), so a shown password field stores 1. A hidden
     * visitor row stores visitorPriv 0.
     */
    private void collectRoomInfo() {
        int pwd = passwordEdit.getVisibility();
        int visitor = visitorPrivLayout.getVisibility();

        boolean needPassword = (pwd == 0); // view.visible

        if (editedRoomInfo == null) {
            editedRoomInfo = new RoomInfo();
        }

        editedRoomInfo.setUserId(0);


        editedRoomInfo.setRoomName(roomNameEdit.getText().toString());
        editedRoomInfo.setRoomPwd(passwordEdit.getText().toString());
        editedRoomInfo.setBroadcastInfo(noticeEdit.getText().toString());
        editedRoomInfo.setNeedPassword(needPassword ? 1 : 0);
        editedRoomInfo.setRoomIcon("");
        editedRoomInfo.setAccessPriv(accessPriv);

        editedRoomInfo.setMicPriv(micPriv);

        boolean needVisitor = (visitor == 0);
        editedRoomInfo.setVisitorPriv(needVisitor ? visitorPriv : 0);
    }

    /**
     * Refreshes editedRoomInfo first, so each call overwrites it. It then compares name, notice,
     * password flag and text, and access, visitor and mic privileges with originalRoomInfo;
     * coverChanged alone also counts. Example: changing only micPriv from 0 to 1 makes the mic
     * comparison true, so the result is true.
     */
    private boolean isRoomChanged() {
        if (originalRoomInfo != null) {
            collectRoomInfo();
            RoomInfo oldRoom = originalRoomInfo;
            boolean changed = (!editedRoomInfo.getRoomName().equals(oldRoom.getRoomName()) ||
                    !editedRoomInfo.getBroadcastInfo().equals(oldRoom.getBroadcastInfo()) ||
                    editedRoomInfo.getNeedPassword() != oldRoom.getNeedPassword() ||
                    !editedRoomInfo.getRoomPwd().equals(oldRoom.getRoomPwd()) ||
                    editedRoomInfo.getAccessPriv() != oldRoom.getAccessPriv() ||
                    editedRoomInfo.getVisitorPriv() != oldRoom.getVisitorPriv() ||
                    editedRoomInfo.getMicPriv() != oldRoom.getMicPriv() ||
                    coverChanged);
            return changed;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order: network connected, then a non-blank name, then a non-blank password,
     * required only while the password field is visible. The first failed check shows a toast and
     * stops. On success the form is copied and the overlay shown. selectedFile, which is still
     * null when no cover was picked, then goes to the presenter with editedRoomInfo.
     */
    final void saveRoom() {
        String roomName = roomNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        int pwd = passwordEdit.getVisibility();
        boolean needPassword = (pwd == 0);

        int visitor = visitorPrivLayout.getVisibility();
        boolean needVisitor = (visitor == 0);

        if (!this.networkMonitor.isConnected()) {
            ToastUtils.showToast(this, this.getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
        } else {
            if (roomName.trim().isEmpty()) {
                ToastUtils.showToast(this, this.getString(R.string.plz_input_nickname), Toast.LENGTH_SHORT);
            } else {
                if (needPassword && !roomName.trim().isEmpty() && password.trim().isEmpty()) {
                    ToastUtils.showToast(this, this.getString(R.string.plz_input_room_password), Toast.LENGTH_SHORT);
                } else {
                    collectRoomInfo();
                    showLoading(true);
                    this.roomSetPresenter.saveRoom(this.selectedFile, this.editedRoomInfo);
                }
            }
        }
    }

    final void showPhotoDialog() {
        // DialogActivity is configured through static setters (content id, dismiss on outside
        // touch, view and clickable ids) before the activity starts, so that it opens with these
        // settings.
        int[] dialogViewsId = {R.id.register_take_picture, R.id.register_from_gallery, R.id.register_cancel};
        View mDialogView = View.inflate(this, R.layout.activity_register_headicon, null);
        DialogActivity.setContentViewId(R.id.ll_hintDialog);
        DialogActivity.setDismissOnOutsideTouch(true);
        DialogActivity.showWithView(mDialogView, dialogViewsId, new RoomSetCancelListener(this));
        startActivity(new Intent(this, DialogActivity.class));
    }

    /**
     * 表示正在加载
     *
     * @param show 会显示或隐藏遮罩
     */
    public void showLoading(boolean show) {
        // Inflates the progress layout into fl_fillview on every call, then shows or hides the
        // frame. Setting a click listener makes the frame clickable, so while it is visible it
        // takes taps meant for the views beneath it.
        FrameLayout fillView = (FrameLayout) findViewById(R.id.fl_fillview);
        if (fillView != null) {
            View.inflate(this, R.layout.item_loading_roomset_progressbar, fillView);
        }
        fillView.setOnClickListener(new RoomSetNoopClickListener(this));

        if (!show) {
            if (fillView != null) {
                fillView.setVisibility(View.GONE);
            }
        } else { // show
            if (fillView != null) {
                fillView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        logger.info("beforeFinish --> " + this.needsSaveCheck);
        logger.info("roomcover--->" + this.coverChanged);
        // This log call also runs isRoomChanged, which refreshes editedRoomInfo before the check
        // below.
        logger.info("ischange-------> " + isRoomChanged());
        // With a pending save check and a changed form, a save/discard dialog is shown through
        // DialogActivity instead of closing, and RoomSetDialogListener handles its two rows.
        // Otherwise the activity closes normally.
        if (this.needsSaveCheck && isRoomChanged()) {
            View mDialogDefaultView = View.inflate(this, R.layout.dialog_room_default, null);
            ViewDrawableHelper.setBackground(this, mDialogDefaultView.findViewById(R.id.ll_dialog_room_default_head), R.drawable.mine_localsong_list_background_new);
            confirmSongText = (TextView) mDialogDefaultView.findViewById(R.id.tv_confirm_song);
            confirmLayout = (RelativeLayout) mDialogDefaultView.findViewById(R.id.rl_confirm);
            cancelLayout = (RelativeLayout) mDialogDefaultView.findViewById(R.id.rl_cancel);
            confirmButton = (Button) mDialogDefaultView.findViewById(R.id.confirm);
            cancelButton = (Button) mDialogDefaultView.findViewById(R.id.cancel);
            shadowView = mDialogDefaultView.findViewById(R.id.rl_shadow_online);
            confirmSongText.setText(R.string.dialog_room_set_change_save);
            confirmButton.setText(R.string.save_room_change);
            cancelButton.setText(R.string.unsave_room_change);
            confirmLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            int[] views = {R.id.rl_cancel, R.id.rl_confirm};
            DialogActivity.showWithView(mDialogDefaultView, views, new RoomSetDialogListener(this));
            DialogActivity.launch(this);
        } else {
            super.finish();
        }

    }

    public void bindListTouch() {
        // 绑定主视图列表触摸事件
        RoomSetTouchListener listener = new RoomSetTouchListener(this);
        roomListView.setOnTouchListener(listener);
    }

    public void bindSaveClick() {
        // 绑定保存按钮点击事件
        RoomSetSaveClickListener listener = new RoomSetSaveClickListener(this);
        saveButton.setOnClickListener(listener);
    }

    public void bindCoverClick() {
        // 绑定房间封面点击事件
        RoomSetLockClickListener listener = new RoomSetLockClickListener(this);
        coverImage.setOnClickListener(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.info("onActivityResult");
        int cropRequestCode;
        // Codes 10002 and 10005 are picture sources. 10002 uses tempFile and maps to crop code
        // 1001; 10005 needs non-null data and maps to 1002. For example, request 10005 with data
        // runs checkPicIsAvailable with an empty path, then cropPicture(1002, ...).
        if (requestCode == 10002 || requestCode == 10005) {
            if (requestCode == 10005) {
                cropRequestCode = 1002;
                if (data == null) {
                    return;
                }
            } else {
                cropRequestCode = 1001;
                // An empty tempFile means nothing was captured, so the method returns before any
                // crop.
                if (0L == tempFile.length()) {
                    return;
                }
                // Set here, then overwritten by the crop result a few lines below.
                this.selectedFile = tempFile;
            }
            if (requestCode == 10002) {
                BitmapUtil.checkPicIsAvailable(this, tempFile.getPath(), true);
            } else {
                BitmapUtil.checkPicIsAvailable(this, "", true);
            }
            // 需要裁剪！！！
            this.selectedFile = cropPicture(cropRequestCode, resultCode, data);
        }
        // Checked after the branch above, not instead of it. When selectedFile is missing, only a
        // log line is written and the cover image stays as it is.
        if (requestCode == 1003 && resultCode == 1004) {
            if (selectedFile != null && selectedFile.exists()) {
                logger.info("path = " + Uri.fromFile(selectedFile).toString());
                Bitmap bitmap = BitmapDownloader.downloadBitmap(Uri.fromFile(selectedFile).toString(), RoomSetActivity.this, 1.0F);
                if (bitmap != null) {
                    logger.info("crop return bitmap is not  null");
                    coverImage.setImageBitmap(bitmap);
                }
            } else {
                logger.info("file is wrong");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance (non-null saved state) is closed instead of restored.
        if (savedInstanceState != null) {
            finish();
        } else {
            // A missing extra defaults to 0, the create flow.
            roomType = getIntent().getIntExtra("type", 0);

            setContentView(R.layout.activity_vvshow_roomset);
          

            // init
            initViews();
            initServices();

            // show loading at very beginning
            showLoading(true);
            // Create mode uses CreateRoomPresenter; edit mode uses EditRoomPresenter and also
            // enables the back button.
            if (roomType == 0) {
                this.roomSetPresenter = new CreateRoomPresenter(this);
            } else {
                this.roomSetPresenter = new EditRoomPresenter(this);
                setBackButtonEnable(true);
            }
            // The callback is set before start, so results produced during start reach this
            // screen.
            this.roomSetPresenter.setCallback(this.presenterCallback);
            setActivityTitle(this.roomSetPresenter.getTitle());
            // Visible only when the presenter reports the step as skippable; the button text is
            // the skip label either way.
            saveButton.setVisibility(this.roomSetPresenter.isSkippable() ? View.VISIBLE : View.INVISIBLE);
            saveButton.setText(R.string.skip);

            // bind events
            bindSaveClick();
            bindListTouch();
            bindCoverClick();
            bindNoticeTouch();
            bindPasswordSwitch();
            // Relies on initViews having set currentUserId and vvshowMaster.
            disableEditIfNotManager();
            bindRadioListeners();
            bindSaveIconClick();
            this.roomSetPresenter.start();
        }
    }

    public void bindNoticeTouch() {
        RoomSetNoticeTouchListener listener = new RoomSetNoticeTouchListener(this);
        noticeEdit.setOnTouchListener(listener);
        
    }

    public void bindSaveIconClick() {
        // 绑定保存图标点击事件
        saveIconButton.setOnClickListener(new RoomSetConfirmClickListener(this));
        
    }

    public void bindPasswordSwitch() {
        passwordSwitch.setOnSwitchChangeListener(this.switchListener);
        
    }

    public void disableEditIfNotManager() {
        // 普通用户设置房间则disable编辑功能
        if (!canManageRoom(this.currentUserId) && roomType != 0) {
            roomNameEdit.setEnabled(false);
            coverImage.setEnabled(false);
            noticeEdit.setEnabled(false);
            anybodyRadio.setEnabled(false);
            attentionRadio.setEnabled(false);
            linkmanRadio.setEnabled(false);
            touristSwitch.setEnabled(false);
        }
    }

    /**
     * Tourist toggle in the visitor row; bindRadioListeners turns it on before attaching its
     * listener.
     */
    CustomSwitchView touristSwitch;


    /**
     * Sets the defaults first: anybody access, visitor row shown with the switch on, everybody
     * mic. The listeners are attached only afterwards, so setting these defaults does not pass
     * through the new listeners.
     */
    public void bindRadioListeners() {
        // 访问权
        anybodyRadio.setChecked(true);
        visitorPrivLayout.setVisibility(View.VISIBLE);
        touristSwitch.setSwitchStatus(true);
        // 麦的权限
        everybodyRadio.setChecked(true);

        accessPrivGroup.setOnCheckedChangeListener(new RoomSetTypeListener(this) );
        
        touristSwitch.setOnSwitchChangeListener(new RoomSetPrivacyListener(this));
        
        micPrivGroup.setOnCheckedChangeListener(new RoomSetMicListener(this));
    }
}
