/*
 * Holds a song list or album: its name, item count, cover bitmap, picture URL and description,
 * with accessors. The count starts at 0 and is either set outright with setTotal or raised one at
 * a time by increaseTotal.
 */
package com.vv51.mvbox.module;

import android.graphics.Bitmap;

/**
 * 音乐文件中歌手、专辑的相关属性信息，歌手文件夹信息
 * 
 */
public class FormInfo {
    /** 歌单或专辑id */
    private long formId = -1;
    /** 歌单或专辑时间 */
    private long lastTime = -1;
    /** 歌单或专辑名 */
    private String formName = "";
    /** 歌单或专辑中的条目总数 */
    private int total = 0;
    /** 歌单或专辑封面图片 */
    private Bitmap cover = null;
    /** 歌单或专辑别名 */
    private String formAlias = "";
    /** 歌单或专辑图片url */
    private String formPicUrl = "";  
    /** 歌单或专辑描述  */
    private String formDesc = "";
    
    public FormInfo() {
    }
    
    /**
     * Other fields keep their defaults: total 0, cover null and empty strings.
     */
    public FormInfo(String formName) {
        this.formName = formName;
    }
    
    public String getFormDesc() {
        return formDesc;
    }   
    
    public void setTotal(int total) {
        this.total = total;
    }
    
    public void setCover(Bitmap cover) {
        this.cover = cover;
    }
    
    public void setFormDesc(String formDesc) {
        this.formDesc = formDesc;
    }

    public String getFormPicUrl() {
        return formPicUrl;
    }

    public void setFormPicUrl(String formPicUrl) {
        this.formPicUrl = formPicUrl;
    }
    
    public Bitmap getCover() {
        return cover;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFormName() {
        return formName;
    }

    public int getTotal() {
        return total;
    }
    
    /**
     * Adds one to total; for example, three calls on a new instance give 3.
     */
    public void increaseTotal() {
        total++;
    }
   
    /**
     * The pieces are joined without a separator, so name "Rock" with total 3 prints
     * "[m_strFormName=Rockm_iTotal=3]".
     */
    @Override
    public String toString() {        
        return "[" + 
               "m_strFormName=" + formName + 
               "m_iTotal=" + total +
               "]";
    }
}
