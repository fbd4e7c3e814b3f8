/*
 * Shows full-screen guide overlays ("tips") over an activity, chosen by an integer type from 1 to
 * 18. showNav adds the tip to the activity's content frame, while showNavPopup and showNavAt show
 * it in a PopupWindow. Each of them first inflates the layout for the type and wires its click
 * targets. A click on the tip runs handleNavDismiss, which either hides it for good or hides it
 * and shows the next tip in a chain. A final hide re-enables the tab host through EventCenter and
 * records in SharedPreferences that the tip was seen.
 */
package com.vv51.mvbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

@SuppressLint("NewApi") public class NavigationTips implements View.OnClickListener{ 
    private Logger logger = new Logger(getClass().getName()); 
    private RelativeLayout navRoot = null; 
    /**
     * The tip last inflated; it stays set after hiding, so hideNav and removeNav only check that
     * it is not null.
     */
    private View navView = null; 
    /**
     * Non-null only while a tip is shown as a popup; hideNav and removeNav use it to choose
     * between dismissing the popup and removing the view from the content frame.
     */
    private PopupWindow popupWindow; 
    private ImageView ivEmpty; 
    private ImageView ivKnown;
    private ImageView ivArrangeMicseq;
    private Activity activity;
    
    /**
     * Type of the last tip shown, with -1 meaning none yet. The show methods do nothing when asked
     * for the type already stored here, and nothing resets it, so the same type cannot be shown
     * twice in a row on one instance.
     */
    private int navType = -1; 
    /**
     * Height in pixels given to showNavAt; only type 17 reads it, for its first switch image.
     */
    private int height = 0; 
    
    /**
     * Told the clicked view id after iv_empty or iv_arrange_micseq dismisses the tip; may stay
     * null.
     */
    private NavigationClickListener listener = null; 
    
    public NavigationTips(Activity activity) { 
        this.activity = activity; 
    } 
    
