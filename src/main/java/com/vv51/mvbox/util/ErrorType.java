package com.vv51.mvbox.util;

/**
 * 错误类型
 */
public enum ErrorType {
	/** 没有错误 */
	ERR_NONE,

	/** HTTP错误 */
	ERR_HTTP,

	/** 移除错误 */
	ERR_REMOVE,

	/** 解析JSON错误 */
	ERR_JSON
}
