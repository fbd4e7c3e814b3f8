/*
 * Declares the server configuration as a service component. Most entries come as a pair: a
 * no-argument accessor and an overload taking a List<Object>, and that overload always returns
 * String. A few pairs differ in return type between the two forms, so the list form's String
 * cannot stand in for the typed value. Many later members exist only as list overloads, and the
 * tail adds plain getters and two void methods, ensureLoaded and setDeviceInfo.
 */
package com.vv51.mvbox.config;

import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.util.Pair;

import java.util.List;

/**
 * Extending ServiceComponent lets implementations be handled as service components. No method here
 * has a default body, so every implementation must supply every overload, including each
 * List<Object> variant.
 */
public interface ConfigSource extends ServiceComponent {

    /**
     * rennTokenType and the config entries that follow share one shape: a bare String accessor and
     * a String overload taking an untyped argument list. The interface fixes neither the list's
     * length nor its element types, so callers and the implementation must agree on both.
     */
    String rennTokenType();
    String rennTokenType(List<Object> param);

    String configB();
    String configB(List<Object> param);

    String configC();
    String configC(List<Object> param);

    String configD();
    String configD(List<Object> param);

    String configE();
    String configE(List<Object> param);

    String configF();
    String configF(List<Object> param);
    
    String configG();
    String configG(List<Object> param);

    String configH();
    String configH(List<Object> param);

    String configI();
    String configI(List<Object> param);

    String configJ();
    String configJ(List<Object> param);

    String configK();
    String configK(List<Object> param);

    String configL();
    String configL(List<Object> param);

    String configM();
    String configM(List<Object> param);

    String configN();
    String configN(List<Object> param);

    String configO();
    String configO(List<Object> param);

    String configP();
    String configP(List<Object> param);

    String configQ();
    String configQ(List<Object> param);

    String configR();
    String configR(List<Object> param);

    String configS();
    String configS(List<Object> param);

    String configT();
    String configT(List<Object> param);

    String configU();
    String configU(List<Object> param);

    String configV();
    String configV(List<Object> param);

    String configW();
    String configW(List<Object> param);

    /**
     * configX is the first pair whose forms differ: the bare form returns a primitive int, while
     * the list form still returns String, so a caller that needs the number from the list form has
     * to convert it.
     */
    int configX();
    String configX(List<Object> param);

    String configY();
    String configY(List<Object> param);

    String configZ();
    String configZ(List<Object> param);

    /**
     * Takes two String keys and returns a raw Pair, so callers get no compile-time element types
     * and must cast what they read out of it.
     */
    Pair getSongTypeInfo(String isp, String type);

    /**
     * configa is the only entry with three overloads. The middle one takes a leading String before
     * the argument list, and overload resolution picks it only when a String is passed first.
     */
    String configa();
    String configa(String arg1, List<Object> arg2);
    String configa(List<Object> param);


    /**
     * configaA and configaB keep the usual shape of a String bare form plus a String list form.
     */
    String configaA();
    String configaA(List<Object> param);

    String configaB();
    String configaB(List<Object> param);

    /**
     * Like configX, mineCanPlayValue and netSongCanPlayValue return int from the bare form but
     * String from the list form.
     */
    int mineCanPlayValue();
    String mineCanPlayValue(List<Object> param);

    int netSongCanPlayValue();
    String netSongCanPlayValue(List<Object> param);

    /**
     * The bare form returns a raw Pair and the list form returns a String, so the two cannot be
     * swapped for one another at a call site.
     */
    Pair defaultResolution();
    String defaultResolution(List<Object> param);

    String configaF();
    String configaF(List<Object> param);

    String configaG();
    String configaG(List<Object> param);

    String configaH();
    String configaH(List<Object> param);


    String configaI();
    String configaI(List<Object> param);

    String configaJ();
    String configaJ(List<Object> param);

    /**
     * From apiServerUrl to configaZ each member is declared here only as a list overload. The
     * exceptions are sinaWeiboRedirectUrl and sinaWeiboScope, whose bare forms are declared near
     * the end. Any other call through this interface must pass a list, even when no arguments are
     * needed.
     */
    String apiServerUrl(List<Object> param);

