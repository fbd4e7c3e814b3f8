/*
 * Turns prefixed JSON commands from web page JavaScript prompts into app navigation.
 * handleJsPrompt parses the command and, based on its "from" and "type" fields, either starts a
 * screen at once or issues a network request. The request callbacks build a song with
 * buildSongInfo and send a message to the router's handler, which launches a player or the
 * resinger screen on that handler's thread. The callbacks and RouterHandler read the router's
 * context, service hub, handler and logger fields directly, so these are shared across the
 * package. Usage statistics go to the StatsReporter fetched once at construction.
 */
package com.vv51.mvbox.musicbox;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.musicbox.chorus.MusicChorusEnterActivity;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageCategoryActivity;
import com.vv51.mvbox.musicbox.singerpage.MusicboxSingerNameActivity;
import com.vv51.mvbox.my.nativemusic.NativeSongsActivity;
import com.vv51.mvbox.my.recentlymusic.DownloadActivity;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MusicboxRouter {
    /**
     * Fetched from the hub in the constructor and used for every statistics call below.
     */
    private StatsReporter service = null;
    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs the
     * router. Network callbacks send messages here, so screens are launched on that thread.
     */
    Handler handler = new RouterHandler(this);
    Logger logger = new Logger(getClass().getName());
    /**
     * openSongDetail casts this to BaseFragmentActivity, so that path needs the context to be one.
     */
    Context context = null;
    ServiceFactory serviceHub = null;

    public MusicboxRouter(Context context, ServiceFactory hub) {
        this.context = context;
        this.serviceHub = hub;
        this.service = hub.getService(StatsReporter.class);
    }

    private void navigateToDownload() {
        this.logger.info("toDownload");
        // The fixed tag extra 1003 and the localized downloaded title are passed to
        // DownloadActivity.
        this.context.startActivity(new Intent(this.context, DownloadActivity.class).putExtra("tag", 1003)
                .putExtra("title", this.context.getString(R.string.downloaded)));
    }

    /**
     * Parses data as JSON, fills a new song from its songInfo object and starts downloading it
     * immediately. Unparseable data or a missing songInfo does nothing. The context is cast to
     * BaseFragmentActivity for the downloader.
     */
    private void openSongDetail(String data) {
        SongBase songItem = SongFactory.createSong(true);
        JSONObject obj = ResultHelper.getInstance(this.context).parseJson(data);
        if (obj != null) {
            JSONObject infoObj = obj.getJSONObject("songInfo");
            if (infoObj != null) {
                SongBase.fillFromJson(songItem, infoObj);
                new SongDownloader((BaseFragmentActivity) this.context, songItem.getOnlineSong()).startDownloadNow();
            }
        }
    }

    /**
     * Requests the song for kscId from the resinger URL. SongInfoCallback builds it and has the
     * handler open the resinger screen with it.
     */
    private void navigateToResinger(String kscId, MusicItemType songType) {
        this.logger.info("toResinger");
        this.logger.info("toResinger msg : " + kscId + " type : " + songType);
        List<Object> params = new ArrayList();
        params.add(kscId);
        new NetRequest(true, true, this.context).get(
                this.serviceHub.getService(ConfigSource.class).buildResingerUrl(params),
                new SongInfoCallback(this, songType, kscId));
    }

    /**
     * Uses the same URL as navigateToResinger, but hands the response and the extras to
     * SongDetailCallback. That callback caches the song and has the handler launch the song or MV
     * player.
     */
    private void requestSongWithExtras(String kscId, MusicItemType type, JSONObject params) {
        List<Object> postParams = new ArrayList();
        postParams.add(kscId);
        new NetRequest(true, true, this.context).get(
                this.serviceHub.getService(ConfigSource.class).buildResingerUrl(postParams),
                new SongDetailCallback(this, type, params, kscId));
    }

    private void navigateToWebSinger(String msg, String tag) {
        this.logger.info("toWebSinger : msg : " + msg + "; tag : " + tag);
        Intent intent = new Intent(this.context, WebPageActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("tag", tag);
        intent.putExtra("type", 0);
        this.context.startActivity(intent);
    }

    private void navigateToSingerName(String tag, String singerTag, int source) {
        this.logger
                .info("toNativePageSingerName --> tag :" + tag + " msg :" + singerTag);
        Intent intent = new Intent(this.context, MusicboxSingerNameActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("msg", singerTag);
        intent.putExtra("fe_source", source);
        this.context.startActivity(intent);
        // Reported after the screen starts. The tag is matched against the singer categories in
        // reportSingerTag.
        reportSingerTag(tag);
    }

    private void navigateToSingers(String tag, String category, String imgUrl, int source) {
        this.logger.info("toNaitvePageSingers : tag : " + tag + "; MSG = " + category + "; imageUrl = " + imgUrl);
        Intent intent = new Intent(this.context, MusicboxSingerActivity.class);
        // The caller's category goes in msg and the display tag in title, unlike the final page,
        // which puts the tag under tag.
        intent.putExtra("msg", category);
        intent.putExtra("title", tag);
        intent.putExtra("image_url", imgUrl);
        intent.putExtra("fe_source", source);
        this.context.startActivity(intent);
    }

    /**
     * type becomes the fe_id extra: callers in handleJsPrompt pass 1 for song lists and 3 for hot
     * lists. The source extra is always songform.
     */
    private void navigateToFinalPage(String msg, String tag, String normal, String big, int type, int srouce) {
        this.logger.info("toNativePage msg : " + msg + "; tag : " + tag + "; normalImgUrl : "
                + normal + "; bigImgUrl" + big + "; id " + type);
        Intent intent = new Intent(this.context, MusicboxFinalPageActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("tag", tag);
        intent.putExtra("image_url", normal);
        intent.putExtra("sec_image_url", big);
        intent.putExtra("fe_id", type);
        intent.putExtra("fe_source", srouce);
        intent.putExtra("source", "songform");
        this.context.startActivity(intent);
    }

    /**
     * Builds a SongItem from a song-detail JSON response, or returns null when data does not parse
     * or the URL required by songType is empty. Example: for eSong with fileOL empty and
     * accompanyLink set, ol takes the accompanyLink value and both types become 5. For eMv with
     * fileMV empty, null is returned. For any other type neither check runs and the types stay
     * unset.
     */
    final SongBase buildSongInfo(String data, MusicItemType songType) {
        JSONObject obj = ResultHelper.getInstance(this.context).parseJson(data);
        if (obj == null) {
            return null;
        }
        SongItem onlineSong = new SongItem();
        String mv = obj.getString("fileMV");
        String ol = obj.getString("fileOL");
        // For songs, fileOL falls back to accompanyLink. Only the case where both are empty is
        // rejected. The players route on the file type, set with the net song type.
        if (songType == MusicItemType.eSong) {
            if (StringUtils2.isEmpty(ol)) {
                this.logger.info("sug is song, but fileOL is emplty, try to get accompanyLink");
                ol = obj.getString("accompanyLink");
                if (StringUtils2.isEmpty(ol)) {
                    this.logger.info("sug is song, but both fileOL and accompanyLink url is empty, return");
                    return null;
                }
            }
            onlineSong.setNetSongType(5);
            onlineSong.setFileType(5);
        } else if (songType == MusicItemType.eMv) {
            if (StringUtils2.isEmpty(mv)) {
                this.logger.info("sug is mv, but mv url is empty, return");
                return null;
            }
            onlineSong.setNetSongType(4);
            onlineSong.setFileType(4);
        }
        // accompanyLink is read again here for the song URL, whether or not it already replaced
        // fileOL.
        String ksc = obj.getString("KSCLink");
        String accompanyLink = obj.getString("accompanyLink");
        obj.getString("filePic");
        String songName = obj.getString("name");
        String singerName = obj.getString("singerName");
        // getIntValue gives 0 for missing numeric fields, while getString gives null for missing
        // text.
        int vocalID = obj.getIntValue("vocalID");
        String singerID = obj.getString("artistID");
        int playNum = obj.getIntValue("playNum");
        String producer = obj.getString("producer");
        int priority = obj.getIntValue("priority");
        String pinYinInitial = obj.getString("pinYinInitial");
        String photo1 = obj.getString("CDNPiclink1");
        onlineSong.setKscUrl(ksc);
        onlineSong.setSongUrl(accompanyLink);
        onlineSong.setMvUrl(mv);
        onlineSong.setOlUrl(ol);
        onlineSong.setPhoto1(photo1);
        onlineSong.setSongName(songName);
        onlineSong.setSinger(singerName);
        onlineSong.setVocalId(vocalID);
        // Source is fixed at 1 for every song built here.
        onlineSong.setSource(1);
        onlineSong.setSingerId(singerID);
        onlineSong.setPlayNum(playNum);
        onlineSong.setProducer(producer);
        onlineSong.setPriority(priority);
        onlineSong.setPinyinName(pinYinInitial);
        return onlineSong;
    }

    private void navigateToNative() {
        this.logger.info("toNative");
        this.context.startActivity(new Intent(this.context, NativeSongsActivity.class));
    }

    /**
     * Matches the tag against ten category substrings in order and reports the first hit under
     * event 5, with item numbers 1 to 10. A tag matching none reports nothing. Because contains is
     * used, a longer tag that holds a category name still counts.
     */
    private void reportSingerTag(String tagCommand) {
        if (tagCommand.contains("VV原创")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 10);
        } else if (tagCommand.contains("华语男")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 1);
        } else if (tagCommand.contains("华语女")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 2);
        } else if (tagCommand.contains("华语乐队")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 3);
        } else if (tagCommand.contains("日韩男")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 4);
        } else if (tagCommand.contains("日韩女")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 5);
        } else if (tagCommand.contains("日韩乐队")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 6);
        } else if (tagCommand.contains("欧美男")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 7);
        } else if (tagCommand.contains("欧美女")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 8);
        } else if (tagCommand.contains("欧美乐队")) {
            this.service.logTimed(MusicLibTag.getValue(), 5, 9);
        }
    }

    /**
     * Opens the category final page with msg, tag, both image URLs and the source.
     */
    private void navigateToFinalPageCategory(String msg, String tag, String normal, String big, int type, int source) {
        this.logger.info("toNativePageCategory msg : " + msg + "; tag : " + tag + "; normalImgUrl : "
                + normal + "; bigImgUrl" + big);
        Intent intent = new Intent(this.context, MusicboxFinalPageCategoryActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("tag", tag);
        intent.putExtra("image_url", normal);
        intent.putExtra("sec_image_url", big);
        intent.putExtra("fe_source", source);
        this.context.startActivity(intent);
    }

    private void navigateToChorus() {
        this.logger.info("toMusicChorusEnter");
        // Chorus entry is logged under event 10 before the screen starts.
        this.service.logTimed(MusicLibTag.getValue(), 10, 1);
        this.context.startActivity(new Intent(this.context, MusicChorusEnterActivity.class));
    }

    /**
     * Passes msg, 0 and 25 as parameters to buildHotListUrl; the capacity of 51 only presizes the
     * list. The response goes to a SongsResponseHandler holding this router.
     */
    private void requestHotList(String msg) {
        List<Object> params = new ArrayList(51);
        params.add(msg);
        params.add(Integer.valueOf(0));
        params.add(Integer.valueOf(25));
        new NetRequest(true, true, this.context).get(
                this.serviceHub.getService(ConfigSource.class).buildHotListUrl(params),
                new SongsResponseHandler(this));
    }

    /**
     * Returns true only when defValue starts with android_mvbox_api: and both parsing and dispatch
     * finish without an exception. An unrecognized from value still returns true with nothing
     * done. A null defValue, another prefix, malformed JSON, a missing from field or a failing
     * navigation each return false. msg is the prompt message and is forwarded as the main payload
     * of the chosen screen.
     */
    public boolean handleJsPrompt(String msg, String defValue, SuggestText result) {
        boolean handled;
        if (defValue != null && defValue.startsWith("android_mvbox_api:")) {
            this.logger.info("handleJs, defValue : " + defValue);
            this.logger.info("handleJs, msg : " + msg);
            try {
                // strip the "android_mvbox_api:" prefix
                JSONObject obj = JSON.parseObject(defValue.substring(18));
                String from = obj.getString("from");
                // Example: {"from":"singer","tag":"A","fe_source":2} opens the singer-name page
                // with tag A, msg as the singer tag and source 2.
                if (from.equals("category")) {
                    navigateToFinalPageCategory(msg, obj.getString("tag"), obj.getString("url1"), obj.getString("url2"), 2,
                            obj.getIntValue("fe_source"));
                    // Category pages report event 3, item 2, with msg attached.
                    this.service.logTimedExtra(MusicLibTag.getValue(), 3, 2L, msg);
                } else if (from.equals("singer")) {
                    navigateToSingerName(obj.getString("tag"), msg, obj.getIntValue("fe_source"));
                } else if (from.equals("singers")) {
                    navigateToSingers(obj.getString("tag"), msg, obj.getString("url"), obj.getIntValue("fe_source"));
                } else if (from.equals("hotlist")) {
                    String tag = obj.getString("tag");
                    String url1 = obj.getString("url1");
                    String url2 = obj.getString("url2");
                    int source = obj.getIntValue("fe_source");
                    int type = obj.getIntValue("type");
                    // The hot-list event is reported before the switch, so it is logged even for
                    // an unknown type.
                    this.service.logTimedExtra(MusicLibTag.getValue(), 4, 1L, msg);
                    // type 1 fetches the list over the network, type 2 opens the final page with
                    // id 3, and anything else is only logged.
                    switch (type) {
                    case 1:
                        requestHotList(msg);
                        break;
                    case 2:
                        navigateToFinalPage(msg, tag, url1, url2, 3, source);
                        this.logger.error("type is error");
                        break;
                    default:
                        this.logger.error("type is error");
                        break;
                    }
                } else if (from.equals("songlist")) {
                    String url1 = obj.getString("url1");
                    String url2 = obj.getString("url2");
                    navigateToFinalPage(msg, obj.getString("tag"), url1, url2, 1, obj.getIntValue("fe_source"));
                } else if (from.equals("sug")) {
                    int type = obj.getIntValue("type");
                    // type is an ordinal into SuggestType. An index outside its range throws and
                    // is caught below, returning false.
                    SuggestType suggestType = SuggestType.values()[type];
                    switch (suggestType) {
                    case SUG_WEB:
                        this.logger.info("SUG_WEB clicked");
                        navigateToWebSinger(msg, obj.getString("tag"));
                        break;
                    case SUG_SONG: {
                        this.logger.info("SUG_SONG clicked");
                        // Only song suggestions forward the additional object, so only they can
                        // become activity songs in SongDetailCallback. MV passes null.
                        JSONObject additional = obj.containsKey("additional")
                                ? obj.getJSONObject("additional") : null;
                        requestSongWithExtras(msg, MusicItemType.eSong, additional);
                        this.service.logTimed(MusicLibTag.getValue(), 1, 2L);
                        this.service.logTimed(EntranceTag.getValue(), StatEvents.SUG_SONG_CATEGORY,
                                StatEvents.SUG_SONG_ITEM);
                        break;
                    }
                    case SUG_MV:
                        this.logger.info("SUG_MV clicked");
                        requestSongWithExtras(msg, MusicItemType.eMv, null);
                        this.service.logTimed(MusicLibTag.getValue(), 1, 3L);
                        this.service.logTimed(EntranceTag.getValue(), 3, 1L);
                        break;
                    case SUG_SONG_LIST:
                        this.logger.info("SUG_SONG_LIST clicked");
                        navigateToFinalPage(msg, obj.getString("tag"), obj.getString("url1"), obj.getString("url2"), 1,
                                obj.getIntValue("fe_source"));
                        this.service.logTimed(MusicLibTag.getValue(), 1, 4L);
                        break;
                    case SUG_SINGER:
                        this.logger.info("SUG_SINGER clicked");
                        navigateToSingers(obj.getString("tag"), msg, obj.getString("url"), obj.getIntValue("fe_source"));
                        break;
                    case SUG_HOT_LIST:
                        this.logger.info("SUG_HOT_LIST clicked");
                        navigateToFinalPage(msg, obj.getString("tag"), obj.getString("url1"), obj.getString("url2"), 3,
                                obj.getIntValue("fe_source"));
                        break;
                    case SUG_CHORUS:
                        this.logger.info("SUG_CHORUS clicked");
                        navigateToChorus();
                        break;
                    case SUG_DOWNLOAD:
                        this.logger.info("SUG_DOWNLOAD clicked");
                        navigateToDownload();
                        break;
                    case SUG_NATIVE:
                        this.logger.info("SUG_NATIVE clicked");
                        this.service.logTimed(MusicLibTag.getValue(), 1, 7L);
                        navigateToNative();
                        break;
                    case SUG_RESINGER:
                        this.logger.info("SUG_RESINGER clicked");
                        // Resinger always requests the song type, and the result opens the
                        // resinger screen rather than a player.
                        navigateToResinger(msg, MusicItemType.eSong);
                        break;
                    case SUG_DOWNLOAD_SONG:
                        // Here msg itself must be JSON holding songInfo, since openSongDetail
                        // parses it.
                        openSongDetail(msg);
                        break;
                    default:
                        this.logger.info("unknow clicked oh my god");
                        break;
                    }
                }
                handled = true;
            } catch (Exception e) {
                e.printStackTrace();
                handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
