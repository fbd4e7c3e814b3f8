/*
 * One-shot location listener used by LocationHelper. The first fix is stored through DeviceUtils
 * as a longitude,latitude string, and the listener then unregisters itself; provider and status
 * changes are only logged. It reads LocationHelper's static manager and logger, so requestLocation
 * must run first.
 */
package com.vv51.mvbox.module;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.vv51.mvbox.util.DeviceUtils;

final class GpsLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
        // Longitude comes first: 116.4 and 39.9 give "116.4,39.9".
        String resolution = location.getLongitude() + "," + location.getLatitude();
        DeviceUtils.setResolution(resolution);
        // Removing itself after the first fix stops further updates, so the stored value is not
        // overwritten.
        LocationHelper.locationManager.removeUpdates(LocationHelper.locationListener);
        LocationHelper.logger.info("gps ready " + resolution);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LocationHelper.logger.info("gps Disabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationHelper.logger.info("gps Enabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationHelper.logger.info("gps Status");
    }
}
