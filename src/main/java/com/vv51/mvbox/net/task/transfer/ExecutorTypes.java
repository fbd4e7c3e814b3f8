/*
 * Pool-type codes that TaskExecutor compares with PoolSelector's value.
 */
package com.vv51.mvbox.net.task.transfer;

public class ExecutorTypes{

	public static int SINGLE_THREAD = 0;
	
	public static int MULTI_THREAD = 1;
}
