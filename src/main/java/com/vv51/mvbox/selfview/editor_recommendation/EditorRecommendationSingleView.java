/*
 * Shows a recommendation with no sub-messages as one block with title, picture, abstract and time.
 * When the item has sub-messages, this view hides its root so the group view can take over. The
 * block carries the title, URL and URL-type tags that EditorItemClickListener reads, and it shares
 * the base click and long-click listeners.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.society.editor_recommendation.RecommendationItem;
import com.vv51.mvbox.society.editor_recommendation.RecommendationMessage;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class EditorRecommendationSingleView extends BaseEditorRecommendationView {
    private RecommendationMessage topicData;

    private TextView timeView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView contentTimeView;
    private ImageView imageView;
    private TextView contentView;

    public EditorRecommendationSingleView(View itemView, Context context) {
        super(itemView, context);

        bindViews();
    }

    private void bindViews() {
        this.timeView = ((TextView) findView(R.id.tv_social_editor_time));
        this.contentLayout = ((LinearLayout) findView(R.id.ll_social_editor_cotent));
        ViewDrawableHelper.setBackground(this.context, this.contentLayout, R.drawable.view_background_frame);
        this.titleView = ((TextView) findView(R.id.tv_social_editor_title));
        this.contentTimeView = ((TextView) findView(R.id.tv_social_editor_content_time));
        this.imageView = ((ImageView) findView(R.id.iv_social_editor_topimage));
        this.contentView = ((TextView) findView(R.id.tv_social_editor_content));
    }

    private void bindContent() {
        // Needed because a previous bind with sub-messages may have hidden the item.
        this.itemView.setVisibility(View.VISIBLE);

        this.contentLayout.setTag(R.id.tag_social_editor_title, this.topicData.getTitle());
        this.contentLayout.setTag(R.id.tag_social_editor_url, this.topicData.getMessageUrl());
        this.contentLayout.setTag(R.id.tag_social_editor_urlType, Integer.valueOf(this.topicData.getUrlType()));
        this.contentLayout.setOnClickListener(this.clickListener);
        this.contentLayout.setOnLongClickListener(this.longClickListener);

        this.titleView.setText(this.topicData.getTitle());
        this.imageLoader.displayImage(this.imageView, this.topicData.getPicture());
        this.contentView.setText(this.topicData.getMsgAbstract());
        // Both time fields show the same formatted time.
        this.timeView.setText(DateTimeUtil.formatChatTime(this.topicData.getTime()));
        this.contentTimeView.setText(DateTimeUtil.formatChatTime(this.topicData.getTime()));
    }

    @Override
    public View resolveItemView(View itemView) {
        return itemView.findViewById(R.id.ll_social_editor_rootview);
    }

    @Override
    public void bindData(RecommendationItem itemData) {
        this.topicData = ((RecommendationMessage) itemData);

        if (this.topicData.getSubMessageCount() == 0)
            bindContent();
        else
            this.itemView.setVisibility(View.GONE);
    }
}
