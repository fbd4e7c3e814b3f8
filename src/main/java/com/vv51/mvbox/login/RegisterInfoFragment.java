/*
 * Collects a nickname, password and gender for a new account whose number arrives as the userID
 * argument, then uploads an optional head icon and submits the registration. The listener and
 * helper classes post message codes to the shared RegisterHandler, which calls back into this
 * fragment, so the steps run one after another on one thread. Submitting goes through
 * completeRegister, uploadImage and uploadUserInfo, and the uploadPending flag makes sure the JSON
 * is sent only after validation has passed. The "from" argument decides whether phone-number or
 * third-party values fill that JSON.
 */
package com.vv51.mvbox.login;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.RoundedImageView;
import com.vv51.mvbox.util.BitmapDownloader;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

/**
 * Fields without private are read and written directly by the listener and handler classes in this
 * package, so renaming or narrowing them breaks those classes.
 */
public class RegisterInfoFragment extends BaseLoginFragment {
    Logger logger = new Logger(this.getClass().getName());
    BaseFragmentActivity activity;
    private DisplayMetrics displayMetrics;
    private FragmentManager fragmentManager;
    LoginService userService;
    private LoginController thirdPartyRepository;
    UserInfoManager userInfo;
    private final String mobileRegisterType = "4";
    private final String thirdPartyTag = "3rd";
    private final int uploadDataType = 5;
    private final String loginFragmentTag = "loginFragment";
    private final String register2FragmentTag = "register2Fragment";
    private String registerType = "3";
    /**
     * Stays null after a restore, because onCreate only fetches it when there is no saved state.
     */
    SongDataService userInfoStore = null;
    ErrorMessageHelper errorParser;
    PhotoPickHelper photoHelper;
    /**
     * Set by completeRegister once the input passes validation. It is cleared after the JSON is
     * sent, or when setLoadingVisible(false) hides the popup. uploadUserInfo sends nothing while
     * it is false.
     */
    private boolean uploadPending = false;
    // 设置接口listener//
    private LoginListener accountListener = new RegisterResultListener(this);
    /**
     * Filled by BitmapResultListener with the third-party avatar; uploadImage saves it to a file
     * when it is passed in as the bitmap.
     */
    Bitmap headBitmap = null;
    private RadioGroup.OnCheckedChangeListener genderChangeListener = new GenderCheckListener(this);
    // clickcListener 点击事件//
    private View.OnClickListener clickListener = new ViewClickListener(this);

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * all message codes are handled there.
     */
    Handler handler = new RegisterHandler(this);
    // thrid params 第3方参数//
    private String thirdPartyUserId;
    private String thirdPartyType;
    private String thirdPartyAuthCode;
    private ShareToken thirdPartyInfo;
    /**
     * Empty until setSelectHeadIconPhoto stores the URL of the uploaded image; createRegisterJson
     * sends it as photo1.
     */
    private String headIconUrl = "";

    /**
     * Holds the "from" argument: "register2Fragment" selects the phone-registration values, and
     * any other value, null included, selects the third-party ones.
     */
    private String fromTag;

    private ImageViewLoader imageLoader;

    private String nickname;
    String password;
    private String confirmPassword;
    String vvNum;
    String gender;
    private String phoneNum;
    private String verifyCode;
    PopupWindow loadingPopup;
    private View popupView;
    private File headIconFile;
    /**
     * Read from ConfigSource in requestUploadKey and used as the name of the file a bitmap is
     * saved to before upload.
     */
    private String uploadKey;
    private View rootView;
    private View successHintLayout;
    RoundedImageView headIconView;
    EditText nicknameEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    private Button cancelButton;
    private Button nextStepButton;
    private Button completeButton;
    private ImageView returnImage;
    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private TextView vvNumView;
    /**
     * Read by onActivityResult for request 10002 as the photo to use; a null or empty file ends
     * that path early.
     */
    File cameraFile;

