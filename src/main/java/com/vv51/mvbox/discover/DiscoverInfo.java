/*
 * Parses a tile from its JSON object and turns it back into the bundle that
 * MvboxDiscoverNextActivity reads as its extras.
 */
package com.vv51.mvbox.discover;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * One tile of the Find header ("spaceDiscover"). Open style 6 is a web page at apiUrl; any other
 * style opens MvboxDiscoverNextActivity on the list at apiUrl, laid out by that style.
 */
public class DiscoverInfo {
    private String name = "";
    private String picture = "";
    private int openStyle;
    private String apiUrl = "";

    public void loadFromJson(JSONObject json) {
        // fastjson's getString gives null for a missing key, so after loading a text field may be
        // null instead of its empty default; a missing openStyle reads as 0.
        name = json.getString("name");
        picture = json.getString("picture");
        openStyle = json.getIntValue("openStyle");
        apiUrl = json.getString("apiUrl");
    }

    /**
     * The keys match those MvboxDiscoverNextActivity.onCreate reads: apiUrl, name and openStyle.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("picture", picture);
        bundle.putInt("openStyle", openStyle);
        bundle.putString("apiUrl", apiUrl);
        return bundle;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getOpenStyle() {
        return openStyle;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
