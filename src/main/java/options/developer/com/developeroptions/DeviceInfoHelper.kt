/*
 * Reads build and device properties from Build once, when an instance is constructed, and turns
 * each into a labelled string. The strings are kept in a mutable list, and an array copy is also
 * available.
 */
package options.developer.com.developeroptions

import android.os.Build

class DeviceInfoHelper {

    val data = ArrayList<String>()

    /**
     * Builds a new array from data on each read, so an array already taken doesn't follow later
     * list changes.
     */
    val dataArray: Array<String>
        get() = data.toTypedArray()

    init {
        data.add("Release: " + Build.VERSION.RELEASE)
        data.add("SDK: " + Build.VERSION.SDK_INT)
        data.add("Brand: " + Build.BRAND)
        data.add("Model: " + Build.MODEL)
        data.add("Manufacturer: " + Build.MANUFACTURER)
        data.add("Device: " + Build.DEVICE)
        data.add("Board: " + Build.BOARD)
        data.add("Tags: " + Build.TAGS)
        data.add("Fingerprint: " + Build.FINGERPRINT)
        data.add("Bootloader: " + Build.BOOTLOADER)
        data.add("Display: " + Build.DISPLAY)
        data.add("Hardware: " + Build.HARDWARE)
        data.add("Host: " + Build.HOST)
        data.add("ID: " + Build.ID)
        data.add("Product: " + Build.PRODUCT)
        // Build.TIME is a millisecond timestamp and is shown here as a raw number.
        data.add("Time: " + Build.TIME)
        data.add("Build type: " + Build.TYPE)
        // getRadioVersion can return null, which string concatenation renders as the text null.
        data.add("Radio version: " + Build.getRadioVersion())
    }
}
