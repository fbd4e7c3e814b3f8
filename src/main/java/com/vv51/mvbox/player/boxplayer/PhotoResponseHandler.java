/*
 * Handles the photo list response for one song. A failed check or a body that cannot be parsed
 * closes the background view. Otherwise each photo's CDN link is sorted by type: the first
 * background link goes to the album image on the UI thread, and the full background list goes to
 * the background view for playback.
 */
package com.vv51.mvbox.player.boxplayer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class PhotoResponseHandler extends AbstractResponseListener
{	
    final MusicBoxPlayActivity activity;
    final SongBase songItem;
	
	PhotoResponseHandler(MusicBoxPlayActivity activity, SongBase songItem)
	{
        this.activity = activity;
        this.songItem = songItem;
	}
	
	@Override
    public void onReponse(NetStatus status, String url, String rltJson) 
    {
        activity.log.info("onReponse:" + rltJson);

        if (!DeviceUtils.checkResponse(activity, status, url, rltJson)) 
        {
            // View.post queues the close to run on the UI thread.
            activity.playerBackgroundView.post(new PhotoBannerHideTask(this));
            return;
        }

        ResultHelper rltHelper = ResultHelper.getInstance(activity);
        JSONObject jResult = rltHelper.parseJson(rltJson);
        if (null == jResult) 
        {
            ViewDrawableHelper.setImageDrawable(activity, activity.defaultAlbumImage, R.drawable.default_singer);
            activity.playerBackgroundView.post(new PhotoBannerHideAfterTask(this));
            return;
        }
        
        JSONArray jPhotos = jResult.getJSONArray("photos");
        List<String> strPicUrls = new ArrayList<String>();
        for (int i = 0; i < jPhotos.size(); i++) 
        {
            JSONObject jPhoto = jPhotos.getJSONObject(i);
            // Type 0 marks the song's own image, and any other type is a background picture. For
            // example, types 0, 1 and 2 with links A, B and C set the song image to A and give
            // backgrounds B and C, with B shown first.
            int type = jPhoto.getIntValue("type");
            String picUrl = UrlUtils.encodeHttpPath(jPhoto.getString("CDNPicLink"));
            if (type == 0) 
            {
                // If several type 0 entries appear, the last one wins.
                songItem.getOnlineSong().setImageUrl(picUrl);
            } else 
            {
                strPicUrls.add(picUrl);
            }
            activity.log.info("picUrl" + i + ":" + picUrl);
        }

        if (strPicUrls != null && strPicUrls.size() > 0) 
        {
            activity.log.info("m_strPicUrls != null && m_strPicUrls.size() > 0");
            activity.currentTitle = strPicUrls.get(0);
            activity.runOnUiThread(new ApplyBackgroundTask(this));
            if (strPicUrls.size() > 0) 
            {
                // initData receives every background link, including the first one, which is also
                // shown in the album image.
                activity.playerBackgroundView.initData(strPicUrls);
            }
        } else 
        {
            activity.log.info("背景图片为空");
            ViewDrawableHelper.setImageDrawable(activity, activity.defaultAlbumImage, R.drawable.default_singer);
            activity.playerBackgroundView.post(new EmptyBackgroundTask(this));
        }

        
    }
}
