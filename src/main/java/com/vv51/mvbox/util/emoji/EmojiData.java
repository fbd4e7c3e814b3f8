/*
 * Holds the fixed emoticon table read by EmoticonManager and its adapters.
 */
package com.vv51.mvbox.util.emoji;

import com.vv51.mvbox.util.emoticon.EmoticonItem;

/**
 * The emoticon table: each entry is a Unicode emoji and the drawable shown in its place.
 */
public final class EmojiData {
	/**
	 * Order matters: EmoticonManager.apply tries entries in this order and uses the first match.
	 * Each drawable name is looked up by name at runtime.
	 */
	public static final EmoticonItem[] ENTRIES = new EmoticonItem[] {
		new EmoticonItem("\uD83D\uDE0A", "emoji_1f60a"),
		new EmoticonItem("\uD83D\uDE02", "emoji_1f602"),
		new EmoticonItem("\uD83D\uDE0D", "emoji_1f60d"),
		new EmoticonItem("\uD83D\uDE22", "emoji_1f622"),
		new EmoticonItem("\uD83D\uDE20", "emoji_1f620"),
		new EmoticonItem("\uD83D\uDC4D", "emoji_1f44d"),
		new EmoticonItem("\u2764", "emoji_2764"),
		new EmoticonItem("\uD83C\uDF39", "emoji_1f339"),
	};

	private EmojiData() {
	}
}
