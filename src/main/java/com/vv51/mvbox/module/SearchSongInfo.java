/*
 * Parses one song search hit: populate fills the ArtistInfo already held in songInfo from the
 * JSON, copies the play count and pinyin name, and turns the per-character highlight indexes into
 * range pairs through toRanges.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchSongInfo {

    private ArtistInfo songInfo;
    private Long playTimes;
    private List<Integer> highlight;
    private String namePinyin;


    public static void populate(SearchSongInfo searchSongInfo, JSONObject obj) {
        List<Integer> indexes = new ArrayList<>();

        // The ArtistInfo is taken from the field and is not created here.
        ArtistInfo.fillFromJson(searchSongInfo.getSongInfo(), obj);

        searchSongInfo.setPlayTimes(obj.getLongValue("playTimes"));
        searchSongInfo.setNamePinyin(obj.getString("namePY"));


        // A missing hightLight array leaves indexes empty, which gives an empty highlight list.
        JSONArray hightLightArray = obj.getJSONArray("hightLight");
        if (hightLightArray != null) {
            for (int i = 0; i < hightLightArray.size(); i++) {
                indexes.add(hightLightArray.getIntValue(i));
            }
        }

        searchSongInfo.setHighlight(toRanges(indexes));
    }

    /**
     * Turns ascending indexes into a flat list of start and exclusive-end pairs, opening a new
     * pair at each gap; for example [1,2,3,7,8] gives [1,4,7,9], meaning [1,4) and [7,9). Null or
     * empty input gives an empty list.
     */
    public static List<Integer> toRanges(List<Integer> indexes) {
        List<Integer> ranges = new ArrayList<>();

        if (indexes != null && indexes.size() > 0) {
            ranges.add(indexes.get(0));
            for (int i = 1; i < indexes.size(); i++) {
                if ((indexes.get(i - 1) + 1) != indexes.get(i)) {
                    ranges.add(indexes.get(i - 1) + 1);
                    ranges.add(indexes.get(i));
                }
            }
            ranges.add(indexes.get(indexes.size() - 1) + 1);
        }

        return ranges;
    }

    public ArtistInfo getSongInfo() {
        return songInfo;
    }

    public void setPlayTimes(long playTimes) {
        this.playTimes = playTimes;
    }

    public void setSongInfo(ArtistInfo songInfo) {
        this.songInfo = songInfo;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setHighlight(List<Integer> highlight) {
        this.highlight = highlight;
    }

    public List<Integer> getHighlight() {
        return highlight;
    }
}
