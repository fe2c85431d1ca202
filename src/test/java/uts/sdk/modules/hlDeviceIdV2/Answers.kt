package uts.sdk.modules.hlDeviceIdV2

import io.dcloud.uts.UTSCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Collects what a script callback receives, as the runtime hands it on. */
class Answers {
    private val answered = CountDownLatch(1)
    @Volatile var success: ResultInfo? = null
    @Volatile var fail: String? = null

    val options = OptionsCallBackJSONObject().apply {
        success = UTSCallback { this@Answers.success = it as ResultInfo; answered.countDown() }
        fail = UTSCallback { this@Answers.fail = it.toString(); answered.countDown() }
    }
    val nativeOptions = OptionsCallBack(success = options.success!!::invoke, fail = options.fail!!::invoke)

    fun await() = apply { answered.await(10, TimeUnit.SECONDS) }

    fun data() = success!!.data as Map<*, *>
}
