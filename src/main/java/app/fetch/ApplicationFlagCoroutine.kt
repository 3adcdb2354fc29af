package app.fetch

import android.app.Application
import android.content.Context
import app.repository.AppActionsBridge
import app.repository.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationFlagCoroutine {
    fun ApplicationFlagCoroutine(context: Context, packageName: String?) {
        // Returns before the write finishes. A null packageName throws inside the coroutine, not
        // to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            AppActionsBridge.repository.setApplication(context.applicationContext as Application)
            val appInfo = AppActionsBridge.createAppInfo(packageName!!)
            // updateApp writes the record built by createAppInfo, with flagged set.
            appInfo.flagged = true
            AppActionsBridge.repository.setApplication(context.applicationContext as Application)
            AppRepository.dao().updateApp(appInfo)
        }
    }
}
