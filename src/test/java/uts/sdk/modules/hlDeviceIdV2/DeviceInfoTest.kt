/*
 * Checks that obtainDeviceInfo answers code 200 with brand, manufacturer and system version from
 * Build, the same on both call paths. Also checks that textFun prints a fixed line tagged with its
 * script source location.
 */
package uts.sdk.modules.hlDeviceIdV2

import android.os.Build
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    @Test
    fun deviceInfoComesFromBuild() {
        // The level suffix is written into the expected text rather than read from Build.VERSION.
        val expected = mapOf("BrandModel" to Build.BRAND, "Manufacturer" to Build.MANUFACTURER, "SystemVersion" to "${Build.VERSION.RELEASE} (Level 35)")
        val byJs = Answers().also { obtainDeviceInfoByJs(it.options) }
        assertEquals(200, byJs.success!!.code)
        assertEquals(expected, byJs.data())
        val manager = Answers().also { DeviceldManage().obtainDeviceInfo(it.nativeOptions) }
        assertEquals(expected, manager.data())
    }

    @Test
    fun textFunPrintsItsLine() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Output is captured by swapping System.out. The finally block restores it even if the
        // call throws, so later output in the same JVM still reaches the console.
        System.setOut(PrintStream(out, true))
        try {
            textFunByJs()
        } finally {
            System.setOut(console)
        }
        // startsWith allows for the line separator that println appends.
        assertTrue(out.toString().startsWith("sdf  at uni_modules/hl-deviceId-v2/utssdk/app-android/index.uts:39"))
    }
}
