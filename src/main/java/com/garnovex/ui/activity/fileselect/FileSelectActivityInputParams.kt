/*
 * Serializable options for the file-select screen; the contract sends them in the "data" extra,
 * with empty strings and index 0 as defaults.
 */
package com.garnovex.ui.activity.fileselect

import java.io.Serializable

data class FileSelectActivityInputParams(
    val types: List<FileSelectActivityFileType> = ArrayList(),
    val operate: OperateType = OperateType.Export,
    val defaultName: String = "",
    val allowChangeName: Boolean = true,
    val rootPath: String = "",
    val currentDir: String = "",
    val softwarePath: String = "",
    val defaultSelectTypeIndex: Int = 0
) : Serializable
