/*
 * Abstract SongBase that holds another SongBase, set once in the constructor and returned
 * unchanged by getWrapped.
 */
package com.vv51.mvbox.module;

public abstract class AccountWrapper extends SongBase {
    private final SongBase wrapped;

    public AccountWrapper(SongBase wrapped) {
        super();
        this.wrapped = wrapped;
    }

    public SongBase getWrapped() {
        return wrapped;
    }
}
