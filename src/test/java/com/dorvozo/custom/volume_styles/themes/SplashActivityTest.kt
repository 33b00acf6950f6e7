/*
 * Tests the splash screen. It fills SplashActivity.allThemeList with 30 themes and waits 4 s. It
 * then opens home when every permission is granted, or the permission screen when any one is
 * missing. If the user leaves during the wait, it opens nothing.
 */
package com.dorvozo.custom.volume_styles.themes

import android.os.Looper
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.PermissionActivity
import com.dorvozo.custom.volume_styles.themes.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun `fills the themes and opens home after 4 s when all four permissions are granted`() {
        setPermissions()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals((0..29).toList(), SplashActivity.allThemeList.map { it.id })
        // Nothing has started at 3 s. The extra second shows the 4 s delay rather than an
        // immediate start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow(splash, MainActivity::class.java)
        assertTrue(splash.isFinishing)
        // The shared theme list outlives the splash, so none of its views may keep the splash as
        // their context.
        assertTrue(SplashActivity.allThemeList.none { it.view.context === splash })
    }

    @Test
    fun `leaving during the delay opens no screen`() {
        setPermissions()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun `any one missing permission opens the permission screen`() {
        val missing = listOf(
            { setPermissions(accessibility = false) },
            { setPermissions(writeSettings = false) },
            { setPermissions(doNotDisturb = false) },
            { setPermissions(overlay = false) }
        )
        // Each pass sets all four grants afresh and refuses only one, so a refusal from an earlier
        // pass does not carry over.
        for (revoke in missing) {
            revoke()
            startFromSplash(PermissionActivity::class.java)
        }
    }
}
