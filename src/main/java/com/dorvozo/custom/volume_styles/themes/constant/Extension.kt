/*
 * Context and Activity helpers that open the store page, check system permissions, scale view
 * sizes to the screen and show toasts. Below API 23, most permission checks return true, because
 * the runtime check they use does not exist there. hasWriteSettingsPermission instead checks the
 * manifest permission.
 */
package com.dorvozo.custom.volume_styles.themes.constant

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Locale

fun Context.rateUs() {
        val viewIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
        startActivity(viewIntent)
}

fun Context.isAccessibilitySettingsOn(): Boolean {
    var accessibilityEnabled = 0
    try {
        // If the setting is missing, the value stays 0 and the method returns false.
        accessibilityEnabled = Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
    } catch (e: Settings.SettingNotFoundException) {
    }
    if (accessibilityEnabled == 1) {
        val settingValue = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        // Looks for the package name as a case-insensitive substring of the enabled services list;
        // a null list gives false.
        return settingValue?.lowercase(Locale.ROOT)?.contains(packageName.lowercase(Locale.ROOT)) == true
    }
    return false
}

fun Activity.checkSystemWritePermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        Settings.System.canWrite(this)
    else true
}

fun Context.hasWriteSettingsPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.System.canWrite(this)
    else ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
}

fun Context.checkDoNotDisturb(): Boolean {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notificationManager.isNotificationPolicyAccessGranted
    else true
}

fun Activity.checkOverLay(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(applicationContext)
    else true
}

// Sizes are given for a 1080x1920 reference screen and scaled to the device.
fun setLSquare(context: Context, view: View, size: Int) {
    // Height is also taken from the width, so the view stays square; for example, size 540 on a
    // 720-pixel-wide screen gives 360x360, with integer division dropping any remainder.
    val width:Int = context.resources.displayMetrics.widthPixels * size / 1080
    val height:Int = context.resources.displayMetrics.widthPixels * size / 1080
    // These are LinearLayout params, so the view is expected to have a LinearLayout parent.
    view.layoutParams = LinearLayout.LayoutParams(width, height)
}

fun setLLayout(context: Context, view: View, width: Int, height: Int) {
    // Width scales against 1080 and height against 1920 separately; for example, 540x960 on a
    // 720x1280 screen gives 360x640.
    val layoutWidth:Int = context.resources.displayMetrics.widthPixels * width / 1080
    val layoutHeight:Int = context.resources.displayMetrics.heightPixels * height / 1920
    view.layoutParams = LinearLayout.LayoutParams(layoutWidth, layoutHeight)
}

fun Activity.showToast(title: String) {
    Toast.makeText(this, title, Toast.LENGTH_SHORT).show()
}
