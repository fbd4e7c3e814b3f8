/*
 * Holds the single SocialFactory, created when this class is first used.
 */
package com.vv51.mvbox.socialservice;

class SocialFactoryHolder
{
	static final SocialFactory instance = new SocialFactory();
}
