package com.vv51.mvbox.connection;

import com.vv51.mvbox.launch.AppLaunchListener;

/**
 * What SocialConnector does with a launch request it receives.
 */
public interface StateListener extends AppLaunchListener {
}
