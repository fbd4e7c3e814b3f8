/*
 * Shows a user's profile, either the signed-in user's own (type 0) or another user's (type 1), and
 * lets the owner edit it. onCreate gets the services and reads the intent extras. It then loads
 * the province and city names from a bundled database, binds and fills the views, and attaches
 * edit listeners only to the user's own profile. Edits return through onActivityResult, keyed by
 * request code. Location, birthday and constellation changes are sent through
 * dataSaver.editUserInfo, keyed by the account value. A head icon picked from the camera or
 * gallery is checked, processed by PhotoPickHelper, shown and then posted to the upload URL.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.MultipartBuilder;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.RoundedImageView;
import com.vv51.mvbox.util.AssetDatabaseHelper;
import com.vv51.mvbox.util.BitmapDownloader;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDataActivity extends BaseFragmentActivity {
	
	Logger logger = new Logger(getClass().getName());

    private final String sourceType = "3";

    private RoundedImageView headIconView;
    private TextView authInfoText, titleText, birthdayText, constellationText;
	ConfigSource userApi;
    UserInfoManager dataSaver = null;
    TextView nicknameText;
    TextView hobbyText, schoolText, genderText;
    TextView selfIntroText, bloodTypeText;
    private TextView locationText;
    TextView accountText;
    private RelativeLayout headIconLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout selfIntroLayout;
    private RelativeLayout hobbyLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout locationLayout;
    private RelativeLayout bloodTypeLayout;
    private RelativeLayout authInfoLayout;
    private RelativeLayout levelInfoLayout;

	PhotoPickHelper imagePicker;
	private LoginService loginManager;

    private RelativeLayout schoolLayout;

    private Button saveButton;
    com.vv51.mvbox.module.UserInfoManager currentUser;
    private String headIconUrl;
    String gender;
    String bloodType;
    String locationName;
    String birthday;
    private String nicknameValue;
    private String schoolName;
    private String selfIntroValue;
    private String accountValue;
    private String hobbyValue;
    private String genderCode;
    private SQLiteDatabase cityDatabase;
    private ImageView backView;
    private ImageView levelValueView;

    SpaceUser userDetail;

    Handler handler = new PersonalDataHandler(this);

    private DisplayMetrics displayMetrics;
    /**
     * Cleared once a head icon upload has been started in onActivityResult.
     */
    private boolean shouldRefresh = true;

	private String hobby;
	private String selfIntro;
	private String nickname, schoolResult;
	private ImageView animationView;
	
	/**
	 * Keyed by id string and filled by loadCityMaps: rows with type "-1" go to provinceMap and all
	 * other rows go to cityMap.
	 */
	private Map<String, String> provinceMap;
	private Map<String, String> cityMap;

	/**
	 * Both fields are taken from getService(NetworkChecker.class), networkState in initServices
	 * and networkChecker in onCreate. onActivityResult reads only networkChecker.
	 */
	NetworkChecker networkState, networkChecker;

	/**
	 * Read when request 10002 returns. A zero-length file ends the handling without any message.
	 */
	File cameraFile;
	/**
	 * Holds the last processed head icon across results, so that a later request 1003 with result
	 * 1004 can show and upload it.
	 */
	private File headIconFile;
	/**
	 * birthMonth is 0-based, as received from the extras; it is shifted by one only when the
	 * birthday text is built.
	 */
	private Integer birthYear, birthMonth, birthDay;
	private String constellation;

    private String spaceUserId;

    /**
     * 0 means the user's own profile and 1 means another user's. readIntentExtras resets it to 0
     * when the requested id equals the signed-in VV number.
     */
    private int type = 0;

    private ImageCacheConfig imageLoaderManager;
    private ImageViewLoader imageLoader;

    /**
     * Shared by the back button and, for the user's own profile, every editable row.
     */
    private View.OnClickListener clickListener = new PersonalDataClickListener(this);

    /**
     * Derives the sign from a 0-based month and a day, so month must be 0 to 11. Example: month 11
     * (December), day 25: 25 is not below cutoff[11] = 22, so the 13th entry array[12], 摩羯座, is
     * used.
     */
    private void updateConstellation(int month, int day) {
		logger.info("getConstellation,  month = " + month + " day = " + day);
		String strConstellation = "";
		String[] strConstellationArray = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
                "双子座", "巨蟹座", "狮子座","处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		int[] intConstellationDate = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };
		// Month is 0-based here, with 0 as January. Each cutoff entry gives the first day of the
		// next sign for the month at that index. The 13-entry array repeats Capricorn at the end
		// so that month + 1 still has a sign for December. Example: month 3 (April), day 10: 10 <
		// cutoff[3] = 21, so the sign is array[3], 白羊座. Day 25 gives array[4], 金牛座. January
		// compares with <= against cutoff[0] = 20, so January 20 is still 摩羯座.
		if (month != 0 && day < intConstellationDate[month])
			strConstellation = strConstellationArray[month];
		else if (month == 0 && day <= intConstellationDate[month + 1 - 1])
			strConstellation = strConstellationArray[month];
		else
			strConstellation = strConstellationArray[month + 1];

		// The change is only shown and saved through dataSaver when the sign actually differs,
		// which avoids a redundant edit request. The account value must already be set, since it
		// supplies the user key. Another user's profile (type 1) is only shown, never saved.
		if (constellation == null || !constellation.equals(strConstellation)) {
			constellation = strConstellation;
			constellationText.setText(constellation + "");
			if (type != 1) {
				dataSaver.editUserInfo(accountValue, "constellation", constellation);
			}
		}
	}
	

    /**
     * Sends the file path and a map of dataType, fileUpload path, userID and extName through
     * nativePostFile to the upload URL from ConfigSource. UploadHeadIconResponse receives the
     * reply. The head icon path calls it with dataType 3 and extension jpg.
     */
    private void uploadPersonalData(int datatype, File file, String extname, String userID) {
        NetRequest req = new NetRequest(true, true, this);
        String urlString = (getService(ConfigSource.class)).getUploadFileUrl();
        MultipartBuilder builder = new MultipartBuilder();
        builder.addText("dataType", String.valueOf(datatype));
        builder.addFile("fileUpload", file);
        builder.addText("userID", userID);
        builder.addText("extName", extname);
        HashMap<String, String> paramap = new HashMap<String, String>();
        paramap.put("dataType", String.valueOf(datatype));
        paramap.put("fileUpload", file.getAbsolutePath());
        paramap.put("userID", userID);
        paramap.put("extName", extname);
        req.nativePostFile(file.getAbsolutePath(), paramap, urlString, new UploadHeadIconResponse(this));      
    }
    
    /**
     * Returns null when the database failed to open or the query throws, so callers must check the
     * cursor for null and close it themselves.
     */
    private Cursor queryCities(String queryString) {
        Cursor result = null;
        try {
            if (cityDatabase != null) {
                result = cityDatabase.rawQuery(queryString, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps the male and female string resources to the man and woman strings. Any other value,
     * including null, is returned unchanged.
     */
    private String formatGender(String strGender) {
        String result = strGender;
        logger.info("getFormatGender: " + strGender);
        if(getString(R.string.male).equals(strGender)){
        	result = getString(R.string.man);
        }else if(getString(R.string.female).equals(strGender)){
        	result = getString(R.string.woman);
        }
		return result;
    }

	/**
	 * Returns null unless the code is longer than five characters. The province is looked up by
	 * the first four characters and the city by the whole code, and the two names are joined with
	 * three spaces. The maps must already be loaded, which onCreate does before bindViews.
	 */
	private String getLocationName(String mstrLocationcode) {
		String result = null;
		if (mstrLocationcode != null && 5 < mstrLocationcode.length()) {
			String tempString = null;
			logger.info("getLocation, length = " + mstrLocationcode.length());
			tempString = provinceMap.get(mstrLocationcode.substring(0, 4));
			logger.info("location = " + mstrLocationcode.substring(0, 3));
			tempString += "   " + cityMap.get(mstrLocationcode);
			result = tempString;
		}
        return result;
	}

    /**
     * AssetDatabaseHelper is initialised with the application context before getInstance. If
     * opening fails, cityDatabase stays null, queryCities returns null and both maps stay empty.
     */
    private void openCitiesDatabase() {
        AssetDatabaseHelper.init(getApplicationContext());
    	AssetDatabaseHelper h = AssetDatabaseHelper.getInstance();
        try {
        	cityDatabase = h.openDatabase("cities.zip");
		} catch (Exception e) {
			logger.error("open cities database exception!");
			e.printStackTrace();
		}
    }
    
    /**
     * Both maps are created fresh before the query, so lookups in getLocationName have non-null
     * maps even when the query fails. Rows with field2 equal to 0 are excluded by the SQL.
     */
    private void loadCityMaps() {
    	provinceMap = new HashMap<String, String>();
    	cityMap = new HashMap<String, String>();
    	
    	try {
			Cursor cursor = queryCities("select field2,field3,field4 from city2 where field2<>0");
	    	if(cursor != null){
	    		String sCityId = null;
	    		String sName = null;
	    		String sType = null;
	    		
	    		int count = cursor.getColumnCount();
	    		while(cursor.moveToNext()){
	    			// columns: city id, name, type
	    			for(int i = 0; i < count; i++){
	    				// Values are taken by column position: 0 is the id, 1 the name and 2 the
	    				// type. A null column becomes "", so the equality checks below never see
	    				// null.
	    				String columnValue = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
	    				columnValue = (columnValue == null)?"":columnValue;
	    				switch (i) {
						case 0:
							sCityId = columnValue;
							break;
						case 1:
							sName = columnValue;
							break;
						case 2:
							sType = columnValue;
							break;
						default:
							break;
						}
	    			}
					// Skips a row whose values equal the column titles. A later row with the same
					// id replaces the earlier name.
					if (!"cityId".equals(sCityId) && !"name".equals(sName) && !"type".equals(sType)) {
                        // type "-1" marks a province
                        if ("-1".equals(sType)) {
                            provinceMap.put(sCityId, sName);
                        } else {
                            cityMap.put(sCityId, sName);
                        }
                    }
	    			
	    		}
	    		cursor.close();
	    	}
		} catch (Exception e) {
			logger.error("query cities database exception!");
			e.printStackTrace();
		}
    }
    
    /**
     * With no extras, spaceUserId stays null, type stays 0 and userDetail stays null, so
     * fillDataIntoView returns early. currentUser must already be set, since it decides whether
     * type is forced back to 0.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            spaceUserId = bundle.getString("space_userID");
            type = bundle.getInt("type");
            if (currentUser != null) {
                if (currentUser.getVvNum().equals(spaceUserId)) {
                    type = 0;
                }
            }
            userDetail = (SpaceUser) bundle.getSerializable("msg");
            if (userDetail == null) {
                requestUserDetail();
            }
        }
    }

    /**
     * Builds the user info URL with spaceUserId as its only condition and issues a GET.
     * SpaceUserInfoResponse handles the reply.
     */
    private void requestUserDetail() {
        List<Object> conditions = new ArrayList<Object>();
        conditions.add(spaceUserId);
        String urlString = userApi.getUserInfoUrl(conditions);
        NetRequest req = new NetRequest(true, true, this);
        req.get(urlString, new SpaceUserInfoResponse(this));
    }

    /**
     * The loader is built only when the manager is first obtained; on the first call from onCreate
     * both are null, so both get set. fillDataIntoView needs imageLoader, so this must run before
     * bindViews.
     */
    private void initServices() {
        if (imageLoaderManager == null) {
            imageLoaderManager = ImageCacheConfig.getInstance();
            if (imageLoader == null) {
                imageLoader = imageLoaderManager.build(this);
            }
        }
        networkState = getService(NetworkChecker.class);
    }
    
    /**
     * For another user's profile, the row arrows are hidden and no edit listeners are attached, so
     * the rows are read-only. The back button gets the listener in both cases. This uses the
     * fields set by bindViews, so it must run after it.
     */
    private void setupClickListeners() {
        logger.info("setup");
        if (type == 1) {
            findViewById(R.id.iv_my_headicon_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_nickname_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_self_introduction_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_gender_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_birthday_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_bloodtype_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_location_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_hobby_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_school_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_my_level_arrow).setVisibility(View.INVISIBLE);
        } else {
            headIconView.setOnClickListener(clickListener);
            headIconLayout.setOnClickListener(clickListener);
            nicknameLayout.setOnClickListener(clickListener);
            selfIntroLayout.setOnClickListener(clickListener);
            hobbyLayout.setOnClickListener(clickListener);
            genderLayout.setOnClickListener(clickListener);
            birthdayLayout.setOnClickListener(clickListener);
            bloodTypeLayout.setOnClickListener(clickListener);
            locationLayout.setOnClickListener(clickListener);
            schoolLayout.setOnClickListener(clickListener);
            levelInfoLayout.setOnClickListener(clickListener);
        }
        backView.setOnClickListener(clickListener);
    }

    /**
     * Looks up every view and sets the starting visibility, with the save button and animation
     * hidden and back shown. It then fills the data. levelInfoLayout is bound here because
     * setupClickListeners uses it.
     */
    private void bindViews() {
        headIconLayout = (RelativeLayout) findViewById(R.id.rl_my_headicon);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_my_nickname);
        selfIntroLayout = (RelativeLayout) findViewById(R.id.rl_my_self_intro);
        hobbyLayout =  (RelativeLayout) findViewById(R.id.rl_my_hobby);
        genderLayout = (RelativeLayout) findViewById(R.id.rl_my_gender);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_my_birthday);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_my_location);
        bloodTypeLayout = (RelativeLayout) findViewById(R.id.rl_my_blood_type);
        schoolLayout = (RelativeLayout) findViewById(R.id.rl_my_school);

        titleText = (TextView) findViewById(R.id.tv_title);
        headIconView = (RoundedImageView) findViewById(R.id.riv_my_headicon);
        ViewDrawableHelper.setImageDrawable(this, headIconView, R.drawable.login_head_new);

        genderText = (TextView) findViewById(R.id.tv_my_gender_content);
        birthdayText = (TextView) findViewById(R.id.tv_my_birthday_content);
        constellationText = (TextView) findViewById(R.id.tv_my_constellation);
        saveButton = (Button) findViewById(R.id.btn_my_save);

        backView = (ImageView) findViewById(R.id.iv_back);
        animationView = (ImageView) findViewById(R.id.iv_animation);
        nicknameText = (TextView) findViewById(R.id.tv_my_nickname_content);
        schoolText = (TextView) findViewById(R.id.tv_school);
        selfIntroText = (TextView) findViewById(R.id.tv_my_self_introduction_content);
        bloodTypeText = (TextView) findViewById(R.id.tv_my_bloodtype_content);
        locationText = (TextView) findViewById(R.id.tv_my_location_content);
        accountText = (TextView) findViewById(R.id.tv_my_account_content);
        hobbyText = (TextView) findViewById(R.id.tv_my_hobby_content);

        authInfoLayout = (RelativeLayout) findViewById(R.id.tv_my_authinfo_layout);
        authInfoText = (TextView) findViewById(R.id.tv_my_authinfo_content);

        backView.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.INVISIBLE);
        LinearLayout dateBar = (LinearLayout) findViewById(R.id.ll_my_date);
        ViewDrawableHelper.setBackground(this, dateBar, R.drawable.mine_localsong_list_background);

        levelInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_level_info);
        levelValueView = (ImageView) findViewById(R.id.iv_my_level_value);

        fillDataIntoView();
    }

	
	/**
	 * Returns early until userDetail exists, even for the user's own profile, because the auth and
	 * level rows always read it. For type 1 the values come from the SpaceUser. For type 0 they
	 * come from the signed-in account, if there is one. Any other type leaves the fields as they
	 * were.
	 */
	final void fillDataIntoView() {
        logger.info("fillDataIntoView");
        if (userDetail == null) {
            return;
        }
        if (type == 1) {
            if (userDetail != null) {
                constellation = userDetail.getConstellation();
                bloodType = userDetail.getBlood();
                locationName = getLocationName(userDetail.getCityId());
                birthday = userDetail.getBirthday();
                nicknameValue = userDetail.getNickName();
                selfIntroValue = userDetail.getDescription();
                accountValue = userDetail.getUserId();
                hobbyValue = userDetail.getInterest();
                genderCode = userDetail.getGender();
                headIconUrl = userDetail.getPhoto();
                schoolName = userDetail.getSchool();
                gender = userDetail.getGender();
            }
        } else if (type == 0) {
            if (currentUser != null) {
                constellation = currentUser.getConstellation();
                bloodType = currentUser.getBloodType();
                locationName = getLocationName(currentUser.getCityId());
                birthday = currentUser.getBirthday();
                nicknameValue = currentUser.getNickName();
                schoolName = currentUser.getSchool();
                selfIntroValue = currentUser.getSelfIntroduction();
                accountValue = currentUser.getVvNum();
                hobbyValue = currentUser.getFavourite();
                genderCode = currentUser.getSex();
                headIconUrl = currentUser.getHeadIcon();
                gender = currentUser.getSex();
            }
        }

        // An empty school is replaced by a default text, which getDefaultSchool picks by type.
        if (StringUtils2.isEmpty(schoolName)) {
            schoolName = getDefaultSchool();
        }
        // With no stored constellation, it is derived from a birthday in year-month-day form.
        // Example: "1990-4-25" gives month 3 and day 25, which gives 金牛座. A parse failure or a
        // short split is caught, leaving the constellation empty.
        if (StringUtils2.isEmpty(constellation) && !StringUtils2.isEmpty(birthday)) {
            String[] dates = birthday.split("-");
            try
            {
                updateConstellation(Integer.valueOf(dates[1]) - 1, Integer.valueOf(dates[2]));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        constellationText.setText(constellation);
        bloodTypeText.setText(bloodType);
        locationText.setText(locationName);
        birthdayText.setText(birthday);
        // Shows the value through ExpressionManager, passing 1.3 times the view's text size as the
        // size argument. The same pattern is used for the intro and hobby rows.
        ExpressionManager.getInstance(this).show(nicknameText, nicknameValue, (int) (nicknameText.getTextSize() * 1.3));
        schoolText.setText(schoolName);
        // An empty intro on another user's profile shows a hint instead. The user's own profile
        // passes the value even when it is empty.
        if (StringUtils2.isEmpty(selfIntroValue) && type == 1) {
            selfIntroText.setHint(getString(R.string.other_self_introduction_default));
        } else {
            ExpressionManager.getInstance(this).show(selfIntroText, selfIntroValue, (int) (selfIntroText.getTextSize() * 1.3));
        }
        accountText.setText(accountValue);
        if (StringUtils2.isEmpty(hobbyValue) && type == 1) {
            hobbyText.setHint(getString(R.string.other_hobby_default));
        } else {
            ExpressionManager.getInstance(this).show(hobbyText, hobbyValue, (int) (hobbyText.getTextSize() * 1.3));
        }
        genderText.setText(formatGender(genderCode));

        // Without a URL, the default drawable set in bindViews stays on the head icon.
        if (!StringUtils2.isEmpty(headIconUrl)) {
            imageLoader.displayImage(headIconView, headIconUrl);
        }

        // The auth row is only made visible here, when the auth state is 1.
        if (userDetail.getStats().getAuthState() == 1) {
            authInfoLayout.setVisibility(View.VISIBLE);
            authInfoText.setText(userDetail.getStats().getAuthInfo());
        }

        // The level picture is requested by URL first. If LevelPicUtils cannot supply a picture
        // for the level number, it is loaded again without fading in.
        if (userDetail.getLevel() != null && !StringUtils2.isEmpty(userDetail.getLevel().getLevelImg())) {
            imageLoader.displayImage(levelValueView, userDetail.getLevel().getLevelImg());
            if (!LevelPicUtils.loadLevelPic(levelValueView, this, userDetail.getLevel().getLevel())) {
                imageLoader.displayImage(levelValueView, userDetail.getLevel().getLevelImg(), false);
            }
        }
    }

    /**
     * Returns "" for any type other than 0 or 1.
     */
    private String getDefaultSchool() {
        String defaultSchool = "";
        if (type == 1) {
            defaultSchool = getString(R.string.space_others_default_school);
        } else if (type == 0) {
            defaultSchool = getString(R.string.space_default_school);
        }
        return defaultSchool;
    }

    /**
     * The dialog view and its three button ids are handed to DialogActivity.showWithView before
     * DialogActivity is started. Button taps go to HeadIconPickerListener.
     */
    final void showHeadIconDialog() {
		int[] viewIdInDialog = new int[] { R.id.register_take_picture,R.id.register_from_gallery, R.id.register_cancel };

		View v = View.inflate(this, R.layout.activity_register_headicon, null);
		TextView title = (TextView) v.findViewById(R.id.tv_hd_image);
		title.setVisibility(View.VISIBLE);
		DialogActivity.showWithView(v, viewIdInDialog,new HeadIconPickerListener(this));
		startActivity(new Intent(this, DialogActivity.class));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1500 && data != null) {
            if (!networkChecker.isConnected()) {
                ToastUtils.showToast(PersonalDataActivity.this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            } else {
                // The first two list entries are joined with seven spaces and compared with the
                // current text, so an unchanged pick sends no edit request.
                ArrayList<String> positionName = data.getStringArrayListExtra("location");
                if (positionName != null) {
                    String maybeNewLocation = positionName.get(0) + "       " + positionName.get(1);
                    if (!maybeNewLocation.equals(locationName)) {
                        locationName = maybeNewLocation;
                        String cityNum = data.getStringExtra("cityNum");
                        locationText.setText(locationName);
                        logger.info("m_strLocation: " + locationName);
                        dataSaver.editUserInfo(accountText.getText().toString(), "cityID", cityNum);
                    }
                }
            }
		}
        if (requestCode == 1600 && data != null) {
            schoolResult = data.getStringExtra("school");
            if (schoolResult != null && !StringUtils2.isEmpty(schoolResult)) {
                schoolText.setText(schoolResult);
            }
        }
		if (requestCode == 1200 && data != null) {
			nickname = data.getStringExtra("nickname");
			nicknameText.setText(nickname);
		}
		if (requestCode == 1300 && data != null) {
			selfIntro = data.getStringExtra("selfintro");
			ExpressionManager.getInstance(this).show(selfIntroText, selfIntro, (int) (selfIntroText.getTextSize() * 1.3));
		}
		if (requestCode == 1400 && data != null) {
			hobby = data.getStringExtra("hobby");
			ExpressionManager.getInstance(this).show(hobbyText, hobby, (int) (hobbyText.getTextSize() * 1.3));
		}
		// The month extra is 0-based. Example: year "1995", month "0" and day "20" give
		// "1995-1-20", and updateConstellation(0, 20) gives 摩羯座, because January uses <=.
		if (requestCode == 1100 && data != null) {
            if (networkChecker != null && !networkChecker.isConnected()) {
                ToastUtils.showToast(PersonalDataActivity.this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            } else {
                birthYear = Integer.parseInt(data.getStringExtra("year"));
                birthMonth = Integer.parseInt(data.getStringExtra("month"));
                birthDay = Integer.parseInt(data.getStringExtra("day"));
                String newBirthday = birthYear + "-" + (birthMonth + 1) + "-" + birthDay;
                if (birthday == null || !birthday.equals(newBirthday)) {
                    birthday = newBirthday;
                    birthdayText.setText(birthday);
                    // The constellation is updated, and saved if it changed, before the birthday
                    // edit is sent.
                    updateConstellation(birthMonth, birthDay);
                    dataSaver.editUserInfo(accountText.getText().toString(), "birthday", birthday);
                }
            }
		}
		
		// Request 10002 reads the camera file and 10005 reads a gallery URI; they pass photoType
		// 1001 and 1002 to imagePicker. When offline, a toast is shown and the method returns,
		// which also skips the 1003 branch below.
		File fileHeadIcon = null;
		if((requestCode == 10002 || requestCode == 10005)){
            if (!networkChecker.isConnected()) {
                ToastUtils.showToast(PersonalDataActivity.this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                return;
            }

            int photoType;
            boolean checkPicVerify;
            if (requestCode == 10002) {
                photoType = 1001;

                if (0 == cameraFile.length()) {
                    return;
                }

                checkPicVerify = BitmapUtil.checkPicIsAvailable(this, cameraFile.getPath(), true);
            } else {
                if (data == null) {
                    return;
                }
                photoType = 1002;

                // The URI is resolved to a file path through the MediaStore DATA column. If the
                // query throws, path keeps whatever was read, possibly "".
                Uri originalUri = data
                        .getData();// 获得图片的uri
                String path = "";
                try {
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = managedQuery(originalUri, proj, null, null,
                            null);
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        path = cursor.getString(column_index);// 获取图片绝对路径
                        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    // keep the path read so far
                }
                checkPicVerify = BitmapUtil.checkPicIsAvailable(this, path, true);
            }

            // When checkPicIsAvailable rejects the picture, the head_icon_to_small toast is shown
            // and nothing is processed.
            if(!checkPicVerify){
                ToastUtils.showToast(PersonalDataActivity.this,getString(R.string.head_icon_to_small), Toast.LENGTH_LONG);
                return;
            }
            // Processing uses the screen width in pixels. A null result leaves headIconFile as it
            // was.
            fileHeadIcon = imagePicker.handleActivityResult(photoType, resultCode, data, cameraFile, this,displayMetrics.widthPixels, false, true);
		}
		
		if(fileHeadIcon != null){
			headIconFile = fileHeadIcon;
		}
		
		// Request 1003 with result 1004 shows and uploads the processed file, but only when it
		// exists and is non-empty.
		if (requestCode == 1003 && resultCode == 1004) {
			if (headIconFile != null && 0 < headIconFile.length()) {
				String headIconFilePath = Uri.fromFile(headIconFile).toString();
				logger.info("path = " + headIconFilePath);
				// The bitmap is decoded from the file URI at scale 1.0f. The view changes only if
				// decoding succeeds, but the upload below runs either way.
				Bitmap showBitmap = BitmapDownloader.downloadBitmap(headIconFilePath, this, 1.0f);
				if (null != showBitmap) { 
					headIconView.setImageBitmap(showBitmap);
					logger.info("setImage as head icon.");
				} else {
					logger.error("bitmap is null");
				}
				// The upload needs a signed-in user, whose VV number becomes the userID.
				if (currentUser != null) {
					uploadPersonalData(3, headIconFile, "jpg", currentUser.getVvNum());
					shouldRefresh = false;
				}
			} else if (headIconFile == null) {
				logger.error("m_fileHeadIconFile is null");
			} else if (0 >= headIconFile.length()) {
				logger.error("length of m_fileHeadIconFile is below zero.");
			} else {
				logger.error("something is wrong with the head icon file.");
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		logger.info("onConfigurationChanged");
		Configuration sysConfig = getResources().getConfiguration();

		if (sysConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (sysConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		}

		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
		}
	}

	/**
	 * A restored instance finishes at once, so this screen is never rebuilt from saved state. The
	 * order matters: currentUser is set before readIntentExtras, initServices and the city maps
	 * are ready before bindViews, and bindViews runs before setupClickListeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            setContentView(R.layout.activity_my_personal_data);
            ViewDrawableHelper.setBackground((Context) this, (View)this.findViewById(R.id.iv_my_birthday_arrow), R.drawable.arrow_new);
            ViewDrawableHelper.setBackground((Context) this, (View)this.findViewById(R.id.iv_my_location_arrow), R.drawable.arrow_new);
            ViewDrawableHelper.setBackground((Context) this, (View)this.findViewById(R.id.iv_my_school_arrow), R.drawable.arrow_new);
            ViewDrawableHelper.setBackground((Context) this, (View)this.findViewById(R.id.my_set_birthday_confirm),R.drawable.bt_confirm_delete_dialog);
            ViewDrawableHelper.setBackground((Context) this, (View)this.findViewById(R.id.my_set_birthday_cancel),R.drawable.bt_confirm_delete_dialog);
            loginManager = getService(LoginService.class);
            networkChecker = getService(NetworkChecker.class);
            userApi = getService(ConfigSource.class);
            currentUser = loginManager.getAccountModule();
            imagePicker = PhotoPickHelper.getInstance(this);
            dataSaver = UserInfoManager.getInstance(this);
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            readIntentExtras();
            initServices();
            openCitiesDatabase();
            loadCityMaps();
            bindViews();
            setupClickListeners();
            titleText.setText(getString(R.string.detail_info));
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        if(logger != null){
            logger.info("onDestroy");
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
		if(shouldRefresh){
		} 
	}



}
