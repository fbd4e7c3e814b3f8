/*
 * Shows a shared placeholder panel inside a container for empty lists, login prompts and network
 * failures; the panel holds an icon, a message, an optional button and top and bottom subtitles.
 * Each static show method creates a new helper and calls one init or inflate method. That method
 * finds the panel under rl_check_view_base or inflates it, binds the view holder, makes the panel
 * visible and attaches click listeners. The show method then fills a CheckViewParams and passes it
 * to applyState. applyState needs the views bound by that earlier call, and because a panel can be
 * reused it sets every part visible or gone on each call.
 */
package com.vv51.mvbox.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class CheckViewHelper {
    /**
     * Package-private so the listener classes can log through owner.logger.
     */
    Logger logger = new Logger(getClass().getName());
    /**
     * Package-private so the listener classes can start activities from it. It is also the
     * inflation context and the source of strings and colors.
     */
    BaseFragmentActivity activity = null;
    private ActionContext activityHolder = null;
    /**
     * Has no views until an init or inflate method calls bindViews, so applyState and
     * setWidgetVisibility must run after one of them.
     */
    private CheckViewHolder widgets = null;

    /**
     * Each helper creates one instance of each listener and reuses it for the base layout and the
     * button. The listeners read this helper's activity and logger when clicked.
     */
    private View.OnClickListener loginListener = new LoginClickListener(this);
    private View.OnClickListener musicboxListener = new MusicboxClickListener(this);
    private View.OnClickListener addToNativeListener = new AddToNativeClickListener(this);

    /**
     * Builds the ActionContext and the view holder but touches no views. Every show method creates
     * a new helper, so no state carries over between calls except what is left on the reused
     * panel.
     */
    public CheckViewHelper(BaseFragmentActivity activity) {
        this.activity = activity;
        activityHolder = new ActionContext(this.activity);
        widgets = new CheckViewHolder(activityHolder);
    }

    /**
     * Hides the panel but leaves it in the container, so a later show call finds it and reuses it.
     * A container without the panel is left unchanged.
     */
    public static void hideCheckView(ViewGroup container) {
        View root = container.findViewById(R.id.rl_check_view_base);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the container variant, but findViewById searches the whole activity view tree and
     * hides the first panel it finds.
     */
    public static void hideCheckView(BaseFragmentActivity activity) {
        View root = activity.findViewById(R.id.rl_check_view_base);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Both the panel and the button get the login listener, which opens the account screen only
     * for the button. The icon stays the not_login1 default because iconRes is never set.
     */
    public static void showLoginPrompt(BaseFragmentActivity activity, ViewGroup container) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(true);
        params.setButtonText(activity.getString(R.string.check_view_loginBtn));
        params.setMainText(activity.getString(R.string.check_view_onLogin));
        helper.applyState(params);
    }

    /**
     * type 0, 1 or 2 picks the message. Any other value leaves the main text as the empty default.
     * The button is hidden, yet the find-friend listener is still attached to it.
     */
    public static void showRelationEmpty(BaseFragmentActivity activity, ViewGroup container, int type) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initFindFriendView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        switch (type) {
            case 0:
                params.setMainText(activity.getString(R.string.have_not_common_friend_now));
                break;
            case 1:
                params.setMainText(activity.getString(R.string.have_not_attention_now));
                break;
            case 2:
                params.setMainText(activity.getString(R.string.have_not_fans_now));
                break;
        }
        params.setIconVisible(false);
        helper.applyState(params);
    }

    /**
     * The caller supplies every setting, but the panel is always wired with the login listener, so
     * a button made visible through params leads to the account screen.
     */
    public static void showCustomState(BaseFragmentActivity activity, ViewGroup container,
                                       CheckViewParams params) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);
        helper.applyState(params);
    }

    /**
     * The reload button calls listener.onAction through ReloadClickListener, which has no null
     * check. The panel gets the login listener, which ignores clicks that are not on the button.
     */
    public static void showNetworkFailure(BaseFragmentActivity activity, ViewGroup container,
                                          ActionListener listener) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initNoNetView(container, listener);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(true);
        params.setMainText(activity.getString(R.string.http_network_failure));
        params.setButtonText(activity.getString(R.string.reload));
        params.setIconRes(R.drawable.no_net_image);
        helper.applyState(params);
    }

    /**
     * Span mode builds prefix + keyword + suffix. keyword must be non-null, because applyState
     * calls length() on it. The keyword is colored only when all three parts are non-empty.
     */
    public static void showSearchResultEmpty(BaseFragmentActivity activity, ViewGroup container, String keyword) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(keyword);
        params.setPrefixText(activity.getString(R.string.search_friend_result_prefix));
        params.setSuffixText(activity.getString(R.string.search_friend_result_subfix));
        params.setIconRes(R.drawable.not_found);
        params.setSpanMode(true);
        helper.applyState(params);
    }

    /**
     * Uses the plain inflate path, so this call attaches no listeners. Listeners left on a reused
     * panel by an earlier call stay. The extra text goes into the bottom subtitle.
     */
    public static void showTextEmpty(BaseFragmentActivity activity, ViewGroup container,
                                     String text, String extra, int iconRes) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.inflateCheckView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(text);
        params.setExtraVisible(true);
        params.setSubText(extra);
        params.setIconRes(iconRes);
        helper.applyState(params);
    }

    /**
     * isSelf picks between two message resources. The icon stays the not_login1 default because
     * iconRes is never set.
     */
    public static void showRecentVisitorEmpty(BaseFragmentActivity activity, ViewGroup container,
                                              boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        if (isSelf) {
            params.setMainText(activity.getString(R.string.have_not_recent_visitor));
        } else {
            params.setMainText(activity.getString(R.string.netfriend_have_not_recent_visitor));
        }
        helper.applyState(params);
    }

    /**
     * Only the isSelf case shows a button, which opens the friend search through
     * FindFriendClickListener. In both cases isAttention picks between two message resources.
     */
    public static void showAttentionFansEmpty(BaseFragmentActivity activity, ViewGroup container,
                                              boolean isSelf, boolean isAttention) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initFindFriendView(container);

        CheckViewParams params = new CheckViewParams();
        if (isSelf) {
            params.setButtonVisible(true);
            params.setButtonText(activity.getString(R.string.goto_findfriend));
            if (isAttention) {
                params.setMainText(activity.getString(R.string.loginUser_havenot_attention));
            } else {
                params.setMainText(activity.getString(R.string.loginUser_havenot_fans));
            }
        } else {
            params.setButtonVisible(false);
            if (isAttention) {
                params.setMainText(activity.getString(R.string.netFriend_havenot_attention));
            } else {
                params.setMainText(activity.getString(R.string.netFriend_havenot_fans));
            }
        }
        helper.applyState(params);
    }

    /**
     * No button, and a fixed message and icon. The login listeners from initCheckLoginView still
     * handle clicks on the panel.
     */
    public static void showNoRecords(BaseFragmentActivity activity, ViewGroup container) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(activity.getString(R.string.have_not_records));
        params.setIconRes(R.drawable.have_not_record);
        helper.applyState(params);
    }

    /**
     * Differs from showNetworkFailure in two ways: it uses the part layout, and it uses
     * SafeReloadClickListener, which does nothing for a null listener. This path attaches no
     * listener to the panel.
     */
    public static void showReloadNetworkFailure(BaseFragmentActivity activity, ViewGroup container,
                                                ActionListener listener) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initReloadClick(container, listener);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(true);
        params.setButtonText(activity.getString(R.string.reload));
        params.setMainText(activity.getResources().getString(R.string.http_network_failure));
        params.setIconRes(R.drawable.no_net_image);
        helper.applyState(params);
    }

    /**
     * Text-only panel with the gequ_default icon. Like showTextEmpty, it attaches no click
     * listeners.
     */
    public static void showDefaultEmpty(BaseFragmentActivity activity, ViewGroup container,
                                        String text) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.inflateCheckView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(text);
        params.setIconRes(R.drawable.gequ_default);
        helper.applyState(params);
    }

    /**
     * Same settings as showTextEmpty, but with item_part_check_view, whose button gets
     * bt_attention_fans1 as background only when first inflated.
     */
    public static void showTextEmptyAlt(BaseFragmentActivity activity, ViewGroup container,
                                        String text, String extra, int iconRes) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.inflatePartCheckView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(text);
        params.setExtraVisible(true);
        params.setSubText(extra);
        params.setIconRes(iconRes);
        helper.applyState(params);
    }

    /**
     * isSelf picks between the two message resources, which are the same as in showNoSharesEmpty.
     * This one uses the full layout and the have_not_songs icon.
     */
    public static void showWorksEmpty(BaseFragmentActivity activity, ViewGroup container, boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        if (isSelf) {
            params.setMainText(activity.getString(R.string.have_not_works));
        } else {
            params.setMainText(activity.getString(R.string.have_not_shares));
        }
        params.setIconRes(R.drawable.have_not_songs);
        helper.applyState(params);
    }

    /**
     * The visible button opens the friend search. The panel itself has the login listener, which
     * only logs unless the click is on the button.
     */
    public static void showNoDynamic(BaseFragmentActivity activity, ViewGroup container) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initFindFriendView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(true);
        params.setButtonText(activity.getString(R.string.goto_findfriend));
        params.setMainText(activity.getString(R.string.friend_circle_none_dynamic));
        params.setIconRes(R.drawable.none_dynamic);
        helper.applyState(params);
    }

    /**
     * Shows the message alone. Button, icon and bottom subtitle are hidden; setExtraVisible(false)
     * repeats the default but makes the choice explicit.
     */
    public static void showEmptyWithText(BaseFragmentActivity activity, ViewGroup container,
                                         String text) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.inflateCheckView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(text);
        params.setExtraVisible(false);
        params.setIconVisible(false);
        helper.applyState(params);
    }

    /**
     * Same texts as showWorksEmpty, shown on the part layout with the have_no_works icon, and with
     * the login listeners on the panel and the button.
     */
    public static void showNoSharesEmpty(BaseFragmentActivity activity, ViewGroup container,
                                         boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initLoginPartView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        if (isSelf) {
            params.setMainText(activity.getString(R.string.have_not_works));
        } else {
            params.setMainText(activity.getString(R.string.have_not_shares));
        }
        params.setIconRes(R.drawable.have_no_works);
        helper.applyState(params);
    }

    /**
     * Fixed message and no_chorus_data icon, with no button.
     */
    public static void showNoChorus(BaseFragmentActivity activity, ViewGroup container) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(activity.getString(R.string.have_not_chorus));
        params.setIconRes(R.drawable.no_chorus_data);
        helper.applyState(params);
    }

    /**
     * Passes a resolved color value to setBackgroundColor. applyState uses it as a color only when
     * the int is greater than zero; otherwise it clears the background drawable.
     */
    public static void showChorusEmptyText(BaseFragmentActivity activity, ViewGroup container,
                                           String text) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(text);
        params.setIconRes(R.drawable.no_chorus_data);
        params.setBackgroundColor(activity.getResources().getColor(R.color.white));
        params.setBackgroundEnabled(false);
        helper.applyState(params);
    }

    /**
     * isSelf picks between two message resources. The icon stays the default because iconRes is
     * never set.
     */
    public static void showCommonFriendEmpty(BaseFragmentActivity activity, ViewGroup container,
                                             boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        if (isSelf) {
            params.setMainText(activity.getString(R.string.have_not_common_friend));
        } else {
            params.setMainText(activity.getString(R.string.have_not_common_care));
        }
        helper.applyState(params);
    }

    /**
     * Hides the button, the icon and the top title, leaving only the message.
     * initNoneMusicInfoView attaches no listeners.
     */
    public static void showNoData(BaseFragmentActivity activity, ViewGroup container) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initNoneMusicInfoView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setIconVisible(false);
        params.setTitleVisible(false);
        params.setMainText(activity.getString(R.string.nodata));
        helper.applyState(params);
    }

    /**
     * initFlowerRankView first sets a white background, gray 14sp text and the music-picker
     * listener. With span mode off, applyState then replaces the text color with the default
     * textColorRes. The white background stays because backgroundEnabled keeps its default of
     * true. setButtonNoIcon(false) makes applyState draw go_search_song as the button background,
     * and the button text stays empty.
     */
    public static void showSearchSongEmpty(BaseFragmentActivity activity, ViewGroup container,
                                           String text) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initFlowerRankView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(true);
        params.setIconVisible(false);
        params.setMainText(text);
        params.setButtonNoIcon(false);
        params.setButtonIconRes(R.drawable.go_search_song);
        helper.applyState(params);
    }

    /**
     * isSelf chooses the full or the part layout. Both attach the login listener, so only the
     * layout and the part layout's button background differ.
     */
    public static void showNoPhotoEmpty(BaseFragmentActivity activity, ViewGroup container,
                                        boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        if (isSelf) {
            helper.initCheckLoginView(container);
        } else {
            helper.initLoginPartView(container);
        }

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(activity.getString(R.string.space_no_photo));
        params.setIconRes(R.drawable.liebiao_null);
        helper.applyState(params);
    }

    /**
     * The top title shows the reload hint. A background color of 0 with backgroundEnabled false
     * makes applyState clear the panel background drawable. No reload listener is attached here.
     */
    public static void showFlowersNetworkError(BaseFragmentActivity activity, ViewGroup container) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setTitleVisible(true);
        params.setTopText(activity.getString(R.string.click_window_to_reload));
        params.setMainText(activity.getString(R.string.find_flowers_rank_nonet_content));
        params.setBackgroundColor(0);
        params.setBackgroundEnabled(false);
        params.setIconRes(R.drawable.find_flowers_rank_nonet);
        helper.applyState(params);
    }

    /**
     * Both the panel and the button use AddToNativeClickListener, which opens the add-to-native
     * screen only for the button. The button background becomes now_add_to because buttonNoIcon is
     * false.
     */
    public static void showAddToEmpty(BaseFragmentActivity activity, ViewGroup container,
                                      String text) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initFlowerRankColoredView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(true);
        params.setMainText(text);
        params.setIconRes(R.drawable.no_chorus_data);
        params.setButtonNoIcon(false);
        params.setButtonIconRes(R.drawable.now_add_to);
        helper.applyState(params);
    }

    /**
     * isSelf picks the message. Background, text color and button keep their defaults, and the
     * flower_rank_null icon is shown.
     */
    public static void showNoFlowersRank(BaseFragmentActivity activity, ViewGroup container,
                                         boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        if (isSelf) {
            params.setMainText(activity.getString(R.string.loginuser_none_flowers_rank_data));
        } else {
            params.setMainText(activity.getString(R.string.netfriend_none_flowers_rank_data));
        }
        params.setIconRes(R.drawable.flower_rank_null);
        helper.applyState(params);
    }

    /**
     * Text only, on a cleared background: color 0 with backgroundEnabled false makes applyState
     * set the drawable to null.
     */
    public static void showPlainEmpty(BaseFragmentActivity activity, ViewGroup container,
                                      String text) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        params.setMainText(text);
        params.setIconVisible(false);
        params.setBackgroundColor(0);
        params.setBackgroundEnabled(false);
        helper.applyState(params);
    }

    /**
     * Both branches set the same color resource, so isSelf only changes the message. The icon is
     * hidden and the background is cleared as in showPlainEmpty.
     */
    public static void showNoFlowersRankColored(BaseFragmentActivity activity, ViewGroup container,
                                                boolean isSelf) {
        CheckViewHelper helper = new CheckViewHelper(activity);
        helper.initCheckLoginView(container);

        CheckViewParams params = new CheckViewParams();
        params.setButtonVisible(false);
        if (isSelf) {
            params.setMainText(activity.getString(R.string.loginuser_none_flowers_rank_data));
            params.setTextColorRes(R.color.ffc8c8c8);
        } else {
            params.setMainText(activity.getString(R.string.netfriend_none_flowers_rank_data));
            params.setTextColorRes(R.color.ffc8c8c8);
        }
        params.setIconVisible(false);
        params.setBackgroundColor(0);
        params.setBackgroundEnabled(false);
        helper.applyState(params);
    }

    /**
     * Reuses a panel already in the container. Otherwise View.inflate attaches item_check_view to
     * the container and returns the container itself, so bindViews searches from the container. No
     * listeners are attached.
     */
    private void inflateCheckView(ViewGroup container) {
        View root = container.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, container);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
    }

    private void inflatePartCheckView(ViewGroup container) {
        View root = container.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_part_check_view, container);
            // The button background is set only on fresh inflation. A reused panel keeps whatever
            // background it already has.
            View option1Button = root.findViewById(R.id.btn_check_view_option1);
            ViewDrawableHelper.setBackground(activity, option1Button, R.drawable.bt_attention_fans1);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
    }

    /**
     * 设置show/hide界面的可见性
     */
    public void setWidgetVisibility(int visibility) {
        // Works only after bindViews has run, so outside callers must first call one of the init
        // methods on this helper.
        widgets.getBaseLayout().setVisibility(visibility);
    }

    /**
     * 无网络时的界面,重新加载数据
     */
    public void initNoNetView(ViewGroup viewGroup, ActionListener callback) {
        logger.log("initNoneNetView(ViewGroup viewGroup, RefreshLoadDataCallback callback)");
        // Same find-or-inflate step as inflateCheckView. Both the panel and the reload button then
        // get listeners.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, viewGroup);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
        // 登陆监听
        widgets.getBaseLayout().setOnClickListener(loginListener);
        // 重新加载
        widgets.getOptionButton().setOnClickListener(new ReloadClickListener(this, callback));
    }

    /**
     * Generic UI state renderer. All show*() helpers delegate here after
     * configuring a {@link CheckViewParams} instance.
     *
     * <p>Controls: background mode, icon visibility, button state, text styling
     * (including span mode for search results), and optional subtitle rows.
     */
    public void applyState(CheckViewParams params) {
        // --- background ---
        if (!params.isBackgroundEnabled()) {
            // This branch runs only when the background is disabled. A color greater than zero is
            // applied as-is, and zero or below clears the drawable. With the background enabled,
            // whatever the init method set, such as white, is kept.
            if (params.getBackgroundColor() > 0) {
                widgets.getBaseLayout().setBackgroundColor(params.getBackgroundColor());
            } else {
                widgets.getBaseLayout().setBackgroundDrawable(null);
            }
        }

        // --- icon ---
        if (params.isIconVisible()) {
            // The image is set and made visible here, since an earlier call may have hid it on a
            // reused root.
            widgets.getImageView().setVisibility(View.VISIBLE);
            // iconRes defaults to not_login1, so a panel that never sets it shows that image.
            ViewDrawableHelper.setImageDrawable(activity, widgets.getImageView(), params.getIconRes());
        } else {
            widgets.getImageView().setVisibility(View.GONE);
        }

        // --- action button ---
        Button optionButton = widgets.getOptionButton();
        // Visibility and text are set on every call because a reused panel may still show an
        // earlier button. The text defaults to empty.
        if (params.isButtonVisible()) {
            optionButton.setVisibility(View.VISIBLE);
            optionButton.setText(params.getButtonText());
            // With buttonNoIcon true, the default, the button keeps the background it got from its
            // layout or from the part-layout setup. Only false applies buttonIconRes.
            if (!params.isButtonNoIcon()) {
                ViewDrawableHelper.setBackground(activity, optionButton, params.getButtonIconRes());
            }
        } else {
            optionButton.setVisibility(View.GONE);
        }

        // --- message text ---
        if (!params.isSpanMode()) {
            // textColorRes is a resource id resolved here, so any text color an init method set
            // earlier is overwritten.
            widgets.getMessageView().setText(params.getMainText());
            widgets.getMessageView().setTextColor(activity.getResources().getColor(params.getTextColorRes()));
        } else {
            // Span mode: render "prefix" + highlighted keyword + "suffix" (used by search results)
            SpannableStringBuilder sb = new SpannableStringBuilder(
                    params.getPrefixText() + params.getMainText() + params.getSuffixText());
            // Only the red span is attached, and only under the condition below.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#e65048"));
            ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#828282"));
            int prefixLen = params.getPrefixText().length();
            int mainLen = params.getMainText().length();
            // Example: a prefix of length 4 and the keyword "abc" color indices 4 to 7.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored. If any of the
            // three parts is empty, the text has no highlight.
            if (prefixLen > 0 && params.getSuffixText().length() > 0 && mainLen > 0) {
                sb.setSpan(redSpan, prefixLen, prefixLen + mainLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            widgets.getMessageView().setText(sb);
            // Span mode sets the size to 16sp and does not touch the text color, so the color from
            // the layout or an earlier call stays.
            widgets.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // --- top subtitle (reload text) ---
        TextView reloadView = widgets.getReloadView();
        // Set on each call so that a reused panel does not keep a title from an earlier state.
        // topText defaults to empty.
        if (params.isTitleVisible()) {
            reloadView.setVisibility(View.VISIBLE);
            reloadView.setText(params.getTopText());
        } else {
            reloadView.setVisibility(View.GONE);
        }

        // --- bottom subtitle ---
        TextView subtitleView = widgets.getSubtitleView();
        // Hidden by default. Only the show methods that call setExtraVisible(true) show subText
        // here.
        if (params.isExtraVisible()) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(params.getSubText());
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 统一的界面布局显示(除没有歌曲信息的界面以外)
     */
    public void initCheckLoginView(ViewGroup viewGroup) {
        logger.log("initCheckLoginView(ViewGroup viewGroup)");
        // Full layout found or inflated. After that, both click targets share the single login
        // listener instance.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, viewGroup);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
        // 整个View的点击监听
        widgets.getBaseLayout().setOnClickListener(loginListener);
        // 去登录监听
        widgets.getOptionButton().setOnClickListener(loginListener);
    }

    /**
     * 点击加载
     */
    public void initReloadClick(ViewGroup viewGroup, ActionListener callback) {
        // Part layout, with the button background set on first inflation only. Unlike
        // initNoNetView, nothing is attached to the panel itself.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_part_check_view, viewGroup);
            View option1Button = root.findViewById(R.id.btn_check_view_option1);
            ViewDrawableHelper.setBackground(activity, option1Button, R.drawable.bt_attention_fans1);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);

        // 重新加载
        widgets.getOptionButton().setOnClickListener(new SafeReloadClickListener(this, callback));
    }

    /**
     * 统一的界面布局显示(除没有歌曲信息的界面以外)
     */
    public void initFindFriendView(ViewGroup viewGroup) {
        logger.log("initFindFriendView(ViewGroup viewGroup)");
        // Same lookup as initCheckLoginView, but the button opens the friend search while the
        // panel keeps the login listener.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, viewGroup);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
        // 整个View的点击监听
        widgets.getBaseLayout().setOnClickListener(loginListener);
        // 去看好友监听
        widgets.getOptionButton().setOnClickListener(new FindFriendClickListener(this));
    }

    /**
     * 无歌曲信息时的界面显示
     */
    public void initNoneMusicInfoView(ViewGroup viewGroup) {
        logger.log("initNoneMusicInfoView(ViewGroup viewGroup, final RefreshLoadDataCallback callback)");
        // Same find-or-inflate and binding as inflateCheckView, with no click listeners.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, viewGroup);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
    }

    /**
     * 有按钮
     */
    public void initLoginPartView(ViewGroup viewGroup) {
        // Part layout with the login listener on both targets. The button background is applied
        // only when the panel is newly inflated.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_part_check_view, viewGroup);
            View option1Button = root.findViewById(R.id.btn_check_view_option1);
            ViewDrawableHelper.setBackground(activity, option1Button, R.drawable.bt_attention_fans1);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);
        // 整个View的点击监听
        widgets.getBaseLayout().setOnClickListener(loginListener);
        // 去登录监听
        widgets.getOptionButton().setOnClickListener(loginListener);
    }

    /**
     * 去选歌样式
     */
    public void initFlowerRankView(ViewGroup viewGroup) {
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, viewGroup);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);

        // These styles come before applyState. applyState later overwrites the text color when
        // span mode is off, and replaces the background only if params disable it.
        widgets.getBaseLayout().setBackgroundColor(Color.WHITE);
        widgets.getMessageView().setTextColor(Color.rgb(153, 153, 153));
        widgets.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 整个View的点击监听
        widgets.getBaseLayout().setOnClickListener(musicboxListener);
        // 去选歌监听
        widgets.getOptionButton().setOnClickListener(musicboxListener);
        // New wrap_content RelativeLayout params carry no rules or margins, so any placement the
        // button had in the layout is dropped and it sizes to its content.
        widgets.getOptionButton().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 添加到本地歌曲的样式
     */
    public void initFlowerRankColoredView(ViewGroup viewGroup) {
        // Full layout, but the panel and the button both get the add-to-native listener.
        View root = viewGroup.findViewById(R.id.rl_check_view_base);
        if (root == null) {
            root = View.inflate(activity, R.layout.item_check_view, viewGroup);
        }
        widgets.bindViews(root);
        setWidgetVisibility(View.VISIBLE);

        // 整个View的点击监听
        widgets.getBaseLayout().setOnClickListener(addToNativeListener);
        // 去选歌监听
        widgets.getOptionButton().setOnClickListener(addToNativeListener);
        // Same wrap_content replacement as in initFlowerRankView, done on every call, including on
        // a reused panel.
        widgets.getOptionButton().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
