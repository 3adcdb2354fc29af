package app.fetch

import android.content.Context
import prefs.PreferencesHelper

object FetchWorker {
    // The next request goes to the first of urls.
    fun run(context: Context, urls: ArrayList<String>) {
        PreferencesHelper.getInstance(context)!!.preferences?.edit()?.putString("baseURL", urls[0])!!.apply()
    }
}
