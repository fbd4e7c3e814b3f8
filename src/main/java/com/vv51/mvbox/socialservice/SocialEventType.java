/*
 * Names four social event kinds, from user dynamics to invalid login.
 */
package com.vv51.mvbox.socialservice;

public enum SocialEventType
{
	USER_DYNAMIC, USER_MESSAGE, OPERATION_MESSAGE, LOGIN_INVALID;
}
