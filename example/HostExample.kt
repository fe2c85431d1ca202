// The start: plays the uni-app runtime's part on Robolectric's Android host. It records the user's
// privacy agreement, runs the app-start hooks, calls each script entry and opens the WeChat callbacks.
import android.app.Activity
import android.content.Intent
import com.jallavik.massage.BuildConfig
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSAndroidHookProxy
import io.dcloud.uts.UTSCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.hlDeviceIdV2.*

@RunWith(RobolectricTestRunner::class)
class HostExample {
    // Builds callbacks that only print what arrives. The complete callback also counts down the
    // optional latch, so a caller can wait for an answer that comes after the call returns.
    private fun printing(name: String, answered: CountDownLatch? = null) = OptionsCallBackJSONObject().apply {
        success = UTSCallback { println("$name success: $it") }
        fail = UTSCallback { println("$name fail: $it") }
        complete = UTSCallback { println("$name complete"); answered?.countDown() }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Agreement is set before the hooks run. When hooks run without it, getClientId answers
        // with its failure text, as ClientIdTest checks.
        UTSAndroid.setPrivacyAgree(true)
        // Each listed hook class is made through its no-argument constructor and cast to
        // UTSAndroidHookProxy. A missing class or constructor throws and stops the run.
        for (name in BuildConfig.UTSHooksClassArray) {
            (Class.forName(name).getDeclaredConstructor().newInstance() as UTSAndroidHookProxy).onCreate(app)
        }
        textFunByJs()
        obtainDeviceInfoByJs(printing("obtainDeviceInfo"))
        obtainDeviceIdByJs(printing("obtainDeviceId"))
        getClientIdByJs(printing("getClientId"))
        // The OAID is read on another thread, so the run waits up to ten seconds for complete. A
        // timeout is not checked, and the run simply goes on.
        val oaid = CountDownLatch(1)
        getOAIDByJs(printing("getOAID", oaid))
        oaid.await(10, TimeUnit.SECONDS)

        // WeChat starts its callbacks by component name.
        for (name in listOf("WXEntryActivity", "WXPayEntryActivity")) {
            val intent = Intent().setClassName(app, "com.jallavik.massage.wxapi.$name")
            // Resolving against the manifest fails with a NullPointerException if the activity is
            // not declared.
            val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).create().get()
            // create() has already run onCreate, where both callback activities call finish and
            // the pay one first sets RESULT_CANCELED.
            val unpaid = name.contains("Pay") && shadowOf(activity).resultCode == Activity.RESULT_CANCELED
            println("$name finished: ${activity.isFinishing}" + if (unpaid) " (answer: unpaid)" else "")
        }
    }
}
