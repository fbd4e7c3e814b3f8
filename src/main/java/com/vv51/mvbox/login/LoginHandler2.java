/*
 * Declares an empty interface with no methods to implement.
 */
package com.vv51.mvbox.login;

public interface LoginHandler2 {

}
