/*
 * Links the Activity Result API to FIleSystemSelectActivity. The input params go out as the "data"
 * extra, and the returned intent's "path" and "type" extras come back as a
 * FileSelectActivityResult.
 */
package com.garnovex.ui.activity.fileselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class FileSystemSelectResultContract : ActivityResultContract<FileSelectActivityInputParams, FileSelectActivityResult>() {
    override fun createIntent(context: Context, input: FileSelectActivityInputParams): Intent {
        return  Intent(context, FIleSystemSelectActivity::class.java).apply {
            putExtra("data", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FileSelectActivityResult {
        if (intent != null) {
            // isSure is true only for RESULT_OK, so a cancelled result that still carries an
            // intent keeps its path and type.
            val isSure = resultCode == Activity.RESULT_OK
            // The returned intent must carry a "path" extra, or the !! throws.
            val path = intent.getStringExtra("path")!!
            val type = intent.getIntExtra("type", -1)
            return FileSelectActivityResult(isSure, path, type)
        }

        // With no result intent, the default unconfirmed result is returned.
        return FileSelectActivityResult()
    }
}