    /**
     * 创建注册成功的 json 数据包
     */
    private String createRegisterJson(String vvNum, String psw, String sex,
                                      String nickname, String userBinding, String bindCode, String bindType,
                                      String accessToken, String expiresIn, String userUniqueId) {
        logger.info("createJson");
        logger.info("vvNum: " + vvNum);
        logger.info("gender: " + sex);
        logger.info("nickname: " + nickname);
        logger.info("userBinding: " + userBinding);
        logger.info("type: " + bindType);

        // Builds
        // {"spaceUser":{nickName,passwd,userID,gender,photo1},"openUserLogin":{type,userBinding,userID,bindAuthCode,bindAuthCodeExpireTime,bindNickName}}.
        // If building throws, the result stays null and the caller puts a null json value into its
        // parameters.
        String loginData = null;
        try {
            JSONObject spaceUserJson = new JSONObject();
            JSONObject openUserLoginJson = new JSONObject();
            spaceUserJson.put("nickName", nickname);
            spaceUserJson.put("passwd", psw);
            spaceUserJson.put("userID", vvNum);
            spaceUserJson.put("gender", sex);
            spaceUserJson.put("photo1", headIconUrl);

            openUserLoginJson.put("type", bindType);
            openUserLoginJson.put("userBinding", userBinding);

            openUserLoginJson.put("userID", vvNum);

            //判断是第三方登录还是手机注册

            if ("register2Fragment".equals(fromTag)) {//手机注册时的参数

                openUserLoginJson.put("bindAuthCode", bindCode);
            } else {//第三方登录时的参数
                openUserLoginJson.put("bindAuthCode", accessToken);
            }
            openUserLoginJson.put("bindAuthCodeExpireTime", expiresIn);
            // For a phone registration the caller passes the phone number as userUniqueId, so
            // bindNickName carries the phone number.
            openUserLoginJson.put("bindNickName", userUniqueId);

            JSONObject baseJson = new JSONObject();
            baseJson.put("spaceUser", spaceUserJson);
            baseJson.put("openUserLogin", openUserLoginJson);

            loginData = baseJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginData;
    }

    final void uploadImage(int type, File headImgFile, Bitmap bitmap, String photoHashName, String uploadName) {
        logger.info("uploadImg url");
        // With neither a file nor a bitmap there is nothing to upload, so message 103 goes
        // straight on to submitting the user info.
        if (headImgFile == null && bitmap == null) {
            handler.sendEmptyMessage(103);
            return;
        }


        NetRequest netRequest = new NetRequest(true, true, activity);
        String url = activity.getService(ConfigSource.class).getUploadUrl();
        logger.info("uploadImg url:" + url);
        // A given bitmap is written to a file named by uploadKey when the file argument is null or
        // exists. For example, the 102 path calls with (null, headBitmap), so the avatar is saved
        // and that new file is posted.
        if ((headImgFile == null || headImgFile.exists()) && bitmap != null) {
            headImgFile = PhotoPickHelper.saveBitmapToFile(bitmap, uploadKey);
        }
        // If saving gave no file, or the given file is missing, registration goes on without an
        // image through message 103.
        if (headImgFile == null || !headImgFile.exists()) {
            handler.sendEmptyMessage(103);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("dataType", String.valueOf(type));
        params.put("userID", uploadName);
        params.put("extName", photoHashName);
        // Posts the file to the configured upload URL with the dataType, userID and extName
        // fields; UploadImgCallback receives the response together with the same type value.
        netRequest.nativePostFile(headImgFile.getAbsolutePath(), params, url, new UploadImgCallback(this, type));
    }

    void setSelectHeadIconPhoto(Message msg) {
        logger.info("setSelectHeadIconPhoto");
        // msg.obj carries the image URL and arg1 its source. Sources 4 and 3 both show the image,
        // while any source still stores the URL in userInfo, and that URL later becomes photo1 in
        // the registration JSON.
        headIconUrl = (String) msg.obj;
        int from = msg.arg1;
        if (from == 4) {
            imageLoader.displayImage(headIconView, headIconUrl);
        } else if (from == 3) {
            imageLoader.displayImage(headIconView, headIconUrl);
        }
        userInfo.setHeadIcon(headIconUrl);
        // While a registration is pending, the user info is also removed from userInfoStore's
        // queue.
        if (uploadPending) {
            userInfoStore.removeQueueItem(userInfo);
        }
    }

    private void requestUploadKey(String vvNum) {
        // Besides reading uploadKey, this hands vvNum to the third-party login task's showToast.
        // onCreateView calls it before anything can start an upload, since uploadImage needs
        // uploadKey as the file name.
        LoginService loginService = (LoginService) activity
                .getService(LoginService.class);
        LoginController thirdPartyLoginTask = loginService
                .getThirdPartyLoginTask();
        thirdPartyLoginTask.showToast(vvNum);
        ConfigSource conf = (ConfigSource) activity
                .getService(ConfigSource.class);
        uploadKey = conf.getUploadKey();
    }

    void setLoadingVisible(boolean show) {
        if (show) {
            if (!loadingPopup.isShowing()) {
                // The isShowing checks mean repeated calls never show the popup twice or dismiss
                // one that is already hidden.
                loadingPopup.showAtLocation(popupView, -2, 0, 0);
            }
        } else {
            if (loadingPopup.isShowing()) {
                loadingPopup.dismiss();
                // Hiding through this method also cancels a pending registration, so a later
                // message 103 submits nothing.
                uploadPending = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.info("onActivityResult");
        // Request 10005 carries an image URI in data that is resolved through MediaStore to a file
        // path, and request 10002 uses the photo already in cameraFile. Both end in
        // photoHelper.handleActivityResult, which returns the file to keep as headIconFile; from
        // is 1002 for the URI case and 1001 for cameraFile.
        if (requestCode == 10002
                || requestCode == 10005) {
            String imageName = "";
            int from = 1001;
            if (requestCode == 10005) {
                if (data == null || "".equals(data)) {
                    return;
                }
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                if (uri == null) {
                    return;
                }
                Cursor actualimagecursor = activity.managedQuery(uri, proj, null,
                        null, null);
                // If the cursor has no row, imageName stays "" and headIconFile keeps whatever
                // value it had before.
                if (actualimagecursor != null) {
                    if (actualimagecursor.moveToFirst()) {
                        imageName = actualimagecursor.getString(actualimagecursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        headIconFile = new File(imageName);
                    }
                    // Below API 14 the cursor is closed here; on newer versions it is left to the
                    // activity that manages it.
                    if (Build.VERSION.SDK_INT < 14) {
                        actualimagecursor.close();
                    }
                }
                from = 1002;
            } else {
                if (cameraFile == null || 0 == cameraFile.length()) {
                    return;
                }
                headIconFile = cameraFile;
            }
            // Images that fail BitmapUtil.checkPicIsAvailable get the head_icon_to_small toast and
            // go no further.
            if (!BitmapUtil
                    .checkPicIsAvailable(
                            activity,
                            requestCode == 10005 ? imageName
                                    : cameraFile.getPath(), true)) {
                ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.head_icon_to_small),
                        Toast.LENGTH_LONG);
                return;
            }
            headIconFile = photoHelper.handleActivityResult(from, resultCode,
                    data, headIconFile, activity,
                    displayMetrics.widthPixels, false, true);
        }
        // Request 1003 with result 1004 uploads headIconFile. headBitmap is cleared first, so
        // uploadImage posts the file as it is instead of saving a bitmap over it. uploadPending is
        // cleared too, so uploadUserInfo sends no registration as a result of this upload.
        if (requestCode == 1003
                && resultCode == 1004) {
            if (headIconFile != null && headIconFile.exists()) {
                String uri = Uri.fromFile(headIconFile).toString();
                logger.info("path = " + uri);
                // The bitmap is decoded only to confirm the file is readable; the bitmap itself is
                // not used afterwards.
                Bitmap bitmap = BitmapDownloader.downloadBitmap(uri, activity,
                        1f);
                if (bitmap != null) {
                    uploadPending = false;
                    headBitmap = null;
                    uploadImage(3, headIconFile,
                            headBitmap, "jpg", vvNum);
                } else {
                    logger.error("bitmap is null");
                }
            } else {
                if (headIconFile == null) {
                    logger.error("m_fileHeadIconFile is null");
                } else if (0 >= headIconFile.length()) {
                    logger.error("length of m_fileHeadIconFile is below zero.");
                } else {
                    logger.error("something is wrong with the head icon file.");
                }
            }
        }
    }

    /* 判断字符串是否为数字 */
    private boolean isNumeric(String str) {
        logger.info("isNumeric");
        // Scans from the last character; Character.isDigit also accepts non-ASCII digits. The
        // empty string counts as numeric, but validateInput calls this only after requiring at
        // least 6 characters. For example, "123456" returns true and is rejected, while "abc123"
        // returns false.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void loadThirdPartyInfo() {
        logger.info("initData");
        // Only a third-party registration carries thirdPartyType, and it must parse as an integer.
        // Message 100 then fetches the avatar through getThirdHeadPhoto.
        if (!StringUtils2.isEmpty(thirdPartyType)) {
            thirdPartyInfo = thirdPartyRepository.getShareItem(Integer.valueOf(thirdPartyType));
            handler.sendEmptyMessage(100);
        }
    }

    /**
     * Runs on message 100; BitmapResultListener receives the fetched image, stores it in
     * headBitmap and posts 101.
     */
    final void getThirdHeadPhoto() {
        // getTokenSecret is used as the avatar URL. It needs thirdPartyInfo, which loadThirdPartyInfo sets.
        logger.info("getThirdHeadPhoto thirdType:" + thirdPartyType);
        (new BitmapFetcher(true, activity)).httpGet(
                thirdPartyInfo.getTokenSecret(), new BitmapResultListener(this));
    }

    private void initView() {
        logger.info("initView");
        ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.rl_register3_content), R.drawable.all_bg);
        ViewDrawableHelper.setBackground(activity,rootView.findViewById(R.id.ll_register_input_box), R.drawable.quadruple_line_box);

        // 找到目标控件//
        nextStepButton = (Button) activity.findViewById(R.id.login_next_step);
        cancelButton = (Button) activity.findViewById(R.id.login_cancel);
        completeButton = (Button) activity.findViewById(R.id.login_complete);
        returnImage = (ImageView) activity.findViewById(R.id.login_return);
        popupView = View.inflate(activity, R.layout.register_popupwindow, null);
        // A full-screen popup over popupView, used as the loading overlay; the false argument
        // makes it non-focusable.
        loadingPopup = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, false);
        loadingPopup.setContentView(popupView);
        // 性别//
        genderGroup = (RadioGroup) rootView.findViewById(R.id.rg_register_gender);
        maleButton = (RadioButton) rootView.findViewById(R.id.rb_register_male);
        // The drawable is fetched again for the female button rather than reused; a null result
        // keeps the layout's default button image.
        Drawable dra = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.rb, true);
        if(dra != null){
            maleButton.setButtonDrawable(dra);
        }
        femaleButton = (RadioButton) rootView.findViewById(R.id.rb_register_female);
        dra = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.rb, true);
        if(dra != null){
            femaleButton.setButtonDrawable(dra);
        }
        headIconView = (RoundedImageView) rootView.findViewById(R.id.register_head_icon);
        ViewDrawableHelper.setBackground(activity, headIconView, R.drawable.iv_upload_user_icon);
        vvNumView = (TextView) rootView.findViewById(R.id.register_vv_num);

        // vvNum must already be set, which is why onCreateView reads it from the arguments before
        // calling initView.
        vvNumView.setText(vvNum);
        successHintLayout = rootView.findViewById(R.id.register_success_hint_layout);
        // 找到Edittext 控件//
        nicknameEdit = (EditText) rootView.findViewById(R.id.tv_register_nickname);
        passwordEdit = (EditText) rootView.findViewById(R.id.register_account_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.et_input_password_again);

        // The four title-bar controls come from the activity layout, not rootView, so this page
        // hides all of them except the complete button. initData makes the Back area visible again
        // when leaving.
        nextStepButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        completeButton.setVisibility(View.VISIBLE);
        returnImage.setVisibility(View.INVISIBLE);
        ((View) returnImage.getParent()).setVisibility(View.INVISIBLE); // its Back word goes with it
    }

    @Override
    public void onCreate(Bundle saved) {
        logger.info("onCreate");
        // On a restore (saved is not null) only activity and userService are set. onCreateView then returns
        // an empty placeholder view to match.
        super.onCreate(saved);
        activity = (BaseFragmentActivity) getActivity();
        userService = activity.getService(LoginService.class);
        if (saved == null) {
            logger.info("Initialized m_Activity.");
            thirdPartyRepository = userService.getThirdPartyLoginTask();
            userInfo = UserInfoManager.getInstance();
            userInfoStore = activity.getService(SongDataService.class);
            fragmentManager = activity.getSupportFragmentManager();
            errorParser = ErrorMessageHelper.getInstance(activity);
            displayMetrics = new DisplayMetrics();
            // displayMetrics.widthPixels later sets the size passed to photoHelper for the picked
            // image in onActivityResult.
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
            photoHelper = PhotoPickHelper.getInstance(activity);
            imageLoader = ImageCacheConfig.getInstance().build(activity);
            // Both sides use the same dimension resource, so head icons load as squares.
            imageLoader.setSize(
                    activity.getResources().getDimensionPixelSize(R.dimen.regisger_default_image_dw),
                    activity.getResources().getDimensionPixelSize(R.dimen.regisger_default_image_dw));
        }
    }


    final void showHeadIconDialog() {
        int[] buttonIds = new int[]{R.id.register_take_picture, R.id.register_from_gallery, R.id.register_cancel};


        View v = View.inflate(activity, R.layout.activity_register_headicon, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_hd_image);
        tv.setVisibility(View.VISIBLE);
        // DialogActivity is given the inflated view, the three button ids and a
        // RegisterPhotoChooser before the intent starts it.
        DialogActivity.showWithView(v, buttonIds, new RegisterPhotoChooser(this));
        Intent intent = new Intent(activity, DialogActivity.class);
        startActivity(intent);
    }

    /**
     * 完成注册
     */
    protected void completeRegister() {
        logger.info("complete");
        if (!validateInput()) {
            return;
        }

        // The order matters: uploadPending is set before message 102, whose upload path ends in
        // uploadUserInfo, and that method sends nothing unless the flag is set.
        uploadPending = true;
        setLoadingVisible(true);
        handler.sendEmptyMessage(102);
    }

    /**
     * 校验输入的信息
     */
    private boolean validateInput() {
        // Copies the three fields into the fragment and checks them in order, showing a toast only
        // for the first failure. For example, the password "abc12" fails the 6-character minimum,
        // while "abc123" in both fields passes if the nickname is set and the network is up.
        nickname = nicknameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        confirmPassword = confirmPasswordEdit.getText().toString();

        if (StringUtils2.isEmpty(nickname)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.please_input_nickname),
                    Toast.LENGTH_SHORT);
            return false;
        }

        // The length is counted in UTF-16 units by String.length, so up to 15 units are allowed.
        if (15 < nickname.length()) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.nickname_too_long),
                    Toast.LENGTH_SHORT);
            return false;
        }

        if (StringUtils2.isEmpty(password)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.please_input_password),
                    Toast.LENGTH_SHORT);
            return false;
        }

        if (6 > password.length()) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.psw_can_not_be_shorter_than_6_bit),
                    Toast.LENGTH_SHORT);
            return false;
        }

        if (16 < password.length()) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.psw_can_not_be_longer_than_16_bit),
                    Toast.LENGTH_SHORT);
            return false;
        }

        if (isNumeric(password)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.psw_can_not_be_all_num),
                    Toast.LENGTH_SHORT);
            return false;
        }

        if (!password.equals(confirmPassword)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.two_passwords_are_not_the_same),
                    Toast.LENGTH_SHORT);
            return false;
        }

        if (!isNetworkAvailable()) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.http_network_failure),
                    Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * 提交注册信息
     */
    final void uploadUserInfo() {
        logger.info("uploadUserInfo " + uploadPending);
        Map<String, Object> params = new HashMap<String, Object>();

        // Sends only while a registration is pending, and clears the flag right after, so a second
        // message 103 sends nothing.
        if (uploadPending) {
            //判断是手机注册还是第三方登录 上传数据


            if ("register2Fragment".equals(fromTag)) {//手机注册时的参数

                // On the phone path, phoneNum is both userBinding and bindNickName, verifyCode is
                // bindCode and registerType "3" is the type, with an empty token and expiry.
                params.put("json", createRegisterJson(vvNum, password, gender, nickname, phoneNum, verifyCode, registerType,
                        "", "", phoneNum));
                //第三方登录时的参数
            } else {
                // On the third-party path, thirdPartyType must parse as an integer and
                // getShareItem must return a token. Its access token, expiry and unique id fill
                // the binding.
                ShareToken shareToken = thirdPartyRepository.getShareItem(Integer.valueOf(thirdPartyType));
                params.put(
                        "json",
                        createRegisterJson(vvNum, password, gender, nickname,
                                thirdPartyUserId, thirdPartyAuthCode, thirdPartyType,
                                shareToken.getAccessToken(), String.valueOf(shareToken.getExpiresIn()),
                                shareToken.getUniqueId()));
            }


            // The action code uploadDataType (5) is passed to the login service along with the
            // JSON.
            userService.startLoginAction(uploadDataType, params, activity);
            uploadPending = false;
        }
    }

    @Override
    public void initData() {
        // Leaves this page by popping the fragment back stack; RegisterHandler calls this for
        // message 1 when the activity was not opened from a third-party login.
        logger.info("toPreviousFragment");
        fragmentManager.popBackStack();
        ((View) returnImage.getParent()).setVisibility(View.VISIBLE); // the page before shows Back with its word
    }

    private void setupListeners() {
        logger.info("setup");
        // 绑定监听事件//
        completeButton.setOnClickListener(clickListener);
        headIconView.setOnClickListener(clickListener);
        genderGroup.setOnCheckedChangeListener(genderChangeListener);
        rootView.setOnTouchListener(new ActivityTouchListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset each time a view is created, so no registration from an earlier view stays
        // pending.
        uploadPending = false;
        if (savedInstanceState != null) {
            return new View(getActivity());
        }
        logger.info("onCreateView");
        rootView = inflater.inflate(R.layout.fragment_resgister3, null);
        // Requires arguments to have been set. The keys read are userID, phoneNum, VerifyCode,
        // thirdPartyUserId, thirdPartyType, thirdPartyAuthenCode and from. Gender defaults to
        // male, so a user who never touches the radio group still sends a value.
        vvNum = getArguments().getString("userID");
        phoneNum = getArguments().getString("phoneNum");
        verifyCode = getArguments().getString("VerifyCode");
        gender = activity.getString(R.string.male);
        thirdPartyUserId = getArguments().getString("thirdPartyUserId");
        thirdPartyType = getArguments().getString("thirdPartyType");
        thirdPartyAuthCode = getArguments().getString("thirdPartyAuthenCode");
        fromTag = getArguments().getString("from");

        // vvNum is read before initView, which displays it, and initView runs before
        // setupListeners, which needs its views.
        initView();
        setupListeners();
        requestUploadKey(vvNum);
        loadThirdPartyInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logger != null) logger.info("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("onPause");
        ((AccountManagerActivity) activity).setCurrentPage(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");
        ((AccountManagerActivity) activity).setCurrentPage(1);
        // The login service is given this fragment's RegisterResultListener on every resume, and
        // the activity's current page is set to 1 here and to -1 in onPause.
        userService.setLoginListener(accountListener);
        activity.setActivityTitle(R.string.register3);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        logger.info("setArguments --" + System.currentTimeMillis());
    }
}
