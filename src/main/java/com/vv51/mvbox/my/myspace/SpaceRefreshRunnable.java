package com.vv51.mvbox.my.myspace;

/**
 * Posts action 9 to the fragment's works dispatcher when it runs.
 */
class SpaceRefreshRunnable implements Runnable
{
    SpaceRefreshRunnable(MySpaceWorksFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        fragment.worksDispatcher.dispatch(9);
    }

    final MySpaceWorksFragment fragment;
}