    String loginServerUrl(List<Object> param);

    String headUploadUrl(List<Object> param);

    String msgServerUrl(List<Object> param);

    String statCrashUrl(List<Object> param);

    String checkIspUrlValue(List<Object> param);

    String sinaWeiboRedirectUrl(List<Object> param);

    String sinaWeiboScope(List<Object> param);

    /**
     * cacheSize, pullConfig and loadConf are declared here only as list overloads returning
     * String. The refresh tasks, ConfigHandler and ConfigFetchCallback call no-argument cacheSize,
     * pullConfig and loadConf on ServerConfig, which this interface does not declare, so those
     * calls do not go through ConfigSource.
     */
    String cacheSize(List<Object> param);

    String pullConfig(List<Object> param);

    String loadConf(List<Object> param);

    String registerConfKeys(List<Object> param);

    String configaW(List<Object> param);

    String configaX(List<Object> param);

    String configaY(List<Object> param);

    String configaZ(List<Object> param);


    /**
     * configaa through configaj return to the paired shape. Within that range configad and
     * configae pair an int bare form with a String list form; the rest are String on both sides.
     */
    String configaa();
    String configaa(List<Object> param);

    String configab();
    String configab(List<Object> param);

    String configac();
    String configac(List<Object> param);

    int configad();
    String configad(List<Object> param);

    int configae();
    String configae(List<Object> param);

    String musicImageServerUrl();
    String musicImageServerUrl(List<Object> param);


    String configag();
    String configag(List<Object> param);

    String configah();
    String configah(List<Object> param);

    String sinaAppUrl();
    String sinaAppUrl(List<Object> param);

    String configaj();
    String configaj(List<Object> param);

    /**
     * The bare form returns a boxed Integer, so unlike the int accessors its type admits null.
     * Unboxing the result straight into an int would throw NullPointerException if null came back.
     */
    Integer mvboxLimitValue();
    String mvboxLimitValue(List<Object> param);

    String appRecommenUrlValue();
    String appRecommenUrlValue(List<Object> param);

    String configam();
    String configam(List<Object> param);
	
    String configan();
    String configan(List<Object> param);

    /**
     * Pairs an int bare form with a String list form, like configX and configad.
     */
    int needSongToPlayerValue();
    String needSongToPlayerValue(List<Object> param);

    String singingSkillText();
    String singingSkillText(List<Object> param);

    String configaq();
    String configaq(List<Object> param);

    String configar();
    String configar(List<Object> param);

    String configas();
    String configas(List<Object> param);

    String configat();
    String configat(List<Object> param);


    String configau();
    String configau(List<Object> param);

    String configav();
    String configav(List<Object> param);

    String configaw();
    String configaw(List<Object> param);

    String configax();
    String configax(List<Object> param);

    String configay();
    String configay(List<Object> param);

    String configaz();
    String configaz(List<Object> param);


    /**
     * Takes an OS string and a phone type and returns a raw Pair, unlike getDiffSize further down,
     * which is typed Pair<Integer, String>.
     */
    Pair getDeviceResolution(String os, String phoneType);

    String configb();
    String configb(List<Object> param);

    /**
     * configbA through configbz, with friendsPage among them, exist only as list overloads
     * returning String, with no bare accessor for any of them.
     */
    String configbA(List<Object> param);
    String configbB(List<Object> param);
    String configbC(List<Object> param);
    String configbD(List<Object> param);
    String configbE(List<Object> param);
    String configbF(List<Object> param);
    String configbG(List<Object> param);
    String configbH(List<Object> param);
    String configbI(List<Object> param);
    String configbJ(List<Object> param);
    String configbK(List<Object> param);
    String configbL(List<Object> param);

    String configbM(List<Object> param);

    String configbN(List<Object> param);

    String configbO(List<Object> param);

    String configbP(List<Object> param);

    String configbQ(List<Object> param);

    String configba(List<Object> param);

    String configbb(List<Object> param);

    /**
     * The parameter is named params rather than param. This does not affect callers, because Java
     * parameter names are not part of the method signature.
     */
    String configbc(List<Object> params);

    String configbd(List<Object> param);

    String configbe(List<Object> param);

    String configbf(List<Object> param);

