/*
 * Caches the child views of one LinkmanAdapter row so getView can reach them without repeated
 * lookups. position records which list row the views last showed, which lets the adapter tell when
 * a recycled row now shows another user.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.selfview.GroupCareButton;

class LinkmanHolder
{
    final LinkmanAdapter adapter;
    ImageView authSign;
    ImageView photo;
    TextView nameView;
    ImageView genderIcon;
    GroupCareButton careButton;
    ImageView levelIcon;

    int position;

    LinkmanHolder(LinkmanAdapter adapter) {
        this.adapter = adapter;
        this.authSign = null;
        this.photo = null;
        this.nameView = null;
        this.genderIcon = null;
        this.careButton = null;
        this.levelIcon = null;
    }
}
