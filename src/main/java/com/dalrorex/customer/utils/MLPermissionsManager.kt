/*
 * Provides runtime-permission helpers and a phone-call launcher for AppCompat activities. On
 * devices below API 23 every permission counts as granted and nothing is requested. Otherwise
 * ml_CheckSelfPermissions either runs its callback at once or asks the system for the permission.
 * The answer then arrives in the activity's own permission-result handling, keyed by the request
 * code, and the callback is not called again from here.
 */
package com.dalrorex.customer.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

fun ml_CheckSelfPermissions(
    activityCompat: AppCompatActivity,
    permission: String,
    permissionsRequestCode: Int,
    onPermissionGranted: () -> Unit
) {
    if (ml_IsPermissionGranted(activityCompat, permission)) {
        onPermissionGranted()
    } else {
        // The callback is not run on this path, so the caller must handle the permission result
        // for this request code.
        ml_RequestPermissions(activityCompat, permission, permissionsRequestCode);
    }
}

fun ml_IsPermissionGranted(activityCompat: AppCompatActivity, permission: String): Boolean {
    // The check stops early before API 23, so checkSelfPermission, which needs API 23, is not
    // called there.
    return (!ml_ShouldRequestPermissions() ||
            activityCompat.checkSelfPermission(permission) ==
            PackageManager.PERMISSION_GRANTED);
}

fun ml_RequestPermissions(activityCompat: AppCompatActivity, permission: String, permissionsRequestCode: Int) {
    if (ml_ShouldRequestPermissions()) {
        ActivityCompat.requestPermissions(activityCompat, arrayOf(permission), permissionsRequestCode);
    }
}

// Runtime permissions exist from API 23 (Marshmallow) on.
fun ml_ShouldRequestPermissions(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
}

// Tries the telecom dialer first and falls back to the legacy phone package.
fun AppCompatActivity.startCall(phoneNumber: String) {
    val intent: Intent? = try {
        Intent(Intent.ACTION_CALL);
    } catch (ex: Exception) {
        ex.printStackTrace();
        // If the intent cannot be built, no call is attempted.
        return;
    }
    try {
        // If startActivity throws, for example because no activity in this package handles the
        // intent or because call permission is missing, the catch retries with the other package.
        intent?.setPackage("com.android.server.telecom");
        intent?.setData(Uri.parse("tel:$phoneNumber"))
        startActivity(intent);
    } catch (exe: Exception) {
        try {
            intent?.setPackage("com.android.phone");
            intent?.setData(Uri.parse("tel:$phoneNumber"));
            startActivity(intent);
        } catch (ex: Exception) {
            // If both attempts fail, the error is only printed and no call starts.
            ex.printStackTrace();
        }
    }
}
