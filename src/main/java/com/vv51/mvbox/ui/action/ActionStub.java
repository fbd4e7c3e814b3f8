/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.vv51.mvbox.ui.action;

public class ActionStub {
}
