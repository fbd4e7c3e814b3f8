/*
 * Selects which store and notifier SocialFactory builds for a process.
 */
package com.vv51.mvbox.socialservice;

public enum ProcessType
{
	SUBPROCESS, MAINPROCESS;
}
