/*
 * Builds a sectioned singer list. setSongs stores the artists and rebuilds indexRows, a flat row
 * list. A non-negative entry in it is a position in the artist list, and a negative entry is a
 * section header: -27 for hot, -35 for '#', and -(65+i) for letter i. getView turns a header back
 * into a character by negation. Hot artists come first, then A to Z, then '#'. sectionStart maps
 * each of the 28 sections to its first row for index-bar jumps, and getItemId exposes it.
 */
package com.vv51.mvbox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.musicbox.singerpage.SingerItemHolder;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SingerIndexAdapter extends BaseAdapter {

	private Logger log = new Logger(getClass().getName());
	private List<ArtistInfo> songs = null;
	/**
	 * Row list rebuilt on each setSongs. It stays null until the first setSongs, which keeps
	 * getCount at 0.
	 */
	private List<Integer> indexRows = null;
	// 用来记录一个起始索引位置，主要是为了用户点击列表索引时能找到对应的列表起始位置
	// index : 0~25 A~Z，26代表#(井字号)，27代表*(热门)
	private int[] sectionStart = new int[28]; 
	private ImageViewLoader imageLoader = null;
	private Context	context;	
	
	public SingerIndexAdapter(Context context) {
		for (int i = 0; i < sectionStart.length; i++)
			sectionStart[i] = -1;
		// 获取图片大小
		this.context = context;
		float density = this.context.getResources().getDisplayMetrics().density;
		// 57 dp is converted to pixels. For example, density 2.0 gives 114 px per side.
		int portraitWidth = (int)(57 * density);
		int portraitHeight = (int)(57 * density);

		ImageCacheConfig builder = ImageCacheConfig.getInstance();
		// The size is set on the shared config instance before build, so it affects that builder's
		// state.
		builder.setSize(portraitWidth, portraitHeight);
		imageLoader = builder.build(this.context);
	}

	/**
	 * Anything outside 'A' to 'Z', lowercase included, goes to the '#' slot. For example, 'C'
	 * gives 2 and 'c' gives 26.
	 */
	public static int letterIndex(char initial) {
		if(initial < 'A' || initial > 'Z')
			initial = '#';	
		int index;		
		switch (initial) 
		{
		case '#':
			index = 26;
			break;
		default:
			index = initial - 'A';
			break;
		}
		return index;
	}
	
	/**
	 * Resets both index structures, then groups every artist position from 0 to size-1 at level 0.
	 */
	private void rebuildIndex() {
		indexRows = new ArrayList<Integer>();
		for (int i = 0; i < sectionStart.length; i++)
			sectionStart[i] = -1;
		if (null != songs) {
			int itemCount = songs.size();
			List<Integer> data = new ArrayList<Integer>(itemCount);
			for (int i = 0; i < itemCount; i++)
				data.add(i);
			groupByInitial(0, data);
		}
	}
	
	/**
	 * 构建引索，并记录起, 可构建二级索引，例如：#、*
	 * @param level
	 * 0级索引：按A-Z分类，#
	 * 1级索引：按第0级索引、A-Z分类，*
	 * @param data
	 */
	private void groupByInitial(int level, List<Integer> data) {
		
		List<List<Integer>> groupData = new ArrayList<List<Integer>>();
		for (int i = 0; i < sectionStart.length; i++) {
			groupData.add(new ArrayList<Integer>());
		}
		
		for (Integer index : data) {
			// Out-of-range positions and null artists are skipped and get no row.
			if (songs == null || songs.size() <= index || songs.get(index) == null) {
				continue;
			}
			String initial = songs.get(index).getPinYinInitial();
			String extra = songs.get(index).getExtra();
			boolean isHot = false;
			// The hot flag comes from the artist's extra JSON. An empty extra or a missing isHot
			// key counts as not hot.
			if(!StringUtils2.isEmpty(extra)){			
				JSONObject json = JSONObject.parseObject(extra);
				isHot = json.getBooleanValue("isHot");
			}
			if (isHot) {// hot
				// A hot artist goes to slot 27 whatever its initial, and so appears only under the
				// hot header.
				groupData.get(groupData.size() - 1).add(index);
			} else {
				// An initial string too short for this level, such as an empty one at level 0, is
				// appended straight to indexRows with no header. It lands before any section rows.
				if(level>=initial.length()){
					indexRows.add(index);
				}else{
					int idx = letterIndex(initial.charAt(level));
					// 加入到二维列表里面对应的字符下
					groupData.get(idx).add(index);
				}
			}
		}
		
		// With 28 groups this loop visits only slot 27, so the hot section is emitted first.
		for (int i = groupData.size() - 1; i >= 27; i--) {
			List<Integer> groupItem = groupData.get(i);
			int groupCount = groupItem.size();
			if (groupCount > 0) {
				// The section start points at its header row, not its first artist.
				sectionStart[i] = indexRows.size();
				if(i==27){
					indexRows.add(-27);	
				}
				for (int j = 0; j < groupCount; j++) {
					indexRows.add(groupItem.get(j));
				}
			}
		}
		
		for (int i = 0; i < groupData.size()-1; i++) {
			List<Integer> groupItem = groupData.get(i);
			int groupCount = groupItem.size();
			if (groupCount > 0) {
				sectionStart[i] = indexRows.size();
				// Slot 26 gets -35, the negated character code of '#'.
				if(i==26){
					indexRows.add(-35);
				}else{
					// For example, slot 2 gives -67, which getView negates and casts back to 'C'.
					indexRows.add((i + 65) * -1);
				}
				for (int j = 0; j < groupCount; j++) {
					indexRows.add(groupItem.get(j));
				}
			}
		}
		
		int position;
		
		position = -1;
		// Walks from slot 27 down, giving each empty section the start of the nearest non-empty
		// section above it. For example, if B is empty and C starts at row 5, B becomes 5.
		for (int i = sectionStart.length - 1; i >= 0; i--) {
			if (sectionStart[i] != -1)
				position = sectionStart[i];
			else
				sectionStart[i] = position;
		}
	}
	
	/**
	 * Like letterIndex, but '#' keeps slot 26 and every other non-letter goes to slot 27. For
	 * example, '5' gives 27.
	 */
	public static int letterIndexWithSymbol(char amd) {
		if(amd < 'A' || amd > 'Z')
			if(amd != '#')
				amd = '*';
		
		int index;
		
		switch (amd) 
		{
		case '*':
			index = 27;
			break;
		case '#':
			index = 26;
			break;
		default:
			index = amd - 'A';
			break;
		}		
		return index;
	}

	/**
	 * Rebuilds synchronously and logs the elapsed milliseconds. It does not notify the list, so
	 * the caller must.
	 */
	public void setSongs(List<ArtistInfo> songs) {
		long startTime = System.currentTimeMillis();
		this.songs = songs;
		rebuildIndex();
		log.info("sort time --> " + (System.currentTimeMillis() - startTime));
	}

	@Override
	protected void finalize() throws Throwable {
		// Releases the image loader when the adapter is collected.
		imageLoader.release();
		super.finalize();
	}

	@Override
	public int getCount() {
		return indexRows != null ? indexRows.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		int index = indexRows.get(position);
		// Header rows have no artist and return null.
		return index >= 0 ? songs.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		// The argument here is a section number from 0 to 27, not a row. For example,
		// getItemId(27) gives the row of the hot header. Anything outside that range gives -1.
		return position >= 0 && position <= 27 ? sectionStart[position] : -1L;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		SingerItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_singer_name_list_text, null);
			ViewDrawableHelper.setBackground(context, 
							     convertView.findViewById(R.id.iv_singer_go),
							     R.drawable.arrow_new);

			
			itemHolder = new SingerItemHolder(convertView);
		}
		else {
			// The holder lives under a keyed tag and is re-stored after each bind.
			itemHolder = (SingerItemHolder)convertView.getTag(R.id.ic__load_view);
		}
		
		Integer Index = indexRows.get(position);
		// A header other than hot is shown as its character, so -67 shows 'C'.
		if(Index < 0 && Index != -27) {
			itemHolder.showInitial((char)(-Index));
		} else if (Index < 0 && Index == -27) {
			itemHolder.showHeader(context.getResources().getString(R.string.hot));
        } else {
        	// Artist rows bind the holder and load the artist's first picture link into its photo
        	// view.
        	ArtistInfo songItem = songs.get(Index);
        	itemHolder.bindSinger(songItem);
        	ImageView imgView = itemHolder.getPhotoView();
        	imageLoader.displayImage(imgView, songItem.getPic1Link());
        }
		
		convertView.setTag(R.id.ic__load_view, itemHolder);
		return convertView;
	}
}
