package com.jaltavik.camera.di

import android.app.Application

/** Holds the application the camera classes work in; set once when the camera is first set up. */
object CameraModule {
    lateinit var application: Application
}
