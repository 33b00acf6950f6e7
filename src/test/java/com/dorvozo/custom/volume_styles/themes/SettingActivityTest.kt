/*
 * Tests the settings screen. The direction buttons, the vertical position bar and the duration bar
 * each write a preference as they change, and a fresh screen reads them back. The bars turn 0 into
 * 1. Duration is saved in milliseconds but shown in seconds. The position bar is a VerticalSeekBar
 * whose value grows toward its top.
 */
package com.dorvozo.custom.volume_styles.themes

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper
import com.dorvozo.custom.volume_styles.themes.helper.VerticalSeekBar
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun `direction, position and duration are saved, 0 is pushed back to 1, and they come back on reopening`() {
        setPermissions()
        val main = startFromSplash(MainActivity::class.java).get()
        main.findViewById<ImageView>(R.id.img_settings).performClick()
        val setting = follow(main, SettingActivity::class.java).get()
        val position = setting.findViewById<SeekBar>(R.id.seekbarPosition)
        val duration = setting.findViewById<SeekBar>(R.id.seekbarDuration)
        // These are the screen's starting values, since nothing has been saved yet in this test.
        assertEquals(50, position.progress)
        assertEquals(3, duration.progress)

        setting.findViewById<ImageView>(R.id.imgLeft).performClick()
        assertTrue(PreferenceHelper.getBoolean(app, "PanelDirection", false))
        // Setting progress in code still fires the bar's change listener, which is what saves the
        // value and shows it.
        position.progress = 30
        assertEquals(30, PreferenceHelper.getInt(app, "VerticalPosition", 0))
        assertEquals("30", setting.findViewById<TextView>(R.id.txt_position).text)
        duration.progress = 5
        // Duration progress counts seconds and is saved times 1000: 5 is saved as 5000, and the 0
        // below, pushed to 1, is saved as 1000.
        assertEquals(5000, PreferenceHelper.getInt(app, "PanelTimeOut", 0))
        assertEquals("5 sec", setting.findViewById<TextView>(R.id.txt_duration).text)

        position.progress = 0
        duration.progress = 0
        assertEquals(1, position.progress)
        assertEquals(1, PreferenceHelper.getInt(app, "VerticalPosition", 0))
        assertEquals(1000, PreferenceHelper.getInt(app, "PanelTimeOut", 0))

        // This screen is built without an intent and outside the splash flow, so the values it
        // shows can only come from the saved preferences.
        val reopened = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(1, reopened.findViewById<SeekBar>(R.id.seekbarPosition).progress)
        assertEquals(1, reopened.findViewById<SeekBar>(R.id.seekbarDuration).progress)
        assertEquals(R.drawable.left_selected, shadowOf(reopened.findViewById<ImageView>(R.id.imgLeft).drawable).createdFromResId)
        assertEquals(R.drawable.right, shadowOf(reopened.findViewById<ImageView>(R.id.imgRight).drawable).createdFromResId)
    }

    @Test
    fun `the position bar runs upward under the finger`() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val position = setting.findViewById<VerticalSeekBar>(R.id.seekbarPosition)
        val time = SystemClock.uptimeMillis()
        // A touch a quarter of the way down from the top gives 75, because the value counts up
        // from the bottom of the bar.
        position.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, position.height / 4f, 0))
        assertEquals(75, PreferenceHelper.getInt(app, "VerticalPosition", 0))
    }
}
