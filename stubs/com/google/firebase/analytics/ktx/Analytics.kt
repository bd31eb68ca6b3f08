// Stand-in for Firebase Analytics, which is not served: it keeps the logged events in memory so
// that they can be seen.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.ktx.Firebase

object FirebaseAnalytics {

    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        events += name to params
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics
