package com.lanralor.coach.util

import android.content.Context
import com.lanralor.coach.App
import java.io.File
import jxl.Workbook
import jxl.write.Label

/**
 * Writes an Excel (.xls) file in the app's external files folder: initExcel makes it with one
 * sheet and a title row, writeObjListToExcel adds the rows under it.
 */
object ExcelUtil {

    fun getFile(fileName: String): File {
        val dir = App.sInstance.getExternalFilesDir(null) ?: App.sInstance.filesDir
        dir.mkdirs()
        return File(dir, fileName)
    }

    fun initExcel(fileName: String, sheetName: String, cols: Array<String>) {
        val workbook = Workbook.createWorkbook(getFile(fileName))
        val sheet = workbook.createSheet(sheetName, 0)
        cols.forEachIndexed { i, title -> sheet.addCell(Label(i, 0, title)) }
        workbook.write()
        workbook.close()
    }

    fun writeObjListToExcel(rows: List<List<String?>>, fileName: String, context: Context) {
        val file = getFile(fileName)
        val old = Workbook.getWorkbook(file)
        val workbook = Workbook.createWorkbook(file, old)
        val sheet = workbook.getSheet(0)
        rows.forEachIndexed { r, row ->
            row.forEachIndexed { c, text -> sheet.addCell(Label(c, r + 1, text ?: "")) }
        }
        workbook.write()
        workbook.close()
        old.close()
        ToastUtil.show(context, "导出成功：" + file.path)
    }
}
