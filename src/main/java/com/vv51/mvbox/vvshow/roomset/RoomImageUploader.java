/*
 * Base class for screens that upload a room image. The constructor takes the network, login and
 * config services from the given activity. uploadImage then posts the file, with dataType, extName
 * and the room's userId, to the configured room-image URL. The reply goes to a
 * RoomImageUploadCallback built with this uploader and the room. That callback reads this
 * uploader's activity and logger and calls the subclass's getHandler(). So getHandler must return
 * a usable Handler before any upload starts.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;

public abstract class RoomImageUploader {
    /**
     * Receives message 1, carrying the same RoomInfo instance, after every reply that passes the
     * response check.
     */
    protected abstract Handler getHandler();

    protected final Logger logger = new Logger(getClass().getSimpleName());

    protected final BaseFragmentActivity activity;
    protected final NetworkChecker networkHelper;
    protected final LoginService loginHelper;
    protected final ConfigSource serverConfig;

    public RoomImageUploader(BaseFragmentActivity activity) {
        this.activity = activity;
        networkHelper = this.activity.getService(NetworkChecker.class);
        loginHelper = this.activity.getService(LoginService.class);
        serverConfig = this.activity.getService(ConfigSource.class);
    }

    protected void uploadImage(int dataType, File image, String extName, RoomInfo room){
        this.logger.info("uploadImg");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("dataType", String.valueOf(dataType));
        params.put("extName", extName);
        params.put("userId", "" + room.getUserId());
        NetRequest reqUploadImage = new NetRequest(true, true, this.activity);
        String uploadUrl = this.serverConfig.getRoomImageUploadUrl();
        this.logger.info("uploadImg url:" + uploadUrl);
        String filePath = image.getAbsolutePath();
        if (filePath == null || StringUtils2.isEmpty(filePath)) {
            return;
        }
        reqUploadImage.nativePostFile(filePath, params, uploadUrl, new RoomImageUploadCallback(this, room));
    }

    protected abstract void onUploaded(RoomInfo room);

}
