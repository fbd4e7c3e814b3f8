/*
 * Each instance builds its own workers: a three-thread pool fed by an unbounded queue, a
 * single-thread executor, an empty task map and a zero counter.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private Logger logger = new Logger(getClass().getName());
	private Map<String, FutureTask<String>> tasks = new HashMap<String, FutureTask<String>>();

	private final int maxThreads = 3;
	private ThreadPoolExecutor threadPool;
	private ExecutorService singleExecutor;
	private Integer counter;

	public TaskExecutor() {
		// Core and maximum size are both three, so extra tasks wait in the queue instead of adding
		// threads.
		threadPool = new ThreadPoolExecutor(maxThreads, maxThreads, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
		singleExecutor = Executors.newSingleThreadExecutor();
		counter = 0;
	}
}
