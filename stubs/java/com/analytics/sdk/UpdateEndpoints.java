package com.analytics.sdk;

/**
 * Stand-in for the update SDK's list of update servers. The servers are a setting: the
 * comma-separated system property "update.urls", which runs here point at this machine; unset,
 * the list is empty and an update check finds nothing.
 */
public final class UpdateEndpoints {
    public static String[] updateUrls = split(System.getProperty("update.urls", ""));

    private UpdateEndpoints() {
    }

    private static String[] split(String urls) {
        return urls.trim().length() == 0 ? new String[0] : urls.trim().split("\\s*,\\s*");
    }
}
