package com.vv51.mvbox.my.myspace;

/**
 * Sends command 9 to the fragment's page when it runs.
 */
class SpaceRefreshRunnable implements Runnable
{
    SpaceRefreshRunnable(MySpaceWorksFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        fragment.presenter.onCommand(9);
    }

    final MySpaceWorksFragment fragment;
}
