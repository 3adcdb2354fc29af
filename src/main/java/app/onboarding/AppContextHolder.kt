package app.onboarding

import android.content.Context

/** The Context the onboarding continuations (startup, initSettings, scanPackage) run with. */
class AppContextHolder(val context: Context)
