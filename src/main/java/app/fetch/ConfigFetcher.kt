/*
 * Downloads a JSON config with OkHttp from the base URL stored in preferences, saves its malware
 * entries and certificates through AppRepository.malwareDao, and records the config's version
 * under "pobyDbVersion". The class is itself a suspending function of a CoroutineScope, so callers
 * invoke it as a coroutine body. On success it shows a toast and returns. On any exception it
 * resets the stored version to 1. Unless retries are used up, it then passes the other known URLs
 * to FetchWorker on the main thread, logs, and calls ToastHelper.switchUrl with retryCount + 1.
 */
package app.fetch

import android.app.Application
import android.content.Context
import android.util.Log
import app.data.AppRepository
import ch.sollero.pobya.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import prefs.PreferencesHelper
import java.io.IOException
import java.util.concurrent.TimeUnit

class ConfigFetcher(
    private val context: Context,
    private val version: Int?,
    private val responseRef: Ref.ObjectRef<Response?>,
    private val callRef: Ref.ObjectRef<Any?>,
    private val configRef: Ref.ObjectRef<Any?>,
    private val retryCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val urls = AppContextHolder.urls

        val client = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()

        AppRepository.init(context.applicationContext as Application)
        // The row count only tells whether the local malware table is empty.
        val requestVersion = AppRepository.malwareDao.getAll().size

        val endpoint = PreferencesHelper.getInstance(context)!!.preferences?.getString("baseURL", urls[0])
        // Version 0 or an empty table asks for a fresh download. Version 5 with stored rows asks
        // for "?version=5".
        val uri =
            if (version == 0 || requestVersion == 0) endpoint + "?fresh=true" else endpoint + "?version=$version"
        val request = Request.Builder().url(uri).build()
        try {
            try {
                client.newCall(request).execute().also {
                    // Stored so that the finally block can close it.
                    responseRef.element = it
                    if (it.code in 200..299) {
                        val body = responseRef.element!!.body?.string()

                        // A null parse result, such as from an empty body, becomes an exception
                        // and so takes the retry path.
                        val config = Gson().fromJson(body, ConfigModel::class.java) ?: throw NullPointerException()
                        AppRepository.malwareDao.insertAll(config.malware)
                        AppRepository.malwareDao.insertCerts(config.malwareCert)
                        AppRepository.malwareDao.deleteRemoved()
                        PreferencesHelper.getInstance(context)!!.preferences?.edit()?.putInt("pobyDbVersion", config.version)!!.apply()
                    } else throw IOException("HTTP " + it.code)
                }
                ToastHelper.show(context.getString(R.string.success))
                return
            } catch (ex: Exception) {
                Log.e("Utilities", ex.message.toString())
                val holder = PreferencesHelper.getInstance(context)
                if (holder != null) {
                    // A failed fetch sets the stored version back to 1.
                    holder.preferences?.edit()?.putInt("pobyDbVersion", 1)!!.apply()
                }
                // Counts 0, 1 and 2 retry. A count of 3 or more stops with a failure toast.
                if (retryCount > 2) {
                    ToastHelper.show(context.getString(R.string.failed))
                    return
                }
                ToastHelper.show("Retry")

                val filteredList = ArrayList<String>()
                // Only the first two URLs are checked, and the one equal to the current baseURL is
                // dropped. For example, with [A, B] and baseURL A, the list is [B].
                for (num in 0..1) {
                    val fetchedUrl = urls[num]
                    if (fetchedUrl != PreferencesHelper.getInstance(context)!!.preferences?.getString("baseURL", urls[0])) {
                        filteredList.add(fetchedUrl)
                    }
                }

                withContext(Dispatchers.Main) {
                    FetchWorker.run(context, filteredList)
                }
            }
            Log.i(
                "Utilities",
                "Switching URL to: ${PreferencesHelper.getInstance(context)?.preferences?.getString(
                    "baseURL",
                    urls[0]
                )}"
            )
            ToastHelper.switchUrl(context, retryCount + 1)
        } finally {
            // Also runs after the success return, since finally executes on return.
            responseRef.element?.close()
        }
    }
}
