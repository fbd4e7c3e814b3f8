/*
 * Dialog-style activity for choosing a province and a city on two wheels. onCreate sizes the
 * window, opens the bundled city database, reads it into maps keyed by province name, finds the
 * views and fills the wheels, preselecting the location passed in the intent. The province wheel
 * shows the fixed provinces array, so its names must match the province names in the database for
 * cityMap lookups to succeed. Wheel changes and button clicks go to listener classes built with
 * this activity, which read its package-private fields.
 */
package com.vv51.mvbox.my;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.AssetDatabaseHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

@TargetApi(9)
public class LocationActivity extends BaseFragmentActivity {

	private Logger logger = new Logger(LocationActivity.this.getClass().getName());

	WheelView cityWheel;

	WheelView provinceWheel;

	/**
	 * Province name to its city names, in database row order.
	 */
	Map<String, List<String>> cityMap;

	/**
	 * City name to city id; a repeated city name keeps the id from its last row.
	 */
	Map<String, String> cityIdMap;

	ArrayList<String> cityList;

	String location;

	/**
	 * Index into provinces used when the passed province is unknown; setupWheels also uses the
	 * literal 10, and provinces[10] is 黑龙江.
	 */
	private final int defaultProvince=10;
	
	String[] provinces={"安徽", "北京", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "河南", "黑龙江", "湖北", "湖南", 
			 "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "山东", "山西", "陕西", "上海", "四川", "天津", "西藏",
			 "新疆", "云南", "浙江", "重庆", "香港", "台湾", "澳门", "国外"};

	private DisplayMetrics metrics;

	private Button confirmButton, cancelButton;

	NetworkChecker dataManager;

	private final int codeOne=1;

	private final int codeTwo=2;

	boolean ready=false;

	private final int codeThree=101;

	private final int codeFour=102;

	private final int codeFive=103;

	/**
	 * Linear search that returns the first index whose entry equals string, or -1; string must not
	 * be null.
	 */
	private int indexOfItem(String string, String[] array) {
		int result=-1;
		for (int i=0;i<array.length;i++) {
			if (string.equals(array[i])) {
				return i;
			}
		}
		return result;
	}

	/**
	 * Copies the list into a new array in the same order; the list must not be null.
	 */
	String[] toArray(List<String> arrayList) {
		int size=arrayList.size();
		String[] result=new String[size];
		for (int i=0;i<size;i++) {
			result[i]=arrayList.get(i);
		}
		return result;
	}

