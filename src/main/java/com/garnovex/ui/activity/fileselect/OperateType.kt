/*
 * Modes of a file selection, each with a numeric code i.
 */
package com.garnovex.ui.activity.fileselect

import java.io.Serializable

enum class OperateType(val i: Int) : Serializable {
    Export(0),//导出
    Import(1),//导入
    Folder(2)//选择目录
}
