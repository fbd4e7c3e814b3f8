/*
 * Mutable generic holder for two values of independent types; both stay null unless passed to the
 * constructor or set later.
 */
package com.vv51.mvbox.util;

public class Pair<X, Y> {

	private X first = null;
	private Y second = null;

	public Pair() {

	}

	public Pair(X one, Y two) {
		first = one;
		second = two;
	}

	public X getFirst() {
		return first;
	}

	public void setFirst(X first) {
		this.first = first;
	}

	public Y getSecond() {
		return second;
	}

	public void setSecond(Y second) {
		this.second = second;
	}

}
