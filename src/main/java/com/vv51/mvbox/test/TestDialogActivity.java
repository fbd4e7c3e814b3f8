/*
 * Inflates test_dialog and attaches two listeners: DialogFinishClickListener on its finish button
 * and DialogMenuFinishListener on an "Exit" options item.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import net.m618070.k70e43.R;

/**
 * An activity shown as a dialog; its button and its menu item both close it.
 */
public class TestDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_dialog);
        findViewById(R.id.btn_test_dialog_finish).setOnClickListener(new DialogFinishClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The group, item id and order are all 0; returning true lets the menu be shown.
        menu.add(0, 0, 0, "Exit").setOnMenuItemClickListener(new DialogMenuFinishListener(this));
        return true;
    }
}
