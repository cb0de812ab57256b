// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// the drive itself, a local folder. A file's id is its path under the folder; "root" is the folder.
package com.alicloud.databox.opensdk

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class LocalDrive(val root: File) {

    fun driveInfo(): JSONObject = JSONObject().put("default_drive_id", DRIVE_ID)

    fun checkDrive(driveId: String) {
        if (driveId != DRIVE_ID) throw IllegalArgumentException("unknown drive: $driveId")
    }

    fun list(driveId: String, parentFileId: String): JSONObject {
        checkDrive(driveId)
        val folder = resolve(parentFileId)
        if (!folder.isDirectory) throw IllegalArgumentException("not a folder: $parentFileId")
        val items = JSONArray()
        folder.listFiles()?.sortedBy { it.name }?.forEach { items.put(describe(it)) }
        return JSONObject().put("items", items).put("next_marker", "")
    }

    fun create(driveId: String, parentFileId: String, name: String, type: String, checkNameMode: String): JSONObject {
        checkDrive(driveId)
        val target = File(resolve(parentFileId), name)
        if (target.exists()) {
            // Any mode other than "refuse" removes the existing entry, including a folder's
            // contents, and creates a new empty one in its place. The drive service does not do
            // this: it keeps both entries under "ignore" and renames the new one under
            // "auto_rename".
            if (checkNameMode == "refuse") throw IllegalStateException("already exists: $name")
            target.deleteRecursively()
        }
        if (type == "folder") target.mkdirs() else target.createNewFile()
        return describe(target)
    }

    fun delete(driveId: String, fileId: String): JSONObject {
        checkDrive(driveId)
        val target = resolve(fileId)
        if (!target.exists() || target == base()) throw IllegalArgumentException("file not found: $fileId")
        target.deleteRecursively()
        return JSONObject().put("drive_id", driveId).put("file_id", fileId)
    }

    fun upload(source: File, parentFileId: String): File {
        val folder = resolve(parentFileId)
        if (!folder.isDirectory) throw IllegalArgumentException("not a folder: $parentFileId")
        return source.copyTo(File(folder, source.name), overwrite = true)
    }

    fun download(fileId: String, downFolder: File): File {
        val source = resolve(fileId)
        if (!source.isFile) throw IllegalArgumentException("file not found: $fileId")
        downFolder.mkdirs()
        return source.copyTo(File(downFolder, source.name), overwrite = true)
    }

    private fun base(): File = root.apply { mkdirs() }.canonicalFile

    private fun resolve(fileId: String): File {
        val base = base()
        if (fileId == ROOT) return base
        val file = File(base, fileId).canonicalFile
        if (!file.path.startsWith(base.path + File.separator)) {
            throw IllegalArgumentException("file not found: $fileId")
        }
        return file
    }

    private fun describe(file: File): JSONObject {
        val base = base()
        val parent = file.canonicalFile.parentFile!!
        return JSONObject()
            .put("drive_id", DRIVE_ID)
            .put("file_id", file.canonicalFile.relativeTo(base).path)
            .put("parent_file_id", if (parent == base) ROOT else parent.relativeTo(base).path)
            .put("name", file.name)
            .put("type", if (file.isDirectory) "folder" else "file")
            .put("size", if (file.isDirectory) 0 else file.length())
            .put("updated_at", file.lastModified())
    }

    companion object {
        const val DRIVE_ID = "local"
        const val ROOT = "root"
    }
}
