/*
 * When the city wheel moves, takes the city at the new index from the current province's list,
 * stores that city's id as the location, records the province and city names in cityList and sets
 * ready. LocationHandler then keeps this choice instead of its default.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

import java.util.List;

class CitySelectedListener implements OnWheelChangedListener {
    final LocationActivity activity;

    CitySelectedListener(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    @Override // com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the new city index within the current province's list.
        String str = activity.toArray((List) activity.cityMap.get(activity.provinces[activity.provinceWheel.getCurrentItem()]))[newValue];
        // cityIdMap maps the city name to the id that LocationHandler returns under cityNum.
        activity.location = (String) activity.cityIdMap.get(str);
        // Inserting at 0 and then at 1 puts the province and city at the front of cityList, and
        // entries already there shift behind them.
        activity.cityList.add(0, activity.provinces[activity.provinceWheel.getCurrentItem()]);
        activity.cityList.add(1, str);
        activity.ready = true;
    }
}
