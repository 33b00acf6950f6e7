/*
 * Shows a centered, full-width rate-us dialog over an Activity. It has two image buttons: one
 * closes the dialog and finishes the activities in the task affinity, the other closes it and
 * opens the store page through rateUs.
 */
package com.dorvozo.custom.volume_styles.themes.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.constant.rateUs

class RateUsDialog(private val context: Activity) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rateus_dialogue)
        this.window?.setGravity(Gravity.CENTER)

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        findViewById<ImageView>(R.id.img_exit).setOnClickListener {
            this.dismiss()
            // Called on the host Activity, so exiting closes the app's stacked activities as well
            // as the dialog.
            context.finishAffinity()
        }
        findViewById<ImageView>(R.id.img_rate).setOnClickListener {
            this.dismiss()
            context.rateUs()
        }
    }
}
