package app.remote;

/**
 * Reads the user's comma-separated role names, e.g. "user,member".
 */
public final class UserRoles {
	public final String roles;

	public UserRoles(String roles) {
		this.roles = roles;
	}

	/** Whether role is one of the names in roles, ignoring case and spaces. */
	public static boolean hasRole(String roles, String role) {
		if (StringHelper.isBlank(roles)) {
			return false;
		}
		for (String name : roles.split(",")) {
			if (name.trim().equalsIgnoreCase(role)) {
				return true;
			}
		}
		return false;
	}

	/** No roles, or the guest role. */
	public boolean isGuest() {
		return StringHelper.isBlank(roles) || hasRole(roles, "guest");
	}

	/** A paid membership. */
	public boolean isMember() {
		return hasRole(roles, "member");
	}

	/** Roles of a signed-in account. */
	public boolean isValid() {
		return !isGuest();
	}
}
