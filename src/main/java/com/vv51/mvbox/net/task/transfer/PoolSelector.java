/*
 * Holds one pool-type code; its default 0 equals ExecutorTypes.SINGLE_THREAD.
 */
package com.vv51.mvbox.net.task.transfer;

public class PoolSelector{

	private int poolType = 0;

	public int getPoolType() {
		return poolType;
	}

	public void setPoolType(int poolType) {
		this.poolType = poolType;
	}
}
