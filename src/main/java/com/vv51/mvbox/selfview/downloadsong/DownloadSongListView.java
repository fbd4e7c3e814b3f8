/*
 * Shows a list of download records filtered from the local data service and refreshes it each time
 * the view is attached to a window. Clicks are handled by ItemClickListener, which reads
 * downloadSongs and downloadSongViewListener directly. viewType picks how the list behaves: 0 adds
 * a long-click listener, 1 shows an empty page when nothing matches. Detaching removes the
 * listeners and the adapter and clears the list.
 */
package com.vv51.mvbox.selfview.downloadsong;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.SongItemAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class DownloadSongListView extends FrameLayout {
    private ListView listView;
    private SongItemAdapter adapter;

    private ServiceFactory serviceContainer;
    private LocalDataService downloadSongService;

    /**
     * Package-private so that ItemClickListener can look up the record at a clicked row. It is
     * refilled in place by loadDownloadSongs.
     */
    final List<DownloadTaskBase> downloadSongs = new ArrayList< DownloadTaskBase>();

    /**
     * 0 sets a long-click listener in refresh; 1 shows the empty page when no records match.
     */
    private int viewType = 0;

    private final AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    /**
     * Called by ItemClickListener with no null check, so it must be set before a matching row is
     * clicked.
     */
    OnDownloadSongListener downloadSongViewListener;

    public DownloadSongListView(Context context) {
        super(context);
        init();
    }

    private void inflateLayout() {
        View.inflate(getContext(), R.layout.item_listview_ex, this);

        listView = (ListView) findViewById(R.id.item_listview);
    }

    private void initServices() {
        serviceContainer = VVApplication.from(getContext()).getServiceContainer();

        downloadSongService = serviceContainer.getService(LocalDataService.class);
    }

    private void initAdapter() {
        // The adapter gets downloadSongs itself, and loadDownloadSongs refills that list before
        // refresh calls notifyDataSetChanged. The context must be a BaseFragmentActivity.
        adapter = new SongItemAdapter(1, downloadSongs, (BaseFragmentActivity) getContext());
    }

    /**
     * The layout is inflated first, and the service is resolved before any load.
     */
    private void init() {
        inflateLayout();

        initServices();

        initAdapter();
    }

    private void loadDownloadSongs() {
        downloadSongs.clear();

        List<DownloadTaskBase> downloadSongList = downloadSongService.getAllRecords();

        for (DownloadTaskBase rd : downloadSongList) {
            SongBase downloadSong = rd.getSong();

            // Keeps only records whose online song has net song type 5 and status 0.
            if (downloadSong.getOnlineSong().getNetSongType() == 5
                    && downloadSong.getOnlineSong().getStatus() == 0) {
                downloadSongs.add(rd);
            }
        }

        if (downloadSongs.size() == 0) {
            // 显示的空页面
            if (viewType == 1){
                CheckViewHelper.showSearchSongEmpty((BaseFragmentActivity) getContext(), this, getContext().getString(R.string.demond_download_song_null_data));
            }
        } else {
            CheckViewHelper.hideCheckView(this);
        }
    }

    /**
     * Listeners are set again on every call because onDetachedFromWindow removes them. The adapter
     * is set only once after a detach, and each call then notifies it of the reloaded data.
     */
    public void refresh() {
        if (viewType == 0) {
            listView.setOnItemLongClickListener(itemLongClickListener);
        } else {
            listView.setOnItemLongClickListener(null);
        }
        listView.setOnItemClickListener(itemClickListener);

        loadDownloadSongs();

        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        listView.setOnItemLongClickListener(null);
        listView.setOnItemClickListener(null);
        listView.setAdapter(null);
        downloadSongs.clear();
    }

    public void setOnDownloadSongViewListener(OnDownloadSongListener downloadSongViewListener) {
        this.downloadSongViewListener = downloadSongViewListener;
    }

    public void setViewType(int type) {
        this.viewType = type;
    }
}
