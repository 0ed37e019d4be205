/*
 * Receives the push SDK's result for an alias-removal request and only logs it: the response on
 * success, or the error code joined to the message on failure.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class AliasRemoveCallback implements CommonCallback {

	@Override
	public void onSuccess(String response) {
		Log.d("removeAlias onSuccess", response);
	}

	@Override
	public void onFailed(String code, String errorMessage) {
		Log.d("removeAlias onFailed", code + "e:" + errorMessage);
	}
}
