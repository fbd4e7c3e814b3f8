/*
 * Runs a looping slideshow of background pictures over a blurred glass image. initData swaps the
 * URL list, bumps currentSerial and posts message 0. startAnimation then downloads one URL, and
 * onDownloadComplete queues the bitmap in the animator and posts message 1. showNextImage starts
 * the next download while showing the queued picture, so the cycle repeats. currentSerial is a
 * generation tag: downloads, start messages and blur results that carry an older serial are
 * ignored.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.BackgroundPicController;
import com.vv51.mvbox.player.BackgroundPicView;
import com.vv51.mvbox.player.BitmapCallback;
import com.vv51.mvbox.player.BitmapDownloader;
import com.vv51.mvbox.player.BitmapNetDownloader;
import com.vv51.mvbox.player.PlayController;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.m618070.k70e43.R;

public class PlayerBackgroundView extends RelativeLayout implements PlayerBackgroundControl {

    private Context mContext;
    /*下载管理类，由子类实现*/
    private PlayController networkPlayer;

    private PlayController localPlayer;

    private BackgroundPicController animator;
    /*动画监听器*/
    private AnimationListener animationListener;
    /*空闲状态*/
    private final int modeIdle = 0;
    /*加载中状态*/
    private final int modeLoading = 1;
    /*动画播放中状态*/

    private final int modeReady = 2;

    private final Logger logger = new Logger(PlayerBackgroundView.class.getName());
    /*动画状态标示*/
    private boolean animating = false;
    /*删除过期图片序列号*/
    int currentSerial = 0;
    /*图片列表当前的序列号*/
    private int playlistIndex = 0;

    /*图片链接集合*/
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Reused one-element list: each playNextImage call refills it with the URL to fetch.
     */
    private final List<String> recentUrls = new ArrayList<String>();
    /*小部件定义*/
    private ImageView bottomImage = null, topImage = null;
    private ImageView[] imageViews = null;
    private FrameLayout imageContainer = null;
    private ImageView glassImage = null, translucenceImage = null;

    private Drawable defaultDrawable;
    /**
     * One core thread that may time out when idle; with the unbounded queue, blur tasks wait for
     * that thread instead of spawning more.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * Created without a Looper argument, so its messages run on the thread that built the view.
     */
    Handler handler;


    public PlayerBackgroundView(Context context) {
        super(context);
        init(context, null);
    }

    public PlayerBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayerBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Wraps instead of overflowing: serial Integer.MAX_VALUE - 1 gives MAX_VALUE % MAX_VALUE = 0,
     * so serials stay in 0..MAX_VALUE-1 and never go negative.
     */
    private int nextSerial(int serial){
        return (serial+1) % Integer.MAX_VALUE;
    }

    /**
     * URLs starting with "http" (so "https" too) use the network player, and all others use the
     * local one; url must be non-null.
     */
    private PlayController selectPlayer(String url){
        return url.startsWith("http") ? networkPlayer : (localPlayer);
    }

    /**
     * 显示高斯模糊的图片
     *
     * @param position 需要显示图片的序列号，用于确定是否是当前需要显示图片
     * @param bitmap   图片
     */
    void showBitmap(int position, Bitmap bitmap) {
        // Drops stale blur results; a null bitmap restores the drawable captured in inflateViews.
        if (position == currentSerial){
            if (bitmap != null){
                glassImage.setImageBitmap(bitmap);
            }else {
                glassImage.setImageDrawable(defaultDrawable);
            }
        }
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // inflateViews must run before initPlayers, which hands the inflated views to the
        // animator.
        mContext = context;
        executor.allowCoreThreadTimeOut(true);

        // 初始化 view
        inflateViews();
        initPlayers();
    }

    /**
     * Field initializers run before init, so both callbacks exist when initPlayers uses them.
     */
    private BitmapCallback playerCallback= new DownloadCallback(this);

    private Handler.Callback handlerCallback = new MessageHandlerCallback(this);

    /**
     * 图片下载完成处理回调函数
     *
     * @param position 下载图片的序列号，用于与当前序列号对比
     */
    synchronized void onDownloadComplete(Bitmap bitmap, int position) {
        // 判断图片序列号是否是当前需要显示图片，如果不是则不作处理
        if (position == currentSerial) {
            logger.info("onDownloadComplete " + position + " position " + playlistIndex);
            // The bitmap is skipped when it is null or the queue holds exactly 3, but the advance
            // is still scheduled.
            if (bitmap != null && animator.getQueueSize() != 3){
                animator.addBitmap(bitmap);
            }

            // While the background is showing, each picture stays for 5000 ms; before that, the
            // first picture is shown at once.
            if (animator.isBackgroundShowing()) {
                handler.sendEmptyMessageDelayed(1, 5000);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 开始动画
     *
     * @param position 需要播放动画的图片序列号
     */
    final synchronized void startAnimation(int position) {
        // A start message from an earlier initData carries an old serial and is ignored.
        if (position == currentSerial) {
            logger.info("startAnimation " + position);
            animating = true;
            playNextImage();
        }
    }

    /**
     * 初始化 view
     */
    private void inflateViews() {
        View.inflate(mContext, R.layout.item_playerbackground, this);

        // 两个下载好的图片，其中 有一个显示。
        bottomImage = (ImageView) findViewById(R.id.iv_player_background_bottom);
        topImage = (ImageView) findViewById(R.id.iv_player_background_top);
        imageViews = new ImageView[]{bottomImage, topImage};

        // 切换效果循环动画
        imageContainer = (FrameLayout) findViewById(R.id.rl_imageviews);

        // 模糊图片
        glassImage = (ImageView) findViewById(R.id.iv_ground_glass_background);
        // 半透明
        translucenceImage = (ImageView) findViewById(R.id.iv_translucence_background);

        // Keeps the layout's drawable before default_glass_bg replaces it; showBitmap with null
        // falls back to this one.
        defaultDrawable = glassImage.getDrawable();
        ViewDrawableHelper.setImageDrawable(getContext(), glassImage, R.drawable.default_glass_bg);
    }

    private void initPlayers() {
        handler = new Handler(handlerCallback);
        networkPlayer = new BitmapNetDownloader(imageUrls, playerCallback, mContext);
        // Both casts require an Activity context.
        localPlayer = new BitmapDownloader((Activity)mContext, imageUrls, playerCallback);
        animator = new BackgroundPicView((Activity) mContext, imageViews, imageContainer);

        animator.init();
    }

    /**
     * 播放下一个图片
     */
    private void playNextImage() {
        // 散图片链接列表为空，直接返回
        if (imageUrls.size() == 0) {
            return;
        }

        // 获取当前图片播放的url
        final String url = imageUrls.get(playlistIndex++);
        // Advances and wraps the cursor: with 3 URLs and index 2, get(2) is read, the index
        // becomes 3, and 3 % 3 resets it to 0.
        playlistIndex = playlistIndex % imageUrls.size();

        PlayController player = selectPlayer(url);
        player.setIndex(currentSerial);
        recentUrls.clear();
        recentUrls.add(url);
        player.setUrls(recentUrls);
        // Cancels any pending advance; onDownloadComplete posts a new one when this download ends,
        // so the timing restarts from there.
        handler.removeMessages(1);
        player.start();
    }

    /**
     * 下载一个图片，并展示
     */
    final synchronized void showNextImage() {
        // Fetches the next picture before showing the queued one. The first call with a queued
        // bitmap shows the background and fires onAnimationStart; later calls advance to the next
        // picture.
        if (animating) {
            playNextImage();
            // 显示动画
            logger.info("nextAnimation " + animator.getQueueSize());
            if (animator.getQueueSize() > 0) {
                if (!animator.isBackgroundShowing()) {
                    animator.showBackground();
                    if (animationListener != null) {
                        animationListener.onAnimationStart();
                    }
                    if (imageUrls.size() == 1) {
                    }
                } else {
                    animator.nextAnimation();
                }
            }
        }
    }

    /**
     * 关闭后台图片显示动画
     */
    @Override
    public synchronized void close() {
        // Leaves currentSerial unchanged, so a download reported afterwards can still be queued,
        // but its advance does nothing while animating is false.
        logger.info("closeBackgroundPic");
        animating = false;
        animator.closeBackground();
        networkPlayer.stop();
        localPlayer.stop();
        if (animationListener != null) {
            animationListener.onAnimationStop();
        }
    }

    /**
     * The blur is tagged with the serial at call time and discarded if initData changes the serial
     * first; a null or unconvertible drawable shows the default glass drawable at once.
     */
    public void loadBackground(Drawable drawable){
        if (drawable != null){
            Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
            if (bitmap != null){
                BlurTask task = new BlurTask(this, currentSerial, bitmap);
                executor.execute(task);
                return;
            }
        }
        showBitmap(currentSerial, null);
    }

    /**
     * 初始化同步随集合大小增减的变量
     */
    @Override
    public synchronized void initData(List<String> imgUrls) {
        // A null list changes nothing else. An empty list still bumps the serial, which
        // invalidates in-flight work, but starts nothing. The caller's list is kept, not copied.
        logger.info("initData");
        if (animating) {
            logger.info("initData clear");
            animating = false;
            animator.stopBackground();
            networkPlayer.stop();
            localPlayer.stop();
            if (animationListener != null) {
                animationListener.onAnimationStop();
            }
        }

        if (imgUrls != null) {
            // 重置图片加载序列号
            currentSerial = nextSerial(currentSerial);
            imageUrls = imgUrls;
                // 播放列表索引置 0
                playlistIndex = 0;
            if (imageUrls.size() != 0) {
                // 通知开始播放第 serial 的动画
                handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(currentSerial)));
            }
        }
    }

    /**
     * 获取动画状态
     *
     * @return 正在动画返回 true, 否则返回 false
     */
    public synchronized boolean isAnimating() {
        return animating;
    }

    /**
     * 停止动画图片动画，（只是立即停止当前动画，后面还可以继续播放）
     */
    public synchronized void stop() {
        // Keeps playlistIndex and currentSerial; only startAnimation, reached through initData's
        // message, sets animating to true again.
        logger.info("stopBackgroundPic");
        animator.stopBackground();
        networkPlayer.stop();
        localPlayer.stop();
        if (animationListener != null) {
            animationListener.onAnimationStop();
        }

        animating = false;
    }

    /**
     * 设置磨砂及半透明背影图片的透明度
     * @param alpha 透明度
     */
    public void setGroundGlassAlphaIv(int alpha)
    {
        // Zero hides both overlays. Other values show them and go to ImageView.setAlpha(int),
        // whose range is 0 to 255, so 128 is about half opaque.
        if(alpha==0){
            glassImage.setVisibility(View.GONE);
            translucenceImage.setVisibility(View.GONE);
        }else{
            if(glassImage.getVisibility() != View.VISIBLE){
                glassImage.setVisibility(View.VISIBLE);
                translucenceImage.setVisibility(View.VISIBLE);
            }
            glassImage.setAlpha(alpha);
            translucenceImage.setAlpha(alpha);
        }
    }

    /**
     * 设置动画状态监听器
     */
    public void setOnAnimationListener(AnimationListener animationListener){
        this.animationListener = animationListener;
    }
}
