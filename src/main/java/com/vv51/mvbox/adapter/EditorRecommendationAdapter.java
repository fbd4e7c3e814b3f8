/*
 * ListView adapter for editor recommendation chat messages. Each row is an
 * EditorRecommendationItemView bound to a RecommendationMessage parsed from the message's
 * rich-text JSON. A long press on a row goes to EditorRecommendationMenuListener, which shows a
 * dialog. The dialog's selection reaches ItemActionListener and, through it, the
 * RecommendationPresenter with the row position.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.selfview.editor_recommendation.EditorRecommendationItemView;
import com.vv51.mvbox.selfview.editor_recommendation.OnEditorRecommendationItemViewListener;
import com.vv51.mvbox.society.editor_recommendation.RecommendationMessage;
import com.vv51.mvbox.society.editor_recommendation.RecommendationPresenter;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class EditorRecommendationAdapter extends BaseAdapter {
    /**
     * May be null; ItemActionListener checks it before forwarding a click.
     */
    final com.vv51.mvbox.society.editor_recommendation.RecommendationPresenter editorListener;

    /**
     * Starts empty, so getCount returns 0 before setList is called.
     */
    private List<ChatMessage> items = new ArrayList<ChatMessage>();

    final ItemClickCallback itemListener;

    /**
     * Used to inflate rows and parse JSON, and the menu listener uses it to show the dialog.
     */
    final BaseFragmentActivity activity;

    private final OnEditorRecommendationItemViewListener menuListener;

    public EditorRecommendationAdapter(
            final BaseFragmentActivity baseFragemntActivity,
            final RecommendationPresenter recommendationPresenter) {
        super();
        this.itemListener = new ItemActionListener(this);
        this.menuListener = new EditorRecommendationMenuListener(this);
        this.activity = baseFragemntActivity;
        this.editorListener = recommendationPresenter;
    }

    /**
     * Replaces the list reference without copying it, then refreshes the view. The list must be
     * non-null, because getCount calls size on it.
     */
    public void setList(final List<ChatMessage> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final View itemView;
        // item_editor_recommendation is inflated only when no recycled view is given. The cast
        // below requires that layout's root to be an EditorRecommendationItemView.
        if (view == null) {
            itemView = View.inflate(this.activity, R.layout.item_editor_recommendation, (ViewGroup) null);
        } else {
            itemView = view;
        }
        final EditorRecommendationItemView editorRecommendationItemView = (EditorRecommendationItemView) itemView;
        final ChatMessage chatMessage = this.items.get(i);
        RecommendationMessage recommendationMessage;
        if (chatMessage != null) {
            // the parsed message is cached on the chat message
            if (chatMessage.getExtraData() == null) {
                // The rich text is parsed once per message, and later binds reuse the cached
                // object. Its time is set from the message's created time.
                recommendationMessage = new RecommendationMessage();
                recommendationMessage.parse(ResultHelper.getInstance(this.activity).parseJson(chatMessage.getRichText()));
                recommendationMessage.setTime(chatMessage.getCreatedTime());
                chatMessage.setExtraData(recommendationMessage);
            } else {
                recommendationMessage = (RecommendationMessage) chatMessage.getExtraData();
            }
        } else {
            // A null entry is bound to an empty RecommendationMessage instead of being skipped.
            recommendationMessage = new RecommendationMessage();
        }
        // The listener and position are set on every bind because a recycled view may have shown
        // another row. The long-click callback reports this position back.
        editorRecommendationItemView.setOnEditorRecommendationItemViewListener(this.menuListener);
        editorRecommendationItemView.setPosition(i);
        editorRecommendationItemView.bindData(recommendationMessage);
        return itemView;
    }
}