    /**
     * Removes the current tip in the same way it was shown. Passing true ends a chain, so the tab
     * host is enabled again and the tip's seen flag is saved. False is used when another tip
     * follows at once, so the tab host stays disabled.
     */
    private void hideNav(boolean isEnableTabHost) { 
        if (navView != null) { 
            if (popupWindow != null) { 
                popupWindow.dismiss(); 
                popupWindow = null; 
            } else { 
                FrameLayout parent = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content); 
                parent.removeView(navView); 
            } 
            if (isEnableTabHost) { 
                setTabHostEnabled(true); 
                saveNavShown(); 
            } 
        } 
    } 
    
    /**
     * Inflates the layout for navType into navView and sets its drawables in code through
     * ViewDrawableHelper. Most types set a background on rl_nav_root or on a header image, an
     * image for iv_empty, and the nav_know image for iv_known. A type outside 1 to 18 leaves
     * navView unchanged.
     */
    private void inflateNav() { 
        switch (navType) { 
        case 1: 
            navView = View.inflate(activity, R.layout.society_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.rl_nav_root), R.drawable.society_add_friend_bgd_new); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.add_friend_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 2: 
            navView = View.inflate(activity, R.layout.society_friendcircle_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.rl_nav_root), R.drawable.society_friend_circle_bgd); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.social_friend_circle_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 3: 
            navView = View.inflate(activity, R.layout.myspace_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.rl_nav_root), R.drawable.myspace_nav_new); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.my_space_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 4: 
            navView = View.inflate(activity, R.layout.mbp_change_bcgrd, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.rl_nav_root), R.drawable.mbp_change_background_new); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.add_friend_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 5: 
            navView = View.inflate(activity, R.layout.mbp_change_audio, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.rl_nav_root), R.drawable.mbp_change_audio_bgd); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.mbp_change_audio_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 6: 
            navView= View.inflate(activity, R.layout.mbp_record_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_mbp_header), R.drawable.mbp_record_bgd); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.mbp_record_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        // Type 7, like 12 to 18, sets no iv_empty image in code.
        case 7:
        	navView = View.inflate(activity, R.layout.record_change_audio_nav, null); 
        	ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_record_change_audio_h), R.drawable.record_change_audio_nav_new); 
        	ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
        	break;
        // Types 8 and 9 share one layout and set no drawables in code.
        case 8: 
        case 9: 
            navView= View.inflate(activity, R.layout.worksinfo_nav, null); 
            break; 
        case 10: 
            navView = View.inflate(activity, R.layout.discover_play_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.rl_nav_root), R.drawable.discover_play_nav_new); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.worksinfo_empty); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 11:
            navView = View.inflate(activity, R.layout.mbp_record_feedback_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_mbp_record_feedback_header), R.drawable.record_adjust_tune_checked); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_empty), R.drawable.record_sing_empty_nav); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 12:
            navView = View.inflate(activity, R.layout.record_switch_record_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_record_switch_record), R.drawable.record_switch_mode_nav); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 13:
            navView = View.inflate(activity, R.layout.main_nav, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_main_header), R.drawable.my_nav_bg); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 14: 
            navView = View.inflate(activity, R.layout.room_more_nav_layout, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_room_more), R.drawable.room_more_nav_bg); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 15: 
            navView = View.inflate(activity, R.layout.micseq_nav_layout, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_mic_header), R.drawable.arrange_mic_nav_bg); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 16: 
            navView = View.inflate(activity, R.layout.room_demond_song_nav_layout, null); 
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.iv_room_demond_song), R.drawable.demond_song_nav_bg); 
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know); 
            break; 
        case 17:
            navView = View.inflate(activity, R.layout.mv_switch_nav_text, null);
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.im_mv_switch_one),R.drawable.mv_switch_nav_one);
            ViewDrawableHelper.setBackground(activity, navView.findViewById(R.id.im_mv_switch_two),R.drawable.mv_switch_nav_two);
            ViewDrawableHelper.setImageDrawable(activity, (ImageView) navView.findViewById(R.id.iv_known), R.drawable.nav_know);

            // Only this type resizes a view: the first switch image takes the height given to
            // showNavAt, so showNavAt(17, true, 300) makes it 300 px tall. The cast requires the
            // image's parent to be a LinearLayout.
            ImageView im_mv_switch_one = (ImageView) navView.findViewById(R.id.im_mv_switch_one);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) im_mv_switch_one.getLayoutParams();
            params.height = height;
            im_mv_switch_one.setLayoutParams(params);
            break;
        case 18:
            navView = View.inflate(activity, R.layout.sing_back_nav, null);
            ViewDrawableHelper.setBackground(activity,navView.findViewById(R.id.iv_sing_bg),R.drawable.sing_back_nav);
            ViewDrawableHelper.setImageDrawable(activity,(ImageView)navView.findViewById(R.id.iv_known),R.drawable.nav_know);
            break;
        } 
    } 
    
    /**
     * Broadcasts eTabHostEnable or eTabHostUnable through the EventCenter held in the
     * application's service container; this class never touches the tab host directly.
     */
    private void setTabHostEnabled(boolean isEnable) { 
        EventCenter center = ((VVApplication) activity.getApplication()).getServiceContainer().getService(EventCenter.class); 
        if (isEnable) { 
            center.dispatchEvent(EventType.eTabHostEnable, new EventData()); 
        } else { 
            center.dispatchEvent(EventType.eTabHostUnable, new EventData()); 
        } 
    } 
        
    /**
     * Looks up iv_empty, iv_known and rl_nav_root in the freshly inflated navView and routes their
     * clicks to onClick, so each layout used needs all three ids.
     */
    private void bindNavViews() { 
        // ImageView.setAlpha(int) takes 0 to 255. Type 10 gets 0, a fully transparent but still
        // clickable iv_empty, and every other type gets 100, about 39% opaque.
        int alpha = 0; 
        switch (navType) { 
        case 10: 
            alpha = 0; 
            break; 
        default: 
            alpha = 100; 
        } 
        ivEmpty = (ImageView) navView.findViewById(R.id.iv_empty); 
        ivEmpty.setAlpha(alpha); 
        ivKnown = (ImageView) navView.findViewById(R.id.iv_known);
        navRoot = (RelativeLayout) navView.findViewById(R.id.rl_nav_root);
        ivEmpty.setOnClickListener(this); 
        ivKnown.setOnClickListener(this);
        navRoot.setOnClickListener(this);
        
        // Only type 16 looks up iv_arrange_micseq, a second action target that reports to the
        // listener as iv_empty does.
        if (16 == navType) {
            ivArrangeMicseq = (ImageView)navView.findViewById(R.id.iv_arrange_micseq);
            ivArrangeMicseq.setOnClickListener(this);
        } 
    } 
    
    /**
     * Decides what a click on the tip does, and most types end with hideNav(true). Three types
     * chain instead. Type 5 hides without re-enabling the tab host and shows 6 inline. Type 11
     * acts only when shown as a popup, and then goes on to popup 7. Type 17 goes on to popup 18.
     * For example, after showNavAt(17, …) a click shows 18, and a second click hides 18 with
     * hideNav(true), saving the record flag.
     */
    private void handleNavDismiss() { 
        switch (navType) { 
        case 1: 
            hideNav(true); 
            break; 
        case 2: 
            hideNav(true); 
            break; 
        case 3: 
            hideNav(true); 
            break; 
        case 4: 
            hideNav(true); 
            break; 
        case 5: 
            hideNav(false); 
            showNav(6, false); 
            break; 
        case 6: 
            hideNav(true); 
            break; 
        case 8: 
            hideNav(true); 
            break; 
        case 9: 
            hideNav(true); 
            break; 
        case 10: 
            hideNav(true); 
            break; 
        case 11:
            if(popupWindow!=null){
                hideNav(false);
                showNavPopup(7,false);
            }
            break; 
        case 12:
            hideNav(true);
            break;
        case 7:
        	hideNav(true);
        	break;
        case 13:
            hideNav(true);
            break;
        case 14: 
            hideNav(true); 
            break; 
        case 15: 
            hideNav(true); 
            break; 
        case 16: 
            hideNav(true); 
            break;  
        case 17:
            hideNav(false);
            showNavPopup(18,false);
            break;
        case 18:
            hideNav(true);
            break;
        } 
    } 
    
    /**
     * Writes the seen flag for navType to the private NavigationActivity preferences. Several
     * types share a key: 1 and 2 use socialActivity, 4 to 6 use musicPlayBox, and 7, 11 and 18 use
     * record. A type with no case, such as 12, commits an empty edit.
     */
    private void saveNavShown() { 
        SharedPreferences preference = activity.getSharedPreferences("NavigationActivity", activity.MODE_PRIVATE); 
        SharedPreferences.Editor editor = preference.edit(); 
        
        switch (navType) { 
        case 2: 
        case 1: 
            editor.putBoolean("socialActivity", true); 
            break; 
        case 3: 
            editor.putBoolean("myspaceActivity", true); 
            break; 
        case 4: 
        case 5: 
        case 6: 
            editor.putBoolean("musicPlayBox", true); 
            break; 
        case 8: 
            editor.putBoolean("worksInfo", true); 
            break; 
        case 9: 
            editor.putBoolean("shareInfo", true); 
            break; 
       	case 11:
       	case 7:
       	case 18:
       	    editor.putBoolean("record", true);
       	    break;
        case 10: 
            editor.putBoolean("DiscoverPlayerActivity", true); 
            break; 
        case 13:
            editor.putBoolean("MainActivity_MY", true);
            break;
        case 14: 
            editor.putBoolean("space_more", true); 
            break; 
        case 15: 
            editor.putBoolean("RoomMicSeq", true); 
            break; 
        case 16: 
            editor.putBoolean("room_demond_song", true); 
            break; 
        case 17:
            editor.putBoolean("mvSwitchSong", true);
            break;
        } 
        // commit writes synchronously, so the flag is on disk before hideNav returns.
        editor.commit(); 
    }

    /**
     * Takes the tip off screen as hideNav does, but leaves the tab host state and the saved flags
     * untouched and keeps navType, so the same type still cannot be shown again.
     */
    public void removeNav() {
        if (navView != null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            } else {
                FrameLayout parent = (FrameLayout) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                parent.removeView(navView);
            }
        }
    }

    /**
     * Shows the tip inline as a full-size child of the activity's android.R.id.content
     * FrameLayout. The tab host is disabled before the type check, so the event is sent even when
     * the call then does nothing.
     */
    public void showNav(int navType, boolean isDisableTabHost) { 
        if (isDisableTabHost) { 
            setTabHostEnabled(false); 
        } 
        if (navType != this.navType) { 
            this.navType = navType; 
            inflateNav();
            bindNavViews();
            FrameLayout parent = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content); 
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
            parent.addView(navView, params);

        } 
    } 

    /**
     * Works like showNavPopup but also stores height, which must be set before inflateNav reads it
     * for type 17. Any popup already showing is dismissed and replaced.
     */
    public void showNavAt(int navType, boolean isDisableTabHost, int height) {
        if (isDisableTabHost) {
            setTabHostEnabled(false);
        }
        if (navType != this.navType) {
            this.navType = navType;
            this.height = height;
            inflateNav();
            bindNavViews();
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
            popupWindow = new PopupWindow(navView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);

            popupWindow.setAnimationStyle(R.style.popupwindow_animation_style);
            popupWindow.showAsDropDown(navView);
        }
    }

    public void setNavListener(NavigationClickListener listener) {
        this.listener = listener;
    } 
    
    /**
     * Shows the tip in a non-focusable full-screen PopupWindow with the shared popup animation.
     * Chained tips 7 and 18 come through here from handleNavDismiss with false, which leaves the
     * tab host disabled from the first tip.
     */
    public void showNavPopup(int navType, boolean isDisableTabHost){ 
        if (isDisableTabHost) { 
            setTabHostEnabled(false); 
        }
        if(navType!=this.navType){
            this.navType = navType; 
            inflateNav();
            bindNavViews();
            if(popupWindow != null){
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
            popupWindow = new PopupWindow(navView, 
                    ViewGroup.LayoutParams.MATCH_PARENT, 
                    ViewGroup.LayoutParams.MATCH_PARENT, false);
            
            popupWindow.setAnimationStyle(R.style.popupwindow_animation_style); 
            popupWindow.showAsDropDown(navView);
        }
    }

    /**
     * The tip is dismissed before the listener runs, so a listener that shows another tip does so
     * after this one is handled; iv_known and the root only dismiss.
     */
    @Override 
    public void onClick(View v) { 
        switch (v.getId()) { 
        case R.id.iv_arrange_micseq:
            handleNavDismiss(); 
            if (listener != null) {
                listener.onNavAction(v.getId());
            }
            break;
        case R.id.iv_empty:
            handleNavDismiss(); 
            if (listener != null) {
                listener.onNavAction(v.getId());
            }
            break;
        case R.id.iv_known: 
        case R.id.rl_nav_root:
            handleNavDismiss(); 
            break;
        } 
    } 
}
