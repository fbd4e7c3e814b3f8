/*
 * Receives either a parsed WorkInfo or an ErrorType describing the failure.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.module.WorkInfo;

public interface ResultListener {
	public void onSuccess(WorkInfo cmtInfo);

	public void onFailure(ErrorType error);
}
