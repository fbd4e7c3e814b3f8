/*
 * Shows a recommendation that has sub-messages: a header block with picture, title and time, plus
 * one row per sub-message. Rows are inflated as needed, kept in two parallel lists (views and
 * holders) that only grow, and rows beyond the current count are hidden. The header and every row
 * carry title, URL and URL-type tags and share the base click listeners. When there are no
 * sub-messages, the whole item is hidden.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.society.editor_recommendation.RecommendationItem;
import com.vv51.mvbox.society.editor_recommendation.RecommendationMessage;
import com.vv51.mvbox.society.editor_recommendation.RecommendationSubMessage;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class EditorRecommendationGroupView extends BaseEditorRecommendationView {
    private RecommendationMessage topicData;

    private RelativeLayout topLayout;
    private TextView timeView;
    private ImageView topImageView;
    private TextView topContentView;
    private LinearLayout contentLayout;
    /**
     * subItemViews and subItemHolders always have the same length, and entry i of each refers to
     * the same row.
     */
    private final List<View> subItemViews = new ArrayList();
    private final List<EditorRecommendationSubItemHolder> subItemHolders = new ArrayList();

    public EditorRecommendationGroupView(View itemView, Context context) {
        super(itemView, context);

        bindViews();
    }

    private void bindViews() {
        this.contentLayout = ((LinearLayout) findView(R.id.ll_social_editor_cotent));
        ViewDrawableHelper.setBackground(this.context, this.contentLayout, R.drawable.view_background_frame);
        this.topLayout = ((RelativeLayout) findView(R.id.rl_social_editor_topcontent));
        this.timeView = ((TextView) findView(R.id.tv_social_editor_time));
        this.topImageView = ((ImageView) findView(R.id.iv_social_editor_topimage));
        this.topContentView = ((TextView) findView(R.id.tv_social_editor_topcontent));
    }

    private void bindContent() {
        int subMessageCount = this.topicData.getSubMessageCount();

        // Only missing rows are inflated. If 3 rows exist and 5 are needed, rows at indexes 3 and
        // 4 are added.
        if (this.subItemViews.size() < subMessageCount) {
            for (int i = this.subItemViews.size(); i < subMessageCount; i++) {
                View subItem = View.inflate(this.context, R.layout.item_editor_recommendation_sub, null);

                this.contentLayout.addView(subItem);
                this.subItemViews.add(subItem);

                EditorRecommendationSubItemHolder holder = new EditorRecommendationSubItemHolder();
                holder.bind(subItem);
                this.subItemHolders.add(holder);
            }

        }

        // Extra rows are hidden, not removed. If a later bind needs 1 row where 3 exist, indexes 1
        // and 2 become GONE.
        for (int i = 0; i < this.subItemViews.size(); i++) {
            this.subItemViews.get(i).setVisibility(i < subMessageCount ? View.VISIBLE : View.GONE);
        }

        // Needed because a previous bind with zero sub-messages may have hidden the item.
        this.itemView.setVisibility(View.VISIBLE);

        this.topLayout.setTag(R.id.tag_social_editor_title, this.topicData.getTitle());
        this.topLayout.setTag(R.id.tag_social_editor_url, this.topicData.getMessageUrl());
        this.topLayout.setTag(R.id.tag_social_editor_urlType, Integer.valueOf(this.topicData.getUrlType()));
        this.topLayout.setOnClickListener(this.clickListener);
        this.topLayout.setOnLongClickListener(this.longClickListener);

        this.imageLoader.displayImage(this.topImageView, this.topicData.getPicture());
        this.topContentView.setText(this.topicData.getTitle());
        this.timeView.setText(DateTimeUtil.formatChatTime(this.topicData.getTime()));

        bindSubItems(subMessageCount);
    }

    /**
     * getSubMessages must hold at least subMessageCount entries, since both the list and the
     * holders are indexed up to that count.
     */
    private void bindSubItems(int subMessageCount) {
        List<RecommendationSubMessage> subMessages = this.topicData.getSubMessages();

        for (int i = 0; i < subMessageCount; i++) {
            EditorRecommendationSubItemHolder subItemHolder = (EditorRecommendationSubItemHolder) this.subItemHolders.get(i);
            RecommendationSubMessage subMessage = (RecommendationSubMessage) subMessages.get(i);

            subItemHolder.titleView.setText(subMessage.getSubTitle());
            this.imageLoader.displayImage(subItemHolder.iconView, subMessage.getSubPicture());

            View subItemView = this.subItemViews.get(i);

            subItemView.setTag(R.id.tag_social_editor_title, subMessage.getSubTitle());
            subItemView.setTag(R.id.tag_social_editor_url, subMessage.getSubMessageUrl());
            // Rows reuse the top message's URL type, not a per-row type.
            subItemView.setTag(R.id.tag_social_editor_urlType, Integer.valueOf(this.topicData.getUrlType()));
            subItemView.setOnClickListener(this.clickListener);
            subItemView.setOnLongClickListener(this.longClickListener);
        }
    }

    @Override
    public View resolveItemView(View itemView) {
        return itemView.findViewById(R.id.ll_social_editor_rootview);
    }

    @Override
    public void bindData(RecommendationItem recommendationData) {
        this.topicData = ((RecommendationMessage) recommendationData);

        // Zero sub-messages is the case EditorRecommendationSingleView shows instead.
        if (this.topicData.getSubMessageCount() == 0)
            this.itemView.setVisibility(View.GONE);
        else
            bindContent();
    }
}
