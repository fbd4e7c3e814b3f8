/*
 * Turns phone-state broadcasts into an ePhoneState event on the application's EventCenter. start
 * registers a PhoneStateReceiver for ACTION_PHONE_STATE_CHANGED at the highest priority, and stop
 * unregisters it. No call state is kept or passed on.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;

public class PhoneStateMonitor {

    Logger logger = new Logger(this.getClass().getName());


    private Context context = null;

    private BroadcastReceiver receiver = null;

    private ServiceFactory serviceContainer;

    public PhoneStateMonitor(){

    }

    /**
     * 触发接电话事件
     */
    final void firePhoneCallEvent() {
        // The event is a bare EventData with no call state, so listeners learn only that the phone
        // state changed.
        logger.info("fireEvent Phone Call");
        EventCenter eventCenter = VVApplication.from(context).getServiceContainer().getService(EventCenter.class);
        eventCenter.dispatchEvent(EventType.ePhoneState, new EventData());
    }

    /**
     * 停止来电状态检测
     */
    public void stop() {
        // This works only after start, which creates and registers the receiver.
        context.unregisterReceiver(receiver);
    }

    /**
     * 启动来电状态检测
     * @param _context
     * @param _serviceContainer
     */
    public void start(Context _context, ServiceFactory _serviceContainer) {
        // The context must be set before registration, because the receiver is registered on it
        // and firePhoneCallEvent looks up the application from it.
        context = _context;
        serviceContainer = _serviceContainer;

        receiver = new PhoneStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        /*
         * 将来电广播的优先级设置为最大
         */
        filter.setPriority(Integer.MAX_VALUE);
        this.context.registerReceiver(receiver, filter);
    }

}
