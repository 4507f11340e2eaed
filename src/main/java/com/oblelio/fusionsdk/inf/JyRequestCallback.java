/*
 * Receives the outcome of a JyNetUtil.postRequest, tagged with the caller's requestCode.
 */
package com.oblelio.fusionsdk.inf;

public interface JyRequestCallback {
	/** isSuccess: HTTP 200; str: 响应内容 */
	boolean onRequestCallback(int requestCode, boolean isSuccess, String str);

	void onRequestTimeoutCallback(int requestCode);
}
