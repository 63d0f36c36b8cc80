/*
 * Drives the home module's information, camera and activity screens under Robolectric against the
 * test server held by AppTestRule, logged in as one member before each test. Tests build
 * activities, or host fragments in a bare AppCompatActivity, then poll with waitFor, which idles
 * the main looper between checks, until asynchronous loads show in RecyclerViews, dialogs or view
 * models. Photos from the camera and the gallery are fed straight into onActivityResult or through
 * ShadowActivity.receiveResult, so no real picker runs. The camera tests swap in shadows for the
 * capture session and the image reader, and check digital zoom across two cameras by reading the
 * crop region of the last captured request from CapturingSession.captured.
 */
package com.dalvirex.mybodytransform.home.information

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.net.Uri
import android.os.Handler
import android.util.Size
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.core.presentation.view.DialogInformationUploadCustom
import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.home.domain.usecase.SaveUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.presentation.camera.CameraXActivity
import com.dalvirex.mybodytransform.home.presentation.activity.ActivityFragment
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateActivity
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateDetailFragment
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateViewModel
import com.dalvirex.mybodytransform.home.presentation.information.InformationFragment
import com.dalvirex.mybodytransform.home.presentation.information.fullimage.ShowFullImageActivity
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadActivity
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadFragment
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadViewModel
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.testing.AppTestRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class InformationScreensTest {

    /**
     * Supplies the Koin modules the screens resolve, and the `server` used below to register users
     * and issue tokens.
     */
    @get:Rule
    val app = AppTestRule(
        NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules,
        HomeModules.getModules(), HomeAppModules.modules
    )

    @Before
    fun logIn() = runBlocking {
        val member = app.server.gson.toJsonTree(mapOf(
            "email" to "m@x", "id" to "u1", "firstName" to "Ann", "competitionType" to 1, "gender" to "F",
            "tickets" to listOf(mapOf("id" to 1, "ticketType" to 1, "professionalType" to 1))
        )).asJsonObject.also { app.server.usersByEmail["m@x"] = it }
        app.get<SaveTokenUseCase>()(app.server.issueToken(member))
        Unit
    }

    /**
     * Checks done up to 300 times, idling the main looper and sleeping 10 ms after each failed
     * check, which gives about three seconds plus looper work before the final assertion fails the
     * test. Once done holds, the remaining passes only check it again.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertTrue(done())
    }

    /**
     * The 1080 by 4000 pixel layout pass makes the RecyclerView create and bind holders for the
     * rows that fit. Without it, findViewHolderForAdapterPosition returns null and the !! throws.
     * Rows below 4000 pixels still get no holder.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)!!

    /**
     * Saves the user's selected phase id. The tests show the tabs' lists depend on it: they switch
     * between 1 and 2 and then reload with onResume.
     */
    private fun selectPhase(id: Int) = runBlocking { app.get<SaveUserSelectPhaseIdUseCase>()(SaveUserSelectPhaseIdUseCase.Params(id)) }

    /** A tab hosted as HomeActivity hosts it, sharing the activity's HomeViewModel. */
    private fun tab(fragment: Fragment) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        // Resolving the view model here, before the fragment is added, creates it in the
        // activity's ViewModelStore. commitNow attaches the fragment synchronously, so its views
        // exist when tab returns.
        getViewModel<HomeViewModel>()
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Writes the bytes 1, 2, 3 to a cache file of that name, replacing earlier content, and
     * returns the file. Tests pass its path or a file Uri as a photo.
     */
    private fun photo(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }

    /**
     * Taps OK on a dialog fragment shown through DialogFactory. If the fragment is null or of
     * another type, or its dialog is not an AlertDialog, a cast throws.
     */
    private fun positive(dialog: Fragment?) =
        ((dialog as DialogFactory).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun informationTabShowsTheSelectedPhaseEventsAndOpensAnOpenOne() {
        // With phase 2 selected, the information list holds one event, titled "Next phase".
        selectPhase(2)
        val fragment = InformationFragment()
        val host = tab(fragment)
        val events = host.list(R.id.rvHomeInformation)
        waitFor { events.adapter!!.itemCount == 1 }
        assertEquals("Next phase", events.row(0).findViewById<TextView>(R.id.tvHomeInformationTitle)!!.text)

        // onResume is called directly because the host activity stays resumed. The expected count
        // then changes from one event to the two that phase 1 holds.
        selectPhase(1)
        fragment.onResume()
        waitFor { events.adapter!!.itemCount == 2 }
        events.row(0).performClick()
        // nextStartedActivity returns the intent the row click started and removes it. The event
        // id travels as the EXTRAS_EVENT_ID string extra.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(InformationUploadActivity::class.java.name, opened.component!!.className)
        assertEquals("E1", opened.getStringExtra("EXTRAS_EVENT_ID"))
    }

    @Test
    fun bodyInformationFromCameraAndGalleryIsSentThenCalculated() {
        // Opens the upload screen for event "E1" as the information tab does. single() throws
        // unless the activity hosts exactly one fragment.
        val intent = InformationUploadActivity.newIntent(RuntimeEnvironment.getApplication(), "E1")
        val screen = Robolectric.buildActivity(InformationUploadActivity::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.fragments.single() as InformationUploadFragment
        val rows = screen.list(R.id.rvHomeInformationUpload)
        // There are four rows, as the steps below use them: weight at 0, fat at 1, proportion at 2
        // and body photos at 3.
        waitFor { rows.adapter!!.itemCount == 4 }
        fun dialog(): View {
            // Idling first lets a dialog fragment that was just shown attach. The last
            // DialogInformationUploadCustom in the child manager is the one added most recently.
            ShadowLooper.idleMainLooper()
            return fragment.childFragmentManager.fragments.filterIsInstance<DialogInformationUploadCustom>().last().requireView()
        }
        // Hands the fragment a result with request code 1002 and the IMAGE_PATH extra.
        // CameraXActivity returns the same extra in cameraTakesAPictureAndReturnsItsPath.
        fun camera(name: String) = fragment.onActivityResult(1002, Activity.RESULT_OK, Intent().putExtra("IMAGE_PATH", photo(name).path))
        fun enter(value: String) = dialog().findViewById<EditText>(R.id.edtDialogInformationUploadValue)!!.setText(value)
        fun select() = dialog().findViewById<View>(R.id.btnDialogInformationUploadSelect)!!.performClick()
        // The dialog's gallery button starts the pick, whose result carries the photo.
        fun gallery(name: String) {
            dialog().findViewById<View>(R.id.btnDialogInformationUploadGallery)!!.performClick()
            // The gallery pick is started from the activity for a result. receiveResult delivers
            // the photo's file Uri back as the result data.
            val pick = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(name))))
        }
        val next = screen.findViewById<TextView>(R.id.btnHomeInformationUploadNext)!!
        /** Review mode, then sending; gives the review notice, whose OK calculates the event. */
        fun send(): Fragment {
            // Clicks wait until the next button has its listener again.
            waitFor { next.hasOnClickListeners() }
            next.performClick()
            ShadowLooper.idleMainLooper()
            // The notice is matched by exact class, so dialogs that subclass DialogFactory are
            // skipped. It is kept and returned rather than answered here.
            val notice = fragment.childFragmentManager.fragments.last { it.javaClass == DialogFactory::class.java }
            // The second click asks to send, which shows the dialog tagged TAG_DIALOG_CONFIRM; its
            // OK starts the send.
            next.performClick()
            ShadowLooper.idleMainLooper()
            positive(fragment.childFragmentManager.findFragmentByTag("TAG_DIALOG_CONFIRM"))
            // The button's click runs from the looper; the next button is enabled again once sent.
            ShadowLooper.idleMainLooper()
            waitFor { next.hasOnClickListeners() }
            return notice
        }
        // Row 1 holds its own RecyclerView of fat items. row is applied to that inner list as
        // well, to lay it out and take its first item.
        fun fat() = rows.row(1).findViewById<RecyclerView>(R.id.rvInformationFatItem)!!.row(0)

        // Weight: the camera screen's photo goes into the open dialog, then the value is entered.
        rows.row(0).findViewById<View>(R.id.rootInformationWeight)!!.performClick()
        camera("weight.jpg")
        enter("80")
        // Confirms the weight item with the camera photo and the value 80.
        select()
        // Fat and proportion: the value in the dialog, the photo from the gallery.
        fat().performClick()
        enter("27.5")
        gallery("fat.jpg")
        // The proportion row's first inner item gets the value 70 and the waist photo.
        rows.row(2).findViewById<RecyclerView>(R.id.rvInformationProportionItem)!!.row(0).performClick()
        enter("70")
        gallery("waist.jpg")
        // Body photos from the camera, each sent with its own (empty) value.
        for (image in listOf(R.id.imgInformationBodyImage1, R.id.imgInformationBodyImage2, R.id.imgInformationBodyImage3)) {
            rows.row(3).findViewById<View>(image)!!.performClick()
            // The file name includes the view id, so each body photo goes to its own cache file.
            camera("body$image.jpg")
            select()
        }
        // From here the screen is in review mode, and the returned notice is still unanswered.
        val review = send()
        // Review mode: a photo opens at full size instead of the edit dialog.
        rows.row(3).findViewById<View>(R.id.imgInformationBodyImage1)!!.performClick()
        assertEquals(ShowFullImageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Loads event E1 again through a view model taken from the container. The values asserted
        // are therefore what was sent, not the upload screen's own state.
        val sent = app.get<InformationUploadViewModel>().apply { getEventDetail("E1") }
        waitFor { sent.eventDetail.value != null }
        val items = sent.eventDetail.value!!.sections.flatMap { it.items }
        // Flattened in section order: weight 80, fat 27.5 and proportion 70, then the three body
        // photos with empty values.
        assertEquals(listOf("80", "27.5", "70", "", "", ""), items.map { it.value })
        // Every item, including the body photos, has a path starting with http rather than the
        // local cache path the test supplied.
        assertTrue(items.all { it.imagePath.startsWith("http") })

        // The review notice's OK calculates the event: fat 27.5 % reads as the first level.
        val level = screen.findViewById<TextView>(R.id.tvHomeInformationUploadLevelDesc)!!
        // Answering the notice kept from the first send is what starts the calculation.
        positive(review)
        waitFor { level.isShown }
        // 27.5 lies below the 30.00 in this text. The 31 sent later lies above the 30.01 in the
        // second expected text.
        assertEquals("(% ไขมัน Before ไม่เกิน 30.00)", level.text)
        // Back to editing, fat 31 % sent again reads as the second.
        screen.findViewById<View>(R.id.btnToolBarNavigation)!!.performClick()
        // Fat changes to 31 and the event is sent again. The new notice's OK then calculates the
        // event again.
        fat().performClick()
        enter("31")
        select()
        positive(send())
        waitFor { level.isShown }
        assertEquals("(% ไขมัน Before ตั้งแต่ 30.01 ขึ้นไป)", level.text)
    }

    /** The camera hardware: a capture writes one frame to each target of its request. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class CapturingSession : ShadowCameraCaptureSessionImpl() {
        /**
         * Records the request, posts a frame to each target surface so image readers receive one,
         * and returns 1 as the sequence id. The callback and handler are left unused.
         */
        @Implementation
        override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            // Stored in the companion object, so the request outlives the activity and each
            // capture overwrites it. shotCrop reads it once the photo preview shows.
            captured = request
            request.targets.forEach { it.unlockCanvasAndPost(it.lockCanvas(null)) }
            return 1
        }

        companion object {
            /**
             * Stays null until a capture runs under this shadow.
             */
            var captured: CaptureRequest? = null
        }
    }

    /** The frame as a JPEG: the legacy ImageReader shadow gives an image no planes. */
    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class JpegImage : ShadowImageReader.ShadowSurfaceImage() {
        /**
         * Returns one plane whose buffer holds a 4×4 ARGB bitmap encoded as JPEG at quality 90, so
         * readers of the plane get decodable JPEG bytes. Both strides are 0, and each getBuffer
         * call encodes a new buffer.
         */
        @Implementation
        fun getPlanes(): Array<Image.Plane> = arrayOf(object : Image.Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(ByteArrayOutputStream().also {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }.toByteArray())
        })
    }

    /** The camera screen over cameras "0", "1" ... with these sensor areas, once it can shoot. */
    private fun cameraScreen(vararg sensors: Rect): CameraXActivity {
        val context = RuntimeEnvironment.getApplication()
        // Grants both permissions so the activity's camera and storage permission checks pass.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The index of each sensor becomes its camera id: the first Rect is camera "0" and the
        // second is camera "1".
        sensors.forEachIndexed { id, sensor ->
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            // Every camera reports a maximum digital zoom of 4, a single 320×240 output size, and
            // the given Rect as its active array size.
            shadowOf(camera).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(320, 240)).build())
            shadowOf(camera).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, sensor)
            shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("$id", camera)
        }
        val screen = Robolectric.buildActivity(CameraXActivity::class.java).setup().get()
        val preview = screen.findViewById<SurfaceView>(R.id.textureView)!!
        // Robolectric creates no real surface, so the test calls surfaceCreated on every callback
        // registered with the fake holder, as the system would when the preview surface appears.
        shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) }
        waitFor { screen.findViewById<View>(R.id.takePictureButton)!!.hasOnClickListeners() }
        return screen
    }

    @Test
    @Config(shadows = [CapturingSession::class, JpegImage::class])
    fun cameraTakesAPictureAndReturnsItsPath() {
        // A single camera with a 400×300 sensor.
        val screen = cameraScreen(Rect(0, 0, 400, 300))
        screen.findViewById<View>(R.id.takePictureButton)!!.performClick()
        // The preview image becomes visible only after the shadowed capture has delivered its JPEG
        // frame.
        waitFor { screen.findViewById<View>(R.id.imgPreview)!!.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the saved photo's path under IMAGE_PATH, and that file must not be
        // empty.
        assertTrue(File(shadowOf(screen).resultIntent.getStringExtra("IMAGE_PATH")!!).length() > 0)
    }

    /** Switches to camera "1"; the button is wired again once it has its session. */
    private fun switchCamera(screen: Activity) {
        val shoot = screen.findViewById<View>(R.id.takePictureButton)!!
        // Clearing the listener first means the wait below passes only once the activity sets a
        // listener for the new camera, not on the old one.
        shoot.setOnClickListener(null)
        screen.findViewById<View>(R.id.btnSwitchCamera)!!.performClick()
        waitFor { shoot.hasOnClickListeners() }
    }

    /** A pinch out: the first move sets the spacing, the second zooms in one step, to 1.05. */
    private fun pinchOut(screen: Activity) {
        for (spacing in listOf(100f, 200f)) {
            // Each event is a two-pointer ACTION_MOVE with pointer x at id times spacing, so the
            // pointers are 100 and then 200 pixels apart. No down or up events are sent.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2,
                Array(2) { MotionEvent.PointerProperties().apply { id = it } },
                Array(2) { MotionEvent.PointerCoords().apply { x = it * spacing } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
    }

    /** The crop region of the still the button takes. */
    private fun shotCrop(screen: Activity): Rect? {
        // Each call takes a new photo and returns that capture's crop region, or null if the
        // request set none.
        screen.findViewById<View>(R.id.takePictureButton)!!.performClick()
        waitFor { screen.findViewById<View>(R.id.imgPreview)!!.visibility == View.VISIBLE }
        return CapturingSession.captured!!.get(CaptureRequest.SCALER_CROP_REGION)
    }

    @Test
    @Config(shadows = [CapturingSession::class, JpegImage::class])
    fun switchedCameraZoomsWithinItsOwnSensor() {
        // Camera "0" has a 400×300 sensor and camera "1" a 200×150 one.
        val screen = cameraScreen(Rect(0, 0, 400, 300), Rect(0, 0, 200, 150))
        switchCamera(screen)
        pinchOut(screen)
        // The expected crop lies inside camera "1"'s 200×150 area: 5 pixels in on the left and
        // right, 3 on the top and bottom, giving 190 by 144. A crop taken from camera "0"'s
        // 400×300 sensor would extend past that area.
        assertEquals(Rect(5, 3, 195, 147), shotCrop(screen))
    }

    @Test
    @Config(shadows = [CapturingSession::class, JpegImage::class])
    fun switchedCameraShootsUnzoomedAsItsPreviewShows() {
        val screen = cameraScreen(Rect(0, 0, 400, 300), Rect(0, 0, 200, 150))
        pinchOut(screen)
        switchCamera(screen)
        // Zoom applied on camera "0" before the switch must not carry over. The capture on camera
        // "1" sets no crop region at all.
        assertEquals(null, shotCrop(screen))
    }

    @Test
    fun activityCategoryTakesAPhotoEntry() {
        selectPhase(1)
        val tab = tab(ActivityFragment())
        val events = tab.list(R.id.rvHomeActivity)
        // Phase 1 holds a single activity event.
        waitFor { events.adapter!!.itemCount == 1 }
        events.row(0).performClick()
        val opened = shadowOf(tab).nextStartedActivity
        assertEquals(ActivityCateActivity::class.java.name, opened.component!!.className)

        // The category screen is built from the exact intent the row started, so it receives the
        // same extras.
        val screen = Robolectric.buildActivity(ActivityCateActivity::class.java, opened).setup().get()
        val categories = screen.list(R.id.rvHomeActivityCate)
        // The safe call allows for the adapter not being set yet.
        waitFor { categories.adapter?.itemCount == 4 }
        categories.row(0).performClick()
        ShadowLooper.idleMainLooper()
        // The detail screen lives in the NavHostFragment's child manager, and the primary
        // navigation fragment there is the current destination.
        val host = screen.supportFragmentManager.findFragmentById(R.id.navHostFragmentHomeActivityCate) as NavHostFragment
        val detail = host.childFragmentManager.primaryNavigationFragment as ActivityCateDetailFragment
        assertEquals("Run 5 km", screen.findViewById<TextView>(R.id.tvActivityCateDetailDesc)!!.text)

        // The photo arrives as a result with request code 1002 and the IMAGE_PATH extra, as in the
        // information upload test.
        detail.onActivityResult(1002, Activity.RESULT_OK, Intent().putExtra("IMAGE_PATH", photo("run.jpg").path))
        screen.findViewById<View>(R.id.btnActivityCateDetailSubmit)!!.performClick()
        val viewModel = screen.getViewModel<ActivityCateViewModel>()
        // First waits until the first category's first data type has a non-empty imagePath, then
        // until navigation has returned to the category list.
        waitFor { viewModel.activityCateDetailList.firstOrNull()?.dataTypes?.first()?.imagePath?.isNotEmpty() == true }
        waitFor { host.navController.currentDestination!!.id == R.id.activityCateFragment }
    }

    @Test
    fun activityTabEmptiesForAPhaseWithoutActivities() {
        selectPhase(1)
        val fragment = ActivityFragment()
        val events = tab(fragment).list(R.id.rvHomeActivity)
        waitFor { events.adapter!!.itemCount == 1 }
        // Phase 2 has no activities: the list empties and the loading ends.
        selectPhase(2)
        fragment.onResume()
        waitFor { events.adapter!!.itemCount == 0 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun activityCategoryRowShowsOnlyItsOwnBadgeWhenBoundAgain() {
        // Opens the category screen for event "A1" directly, without going through the activity
        // tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityCateActivity::class.java).putExtra("EXTRAS_EVENT_ID", "A1")
        val rows = Robolectric.buildActivity(ActivityCateActivity::class.java, intent).setup().get().list(R.id.rvHomeActivityCate)
        waitFor { rows.adapter?.itemCount == 4 }
        // Called only for its layout pass, so a holder exists for position 0.
        rows.row(0)
        val holder = rows.findViewHolderForAdapterPosition(0)!!
        // The unchecked cast allows bindViewHolder to be called with the plain ViewHolder held
        // here.
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // One row bound in turn to other items, as a recycled row is on scrolling.
        fun badges(position: Int): List<Int> {
            adapter.bindViewHolder(holder, position)
            return listOf(R.id.groupHomeInformationLock, R.id.groupHomeInformationPassSend, R.id.groupHomeInformationPassFail)
                .filter { holder.itemView.findViewById<View>(it)!!.visibility == View.VISIBLE }
        }
        // Run (now), Swim (coming soon), Bike (failed), Walk (sent): failed, then now; failed, then
        // coming soon; sent, then now.
        assertEquals(listOf(R.id.groupHomeInformationPassFail), badges(2))
        assertEquals(listOf<Int>(), badges(0))
        assertEquals(listOf(R.id.groupHomeInformationPassFail), badges(2))
        assertEquals(listOf(R.id.groupHomeInformationLock), badges(1))
        assertEquals(listOf(R.id.groupHomeInformationPassSend), badges(3))
        assertEquals(listOf<Int>(), badges(0))
    }
}
