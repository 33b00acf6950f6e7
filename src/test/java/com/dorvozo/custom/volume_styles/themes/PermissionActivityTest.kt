/*
 * Starts with all four permissions refused and walks the permission screen through three states.
 * First, every button shows its refused image and opens its system settings screen. After two
 * grants, the resumed screen updates just those buttons and stays put. Once all four are granted,
 * a resume opens home and finishes this screen. It also checks that the screen logs a
 * PermissionScreen analytics event.
 */
package com.dorvozo.custom.volume_styles.themes

import android.provider.Settings
import android.widget.ImageView
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    @Test
    fun `each button shows its grant and opens its settings screen, and home opens once all are granted`() {
        setPermissions(accessibility = false, writeSettings = false, doNotDisturb = false, overlay = false)
        val controller = startFromSplash(PermissionActivity::class.java)
        val permission = controller.get()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("PermissionScreen") })

        // Each triple pairs a button with the image it shows while refused and the settings action
        // its click should start.
        val buttons = listOf(
            Triple(R.id.img_accessibility, R.drawable.accessibility, Settings.ACTION_ACCESSIBILITY_SETTINGS),
            Triple(R.id.img_writingSystem, R.drawable.writing_system, Settings.ACTION_MANAGE_WRITE_SETTINGS),
            Triple(R.id.img_doNotDisturb, R.drawable.do_not_disturb, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS),
            Triple(R.id.img_systemOverlay, R.drawable.system_overlay, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        )
        for ((id, refused, action) in buttons) {
            val button = permission.findViewById<ImageView>(id)
            assertEquals(refused, shadowOf(button.drawable).createdFromResId)
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each button's check sees only
            // the start from its own click.
            assertEquals(action, shadowOf(permission).nextStartedActivity.action)
        }

        // Back from the system screens with only two granted: their buttons turn, nothing opens.
        setPermissions(writeSettings = false, overlay = false)
        controller.pause().resume()
        assertEquals(R.drawable.acessibility_allowed, shadowOf(permission.findViewById<ImageView>(R.id.img_accessibility).drawable).createdFromResId)
        assertEquals(R.drawable.do_not_disturb_allowed, shadowOf(permission.findViewById<ImageView>(R.id.img_doNotDisturb).drawable).createdFromResId)
        assertEquals(R.drawable.writing_system, shadowOf(permission.findViewById<ImageView>(R.id.img_writingSystem).drawable).createdFromResId)
        // The loop already took its four intents, so null here means the resume itself started
        // nothing.
        assertNull(shadowOf(permission).nextStartedActivity)

        setPermissions()
        controller.pause().resume()
        follow(permission, MainActivity::class.java)
        // The permission screen finishes as it opens home, so back cannot return to it.
        assertTrue(permission.isFinishing)
    }
}
