/*
 * Declares an empty public class with no members.
 */
package com.vv51.vvim.vvplayer;

public class vvplayer {

}
