/*
 * The order of the constants matters, because replies are decoded by ordinal, with NO_RELATION as
 * 0.
 */
package com.vv51.mvbox.util.relation;

public enum RelationType {
	NO_RELATION, RELATION, FRIEND, SELF, ERROR
}
