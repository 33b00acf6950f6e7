/*
 * Checks the home screen. Its preview follows the saved theme or, with OnOff false, the panel-off
 * image. Its two buttons open settings and styles. A permission revoked before resume sends the
 * user to the permission screen. Back shows RateUsDialog, whose buttons open the store page or
 * finish the activity. Glide is torn down after each test so that image loads do not carry into
 * the next.
 */
package com.dorvozo.custom.volume_styles.themes

import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorvozo.custom.volume_styles.themes.dialog.RateUsDialog
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper
import com.dorvozo.custom.volume_styles.themes.ui.CategoryActivity
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.PermissionActivity
import com.dorvozo.custom.volume_styles.themes.ui.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    @Test
    fun `home previews the saved theme or the panel off image, and opens settings and styles`() {
        setPermissions()
        PreferenceHelper.putInt(app, "SelectedThemeCategoryId", 3)
        PreferenceHelper.putInt(app, "SelectedThemeId", 26)
        val controller = startFromSplash(MainActivity::class.java)
        val main = controller.get()
        // Theme 26 of category 3 is saved as selected, so the preview should show its selected
        // image. shownColor keeps running the main looper until Glide has drawn it.
        assertEquals(GREEN, shownColor(GREEN) { main.findViewById(R.id.image) })

        PreferenceHelper.putBoolean(app, "OnOff", false)
        // Pausing and resuming makes the screen read the preferences again, so the OnOff change
        // takes effect without restarting.
        controller.pause().resume()
        assertEquals(GREY, shownColor(GREY) { main.findViewById(R.id.image) })

        main.findViewById<ImageView>(R.id.img_settings).performClick()
        follow(main, SettingActivity::class.java)
        main.findViewById<ImageView>(R.id.img_styles).performClick()
        follow(main, CategoryActivity::class.java)
    }

    @Test
    fun `a revoked permission sends the user back to the permission screen`() {
        setPermissions()
        val controller = startFromSplash(MainActivity::class.java)
        // The permission is revoked after home is already showing, so only the check made on
        // resume can catch it.
        setPermissions(doNotDisturb = false)
        controller.pause().resume()
        follow(controller.get(), PermissionActivity::class.java)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun `back shows the rate dialog, whose Exit closes the app and Rate opens the store page`() {
        setPermissions()
        val main = startFromSplash(MainActivity::class.java).get()

        main.onBackPressed()
        val rate = ShadowDialog.getLatestDialog() as RateUsDialog
        assertTrue(rate.isShowing)
        rate.findViewById<ImageView>(R.id.img_rate).performClick()
        assertFalse(rate.isShowing)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
        // Rate closes the dialog and opens the store page but leaves home running. Only Exit,
        // below, finishes it.
        assertFalse(main.isFinishing)

        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as RateUsDialog).findViewById<ImageView>(R.id.img_exit).performClick()
        assertTrue(main.isFinishing)
    }
}
