/*
 * Feeds a ViewPager with one PhotoPageViewer per PicInfo, showing a small image and a spinner
 * until the large image arrives. instantiateItem builds each page and either paints the large
 * image straight from cache or asks the adapter's own loader to fetch it. PagerImageCallback then
 * finishes the page when that load ends. Two maps link the pieces: viewByImage finds a page from
 * its zoom ImageView for the callback, and pageViews indexes finished pages by position so
 * destroyItem can recycle them.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.module.StringPair;
import com.vv51.mvbox.selfview.PhotoPageViewer;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class PhotoPagerAdapter extends PagerAdapter
{
    /**
     * Zoom ImageView to its page; filled in instantiateItem, read by PagerImageCallback, and
     * cleaned up in destroyItem.
     */
    Map<ImageView, PhotoPageViewer> viewByImage = new HashMap<ImageView, PhotoPageViewer>();
    /**
     * Holds only pages whose large image arrived through PagerImageCallback; a cache hit in
     * instantiateItem does not add an entry here.
     */
    Map<Integer, PhotoPageViewer> pageViews = new HashMap<Integer, PhotoPageViewer>();
    public List<PicInfo> photos;
    BaseFragmentActivity activity;
    public ImageViewLoader imageLoader;
    PagerClickListener listener;
    Logger logger = new Logger(PhotoPagerAdapter.class.getName());
    private ImageCacheConfig imageLoaderManager;
    private ImageViewLoader cachedLoader;

    public PhotoPagerAdapter(BaseFragmentActivity activity, List<PicInfo> photos, ImageViewLoader imageLoader,
            PagerClickListener listener)
    {
        this.activity = activity;
        this.photos = photos;
        this.imageLoader = imageLoader;
        this.listener = listener;
        // The fields are still null at this point, so each adapter builds its own loader from the
        // shared ImageCacheConfig.
        if (imageLoaderManager == null)
        {
            imageLoaderManager = ImageCacheConfig.getInstance();
        }
        if (cachedLoader == null)
        {
            cachedLoader = imageLoaderManager.build(this.activity);

        }
        // The callback is set before any displayImage call, so every large load reports back to
        // this adapter.
        cachedLoader.setListener(new PagerImageCallback(this));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Large images are requested at the full screen size in pixels.
        cachedLoader.setSize(screenWidth, screenHeight);

    }

    /**
     * Forgets all page bookkeeping without recycling or removing views. Attached pages are then no
     * longer found by the load callback or recycled by destroyItem.
     */
    public void clearCache()
    {
        pageViews.clear();
        viewByImage.clear();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // instantiateItem returns null when photos is null, so there is nothing to remove.
        if (object == null)
            return;
        View view = (View) object;
        // A hit means the large image was shown through the callback, so its zoom view is unlinked
        // and the page recycled.
        PhotoPageViewer pageView = pageViews.get(position);
        pageViews.remove(position);
        if (pageView != null)
        {
            if (pageView.getZoomImage() != null)
            {
                viewByImage.remove(pageView.getZoomImage());
            }
            pageView.recycle();
        }
        else
        {
            // With no finished page at this position (still loading, failed, or shown from cache),
            // the entry is found by scanning for the page whose root view is being destroyed. A
            // late load callback then finds no page to update.
            for (Iterator<PhotoPageViewer> it = viewByImage.values().iterator(); it.hasNext();)
            {
                if (it.next().getView() == view)
                {
                    it.remove();
                }
            }
        }
        container.removeView(view);
    }

    @Override
    public int getCount()
    {
        // A null list gives an empty pager.
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        if (photos == null)
            return null;
        PhotoPageViewer pageView = new PhotoPageViewer(activity, position);
        // The pair's key is looked up in the passed-in loader's cache for the small view, and its
        // value is loaded into the zoom view by the adapter's own loader.
        StringPair thumnailUrl = photos.get(position).toThumbnail();
        Drawable cachedPhoto = null;
        if (cachedPhoto == null)
        {
            cachedPhoto = cachedLoader.getCachedDrawable(thumnailUrl.getValue());
        }
        // On a cache hit the page is shown at once but not put in pageViews, so destroyItem later
        // removes it by scanning viewByImage.
        if (cachedPhoto != null)
        {
            pageView.setSmallVisible(false);
            pageView.setLoadingVisible(false);
            pageView.setZoomVisible(true);
            pageView.setZoomDrawable(cachedPhoto);
            logger.debug("small ImageView invisiable");
            logger.debug("ProgressBar invisiable");
        }
        else
        {
            pageView.setSmallVisible(true);
            pageView.setLoadingVisible(true);
            pageView.setZoomVisible(false);
            logger.debug("small ImageView visiable");
            logger.debug("ProgressBar visiable");
            logger.debug("ZoomImageView visiable");
            // This is only a cache lookup; nothing is downloaded for the small view, and a miss
            // falls back to a default drawable.
            Drawable smallPhoto = imageLoader.getCachedDrawable(thumnailUrl.getKey());
            if (smallPhoto != null)
            {
                pageView.setSmallDrawable(smallPhoto);
            }
            else
            {
                logger.debug("smallDrawable is null!");
                Drawable defaultDrawable = ViewDrawableHelper.getDrawable(activity, R.drawable.default_space_small);
                pageView.setSmallDrawable(defaultDrawable);
            }

            // Starts the asynchronous load; PagerImageCallback swaps the views when it ends.
            cachedLoader.displayImage(pageView.getZoomImage(), thumnailUrl.getValue());
        }
        pageView.getZoomImage().setClick(new PagerClickHandler(this));
        // Registered on both paths so destroyItem can unlink the zoom view and the callback can
        // find the page.
        viewByImage.put(pageView.getZoomImage(), pageView);

        container.addView(pageView.getView());
        // The root view is the key object handed to the pager, which is why isViewFromObject
        // compares by identity and destroyItem casts it back to View.
        return pageView.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
