package com.vv51.mvbox.playsetting;

import com.vv51.mvbox.service.ServiceComponent;

/**
 * Persistent play, download, notification and recorder preferences exposed as a service component.
 * Setters take effect immediately; getters return stored values or per-key defaults when nothing
 * has been saved.
 */
public interface PlaySettings extends ServiceComponent {

    /**
     * 设置摇一摇功能
     */
    void setShakeFunc(int shakeFunc);

    /**
     * 设置在Wi-Fi下是否支持流媒体资源
     * 
     * @param playSupported 在Wi-Fi下是否支持流媒体资源
     */
    void setPlayInWifi(boolean playSupported);

    /**
     * 是否支持在Wi-fi下流媒体播放
     * 
     * @return true：支持；false: 不支持
     */
    boolean isPlayInWifi();

    /**
     * 设置定时关闭
     * 
     * @param minutes 分钟数
     */
    void setTimerMinutes(final int minutes);

    /**
     * 设置在Wi-Fi下是否支持资料下载
     * 
     * @param downSupported 是否支持在Wi-Fi下是否支持资料下载
     */
    void setDownInWifi(boolean downSupported);

    /**
     * 是否支持在Wi-fi下资料下载
     * 
     * @return true：支持；false: 不支持
     */
    boolean isDownInWifi();

    /**
     * 获取摇一摇功能模式
     */
    int getShakeFunc();

    /**
     * 设置音效方案
     * 
     * @param playEffect
     */
    void setPlayEffect(int playEffect);

    /**
     * 设置音频播报提醒
     * 
     * @param notifiAudio 是否音频提醒
     */
    void setNotifiAudio(boolean notifiAudio);

    /**
     * 获取timeMode
     */
    int getTimeMode();

    /**
     * 设置定调方案
     * 
     * @param pitch
     */
    void setPlayPitch(int pitch);

    /**
     * 设置消息震动提醒
     * 
     * @param notifiVibrancy
     */
    void setNotifiVibrancy(boolean notifiVibrancy);

    /**
     * 获取音效方案
     */
    int getPlayEffect();

    /**
     * 设置播放设置项
     * 
     * @param playSetting
     */
    void setPlaySetting(int playSetting);

    /**
     * 更新录音机开关
     * 
     * @param open 是否打开：true 打开，false 关闭
     */
    void setRecorderFeedback(boolean open);

    /**
     * 获取定调方案
     */
    int getPlayPitch();

    /**
     * 获取播放设置项
     */
    int getPlaySetting();

    /**
     * 获取打开音频提醒
     */
    boolean isNotifiAudio();

    /**
     * 获取打开消息震动提醒
     */
    boolean isNotifiVibrancy();

    /**
     * 是否开启录音机
     * 
     * @return true -> 已开启; false -> 关闭着呢
     */
    boolean isRecorderFeedback();
}
