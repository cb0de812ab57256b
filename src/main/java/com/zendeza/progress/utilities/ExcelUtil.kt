package com.zendeza.progress.utilities

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.db.entity.RecordNotesEntity
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Sheet
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a list of notes to an Excel (.xls) workbook with Apache POI: [initExcel] starts the
 * workbook with its header row, [writeObjListToExcel] adds one row per note (time, content), saves
 * the file in the app's documents folder and offers it to share.
 */
class ExcelUtil {

    private var workbook: HSSFWorkbook? = null
    private var sheet: Sheet? = null

    /**
     * Starts a workbook with one sheet named [sheetName] whose first row holds [colName] in bold.
     */
    fun initExcel(fileName: String, sheetName: String, colName: Array<String>) {
        val book = HSSFWorkbook()
        // A sheet name may not hold []:*?/\ nor be empty or longer than 31 characters.
        val safeName = sheetName.replace(Regex("[\\[\\]:*?/\\\\]"), "_").take(31).ifEmpty { "Sheet1" }
        val newSheet = book.createSheet(safeName)
        val headerStyle = book.createCellStyle()
        headerStyle.setFont(book.createFont().apply { bold = true })
        val header = newSheet.createRow(0)
        colName.forEachIndexed { index, name ->
            header.createCell(index).apply {
                setCellValue(name)
                setCellStyle(headerStyle)
            }
        }
        workbook = book
        sheet = newSheet
    }

    /**
     * Adds a row per note under the header, writes the workbook to [fileName] in the documents
     * folder of [context] and shares the file from [activity]. Does nothing before [initExcel].
     */
    fun writeObjListToExcel(
        context: Context,
        objList: List<RecordNotesEntity>,
        fileName: String,
        activity: Context
    ) {
        val book = workbook ?: return
        val sheet = sheet ?: return
        objList.forEachIndexed { index, note ->
            sheet.createRow(index + 1).apply {
                createCell(0).setCellValue(TimeUtils.millis2String(note.time, "yyyy-MM-dd HH:mm"))
                createCell(1).setCellValue(note.content)
            }
        }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
        dir.mkdirs()
        val file = File(dir, fileName)
        FileOutputStream(file).use { book.write(it) }
        book.close()
        workbook = null
        this.sheet = null
        shareExcel(activity, file.absolutePath)
    }
}
