/*
 * Parses one quoted lyric line into start and end times in milliseconds, the display text,
 * per-word pieces and per-word counts, and splits off a leading singer tag as a prefix. The
 * constructor throws when the text yields no pieces. Once measure has been given a Paint, the item
 * holds per-slot x offsets and widths. progressAt turns these into a highlight fraction for a
 * playback time, and drawing code reads the widths, prefix and colors.
 */
package com.vv51.mvbox.player.ksc;

import android.graphics.Paint;

import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class KscItem {

	private String text;
	private List<String> wordTexts;
	private List<Integer> wordCounts;
	private boolean repeating = false;
	private int startTime = 0;
	private int endTime = 0;
	private String source = "";
	private String prefix = "";
	private int normalColor = 0xffff514d;
	private int highlightColor = 0xffc10a08;
	private int index = 0;
	public List<Float> charOffsets = null;
	public Paint paint = null;
	public float prefixWidth = 0;
	public float totalWidth = 0;
	public float fullWidth = 0;

	public KscItem(String source) throws Exception {
		this.source = source;
		text = parseLine(this.source);
		if (text == null) {
			throw new Exception("这句歌词解析失败:item:" + source);
		}
	}

	/**
	 * Returns true for an empty string, because the loop finds nothing to reject.
	 */
	public static boolean isAllDigits(String content) {
		int i = content.length();
		while (--i >= 0) {
			if (!Character.isDigit(content.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Expects at least three comma-separated fields (start, end, text); fewer throws an index
	 * exception. Any further fields that are all digits become word counts. A quoted text field
	 * is taken whole, commas included, and the counts are read after it.
	 */
	private String parseLine(String itemText) {
		String pureText = itemText.replaceAll("'", "");
		String[] segment = pureText.split(",");
		startTime = KscUtil.parseTimeMillis(segment[0].trim().replace("'", ""));
		endTime = KscUtil.parseTimeMillis(segment[1].trim().replace("'", ""));
		String[] field = itemText.split("'\\s*,\\s*'");
		text = field.length > 2 ? field[2].replaceAll("'", "") : segment[2];
		// Each comma inside the text shifts later fields one place along in segment, so counts
		// begin at 3 plus the text's comma count; for text "a,b" they start at segment 4.
		int countStart = 3 + text.length() - text.replace(",", "").length();
		wordTexts = new ArrayList<String>();
		wordCounts = new ArrayList<Integer>();
		text = text.trim();
		// A trailing [] marks the line as repeating; the brackets themselves are removed by
		// stripBrackets at the end.
		if (text.endsWith("[]"))
			repeating = true;
		wordTexts = KscUtil.splitCharacters(text);
		// A null result here makes the constructor throw.
		if (wordTexts == null || wordTexts.size() < 1)
			return null;
		for (int i = countStart; i < segment.length; ++i) {
			String value = segment[i].trim();
			if (!StringUtils2.isEmpty(value))
				if (isAllDigits(value.trim())) {
					wordCounts.add(Integer.valueOf(value));
				}
		}

		// A first piece that contains a colon and passes isSingerTag becomes the prefix and is
		// removed from both the piece list and the text.
		if (wordTexts.get(0).contains(":")
				&& isSingerTag(wordTexts.get(0))) {
			prefix = wordTexts.remove(0);
			text = text.replaceAll(prefix, "");
			text = KscUtil.stripBrackets(text);
		}

		// Pads or trims the counts to exactly one per piece. Missing counts repeat the last count,
		// so at least one count must exist in that case; extra counts are dropped from the end.
		// For example, 3 pieces with counts [2] give [2,2,2].
		int diff = wordTexts.size() - wordCounts.size();
		if (diff > 0) {
			Integer last = wordCounts.get(wordCounts.size() - 1);
			while (diff-- > 0) {
				wordCounts.add(last);
			}
		} else if (diff < 0) {
			diff = 0 - diff;
			while (diff-- > 0) {
				wordCounts.remove(wordCounts.size() - 1);
			}
		}

		text = KscUtil.stripBrackets(text);
		return text;
	}

	/**
	 * Splits the string form of the whole piece list at colons and checks the part before the
	 * first colon. It looks for the Chinese characters for male, female or together, or for man,
	 * woman or duet, and any match counts as a singer tag.
	 */
	private boolean isSingerTag(String prefix) {
		boolean isSingerTag = false;
		boolean isMQ = false;
		boolean isDuet = false;
		boolean isMaleEng = false;
		boolean isFemaleEng = false;

		String[] prefixes = wordTexts.toString().split(":");
		if (prefixes.length > 0) {
			String mainPrefix = prefixes[0];
			isMQ = mainPrefix.trim().contains("男") || mainPrefix.trim().contains("女");
			isDuet = mainPrefix.trim().contains("合");
			isMaleEng = mainPrefix.trim().contains("man");
			isFemaleEng = mainPrefix.trim().contains("woman");
			isSingerTag = isMQ || isDuet || isMaleEng || isFemaleEng ||
					mainPrefix.trim().contains("duet");
		}

		return isSingerTag;
	}

	/**
	 * Clamps indexes past the end to the last offset; measure must already have produced at least
	 * one offset.
	 */
	private float offsetAt(int lineIndex) {
		if (lineIndex > charOffsets.size() - 1) {
			return charOffsets.get(charOffsets.size() - 1);
		} else {
			return charOffsets.get(lineIndex);
		}
	}

	public int getIndex() {
		return index;
	}

	/**
	 * A piece of width w with count n adds n offsets at w*j/n from the piece's start, for j from 0
	 * to n-1. For example, piece "ab" at 40px with count 2 followed by "c" at 20px with count 1
	 * gives offsets 0, 20 and 40, and a totalWidth of 60.
	 */
	public List<Float> measure(Paint paint) {
		charOffsets = new ArrayList<Float>();
		this.paint = paint;
		float width = 0;
		float totalOffset = 0;
		for (int i = 0; i < wordCounts.size(); i++) {
			width = this.paint.measureText(wordTexts.get(i));
			int wordLength = wordCounts.get(i).intValue();
			for (int j = 0; j < wordLength; j++) {
				charOffsets.add(Float.valueOf(Float.valueOf(width * j / wordLength).floatValue()
						+ totalOffset));
			}
			totalOffset += width;
		}
		// The prefix is measured separately, so totalWidth covers only the sung text and fullWidth
		// adds the prefix width.
		if (!"".equals(prefix)) {
			prefixWidth = this.paint.measureText(prefix);
		}
		this.totalWidth = totalOffset;
		this.fullWidth = prefixWidth + totalWidth;
		return charOffsets;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Uses the milliseconds elapsed since startTime as an index into the offsets and divides that
	 * offset by totalWidth; measure must have run. With 3 offsets: elapsed 1 gives
	 * offset[1]/totalWidth, elapsed 2 (the last slot) gives -1, elapsed 5 gives 1, and any time
	 * before the start gives -1.
	 */
	public float progressAt(int time) {
		float value = -1;
		int lineIndex = time - startTime;
		if (lineIndex >= 0) {
			if (lineIndex < charOffsets.size() - 1) {
				value = offsetAt(lineIndex) / totalWidth;
			} else if (lineIndex > charOffsets.size() - 1) {
				value = 1;
			}
		}
		return value;
	}

	public String getPrefix() {
		return prefix;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setNormalColor(int normalColor) {
		this.normalColor = normalColor;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
	}

	public float getTotalWidth() {
		return totalWidth;
	}

	/**
	 * Zero until measure runs; showItem relies on this to measure each item only once.
	 */
	public int getCharCount() {
		if (charOffsets == null) {
			return 0;
		}
		return charOffsets.size();
	}

	public int getNormalColor() {
		return normalColor;
	}

	public int getHighlightColor() {
		return highlightColor;
	}

	public float getFullWidth() {
		return fullWidth;
	}

	public float getPrefixWidth() {
		return prefixWidth;
	}

	public Paint getPaint() {
		return paint;
	}

	public boolean isRepeating() {
		return repeating;
	}

	/**
	 * Returns the display text with brackets and any prefix removed; KscTextView draws this
	 * string.
	 */
	@Override
	public String toString() {
		return text;
	}
}
