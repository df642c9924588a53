/*
 * Drives a TableView with sample survey points so its editing and selection calls can be tried
 * from buttons. Each Point becomes a row through convertPoint, and the activity, registered as the
 * table's event listener, turns the point back into cell text by column name. refresh runs once in
 * onCreate and again from its button, replacing the table data with six fresh rows. Insert,
 * update, append and delete then act on that set, while onItemCheckChange keeps the select-all
 * checkbox in step with the selection.
 */
package com.garnovex.ui.widget.tableview

import android.os.Bundle
import android.util.Log
import com.garnovex.ui.activity.BaseViewBindingActivity
import com.garnovex.ui.databinding.SthlibUiLayoutTestViewTableBinding
import com.garnovex.ui.widget.tableview.bean.RowData
import com.garnovex.ui.widget.tableview.interfaces.ITableViewEventListener
import com.garnovex.ui.widget.tableview.tools.dp2px
import com.garnovex.ui.widget.tableview.view.TableView

class TableViewTestActivity : BaseViewBindingActivity<SthlibUiLayoutTestViewTableBinding>(), ITableViewEventListener {

    /**
     * Holds only the points from the latest createDataList call; rows added by insert or append
     * are never stored here.
     */
    private val data = mutableListOf<Point>()

    private fun convertPoint(point: Point): RowData {
        // Passes the point name and the point itself to build, and onFetchCellContent later reads
        // that point back to fill each of these columns.
        return TableView.RowBuilder()
            .addColumns(listOf("点名", "北", "东", "高", "编码", "已放样"))
            .build(point.name, point)
    }

    private fun createDataList(start: Int, size: Int): List<RowData> {
        // Clearing first keeps data matching exactly the rows returned. For start 0 and size 6 it
        // yields point0 to point5, with north 140.0000001 to 145.0000001 and east 23.0 to 28.0.
        data.clear()
        for (i in start until start + size) {
            data.add(
                Point("point$i", 140.0000001 + i, 23.0 + i, 10.0, "code$i")
            )
        }
        return data.map { convertPoint(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tableView.tableViewEventListener = this

        binding.btnMultiSelect.setOnClickListener {
            // Toggles from the table's current mode rather than from a local flag.
            setSelectMode(!binding.tableView.isMultiSelectMode())
        }
        binding.ckSelectAll.setOnCheckedChangeListener { _, checked ->
            binding.tableView.selectAll(checked)
        }
        binding.btnInsert.setOnClickListener {
            binding.tableView.insert(1, convertPoint(Point("pointx", 11.0, 12.0, 13.0, "")))
        }
        binding.btnUpdate.setOnClickListener {
            // Uses the name point3, which refresh creates, with new coordinates and code.
            binding.tableView.update(
                data = convertPoint(
                    Point(
                        "point3",
                        1111111.0,
                        2222222.0,
                        3333333.0,
                        "asdfasdfasdfasfasd"
                    )
                )
            )
        }
        binding.btnAppend.setOnClickListener {
            binding.tableView.append(
                listOf(
                    convertPoint(Point("pointapp1", 11.0, 12.0, 13.0, "")),
                    convertPoint(Point("pointapp2", 11.0, 12.0, 13.0, "")),
                    convertPoint(Point("pointapp3", 11.0, 12.0, 13.0, ""))
                )
            )
        }
        binding.btnDelete.setOnClickListener {
            binding.tableView.removeRowByRowId("point3")
        }
        binding.btnGetselected.setOnClickListener {
            val sb = StringBuilder()
            // Ids are appended with no separator, so point1 and point2 log as point1point2.
            binding.tableView.getSelectedRows().forEach {
                sb.append(it.second.id)
            }
            Log.e("yqtest", "getSelectedRows: ${sb}")
        }
        binding.btnRefresh.setOnClickListener {
            refresh()
        }

        refresh()
    }

    private fun refresh() {
        binding.tableView.setData(createDataList(0, 6))
    }

    private fun setSelectMode(isSelectMode: Boolean) {
        binding.tableView.setMultiSelectMode(isSelectMode)
        binding.btnMultiSelect.text = if (isSelectMode) "退出" else "全选"
        // Every mode change clears the select-all box.
        binding.ckSelectAll.setChecked(false, false)
    }

    override fun isChangeColorWhenClickItem(position: Int, rowData: RowData): Boolean {
        return true
    }

    override fun onFetchCellContent(rawData: Any, columnName: String): String? {
        // A Point maps each known column to its field as text; an unknown column gives null, and
        // any other raw object gives an empty string.
        if (rawData is Point) {
            return when (columnName) {
                "点名" -> rawData.name
                "已放样" -> rawData.stakeMark.toString()
                "北" -> rawData.north.toString()
                "东" -> rawData.east.toString()
                "高" -> rawData.height.toString()
                "编码" -> rawData.code
                else -> null
            }
        } else {
            return ""
        }
    }

    override fun onFetchColumnName(): LinkedHashSet<String>? {
        return super.onFetchColumnName()
    }

    override fun onFetchColumnWidth(): Map<String, Int> {
        // Widths are in dp converted to pixels, keyed by the same names that convertPoint adds.
        return mapOf(
            "点名" to 100.dp2px(),
            "北" to 100.dp2px(),
            "东" to 100.dp2px(),
            "高" to 100.dp2px(),
            "编码" to 60.dp2px(),
            "已放样" to 50.dp2px()
        )
    }

    override fun onItemClick(position: Int, rowData: RowData) {
        Log.d("shit", "onItemClick, position: $position, rowdata: ${rowData}")
    }

    override fun onNotifyLoadMore() {
    }

    override fun onItemCheckChange(position: Int, rowData: RowData, isChecked: Boolean) {
        Log.d("shit", "onItemCheckChange, position: $position, rowdata: ${rowData.id}, checked: $isChecked")
        // Select-all shows as checked only when every row is selected, for example 6 of 6 after
        // refresh.
        binding.ckSelectAll.setChecked(binding.tableView.getSelectedRows().size == binding.tableView.getItemCount(), false)
    }

    override fun initViewBinding(): SthlibUiLayoutTestViewTableBinding {
        return SthlibUiLayoutTestViewTableBinding.inflate(layoutInflater)
    }
}
