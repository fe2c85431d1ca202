// Plain stand-ins for the uni-app runtime's WeChat callback activities: WeChat sign-in and payment
// are not rebuilt, so each takes the callback and finishes.
package io.dcloud.feature.payment.weixin

import android.app.Activity
import android.os.Bundle

abstract class AbsWXCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

/** Answers unpaid, always. */
abstract class AbsWXPayCallbackActivity : AbsWXCallbackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setResult(RESULT_CANCELED)
        super.onCreate(savedInstanceState)
    }
}
