/*
 * Plain holder for two per-user flags, whether taking the wheat is allowed and whether video
 * capture is allowed. A new instance has both false, unlike the defaults WheatSettingsStore
 * applies when loading.
 */
package com.vv51.mvbox.vvshow.master.relay;

public class WheatSettings
{

    public WheatSettings()
    {
    }

    public void setAllowTakeWheat(boolean allow)
    {
        allowTakeWheat = allow;
    }

    public boolean getAllowTakeWheat()
    {
        return allowTakeWheat;
    }

    public void setAllowVideoCapture(boolean allow)
    {
        allowVideoCapture = allow;
    }

    public boolean getAllowVideoCapture()
    {
        return allowVideoCapture;
    }

    private boolean allowTakeWheat;
    private boolean allowVideoCapture;
}
