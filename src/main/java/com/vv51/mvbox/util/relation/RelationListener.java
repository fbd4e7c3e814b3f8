/*
 * Callback for a relation request: it receives an error code, or the relation between src and
 * dest.
 */
package com.vv51.mvbox.util.relation;

public interface RelationListener {
	public void onError(int code);
	public void onResult(final RelationType type, final String src, final String dest);
}
