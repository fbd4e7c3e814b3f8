/*
 * Holds the one SelfExpressionRegistry that getInstance returns.
 */
package com.vv51.mvbox.util.expression;

class SelfExpressionRegistryHolder {
	public final static SelfExpressionRegistry INSTANCE = new SelfExpressionRegistry();
}
