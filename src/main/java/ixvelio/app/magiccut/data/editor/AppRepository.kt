/*
 * Holds the Application; ScreenFactoryTest expects the holder's instance here.
 */
package ixvelio.app.magiccut.data.editor

import android.app.Application

class AppRepository(val application: Application)
