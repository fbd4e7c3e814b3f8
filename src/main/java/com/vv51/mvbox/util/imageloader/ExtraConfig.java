package com.vv51.mvbox.util.imageloader;

/**
 * Extra settings an ImageCacheConfig hands to the loaders it builds; it holds none of its own yet.
 */
public class ExtraConfig {
}
