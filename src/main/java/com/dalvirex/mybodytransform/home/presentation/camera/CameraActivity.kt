/*
 * Opens a Camera2 device once the preview surface exists, streams a repeating preview into that
 * surface, and takes one JPEG still through an ImageReader, either at once or after a five-second
 * countdown. The still is written to the app's pictures folder, redrawn with a date and a caption
 * near its bottom edge, and re-encoded over the same file before it is shown in an image view.
 * Pinch gestures change a centered crop region that both the preview request and the still request
 * use. The submit button returns the file path as the "IMAGE_PATH" extra. The session, reader and
 * request are all built in initCamera, which runs from surfaceCreated, and the shutter listener is
 * attached only there, so a capture cannot begin before the camera is ready.
 */
package com.dalvirex.mybodytransform.home.presentation.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.graphics.ImageFormat
import android.media.ImageReader
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.api.load
import com.dalvirex.core.presentation.state.SizeCalculator
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.mybodytransform.home.R
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import kotlinx.android.synthetic.main.activity_camera.*
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

open class CameraActivity : AppCompatActivity() {
    /**
     * Set by takePicture once the still is saved; while it is null, the returned extra holds a
     * null path.
     */
    private var finalFile: File? = null
    /**
     * Toggled by switchTimer and read when the shutter is pressed, to choose between countDown and
     * an immediate capture.
     */
    private var isTimerOn = false
    private lateinit var cameraCaptureSessions: CameraCaptureSession
    private var captureRequest: CaptureRequest.Builder? = null
    /**
     * The zoom stays between 1 and maximumZoomLevel. A fingerSpacing of 0 means no pinch is in
     * progress, and a null zoom means the full sensor area is used.
     */
    private var zoomLevel = 1F
    private var maximumZoomLevel = 0F
    private var fingerSpacing = 0F
    private var zoom: Rect? = null
    /**
     * switchCamera only flips this between "0" and "1", and textual comparisons with those ids
     * elsewhere pick the front-camera text layout.
     */
    private var cameraId: String = "0"
    protected var cameraDevice: CameraDevice? = null
    /**
     * Camera callbacks and requests run on cameraHandler and reader callbacks on
     * imageReaderHandler. Both threads start with the activity and are quit in onDestroy.
     */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)
    private lateinit var imageReader: ImageReader
    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    private val imageReaderHandler = Handler(imageReaderThread.looper)


    private val cameraManager: CameraManager by lazy {
        applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * This is read once for each cameraId, so a switched camera reports its own.
     */
    private val characteristicsById = mutableMapOf<String, CameraCharacteristics>()
    private val characteristics: CameraCharacteristics
        get() = characteristicsById.getOrPut(cameraId) { cameraManager.getCameraCharacteristics(cameraId) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        toolBarCamera.setOnNavigationClickListener { finish() }
        btnSwitchCamera.setOnClickListener { switchCamera() }
        btnSwitchTimer.setOnClickListener { switchTimer() }
        btnSubmit.setOnClickListener { returnImagePath() }
        textureView.holder.addCallback(surfaceHolderCallBack)
    }

    private fun returnImagePath() {
        setResult(Activity.RESULT_OK, Intent().putExtra("IMAGE_PATH", finalFile?.path))
        finish()
    }

    /**
     * Runs on the main thread, and each helper suspends until its Camera2 callback arrives, so the
     * steps happen in order: open the device, build the reader, configure the session, then start
     * the preview.
     */
    private fun initCamera() = lifecycleScope.launch(Dispatchers.Main) {
        cameraDevice = openCamera(cameraManager, cameraId, cameraHandler)
        // The !! throws if the device does not report a maximum digital zoom.
        maximumZoomLevel =
            characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)!!
        // The new preview request starts unzoomed, so the still capture does too.
        zoomLevel = 1F
        zoom = null
        val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(ImageFormat.JPEG)
        var realWidth = 640
        var realHeight = 480
        if (size != null && size.isNotEmpty()) {
            realWidth = size[0].width
            realHeight = size[0].height
        }
        // The reader holds at most one image. It uses the first listed JPEG size, or 640x480 when
        // none is reported. The reader of an earlier camera is closed first.
        if (::imageReader.isInitialized) imageReader.close()
        imageReader = ImageReader.newInstance(realWidth, realHeight, ImageFormat.JPEG, 1)
        // Both surfaces must be in the session so the still request can target the reader, while
        // the preview request below targets only the holder surface.
        val targets = listOf(textureView.holder.surface, imageReader.surface)
        cameraCaptureSessions = createCaptureSession(cameraDevice, targets, cameraHandler)
        captureRequest = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)?.apply {
            addTarget(textureView.holder.surface)
        }
        captureRequest?.build()?.let {
            cameraCaptureSessions.setRepeatingRequest(it, null, cameraHandler)
        }
        takePictureButton.setOnClickListener {
            onTakePictureClicked()
        }
    }

    /**
     * The controls are hidden so they cannot be pressed during a countdown or capture, and nothing
     * here shows them again.
     */
    private fun onTakePictureClicked() {
        takePictureButton.gone()
        btnSwitchCamera.gone()
        btnSwitchTimer.gone()
        if (isTimerOn) {
            countDown()
        } else {
            takePicture()
            toolBarCamera.setTitle(getString(R.string.home_camera_submit))
        }
    }

    private fun closeCamera() {
        cameraDevice?.close()
    }

    /**
     * Gives the distance between the first two pointers; for example, points (0,0) and (3,4) give
     * 5.
     */
    private fun getFingerSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            val rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                ?: return false
            // Events without exactly two pointers are still consumed, and end a pinch. False is
            // returned only when the active array size is unknown.
            if (event == null || event.pointerCount != 2) {
                fingerSpacing = 0f
                return true
            }
            val currentFingerSpacing = getFingerSpacing(event)

            // The first two-finger event only records the spacing, and zooming starts from the
            // next one. fingerSpacing is reset to 0 between pinches, so a new pinch starts afresh.
            if (fingerSpacing != 0f) {
                // The zoom moves 0.05 per event and is clamped at each end. With a max of 4 and a
                // zoom of 3.98, spreading adds only 0.02 to reach 4; with a zoom of 1.03, pinching
                // subtracts 0.03 to land on 1.
                if (currentFingerSpacing > fingerSpacing) {
                    if (maximumZoomLevel - zoomLevel <= 0.05f)
                        zoomLevel += maximumZoomLevel - zoomLevel
                    else zoomLevel += 0.05f
                } else if (currentFingerSpacing < fingerSpacing) {
                    if (zoomLevel - 0.05f < 1f)
                        zoomLevel -= zoomLevel - 1f
                    else zoomLevel -= 0.05f
                }

                // Crop the sensor area around its center to apply the digital zoom
                val ratio = 1 / zoomLevel
                val croppedWidth = rect.width() - (rect.width() * ratio).roundToInt()
                val croppedHeight = rect.height() - (rect.height() * ratio).roundToInt()

                zoom = Rect(
                    croppedWidth / 2,
                    croppedHeight / 2,
                    rect.width() - croppedWidth / 2,
                    rect.height() - croppedHeight / 2
                )
                captureRequest?.set(CaptureRequest.SCALER_CROP_REGION, zoom)
            }
            // The repeating request is resent on every two-finger event, including the first one
            // of a pinch, which changes no crop.
            fingerSpacing = currentFingerSpacing
            captureRequest?.build()?.let {
                cameraCaptureSessions.setRepeatingRequest(
                    it,
                    null,
                    cameraHandler
                )
            }
        } catch (e: Exception) {
            // Do nothing
        }
        return true
    }

    /**
     * Posts to the main thread because it is called from the IO coroutine in timestampItAndSave.
     * Pressing OK closes the activity.
     */
    private fun showDialogOOM() {
        lifecycleScope.launch(Dispatchers.Main) {
            DialogFactory.DialogBuilder(this@CameraActivity)
                .setTitle(R.string.error_dialog_fragment_oom_title)
                .setMessage(R.string.error_dialog_fragment_oom_detail)
                .setPositiveButton(R.string.ok) { finish() }
                .build()
                .show(this@CameraActivity.supportFragmentManager, "")
        }
    }

    /**
     * Only the device is closed here. It is opened again only through initCamera.
     */
    override fun onStop() {
        super.onStop()
        runCatching {
            cameraDevice?.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()
    }

    /**
     * Closes the old device before opening the new one. Any id other than "0" or "1" leaves the
     * camera unchanged, and the characteristics getter then reads the new id's entry.
     */
    private fun switchCamera() {
        if (cameraId == 1.toString()) {
            cameraId = 0.toString()
            closeCamera()
            initCamera()
        } else if (cameraId == 0.toString()) {
            cameraId = 1.toString()
            closeCamera()
            initCamera()
        }
    }

    private fun switchTimer() {
        if (isTimerOn) {
            isTimerOn = false
            btnSwitchTimer.setImageResource(R.drawable.ic_timer_normal)
        } else {
            isTimerOn = true
            btnSwitchTimer.setImageResource(R.drawable.ic_timer_number)
        }
    }

    /**
     * Capture and stamping both run on IO, and the preview is loaded only afterwards on Main.
     * Because the stamp overwrites the same file, the preview shows the stamped image.
     */
    private fun takePicture() = lifecycleScope.launch(Dispatchers.IO) {
        finalFile = captureImage()
        timestampItAndSave(finalFile)
        withContext(Dispatchers.Main) {
            showImagePreview()
        }
    }

    /**
     * One still through the reader, with the current zoom, written as JPEG to a new file in the
     * app's pictures folder.
     */
    private suspend fun captureImage(): File = suspendCancellableCoroutine { cont ->
        imageReader.setOnImageAvailableListener({ reader ->
            val image = reader.acquireNextImage()
            // Closing the image in finally frees the reader's single slot, so a later capture can
            // deliver an image.
            try {
                val buffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                // The name has one-second resolution, so two stills taken within the same second
                // share a file name.
                val name = "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().time)}.jpg"
                // Falls back to internal files storage when the external pictures directory is
                // unavailable.
                val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir, name)
                file.writeBytes(bytes)
                // The isActive check makes sure the continuation is resumed at most once, even if
                // another image arrives.
                if (cont.isActive) cont.resume(file)
            } finally {
                image.close()
            }
        }, imageReaderHandler)
        // The listener is installed before the request is sent, so the image cannot arrive
        // unheard. The !! requires initCamera to have opened a device.
        val request = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            addTarget(imageReader.surface)
            zoom?.let { set(CaptureRequest.SCALER_CROP_REGION, it) }
            set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(windowManager.defaultDisplay.rotation))
        }
        // No capture callback is passed; the coroutine resumes only from the reader listener
        // above.
        cameraCaptureSessions.capture(request.build(), null, cameraHandler)
    }

    /**
     * The camera is opened only inside the permission block. onOpened resumes with the device, and
     * onError resumes with an exception that initCamera's openCamera call throws. onDisconnected
     * finishes the activity without resuming.
     */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(
        manager: CameraManager,
        cameraId: String,
        handler: Handler? = null
    ): CameraDevice = suspendCancellableCoroutine { cont ->
        runWithPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            options = QuickPermissionsOptions()
        ) {
                manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                    override fun onOpened(device: CameraDevice) = cont.resume(device)

                    override fun onDisconnected(device: CameraDevice) {
                        finish()
                    }

                    override fun onError(device: CameraDevice, error: Int) {
                        if (cont.isActive) {
                            cont.resumeWithException(RuntimeException("Camera $cameraId error: $error"))
                        }
                    }
                }, handler)
        }
    }

    /**
     * Suspends until the session is configured, or throws on failure. With a null device nothing
     * is called, and the coroutine stays suspended.
     */
    private suspend fun createCaptureSession(
        device: CameraDevice?,
        targets: List<Surface>, handler: Handler? = null
    ): CameraCaptureSession = suspendCoroutine { cont ->
        device?.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

            override fun onConfigureFailed(session: CameraCaptureSession) {
                cont.resumeWithException(
                    RuntimeException("Camera ${device.id} session configuration failed")
                )
            }
        }, handler)
    }

    /**
     * Decodes the saved JPEG, draws it onto a new ARGB bitmap of the same size, adds a timestamp
     * line and a caption line, and re-encodes it at quality 100 over the same file. An
     * OutOfMemoryError here shows the dialog, and the file keeps its unstamped bytes unless the
     * error came during writing.
     */
    private fun timestampItAndSave(file: File?) {
        if (file == null) return
        try {
            val bm = BitmapFactory.decodeFile(file.absolutePath)

            val dest = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_8888)
            val dateString =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().time)

            val cs = Canvas(dest)
            val tPaint = Paint().apply {
                textSize = if (cameraId == 1.toString()) {
                    32F
                } else {
                    84F
                }
                color = ContextCompat.getColor(this@CameraActivity, R.color.colorAccent)
                style = Paint.Style.FILL
            }


            cs.drawBitmap(bm, 0F, 0F, null)
            val height = bm.height
            // Text starts at two-thirds of the width; a 4000px-wide still puts it at x 2666.67.
            val width = bm.width / 1.5

            if (cameraId == 1.toString()) {
                cs.drawText(dateString, width.toFloat(), height - 70F, tPaint)
                cs.drawText("by BodyTransformation", width.toFloat(), height - 20F, tPaint)
            } else {
                cs.drawText(dateString, width.toFloat(), height - 120F, tPaint)
                cs.drawText("by BodyTransformation", width.toFloat(), height - 20F, tPaint)
            }

            FileOutputStream(file).use {
                dest.compress(Bitmap.CompressFormat.JPEG, 100, it)
                ImageScanner(this, file)
            }
        } catch (e: OutOfMemoryError) {
            showDialogOOM()
        }
    }

    /**
     * Sleeps one second five times on a background thread, then captures on the UI thread, so the
     * shot comes about five seconds after the press. The count is local, so each call has its own
     * countdown.
     */
    private fun countDown() {
        var count = 5
        val thread = object : Thread() {
            override fun run() {
                while (count > 0) {
                    sleep(1000)
                    count--
                }
                runOnUiThread {
                    takePicture()
                    toolBarCamera.setTitle(getString(R.string.home_camera_submit))
                }
            }
        }
        thread.start()
    }

    /**
     * Replaces the live preview with the saved file, which then stays on screen until the activity
     * ends.
     */
    private fun showImagePreview() {
        textureView.gone()
        imgPreview.show()
        imgPreview.load(finalFile?.absoluteFile)
    }

    /**
     * Only surfaceCreated has a body. It sizes and pads the view and then starts the camera, so
     * the camera opens each time the surface is created.
     */
    private val surfaceHolderCallBack = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            val selectedSize = SizeCalculator.getOptimalSize(
                textureView.display, characteristics, SurfaceHolder::class.java
            )
            textureView.setAspectRatio(
                selectedSize.width,
                selectedSize.height
            )

            // 56dp is converted with the system display metrics; at a density of 3 this gives
            // 168px of top padding.
            val displayMetrics = Resources.getSystem().displayMetrics
            val pxHeader =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    56f,
                    displayMetrics
                ).roundToInt()

            textureView.setPadding(0, pxHeader, 0, 0)
            initCamera()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    companion object {
        /**
         * captureImage looks up the current display rotation here and sets the value as
         * JPEG_ORIENTATION on the still request.
         */
        private val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 180)
            append(Surface.ROTATION_270, 270)
        }
    }
}
