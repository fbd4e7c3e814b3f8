package com.vv51.mvbox.discover.header;

/**
 * 计数状态枚举
 */
public enum CountStatus {
    /** 请求中 */
    SENDDING,
    /** 计数同步成功 */
    OK,
    /** 接口异常 */
    ERR_NET_BAD,
    /** 请求超时 */
    ERR_TIMEOUT,
    /** 返回数据格式错误 */
    ERR_DATA_BAD,
    /** 服务器反馈计数异常 */
    ERR_COUNT_BAD,
    /** 授权异常 */
    ERR_PRIVATE
}
