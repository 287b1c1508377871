/*
 * Looks up the message text for a numeric error code.
 */
package com.renrirex.jallalin.common;

import com.renrirex.jallalin.utils.ErrorCodeMap;

/**
 * 错误码对应的提示信息
 */
public class JallaLinErrorCodeMsg {

	public static String getErrorMessage(int errorCode) {
		// The code is turned into its decimal text, so -5 is looked up under the key "-5".
		return ErrorCodeMap.getErrorMsg(String.valueOf(errorCode));
	}
}
