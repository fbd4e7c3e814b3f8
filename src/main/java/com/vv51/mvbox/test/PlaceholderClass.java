/*
 * An empty package-private class with no fields, methods or explicit constructor.
 */
package com.vv51.mvbox.test;

class PlaceholderClass {}
