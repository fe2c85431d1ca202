/*
 * Checks that both WeChat callback activities are declared, exported and finish as soon as they
 * are created, with the payment one reporting RESULT_CANCELED. The open method resolves each
 * activity by component name through the package manager, then builds and creates the resolved
 * class, so onCreate has run before any assertion.
 */
package com.jallavik.massage.wxapi

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatCallbackTest {
    private fun open(name: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "com.jallavik.massage.wxapi.$name")
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // These activities must be exported because WeChat launches them from its own process.
        assertTrue(info.exported)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).create().get()
    }

    @Test
    fun loginCallbackOpensAndFinishes() {
        assertTrue(open("WXEntryActivity").isFinishing)
    }

    @Test
    fun payCallbackFinishesUnpaid() {
        val activity = open("WXPayEntryActivity")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
