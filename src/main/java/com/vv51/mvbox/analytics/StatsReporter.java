/*
 * Service contract for logging a category with a code, optionally with a duration and an extra
 * text message.
 */
package com.vv51.mvbox.analytics;

import com.vv51.mvbox.service.ServiceComponent;

public interface StatsReporter extends ServiceComponent {
	public void log(String category, int code);

	public void logTimed(String category, int code, long duration);

	public void logTimedExtra(String category, int code, long duration,
			String extra);

	public void logExtra(String category, int code, String extra);

}
