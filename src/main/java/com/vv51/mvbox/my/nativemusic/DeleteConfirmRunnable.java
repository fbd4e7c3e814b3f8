/*
 * Performs the confirmed deletion off the main thread. It passes the adapter's selected items and
 * the checkbox state to the static editListener's removeSongs and keeps the returned flag in
 * allSelected. It then posts the list removal, followed by message 2, to the edit activity's
 * handler.
 */
package com.vv51.mvbox.my.nativemusic;

class DeleteConfirmRunnable implements Runnable
{

    final DeleteConfirmListener listener;

    DeleteConfirmRunnable(DeleteConfirmListener deleteConfirmListener)
    {
        listener = deleteConfirmListener;
    }

    @Override
    public void run()
    {
        listener.editActivity.log.info("dialog confirm run");
        listener.editActivity.allSelected = SongEditActivity.editListener.removeSongs(
                listener.editActivity.adapter.getSelectedItems(), listener.checkBox.isChecked());
        // 从列表中移除已删除的歌曲
        listener.editActivity.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the handler's thread after removeSongs has returned; removeAll drops
                // every list entry equal to a selected item, so duplicates of a selected song
                // disappear too.
                listener.editActivity.adapter.getItems().removeAll(listener.editActivity.adapter.getSelectedItems());
            }
        });
        listener.editActivity.log.info("dialog confirm delete ret:"
                + listener.editActivity.allSelected);
        // The list is changed on the main thread; message 2 then updates the screen on the main
        // thread.
        listener.editActivity.handler.sendEmptyMessage(2);
    }
}
