/*
 * Runs Runnables on one shared three-thread pool and keeps each Future under its Runnable, so the
 * same instance can cancel it later.
 */
package com.vv51.mvbox.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RunnableExecutor {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static Map<Runnable, Future> futures = new HashMap<Runnable, Future>();

	public static void clear() {
		futures.clear();
	}

	public static void submit(Runnable command) {
		Future future = executor.submit(command);
		futures.put(command, future);
	}

	public static boolean cancel(Runnable command) {
		Future future = futures.get(command);
		// The entry is removed before cancel(true) runs, so a failed cancel still drops it;
		// resubmitting a Runnable keeps only its latest Future.
		return future != null && futures.remove(command) != null && future.cancel(true);
	}

}
