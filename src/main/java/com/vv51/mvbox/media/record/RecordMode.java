package com.vv51.mvbox.media.record;

public enum RecordMode
{
	DEFAULT,									//默认
	/**
	 * No accompaniment is decoded, and no music path is passed on save.
	 */
	ACAPPELLA,									//偶唱你唱
	NATIVE,										//原唱
}
