package com.valrino.app.utils

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/** The app's one Volley queue, started on the application context at first use and kept for the process's life. */
object AppRequestQueue {
    @Volatile private var queue: RequestQueue? = null

    /**
     * The check is repeated under the lock so two first callers still build only one queue.
     */
    fun get(context: Context): RequestQueue =
        queue ?: synchronized(this) { queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it } }
}
