/*
 * Declares a public final class with no fields or methods.
 */
package com.vv51.mvbox.videorecorder;

public final class PlaceholderClass
{
}
