package com.vv51.mvbox.vvshow.ui.show.chat.model;

/**
 * Message type 106; the prefix is shown before the inherited title, the subtitle after it.
 */
public class TitleMessage extends BaseChatMessage {
    private String subtitle;
    private String prefix;
    long expireTime = 0;

    public TitleMessage() {
        super(106);
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long time) {
        this.expireTime = time;
    }

    /**
     * This writes the subclass's own prefix, not BaseChatMessage.title, so getTitle does not see it.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
