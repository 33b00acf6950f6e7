package com.dorvozo.custom.volume_styles.themes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.constant.setLLayout
import com.dorvozo.custom.volume_styles.themes.model.ThemeModel

/**
 * One row per theme, showing its selected image when marked and its default image otherwise.
 */
class ThemeAdaptor(
    private val context: Context,
    private val themeList: ArrayList<ThemeModel>,
    private val listener: OnThemeListener
) : RecyclerView.Adapter<ThemeAdaptor.ViewHolder>() {

    /**
     * Position of the marked row, or -1 when no row is marked.
     */
    private var lastPosition = -1

    interface OnThemeListener {
        fun onThemeClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgTheme: ImageView = view.findViewById(R.id.img_theme)
    }

    /**
     * Lets the owner name the row already marked before any tap, so the first tap clears that
     * mark; -1 means none.
     */
    fun setLastPosition(position: Int) {
        lastPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false))
        // Sizes the row image to 960 by 240 px of the 1080 px wide reference screen, a 4 to 1
        // strip.
        setLLayout(context, holder.imgTheme, 960, 240)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = themeList[position]
        // Each bind reloads the image, so notifyItemChanged on a row is enough to switch it
        // between its two images.
        Glide.with(context).load(if (model.isSelected) model.selectedImage else model.defaultImage)
            .into(holder.imgTheme)
        holder.itemView.setOnClickListener {
            listener.onThemeClick(position)
            // The listener marks the theme when it takes the tap; the previous mark is cleared here.
            if (model.isSelected && position != lastPosition) {
                if (lastPosition != -1) {
                    // The old model is unmarked and its row rebound so it shows its default image.
                    themeList[lastPosition].isSelected = false
                    notifyItemChanged(lastPosition)
                }
                lastPosition = position
            }
        }
    }

    override fun getItemCount(): Int = themeList.size
}
