/*
 * Sends one push setting to the server as a GET request, whose URL ConfigSource builds from the
 * setting key, the user id and the value. Replies go to SettingsResponseListener, which is given
 * this sender and so can reach pendingRequests and statusListener.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushSettingsSender {
  public void setStatusListener(ProfileUpdateCallback listener) {
    this.statusListener = listener;
  }

  ProfileUpdateCallback statusListener;
  final Map<String, ProfileField> pendingRequests = new ConcurrentHashMap();
  private final ResponseListener netCallback = new SettingsResponseListener(this);
  private BaseFragmentActivity activity;
  private final String userId;
  private ConfigSource signer;

  public PushSettingsSender(BaseFragmentActivity activity) {
    this.activity = activity;
    // The user id is read once here and reused for every later request.
    userId = this.activity.getService(LoginService.class).getAccountModule().getVvNum();
    signer = this.activity.getService(ConfigSource.class);
  }

  public void sendPushStatus(ProfileField key, String value) {
    List<Object> items = new ArrayList();
    items.add(userId);
    items.add(value);

    // For example, key K with value "1" builds the URL from K's name and the list [userId, "1"].
    String requestUrl = signer.getUrl(key.toString(), items);
    // skip a request that is already pending for the same url
    if (pendingRequests.get(requestUrl) == null) {
      // The entry is stored before the request starts, so a second call that builds the same URL
      // while the entry is still recorded sends nothing.
      pendingRequests.put(requestUrl, key);
      (new NetRequest(true, true, activity)).get(requestUrl, netCallback);
    }
  }
}
