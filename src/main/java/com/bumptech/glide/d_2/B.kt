package com.bumptech.glide.d_2

import android.content.Context

/** The app's string resource of that name, or null when there is none. */
fun B(context: Context, name: String?): String? {
    if (name.isNullOrBlank()) return null
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    return if (id == 0) null else context.getString(id)
}
