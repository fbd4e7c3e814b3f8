/*
 * Holds the one ExpressionManager, built when this holder class is first initialized.
 */
package com.vv51.mvbox.util.expression;

class ExpressionManagerHolder {
	public final static ExpressionManager INSTANCE = new ExpressionManager();
}
