package app.httpauth;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

import org.apache.http.protocol.HttpContext;

/**
 * Adds an authenticate variant that also takes an HttpContext besides credentials and request.
 */
public interface ContextualAuthScheme extends AuthScheme {

	/**
	 * 为请求生成授权请求头。
	 *
	 * @param credentials 可用凭证
	 * @param request     请求
	 * @param context     HTTP上下文
	 *
	 * @return  “授权”请求头
	 */
	Header authenticate(Credentials credentials, HttpRequest request, HttpContext context);
}
