/*
 * Fills a list view from an ImageCacheAdapter and binds a button to a refresh listener given this
 * activity. The adapter is a package-visible field, so that listener can reach the same adapter
 * the list shows.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

public class TestImageCacheActivity extends BaseFragmentActivity {

    BaseAdapter adapter;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image_cache);
        listView = (ListView) findViewById(R.id.lv_test);
        adapter = new ImageCacheAdapter(this);
        listView.setAdapter(adapter);
        Button button = (Button) findViewById(R.id.btn_test);
        button.setOnClickListener(new ImageCacheRefreshClickListener(this));
    }

}
