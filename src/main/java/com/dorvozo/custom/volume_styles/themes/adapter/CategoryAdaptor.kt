/*
 * Inflates one item_category view per CategoryModel entry, fills it with the entry's image
 * resource and name on each bind, and reports a tap to OnCategoryListener as that cell's adapter
 * position. Each cell is sized once, when it is created. categoryList is only read here, never
 * changed.
 */
package com.dorvozo.custom.volume_styles.themes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvozo.custom.volume_styles.themes.R
import com.dorvozo.custom.volume_styles.themes.constant.setLSquare
import com.dorvozo.custom.volume_styles.themes.model.CategoryModel

/**
 * One grid cell per category, with its image and name; a tap is passed to the listener.
 */
class CategoryAdaptor(
    private val context: Context,
    private val categoryList: ArrayList<CategoryModel>,
    private val listener: OnCategoryListener
) : RecyclerView.Adapter<CategoryAdaptor.ViewHolder>() {

    /**
     * The caller receives only a position and looks the category up itself.
     */
    interface OnCategoryListener {
        fun onCategoryClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgCategory: ImageView = view.findViewById(R.id.img_category)
        val txtCategoryName: TextView = view.findViewById(R.id.txt_category_name)
    }

    /**
     * Sizing happens here rather than in onBindViewHolder, so it runs once per holder and not
     * again each time the holder is reused for another row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))
        // Two cells share the 1080 px wide reference screen.
        setLSquare(context, holder.imgCategory, 480)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imgCategory.setImageResource(categoryList[position].image)
        holder.txtCategoryName.text = categoryList[position].name
        holder.itemView.setOnClickListener {
            // The position is the one from this bind, so it indexes categoryList as the list stood
            // when the cell was last bound.
            listener.onCategoryClick(position)
        }
    }

    /**
     * An empty list gives zero cells and no taps.
     */
    override fun getItemCount(): Int = categoryList.size
}
