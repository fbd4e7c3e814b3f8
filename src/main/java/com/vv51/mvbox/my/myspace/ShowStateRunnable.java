/*
 * A delayed task that sends command 9 to the shares fragment's presenter; attach posts it 500 ms
 * later once data is loaded.
 */
package com.vv51.mvbox.my.myspace;

class ShowStateRunnable
    implements Runnable
{

    final MySpaceSharesFragment fragment;

    ShowStateRunnable(MySpaceSharesFragment myspacesharesfragment)
    {
        fragment = myspacesharesfragment;
    }

    @Override
    public void run()
    {
        fragment.presenter.onCommand(9);
    }
}
