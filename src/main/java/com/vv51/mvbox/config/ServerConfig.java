/*
 * Resolves named configuration templates into URLs, keys, switches and storage paths for the rest
 * of the app. loadConf merges the JSON defaults shipped in the assets with sections that
 * saveSlowConfig kept in the server_config preferences. It then replaces the server markers and
 * publishes the result as a single map in templates. text and raw look names up in that map and
 * load it first when it is still null, so every one-line member ends in one of those two calls, or
 * in number or integer, which parse their result. setServiceFactory and setContext have to run
 * before onCreate, which loads the map, registers a cache-clean listener, starts a background
 * refresh task and requests the ISP configuration.
 */
package com.vv51.mvbox.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.Pair;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.vvbase.PathHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ConfigSource kept as templates by name: each member reads the template named like itself.
 * loadConf reads the shipped defaults (assets/config/server_config.json, the same sections as
 * the pulled "configure" object), then what pullConfig saved. "${server}" and "${host}" in a
 * template stand for the one server setting: system property mvbox.server, else the defaults'
 * "server" key. Directories lie under the app's storage.
 */
public class ServerConfig implements ConfigSource, ServiceFactoryAware {

    /**
     * Read by loadConf through System.getProperty. When set, it wins over the defaults' "server"
     * key and supplies every "${server}" and "${host}" replacement. Changing it after the
     * templates are loaded has no effect until loadConf runs again.
     */
    static final String SERVER_PROPERTY = "mvbox.server";
    /**
     * Path inside the APK's assets, opened by readAsset. If it cannot be read, loadConf carries on
     * with "{}", and only the saved sections supply templates.
     */
    static final String DEFAULTS_ASSET = "config/server_config.json";
    /**
     * Merged in this order with putAll, so a name present in two sections takes the value of the
     * later one. Top-level keys outside these sections, such as "server", never become templates.
     */
    private static final String[] SECTIONS = {"Servers", "AndroidOther", "Copyright", "NewCopyright"};

    final Logger netLogger = new Logger("ServerConfig.net");
    final Logger confLogger = new Logger("ServerConfig.conf");
    /**
     * getCacheSize reads this right after ConfigRefreshTask has run on the calling thread; the
     * members of this class only read it.
     */
    final ConfigHolder cacheSizeHolder = new ConfigHolder();
    final ConfigHandler handler = new ConfigHandler(this);
    /**
     * Null until setContext. loadConf, readAsset, slowConfig and getRootDir all dereference it, so
     * setContext has to come before onCreate or any template lookup.
     */
    Context context = null;
    /**
     * Null until setServiceFactory. onCreate looks EventCenter up through it, so the factory must
     * be set first.
     */
    private ServiceFactory serviceFactory = null;
    /**
     * Null means not loaded yet. loadConf fills a new map and assigns it once, so a reader sees
     * either the previous map or the complete new one. volatile makes that assignment visible to
     * other threads without locking.
     */
    private volatile Map<String, ConfigTemplate> templates = null;

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The map is loaded on the calling thread before the listener, the background task and the ISP
     * request start, so each of those finds templates already in place.
     */
    @Override
    public void onCreate() {
        ensureLoaded();
        // Throws a NullPointerException here if setServiceFactory has not been called, before any
        // listener or thread is set up.
        EventCenter events = serviceFactory.getService(EventCenter.class);
        // Registered on each call of onCreate, and onDestory does not remove it.
        events.addListener(EventType.eCleanCacheComplete, new CacheCleanListener(this));
        // The same task that getCacheSize runs synchronously. Here it runs on its own thread, so
        // onCreate returns without waiting for it.
        new Thread(new ConfigRefreshTask(this)).start();
        // The ISP reply queues the pull, whether or not it succeeds. No context is handed to the
        // request: the services it would look up are not created yet.
        new NetRequest(true, true).get(getIspConfigUrl(), new IspFetchCallback(this));
    }

    /**
     * Left empty: the listener and the thread started by onCreate are not stopped here, and pulled
     * sections are already committed by saveSlowConfig.
     */
    @Override
    public void onDestory() {
    }

    /**
     * Nothing to write here: saveSlowConfig commits each section as it arrives, and loadConf
     * rebuilds templates from the asset and the preferences.
     */
    @Override
    public void onSave() {
    }

    /**
     * Pulls the configure sections; ConfigFetchCallback saves them and reloads.
     */
    public void pullConfig() {
        // Built in this order, channel then version, and handed as given to the pullConfig
        // template for formatting.
        List<Object> params = new ArrayList<Object>();
        params.add(DeviceUtils.getChannel());
        params.add(DeviceUtils.getVersion());
        // pullConfig(params) is the one-argument overload that formats the "pullConfig" template;
        // it does not recurse into this method. An unknown template yields "" as the URL.
        new NetRequest(true, true).get(pullConfig(params), new ConfigFetchCallback(this));
    }

    /**
     * Stores one pulled section, a JSON object of name to template, over earlier ones.
     */
    public void saveSlowConfig(String section) {
        // Stays null when parsing fails, so the check below covers both a JSONException and text
        // that parses to no object.
        JSONObject entries = null;
        try {
            entries = JSON.parseObject(section);
        } catch (JSONException e) {
            confLogger.error("section is no object : " + section);
        }
        // Returning here leaves the saved sections untouched: nothing is written for an unreadable
        // or empty section.
        if (entries == null) {
            return;
        }
        // One editor holds the whole section, so every entry lands in a single commit. Names
        // absent from this section keep their earlier saved values.
        SharedPreferences.Editor editor = slowConfig().edit();
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            // Every value is stored as text: a number 8080 becomes "8080", a nested object becomes
            // its JSON text, and a JSON null becomes "null". loadConf later treats each stored
            // string as a template.
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // commit writes synchronously on the calling thread. Templates are not rebuilt here, so
        // the saved values reach lookups only when loadConf runs again.
        editor.commit();
    }

