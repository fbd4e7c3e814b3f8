package com.vv51.mvbox.vvshow.ui.show.chat.model;

/**
 * Message type 106; title here is separate from the inherited getTitle field.
 */
public class TitleMessage extends BaseChatMessage {
    private String subtitle;
    private String title;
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
     * This writes the subclass's own title, not BaseChatMessage.title, so getTitle does not see it.
     */
    public void setTitle2(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