	private Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}

	/**
	 * Reads every city2 row with field2 not 0 as id, name and type into three maps. For example, a
	 * row (12, 安徽, -1) followed by a row (1201, C, 12) gives provinceMap 12→安徽, cityMap 安徽→[C] and
	 * cityIdMap C→1201. A province row must come before its cities, otherwise provinceMap.get
	 * returns null and those cities are grouped under a null key.
	 */
	private void loadCities() {
		Map<String, String> provinceMap=new HashMap<String, String>();
		cityMap=new HashMap<String, List<String>>();
		cityIdMap=new HashMap<String, String>();

		String cityId=null;
		String cityName=null;
		String cityType=null;
		Cursor cursor=query("select field2,field3,field4 from city2 where field2<>0");


		if (cursor!=null) {
			int count=cursor.getColumnCount();
			while (cursor.moveToNext()) {
				for (int i=0;i < count;i++) {
					// A null column becomes an empty string, so the comparisons below never see
					// null.
					String value=cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
					if (value==null) {
						value = "";
					}
					switch (i) {
					case 0:
						cityId = value;
						break;
					case 1:
						cityName = value;
						break;
					case 2:
						cityType = value;
						break;
					default:
						break;
					}
				}

				// Rows whose values equal the column labels are skipped as header rows.
				if ("cityId".equals(cityId)||"name".equals(cityName)||"type".equals(cityType)) {
					continue;
				} else {
					// type -1 marks a province row, any other type is the id of the city's province
					if ("-1".equals(cityType)) {
						provinceMap.put(cityId, cityName);
						logger.info("column0 = " + cityId + " column1 = " + cityName);
					} else {

						if (cityMap.containsKey(provinceMap.get(cityType))) {
							cityMap.get(provinceMap.get(cityType)).add(cityName);
						} else {
							List<String> mList=new ArrayList<String>();
							mList.add(cityName);
							cityMap.put(provinceMap.get(cityType), mList);
						}

						cityIdMap.put(cityName, cityId);
					}
				}
			}

			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private SQLiteDatabase db;

	/**
	 * Must run before loadCities, since query reads db.
	 */
	private void openDatabase() {
		AssetDatabaseHelper.init(this.getApplicationContext());
		db=AssetDatabaseHelper.getInstance().openDatabase("cities.zip");
	}

	private View.OnClickListener clickListener=new LocationButtonClickListener(this);

	/**
	 * 设置滚轮的监听器和显示的内容
	 */
	private void setupWheels() {

		logger.info("setup");

		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		provinceWheel.setVisibleItems(7);
		ArrayWheelAdapter<String> provinceAdapter=new ArrayWheelAdapter<String>(provinces);
		provinceWheel.setAdapter(provinceAdapter);

		cityWheel.setVisibleItems(7);
		// The extra is expected as the province and city joined by three spaces. A non-empty value
		// needs both parts, or locations[1] is out of range.
		String locationString=getIntent().getStringExtra("location");

		if (!StringUtils2.isEmpty(locationString)) {
			String[] locations=locationString.split("   ");
			String provinceName=locations[0];
			String cityName=locations[1];
			
			
			int provinceIndex=indexOfItem(provinceName, provinces);
			if (provinceIndex==-1) {
				provinceIndex = defaultProvince;
			}
			provinceWheel.setCurrentItem(provinceIndex);

			String[] strings=toArray(cityMap.get(provinceName));

			ArrayWheelAdapter<String> cityAdapter=new ArrayWheelAdapter<String>(strings);
			cityWheel.setAdapter(cityAdapter);
			int cityIndex=indexOfItem(cityName, strings);
			// An unknown city selects half the length of provinces[10]'s city list; for example,
			// 13 cities there gives index 6.
			if (cityIndex==-1) {
				cityIndex = toArray(cityMap.get(provinces[10])).length / 2;
			}
			cityWheel.setCurrentItem(cityIndex);

		} else {
			// With no location, province index 10 and the first of its cities are shown.
			provinceWheel.setCurrentItem(10);

			ArrayWheelAdapter<String> cityAdapter=new ArrayWheelAdapter<String>(toArray(cityMap.get(provinces[10])));
			cityWheel.setAdapter(cityAdapter);
			cityWheel.setCurrentItem(0);
		}
		// The listeners are added only after the initial items are set, so those setup calls reach
		// neither of them.
		provinceWheel.addChangingListener(new ProvinceSelectedListener(this));


		cityWheel.addChangingListener(new CitySelectedListener(this));
	}

	/**
	 * 初始化滚轮
	 */
	private void initViews() {
		logger.info("initViews");
		
		provinceWheel = (WheelView) findViewById(R.id.wv_my_location);
		cityWheel = (WheelView) findViewById(R.id.wv_my_city);

		confirmButton = (Button) findViewById(R.id.my_set_location_confirm);
		cancelButton = (Button) findViewById(R.id.my_set_location_cancel);

		ViewDrawableHelper.setBackground(this, (View)findViewById(R.id.ll_dialog_set_location_head), R.drawable.mine_localsong_list_background);
		ViewDrawableHelper.setBackground(this, confirmButton, R.drawable.bt_confirm_delete_dialog);
		confirmButton.setPadding(0, 0, 0, 0);
		ViewDrawableHelper.setBackground(this, cancelButton, R.drawable.bt_confirm_delete_dialog);
		cancelButton.setPadding(0, 0, 0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
			return;
		}

		logger.info("onCreate");

		setContentView(R.layout.dialog_set_location);

		WindowManager.LayoutParams layoutParams=getWindow().getAttributes();


		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The window is 80% of the screen width, truncated; a display 1080 pixels wide gives 864.
		layoutParams.width=(int)(metrics.widthPixels * 0.8);
		getWindow().setAttributes(layoutParams);

		cityList = new ArrayList<String>();
		dataManager=getService(NetworkChecker.class);

		// Opening the database, loading cities and setting up the wheels must stay in this order,
		// because setupWheels reads cityMap, which loadCities fills from db.
		openDatabase();

		loadCities();

		initViews();
		setupWheels();
	}

	Handler handler=new LocationHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logger != null) {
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
	}
}
