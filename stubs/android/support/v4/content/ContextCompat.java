/*
 * Stand-in for ContextCompat of the Android support library, which no registry reachable here
 * serves: only checkSelfPermission, answered by the context's own permission check.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

	/**
	 * Unlike the support library, which throws IllegalArgumentException for a null permission,
	 * this stub passes null on to the context.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
