package uts.sdk.modules.hlDeviceIdV2

import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertSame
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Collects what a script callback receives, as the runtime hands it on. */
class Answers {
    /**
     * Only complete counts this down, so await returns once the whole answer is in, or after 10 s.
     */
    private val answered = CountDownLatch(1)
    @Volatile var success: ResultInfo? = null
    @Volatile var fail: String? = null
    @Volatile var completed: Any? = null

    val options = OptionsCallBackJSONObject().apply {
        success = UTSCallback { this@Answers.success = it as ResultInfo }
        fail = UTSCallback { this@Answers.fail = it.toString() }
        complete = UTSCallback { completed = it; answered.countDown() }
    }
    /**
     * The same handlers are wrapped for DeviceldManage's native OptionsCallBack, so both paths
     * record into these fields.
     */
    val nativeOptions = OptionsCallBack(options.success!!::invoke, options.fail!!::invoke, options.complete!!::invoke)

    /**
     * The await result is ignored; a timeout shows up as null fields in later asserts.
     */
    fun await() = apply { answered.await(10, TimeUnit.SECONDS) }

    /** The success data, once complete has followed with the same answer. */
    fun data(): Map<*, *> {
        // complete must receive the very object that success got.
        assertSame(success, completed)
        return success!!.data as Map<*, *>
    }
}
