package com.dalvirex.core.presentation.state

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtils {

    /**
     * The file path of a picked image: a file URI's own path, else the media store's path for it,
     * else a copy of its content in the cache folder. Null when the content cannot be read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) it.getString(column)?.let { path -> if (File(path).exists()) return path }
        }
        val input = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull() ?: return null
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }

    /** Copies the file at path to fileName in the cache folder and returns the copy's path. */
    fun copyToCache(context: Context, path: String, fileName: String): String {
        val copy = File(context.cacheDir, fileName)
        File(path).copyTo(copy, overwrite = true)
        return copy.path
    }

    fun copyFile(context: Context, path: String, fileName: String) = copyToCache(context, path, fileName)
}
