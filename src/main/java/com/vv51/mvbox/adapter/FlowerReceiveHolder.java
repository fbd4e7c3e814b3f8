/*
 * Caches the child views of one received-flower row. FlowerReceiveAdapter.bindViews fills it, and
 * it is stored as the row's tag so recycled rows skip the lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FlowerReceiveHolder {

    public ImageView headIcon,contentTypeIcon,authInfoIcon;
    public TextView nameText,timeText,contentText,worksText;
    public LinearLayout replyLayout,contentLayout;
    public ImageView genderIcon;

}
