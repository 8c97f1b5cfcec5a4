package app.remote;

import common.AppLogger;

/**
 * Reply of the push-token update: logged; transport errors go to handleError.
 */
public final class TokenUpdateHandler implements HttpRequest.ResponseCallback {

	@Override
	public void onResponse(String response) {
		AppLogger.log("abri", "token update: " + response);
	}

	@Override
	public void onError(int errorCode) {
		CustomerWebService.handleError(errorCode);
	}
}
