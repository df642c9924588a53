/*
 * Lets the user choose an export destination, a file to import or a folder, and returns the chosen
 * path to the caller. onCreate reads a FileSelectActivityInputParams from the "data" extra and
 * rejects an empty type list unless the operation is Folder. initUI then wires the type picker,
 * the name field, the file browser, the confirm button and the shortcut-directory dialog. The
 * browser's callbacks keep selectFile current, check validates the input for the operation, and
 * the confirm button builds the path and finishes with RESULT_OK, carrying "path" and "type".
 */
package com.garnovex.ui.activity.fileselect

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.garnovex.ui.R
import com.garnovex.ui.activity.BaseCustomActivity
import com.garnovex.ui.dialog.CustomSelectTemplateDialog
import com.garnovex.ui.widget.CustomTitleBar
import com.garnovex.ui.widget.FileSelectView
import com.garnovex.ui.widget.SettingItemEditTextBarPlus
import com.garnovex.ui.widget.SettingItemSelectDialogBar
import java.io.File

class FIleSystemSelectActivity : BaseCustomActivity() {

    private lateinit var inputParams: FileSelectActivityInputParams
    /**
     * Set when a file is tapped and reset to null whenever a directory is selected; Import
     * validation depends on it.
     */
    private var selectFile : File? = null
    /**
     * Shortcut directories under external storage. For WeChat and QQ the dialog prefers the
     * app-data variant of each pair when it exists.
     */
    private val pathWeChat = Environment.getExternalStorageDirectory().toString() + "/tencent/MicroMsg/Download"
    private val pathWeChat1 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mm/MicroMsg/Download"
    private val pathQQ = Environment.getExternalStorageDirectory().toString() + "/tencent/QQfile_recv"
    private val pathQQ1 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"
    private val pathTim = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.tim/Tencent/TIMfile_recv"


