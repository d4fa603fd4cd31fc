/*
 * Slider entry data; every field has a default, so a no-argument constructor exists.
 */
package com.valrino.app

data class SliderItem(
    val imageUrl: String = "",
    val clickable: Boolean = false,
    val webUrl: String = ""
)
