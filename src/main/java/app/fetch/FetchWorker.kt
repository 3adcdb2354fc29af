package app.fetch

import android.content.Context
import android.support.v4.media.session.a_2

object FetchWorker {
    // The next request goes to the first of urls.
    fun run(context: Context, urls: ArrayList<String>) {
        a_2.x(context)!!.preferences?.edit()?.putString("baseURL", urls[0])!!.apply()
    }
}
