/*
 * Serializable file type that pairs a display name with its suffixes. The first suffix completes
 * exported file names.
 */
package com.garnovex.ui.activity.fileselect

import java.io.Serializable

data class FileSelectActivityFileType(
    val name: String,
    val suffixes: ArrayList<String>
) : Serializable
