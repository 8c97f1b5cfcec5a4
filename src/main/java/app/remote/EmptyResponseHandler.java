/*
 * Ignores every reply and passes error codes to CustomerWebService.handleError.
 */
package app.remote;

public final class EmptyResponseHandler implements HttpRequest.ResponseCallback {
	
	@Override
	public void onResponse(String response) {}

	@Override
	public void onError(int errorCode) {
		CustomerWebService.handleError(errorCode);
	}
}
