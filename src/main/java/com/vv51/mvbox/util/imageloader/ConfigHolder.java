/*
 * Holds the one shared ImageCacheConfig, created when this class initializes.
 */
package com.vv51.mvbox.util.imageloader;

class ConfigHolder{
	static final ImageCacheConfig defaultConfig = new ImageCacheConfig();
}
