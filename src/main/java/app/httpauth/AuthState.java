package app.httpauth;


/**
 * Mutable holder for the scheme, scope and credentials of one authentication; any of them may be
 * null.
 */
public final class AuthState {
	public AuthScheme authScheme;
	public AuthScope authScope;
	public Credentials credentials;

	/**
	 * 获取此身份验证状态的文本表示以进行调试。
	 *
	 * @return  a string representation of this state
	 */
	@Override
	public final String toString() {
		// Shows only whether credentials are set, never their content, e.g. "auth scope [null];
		// credentials set [false]".
		return "auth scope [" + authScope + "]; credentials set ["
				+ ((credentials != null) ? "true" : "false") + "]";
	}

	/**
	 * 获取身份验证方案。
	 *
	 * @return  the auth scheme
	 */
	public final AuthScheme getAuthScheme() {
		return authScheme;
	}


	/**
	 * 获取身份验证范围。
	 *
	 * @return  the auth scope
	 */
	public final AuthScope getAuthScope() {
		return authScope;
	}


	/**
	 * 获取身份验证凭据。
	 *
	 * @return  the credentials
	 */
	public final Credentials getCredentials() {
		return credentials;
	}


	/**
	 * 重置此身份验证状态。
	 * 这将删除任何身份验证方案、范围和凭据。
	 */
	public final void reset() {
		authScheme = null;
		authScope  = null;
		credentials = null;
	}

	/**
	 * 检查是否设置了身份验证方案。
	 *
	 * @return  {@code true} if a scheme is set, {@code false} otherwise
	 */
	public final boolean hasAuthScheme() {
		// Checks the scheme only; scope and credentials can be set without one.
		return authScheme != null;
	}

	/**
	 * 设置要使用的身份验证方案。
	 *
	 * @param scheme    the auth scheme
	 */
	public final void setAuthScheme(final AuthScheme scheme) {
		authScheme = scheme;
	}


	/**
	 * 设置要使用的身份验证范围。
	 *
	 * @param authscope the auth scope
	 */
	public final void setAuthScope(final AuthScope authscope) {
		authScope = authscope;
	}


	/**
	 * 设置要使用的身份验证凭据。
	 *
	 * @param credentials the credentials
	 */
	public final void setCredentials(final Credentials credentials) {
		this.credentials = credentials;
	}



}
