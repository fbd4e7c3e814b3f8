/*
 * Song row whose base data lives in a SongBase that the caller provides. populate fills that
 * SongBase through SongBase.fillFromJson, then reads three index arrays and a few scalar fields
 * from the same JSON. toRanges turns each index array into flat start and end pairs before it is
 * stored. The caller must set musicInfo before calling populate.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HighlightedSongInfo {
    /**
     * Must be non-null before populate; only setMusicInfo assigns it.
     */
    private SongBase musicInfo;
    /**
     * populate stores these boxed fields from the *Value getters, which never return null, so they
     * are null only before populate runs or after a setter is given null.
     */
    private Integer isRecommend;
    private Long playTimes;
    private String songNamePinyin;
    private List<Integer> highlight;
    private Long fileSize;
    private String songName;
    private List<Integer> nameHighlight;
    private List<Integer> singerHighlight;

    /**
     * musicInfo must be set before this call because SongBase.fillFromJson writes into it.
     */
    public static void populate(HighlightedSongInfo songInfo, JSONObject obj) {
        List<Integer> indexes;

        SongBase.fillFromJson(songInfo.getMusicInfo(), obj);

        // Each highlight list is set only when its key is present; otherwise the previous value,
        // possibly null, stays.
        JSONArray highlightArray = obj.getJSONArray("nameHighlight");
        if (highlightArray != null) {
            // Each element is read with getIntValue, so a null entry becomes 0 and the list holds
            // no nulls for toRanges to unbox.
            indexes = new ArrayList<>();
            for (int i = 0; i < highlightArray.size(); i++) {
                indexes.add(highlightArray.getIntValue(i));
            }
            songInfo.setNameHighlight(toRanges(indexes));
        }

        // This key is spelled "hightLight", unlike the other two.
        highlightArray = obj.getJSONArray("hightLight");
        if (highlightArray != null) {
            indexes = new ArrayList<>();
            for (int i = 0; i < highlightArray.size(); i++) {
                indexes.add(highlightArray.getIntValue(i));
            }
            songInfo.setHighlight(toRanges(indexes));
        }

        highlightArray = obj.getJSONArray("singerHighlight");
        if (highlightArray != null) {
            indexes = new ArrayList<>();
            for (int i = 0; i < highlightArray.size(); i++) {
                indexes.add(highlightArray.getIntValue(i));
            }
            songInfo.setSingerHighlight(toRanges(indexes));
        }

        // The *Value getters default missing numbers to 0 and avoid null unboxing.
        songInfo.setPlayTimes(obj.getLongValue("playTimes"));
        songInfo.setSongNamePinyin(obj.getString("songNamePY"));
        songInfo.setSongName(obj.getString("songName"));
        songInfo.setFileSize(obj.getLongValue("fileSize"));
        // A missing "isRecommend" key is stored as 0.
        songInfo.setIsRecommend(obj.getIntValue("isRecommend"));
    }

    /**
     * Same pairing as SearchSongInfo.toRanges: [1,2,5] gives [1,3,5,6]. Null or empty input gives
     * an empty list.
     */
    public static List<Integer> toRanges(List<Integer> indexes) {
        // The output holds half-open ranges as flat start and end pairs: each run of consecutive
        // indexes adds its first index and one past its last index.
        List<Integer> ranges = new ArrayList<>();

        if (indexes != null && indexes.size() > 0) {
            ranges.add(indexes.get(0));
            for (int i = 1; i < indexes.size(); i++) {
                // Compares the previous index plus one with the current index. A duplicate counts
                // as a break, so [2,2] gives [2,3,2,3].
                if ((indexes.get(i - 1) + 1) != indexes.get(i)) {
                    ranges.add(indexes.get(i - 1) + 1);
                    ranges.add(indexes.get(i));
                }
            }
            // Closes the last run. A single index such as [4] gives [4,5].
            ranges.add(indexes.get(indexes.size() - 1) + 1);
        }

        return ranges;
    }

    public String getSongName() {
        return songName;
    }

    public void setMusicInfo(SongBase musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setPlayTimes(Long playTimes) {
        this.playTimes = playTimes;
    }

    public void setSongNamePinyin(String songNamePinyin) {
        this.songNamePinyin = songNamePinyin;
    }

    public void setHighlight(List<Integer> highlight) {
        this.highlight = highlight;
    }

    public List<Integer> getHighlight() {
        return highlight;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setNameHighlight(List<Integer> nameHighlight) {
        this.nameHighlight = nameHighlight;
    }

    public List<Integer> getNameHighlight() {
        return nameHighlight;
    }

    public void setSingerHighlight(List<Integer> singerHighlight) {
        this.singerHighlight = singerHighlight;
    }

    public List<Integer> getSingerHighlight() {
        return singerHighlight;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public SongBase getMusicInfo() {
        return musicInfo;
    }

}
