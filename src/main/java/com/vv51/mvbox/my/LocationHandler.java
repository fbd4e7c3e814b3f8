/*
 * Runs the location screen's confirm (message 1) and cancel (message 2) actions posted by
 * LocationButtonClickListener. Confirm needs a network connection and fills in a default selection
 * if no wheel has changed. It then returns the city id and the province and city names with result
 * code 1500 and closes the screen. Cancel just closes it.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class LocationHandler extends Handler {
    final LocationActivity activity;

    LocationHandler(LocationActivity locationActivity) {
        super();
        this.activity = locationActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Without a connection only a toast is shown and the screen stays open.
                if (!this.activity.dataManager.isConnected()) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                    return;
                }
                // ready is set only by the wheel listeners. Without it, the province at index 10
                // and the city at the city wheel's current position are added in that order, and
                // that city's id becomes the location.
                if (!this.activity.ready) {
                    this.activity.cityList.add(this.activity.provinces[10]);
                    this.activity.cityList.add(this.activity.toArray((List) this.activity.cityMap.get(this.activity.provinces[10]))[this.activity.cityWheel.getCurrentItem()]);
                    this.activity.location = (String) this.activity.cityIdMap.get(this.activity.toArray((List) this.activity.cityMap.get(this.activity.provinces[10]))[this.activity.cityWheel.getCurrentItem()]);
                }
                Intent intent = new Intent();
                intent.putExtra("cityNum", this.activity.location);
                intent.putStringArrayListExtra("location", this.activity.cityList);
                // The caller gets the id under cityNum and the names under location.
                this.activity.setResult(1500, intent);
                this.activity.finish();
                return;
            case 2:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
