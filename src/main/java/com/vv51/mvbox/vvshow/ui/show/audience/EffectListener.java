package com.vv51.mvbox.vvshow.ui.show.audience;

/**
 * The tag values match the bar ids used in SeekBarListener. The effect index runs from 0 to 5, the
 * types given to the effect items.
 */
public interface EffectListener {

    /**
     * 选择音效
     * @param index 音效类型
     */
    void selectEffect(int index);

    /**
     * 调整音量
     * @param value 音量值
     * @param tag 1-人声音量；2-伴奏音量
     */
    void startVolumeChange(int value, int tag);

    /**
     * 调整音量
     * @param value 音量值
     * @param tag 1-人声音量；2-伴奏音量
     */
    void updateVolume(int value, int tag);

    /**
     * 调整音量
     * @param value 音量值
     * @param tag 1-人声音量；2-伴奏音量
     */
    void finishVolumeChange(int value, int tag);

    /**
     * 调整音调
     * @param value 音调值
     */
    void setPitch(int value);
}