    /**
     * Rebuilds every template from scratch: shipped defaults first, saved sections over them, then
     * the server substitutions, and the new map is swapped in last. Lookups keep the previous map
     * until that final step, and an exception before it leaves the previous map in place.
     */
    public void loadConf() {
        // Plain values are merged before substitution, so a saved value containing "${server}" is
        // substituted exactly like a shipped one.
        Map<String, Object> values = new HashMap<String, Object>();
        // Set on every load, before any ConfigTemplate below is constructed.
        ConfigTemplate.setBuilder(ResultHelper.getInstance(context));
        // readAsset turns a read failure into "{}". In that case defaults is an empty object, and
        // every section lookup below gives null.
        JSONObject defaults = JSON.parseObject(readAsset(DEFAULTS_ASSET));
        // Three-way choice: the mvbox.server system property if set, else the defaults' "server"
        // value, else "". With neither, "${server}" is replaced by nothing and the host is "" too.
        String server = System.getProperty(SERVER_PROPERTY, defaults.containsKey("server") ? defaults.getString("server") : "");
        for (String section : SECTIONS) {
            JSONObject entries = defaults.getJSONObject(section);
            // A section absent from the asset gives null and is skipped rather than failing the
            // load.
            if (entries != null) {
                values.putAll(entries);
            }
        }
        // Saved sections go in last, so a pulled value replaces a shipped one with the same name.
        // Names that exist only in the preferences become templates as well.
        values.putAll(slowConfig().getAll());
        String host = URI.create(server).getHost() == null ? "" : URI.create(server).getHost();
        Map<String, ConfigTemplate> loaded = new HashMap<String, ConfigTemplate>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Each value is turned into text, then every occurrence of both markers is replaced
            // literally. With server S, "${server}/list" becomes "S/list".
            String template = String.valueOf(entry.getValue()).replace("${server}", server).replace("${host}", host);
            // The second argument is 3 when the substituted text contains "parameter=" and 1
            // otherwise. The test runs after substitution, so a marker that expands to text
            // containing "parameter=" also selects 3.
            loaded.put(entry.getKey(), new ConfigTemplate(template, template.contains("parameter=") ? 3 : 1));
        }
        // This single assignment publishes the finished map; until it runs, lookups still use the
        // previous one.
        templates = loaded;
        confLogger.info("loadConf : " + loaded.size() + " templates, server " + server);
    }

    /**
     * Loads only while templates is null and takes no lock. Two threads arriving together can both
     * run loadConf, each builds a complete map, and the later assignment stays. Once loaded,
     * further calls do nothing; only a direct loadConf reloads.
     */
    @Override
    public void ensureLoaded() {
        if (templates == null) {
            loadConf();
        }
    }

    /**
     * Bytes under the cache, temp and lyric dirs, the ones CacheCleaner empties.
     */
    int cacheSize() {
        // Adds the three directory totals from sizeOf and narrows the long sum to int. A directory
        // that does not exist counts as 0.
        return (int) (sizeOf(new File(getCacheDir())) + sizeOf(new File(getTempDir())) + sizeOf(new File(getKscCacheDir())));
    }

    /**
     * Blocks the caller while ConfigRefreshTask runs on this thread, then returns whatever
     * cacheSizeHolder holds at that point.
     */
    @Override
    public int getCacheSize() {
        // Measured when asked: cache made since the start counts too.
        new ConfigRefreshTask(this).run();
        return cacheSizeHolder.getCacheSize();
    }

    /**
     * Takes the same path as the named members: a missing name gives "", and a null list is
     * formatted like an empty one.
     */
    @Override
    public String getUrl(String key, List<Object> param) {
        return text(key, param);
    }

    /**
     * Central lookup behind nearly every member: it loads if needed, then formats the named
     * template with the caller's list. An unknown name is logged at warn and gives "".
     */
    private String text(String name, List<Object> param) {
        ensureLoaded();
        ConfigTemplate template = templates.get(name);
        if (template == null) {
            confLogger.warn("no template " + name);
            return "";
        }
        // A null list is replaced by a fresh empty one, so format never receives null. Otherwise
        // the caller's list is passed as is.
        return template.format(param == null ? new ArrayList<Object>() : param);
    }

    /**
     * Like text, but returns the stored template without formatting and without a warning, and ""
     * when the name is missing. The template was built from text in which loadConf had already
     * replaced "${server}" and "${host}".
     */
    private String raw(String name) {
        ensureLoaded();
        ConfigTemplate template = templates.get(name);
        return template == null ? "" : template.getTemplate();
    }

    /**
     * Trims before parsing, so " 42 " gives 42. Inputs such as "4.5", "" or values beyond the int
     * range throw NumberFormatException inside and come back as null.
     */
    private static Integer parse(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Formats with no arguments and parses the result. A missing name gives "", which parses to
     * null.
     */
    private Integer integer(String name) {
        return parse(text(name, null));
    }

    /**
     * Collapses both a missing name and a non-numeric value to 0, so callers cannot tell those
     * cases from a configured 0.
     */
    private int number(String name) {
        Integer value = integer(name);
        return value == null ? 0 : value.intValue();
    }

    /**
     * "a,b" gives (a, b); anything else gives null.
     */
    private String[] split(String name) {
        // Limit 2 splits at the first comma only: "1280,720" gives two parts, and "a,b,c" gives
        // "a" and "b,c". Text without a comma, including "" from a missing name, gives one part
        // and so null.
        String[] parts = text(name, null).split(",", 2);
        return parts.length == 2 ? parts : null;
    }

    /**
     * Both parts must parse after trimming: "1280, 720" gives (1280, 720), while "1280x720" or
     * "1280,abc" gives null.
     */
    private Pair<Integer, Integer> size(String name) {
        String[] parts = split(name);
        Integer first = parts == null ? null : parse(parts[0]);
        Integer second = parts == null ? null : parse(parts[1]);
        return first == null || second == null ? null : new Pair<Integer, Integer>(first, second);
    }

    @Override
    public Pair defaultResolution() {
        // Returns null when the template is missing or is not two comma-separated integers.
        return size("defaultResolution");
    }

    @Override
    public Pair getDeviceResolution(String os, String phoneType) {
        // The key is built by plain concatenation: os "android" with phoneType "X1" gives
        // "getDeviceResolution.android.X1". A null argument appears as the text "null" in the key.
        return size("getDeviceResolution." + os + "." + phoneType);
    }

    @Override
    public Pair getSongTypeInfo(String isp, String type) {
        // Uses the same key scheme with isp and type. Both parts stay strings, neither parsed nor
        // trimmed, and the second keeps any further commas.
        String[] parts = split("getSongTypeInfo." + isp + "." + type);
        return parts == null ? null : new Pair<String, String>(parts[0], parts[1]);
    }

    /**
     * Falls back to the generic entry, since the recorder unpacks the pair without a null check.
     */
    @Override
    public Pair<Integer, String> getDiffSize(String brand, String model) {
        // Needed because templates is read directly below, before text would load it.
        ensureLoaded();
        String name = "getDiffSize." + brand + "." + model;
        // The brand-and-model entry wins whenever it exists, even if its value is malformed. Only
        // a missing name falls back to the plain "getDiffSize" entry.
        String[] parts = split(templates.containsKey(name) ? name : "getDiffSize");
        Integer level = parts == null ? null : parse(parts[0]);
        // Never returns null: no usable entry gives (0, ""), and an unparsable first part gives
        // level 0 while the second part is still returned. For "2,abc" the result is (2, "abc").
        return new Pair<Integer, String>(level == null ? 0 : level, parts == null ? "" : parts[1]);
    }

    @Override
    public Integer mvboxLimitValue() {
        // Returns null rather than 0 when the template is missing or not an integer, unlike the
        // int members that go through number.
        return integer("mvboxLimitValue");
    }

    @Override
    public Integer getHeadIconSpecification() {
        // Same null behaviour as mvboxLimitValue, for its own template.
        return integer("getHeadIconSpecification");
    }

    @Override
    public void setDeviceInfo(String brand, String model) {
        // Only logs: no field records the device, so lookups such as getDiffSize still need brand
        // and model passed to them.
        confLogger.info("device info : " + brand + " " + model);
    }

    @Override
    public String getRootDir() {
        // Checked on each call, so the root moves between 51vv/mvbox on external storage and the
        // internal files dir when card availability changes. Files written under one root are not
        // seen under the other.
        File root = PathHelper.hasSDCard() ? new File(Environment.getExternalStorageDirectory(), "51vv/mvbox") : context.getFilesDir();
        return root.getAbsolutePath();
    }

    @Override
    public String getRootPath() {
        // Returns the external storage root itself, not the app's root, whether or not PathHelper
        // reports a card.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * None of these directories is created here. Each is a string built on getRootDir at call
     * time, without a trailing separator except where noted.
     */
    public String getCacheDir() { return getRootDir() + "/cache"; }
    public String getTempDir() { return getRootDir() + "/temp"; }
    /** Ends with a separator: AppInitializer appends file names to it directly. */
    public String getFilterDir() { return getRootDir() + "/filter/"; }
    /** Ends with a separator: the recorder and the update join names to it directly. */
    public String getDownloadDir() { return getRootDir() + "/download/"; }
    /**
     * One of the three dirs counted by cacheSize, together with the cache and temp dirs.
     */
    public String getKscCacheDir() { return getRootDir() + "/ksc"; }
    public String getRecordDir() { return getRootDir() + "/record"; }
    /**
     * Nested inside getRecordDir's path, so the record dir's size includes this folder.
     */
    public String getRecordOutputDir() { return getRootDir() + "/record/output"; }
    public String getOutputDir() { return getRootDir() + "/output"; }
    public String getPicDirPath() { return getRootDir() + "/pic"; }

    /**
     * The same file name serves saving and loading: saveSlowConfig writes here and loadConf reads
     * all of it. MODE_PRIVATE keeps it to this app.
     */
    private SharedPreferences slowConfig() {
        return context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
    }

    private String readAsset(String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            // The whole asset is held in memory before decoding, so a multi-byte UTF-8 character
            // split across two reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream. The loop also stops on 0, which a read
            // into a non-empty buffer does not return.
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any IOException, while opening or while reading, becomes "{}", so loadConf continues
            // with no defaults instead of failing.
            confLogger.error("no defaults " + name + " : " + e);
            return "{}";
        } finally {
            // Runs on success and on failure. A failed close is only printed and does not change
            // the returned text.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks depth first. listFiles gives null for a plain file, a missing path or an unreadable
     * directory; only a plain file contributes its length, so a missing dir counts 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        // Sums in a long so large trees do not wrap before cacheSize narrows the total.
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    // Members the callers use, one template each.
    public String sinaWeiboRedirectUrl() { return text("sinaWeiboRedirectUrl", null); }
    /**
     * Like the other no-argument members, formats its template with an empty list.
     */
    public String sinaWeiboScope() { return text("sinaWeiboScope", null); }
    public String rennTokenType() { return text("rennTokenType", null); }
    /**
     * Overload pairs such as this one share one template; the list variant only supplies arguments
     * to format.
     */
    public String rennTokenType(List<Object> param) { return text("rennTokenType", param); }
    /**
     * Int members go through number, so a missing or non-numeric template reads as 0.
     */
    public int mineCanPlayValue() { return number("mineCanPlayValue"); }
    public String mineCanPlayValue(List<Object> param) { return text("mineCanPlayValue", param); }
    public int netSongCanPlayValue() { return number("netSongCanPlayValue"); }
    public String netSongCanPlayValue(List<Object> param) { return text("netSongCanPlayValue", param); }
    public String defaultResolution(List<Object> param) { return text("defaultResolution", param); }
    /**
     * Any of these URL members returns "" rather than throwing when the name is in neither the
     * defaults nor the saved sections. A missing key therefore shows up as an empty URL plus a
     * warn log.
     */
    public String apiServerUrl(List<Object> param) { return text("apiServerUrl", param); }
    public String loginServerUrl(List<Object> param) { return text("loginServerUrl", param); }
    public String headUploadUrl(List<Object> param) { return text("headUploadUrl", param); }
    public String msgServerUrl(List<Object> param) { return text("msgServerUrl", param); }
    public String statCrashUrl(List<Object> param) { return text("statCrashUrl", param); }
    public String checkIspUrlValue(List<Object> param) { return text("checkIspUrlValue", param); }
    public String sinaWeiboRedirectUrl(List<Object> param) { return text("sinaWeiboRedirectUrl", param); }
    public String sinaWeiboScope(List<Object> param) { return text("sinaWeiboScope", param); }
    /**
     * Formats the template named "cacheSize"; it measures nothing, unlike the package-private
     * cacheSize().
     */
    public String cacheSize(List<Object> param) { return text("cacheSize", param); }
    /**
     * Only formats the "pullConfig" template into the pull URL; pullConfig() calls it and sends
     * the request.
     */
    public String pullConfig(List<Object> param) { return text("pullConfig", param); }
    /**
     * Formats the "loadConf" template; it does not reload, unlike loadConf().
     */
    public String loadConf(List<Object> param) { return text("loadConf", param); }
    public String registerConfKeys(List<Object> param) { return text("registerConfKeys", param); }
    public String musicImageServerUrl() { return text("musicImageServerUrl", null); }
    public String musicImageServerUrl(List<Object> param) { return text("musicImageServerUrl", param); }
    public String sinaAppUrl() { return text("sinaAppUrl", null); }
    public String sinaAppUrl(List<Object> param) { return text("sinaAppUrl", param); }
    public String mvboxLimitValue(List<Object> param) { return text("mvboxLimitValue", param); }
    public String appRecommenUrlValue() { return text("appRecommenUrlValue", null); }
    public String appRecommenUrlValue(List<Object> param) { return text("appRecommenUrlValue", param); }
    public int needSongToPlayerValue() { return number("needSongToPlayerValue"); }
    public String needSongToPlayerValue(List<Object> param) { return text("needSongToPlayerValue", param); }
    public String singingSkillText() { return text("singingSkillText", null); }
    public String singingSkillText(List<Object> param) { return text("singingSkillText", param); }
    public String friendsPage(List<Object> param) { return text("friendsPage", param); }
    public String buildAtMeUrl(List<Object> param) { return text("buildAtMeUrl", param); }
    public String buildChorusInviteUrl(List<Object> param) { return text("buildChorusInviteUrl", param); }
    public String buildChorusWorkUrl(List<Object> param) { return text("buildChorusWorkUrl", param); }
    public String buildCommentListUrl(List<Object> param) { return text("buildCommentListUrl", param); }
    public String buildCommentUrl(List<Object> param) { return text("buildCommentUrl", param); }
    public String buildConsumeRequest(List<Object> param) { return text("buildConsumeRequest", param); }
    public String buildCountRequest(List<Object> param) { return text("buildCountRequest", param); }
    public String buildDeleteCommentUrl(List<Object> param) { return text("buildDeleteCommentUrl", param); }
    public String buildFeedbackUrl(List<Object> param) { return text("buildFeedbackUrl", param); }
    public String buildFollowersUrl(List<Object> param) { return text("buildFollowersUrl", param); }
    public String buildFollowRequest(List<Object> param) { return text("buildFollowRequest", param); }
    public String buildFriendsUrl(List<Object> param) { return text("buildFriendsUrl", param); }
    public String buildGroupListUrl(List<Object> param) { return text("buildGroupListUrl", param); }
    public String buildHotListUrl(List<Object> param) { return text("buildHotListUrl", param); }
    public String buildIncPlayTimeUrl(List<Object> param) { return text("buildIncPlayTimeUrl", param); }
    public String buildItemRequestUrl(List<Object> param) { return text("buildItemRequestUrl", param); }
    public String buildListParams(List<Object> param) { return text("buildListParams", param); }
    public String buildListUrl(List<Object> param) { return text("buildListUrl", param); }
    public String buildParams(List<Object> param) { return text("buildParams", param); }
    public String buildPraiseListUrl(List<Object> param) { return text("buildPraiseListUrl", param); }
    public String buildPraiseUrl(List<Object> param) { return text("buildPraiseUrl", param); }
    public String buildRecentVisitorsUrl(List<Object> param) { return text("buildRecentVisitorsUrl", param); }
    public String buildRelationRequest(List<Object> param) { return text("buildRelationRequest", param); }
    public String buildRequestKey(List<Object> param) { return text("buildRequestKey", param); }
    public String buildRequestUrl(List<Object> param) { return text("buildRequestUrl", param); }
    public String buildResingerUrl(List<Object> param) { return text("buildResingerUrl", param); }
    public String buildSecureParams(List<Object> param) { return text("buildSecureParams", param); }
    public String buildSendCommentUrl(List<Object> param) { return text("buildSendCommentUrl", param); }
    public String buildShareListUrl(List<Object> param) { return text("buildShareListUrl", param); }
    /** Posted through Apache's client (ChatAdapter), which takes no raw JSON in a query: the parameter goes encoded. */
    public String buildShareRequest(List<Object> param) {
        String url = text("buildShareRequest", param);
        // Ten is the length of "parameter=", so at points just past its first occurrence. When the
        // marker is absent, indexOf gives -1 and at becomes 9.
        int at = url.indexOf("parameter=") + 10;
        // A value below 10 means no marker, and the URL is returned unchanged. Otherwise
        // everything after the first marker is encoded, including any later parameters. A URL
        // ending in parameter={"a":1} keeps its prefix, and only the JSON is encoded.
        return at < 10 ? url : url.substring(0, at) + StringUtils2.urlEncode(url.substring(at));
    }
    public String buildSingerUrl(List<Object> param) { return text("buildSingerUrl", param); }
    public String buildSongRequestUrl(List<Object> param) { return text("buildSongRequestUrl", param); }
    public String buildSongUrl(List<Object> param) { return text("buildSongUrl", param); }
    public String buildUrl(List<Object> param) { return text("buildUrl", param); }
    public String buildWorkStatusUrl(List<Object> param) { return text("buildWorkStatusUrl", param); }
    public String encodeParams(List<Object> param) { return text("encodeParams", param); }
    public String formatKey(List<Object> param) { return text("formatKey", param); }
    public String getAccountLoginUrl(List<Object> param) { return text("getAccountLoginUrl", param); }
    public String getActivityInfoUrl(List<Object> param) { return text("getActivityInfoUrl", param); }
    public String getAddCommentUrl(List<Object> param) { return text("getAddCommentUrl", param); }
    public String getAltFriendListUrl(List<Object> param) { return text("getAltFriendListUrl", param); }
    public String getAndCategoryUrl(List<Object> param) { return text("getAndCategoryUrl", param); }
    public String getApkFileName() { return text("getApkFileName", null); }
    public String getAppId() { return text("getAppId", null); }
    public String getAppName() { return text("getAppName", null); }
    public String getAssoSearchUrl(List<Object> param) { return text("getAssoSearchUrl", param); }
    public String getAssoSongPageUrl(List<Object> param) { return text("getAssoSongPageUrl", param); }
    public String getAttentionListUrl(List<Object> param) { return text("getAttentionListUrl", param); }
    public String getAutoLoginUrl(List<Object> param) { return text("getAutoLoginUrl", param); }
    public String getBackupFileName() { return text("getBackupFileName", null); }
    /** The folder a song is downloaded into; names are joined to it directly. */
    public String getBasePath() { return getDownloadDir(); }
    /**
     * A template value, not a storage path; getBasePath above gives the download folder instead.
     */
    public String getBaseUrl() { return text("getBaseUrl", null); }
    public String getBindPhoneUrl(List<Object> param) { return text("getBindPhoneUrl", param); }
    public String getBindStateUrl(List<Object> param) { return text("getBindStateUrl", param); }
    public String getBindThirdPartUrl(List<Object> param) { return text("getBindThirdPartUrl", param); }
    public String getBlackListRelationUrl(List<Object> param) { return text("getBlackListRelationUrl", param); }
    public String getBlacklistUrl(List<Object> param) { return text("getBlacklistUrl", param); }
    public String getBlockUrl(List<Object> param) { return text("getBlockUrl", param); }
    public String getCancelCollectRoomUrl(List<Object> param) { return text("getCancelCollectRoomUrl", param); }
    public String getCareUrl(List<Object> param) { return text("getCareUrl", param); }
    public String getCategorySongsUrl(List<Object> param) { return text("getCategorySongsUrl", param); }
    public String getChatShareUrl(List<Object> param) { return text("getChatShareUrl", param); }
    public String getCheckNewPhoneCodeUrl(List<Object> param) { return text("getCheckNewPhoneCodeUrl", param); }
    public String getCheckOldPhoneCodeUrl(List<Object> param) { return text("getCheckOldPhoneCodeUrl", param); }
    public String getCheckVerifyCodeUrl(List<Object> param) { return text("getCheckVerifyCodeUrl", param); }
    public String getChorusListUrl(List<Object> param) { return text("getChorusListUrl", param); }
    public String getCarefullyChorusUrl(List<Object> param) { return text("getCarefullyChorusUrl", param); }
    public String getStarChorusUrl(List<Object> param) { return text("getStarChorusUrl", param); }
    public String getWithStarChorusUrl(List<Object> param) { return text("getWithStarChorusUrl", param); }
    public String getCollectionRoomListUrl(List<Object> param) { return text("getCollectionRoomListUrl", param); }
    public String getCollectRoomUrl(List<Object> param) { return text("getCollectRoomUrl", param); }
    public String getCollectStateUrl(List<Object> param) { return text("getCollectStateUrl", param); }
    public String getCollectVisitedRoomUrl(List<Object> param) { return text("getCollectVisitedRoomUrl", param); }
    public String getCreateRoomUrl(List<Object> param) { return text("getCreateRoomUrl", param); }
    public String getCommentListUrl(List<Object> param) { return text("getCommentListUrl", param); }
    public String getCommentUrl(List<Object> param) { return text("getCommentUrl", param); }
    public String getConfigText() { return text("getConfigText", null); }
    public String getCoverSongStatusUrl(List<Object> param) { return text("getCoverSongStatusUrl", param); }
    public String getCrashUploadUrl() { return text("getCrashUploadUrl", null); }
    public String getDeleteCommentUrl(List<Object> param) { return text("getDeleteCommentUrl", param); }
    public String getDeleteGroupUrl(List<Object> param) { return text("getDeleteGroupUrl", param); }
    public String getDeletePhotoAlbumPicUrl(List<Object> param) { return text("getDeletePhotoAlbumPicUrl", param); }
    public String getDeletePhotoUrl(List<Object> param) { return text("getDeletePhotoUrl", param); }
    public String getDeleteSpaceShareUrl(List<Object> param) { return text("getDeleteSpaceShareUrl", param); }
    public String getDeleteSpaceWorkUrl(List<Object> param) { return text("getDeleteSpaceWorkUrl", param); }
    public String getDeleteWorkUrl(List<Object> param) { return text("getDeleteWorkUrl", param); }
    /**
     * Returned as one formatted string; any splitting into entries is left to the caller.
     */
    public String getDeviceBlacklist() { return text("getDeviceBlacklist", null); }
    public String getDiffFileName() { return text("getDiffFileName", null); }
    public String getDiscoverListUrl(List<Object> param) { return text("getDiscoverListUrl", param); }
    /**
     * Switch values come through number, so a missing template reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    public int getDownloadSwitch() { return number("getDownloadSwitch"); }
    public String getDownloadTags() { return text("getDownloadTags", null); }
    public String getExpUploadUrl(List<Object> param) { return text("getExpUploadUrl", param); }
    public String getFansListUrl(List<Object> param) { return text("getFansListUrl", param); }
    public String getFansTotalUrl(List<Object> param) { return text("getFansTotalUrl", param); }
    public int getFavouriteSwitch() { return number("getFavouriteSwitch"); }
    public String getFavouriteTags() { return text("getFavouriteTags", null); }
    public int getFeedbackSwitch() { return number("getFeedbackSwitch"); }
    public String getFeedbackUrl(List<Object> param) { return text("getFeedbackUrl", param); }
    public String getFeedPageUrl(List<Object> param) { return text("getFeedPageUrl", param); }
    public String getFinishRegistrationUrl() { return text("getFinishRegistrationUrl", null); }
    public String getFlowersRankUrl(List<Object> param) { return text("getFlowersRankUrl", param); }
    public String getFollowRelationUrl(List<Object> param) { return text("getFollowRelationUrl", param); }
    public String getFollowStateUrl(List<Object> param) { return text("getFollowStateUrl", param); }
    public String getFollowStatusUrl(List<Object> param) { return text("getFollowStatusUrl", param); }
    public String getFollowsTotalUrl(List<Object> param) { return text("getFollowsTotalUrl", param); }
    public String getFollowTypeUrl(List<Object> param) { return text("getFollowTypeUrl", param); }
    public String getFriendListUrl(List<Object> param) { return text("getFriendListUrl", param); }
    public String getFriendRoomListUrl(List<Object> param) { return text("getFriendRoomListUrl", param); }
    public String getFriendUpdateTimeUrl(List<Object> param) { return text("getFriendUpdateTimeUrl", param); }
    public String getGroupAttentionUrl(List<Object> param) { return text("getGroupAttentionUrl", param); }
    public String getGroupListUrl(List<Object> param) { return text("getGroupListUrl", param); }
    public String getGroupMembersUrl(List<Object> param) { return text("getGroupMembersUrl", param); }
    public String getHelpUrl() { return text("getHelpUrl", null); }
    public String getHotCategoryUrl(List<Object> param) { return text("getHotCategoryUrl", param); }
    /**
     * A template value, unlike getImagePrefix below, which is a local storage path.
     */
    public String getImageBaseUrl() { return text("getImageBaseUrl", null); }
    /** The folder SongDownloader saves a song's photos into, under the app's storage. */
    public String getImagePrefix() { return getPicDirPath() + "/"; }
    public String getInviteUrl(List<Object> param) { return text("getInviteUrl", param); }
    /**
     * onCreate calls this at startup for the ISP request, which loads the templates first if they
     * are still null.
     */
    public String getIspConfigUrl() { return text("getIspConfigUrl", null); }
    public String getLatestCategoryUrl(List<Object> param) { return text("getLatestCategoryUrl", param); }
    public String getLibraryUrl() { return text("getLibraryUrl", null); }
    public String getLinkmanListUrl(List<Object> param) { return text("getLinkmanListUrl", param); }
    public String getListCTags() { return text("getListCTags", null); }
    public String getListDTags() { return text("getListDTags", null); }
    public String getListETags() { return text("getListETags", null); }
    public String getListFTags() { return text("getListFTags", null); }
    public String getListGTags() { return text("getListGTags", null); }
    public String getListHTags() { return text("getListHTags", null); }
    /**
     * The port comes through number, so it is 0 when not configured or not numeric.
     */
    public int getLogPort() { return number("getLogPort"); }
    public String getLogServer() { return text("getLogServer", null); }
    public String getManagementRoomListUrl(List<Object> param) { return text("getManagementRoomListUrl", param); }
    public String getModifyPswUrl(List<Object> param) { return text("getModifyPswUrl", param); }
    public String getMusicFileName() { return text("getMusicFileName", null); }
    public String getMyInfoUrl(List<Object> param) { return text("getMyInfoUrl", param); }
    public String getMyNumberUrl(List<Object> param) { return text("getMyNumberUrl", param); }
    public String getNewFunctionUrl() { return text("getNewFunctionUrl", null); }
    public String getNewPasswordUrl(List<Object> param) { return text("getNewPasswordUrl", param); }
    public String getNewPhoneVerifyCodeUrl(List<Object> param) { return text("getNewPhoneVerifyCodeUrl", param); }
    public String getNewTimeUrl(List<Object> param) { return text("getNewTimeUrl", param); }
    public String getOldPhoneVerifyCodeUrl(List<Object> param) { return text("getOldPhoneVerifyCodeUrl", param); }
    public String getOperateBlackListUrl(List<Object> param) { return text("getOperateBlackListUrl", param); }
    public String getOperateFollowUrl(List<Object> param) { return text("getOperateFollowUrl", param); }
    public String getParticipationLogUrl(List<Object> param) { return text("getParticipationLogUrl", param); }
    public String getPhoneNumberUrl(List<Object> param) { return text("getPhoneNumberUrl", param); }
    public String getPhoneVerifyCodeUrl(List<Object> param) { return text("getPhoneVerifyCodeUrl", param); }
    public String getPhotoListUrl(List<Object> param) { return text("getPhotoListUrl", param); }
    public String getPicConfigUrl() { return text("getPicConfigUrl", null); }
    public String getAdConfigUrl() { return text("getAdConfigUrl", null); }
    public String getAuthInfoConfigUrl() { return text("getAuthInfoConfigUrl", null); }
    public String getPlayerInfoUrl(List<Object> param) { return text("getPlayerInfoUrl", param); }
    public String getPraiseUrl(List<Object> param) { return text("getPraiseUrl", param); }
    public String getQqAppId() { return text("getQqAppId", null); }
    public String getRecentVisitorsUrl(List<Object> param) { return text("getRecentVisitorsUrl", param); }
    public String getRecordVisitorUrl(List<Object> param) { return text("getRecordVisitorUrl", param); }
    public String getRecordVisitRoomUrl(List<Object> param) { return text("getRecordVisitRoomUrl", param); }
    public String getRegainPswPhoneUrl(List<Object> param) { return text("getRegainPswPhoneUrl", param); }
    public String getRelationQueryUrl(List<Object> param) { return text("getRelationQueryUrl", param); }
    public String getRelationRequestUrl(List<Object> param) { return text("getRelationRequestUrl", param); }
    public String getRelationUrl(List<Object> param) { return text("getRelationUrl", param); }
    public String getRemoveCollectedRoomUrl(List<Object> param) { return text("getRemoveCollectedRoomUrl", param); }
    public String getRemoveRoomBlackListUrl(List<Object> param) { return text("getRemoveRoomBlackListUrl", param); }
    public String getRenrenApiKey() { return text("getRenrenApiKey", null); }
    public String getRenrenAppId() { return text("getRenrenAppId", null); }
    public String getRenrenFriendUrl() { return text("getRenrenFriendUrl", null); }
    public String getRenrenInviteUrl() { return text("getRenrenInviteUrl", null); }
    public String getRenrenScope() { return text("getRenrenScope", null); }
    public String getRenrenSecretKey() { return text("getRenrenSecretKey", null); }
    public String getRenrenShareUrl() { return text("getRenrenShareUrl", null); }
    public String getReportShareWorkUrl(List<Object> param) { return text("getReportShareWorkUrl", param); }
    public String getReportSpaceUrl(List<Object> param) { return text("getReportSpaceUrl", param); }
    public String getReportUrl(List<Object> param) { return text("getReportUrl", param); }
    public String getReportWorkUrl(List<Object> param) { return text("getReportWorkUrl", param); }
    public String getRequestCodeUrl(List<Object> param) { return text("getRequestCodeUrl", param); }
    public String getResetPasswordUrl(List<Object> param) { return text("getResetPasswordUrl", param); }
    public String getRoomBlackListUrl(List<Object> param) { return text("getRoomBlackListUrl", param); }
    public String getRoomCheatsUrl() { return text("getRoomCheatsUrl", null); }
    public String getRoomConfigUrl() { return text("getRoomConfigUrl", null); }
    public String getRoomCreateUrl() { return text("getRoomCreateUrl", null); }
    public String getRoomHelpUrl() { return text("getRoomHelpUrl", null); }
    public String getRoomImageUploadUrl() { return text("getRoomImageUploadUrl", null); }
    public String getRoomInfoByUserUrl(List<Object> param) { return text("getRoomInfoByUserUrl", param); }
    public String getRoomLibraryUrl() { return text("getRoomLibraryUrl", null); }
    public String getRoomLoginInfoUrl(List<Object> param) { return text("getRoomLoginInfoUrl", param); }
    public String getRoomQueryUrl(List<Object> param) { return text("getRoomQueryUrl", param); }
    public String getRoomShareUrl() { return text("getRoomShareUrl", null); }
    public String getSaveGroupUrl(List<Object> param) { return text("getSaveGroupUrl", param); }
    public String getSearchContactsUrl(List<Object> param) { return text("getSearchContactsUrl", param); }
    public String getSearchFriendUrl(List<Object> param) { return text("getSearchFriendUrl", param); }
    public String getSearchLinkmanUrl(List<Object> param) { return text("getSearchLinkmanUrl", param); }
    public String getSearchPageUrl(List<Object> param) { return text("getSearchPageUrl", param); }
    public String getSearchSchoolUrl(List<Object> param) { return text("getSearchSchoolUrl", param); }
    public String getSearchUrl(List<Object> param) { return text("getSearchUrl", param); }
    public String getSendMessageUrl(List<Object> param) { return text("getSendMessageUrl", param); }
    public String getSendPhoneNumUrl(List<Object> param) { return text("getSendPhoneNumUrl", param); }
    public String getSendVerifyCodeUrl(List<Object> param) { return text("getSendVerifyCodeUrl", param); }
    public String getShareLinkFormat() { return text("getShareLinkFormat", null); }
    public String getShareListUrl(List<Object> param) { return text("getShareListUrl", param); }
    public String getShareMessageUrl(List<Object> param) { return text("getShareMessageUrl", param); }
    public String getShareReportUrl(List<Object> param) { return text("getShareReportUrl", param); }
    public String getShareUrl(List<Object> param) { return text("getShareUrl", param); }
    /**
     * Formatted from the template and the caller's list only; nothing here adds or checks a
     * signature.
     */
    public String getSignedQuery(List<Object> param) { return text("getSignedQuery", param); }
    public String getSinaFriendUrl() { return text("getSinaFriendUrl", null); }
    public String getSinaInviteUrl() { return text("getSinaInviteUrl", null); }
    public String getSinaShareUrl() { return text("getSinaShareUrl", null); }
    public String getSingerInfoUrl(List<Object> param) { return text("getSingerInfoUrl", param); }
    public String getSingerListUrl(List<Object> param) { return text("getSingerListUrl", param); }
    public String getSingerPhotoUrl(List<Object> param) { return text("getSingerPhotoUrl", param); }
    public String getSingerSongsUrl(List<Object> param) { return text("getSingerSongsUrl", param); }
    public String getSingerSongUrl(List<Object> param) { return text("getSingerSongUrl", param); }
    public String getSingerTableUrl(List<Object> param) { return text("getSingerTableUrl", param); }
    public String getSkillUrl() { return text("getSkillUrl", null); }
    public String getSocialServerAddress() { return text("getSocialServerAddress", null); }
    /**
     * Like getLogPort, 0 when the template is missing or not numeric.
     */
    public int getSocialServerPort() { return number("getSocialServerPort"); }
    public String getSocialUrl() { return text("getSocialUrl", null); }
    public String getSongInfoUrl(List<Object> param) { return text("getSongInfoUrl", param); }
    public String getSongListInfoUrl(List<Object> param) { return text("getSongListInfoUrl", param); }
    public String getSongListSongsUrl(List<Object> param) { return text("getSongListSongsUrl", param); }
    public String getSongsByCategoryUrl(List<Object> param) { return text("getSongsByCategoryUrl", param); }
    public String getSongsByIdsUrl(List<Object> param) { return text("getSongsByIdsUrl", param); }
    public String getSpaceAvUrl(List<Object> param) { return text("getSpaceAvUrl", param); }
    public String getSpaceAvVisitorsUrl(List<Object> param) { return text("getSpaceAvVisitorsUrl", param); }
    public String getSpaceFansListUrl(List<Object> param) { return text("getSpaceFansListUrl", param); }
    public String getSpaceFlowersReceiveUrl(List<Object> param) { return text("getSpaceFlowersReceiveUrl", param); }
    public String getSpaceFlowersStandingUrl(List<Object> param) { return text("getSpaceFlowersStandingUrl", param); }
    public String getSpaceInfoUrl(List<Object> param) { return text("getSpaceInfoUrl", param); }
    public String getSpacePhotosUrl(List<Object> param) { return text("getSpacePhotosUrl", param); }
    public String getSpaceSharesUrl(List<Object> param) { return text("getSpaceSharesUrl", param); }
    public String getSpaceUserInfoUrl(List<Object> param) { return text("getSpaceUserInfoUrl", param); }
    public String getSpaceUserUrl(List<Object> param) { return text("getSpaceUserUrl", param); }
    public String getSpaceWorksUrl(List<Object> param) { return text("getSpaceWorksUrl", param); }
    public String getStatUrl(List<Object> param) { return text("getStatUrl", param); }
    public String getStepPageUrl(List<Object> param) { return text("getStepPageUrl", param); }
    public String getTempFileName() { return text("getTempFileName", null); }
    public String getThirdPartyLoginUrl(List<Object> param) { return text("getThirdPartyLoginUrl", param); }
    public String getUnblockUrl(List<Object> param) { return text("getUnblockUrl", param); }
    public String getUncollectRoomUrl(List<Object> param) { return text("getUncollectRoomUrl", param); }
    public String getUpdateRoomUrl(List<Object> param) { return text("getUpdateRoomUrl", param); }
    public String getUpdateTimeUrl(List<Object> param) { return text("getUpdateTimeUrl", param); }
    // The upload's two templates are formatted by UploadTask itself, so they go out unformatted.
    public String getUploadConfig() { return raw("getUploadConfig"); }
    /**
     * Unlike its two neighbours, it goes through text and is formatted here with an empty list.
     */
    public String getUploadFileUrl() { return text("getUploadFileUrl", null); }
    /**
     * Returned unformatted, like getUploadConfig, so any arguments are left for the caller to
     * fill.
     */
    public String getUploadKey() { return raw("getUploadKey"); }
    public String getUploadPhotoUrl() { return text("getUploadPhotoUrl", null); }
    public String getUploadStateUrl(List<Object> param) { return text("getUploadStateUrl", param); }
    public String getUploadUrl() { return text("getUploadUrl", null); }
    public String getUserAgreementUrl() { return text("getUserAgreementUrl", null); }
    /**
     * Read from the configuration templates; no field of this class holds a user.
     */
    public String getUserId() { return text("getUserId", null); }
    public String getUserInfoUrl(List<Object> param) { return text("getUserInfoUrl", param); }
    public String getUserKey() { return text("getUserKey", null); }
    public String getUserLevelUrl() { return text("getUserLevelUrl", null); }
    public String getUserRelationByIdUrl(List<Object> param) { return text("getUserRelationByIdUrl", param); }
    public String getUserRelationUrl(List<Object> param) { return text("getUserRelationUrl", param); }
    public String getVerifyCodeUrl(List<Object> param) { return text("getVerifyCodeUrl", param); }
    public String getVisitedRoomListUrl(List<Object> param) { return text("getVisitedRoomListUrl", param); }
    public String getVoiceFileName() { return text("getVoiceFileName", null); }
    public String getVvNumUrl(List<Object> param) { return text("getVvNumUrl", param); }
    public String getWeiboAppKey() { return text("getWeiboAppKey", null); }
    public String getWeiboAppSecret() { return text("getWeiboAppSecret", null); }
    public String getWeiboTokenUrl() { return text("getWeiboTokenUrl", null); }
    public String getWeiboUserInfoUrl() { return text("getWeiboUserInfoUrl", null); }
    public String getWeixinAccessTokenUrl() { return text("getWeixinAccessTokenUrl", null); }
    public String getWeixinAppId() { return text("getWeixinAppId", null); }
    public String getWeixinAppSecret() { return text("getWeixinAppSecret", null); }
    public String getWeixinScope() { return text("getWeixinScope", null); }
    public String getWeixinUserInfoUrl() { return text("getWeixinUserInfoUrl", null); }
    public String getWorkFlowerStandingUrl(List<Object> param) { return text("getWorkFlowerStandingUrl", param); }
    public String getWorkInfoUrl(List<Object> param) { return text("getWorkInfoUrl", param); }
    public String getWorksListUrl(List<Object> param) { return text("getWorksListUrl", param); }
    /**
     * Last named member; like the other int members, it gives 0 when missing.
     */
    public int getXianType() { return number("getXianType"); }

    // Undecoded placeholders of ConfigSource: no value behind them.
    public String configB() { return null; }
    /**
     * Both overloads return null without any lookup, so callers get null here where a missing
     * template elsewhere gives "".
     */
    public String configB(List<Object> param) { return null; }
    public String configC() { return null; }
    public String configC(List<Object> param) { return null; }
    public String configD() { return null; }
    public String configD(List<Object> param) { return null; }
    public String configE() { return null; }
    public String configE(List<Object> param) { return null; }
    public String configF() { return null; }
    public String configF(List<Object> param) { return null; }
    public String configG() { return null; }
    public String configG(List<Object> param) { return null; }
    public String configH() { return null; }
    public String configH(List<Object> param) { return null; }
    public String configI() { return null; }
    public String configI(List<Object> param) { return null; }
    public String configJ() { return null; }
    public String configJ(List<Object> param) { return null; }
    public String configK() { return null; }
    public String configK(List<Object> param) { return null; }
    public String configL() { return null; }
    public String configL(List<Object> param) { return null; }
    public String configM() { return null; }
    public String configM(List<Object> param) { return null; }
    public String configN() { return null; }
    public String configN(List<Object> param) { return null; }
    public String configO() { return null; }
    public String configO(List<Object> param) { return null; }
    public String configP() { return null; }
    public String configP(List<Object> param) { return null; }
    public String configQ() { return null; }
    public String configQ(List<Object> param) { return null; }
    public String configR() { return null; }
    public String configR(List<Object> param) { return null; }
    public String configS() { return null; }
    public String configS(List<Object> param) { return null; }
    public String configT() { return null; }
    public String configT(List<Object> param) { return null; }
    public String configU() { return null; }
    public String configU(List<Object> param) { return null; }
    public String configV() { return null; }
    public String configV(List<Object> param) { return null; }
    public String configW() { return null; }
    public String configW(List<Object> param) { return null; }
    /**
     * The int form returns 0 instead of null, matching its return type.
     */
    public int configX() { return 0; }
    public String configX(List<Object> param) { return null; }
    public String configY() { return null; }
    public String configY(List<Object> param) { return null; }
    public String configZ() { return null; }
    public String configZ(List<Object> param) { return null; }
    public String configa() { return null; }
    /**
     * Both the String argument and the list are ignored.
     */
    public String configa(String arg1, List<Object> arg2) { return null; }
    public String configa(List<Object> param) { return null; }
    public String configaA() { return null; }
    public String configaA(List<Object> param) { return null; }
    public String configaB() { return null; }
    public String configaB(List<Object> param) { return null; }
    public String configaF() { return null; }
    public String configaF(List<Object> param) { return null; }
    public String configaG() { return null; }
    public String configaG(List<Object> param) { return null; }
    public String configaH() { return null; }
    public String configaH(List<Object> param) { return null; }
    public String configaI() { return null; }
    public String configaI(List<Object> param) { return null; }
    public String configaJ() { return null; }
    public String configaJ(List<Object> param) { return null; }
    public String configaW(List<Object> param) { return null; }
    public String configaX(List<Object> param) { return null; }
    public String configaY(List<Object> param) { return null; }
    public String configaZ(List<Object> param) { return null; }
    public String configaa() { return null; }
    public String configaa(List<Object> param) { return null; }
    public String configab() { return null; }
    public String configab(List<Object> param) { return null; }
    public String configac() { return null; }
    public String configac(List<Object> param) { return null; }
    /**
     * Another int form that returns 0.
     */
    public int configad() { return 0; }
    public String configad(List<Object> param) { return null; }
    public int configae() { return 0; }
    public String configae(List<Object> param) { return null; }
    public String configag() { return null; }
    public String configag(List<Object> param) { return null; }
    public String configah() { return null; }
    public String configah(List<Object> param) { return null; }
    public String configaj() { return null; }
    public String configaj(List<Object> param) { return null; }
    public String configam() { return null; }
    public String configam(List<Object> param) { return null; }
    public String configan() { return null; }
    public String configan(List<Object> param) { return null; }
    public String configaq() { return null; }
    public String configaq(List<Object> param) { return null; }
    public String configar() { return null; }
    public String configar(List<Object> param) { return null; }
    public String configas() { return null; }
    public String configas(List<Object> param) { return null; }
    public String configat() { return null; }
    public String configat(List<Object> param) { return null; }
    public String configau() { return null; }
    public String configau(List<Object> param) { return null; }
    public String configav() { return null; }
    public String configav(List<Object> param) { return null; }
    public String configaw() { return null; }
    public String configaw(List<Object> param) { return null; }
    public String configax() { return null; }
    public String configax(List<Object> param) { return null; }
    public String configay() { return null; }
    public String configay(List<Object> param) { return null; }
    public String configaz() { return null; }
    public String configaz(List<Object> param) { return null; }
    public String configb() { return null; }
    public String configb(List<Object> param) { return null; }
    /**
     * From here the list overload stands alone, with no no-argument form.
     */
    public String configbA(List<Object> param) { return null; }
    public String configbB(List<Object> param) { return null; }
    public String configbC(List<Object> param) { return null; }
    public String configbD(List<Object> param) { return null; }
    public String configbE(List<Object> param) { return null; }
    public String configbF(List<Object> param) { return null; }
    public String configbG(List<Object> param) { return null; }
    public String configbH(List<Object> param) { return null; }
    public String configbI(List<Object> param) { return null; }
    public String configbJ(List<Object> param) { return null; }
    public String configbK(List<Object> param) { return null; }
    public String configbL(List<Object> param) { return null; }
    public String configbM(List<Object> param) { return null; }
    public String configbN(List<Object> param) { return null; }
    public String configbO(List<Object> param) { return null; }
    public String configbP(List<Object> param) { return null; }
    public String configbQ(List<Object> param) { return null; }
    public String configba(List<Object> param) { return null; }
    public String configbb(List<Object> param) { return null; }
    /**
     * Differs only in the parameter name; the list is ignored like in the others.
     */
    public String configbc(List<Object> params) { return null; }
    public String configbd(List<Object> param) { return null; }
    public String configbe(List<Object> param) { return null; }
    public String configbf(List<Object> param) { return null; }
    public String configbg(List<Object> param) { return null; }
    public String configbi(List<Object> param) { return null; }
    public String configbj(List<Object> param) { return null; }
    public String configbk(List<Object> param) { return null; }
    public String configbl(List<Object> param) { return null; }
    public String configbm(List<Object> param) { return null; }
    public String configbn(List<Object> param) { return null; }
    public String configbo(List<Object> param) { return null; }
    public String configbp(List<Object> param) { return null; }
    public String configbq(List<Object> param) { return null; }
    public String configbr(List<Object> param) { return null; }
    public String configbs(List<Object> param) { return null; }
    public String configbt(List<Object> param) { return null; }
    public String configbu(List<Object> param) { return null; }
    public String configbv(List<Object> param) { return null; }
    public String configbw(List<Object> param) { return null; }
    public String configbx(List<Object> param) { return null; }
    public String configby(List<Object> param) { return null; }
    public String configbz(List<Object> param) { return null; }
    public String configc() { return null; }
    public String configc(List<Object> param) { return null; }
    public String configd() { return null; }
    public String configd(List<Object> param) { return null; }
    public String confige() { return null; }
    public String confige(List<Object> param) { return null; }
    public String configf() { return null; }
    public String configf(List<Object> param) { return null; }
    public String configg() { return null; }
    public String configg(List<Object> param) { return null; }
    public String configh() { return null; }
    public String configh(List<Object> param) { return null; }
    public String configi() { return null; }
    public String configi(List<Object> param) { return null; }
    public String configj() { return null; }
    public String configj(List<Object> param) { return null; }
    public String configk() { return null; }
    public String configk(List<Object> param) { return null; }
    public String configl() { return null; }
    public String configl(List<Object> param) { return null; }
    public String configm() { return null; }
    public String configm(List<Object> param) { return null; }
    public String confign() { return null; }
    public String confign(List<Object> param) { return null; }
    public String configo() { return null; }
    public String configo(List<Object> param) { return null; }
    public String configp() { return null; }
    public String configp(List<Object> param) { return null; }
    public String configq() { return null; }
    public String configq(List<Object> param) { return null; }
    public String configr() { return null; }
    public String configr(List<Object> param) { return null; }
    public String configs() { return null; }
    public String configs(List<Object> param) { return null; }
    public String configt() { return null; }
    public String configt(List<Object> param) { return null; }
    public String configu() { return null; }
    public String configu(List<Object> param) { return null; }
    public String configv() { return null; }
    public String configv(List<Object> param) { return null; }
    public String configw() { return null; }
    public String configw(List<Object> param) { return null; }
    public String configx() { return null; }
    public String configx(List<Object> param) { return null; }
    public String configy() { return null; }
    public String configy(List<Object> param) { return null; }
    public String configz() { return null; }
    /**
     * Like every placeholder, ignores its list and touches no field, so it is unaffected by
     * loadConf or saved sections.
     */
    public String configz(List<Object> param) { return null; }
}
