package app.fetch

import android.content.Context
import ch.sollero.pobya.R

object AppContextHolder {
    // The config server's addresses: res/values/config.xml, read at the first fetch.
    lateinit var urls: Array<String>

    fun init(context: Context) {
        if (!::urls.isInitialized) urls = context.resources.getStringArray(R.array.config_urls)
    }
}
