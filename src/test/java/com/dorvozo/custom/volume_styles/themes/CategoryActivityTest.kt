/*
 * Reaches the category screen from home and checks, in one pass, three things. The first is the
 * two-column grid of five named categories. The second is the toggle that flips the OnOff
 * preference along with its image and text. The third is the intent that a category tap sends to
 * the themes screen.
 */
package com.dorvozo.custom.volume_styles.themes

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper
import com.dorvozo.custom.volume_styles.themes.ui.CategoryActivity
import com.dorvozo.custom.volume_styles.themes.ui.MainActivity
import com.dorvozo.custom.volume_styles.themes.ui.ThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {

    @Test
    fun `five categories in two columns, the toggle flips and saves OnOff, a tap opens that category's styles`() {
        setPermissions()
        val main = startFromSplash(MainActivity::class.java).get()
        main.findViewById<ImageView>(R.id.img_styles).performClick()
        val category = follow(main, CategoryActivity::class.java).get()

        val recycler = category.findViewById<RecyclerView>(R.id.recycler_categories)
        assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)
        // The !! relies on every row already having a bound holder after setup, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        val names = (0 until recycler.adapter!!.itemCount).map {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_category_name).text.toString()
        }
        assertEquals(listOf("Neon", "Glitter", "Games", "Super Heroes", "Basic Styles"), names)

        val toggle = category.findViewById<ImageView>(R.id.img_turnOnOff)
        val status = category.findViewById<TextView>(R.id.txtOnOffStatus)
        // OnOff has not been written in this test, and with it unset the screen is expected to
        // show the on image and the turn-off text.
        assertEquals(R.drawable.on, shadowOf(toggle.drawable).createdFromResId)
        assertEquals(category.getString(R.string.click_here_to_turn_off), status.text)
        // One click must both save false and swap the image and text; the three assertions below
        // check each of these.
        toggle.performClick()
        assertFalse(PreferenceHelper.getBoolean(app, "OnOff", true))
        assertEquals(R.drawable.off, shadowOf(toggle.drawable).createdFromResId)
        assertEquals(category.getString(R.string.click_here_to_turn_on), status.text)

        // Position 2, the third cell, is Games, which the themes screen receives as id 3 together
        // with its name.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val themes = follow(category, ThemesActivity::class.java).get()
        assertEquals(3, themes.intent.getIntExtra("id", 0))
        assertEquals("Games", themes.findViewById<TextView>(R.id.txt_category).text)
    }
}
