package app.remote;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * One queued runtime-permission request. The queue asks for one permission at a time; the
 * activity's onRequestPermissionsResult marks a request handled and processes the queue again.
 */
public final class PermissionManager {
	public static ArrayList<PermissionManager> requests = new ArrayList<>();
	public static int requestCounter;
	/** True while no request is waiting for its result. */
	public static boolean idle = true;

	public final Activity activity;
	public int requestCode;
	public String permission;
	public boolean handled;
	public PermissionGrantCallback grantCallback;
	public PermissionDenyCallback denyCallback;
	public PermissionRationaleCallback rationaleCallback;

	public PermissionManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Asks for the first request not yet handled. A permission already granted is handled at once
	 * through its grant callback.
	 */
	public static void processQueue() {
		for (PermissionManager manager : new ArrayList<>(requests)) {
			if (manager.handled) {
				continue;
			}
			if (manager.activity.checkSelfPermission(manager.permission) == PackageManager.PERMISSION_GRANTED) {
				manager.handled = true;
				if (manager.grantCallback != null) {
					manager.grantCallback.onGrant();
				}
				continue;
			}
			manager.activity.requestPermissions(new String[]{manager.permission}, manager.requestCode);
			return;
		}
		idle = true;
	}

	public interface PermissionGrantCallback {
		void onGrant();
	}

	public interface PermissionDenyCallback {
		void onDeny();
	}

	public interface PermissionRationaleCallback {
	}
}
