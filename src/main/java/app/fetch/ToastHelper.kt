/*
 * Posts short toasts to the main thread and starts the config fetch on the IO dispatcher. show
 * uses the context that switchUrl stores, so switchUrl must have run before show is called.
 */
package app.fetch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import prefs.PreferencesHelper

object ToastHelper {
    private lateinit var context: Context

    @JvmStatic
    fun show(message: String) {
        // Posting to the main looper lets show be called from background threads, since the toast
        // is built and shown on the main thread.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    // Fetches the config with the stored pobyDbVersion; retry counts the attempts before this one.
    @JvmStatic
    fun switchUrl(context: Context, retry: Int) {
        // The application context outlives any activity that was passed in.
        this.context = context.applicationContext
        AppContextHolder.init(context)
        // version is null when the preferences are missing and 0 when no version is stored.
        val version = PreferencesHelper.getInstance(context)!!.preferences?.getInt("pobyDbVersion", 0)
        CoroutineScope(Dispatchers.IO).launch(
            block = ConfigFetcher(this.context, version, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), retry)
        )
    }
}
