/*
 * Marks one installed package as a threat in the background: on an IO coroutine it builds that
 * package's app record through AppActionsBridge, sets its threat flag and passes it to the DAO's
 * update.
 */
package app.fetch

import android.app.Application
import android.content.Context
import app.repository.AppActionsBridge
import app.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationFlagCoroutine {
    fun flagAsThreat(context: Context, packageName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            AppActionsBridge.repository.init(context.applicationContext as Application)
            // A null packageName throws here, inside the coroutine, so nothing is updated.
            val appInfo = AppActionsBridge.createAppInfo(packageName!!)
            // createAppInfo gives the stored row, so update writes it back with only the flag set.
            appInfo.flaggedAsThreat = true
            AppActionsBridge.repository.init(context.applicationContext as Application)
            AppRepository.dao().update(appInfo)
        }
    }
}
