/*
 * When the province wheel moves, reloads the city wheel with that province's cities and resets it
 * to the first city. That first city then becomes the selection: its id becomes the location, the
 * province and city go to the front of cityList, and ready is set.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

import java.util.List;

class ProvinceSelectedListener implements OnWheelChangedListener {
    final LocationActivity activity;

    ProvinceSelectedListener(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    @Override // com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.cityWheel.setAdapter(new ArrayWheelAdapter<>(activity.toArray((List) activity.cityMap.get(activity.provinces[newValue]))));
        // Resetting to 0 keeps the city wheel's position valid for the new list, which may be
        // shorter.
        activity.cityWheel.setCurrentItem(0);
        String str = activity.toArray((List) activity.cityMap.get(activity.provinces[newValue]))[0];
        activity.location = (String) activity.cityIdMap.get(str);
        // As in CitySelectedListener, the pair is inserted at indexes 0 and 1 and earlier entries
        // shift back.
        activity.cityList.add(0, activity.provinces[newValue]);
        activity.cityList.add(1, str);
        activity.ready = true;
    }
}