    String configbg(List<Object> param);

    String friendsPage(List<Object> param);

    String configbi(List<Object> param);

    String configbj(List<Object> param);

    String configbk(List<Object> param);

    String configbl(List<Object> param);
    String configbm(List<Object> param);

    String configbn(List<Object> param);

    String configbo(List<Object> param);

    String configbp(List<Object> param);

    String configbq(List<Object> param);

    String configbr(List<Object> param);

    String configbs(List<Object> param);

    String configbt(List<Object> param);

    String configbu(List<Object> param);

    String configbv(List<Object> param);

    String configbw(List<Object> param);

    String configbx(List<Object> param);

    String configby(List<Object> param);

    String configbz(List<Object> param);

    /**
     * configc through configz return to paired bare and list forms, and every one of them returns
     * String on both sides.
     */
    String configc();
    String configc(List<Object> param);


    String configd();
    String configd(List<Object> param);


    String confige();
    String confige(List<Object> param);


    String configf();
    String configf(List<Object> param);


    String configg();
    String configg(List<Object> param);

    String configh();
    String configh(List<Object> param);

    String configi();
    String configi(List<Object> param);


    String configj();
    String configj(List<Object> param);

    String configk();
    String configk(List<Object> param);

    String configl();
    String configl(List<Object> param);

    String configm();
    String configm(List<Object> param);


    String confign();
    String confign(List<Object> param);


    String configo();
    String configo(List<Object> param);

    String configp();
    String configp(List<Object> param);

    String configq();
    String configq(List<Object> param);


    String configr();
    String configr(List<Object> param);


    String configs();
    String configs(List<Object> param);

    String configt();
    String configt(List<Object> param);

    String configu();
    String configu(List<Object> param);

    String configv();
    String configv(List<Object> param);

    String configw();
    String configw(List<Object> param);

    String configx();
    String configx(List<Object> param);

    String configy();
    String configy(List<Object> param);

    String configz();
    String configz(List<Object> param);

