/*
 * Tests the theme list for the Games category, with theme 26 saved as selected. A tap selects and
 * saves the tapped theme and unmarks the old one, both in the list and in
 * SplashActivity.allThemeList. With OnOff false, a tap only shows a toast. Each row's state is
 * read from the colour of the bitmap that Glide draws: green when marked, grey otherwise.
 */
package com.dorvozo.custom.volume_styles.themes

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.SplashActivity
import com.dorvozo.custom.volume_styles.themes.ui.ThemesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThemesActivityTest {

    private lateinit var recycler: RecyclerView

    /** Opens the "Games" styles (category 3, themes 24 to 29) with theme 26 saved as selected. */
    @Before
    fun openGames() {
        setPermissions()
        PreferenceHelper.putInt(app, "SelectedThemeCategoryId", 3)
        PreferenceHelper.putInt(app, "SelectedThemeId", 26)
        // Passing through splash and home first means the themes screen finds the shared theme
        // list already filled.
        startFromSplash(MainActivity::class.java)
        // The screen is opened straight from this intent rather than by a category tap. Id 3 and
        // the name Games are what a tap on Games sends.
        val intent = Intent(app, ThemesActivity::class.java).putExtra("id", 3).putExtra("name", "Games")
        recycler = Robolectric.buildActivity(ThemesActivity::class.java, intent).setup().get().findViewById(R.id.recycler_theme)
    }

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    private fun row(position: Int): ImageView =
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.img_theme)

    private fun selectedIds() = SplashActivity.allThemeList.filter { it.isSelected }.map { it.id }

    @Test
    fun `a tap selects and saves the theme and unmarks the previous one`() {
        assertEquals(6, recycler.adapter!!.itemCount)
        // Row 2 is theme 26, the third of themes 24 to 29.
        assertEquals(GREEN, shownColor(GREEN) { row(2) })
        assertEquals(GREY, shownColor(GREY) { row(0) })

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(24, PreferenceHelper.getInt(app, "SelectedThemeId", 0))
        assertEquals(3, PreferenceHelper.getInt(app, "SelectedThemeCategoryId", 0))
        // Only 24 remains marked across all 30 themes, so the old mark on 26 was cleared.
        assertEquals(listOf(24), selectedIds())
        assertEquals(GREEN, shownColor(GREEN) { row(0) })
        assertEquals(GREY, shownColor(GREY) { row(2) })

        // A second tap on the marked theme keeps it marked.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(24), selectedIds())
    }

    @Test
    fun `with the panel off a tap is refused with a toast and the old mark stays`() {
        PreferenceHelper.putBoolean(app, "OnOff", false)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(app.getString(R.string.on_the_toggle), ShadowToast.getTextOfLatestToast())
        assertEquals(26, PreferenceHelper.getInt(app, "SelectedThemeId", 0))
        // Theme 26 stays both saved and marked, and the refused tap leaves the shared list
        // unchanged.
        assertEquals(listOf(26), selectedIds())
    }
}
