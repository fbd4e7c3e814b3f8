/*
 * Decides whether a given int index passes an implementer-defined test.
 */
package com.vv51.mvbox.selfview;

public interface IndexPredicate {
    boolean test(int index);
}
