/*
 * Holds one category entry: a numeric id, a display name and a drawable resource id.
 */
package com.dorvozo.custom.volume_styles.themes.model

data class CategoryModel(val id: Int, val name: String, val image: Int)
