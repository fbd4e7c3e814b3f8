/*
 * Three values naming a slide direction: UP, DOWN and NOMAL.
 */
package com.vv51.mvbox.selfview;

/**
 * 滑动方向
 */
enum SlideDirection {
	UP, DOWN, NOMAL
}
