/*
 * Service contract to read and replace the stored current play-state item.
 */
package com.vv51.mvbox.playstate;

import com.vv51.mvbox.module.ItemInfo;
import com.vv51.mvbox.service.ServiceComponent;

public interface PlayStateService extends ServiceComponent {

    public ItemInfo getPlayState();
    
    public void setPlayState(ItemInfo state);
}
