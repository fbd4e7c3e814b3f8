/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.vv51.mvbox.adapter;

class EmptyHolder
{
}
