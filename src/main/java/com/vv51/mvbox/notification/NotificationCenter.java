/*
 * Maps numeric type codes to payload objects and fans work out to every BaseNotification in
 * NotificationManagerRegistry.managers, a static SparseArray keyed by notification id.
 * initBuilders must run before dispatch, because the sound and vibrate setters edit the
 * notification that each builder creates in init.
 */
package com.vv51.mvbox.notification;

import android.content.Context;
import android.util.SparseArray;

import com.vv51.mvbox.notification.module.BooleanPayload;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.NotificationPayload;
import com.vv51.mvbox.notification.module.ProgressPayload;
import com.vv51.mvbox.notification.module.TaskInfoPayload;
import com.vv51.mvbox.notification.module.TextNotificationPayload;
import com.vv51.mvbox.notification.module.TrackPayload;

public class NotificationCenter {
    public static NotificationCenter getInstance() {
        return SharedHolder.helper;
    }

    /**
     * Codes 1 to 5 give text, progress, task-info, track and boolean payloads in that order; any
     * other code, such as 0 or 6, throws an Exception.
     */
    public NotificationPayload createInfo(int type) throws Exception {
        NotificationPayload payload;
        switch (type) {
            case 1: {
                payload = new TextNotificationPayload();
                break;
            }

            case 2: {
                payload = new ProgressPayload();
                break;
            }

            case 3: {
                payload = new TaskInfoPayload();
                break;
            }

            case 4: {
                payload = new TrackPayload();
                break;
            }

            case 5: {
                payload = new BooleanPayload();
                break;
            }

            default:
                throw new Exception("none type");
        }

        return payload;
    }

    public void initBuilders(Context context){
        final SparseArray<BaseNotification> builders = NotificationManagerRegistry.managers;
        for (int i = 0; i < builders.size(); i++) {
            final BaseNotification builder = builders.valueAt(i);
            builder.init(context);
        }
    }

    public void dispatch(IPCNotificationInfomation info){
        final SparseArray<BaseNotification> builders = NotificationManagerRegistry.managers;
        for (int i = 0; i < builders.size(); i++) {
            final BaseNotification builder = builders.valueAt(i);
            // The cast happens for every builder before the state is checked, so a payload that is
            // not a BooleanPayload throws ClassCastException whenever at least one builder is
            // registered.
            final BooleanPayload payload = (BooleanPayload) info.getPayload();
            // State 0 toggles sound and state 1 toggles vibration on every builder; other states
            // change nothing.
            switch (info.getState()){
                case 0:{
                    builder.setSoundEnabled(payload.isFlag());
                    break;
                }
                case 1:{
                    builder.setVibrateEnabled(payload.isFlag());
                    break;
                }
                default:
                    break;
            }
        }
    }

    public BaseNotification getBuilder(int id){
        // Returns null when no builder is registered under id.
        return NotificationManagerRegistry.managers.get(id);
    }
}
