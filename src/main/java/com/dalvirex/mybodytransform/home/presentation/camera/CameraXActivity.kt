package com.dalvirex.mybodytransform.home.presentation.camera

/** The camera screen the upload screens open for a result: CameraActivity's capture and preview. */
class CameraXActivity : CameraActivity()
