package com.vv51.mvbox.settings;

/**
 * Constant names are used as profile keys; renaming one changes what is sent.
 */
public enum ProfileField {
    userID,
    nickName, // 用户昵称
    gender, // 性别
    blood, // 血型
    cityID, // 城市id
    birthday, // 生日
    constellation, // 星座
    interest, // 兴趣
    photo1, // 用户头像
    BindindingUserID,

    // 推送设置
    type,

    /**
     * Push notification toggles.
     */
    commentPushFlag,
    sharePushFlag,
    praisePushFlag,
    revMsgPushFlag,
    flowerPushFlag,

    //隐私设置
    commentFlag,
    shareFlag,
    praiseFlag,
    revMsgFlag,
    aroundMeFlag,
}
