package com.vv51.mvbox.player.discoverplayer;

/**
 * Interface of the play list page; methods may be called before the list view exists.
 */
public interface PlayListView{

    /**
     * 刷新列表
     */
    void refreshList();
    
    /**
     * 设置参数
     * 
     * @param playerlistparams
     */
    void setParams(PlayListParams playerlistparams);
    
    /**
     * 设置列表可见与否
     * 
     * @param flag
     */
    void setListVisible(boolean flag);
    
    /**
     * 设置播放位置
     * 
     * @param i
     */
    void setListPosition(int i);
    
    /**
     * 清空列表
     */
    void clearList();
	
}
