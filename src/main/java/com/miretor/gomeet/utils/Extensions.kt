/*
 * View extension helpers that switch visibility and set a rounded, solid background.
 */
package com.miretor.gomeet.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Defaults give radius 10 and white; the result of DrawCorner.drawCorner is cast to Drawable
 * before it is assigned.
 */
fun View.radius(radius: Int = 10, color: Int = Color.parseColor("#FFFFFF")) {
    this.background = DrawCorner.drawCorner(radius, color) as Drawable?
}
