/*
 * Push-client kind passed to SocialFactory.createPushClient; it has one value.
 */
package com.vv51.mvbox.socialservice;

public enum PushServiceType
{
	PUSH_SERVICE;
}
