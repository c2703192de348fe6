/*
 * Application subclass whose onCreate only calls the superclass, adding no setup.
 */
package options.developer.com.developeroptions

import android.app.Application

class DevOptionsApp : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
