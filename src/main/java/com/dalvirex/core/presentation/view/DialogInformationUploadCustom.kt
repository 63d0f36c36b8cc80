/*
 * Holds the entry's settings in private fields that the nested builder writes before the dialog is
 * shown, and binds them in onCreateView. The buttons build a Result from the current text and path
 * at click time. The photo is drawn by showImage, once the view exists and again each time
 * setImagePath changes the path while the dialog is open. Select and gallery call back and then
 * dismiss; camera and image clicks leave the dialog open.
 */
package com.dalvirex.core.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import coil.api.load
import com.dalvirex.core.presentation.R
import com.dalvirex.core.presentation.state.show
import java.io.File

/**
 * One body information entry: a title, a value (only when one was given) and a photo, which the
 * camera button replaces through setImagePath; OK hands the value and photo path on, the gallery
 * button the value alone, for the caller to attach the picked photo.
 */
class DialogInformationUploadCustom : DialogFragment() {

    /**
     * value is empty when no value field was set up; imagePath may be empty, a web address or a
     * local file path.
     */
    data class Result(val value: String, val imagePath: String)

    private var title = ""
    private var hint = ""
    /**
     * The field is shown and filled only when this is not null.
     */
    private var value: String? = null
    private var imagePath = ""
    private var onOpenCamera: () -> Unit = {}
    private var onOpenGallery: (Result) -> Unit = {}
    private var onImageClick: (String) -> Unit = {}
    private var onSelect: (Result) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_information_upload_custom, container, false).apply {
            findViewById<TextView>(R.id.tvDialogInformationUploadTitle)!!.text = title
            val edtValue = findViewById<EditText>(R.id.edtDialogInformationUploadValue)!!
            value?.let { edtValue.show(); edtValue.hint = hint; edtValue.setText(it) }
            // A local function, so each click reads the edited text at that moment rather than
            // when the view was made.
            fun result() = Result(if (value == null) "" else edtValue.text.toString(), imagePath)
            findViewById<View>(R.id.imgDialogInformationUpload)!!.setOnClickListener { onImageClick(imagePath) }
            findViewById<View>(R.id.btnDialogInformationUploadCamera)!!.setOnClickListener { onOpenCamera() }
            // The callback runs before dismiss, while the dialog is still attached.
            findViewById<View>(R.id.btnDialogInformationUploadGallery)!!.setOnClickListener { onOpenGallery(result()); dismiss() }
            findViewById<View>(R.id.btnDialogInformationUploadSelect)!!.setOnClickListener {
                onSelect(result())
                dismiss()
            }
        }

    /**
     * Draws the path given by the builder; showImage needs the view, which is not there before
     * this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showImage()

    /**
     * Before the view exists this only stores the path, which onViewCreated then draws.
     */
    fun setImagePath(path: String) {
        imagePath = path
        showImage()
    }

    private fun showImage() {
        // Returns without drawing while there is no view.
        val image = view?.findViewById<ImageView>(R.id.imgDialogInformationUpload) ?: return
        // A path containing http is loaded as a URL and any other non-empty path as a local file;
        // an empty path leaves the image unchanged.
        if (imagePath.contains("http")) image.load(imagePath) else if (imagePath.isNotEmpty()) image.load(File(imagePath))
    }

    /**
     * Fills the dialog's private fields through set; build returns that same instance.
     */
    class DialogInformationUploadCustomBuilder(@Suppress("UNUSED_PARAMETER") context: Context?) {
        private val dialog = DialogInformationUploadCustom()
        private fun set(block: DialogInformationUploadCustom.() -> Unit) = apply { dialog.block() }

        fun setTitle(title: String) = set { this.title = title }
        fun setHint(hint: String) = set { this.hint = hint }
        fun setValue(value: String) = set { this.value = value }
        fun setImagePath(path: String) = set { imagePath = path }
        /** Not cancelable unless setCancelable says otherwise. */
        fun applyDefaults() = set { isCancelable = false }
        fun setCancelable(cancelable: Boolean) = set { isCancelable = cancelable }
        fun setOnOpenCamera(action: () -> Unit) = set { onOpenCamera = action }
        fun setOnOpenGallery(action: (Result) -> Unit) = set { onOpenGallery = action }
        fun setOnImageClick(action: (String) -> Unit) = set { onImageClick = action }
        fun setOnSelect(action: (Result) -> Unit) = set { onSelect = action }
        fun build() = dialog
    }
}
