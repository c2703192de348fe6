/*
 * Shows the device's build details as a list, copies a row's text to the clipboard when it is
 * tapped, and offers a button that opens the system developer options screen. All wiring happens
 * in onCreate: the layout is set first, then the list, toolbar and button are looked up and given
 * listeners. The DeviceInfoHelper field is built when the activity is constructed, so its strings
 * already exist when the adapter is created. The toolbar menu links to the app's store page.
 */
package options.developer.com.developeroptions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.Toast

class MainActivity : Activity() {

    internal var deviceInfoHelper = DeviceInfoHelper()
    private lateinit var button: Button
    private lateinit var listView: ListView
    private lateinit var toolbar: Toolbar

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById calls, since those look up views inside this layout.
        setContentView(R.layout.content_main)

        listView = findViewById<View>(R.id.list) as ListView
        // The adapter wraps the same list as deviceInfoHelper.data, so row position matches
        // data[position] in the click handler.
        val deviceInfoAdapter = ArrayAdapter(this, R.layout.list_item, deviceInfoHelper.data)
        listView.setAdapter(deviceInfoAdapter)

        listView.onItemClickListener = object : AdapterView.OnItemClickListener {

            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is empty, so only the row's text is placed on the clipboard.
                val clip = ClipData.newPlainText("", deviceInfoHelper.data[position])
                clipboard.setPrimaryClip(clip)
                Toast.makeText(baseContext, "Copied", Toast.LENGTH_SHORT).show()
            }
        }

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setTitle(R.string.device_info)
        toolbar.inflateMenu(R.menu.main)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.rate) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=options.developer.com.developeroptions")))
            }
            // Returns true for every item, marking the click handled even when it is not the rate
            // item.
            true
        }

        button = findViewById<View>(R.id.dev_options) as Button
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Try the settings activity directly, then the public intent action
                try {
                    // Throws when no such activity can be started, which passes control to the
                    // fallback below.
                    startActivity(Intent().setClassName("com.android.settings", "com.android.settings.DevelopmentSettings"))
                } catch (e: Exception) {
                    try {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    } catch (e2: Exception) {
                        // Reached only when both attempts throw, so the user sees a long toast
                        // instead of a crash.
                        Toast.makeText(baseContext, "Could not open settings", Toast.LENGTH_LONG).show()
                    }

                }
            }
        })
    }
}
