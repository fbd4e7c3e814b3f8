/*
 * Reads the device's position once and stores it through DeviceUtils as a longitude,latitude
 * string. requestLocation picks an enabled provider and uses its last known fix when there is one.
 * Otherwise it registers the shared GpsLocationListener, which stores the first update and
 * unregisters itself.
 */
package com.vv51.mvbox.module;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.List;

/**
 * 封装android位置管理服务，获取当前位置经纬度
 */
public class LocationHelper {

    static LocationManager locationManager = null;

    static Logger logger = null;

    static LocationListener locationListener = new GpsLocationListener();

    public static void requestLocation(Context context) {
        // The logger is rebuilt on each call from the caller's class name, and the listener logs
        // through it.
        logger = new Logger(context.getClass().getName());

        // The manager comes from the first context passed and is reused for every later call.
        if (locationManager == null)
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 选择定位方式
        String locationProvider = "";
        List<String> providers = locationManager.getProviders(true);
        // GPS wins over network when both are enabled. With neither, the method logs and returns
        // without storing anything.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            logger.info("Locate 获取位置失败");
            return;
        }

        // 查询定位信息
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            // Drops any listener left registered by an earlier call, since a fix is already in
            // hand.
            locationManager.removeUpdates(locationListener);
            String resolution = location.getLongitude() + "," + location.getLatitude();
            DeviceUtils.setResolution(resolution);
            logger.info("gps data : " + resolution);
        } else {
            logger.info("Locate 获取设备失败,重新监听中" + locationProvider);
            // Zero minimum time and distance ask for updates as soon as they are available; the
            // listener removes itself after the first one.
            locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
        }
    }
}
