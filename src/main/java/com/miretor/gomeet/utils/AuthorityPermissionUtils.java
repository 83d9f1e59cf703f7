package com.miretor.gomeet.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AuthorityPermissionUtils {
    /**
     * Asks PackageManager whether the named package holds the given permission, returning true
     * only for PERMISSION_GRANTED; any permission string works despite the parameter name.
     */
    public static boolean hasPermission(Context context, String cameraPermission, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.checkPermission(cameraPermission, packageName) == PackageManager.PERMISSION_GRANTED;
    }
}
