/*
 * Shows and saves three panel settings (a left or right side, a vertical position and a display
 * duration), each kept through PreferenceHelper under keys from Constants. onCreate first loads
 * the stored values into the fields and widgets, then attaches listeners, so loading never writes
 * back. After that, every change is saved at once from its listener, with no separate save step.
 * The duration is shown in seconds and stored in milliseconds.
 */
package com.dorvozo.custom.volume_styles.themes.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.constant.Constants
import com.dorvozo.custom.volume_styles.themes.constant.showBanner
import com.dorvozo.custom.volume_styles.themes.helper.PreferenceHelper

class SettingActivity : AppCompatActivity() {

    /**
     * Mirrors the stored side flag; the two image click handlers flip it and persist it at once.
     */
    private var isLeft = false
    /**
     * Holds milliseconds once setAllValues runs, because it is loaded with a 3000 default; the
     * initial 3 is replaced before any read.
     */
    private var timeOut = 3
    /**
     * Saved unchanged as the position seekbar progress, with 50 as the default.
     */
    private var verticalPosition = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        showBanner(findViewById<FrameLayout>(R.id.adViewContainer), findViewById<FrameLayout>(R.id.constraintAd))

        // Must run before initListeners. Progress set here fires no listener yet, so stored values
        // are not rewritten, and the labels set in initListeners read these progress values.
        setAllValues()
        initListeners()

    }

    private fun setAllValues() {
        isLeft = PreferenceHelper.getBoolean(this , Constants.direction, false)
        // Example: a stored 2500 shows as 2 on the bar, since integer division drops the
        // remainder.
        timeOut = PreferenceHelper.getInt(this , Constants.panelTimeOut, 3000)
        verticalPosition = PreferenceHelper.getInt(this , Constants.verticalPosition, 50)

        findViewById<SeekBar>(R.id.seekbarPosition).progress = verticalPosition
        // Duration is stored in milliseconds but shown in seconds
        findViewById<SeekBar>(R.id.seekbarDuration).progress = timeOut/1000

        // Exactly one of the two images gets its selected drawable, matching the loaded side.
        if (isLeft){
            findViewById<ImageView>(R.id.imgLeft).setImageResource(R.drawable.left_selected)
            findViewById<ImageView>(R.id.imgRight).setImageResource(R.drawable.right)
        } else {
            findViewById<ImageView>(R.id.imgLeft).setImageResource(R.drawable.left)
            findViewById<ImageView>(R.id.imgRight).setImageResource(R.drawable.right_selected)
        }

    }

    private fun initListeners() {
        // The labels are filled by hand here because the seekbars were set before any change
        // listener existed.
        findViewById<TextView>(R.id.txt_position).text = findViewById<SeekBar>(R.id.seekbarPosition).progress.toString()
        findViewById<TextView>(R.id.txt_duration).text = findViewById<SeekBar>(R.id.seekbarDuration).progress.toString() + " sec"

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }
        // Each side button sets the flag, swaps both drawables and saves, using the same drawable
        // pairs as setAllValues.
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            isLeft = false
            findViewById<ImageView>(R.id.imgLeft).setImageResource(R.drawable.left)
            findViewById<ImageView>(R.id.imgRight).setImageResource(R.drawable.right_selected)
            PreferenceHelper.putBoolean(this, Constants.direction, isLeft)
        }

        findViewById<ImageView>(R.id.imgLeft).setOnClickListener {
            isLeft = true
            findViewById<ImageView>(R.id.imgLeft).setImageResource(R.drawable.left_selected)
            findViewById<ImageView>(R.id.imgRight).setImageResource(R.drawable.right)
            PreferenceHelper.putBoolean(this, Constants.direction, isLeft)
        }

        findViewById<SeekBar>(R.id.seekbarPosition).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so programmatic changes, such as the reset below, are also
            // saved.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Zero is not allowed; push the bar back to the minimum of 1
                if (progress == 0){
                    // Setting progress re-enters this callback with 1, which then updates the
                    // label and saves 1; the return keeps 0 from being stored.
                    findViewById<SeekBar>(R.id.seekbarPosition).progress = 1
                    return
                }
                val positionText = "" + progress
                findViewById<TextView>(R.id.txt_position).text = positionText
                // Saved on every step while dragging, not only at release, because the tracking
                // callbacks are empty.
                PreferenceHelper.putInt(this@SettingActivity, Constants.verticalPosition, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        findViewById<SeekBar>(R.id.seekbarDuration).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Zero is not allowed; push the bar back to the minimum of 1
                if (progress == 0){
                    findViewById<SeekBar>(R.id.seekbarDuration).progress = 1
                    return
                }
                val durationText = "$progress sec"
                findViewById<TextView>(R.id.txt_duration).text = durationText
                // Example: a bar at 7 shows "7 sec" and stores 7000, which setAllValues divides
                // back to 7.
                PreferenceHelper.putInt(this@SettingActivity, Constants.panelTimeOut, progress * 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })



    }


}
