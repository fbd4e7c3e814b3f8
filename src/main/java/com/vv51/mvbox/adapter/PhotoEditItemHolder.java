package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类名称：PhotoEditItemHolder
 * 类描述：相册列表的Holder
 */
class PhotoEditItemHolder {
    /**
     * 相册图标
     */
    ImageView photoImage;
    /**
     * 相册文件夹名
     */
    TextView nameText;
    /**
     * 删除图标
     */
    ImageView deleteIcon;
}
