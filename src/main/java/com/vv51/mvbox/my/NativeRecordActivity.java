/*
 * Lists local recordings through an UploadTaskAdapter and shows an empty-state view when the
 * adapter has no items. onCreate builds the default adapter. When an intent arrives through
 * onNewIntent, a new adapter built from that intent replaces the old one. onResume asks the
 * adapter to reload its tasks and onDestroy pauses its updates. Results from started screens
 * either close this one or call publishAtPosition.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.UploadTaskAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.CheckViewHelper;

import net.m618070.k70e43.R;

public class NativeRecordActivity extends BaseFragmentActivity  implements View.OnClickListener{

	Logger logger = new Logger(getClass().getName());
	UploadTaskAdapter recordAdapter;
	StatsReporter recordManager;
	ListView recordListView;
	RelativeLayout emptyContainer;   
	private int clickedViewId; 
	
	
	private boolean listenersSet = false;

	/**
	 * Created once per activity and reused by every adapter rebuild.
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	
	private final AdapterView.OnItemLongClickListener itemLongClickListener = new RecordLongClickListener(this);

	public static void launch(final Context context, final String uploadKey) {
		final Intent intent = new Intent(context, NativeRecordActivity.class);
		// On a fresh start this extra is not read, because onCreate builds the adapter without the
		// intent; only onNewIntent passes an intent to the adapter.
		intent.putExtra("upload_key", uploadKey);
		context.startActivity(intent);
	}

	private void setupAdapterFromIntent(Intent intent) {
		logger.info("setAdapter");
		// Each new intent replaces the adapter and re-evaluates the empty view.
		recordAdapter = new UploadTaskAdapter(this, intent);
		recordListView.setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(itemClickListener);
		recordListView.setOnItemLongClickListener(itemLongClickListener);
		updateEmptyView();
	}

	private void setupAdapter() {
		logger.info("setup");
		recordAdapter = new UploadTaskAdapter(this);
		recordListView.setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(itemClickListener);
		recordListView.setOnItemLongClickListener(itemLongClickListener);
		updateEmptyView();
	}

	/**
	 * Needs recordAdapter set; both setup methods call this right after assigning one.
	 */
	final void updateEmptyView() {
		if (recordAdapter.getCount() == 0) {
			CheckViewHelper.showNoRecords(this, emptyContainer);
		} else {
			CheckViewHelper.hideCheckView(emptyContainer);
		}
	}

	private void initViews() {
		recordListView = (ListView) findViewById(R.id.lv_record);
		setActivityTitle(getString(R.string.native_record));
		setBackButtonEnable(true);
		emptyContainer = (RelativeLayout) findViewById(R.id.rl_record_view);
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 61439 with result 61440 closes the screen; 61439 with any other result, or 61438, calls
		// publishAtPosition; other request codes do nothing.
		if (requestCode == 61439) {
			if (resultCode == 61440) {
				finish();
			} else {
				recordAdapter.publishAtPosition();
			}
		} else if (requestCode == 61438) {
			recordAdapter.publishAtPosition();
		} else if (data != null && recordAdapter != null) {
		}
	} 

	@Override
	public void onClick(View view) {   
		// The id is stored before the switch; only iv_back is handled, by closing the screen.
		clickedViewId = view.getId();
		switch (clickedViewId) {
		case R.id.iv_back:
			finish();   
			break;
		}
	}  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.info("onCreate");
		super.onCreate(savedInstanceState);
		// On this path recordAdapter is never created, which is why onResume and onDestroy check
		// it for null.
		if (savedInstanceState != null) {
			finish();
		} else {
			setContentView(R.layout.activity_record_my);
			recordManager = getService(StatsReporter.class);
			initViews();
			setupAdapter();
		}
	}

	@Override
	protected void onDestroy() {   
		super.onDestroy();
		if (recordAdapter != null) {
			recordAdapter.pauseUpdates();
		}
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		logger.info("onNewIntent");
		super.onNewIntent(newIntent);
		// The adapter is rebuilt from the delivered intent rather than from getIntent().
		setupAdapterFromIntent(newIntent);
	}

	@Override
	protected void onResume() {   
		logger.info("onResume");
		super.onResume();
		if (recordAdapter != null) {
			recordAdapter.reloadTasks();
		}
	}
}
