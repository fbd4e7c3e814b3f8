/*
 * Fifteen int codes numbered 10601 to 10615 in alphabetical order of name, none repeated. As
 * static final compile-time constants they are inlined into calling classes, so renumbering one
 * reaches a caller only once that caller is recompiled.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the tabs and the record and play panels, passed to StatsReporter.
 */
public class StatAction {
	public static final int BACK = 10601;
	public static final int CLICK = 10602;
	public static final int EFFECT = 10603;
	public static final int FIND = 10604;
	public static final int LIBRARY = 10605;
	public static final int MY = 10606;
	public static final int PANEL = 10607;
	public static final int PLAY = 10608;
	public static final int PLAY_STATE = 10609;
	public static final int PUBLISH = 10610;
	public static final int RECORD_AGAIN = 10611;
	public static final int SAVE = 10612;
	public static final int SOCIAL = 10613;
	public static final int SOUND_EFFECT = 10614;
	public static final int VOLUME = 10615;
}
