/*
 * How a click's target launches: directly, or after a detail request.
 */
package com.vv51.mvbox.launchad;

/**
 * 点击目标类型
 */
enum AdTargetType {
    eNone,
    eSpaceAV,
    eSong,
}
