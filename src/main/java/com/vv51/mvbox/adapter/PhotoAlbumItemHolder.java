package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类名称：PhotoAlbumItemHolder
 * 类描述：相册列表的Holder
 */
class PhotoAlbumItemHolder {
    /**
     * 相册图标
     */
    ImageView photoImage;
    /**
     * 相册文件夹名及文件个数
     */
    TextView nameText;
}
