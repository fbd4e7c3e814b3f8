/*
 * Deprecated plain holder with the same state, current, total and name fields as ProgressPayload,
 * but with no parceling. ProgressPayload's copy constructor converts it into the parcelable form.
 */
package com.vv51.mvbox.notification.module;

@Deprecated
public class LegacyProgressInfo {
    private int state;
    private long current;
    private long total;
    private String name;

    /**
     * Defaults are zero counts and an empty name, so getName never returns null unless setName is
     * passed null.
     */
    public LegacyProgressInfo(){
        state = 0;
        current = 0;
        total = 0;
        name = "";
    }

    public String getName() {
        return name;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setCurrent(long current)
    {
        this.current = current;
    }

    public long getCurrent()
    {
        return this.current;
    }

    public void setTotal(long total)
    {
        this.total = total;
    }

    public long getTotal()
    {
        return this.total;
    }

    public int getState(){
        return this.state;
    }

    public void setName(String name) {
        this.name = name;
    }
}
