/*
 * Keeps the Application that init is given; application() throws if it is called before init.
 */
package ixvelio.app.magiccut.data.editor

import android.app.Application

object AppContextHolder {

    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    fun application(): Application = app
}
