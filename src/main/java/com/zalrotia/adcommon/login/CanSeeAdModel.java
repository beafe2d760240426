/*
 * Answer carrying only the common code and msg, with no data of its own.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

public class CanSeeAdModel extends BaseResponse {
}
