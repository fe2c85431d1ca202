/*
 * Checks the identifiers that obtainDeviceId reports on both the script path and the
 * DeviceldManage path. IMEI is reported only once READ_PHONE_STATE is granted and AndroidID comes
 * from secure settings. GUID and PseudoID stay the same from one call to the next.
 */
package uts.sdk.modules.hlDeviceIdV2

import android.Manifest
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    @Test
    fun deviceIdsComeFromTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The IMEI is set here, but the first calls lack the permission, so IMEI comes back as the
        // failure text.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setImei("356938035643809")

        val first = Answers().also { obtainDeviceIdByJs(it.options) }
        assertEquals(200, first.success!!.code)
        val ids = first.data()
        assertEquals("DID/IMEI/MEID获取失败", ids["IMEI"])
        assertEquals("a1b2c3d4e5f60718", ids["AndroidID"])
        // This is false because no provider answers at the OAID authority.
        assertEquals(false, ids["supportedOAID"])
        val again = Answers().also { DeviceldManage().obtainDeviceId(it.nativeOptions) }.data()
        // The GUID is stored in SharedPreferences on first use and PseudoID is hashed from Build
        // fields, so a second call returns the same values.
        assertEquals(ids["GUID"], again["GUID"])
        assertEquals(ids["PseudoID"], again["PseudoID"])

        // Granting the permission lets the TelephonyManager value through on both paths.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals("356938035643809", Answers().also { obtainDeviceIdByJs(it.options) }.data()["IMEI"])
        assertEquals("356938035643809", Answers().also { DeviceldManage().obtainDeviceId(it.nativeOptions) }.data()["IMEI"])
    }
}
