/*
 * Tag object for one row of a mic-queue list: it keeps the adapter it belongs to plus a mode,
 * label and position that can be changed after creation.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

/**
 * Per-item tag that holds a mode, a label and a list position for the adapter that owns it.
 */
class MicQueueMenuItem
{
    /**
     * Only owner is final; mode, label and position can be reassigned while the tag stays attached
     * to its row.
     */
    final MicQueueListAdapter owner;
    int mode;
    String label;
    int position;

    MicQueueMenuItem(MicQueueListAdapter owner, final int mode, String label, final int position)
    {
        this.owner = owner;
        this.mode = mode;
        this.label = label;
        this.position = position;
    }
}
