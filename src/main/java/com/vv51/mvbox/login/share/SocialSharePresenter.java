/*
 * Sends a share request to the server for either a song or a bundle describing shared content, on
 * behalf of the logged-in user. Both paths use the user's VvNum as userToken and build an ordered
 * parameter list for ConfigSource.getShareUrl. Each sends one GET, whose reply goes to
 * ShareRequestCallback for songs or ShareMessageCallback for bundles. Nothing is sent when no
 * token is available.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SocialSharePresenter extends ShareBase {
    /**
     * Both callbacks read this when reporting the result; only share(SongBase, String) sets it.
     */
    SongBase sharedSong;
    Logger logger = new Logger(getClass().getName());
    private String shareMessage;
    private String userToken = null;

    public SocialSharePresenter(BaseFragmentActivity baseFragmentActivity) {
        super(baseFragmentActivity);
    }

    @Override
    public void share(Bundle bundle) {
        // Reset to empty first, so a user who is not logged in ends with an empty token and no
        // request.
        userToken = "";
        LoginService loginService = activity.getService(LoginService.class);
        ConfigSource conf = activity.getService(ConfigSource.class);
        if (loginService.isLoggedIn()) {
            userToken = loginService.getAccountModule().getVvNum();
        }
        if(!StringUtils2.isEmpty(userToken))
        {
            shareMessage = bundle.getString("msg");
            // Only type 1 builds a request; any other type returns without sending.
            switch (bundle.getInt("type")) {
                default:
                    return;

                case 1:
                    // Parameter order: token, content value, message, the constant 2, then the
                    // bundle's userId as a long, which Bundle.getLong gives as 0 when the key is
                    // absent.
                    List<Object> params = new ArrayList<Object>();
                    params.add(userToken);
                    params.add(bundle.getString("content"));
                    params.add(shareMessage);
                    params.add(2);
                    params.add(bundle.getLong("userId"));
                    String url = conf.getShareUrl(params);
                    NetRequest netRequest = new NetRequest(true, true, activity);
                    netRequest.get(url,  new ShareMessageCallback(this));
                    return;
            }
        }
    }

    @Override
    public void share(SongBase songBase, String msg) {
        logger.info("go2Share");
        sharedSong = songBase;
        shareMessage = msg;
        LoginService loginService = activity.getService(LoginService.class);
        ConfigSource conf = activity.getService(ConfigSource.class);
        if (loginService.isLoggedIn()) {
            userToken = loginService.getAccountModule().getVvNum();
        }

        if (StringUtils2.isEmpty(userToken)) {
            logger.error("param error");
            return;
        }
        String songId;
        // Sources 2, 11 and 13 are identified by their av id and all others by their ksc song id.
        // An empty id in the chosen field stops the share with an error log.
        if (songBase.getSource() == 2 || songBase.getSource() == 11 || songBase.getSource() == 13) {
            if (StringUtils2.isEmpty(songBase.getOnlineSong().getAvId())) {
                logger.error("param error");
                return;
            }
            songId = songBase.getOnlineSong().getAvId();
        } else {
            if (StringUtils2.isEmpty(songBase.getOnlineSong().getKscSongId())) {
                logger.error("param error");
                return;
            }
            songId = songBase.getOnlineSong().getKscSongId();
        }
        // Parameter order: token, song id, message, the constant 1, then the song owner's user id.
        List<Object> params = new ArrayList<Object>();
        params.add(userToken);
        params.add(songId);
        // Concatenation turns the message into a String, so a null msg becomes the text null.
        params.add("" + msg);
        params.add(1);
        params.add(songBase.getUserId());
        String url = conf.getShareUrl(params);
        NetRequest netRequest = new NetRequest(true, true, activity);
        netRequest.get(url,  new ShareRequestCallback(this));
    }
}
