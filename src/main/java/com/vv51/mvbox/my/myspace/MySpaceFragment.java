/*
 * Shows the header of a user's space: head image, nickname, level, gender, age, city,
 * authentication info, and fan and follow counts. It also lets the viewer replace the head image
 * when editing is allowed. Data arrives in handleMessage from the PersonalSpacePage given to
 * setPresenter, after attach has asked it for user info and counts; setSpaceUser must supply the
 * ids first. Picking a photo runs showPhotoSelect, then a DialogActivity chooser, then
 * onActivityResult for the picked image and again for the crop, which sends the file to the
 * presenter for upload. Fields are package-private where this package's click and animation
 * listeners read them.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.analytics.PairConstants;
import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.ZoneTag;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.RoundedImageView;
import com.vv51.mvbox.society.linkman.AttentionActivity;
import com.vv51.mvbox.society.linkman.FansActivity;
import com.vv51.mvbox.util.CityLookup;
import com.vv51.mvbox.util.BitmapDownloader;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import net.m618070.k70e43.R;

public class MySpaceFragment extends Fragment implements Lifecycle {

    private View rootView;
    Logger logger = new Logger(MySpaceFragment.class.getName());

    private TextView authInfoView;
    private ImageView authIcon;
    private ImageView authSignIcon;

    private RoundedImageView headIcon;
    private ImageView levelIcon;

    private TextView nameView;
    private ImageView genderIcon;
    private TextView addressView;
    private TextView ageView;
    private TextView fansNumView;
    private TextView attentionNumView;

    /**
     * Looked up from the host activity in onCreateView; they are null before that view is created.
     */
    ConfigSource accountService;
    StatsReporter behaviorTracker;
    PhotoPickHelper loginManager;
    NetworkChecker networkChecker;
    BaseFragmentActivity activity;
    SpaceUser userInfo;

    /**
     * Both ids start empty and are set by setSpaceUser; attach, the list launchers and the upload
     * all pass them on.
     */
    String spaceUserId = "";
    private String userId = "";
    /**
     * cameraFile is read as the captured photo for request 10002 and passed to the photo helper.
     * cropFile carries the chosen file from one onActivityResult call to the later crop result.
     */
    File cameraFile;
    private File cropFile;
    private ExpressionManager nameTextHelper;
    private ImageViewLoader imageLoader;
    private ImageCacheConfig imageLoaderManager;

    private PersonalSpacePage presenter;

    /**
     * canEditHeadIcon defaults to true until setSpaceUser changes it. isSettingHeadIcon remembers,
     * across the picker and crop results, whether the pick replaces the head icon.
     * showHeadIconDialog sets headIconSizeCheck together with it. dataRequested keeps attach from
     * asking twice.
     */
    boolean canEditHeadIcon = true;
    private boolean isSettingHeadIcon = false;
    private boolean headIconSizeCheck;
    private boolean dataRequested = false;

    private int fansCount;
    private int followCount;

    private CityLookup addressFormatter;
    /**
     * One listener instance serves every header view wired in setUpListeners.
     */
    private View.OnClickListener clickListener = new MySpaceClickListener(this);
    /**
     * State of the full-screen head overlay; contentLayout and bigHeadView stay null until
     * showBigHeadImage runs.
     */
    boolean bigHeadShowing = false;
    FrameLayout contentLayout = null;
    ImageView bigHeadView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a BaseFragmentActivity; onCreateView falls back to
        // getActivity() if this field is still null.
        this.activity = (BaseFragmentActivity) activity;
    }

    // Intentionally saves no state.
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A restored instance only shows an empty placeholder view.
        if (savedInstanceState != null) {
            return new View(getActivity());
        }
        rootView = inflater.inflate(R.layout.item_space_headicon, null);

        ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.iv_space_top_fading), R.drawable.space_top_fading);
        ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.iv_space_top_btm_fading), R.drawable.space_top_btm_fading);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.riv_my_space_headicon), R.drawable.space_top_default_head);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.iv_authenticated_sign), R.drawable.authenticated_sign);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.tv_top_head_auth_icon), R.drawable.auth_icon);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.iv_my_space_gender), R.drawable.sex_type_man);

        // The loader and the service lookups below need activity, so the null fallback must come
        // before them.
        imageLoaderManager = ImageCacheConfig.getInstance();
        if (activity == null) {
            activity = (BaseFragmentActivity) getActivity();
        }
        imageLoader = imageLoaderManager.build(activity);

        accountService = activity.getService(ConfigSource.class);
        loginManager = PhotoPickHelper.getInstance(activity);
        behaviorTracker = activity.getService(StatsReporter.class);
        networkChecker = activity.getService(NetworkChecker.class);

        nameTextHelper = ExpressionManager.getInstance(activity);
        addressFormatter = CityLookup.getInstance(activity);

        // bindViews must run before setUpListeners, which dereferences the views it finds.
        bindViews();
        setUpListeners();
        return rootView;
    }

    private void bindViews() {
        logger.info("initView");
        authInfoView = (TextView) rootView.findViewById(R.id.tv_top_head_auth_info);
        authIcon = (ImageView) rootView.findViewById(R.id.tv_top_head_auth_icon);
        authSignIcon = (ImageView) rootView.findViewById(R.id.iv_authenticated_sign);

        headIcon = (RoundedImageView) rootView.findViewById(R.id.riv_my_space_headicon);
        fansNumView = (TextView) rootView.findViewById(R.id.tv_top_head_fans_num);
        attentionNumView = (TextView) rootView.findViewById(R.id.tv_top_head_attention_num);

        nameView = (TextView) rootView.findViewById(R.id.tv_top_head_name);
        ageView = (TextView) rootView.findViewById(R.id.tv_top_head_yearold);
        addressView = (TextView) rootView.findViewById(R.id.tv_top_head_address);
        genderIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_gender);
        genderIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_gender);
        levelIcon = (ImageView) rootView.findViewById(R.id.iv_user_level_info);
    }

    private void setUpListeners() {
        logger.info("setUp");
        rootView.setOnClickListener(clickListener);
        fansNumView.setOnClickListener(clickListener);
        attentionNumView.setOnClickListener(clickListener);
        headIcon.setOnClickListener(clickListener);
        authIcon.setOnClickListener(clickListener);
        authInfoView.setOnClickListener(clickListener);
        levelIcon.setOnClickListener(clickListener);
    }

    /**
     * Covers the window's whole content frame with a black ImageView showing the current head
     * drawable. The overlay's click listener plays the zoom-exit animation that removes it again.
     */
    final void showBigHeadImage() {
        logger.info("showBigHeadImg");
        behaviorTracker.logExtra(ZoneTag.getValue(), StatEvent.HEAD_ICON_CLICK, PairConstants.typeOne);
        // Without a bound head icon nothing is shown and bigHeadShowing stays false, though the
        // click is still logged.
        if (this.headIcon != null) {
            this.contentLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            this.bigHeadShowing = true;
            this.bigHeadView = new ImageView(activity);
            // getResources needs the fragment to be attached, so the black background is skipped
            // otherwise.
            if (isAdded()) {
                this.bigHeadView.setBackgroundColor(getResources().getColor(R.color.black));
            }
            this.bigHeadView.setLayoutParams(new FrameLayout.LayoutParams(
                                                       FrameLayout.LayoutParams.MATCH_PARENT,
                                                       FrameLayout.LayoutParams.MATCH_PARENT,
                                                       Gravity.CENTER));
            Drawable hd = this.headIcon.getDrawable();
            // Reuses the small icon's Drawable object instead of loading the image again.
            this.bigHeadView.setImageDrawable(hd);
            this.contentLayout.addView(this.bigHeadView);
            this.bigHeadView.setOnClickListener(new BigHeadImageClickListener(this));
        }
    }


    /**
     * The list type is 0 when spaceUserId equals userId and 1 otherwise; openAttentionList always
     * sends 1.
     */
    final void openFansList() {
        behaviorTracker.log(ZoneTag.getValue(), StatEvent.FANS_CLICK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", spaceUserId.equals(userId) ? 0 : 1);
        bundle.putString("space_userID", spaceUserId);
        bundle.putString("userID", userId);
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void openAttentionList() {
        behaviorTracker.log(ZoneTag.getValue(), StatEvent.FOLLOWS_CLICK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("space_userID", spaceUserId);
        bundle.putString("userID", userId);
        Intent intent = new Intent(activity, AttentionActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fills the header views from userInfo; does nothing while userInfo is null.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            if (!StringUtils2.isEmpty(userInfo.getPhoto()) && imageLoader != null) {
                imageLoader.displayImage(headIcon, userInfo.getPhoto(), false);
            }
            // A bundled level picture is tried first; the level image URL is downloaded only when
            // loadLevelPic returns false.
            if (userInfo.getLevel() != null && !StringUtils2.isEmpty(userInfo.getLevel().getLevelImg()) && imageLoader != null) {
                if (!LevelPicUtils.loadLevelPic(levelIcon, activity, userInfo.getLevel().getLevel())) {
                    imageLoader.displayImage(levelIcon, userInfo.getLevel().getLevelImg(), false);
                }
            }
            if (!StringUtils2.isEmpty(userInfo.getNickName())) {
                nameView.setVisibility(View.VISIBLE);
                nameTextHelper.show(nameView, userInfo.getNickName());
            } else {
                nameView.setVisibility(View.GONE);
            }

            String gender = userInfo.getGender();
            if (gender != null && gender.length() > 0) {
                logger.info("gender: "+gender);
                // Matches either the literal "M" or the localized man string. Any other non-empty
                // value gets the woman icon, and an empty one keeps the default man icon set in
                // onCreateView.
                if (gender.equals("M") || getString(R.string.man).equals(gender)) {
                    genderIcon.setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(), R.drawable.sex_type_man));
                } else {
                    genderIcon.setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(), R.drawable.sex_type_woman));
                }
            }

            String birthday = userInfo.getBirthday();
            if (birthday != null && birthday.length() > 0) {
                // Age is a difference of years only. The first four characters of the birthday are
                // read as the year, so month and day are ignored and a birthday still to come this
                // year counts as a full year.
                final Integer currYear = Calendar.getInstance().get(Calendar.YEAR);
                final Integer birthYear = Integer.parseInt(birthday.substring(0, 4));
                String age = Integer.toString(currYear - birthYear) + getString(R.string.my_space_age);
                ageView.setText(age);
            }
            final String cityName = addressFormatter.getCityName(userInfo.getCityId());
            addressView.setText(cityName);
            // An auth type of 1 or higher shows the auth text and icon in place of city, gender
            // and age; lower types get the reverse, so this method leaves only one of the two
            // groups visible.
            if (userInfo.getStats().getAuthType() >= 1) {
                authInfoView.setVisibility(View.VISIBLE);
                authInfoView.setText(userInfo.getStats().getAuthInfo());

                userInfo.getStats().showAuthIcon(activity, authIcon);
                authIcon.setVisibility(View.VISIBLE);

                addressView.setVisibility(View.GONE);
                genderIcon.setVisibility(View.GONE);
                ageView.setVisibility(View.GONE);
            } else {
                authInfoView.setVisibility(View.GONE);
                authIcon.setVisibility(View.GONE);

                addressView.setVisibility(View.VISIBLE);
                genderIcon.setVisibility(View.VISIBLE);
                ageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshCounts() {
        // getResources requires an attached fragment; until then the counts are only stored, and
        // onResume shows them later.
        if (isAdded()) {
            String fansTotal = String.format(getResources().getString(R.string.format_fans_count_new), fansCount);
            logger.info("FANSTOTAL fansTotal:"+fansTotal);
            fansNumView.setText(fansTotal);
            String followTotal = String.format(getResources().getString(R.string.format_follow_count_new), followCount);
            logger.info("FANSTOTAL followTotal:"+followTotal);
            attentionNumView.setText(followTotal);
        }
    }

    /**
     * Sends messages 3 and 4 with the list userId, spaceUserId, 0, 1, only on the first call.
     * setPresenter and setSpaceUser must already have run.
     */
    @Override
    public void attach() {
        logger.info("reqInitData");
        if (!dataRequested) {
            dataRequested = true;
            List<Object> data = new ArrayList<>();
            data.add(userId);
            data.add(spaceUserId);
            data.add(0);
            data.add(1);
            presenter.sendMessage(3, data);
            presenter.sendMessage(4, data);
        }
    }

    /**
     * Presenter results: 101 replaces userInfo and redraws the header. 102 logs an upload and
     * loads the returned image path into the head icon. 104 and 105 store the fan or follow count
     * and redraw both counts; a null count is ignored and unknown codes are dropped.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                logger.info("Const.SpaceResultType.SPACE_USER_INFO");
                userInfo = (SpaceUser) msg.obj;
                refreshUserInfo();
                break;
            case 102:
                logger.info("Const.SpaceResultType.UPLOAD_IMG_SUCCESS");
                String godImagePath = (String) msg.obj;
                behaviorTracker.logExtra(ZoneTag.getValue(), StatEvent.UPLOAD_IMAGE, "1");
                imageLoader.displayImage(headIcon, godImagePath);
                break;
            case 104:
                logger.info("Const.SpaceResultType.FANS_TOTAL");
                if (msg.obj != null) {
                    fansCount = (Integer) msg.obj;
                    refreshCounts();
                }
                break;
            case 105:
                logger.info("Const.SpaceResultType.FOLLOWS_TOTAL");
                if (msg.obj != null) {
                    followCount = (Integer) msg.obj;
                    refreshCounts();
                }
                break;
        }
    }

    public void setPresenter(BaseViewAction presenter) {
        // The cast requires a PersonalSpacePage; any other BaseViewAction throws
        // ClassCastException.
        this.presenter = (PersonalSpacePage) presenter;
    }

    public void setSpaceUser(String spaceUserId, String userId, boolean canEditHeadIcon) {
        this.spaceUserId = spaceUserId;
        this.userId = userId;
        this.canEditHeadIcon = canEditHeadIcon;
    }

    /**
     * Moves the shown fan count by one locally, so 12 becomes 13 or 11, without asking the
     * presenter.
     */
    public void updateFansCount(boolean increase) {
        if (increase)
            this.fansCount = this.fansCount + 1;
        else
            this.fansCount = this.fansCount - 1;
        this.refreshCounts();
    }

    public void showPhotoSelect(boolean isSettingHeadIcon, BaseFragmentActivity activity) {
        // The passed activity is used only when onAttach has not set one.
        if(this.activity == null){
            this.activity = activity;
        }
        logger.info("showPhotoSelect");
        this.isSettingHeadIcon = isSettingHeadIcon;
        // Only the non-head-icon path logs here; MySpaceClickListener logs its own event before
        // starting a head-icon pick.
        if (!isSettingHeadIcon) {
            behaviorTracker.log(ZoneTag.getValue(), StatEvent.SPACE_PHOTO_SELECT);
        }

        showHeadIconDialog(isSettingHeadIcon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.info("onActivityResult");
        if (requestCode == 10002 || requestCode == 10005) {
            // Picks made while offline are dropped with a toast before any file work.
            if(!networkChecker.isConnected()){
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                return;
            }
            String path;
            int requestGalleryCode;
            if (requestCode == 10005) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri != null) {
                    path = "";
                    try {
                        // Resolves the content URI to a file path through the DATA column; if the
                        // query throws or returns no cursor, path stays empty.
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
                        if (cursor != null){
                            cursor.moveToFirst();
                            path = cursor.getString
                                    (cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            cropFile = new File(path);
                            if (Build.VERSION.SDK_INT < 14) {
                                cursor.close();
                            }
                        } else {
                            path = "";
                        }
                    }catch (Exception e){
                        logger.error("ManagedQuery Exception !");
                        e.printStackTrace();
                    }
                } else {
                    path = "";
                }
                requestGalleryCode = 1002;
            } else {
                // A missing or empty capture file ends handling here, with nothing passed on.
                if (cameraFile == null || 0L == cameraFile.length()) {
                    return;
                }
                cropFile = cameraFile;
                requestGalleryCode = 1001;
                path = "";
            }
            // The size check applies only to head-icon picks; a picture it rejects stops the flow
            // with a toast, so nothing is cropped or uploaded.
            if(headIconSizeCheck){
                boolean isAvailable = false;
                if(requestCode == 10002){
                    isAvailable = BitmapUtil.checkPicIsAvailable(activity, cameraFile.getPath(), true);
                } else{
                    isAvailable = BitmapUtil.checkPicIsAvailable(activity, path, true);
                }
                if(!isAvailable){
                    ToastUtils.showToast(activity, getString(R.string.head_icon_to_small), Toast.LENGTH_LONG);
                    return;
                }
                cropFile = resolveHeadIconFile(requestGalleryCode, resultCode, data);
            } else{
                cropFile = resolveHeadIconFile(requestGalleryCode, resultCode, data);
            }
        }
        if (requestCode == 1003 && resultCode == 1004) {
            if (cropFile != null && cropFile.exists()) {
                logger.info("path = " + Uri.fromFile(cropFile).toString());
                // The decoded bitmap is only checked for null and logged; the upload goes ahead
                // either way.
                Bitmap bm = BitmapDownloader.downloadBitmap(Uri.fromFile(cropFile).toString(), activity, 1.0F);
                if (bm == null) {
                    logger.error("crop return bitmap is null");
                }
                // Sends dataType 3 when isSettingHeadIcon is set and 4 otherwise, then clears the
                // flag so the next pick starts as a non-head-icon pick.
                uploadHeadIcon(isSettingHeadIcon ? 3 : 4, cropFile, "jpg", userId);
                isSettingHeadIcon = false;
            } else {
                logger.error("file is wrong");
            }
        }
    }

    /**
     * Passes the result to PhotoPickHelper with cameraFile, the screen width in pixels and the
     * head-icon flag; the returned file becomes cropFile.
     */
    private File resolveHeadIconFile(int requestCode, int resultCode, Intent data) {
        logger.info("is Set HeadIcon ---->> " + isSettingHeadIcon);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int maxWidthPixels = metrics.widthPixels;
        File file = loginManager.handleActivityResult(requestCode, resultCode, data, cameraFile,
                activity, maxWidthPixels, false, isSettingHeadIcon);
        return file;
    }

    /**
     * Packs the upload arguments into a string map and sends it to the presenter as message 2;
     * file must be non-null.
     */
    private void uploadHeadIcon(int dataType, File file, String extName, String userID) {
        logger.info("uploadImg");
        HashMap<String, String> data = new HashMap<>();
        data.put("dataType", String.valueOf(dataType));
        data.put("userID", userID);
        data.put("extName", extName);
        data.put("filePath", file.getAbsolutePath());

        presenter.sendMessage(2, data);
    }

    private void showHeadIconDialog(boolean isSetHeadIcon) {
        // Clickable ids handed to DialogActivity; MySpaceHeadIconDialogListener dispatches on them.
        int[] ids = {R.id.register_take_picture, R.id.register_from_gallery, R.id.register_cancel};
        View view = View.inflate(activity, R.layout.activity_register_headicon, null);
        TextView tv_hd_image = (TextView) view.findViewById(R.id.tv_hd_image);
        // Only head-icon picks show the tv_hd_image view and turn on the size check in
        // onActivityResult.
        if(isSetHeadIcon){
            tv_hd_image.setVisibility(View.VISIBLE);
            headIconSizeCheck = true;
        } else{
            tv_hd_image.setVisibility(View.GONE);
            headIconSizeCheck = false;
        }
        DialogActivity.showWithView(view, ids, new MySpaceHeadIconDialogListener(this));
        Intent intent = new Intent(activity, DialogActivity.class);
        startActivity(intent);
    }


    @Override
    public void detach() {
        dataRequested = false;
        attach();
    }

    public boolean isBigHeadShowing() {
        return bigHeadShowing;
    }

    /**
     * Removes the overlay at once, without the exit animation. Call it only while isBigHeadShowing
     * is true, since contentLayout is null until showBigHeadImage runs.
     */
    public void hideBigHead() {
        contentLayout.removeView(bigHeadView);
        bigHeadShowing = false;
    }

    @Override
    public void onResume() {
        // Redraws the counts on every resume, which shows counts that arrived while the fragment
        // was not added.
        super.onResume();
        refreshCounts();
    }
}
