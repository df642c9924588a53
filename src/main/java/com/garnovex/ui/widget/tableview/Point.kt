/*
 * Holds one surveyed point's name, coordinates, height, code and stake flag.
 */
package com.garnovex.ui.widget.tableview

data class Point(
    val name: String,
    val north: Double,
    val east: Double,
    val height: Double,
    val code: String,
    val stakeMark: Boolean = false
)
