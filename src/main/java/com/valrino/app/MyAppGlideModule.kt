/*
 * Registers the app-level Glide module so that Glide's annotation processor generates the app's
 * Glide API.
 */
package com.valrino.app

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
