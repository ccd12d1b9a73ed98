// Stand-in for the device ROM's android.util.SystemUtil (not in the Android SDK): it only logs the
// camera state that the app reports to the system.
package android.util;

public class SystemUtil {

    /** Tells the system whether the package pkg holds the scan camera. */
    public static void sendCameraState(boolean open, String pkg) {
        Log.i("SystemUtil", "sendCameraState open=" + open + " pkg=" + pkg);
    }
}
