package com.dalvirex.mybodytransform.home.presentation.camera

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/** Makes a saved photo known to the media store, so the gallery shows it. */
class ImageScanner(context: Context, file: File) {
    init {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }
}
