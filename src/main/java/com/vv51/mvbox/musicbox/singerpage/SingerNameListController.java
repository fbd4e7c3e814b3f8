/*
 * Owns the singer ListView, its SingerIndexAdapter and the floating initials overlay, and builds
 * the artist list from the server's JSON. parseSingerInfos empties the shared singers list and
 * lets the hot and sod parsers append to it, hot artists first; showSingers, refreshList and
 * filterSingers then push a list into the adapter. The presenter's handler calls these methods,
 * and the constructor needs the activity's content view already set because it looks up views by
 * id.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.adapter.SingerIndexAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.view.JsonItemCallback;
import com.vv51.mvbox.util.view.JsonResolver;
import com.vv51.mvbox.util.view.PolyphoneExpander;
import com.vv51.mvbox.util.view.StorageHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SingerNameListController extends SingerNameViews {

	SingerIndexAdapter adapter = null;
	List<ArtistInfo> singers = null;
	private String picDir = null;
	private PolyphoneExpander picCache = null;
	ResultHelper configHelper = null;
    protected SingerNamePresenter presenter;
	/**
	 * 1 when the launching intent carried fe_source equal to 1, otherwise 0; the item click
	 * listener forwards it to the detail screen.
	 */
	int sourceFlag;

	public SingerNameListController(SingerNamePresenter presenter) {
		logger = new Logger(getClass().getName());
		logger.info("MusicboxSingerListAction()");
        this.presenter = presenter;
        Bundle extras = this.presenter.getActivity().getIntent().getExtras();
        if(extras != null && extras.getInt("fe_source") == 1) {
            sourceFlag = 1;
        }
		initPicDir();
		bindViews();
	}

	private void bindViews() {
		container = (RelativeLayout) presenter.getActivity().findViewById(R.id.rl_musicbox_singer_name);
		listView = (ListView) presenter.getActivity().findViewById(R.id.lv_singer_name_list);

		initialsText = (TextView) presenter.getActivity().findViewById(R.id.tv_singer_name_initials);

		searchBar = (RelativeLayout) presenter.getActivity().findViewById(R.id.inc_singer_name_two);

		// The loading indicator stays on until showSingers turns it off once a list arrives.
		presenter.getActivity().showLoading(true, searchBar);

		initialsText.setVisibility(View.GONE);

		// Field initializers run before the constructor body, so the listener fields declared
		// further down are already set here.
		initialsText.setOnClickListener(initialsClickListener);
		adapter = new SingerIndexAdapter(presenter.getActivity());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		container.setOnTouchListener(touchListener);

		// configHelper must be set before any parse, since both parsers write their isHot flag
		// through it.
		configHelper = ResultHelper.getInstance(presenter.getActivity());
	}

	private View.OnClickListener initialsClickListener = new InitialsClickListener(this);

	private View.OnTouchListener touchListener = new SingerNameTouchListener(this);

	/**
	 * Finds the last '/' and URL-encodes the part of path from that slash to the end, keeping
	 * everything before it as is; for "p/x y" the result is "p" followed by the UTF-8 URL encoding
	 * of "/x y". A path with no '/' comes back unchanged, and path must not be null.
	 */
	final String encodePathSegment(String path) {
		int idx = path.length() - 1;
		for (; idx >= 0; --idx) {
			if (path.charAt(idx) != '/') {
				continue;
			} else {
				break;
			}
		}
		if (idx != -1) {
			try {
				path = path.substring(0, idx) + URLEncoder.encode(path.substring(idx), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Creates the configured picture directory if missing, then appends '/' to picDir for building
	 * file paths.
	 */
	private void initPicDir() {
		ConfigSource configApi = this.presenter.getActivity().getService(ConfigSource.class);
		picDir = configApi.getPicDirPath();
		logger.info("sdcard pic dir path is --> " + picDir);
		StorageHelper.getInstance().createDirIfMissing(picDir);
		picDir += "/";
		picCache = new PolyphoneExpander();
	}



	private AdapterView.OnItemClickListener itemClickListener = new SingerNameItemClickListener(this);

	private JsonItemCallback sodParser = new SodArtistParser(this);

	private JsonItemCallback hotParser = new HotArtistParser(this);

	/**
	 * A new list is made on every call, so results never pile up across responses; the parsers add
	 * to it directly while JsonResolver walks each array.
	 */
	public List<ArtistInfo> parseSingerInfos(String jsonResult) {
		logger.info("setSingerInfosToJson");
		singers = new ArrayList<ArtistInfo>();
		JsonResolver.parseArrayItems(jsonResult, "hotArtists", hotParser);
		JsonResolver.parseArrayItems(jsonResult, "sodArtists", sodParser);

		return this.singers;
	}

    public void hideInitials() {
        this.initialsText.setVisibility(View.GONE);
    }

	public void showSingers(List<ArtistInfo> list) {
		logger.info("setSingerInfos list size --> " + list.size());
		// The shown list becomes singers, so refreshList can restore it after a filter has
		// replaced the adapter's contents.
		this.singers = list;
		adapter.setSongs(this.singers);
		adapter.notifyDataSetChanged();
        presenter.getActivity().showLoading(false, this.searchBar);
	}

	/**
	 * Puts the full singers list back into the adapter after a filter and jumps to the top; before
	 * any list exists it only redraws.
	 */
	public void refreshList() {

		if(this.singers != null){
			adapter.setSongs(this.singers);
		}
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
	}

	public void showInitialOverlay(String symbol) {
		this.initialsText.setVisibility(View.VISIBLE);
        this.initialsText.setText(symbol);
		// symbol must have at least one character, since its first character picks the scroll
		// target.
		this.scrollToInitial(symbol.charAt(0));
	}

	/**
	 * Maps the letter through SingerIndexAdapter.letterIndex and uses the adapter's item id at
	 * that index as the list position; -1 means no match, and the list stays where it is.
	 */
	public void scrollToInitial(char letter) {
		int pos = (int) adapter.getItemId(SingerIndexAdapter.letterIndex(letter));
		if (pos != -1) {
			listView.setSelection(pos);
		}
	}

	/**
	 * Shows the database's name matches without touching singers, which keeps the full list for
	 * refreshList.
	 */
	public void filterSingers(String strFilter) {
		List<ArtistInfo> alArtsitList = presenter.queryList(strFilter);
		adapter.setSongs(alArtsitList);
		adapter.notifyDataSetChanged();
	}
}
