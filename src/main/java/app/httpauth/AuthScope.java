package app.httpauth;

import java.util.Locale;

import common.AppLogger;

public final class AuthScope {

	/**
	 * 需要验证的host
	 */
	public final String host;
	/**
	 * 需要验证的端口号
	 */
	public final int port;
	/**
	 * 认证范围，认证范围特定的领域名称
	 */
	public final String realm;
	/**
	 * 认证方式
	 */
	public final String scheme;

	static {
		new AuthScope(-1, null, null, null);
	}


	/**
	 * Creates a new credentials scope. A negative port means any port;
	 * the host is stored in lower case and the scheme in upper case.
	 */
	public AuthScope(int port, String host, String realm, String scheme) {
		// Host is lowercased and scheme uppercased, but realm keeps its case, so equals compares
		// realms case-sensitively.
		this.host = (host == null) ? null : host.toLowerCase(Locale.ENGLISH);
		// Every negative port becomes -1, so scopes built with -5 and with -1 are equal.
		this.port = (port < 0) ? -1 : port;
		this.realm = (realm == null) ? null : realm;
		this.scheme = (scheme == null) ? null :
				scheme.toUpperCase(Locale.ENGLISH);
	}


	/**
	 * 获取范围相关的散列代码。
	 *
	 * @see #equals(Object)
	 *
	 * @return  the hash code
	 */
	@Override
	public final int hashCode() {
		// Uses the same four fields as equals, so equal scopes hash alike.
		int hash = 17;
		hash = AppLogger.combineHash(hash, host);
		hash = hash * 37 + port;
		hash = AppLogger.combineHash(hash, realm);
		hash = AppLogger.combineHash(hash, scheme);
		return hash;
	}


	@Override
	public final boolean equals(Object o) {
		if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthScope)) {
            return super.equals(o);
        }

        AuthScope that = (AuthScope) o;
        return AppLogger.safeEquals(this.host, that.host)
            && this.port == that.port
            && AppLogger.safeEquals(this.realm, that.realm)
            && AppLogger.safeEquals(this.scheme, that.scheme);
	}


	/**
	 * 获取此凭据范围的文本表示。
	 *
	 * @return  a descriptive string for this scope
	 */
	@Override
	public final String toString() {
		// E.g. scheme "basic", realm "r", host "h", port 80 gives "BASIC 'r'@h:80"; the port shows
		// only with a host and when not negative.
		StringBuilder buffer = new StringBuilder();
		if (scheme != null) {
			buffer.append(scheme.toUpperCase(Locale.ENGLISH));
			buffer.append(' ');
		}
		if (realm != null) {
			buffer.append('\'');
			buffer.append(realm);
			buffer.append('\'');
		} else {
			buffer.append("<any realm>");
		}
		if (host != null) {
			buffer.append('@');
			buffer.append(host);
			if (port >= 0) {
				buffer.append(':');
				buffer.append(port);
			}
		}
		return buffer.toString();
	}


}
