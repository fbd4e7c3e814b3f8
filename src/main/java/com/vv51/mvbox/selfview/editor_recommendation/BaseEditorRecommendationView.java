/*
 * Common base for the editor recommendation item views. It stores the root view chosen by the
 * subclass's resolveItemView, an image loader with a grey placeholder and the network checker. It
 * also creates shared click and long-click listeners that subclasses attach to their rows. The
 * listener and position set here are read by EditorItemLongClickListener.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

public abstract class BaseEditorRecommendationView implements EditorRecommendationItemView {
    protected final View itemView;
    protected final Context context;
    protected final ImageViewLoader imageLoader;
    protected final NetworkChecker networkChecker;

    protected int position;

    protected OnEditorRecommendationItemViewListener itemViewListener;

    protected View.OnLongClickListener longClickListener = new EditorItemLongClickListener(this);

    protected final View.OnClickListener clickListener = new EditorItemClickListener(this);

    public BaseEditorRecommendationView(View itemView, Context context) {
        // resolveItemView is called during construction, before any subclass fields are assigned,
        // so an override may only use its argument.
        this.itemView = resolveItemView(itemView);
        this.context = context;
        this.imageLoader = ImageCacheConfig.getInstance().build(this.context);
        this.imageLoader.setDefaultDrawable(this.context.getResources().getDrawable(R.color.ffdedede));
        this.networkChecker = VVApplication.from(this.context).getServiceContainer().getService(NetworkChecker.class);
    }

    /**
     * Searches from the resolved root, not from the view passed to the constructor.
     */
    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    @Override
    public void setOnEditorRecommendationItemViewListener(OnEditorRecommendationItemViewListener listener) {
        this.itemViewListener = listener;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
