/*
 * Orders songs by lowercased pinyin name, comparing characters one by one.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.module.SongBase;

import java.util.Comparator;

public class SongTitleComparator implements Comparator<SongBase> {

	@Override
	public int compare(SongBase lhs, SongBase rhs) {
		return compareTitles(lhs, rhs);
	}

	public int compareTitles(SongBase lhs, SongBase rhs) {
		String lhsPinyin = lhs.getPinyinName();
		String rhsPinyin = rhs.getPinyinName();
		lhsPinyin = lhsPinyin.toLowerCase();
		rhsPinyin = rhsPinyin.toLowerCase();
		int minLength = lhsPinyin.length() < rhsPinyin.length() ? lhsPinyin.length() : rhsPinyin.length();

		for (int i = 0; i < minLength; i++) {
			char c1 = lhsPinyin.charAt(i);
			char c2 = rhsPinyin.charAt(i);
			// At the first differing character, two letters or two non-letters compare by
			// character code, and a letter from a to z sorts before anything else. For "abc"
			// against "ab1", 'c' is a letter and '1' isn't, so the result is -1.
			if (c1 != c2) {
				boolean c1IsAlphabet = c1 >= 'a' && c1 <= 'z';
				boolean c2IsAlphabet = c2 >= 'a' && c2 <= 'z';
				if (c1IsAlphabet == c2IsAlphabet)
					return c1 - c2;
				else if (c1IsAlphabet)
					return -1;
				else
					return 1;
			}
		}

		// Equal strings give 0, and a prefix sorts first.
		return lhsPinyin.length() - rhsPinyin.length();
	}
}
