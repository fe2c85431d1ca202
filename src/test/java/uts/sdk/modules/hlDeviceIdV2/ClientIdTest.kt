/*
 * Checks that a client id is given only once privacy is agreed and the app-start hook runs again.
 * The clientIds method asks through both the script entry and DeviceldManage, and each
 * Answers.data call asserts that complete received the same object as success.
 */
package uts.sdk.modules.hlDeviceIdV2

import android.provider.Settings
import com.jallavik.massage.BuildConfig
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSAndroidHookProxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientIdTest {
    private fun clientIds() = listOf(
        Answers().also { getClientIdByJs(it.options) }.data()["ClientId"],
        Answers().also { DeviceldManage().getClientId(it.nativeOptions) }.data()["ClientId"],
    )

    @Test
    fun hooksRegisterOnlyAfterPrivacyAgreement() {
        val app = RuntimeEnvironment.getApplication()
        // There is no phone permission and no OAID provider, so IMEI and OAID are empty and the
        // client id falls back to this AndroidID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a148faa8d76b100a")
        for (name in BuildConfig.UTSHooksClassArray) {
            (Class.forName(name).getDeclaredConstructor().newInstance() as UTSAndroidHookProxy).onCreate(app)
        }
        // Hooks run before agreement leave both paths answering with the failure text.
        assertEquals(listOf("ClientId获取失败", "ClientId获取失败"), clientIds())

        UTSAndroid.setPrivacyAgree(true)
        AppHookProxyByJs().onCreateByJs(app)
        assertEquals(listOf("a148faa8d76b100a", "a148faa8d76b100a"), clientIds())
    }
}
