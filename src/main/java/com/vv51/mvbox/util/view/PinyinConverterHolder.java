/*
 * Holds the shared PinyinConverter, which is created when getInstance first touches this class.
 */
package com.vv51.mvbox.util.view;

class PinyinConverterHolder {
	static PinyinConverter instance = new PinyinConverter();
}
