package com.dorvozo.custom.volume_styles.themes

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.ImageView
import com.dorvozo.custom.volume_styles.themes.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Placeholder colours: selected themes are green, default themes and the "panel off" image grey. */
val GREEN = 0xff2e7d32.toInt()
val GREY = 0xff9e9e9e.toInt()

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Grants or revokes the four permissions as the system would. A refused accessibility grant leaves
 * the service switched on for another package only.
 */
fun setPermissions(accessibility: Boolean = true, writeSettings: Boolean = true, doNotDisturb: Boolean = true, overlay: Boolean = true) {
    // Accessibility stays switched on overall; the service list alone decides whether the app
    // counts as granted.
    Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        if (accessibility) "other.reader/.Reader:${app.packageName}/.Panel" else "other.reader/.Reader")
    // Write settings is an app op; MODE_ERRORED stands for a refused grant.
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
        app.packageName, if (writeSettings) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(doNotDisturb)
    ShadowSettings.setCanDrawOverlays(overlay)
}

/** Starts the app where Android does, at SplashActivity, and opens the screen it starts after 4 s. */
fun <T : Activity> startFromSplash(screen: Class<T>): ActivityController<T> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    // Runs the splash's 4 s delay on the paused main looper, so the splash has started its next
    // screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    return follow(splash, screen)
}

/** Opens the screen that from has just started, after checking that it is the expected one. */
fun <T : Activity> follow(from: Activity, screen: Class<T>): ActivityController<T> {
    // nextStartedActivity removes the intent it returns, so each started screen can be followed
    // only once.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    // The screen is built with the very intent that was started, so its extras reach it.
    return Robolectric.buildActivity(screen, intent).setup()
}

/**
 * Runs the main looper on until Glide shows a bitmap of the expected colour in the image that
 * image() finds then; returns the colour shown.
 */
fun shownColor(expected: Int, image: () -> ImageView): Int? {
    var color: Int? = null
    // At most 100 rounds of about 40 ms. Glide decodes off the main thread, so the sleep gives its
    // worker time, while idleFor runs the results on the main thread.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val bitmap = (image().drawable as? BitmapDrawable)?.bitmap
        // Samples a tenth of the way across, halfway down: a 960 by 240 bitmap is read at (96,
        // 120).
        color = bitmap?.getPixel(bitmap.width / 10, bitmap.height / 2)
        if (color == expected) return color
        Thread.sleep(20)
    }
    return color
}
