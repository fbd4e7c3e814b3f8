/*
 * Builds one row of a song list by inflating its layout into itself and binding a SongBase to the
 * text and icon views. It switches between a compact unchecked look and an expanded checked look
 * with a cover picture. The constructor caches services from the hosting BaseFragmentActivity,
 * binds views and data, then subscribes a PlayerEventListener to player-control events; that
 * listener starts or stops the row's frame animation. setData later rebinds text and icons for
 * another song, and setChecked decides where the cover image comes from.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

public class FindPlayerItemView extends LinearLayout{
    Logger logger = new Logger(getClass().getName());

    /**
     * Created with the field so the same instance is added in init and removed in
     * onDetachedFromWindow.
     */
    private EventListener eventListener = new PlayerEventListener(this);
    private ItemViewHolder holder;
    private View rootView;
    private SongBase data;

    private AnimationDrawable animDrawable;
    private Context context;

    private ImageCacheConfig imageManager;
    private ImageViewLoader imageLoader;
    private LoginService userManager;
    private ConfigSource dataManager;
    private EventCenter eventBus;

    public FindPlayerItemView(Context context, SongBase data) {
        super(context);
        init(context, data);
    }

    private void init(Context context, SongBase data) {
        this.context = context;
        this.data = data;

        imageManager = ImageCacheConfig.getInstance();
        imageLoader = imageManager.build(context);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(
                this.context, R.drawable.login_head_new));

        // The context must be a BaseFragmentActivity; any other Context makes these casts throw
        // ClassCastException.
        userManager = ((BaseFragmentActivity) this.context).getService(LoginService.class);
        dataManager = ((BaseFragmentActivity) this.context).getService(ConfigSource.class);
        eventBus = ((BaseFragmentActivity) this.context).getService(EventCenter.class);

        bindViews(context, data);

        // Registration happens only here, while removal happens on detach, so a row that is
        // detached and attached again no longer receives player events.
        eventBus.addListener(EventType.ePlayerCtrl, eventListener);
    }

    private void bindViews(Context context, SongBase data){
        // Inflating with this as root attaches the layout's views under this LinearLayout, and the
        // returned rootView is this view itself.
        rootView = LayoutInflater.from(this.context)
                .inflate(R.layout.item_listview_findplayer, this);

        holder = new ItemViewHolder(this);
        holder.songName = (TextView)rootView.findViewById(R.id.tv_songname);
        holder.singerName = (TextView)rootView.findViewById(R.id.tv_singer);
        holder.photo = (RoundImage)rootView.findViewById(R.id.iv_photo);
        holder.mvIcon = (ImageView)rootView.findViewById(R.id.iv_discover_mv);
        holder.animationIcon = (ImageView)rootView.findViewById(R.id.iv_animation);
        holder.authSignIcon = (ImageView) rootView.findViewById(R.id.iv_authenticated_sign);
        holder.genderIcon = (ImageView)rootView.findViewById(R.id.iv_gender);

        // 获取前景动图
        animDrawable = (AnimationDrawable)holder.animationIcon.getBackground();
        // The animationIcon background in the layout must be an AnimationDrawable or the cast
        // above fails. Turning one-shot off makes the frames loop until stop is called.
        animDrawable.setOneShot(false);

        ViewDrawableHelper.setImageDrawable(this.context, holder.photo,
                R.drawable.default_singer);
        ViewDrawableHelper.setImageDrawable(this.context, holder.authSignIcon,
                R.drawable.authenticated_sign);
        ViewDrawableHelper.setImageDrawable(this.context, holder.mvIcon,
                R.drawable.mv_img);

        // setData reads the holder back from this tag.
        rootView.setTag(holder);

        bindData();
    }

    private void bindData(){

        // Updates only text, visibility and icons; the photo and the checked styling are left to
        // setChecked.
        holder.songName.setText(data.getSongName());

        // 是否显示MV标志
        if (data.isLocal() || !(4 == data.getOnlineSong().getNetSongType())) {
            // The MV icon is visible only for a non-local song whose net song type equals 4.
            // Because isLocal is checked first, getOnlineSong is not read for local songs.
            holder.mvIcon.setVisibility(View.GONE);
        } else {
            holder.mvIcon.setVisibility(View.VISIBLE);
        }

        if (data.isNet()) {
            // A null gender hides the icon instead of asking GenderUtils for a drawable.
            if(data.getOnlineSong().getGender()!=null) {
                holder.genderIcon.setVisibility(View.VISIBLE);
                holder.genderIcon.setImageDrawable(GenderUtils.getGenderDrawable(this.context, data.getOnlineSong().getGender()));
            }else{
                holder.genderIcon.setVisibility(View.GONE);
            }

            // For ex file type 1, a non-empty semi nick name is appended; for example, singer "A"
            // and semi nick name "B" give "A/B".
            if(data.getOnlineSong().getExFileType() == 1){
                String joinSinger = data.getOnlineSong().getIntermediateWorks().getSemiNickName();
                if (StringUtils2.isEmpty(joinSinger)) {
                    holder.singerName.setText(data.getSinger());
                } else {
                    holder.singerName.setText(data.getSinger() + "/" + joinSinger);
                }
            } else {
                holder.singerName.setText(data.getSinger());
            }

            // Non-net songs skip this, so their auth icon keeps whatever drawable and visibility
            // it already had.
            data.getOnlineSong().getAuthInfo().showAuthIcon(this.context,holder.authSignIcon);

        }else{
            holder.singerName.setText(data.getSinger());

        }
    }

    /**
     * Both animation methods do nothing while animDrawable is null; PlayerEventListener calls them
     * on player-control events.
     */
    public void stopAnimation() {
        if (animDrawable != null)
            animDrawable.stop();
    }

    public void startAnimation(){
        if (animDrawable != null)
            animDrawable.start();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (eventBus != null)
            eventBus.removeListener(eventListener);
    }

    /**
     * Checked rows show the spacer blanks, a tinted background, the photo and the animation icon.
     * Unchecked rows hide all of these and the auth icon too.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            this.rootView.findViewById(R.id.rl_itemTopBlank_findplayer).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.rl_itemBottomBlank_findplayer).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.ll_wrap).setBackgroundColor(this.getResources().getColor(R.color.white10ffffff));
            holder.photo.setVisibility(View.VISIBLE);
            holder.animationIcon.setVisibility(View.VISIBLE);

            if (animDrawable != null) {
                // The animation is stopped even when the row is checked; PlayerEventListener
                // restarts it on the next player-control event whose flag is false.
                animDrawable.stop();
            }

            if (data.isLocal()) {
                // Local songs use their embedded picture bytes. When those bytes are null or
                // empty, the photo keeps its previous image.
                final byte[] ivBuf = data.getPic();
                if (ivBuf != null && ivBuf.length > 0) {
                    Bitmap bm = BitmapFactory.decodeByteArray(ivBuf, 0, ivBuf.length);
                    holder.photo.setImageBitmap(bm);
                }
            } else {
                String imgUrl = "";

                // For native songs with source 3, the cover follows the login state. Other native
                // songs take the part after the first ';' in photo1 as a file path.
                if(data.getOnlineSong().getIsNative() == 1){
                    // source 为 3 时封面为登录用户的头像
                    if (data.getSource() == 3) {
                        if(userManager.isLoggedIn()) {
                            imgUrl = userManager.getAccountModule().getHeadIcon();
                            imageLoader.displayImage(holder.photo, imgUrl);
                        } else {
                            // Cancels any pending load before the default is set. imgUrl stays
                            // empty here, so the fallback below still starts a new load.
                            imageLoader.cancelDisplay(holder.photo);
                            //未登录时使用默认头像
                            ViewDrawableHelper.setImageDrawable(getContext(),
                                    holder.photo, R.drawable.default_singer);
                        }

                    }else{
                        //采用快照的封面
                        String url = data.getOnlineSong().getPhoto1();
                        if(url != null) {
                            String[] str = url.split(";");
                            if(str.length>1) {
                                imgUrl = "file://" + str[1];
                            }
                        }
                    }
                }

                // Reached for every non-native song and whenever the native branches left imgUrl
                // empty; photo1 is then resolved by SongJsonUtil.
                if (StringUtils2.isEmpty(imgUrl)) {
                    imgUrl = SongJsonUtil.getMvboxImageUrl(context,
                            data.getOnlineSong().getPhoto1());
                }

                // For a logged-in source-3 song, the same head icon URL is displayed a second time
                // below.
                logger.debug("setChecked --> " + imgUrl);

                //取图
                imageLoader.displayImage(holder.photo, imgUrl);
                data.getOnlineSong().getAuthInfo().showAuthIcon(this.context,holder.authSignIcon);
            }
        } else {
            this.rootView.findViewById(R.id.rl_itemTopBlank_findplayer).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.rl_itemBottomBlank_findplayer).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.ll_wrap).setBackgroundDrawable(null);
            holder.photo.setVisibility(View.GONE);
            // Only the unchecked branch sets the song name colour; the checked branch leaves it
            // unchanged.
            holder.songName.setTextColor(Color.WHITE);
            holder.authSignIcon.setVisibility(View.GONE);

            if (animDrawable != null) {
                animDrawable.stop();
            }
            holder.animationIcon.setVisibility(View.GONE);
        }
    }

    public void setData(SongBase data){
        this.data = data;

        // Reads the holder from the root tag set in bindViews; the photo, checked state and
        // listeners are not touched.
        holder = (ItemViewHolder)rootView.getTag();

        bindData();
    }

}
