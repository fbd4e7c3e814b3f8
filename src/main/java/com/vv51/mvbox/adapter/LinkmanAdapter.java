/*
 * Builds the rows of a list of SpaceUser contacts, each with an avatar, a level badge, a nickname,
 * a gender icon, an authentication mark and a GroupCareButton. Row views are recycled through a
 * LinkmanHolder stored as the view's tag. Avatar URLs requested in getView are recorded in
 * pendingUrls, and LinkmanImageCallback uses them to request a photo again when a load fails. The
 * two flags passed to the constructor decide how a user's relation value maps to the care button's
 * mode.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.selfview.GroupCareButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

public class LinkmanAdapter extends BaseAdapter
{
    /**
     * groupMode and strictMode only take effect together: when both are true, getView switches the
     * care-button mapping.
     */
    private boolean groupMode = false;
    private boolean strictMode = false;
    private Context context;
    private List<SpaceUser> linkmen;

    /**
     * Holds the last avatar URL requested for each photo view. The key is the recycled ImageView,
     * so a reused row overwrites the entry of the row it showed before. LinkmanImageCallback reads
     * it when a load fails.
     */
    Map<ImageView, String> pendingUrls = new HashMap<ImageView, String>();
    Logger logger = new Logger(this.getClass().getName());
    ImageViewLoader imageLoader;
    private ExpressionManager textLoader;

    private ImageCacheConfig loaderProvider;

    public LinkmanAdapter(Context c, List<SpaceUser> data, boolean groupMode, boolean strict) {
        this.context = c;
        this.linkmen = data;
        this.groupMode = groupMode;
        this.strictMode = strict;

        this.loaderProvider = ImageCacheConfig.getInstance();
        this.imageLoader = this.loaderProvider.build(this.context);
        // No loader default image; getView sets default_singer itself as the placeholder.
        this.imageLoader.setDefaultDrawable((Drawable)null);
        // Load results come back here: on success the drawable is set, and on failure the URL
        // recorded in pendingUrls is requested again.
        this.imageLoader.setListener(new LinkmanImageCallback(this));

        this.textLoader = ExpressionManager.getInstance(this.context);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is never asked for a position in it.
        return this.linkmen == null ? 0 : this.linkmen.size();
    }

    @Override
    public Object getItem(int id) {
        return id;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SpaceUser linkman = this.linkmen.get(position);
        LinkmanHolder holdView;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_society_group_linkman_person, null);

            ImageView friedsign = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign);
            ViewDrawableHelper.setImageDrawable(this.context, friedsign, R.drawable.authenticated_sign1);

            ImageView socialgender = (ImageView) convertView.findViewById(R.id.iv_social_gender);
            ViewDrawableHelper.setImageDrawable(this.context, socialgender, R.drawable.sex_type_woman);

            holdView = new LinkmanHolder(this);
            holdView.authSign = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign);
            holdView.photo = (ImageView) convertView.findViewById(R.id.social_linkman_photo);
            holdView.nameView = (TextView) convertView.findViewById(R.id.social_linkman_name);
            holdView.genderIcon = (ImageView) convertView.findViewById(R.id.iv_social_gender);
            holdView.careButton = (GroupCareButton) convertView.findViewById(R.id.bt_attention);
            holdView.levelIcon = (ImageView) convertView.findViewById(R.id.iv_user_level_info);
            holdView.position = position;
            ViewDrawableHelper.setImageDrawable(this.context, holdView.photo, R.drawable.default_singer);
            convertView.setTag(holdView);
        }
        else
        {
            holdView = (LinkmanHolder) convertView.getTag();
            // A recycled view that last showed another position gets the default avatar at once,
            // so the previous user's photo is not visible while the new one loads.
            if (holdView.position != position)
            {
                // set immediately
                holdView.position = position;
                ViewDrawableHelper.setImageDrawable(this.context, holdView.photo, R.drawable.default_singer);
            }
        }

        String photo = linkman.getPhoto();

        // A badge is shown only when the user has a level with a non-empty image URL.
        // LevelPicUtils is tried first with the level number, and the URL is loaded only when
        // loadLevelPic returns false.
        if (linkman.getLevel() != null && !StringUtils2.isEmpty(linkman.getLevel().getLevelImg())) {
            if (!LevelPicUtils.loadLevelPic(holdView.levelIcon, this.context, linkman.getLevel().getLevel())) {
                this.imageLoader.displayImage(holdView.levelIcon, linkman.getLevel().getLevelImg(), false);
            }
        }
        else {
            // Without a badge, the loader is cleared for this view and the image is removed, so a
            // recycled row does not keep the previous user's badge.
            this.imageLoader.clear(holdView.levelIcon);
            holdView.levelIcon.setImageDrawable(null);
        }
        // The URL is recorded before the load starts, so a failure callback can find it for this
        // view.
        if (!StringUtils2.isEmpty(photo)) {
            pendingUrls.put(holdView.photo, photo);
            this.imageLoader.displayImage(holdView.photo, photo);
        }
        else {
            this.imageLoader.clear(holdView.photo);
            ViewDrawableHelper.setImageDrawable(this.context, holdView.photo, R.drawable.default_singer);
        }

        // The nickname is rendered through ExpressionManager with a size of 1.3 times the text
        // size; for example, 20px text passes (int)(20 * 1.3) = 26.
        this.textLoader.show(holdView.nameView, linkman.getNickName(), (int)(holdView.nameView.getTextSize() * 1.3));

        // A gender of "M" (in any case, with surrounding spaces ignored) gives the male icon. Any
        // other value, including an empty string, gives the female icon, and a null gender would
        // throw here.
        int genderIcon = linkman.getGender().trim().equalsIgnoreCase("M") ? R.drawable.sex_type_man : R.drawable.sex_type_woman;
        ViewDrawableHelper.setImageDrawable(this.context, holdView.genderIcon, genderIcon);

        // With groupMode and strictMode both set, only relation 2 maps to mode 2 and everything
        // else to 0. Otherwise relation 1 gives 1, relation 2 gives 2 and any other value gives 0.
        // For example, relation 1 yields 0 in strict group mode but 1 in every other case.
        int mode = 0;
        if (this.groupMode && this.strictMode) {
            if (linkman.getRelation() == 2) {
                mode = 2;
            }
            else {
                mode = 0;
            }
        }
        else if (linkman.getRelation() == 1) {
            mode = 1;
        }
        else if (linkman.getRelation() == 2) {
            mode = 2;
        }
        else {
            mode = 0;
        }

        // The button receives the mode, an empty string, the nickname, the user id and the whole
        // SpaceUser.
        holdView.careButton.bind(mode, "", linkman.getNickName(), linkman.getUserId(), linkman);

        // The user's stats object decides how the authentication sign is shown.
        linkman.getStats().showAuthIcon(this.context, holdView.authSign);

        return convertView;
    }
}
