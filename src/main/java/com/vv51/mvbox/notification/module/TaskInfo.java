/*
 * Plain mutable holder for a task's type, title, tip, url and path, without parceling;
 * TaskInfoPayload copies these fields into and out of a Parcel.
 */
package com.vv51.mvbox.notification.module;

public class TaskInfo {

    private int type;
    private String title;
    private String tip;
    private String url;
    private String path;
 
    /**
     * Strings start empty and type starts at the int default of 0; the setters store null as
     * given.
     */
    public TaskInfo(){
        title = "";
        tip = "";
        url = "";
        path = "";
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final void setType(int type){
        this.type = type;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTip() {
        return tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getType() {
        return type;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getPath() {
        return path;
    }

}
