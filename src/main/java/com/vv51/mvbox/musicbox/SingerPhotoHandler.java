/*
 * Parses the singer photo info reply and starts the image download with the first photo's link.
 * Only a successful status with a success retCode and a non-empty photos array reaches
 * fetchSingerPhoto. Every other case only logs or does nothing, leaving the header icon as it was.
 */
package com.vv51.mvbox.musicbox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.UrlUtils;

class SingerPhotoHandler extends AbstractResponseListener {

    final MusicboxSingerPage owner;

    SingerPhotoHandler(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String content) {
        owner.log.info("onReponse:" + content);
        switch (status) {
            case eSuccessful :
                ResultHelper helper = ResultHelper
                        .getInstance(owner.hostActivity);
                ResultInfo result = helper.parseResult(content, true);
                // A reply that fails to parse to success stops here, with only an error log.
                if (result.getRetCode() != ResultInfo.CODE_SUCCESS) {
                    owner.log.error("onReponse json is fail");
                    break;
                }
                JSONArray photos = helper.getJSONArray(result.getJson(), "photos");
                if (photos == null) {
                    owner.log.info("onReponse json photos is null");
                    break;
                }
                if (photos.size() == 0) {
                    owner.log.info("onReponse json photos is empty");
                    break;
                }
                // Only the first photo is used. Spaces are removed from its CDNPicLink before the
                // path is encoded, and the link must be present because replace is called on its
                // value.
                JSONObject photo = photos.getJSONObject(0);
                String singerUrl = photo.getString("CDNPicLink").replace(" ",
                        "");
                String photoUrl = UrlUtils.encodeHttpPath(singerUrl);
                owner.fetchSingerPhoto(photoUrl);
                break;
            default :
                break;
        }
    }
}
