/*
 * Empty marker interface that SharedPrefsStateStore implements and PlayStateServiceImpl uses as a
 * map key.
 */
package com.vv51.mvbox.playstate;

public interface StateStore {
}
