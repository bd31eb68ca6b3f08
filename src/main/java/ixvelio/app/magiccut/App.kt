/*
 * Registers itself with AppContextHolder at startup, before any activity is created.
 */
package ixvelio.app.magiccut

import android.app.Application
import ixvelio.app.magiccut.data.editor.AppContextHolder

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.init(this)
    }
}
