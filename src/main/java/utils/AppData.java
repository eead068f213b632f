package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;

import model.AppEntry;

/**
 * State shared between the screens: the catalogs that the splash fetches, the chosen suit and the
 * saved picture.
 */
public class AppData {

    /** The first catalog, shown in the start screen's exit dialog. */
    public static ArrayList<AppEntry> updateApps = new ArrayList<>();
    /** The second catalog, shown as recommended apps on the share screen. */
    public static ArrayList<AppEntry> recommendApps = new ArrayList<>();
    /** Installed packages and this app's own, left out of the catalogs. */
    public static ArrayList ignoredPackages = new ArrayList();
    /** Grid index of the suit tapped on the start screen. */
    public static int selectedPosition;
    /** The saved picture, as a content Uri (Android Q and later) and as a file path. */
    public static Uri imageUri;
    public static String imagePath;

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