    /**
     * Members the callers use; ServerConfig reads each from the template named like the member.
     */
    String sinaWeiboRedirectUrl();
    String sinaWeiboScope();
    /**
     * Each build method takes only an argument list and returns String. None has a bare form, so
     * the list carries everything the implementation receives from the caller.
     */
    String buildAtMeUrl(List<Object> param);
    String buildChorusInviteUrl(List<Object> param);
    String buildChorusWorkUrl(List<Object> param);
    String buildCommentListUrl(List<Object> param);
    String buildCommentUrl(List<Object> param);
    String buildConsumeRequest(List<Object> param);
    String buildCountRequest(List<Object> param);
    String buildDeleteCommentUrl(List<Object> param);
    String buildFeedbackUrl(List<Object> param);
    String buildFollowersUrl(List<Object> param);
    String buildFollowRequest(List<Object> param);
    String buildFriendsUrl(List<Object> param);
    String buildGroupListUrl(List<Object> param);
    String buildHotListUrl(List<Object> param);
    String buildIncPlayTimeUrl(List<Object> param);
    String buildItemRequestUrl(List<Object> param);
    String buildListParams(List<Object> param);
    String buildListUrl(List<Object> param);
    String buildParams(List<Object> param);
    String buildPraiseListUrl(List<Object> param);
    String buildPraiseUrl(List<Object> param);
    String buildRecentVisitorsUrl(List<Object> param);
    String buildRelationRequest(List<Object> param);
    String buildRequestKey(List<Object> param);
    String buildRequestUrl(List<Object> param);
    String buildResingerUrl(List<Object> param);
    String buildSecureParams(List<Object> param);
    String buildSendCommentUrl(List<Object> param);
    String buildShareListUrl(List<Object> param);
    String buildShareRequest(List<Object> param);
    String buildSingerUrl(List<Object> param);
    String buildSongRequestUrl(List<Object> param);
    String buildSongUrl(List<Object> param);
    String buildUrl(List<Object> param);
    String buildWorkStatusUrl(List<Object> param);
    String encodeParams(List<Object> param);
    /**
     * ensureLoaded takes nothing and returns nothing, so a caller gets no result value from it. It
     * is one of only two void members, the other being setDeviceInfo at the end.
     */
    void ensureLoaded();
    String formatKey(List<Object> param);
    String getAccountLoginUrl(List<Object> param);
    String getActivityInfoUrl(List<Object> param);
    /**
     * Getters such as getAdConfigUrl, getAppId and getApkFileName take no arguments at all, so
     * their result can depend only on the implementation's current state, not on anything the
     * caller passes.
     */
    String getAdConfigUrl();
    String getAddCommentUrl(List<Object> param);
    String getAltFriendListUrl(List<Object> param);
    String getAndCategoryUrl(List<Object> param);
    String getApkFileName();
    String getAppId();
    String getAppName();
    String getAssoSearchUrl(List<Object> param);
    String getAssoSongPageUrl(List<Object> param);
    String getAttentionListUrl(List<Object> param);
    String getAutoLoginUrl(List<Object> param);
    String getBackupFileName();
    String getBasePath();
    String getBaseUrl();
    String getBindPhoneUrl(List<Object> param);
    String getBindStateUrl(List<Object> param);
    String getBindThirdPartUrl(List<Object> param);
    String getBlackListRelationUrl(List<Object> param);
    String getBlacklistUrl(List<Object> param);
    String getBlockUrl(List<Object> param);
    String getCacheDir();
    /**
     * Returns a primitive int, so no null can come back. The list overload cacheSize above returns
     * String instead.
     */
    int getCacheSize();
    String getCancelCollectRoomUrl(List<Object> param);
    String getCareUrl(List<Object> param);
    String getCategorySongsUrl(List<Object> param);
    String getChatShareUrl(List<Object> param);
    String getCheckNewPhoneCodeUrl(List<Object> param);
    String getCheckOldPhoneCodeUrl(List<Object> param);
    String getCheckVerifyCodeUrl(List<Object> param);
    String getChorusListUrl(List<Object> param);
    String getCarefullyChorusUrl(List<Object> param);
    String getStarChorusUrl(List<Object> param);
    String getWithStarChorusUrl(List<Object> param);
    String getCollectionRoomListUrl(List<Object> param);
    String getCollectRoomUrl(List<Object> param);
    String getCollectStateUrl(List<Object> param);
    String getCollectVisitedRoomUrl(List<Object> param);
    String getCreateRoomUrl(List<Object> param);
    String getCommentListUrl(List<Object> param);
    String getCommentUrl(List<Object> param);
    String getConfigText();
    String getCoverSongStatusUrl(List<Object> param);
    String getCrashUploadUrl();
    String getDeleteCommentUrl(List<Object> param);
    String getDeleteGroupUrl(List<Object> param);
    String getDeletePhotoAlbumPicUrl(List<Object> param);
    String getDeletePhotoUrl(List<Object> param);
    String getDeleteSpaceShareUrl(List<Object> param);
    String getDeleteSpaceWorkUrl(List<Object> param);
    String getDeleteWorkUrl(List<Object> param);
    String getDeviceBlacklist();
    String getDiffFileName();
    /**
     * getDiffSize is the only Pair here with type arguments, Integer then String, so callers read
     * both elements without casts. It takes brand and model, the same two inputs setDeviceInfo
     * receives.
     */
    Pair<Integer, String> getDiffSize(String brand, String model);
    String getDiscoverListUrl(List<Object> param);
    String getDownloadDir();
    /**
     * getDownloadSwitch, getFavouriteSwitch and getFeedbackSwitch return int rather than boolean,
     * so callers compare the value themselves. The interface does not say which values count as
     * on.
     */
    int getDownloadSwitch();
    String getDownloadTags();
    String getExpUploadUrl(List<Object> param);
    String getFansListUrl(List<Object> param);
    String getFansTotalUrl(List<Object> param);
    int getFavouriteSwitch();
    String getFavouriteTags();
    int getFeedbackSwitch();
    String getFeedbackUrl(List<Object> param);
    String getFeedPageUrl(List<Object> param);
    String getFilterDir();
    String getFinishRegistrationUrl();
    String getFlowersRankUrl(List<Object> param);
    String getFollowRelationUrl(List<Object> param);
    String getFollowStateUrl(List<Object> param);
    String getFollowStatusUrl(List<Object> param);
    String getFollowsTotalUrl(List<Object> param);
    String getFollowTypeUrl(List<Object> param);
    String getFriendListUrl(List<Object> param);
    String getFriendRoomListUrl(List<Object> param);
    String getFriendUpdateTimeUrl(List<Object> param);
    String getGroupAttentionUrl(List<Object> param);
    String getGroupListUrl(List<Object> param);
    String getGroupMembersUrl(List<Object> param);
    /**
     * Returns a boxed Integer, so, as with mvboxLimitValue, its type admits null and it needs a
     * check before unboxing.
     */
    Integer getHeadIconSpecification();
    String getHelpUrl();
    String getHotCategoryUrl(List<Object> param);
    String getImageBaseUrl();
    String getImagePrefix();
    String getInviteUrl(List<Object> param);
    String getIspConfigUrl();
    String getKscCacheDir();
    String getLatestCategoryUrl(List<Object> param);
    String getLibraryUrl();
    String getLinkmanListUrl(List<Object> param);
    String getListCTags();
    String getListDTags();
    String getListETags();
    String getListFTags();
    String getListGTags();
    String getListHTags();
    /**
     * getLogPort returns int while getLogServer returns String, so host and port are fetched by
     * separate calls. getSocialServerAddress and getSocialServerPort split the same way.
     */
    int getLogPort();
    String getLogServer();
    String getManagementRoomListUrl(List<Object> param);
    String getModifyPswUrl(List<Object> param);
    String getMusicFileName();
    String getMyInfoUrl(List<Object> param);
    String getMyNumberUrl(List<Object> param);
    String getNewFunctionUrl();
    String getNewPasswordUrl(List<Object> param);
    String getNewPhoneVerifyCodeUrl(List<Object> param);
    String getNewTimeUrl(List<Object> param);
    String getOldPhoneVerifyCodeUrl(List<Object> param);
    String getOperateBlackListUrl(List<Object> param);
    String getOperateFollowUrl(List<Object> param);
    String getOutputDir();
    String getParticipationLogUrl(List<Object> param);
    String getPhoneNumberUrl(List<Object> param);
    String getPhoneVerifyCodeUrl(List<Object> param);
    String getPhotoListUrl(List<Object> param);
    String getAuthInfoConfigUrl();
    String getPicConfigUrl();
    String getPicDirPath();
    String getPlayerInfoUrl(List<Object> param);
    String getPraiseUrl(List<Object> param);
    String getQqAppId();
    String getRecentVisitorsUrl(List<Object> param);
    String getRecordDir();
    String getRecordOutputDir();
    String getRecordVisitorUrl(List<Object> param);
    String getRecordVisitRoomUrl(List<Object> param);
    String getRegainPswPhoneUrl(List<Object> param);
    String getRelationQueryUrl(List<Object> param);
    String getRelationRequestUrl(List<Object> param);
    String getRelationUrl(List<Object> param);
    String getRemoveCollectedRoomUrl(List<Object> param);
    String getRemoveRoomBlackListUrl(List<Object> param);
    String getRenrenApiKey();
    String getRenrenAppId();
    String getRenrenFriendUrl();
    String getRenrenInviteUrl();
    String getRenrenScope();
    String getRenrenSecretKey();
    String getRenrenShareUrl();
    String getReportShareWorkUrl(List<Object> param);
    String getReportSpaceUrl(List<Object> param);
    String getReportUrl(List<Object> param);
    String getReportWorkUrl(List<Object> param);
    String getRequestCodeUrl(List<Object> param);
    String getResetPasswordUrl(List<Object> param);
    String getRoomBlackListUrl(List<Object> param);
    String getRoomCheatsUrl();
    String getRoomConfigUrl();
    String getRoomCreateUrl();
    String getRoomHelpUrl();
    String getRoomImageUploadUrl();
    String getRoomInfoByUserUrl(List<Object> param);
    String getRoomLibraryUrl();
    String getRoomLoginInfoUrl(List<Object> param);
    String getRoomQueryUrl(List<Object> param);
    String getRoomShareUrl();
    String getRootDir();
    String getRootPath();
    String getSaveGroupUrl(List<Object> param);
    String getSearchContactsUrl(List<Object> param);
    String getSearchFriendUrl(List<Object> param);
    String getSearchLinkmanUrl(List<Object> param);
    String getSearchPageUrl(List<Object> param);
    String getSearchSchoolUrl(List<Object> param);
    String getSearchUrl(List<Object> param);
    String getSendMessageUrl(List<Object> param);
    String getSendPhoneNumUrl(List<Object> param);
    String getSendVerifyCodeUrl(List<Object> param);
    String getShareLinkFormat();
    String getShareListUrl(List<Object> param);
    String getShareMessageUrl(List<Object> param);
    String getShareReportUrl(List<Object> param);
    String getShareUrl(List<Object> param);
    String getSignedQuery(List<Object> param);
    String getSinaFriendUrl();
    String getSinaInviteUrl();
    String getSinaShareUrl();
    String getSingerInfoUrl(List<Object> param);
    String getSingerListUrl(List<Object> param);
    String getSingerPhotoUrl(List<Object> param);
    String getSingerSongsUrl(List<Object> param);
    String getSingerSongUrl(List<Object> param);
    String getSingerTableUrl(List<Object> param);
    String getSkillUrl();
    String getSocialServerAddress();
    int getSocialServerPort();
    String getSocialUrl();
    String getSongInfoUrl(List<Object> param);
    String getSongListInfoUrl(List<Object> param);
    String getSongListSongsUrl(List<Object> param);
    String getSongsByCategoryUrl(List<Object> param);
    String getSongsByIdsUrl(List<Object> param);
    String getSpaceAvUrl(List<Object> param);
    String getSpaceAvVisitorsUrl(List<Object> param);
    String getSpaceFansListUrl(List<Object> param);
    String getSpaceFlowersReceiveUrl(List<Object> param);
    String getSpaceFlowersStandingUrl(List<Object> param);
    String getSpaceInfoUrl(List<Object> param);
    String getSpacePhotosUrl(List<Object> param);
    String getSpaceSharesUrl(List<Object> param);
    String getSpaceUserInfoUrl(List<Object> param);
    String getSpaceUserUrl(List<Object> param);
    String getSpaceWorksUrl(List<Object> param);
    String getStatUrl(List<Object> param);
    String getStepPageUrl(List<Object> param);
    String getTempDir();
    String getTempFileName();
    String getThirdPartyLoginUrl(List<Object> param);
    String getUnblockUrl(List<Object> param);
    String getUncollectRoomUrl(List<Object> param);
    String getUpdateRoomUrl(List<Object> param);
    String getUpdateTimeUrl(List<Object> param);
    String getUploadConfig();
    String getUploadFileUrl();
    String getUploadKey();
    String getUploadPhotoUrl();
    String getUploadStateUrl(List<Object> param);
    String getUploadUrl();
    /**
     * Besides the middle configa overload, this is the only member that takes a String before the
     * argument list. The key picks at run time what is built, while each named get method fixes
     * its entry in its signature.
     */
    String getUrl(String key, List<Object> param);
    String getUserAgreementUrl();
    String getUserId();
    String getUserInfoUrl(List<Object> param);
    String getUserKey();
    String getUserLevelUrl();
    String getUserRelationByIdUrl(List<Object> param);
    String getUserRelationUrl(List<Object> param);
    String getVerifyCodeUrl(List<Object> param);
    String getVisitedRoomListUrl(List<Object> param);
    String getVoiceFileName();
    String getVvNumUrl(List<Object> param);
    String getWeiboAppKey();
    String getWeiboAppSecret();
    String getWeiboTokenUrl();
    String getWeiboUserInfoUrl();
    String getWeixinAccessTokenUrl();
    String getWeixinAppId();
    String getWeixinAppSecret();
    String getWeixinScope();
    String getWeixinUserInfoUrl();
    String getWorkFlowerStandingUrl(List<Object> param);
    String getWorkInfoUrl(List<Object> param);
    String getWorksListUrl(List<Object> param);
    int getXianType();
    /**
     * Takes brand then model, the same order as getDiffSize. Both are String, so passing them
     * swapped still compiles.
     */
    void setDeviceInfo(String brand, String model);
}
