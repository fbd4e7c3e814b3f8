/*
 * Turns a string into a search key that lists every pinyin reading of each character, followed by
 * every whole-string spelling. Each reading is lowercase and toneless, with ü written as v, and a
 * character with no reading stands for itself. convert writes each reading as "|reading", then
 * expand appends "&" plus one concatenation for every combination. Because result and choices are
 * instance fields, calls on one instance must not overlap.
 */
package com.vv51.mvbox.util.view;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PolyphoneExpander {

	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	private StringBuilder result = new StringBuilder(30);
	private List<String[]> choices = new ArrayList<String[]>();

	public PolyphoneExpander() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Works depth-first over choices: current holds one pick for each index below i, and remove(i)
	 * drops the pick just added before the next one is tried. The number of combinations is the
	 * product of the array lengths.
	 */
	private void expand(int i, List<String> current) {

		if (i >= choices.size()) {
			result.append("&");
			appendAll(current);
		} else {
			String[] cl = choices.get(i);
			for (int j = 0; j < cl.length; j++) {
				current.add(cl[j]);
				expand(i + 1, current);
				current.remove(i);
			}
		}
	}

	private void appendAll(List<String> pinyins) {
		for (String py : pinyins) {
			result.append(py);
		}
	}

	public String convert(String input) {
		String[] pinyins = null;
		int width = input.length();
		char c;
		reset();
		for (int i = 0; i < width; ++i) {
			c = input.charAt(i);
			if ('|' == c || '&' == c) {
				continue;
			}
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
				// pinyin4j 2.5.1 answers an empty array, not null, for a character without pinyin
				if (pinyins == null || pinyins.length == 0) {
					pinyins = new String[1];
					pinyins[0] = "" + c;
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
				pinyins = new String[1];
				pinyins[0] = "" + c;
			}finally{
				if (pinyins == null) {
					pinyins = new String[1];
					pinyins[0] = "" + c;
				}
			}
			choices.add(pinyins);
		}
		// For example, readings {a, b} then {c} give "|a|b|c" here and "&ac&bc" from expand, while
		// an empty input yields only "&".
		for (int k = 0; k < choices.size(); k++) {
			pinyins = choices.get(k);
			for (int j = 0; j < pinyins.length; j++) {
				result.append("|");
				result.append(pinyins[j]);
			}
		}
		expand(0, new ArrayList<String>());
		return result.toString();
	}

	public void reset() {
		result.delete(0, result.length());
		choices.clear();
	}
	
}
