/*
 * Outcome of a file selection; the defaults mean unconfirmed, empty path and type -1.
 */
package com.garnovex.ui.activity.fileselect

import java.io.Serializable

data class FileSelectActivityResult(
    val isSure: Boolean = false,
    val path: String = "",
    val type: Int = -1
) : Serializable
