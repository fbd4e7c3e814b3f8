package com.vv51.mvbox.vvshow.master.relay;

/**
 * A plain holder; new instances start with both flags false until they are set.
 */
public class WheatSettings
{

    public WheatSettings()
    {
    }

    public void setAllowTakeWheat(boolean flag)
    {
        allowTakeWheat = flag;
    }

    public boolean getAllowTakeWheat()
    {
        return allowTakeWheat;
    }

    public void setAllowVideoCapture(boolean flag)
    {
        allowVideoCapture = flag;
    }

    public boolean getAllowVideoCapture()
    {
        return allowVideoCapture;
    }

    private boolean allowTakeWheat;
    private boolean allowVideoCapture;
}
