/*
 * Robolectric tests start MainActivity the way the launcher would, then check its list, its
 * toolbar, copying a row, the store link and the developer-settings button. Each test builds the
 * activity lazily on first use, and the list and toolbar lookups share it. started() reads the
 * intents the activity launched, so each check must come after the click that caused it.
 */
package options.developer.com.developeroptions

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so views exist before the list
     * and toolbar look them up.
     */
    private val activity by lazy {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }
    private val list by lazy { activity.findViewById<View>(R.id.list) as ListView }
    private val toolbar by lazy { activity.findViewById<View>(R.id.toolbar) as Toolbar }
    /**
     * Each call takes the next queued intent, so two calls return two different starts.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /** Also the app's start (README): it launches what the launcher would and prints the screen. */
    @Test
    fun start() {
        val rows = (0 until list.count).map { list.getItemAtPosition(it) }
        println("${activity.application.javaClass.simpleName}: ${toolbar.title}, menu ${toolbar.menu.getItem(0).title}")
        rows.forEach(::println)
        assertTrue(activity.application is DevOptionsApp)
        assertEquals("Device info", toolbar.title)
        // A fresh DeviceInfoHelper's data must match the rows in both count and order.
        assertEquals(DeviceInfoHelper().data, rows)
    }

    @Test
    fun tappingARowCopiesExactlyThatRow() {
        // The model is set before the click, so the fourth row reads "Model: Pixel" and only that
        // text reaches the clipboard.
        ShadowBuild.setModel("Pixel")
        list.performItemClick(null, 3, 3)
        assertEquals("Model: Pixel", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rateOpensTheStorePage() {
        toolbar.menu.performIdentifierAction(R.id.rate, 0)
        val store = Uri.parse("https://play.google.com/store/apps/details?id=options.developer.com.developeroptions")
        assertEquals(Intent(Intent.ACTION_VIEW, store).toUri(0), started().toUri(0))
    }

    @Test
    fun developerOptionsTriesTheSettingsScreenThenThePublicActionThenSaysSo() {
        val button = activity.findViewById<View>(R.id.dev_options)!!
        button.performClick()
        // The first click records the explicit settings component, because activity checking is
        // still off.
        assertEquals(ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"), started().component)
        shadowOf(activity.application).checkActivities(true)
        // No activity is registered for either target yet, so the click ends in the toast.
        button.performClick()
        assertEquals("Could not open settings", ShadowToast.getTextOfLatestToast())
        // An activity with a default-category filter for the public action lets the third click
        // resolve.
        val settings = ComponentName("com.android.settings", "Development")
        shadowOf(activity.packageManager).addActivityIfNotPresent(settings)
        shadowOf(activity.packageManager).addIntentFilterForActivity(settings,
            IntentFilter(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        button.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started().action)
    }
}