    /**
     * Shows a tip and returns false when input is missing: Export needs a non-empty name, Import
     * needs a selected file and Folder needs an existing current directory. Any other operation
     * returns false.
     */
    private fun check(): Boolean {
        return when (inputParams.operate) {
            OperateType.Export -> {
                if (findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).isEmpty()) {
                    ShowTipsInfo(getString(R.string.sthlib_ui_please_input_tip,findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).key))
                    false
                } else true
            }
            OperateType.Import -> {
                if(selectFile == null){
                    ShowTipsInfo(R.string.sthlib_ui_please_select_file)
                    false
                } else true
            }
            OperateType.Folder  -> {
                if(File(findViewById<FileSelectView>(R.id.fileSelectView).currentDirPath).exists()) true else{
                    ShowTipsInfo(R.string.sthlib_ui_dir_no_exist)
                    false
                }
            }
            else -> false
        }
    }

    private fun initUI() {
        // Points the browser's suffix filter at the chosen type for Export and Import only. Folder
        // may have no type list, so indexing it is skipped there.
        val updateSelection: (Int) -> Unit = { index ->
            when (inputParams.operate) {
                OperateType.Export, OperateType.Import  -> {
                    findViewById<FileSelectView>(R.id.fileSelectView).setSuffix(inputParams.types[index].suffixes)
                }
                else -> {}
            }
            Unit
        }
        findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).setOnSelectListener { view, position ->
                updateSelection(position)
            }
        findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Only Export ties the button to a non-blank name; Import and Folder enable the
                // button outright in the setup below.
                override fun afterTextChanged(editable: Editable?) {
                    if (inputParams.operate == OperateType.Export) {
                        findViewById<Button>(R.id.btnExport).isEnabled = editable.toString().isNotBlank()
                    }
                }
            })
        findViewById<FileSelectView>(R.id.fileSelectView).setOnFileSelectListener(object: FileSelectView.FileSelectListener{
            override fun onDirSelect(file: File?) {
                selectFile = null
            }

            override fun onFileSelect(file: File?) {
                selectFile = file
            }
        })

        findViewById<Button>(R.id.btnExport).setOnClickListener{
            if(check()){
                // Export example: directory /sdcard/Docs, name report and a type whose first
                // suffix is .txt give /sdcard/Docs/report.txt. No dot is inserted, so the stored
                // suffix must supply it.
                val path = when(inputParams.operate){
                    OperateType.Export->{
                        findViewById<FileSelectView>(R.id.fileSelectView).currentDirPath +
                        File.separator +
                        findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).valueStr() +
                        inputParams.types[findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).selectedIndex].suffixes[0]
                    }
                    OperateType.Import->{
                        // check has already returned false for Import when selectFile is null, so
                        // the value is set here.
                        selectFile!!.path
                    }
                    OperateType.Folder->{
                        findViewById<FileSelectView>(R.id.fileSelectView).currentDirPath
                    }
                }
                val intent = Intent()
                intent.putExtra("path",path)
                // The selected index into inputParams.types is sent for every operation, including
                // Folder.
                intent.putExtra("type",findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).selectedIndex)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }

        findViewById<Button>(R.id.btnMoreDir).setOnClickListener {
            // Dialog positions 0, 1 and 2 match the order of the three labels in this list.
            val tDialog = CustomSelectTemplateDialog.newInstance(getString(R.string.sthlib_ui_more_dir), arrayListOf("微信文件目录","QQ文件目录","TIM文件目录"), -1, 102);
            tDialog.setListener { dto, position, checked ->
                val dir = when(position){
                    0->{
                        // Falls back to the older path when the app-data path is missing; if
                        // neither exists, the check below shows the no-directory tip.
                        if(File(pathWeChat1).exists()) pathWeChat1 else pathWeChat
                    }
                    1->{
                        if(File(pathQQ1).exists()) pathQQ1 else pathQQ
                    }
                    2->{
                        pathTim
                    }
                    else->{""}
                }
                if(File(dir).exists()){
                    findViewById<FileSelectView>(R.id.fileSelectView).currentDirPath = dir
                }else{
                    ShowTipsInfo(R.string.sthlib_ui_dir_no_exist)
                }
            }
            tDialog.show(fragmentManager, "moreDirDialog")
        }


        // Routes title bar clicks to this activity's click handling.
        findViewById<CustomTitleBar>(R.id.titleBar).setOnClickListener(this)

        // Shows only the controls that each operation uses and sets its title and button text.
        when (inputParams.operate) {
            OperateType.Export -> {
                findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).isEnabled = true
                findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).visibility = View.VISIBLE
                findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).visibility = View.VISIBLE
                findViewById<CustomTitleBar>(R.id.titleBar).setTitle("导出文件")
            }
            OperateType.Import -> {
                findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).isEnabled = false
                findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).visibility = View.GONE
                findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).visibility = View.VISIBLE
                findViewById<CustomTitleBar>(R.id.titleBar).setTitle("导入文件")
                findViewById<Button>(R.id.btnExport).isEnabled = true
                findViewById<Button>(R.id.btnExport).text = "导入"
            }
            OperateType.Folder -> {
                findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).visibility = View.GONE
                findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).visibility = View.GONE
                findViewById<CustomTitleBar>(R.id.titleBar).setTitle("选择文件夹")
                findViewById<Button>(R.id.btnExport).text = "选择当前"
                findViewById<Button>(R.id.btnExport).isEnabled = true
            }
            else -> {

            }
        }
        // This runs after the per-operation block, so allowChangeName overrides the enabled state
        // set above, including the false set for Import. A null value throws here.
        findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).isEnabled = inputParams.allowChangeName!!
        findViewById<SettingItemEditTextBarPlus>(R.id.edtFileName).setValue(inputParams.defaultName)
        // Folder gets no list data, though the picker's index is still set on the next line.
        if (inputParams.operate != OperateType.Folder) {
            findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).setListData(inputParams.types.map { "${it.name}(${it.suffixes.joinToString(",")})" })
        }
        // A null default index throws here.
        findViewById<SettingItemSelectDialogBar>(R.id.sdFileTypes).selectedIndex = inputParams.defaultSelectTypeIndex!!
        findViewById<FileSelectView>(R.id.fileSelectView).setRootPath(inputParams.rootPath)
        findViewById<FileSelectView>(R.id.fileSelectView).setCurrentDirPath(inputParams.currentDir)
        findViewById<FileSelectView>(R.id.fileSelectView).setSoftwarePath(inputParams.softwarePath)
        // Applies the default type's suffix filter at startup; the select listener covers later
        // changes.
        updateSelection(inputParams.defaultSelectTypeIndex!!)

        // On Android 11 and later the shortcut-directory button is hidden.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            findViewById<Button>(R.id.btnMoreDir).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sthlib_ui_activity_filesys_select)
        // Fails immediately without an intent. The cast below also throws if the "data" extra is
        // missing or has another type.
        if(intent == null) {
            throw RuntimeException("请设置输入参数！")
        }
        inputParams = intent.getSerializableExtra("data") as FileSelectActivityInputParams
        // Only Folder may run without file types, because the other operations index types during
        // initUI.
        if(inputParams.operate != OperateType.Folder){
            if(inputParams.types.isEmpty()) throw RuntimeException("没有输入类型！")
        }
        initUI()
    }
}
