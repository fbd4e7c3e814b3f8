/*
 * Shows upload tasks as rows with the song title, an activity tag, an icon for the recording kind,
 * a cappella tag, the start time and the song duration. Rows are built through RecordItemHolder,
 * which binds the views; the holder is stored as the row's tag at the end of each bind. The upload
 * icon and progress bar are hidden on every row.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.my.RecordItemHolder;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class RecordListAdapter extends BaseAdapter {

	private List<FileUploadTask> records;
    private Activity context;
    
	public RecordListAdapter(Activity context, List<FileUploadTask> records) {
		this.context = context;
		this.records = records;
	}
	
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RecordItemHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_listview_record, null);
			holder = new RecordItemHolder();
			holder.bindViews(convertView);
		} else {
			holder = (RecordItemHolder) convertView.getTag();
		}
		
		FileUploadTask task = records.get(position);
		
		TextView nameTextView = holder.getNameText();
		
		// In state 1 a waiting suffix is added.
		if (task.getState() == 1) {
			nameTextView.setText(task.getSongTitle() + "\t\t等待中。。。");
		} else {
			nameTextView.setText(task.getSongTitle());
		}
		
		holder.getActivityTag().setVisibility(
			task.getSong().getSongType() == ActivityType.SONG_ACTIVITY
				? View.VISIBLE 
				: View.GONE);
		
		ImageView imageView = holder.getChorusTag();
		
		// Kinds 0, 1 and 2 pick the solo, chorus and launch icons; any other value sets nothing,
		// so a recycled row keeps its previous task's icon.
		switch (records.get(position).getExFileType()) {
			case 0:
				ViewDrawableHelper.setImageDrawable(context, imageView, R.drawable.solo);
				break;
				
			case 1:
				ViewDrawableHelper.setImageDrawable(context, imageView, R.drawable.chorus_icon);
				break;
				
			case 2:
				ViewDrawableHelper.setImageDrawable(context, imageView, R.drawable.launch);
				break;
		}
		
		ImageView cappellaTag = holder.getCappellaTag();
		// The cappella tag and the kind icon are reset first, so recycled rows do not keep
		// them.
		cappellaTag.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		if (task.getSong().getOnlineSong().getNetSongType() == 1) {
			cappellaTag.setVisibility(View.VISIBLE);
			// For an a cappella song of kind 0 the cappella tag replaces the kind icon; for other
			// kinds both are shown.
			if (records.get(position).getExFileType() == 0) {
				imageView.setVisibility(View.GONE);
			}
		}
		
		holder.getCreateTimeText().setText(DateTimeUtil.formatDateTime(task.getStartTime()));
		
		TextView timeText = holder.getTimeText();
		// The duration is treated as seconds and split with integer division: 125 gives 2分5秒.
		int duration = task.getSong().getDuration();
		timeText.setText(String.format("%d分%d秒", duration / 60, duration % 60));
		
		holder.getUploadIcon().setVisibility(View.GONE);
		
		holder.getUploadProgress().setVisibility(View.GONE);
		convertView.setTag(holder);
		return convertView;
	}

}
