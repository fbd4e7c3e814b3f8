/*
 * Pages through an album's photos at full size, one PhotoPageViewer per page. instantiateItem
 * builds a page, starts its image load, records it in two maps and adds its view; destroyItem
 * undoes those steps and recycles the page. The map from ImageView to page lets
 * PhotoViewerImageCallback route a finished load to the right page. Tapping the zoom image closes
 * the viewer. The page's view serves as the key object, so isViewFromObject compares by identity.
 */
package com.vv51.mvbox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoPageViewer;
import com.vv51.mvbox.selfview.ZoomImageView;
import com.vv51.mvbox.util.photoloader.ImageDisplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：PhotoViewerPagerAdapter
 *  2级图片查看页面的图片切换时的Adapter
 *
 */
@SuppressLint("UseSparseArrays")
public class PhotoViewerPagerAdapter extends PagerAdapter {

    Logger logger = new Logger(getClass().getName());

    /**
     * 当前的相册对象.
     */
    private PhotoAlbum album;
    Context context;
    private ImageDisplayer imageDisplayer;
    /**
     * 页面索引与页面对象的缓存
     */
    private Map<Integer, PhotoPageViewer> pageViewers = new HashMap<Integer, PhotoPageViewer>();

    /**
     * Filled and emptied together with pageViewers. It is keyed by each page's ZoomImageView so
     * that load callbacks can find their page.
     */
    Map<ImageView, PhotoPageViewer> viewerByImage = new HashMap<ImageView, PhotoPageViewer>();

    /**
     * adapter构造函数
     *
     * @param context 上下文
     * @param album 用户个人相册对象
     */
    public PhotoViewerPagerAdapter(Context context, PhotoAlbum album) {
        this.context = context;
        this.album = album;
        initLoader(context);
    }

    /**
     * 初始化图片加载器
     * @param context
     */
    private void initLoader(Context context) {

        imageDisplayer = new ImageDisplayer(context);

        // One callback object serves every page this displayer loads.
        imageDisplayer.setListener(new PhotoViewerImageCallback(this, context));

    }

    /**
     * 加载图片
     * @param imageView
     * @param photoItem
     */
    private void loadImage(ZoomImageView imageView, PhotoItem photoItem) {

        imageDisplayer.display(imageView, photoItem, 1); // 查看大图
    }

    /**
     * 清空页面view的缓存
     */
    public void clearCache() {
        // Only the maps are emptied and no page is recycled here. A later destroyItem for such a
        // page finds no entry and only removes its view.
        pageViewers.clear();
        viewerByImage.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            View view = (View) object;

            PhotoPageViewer photoViewerComponent = pageViewers.get(position);

            // The entries are removed before recycling, so the image callback can no longer reach
            // a page that is being torn down.
            pageViewers.remove(position);

            if (photoViewerComponent != null) {
                if (photoViewerComponent.getZoomImage() != null) {
                    viewerByImage.remove(photoViewerComponent.getZoomImage());
                }

                photoViewerComponent.recycle();
            }
            container.removeView(view);
        }
    }

    @Override
    public int getCount() {
        return album.getItems().size();
    }

    Logger positionLogger = new Logger(getClass().getName());

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Logs a 1-based page number.
        positionLogger.debug("position...." + (position + 1));

        PhotoPageViewer photoViewerComponent = new PhotoPageViewer((Activity)context, position);

        // Only the zoom image is shown; the small image and the loading indicator stay hidden.
        photoViewerComponent.setSmallVisible(false);
        photoViewerComponent.setLoadingVisible(false);
        photoViewerComponent.setZoomVisible(true);

        photoViewerComponent.getZoomImage().setClick(new PhotoViewerCloseListener(this));

        loadImage(photoViewerComponent.getZoomImage(), album.getItems().get(position));

        viewerByImage.put(photoViewerComponent.getZoomImage(), photoViewerComponent);

        pageViewers.put(position, photoViewerComponent);

        // The view added to the container is the same object returned as the page key.
        container.addView(photoViewerComponent.getView());

        return photoViewerComponent.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
