/*
 * Checks that getOAID answers only after the call returns, on both paths. With nothing registered
 * at the OAID authority it fails with code 100, and once OaidProvider is registered there it
 * succeeds with the provider's value. Each Answers waits on its complete callback before its
 * fields are read.
 */
package uts.sdk.modules.hlDeviceIdV2

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A phone maker's identifier service, as the OAID is read from it. */
class OaidProvider : ContentProvider() {
    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * Every query gets the same one-row cursor, whatever the uri or arguments. The column named
     * value is the one DeviceID.getOAID reads by name.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf("value")).apply { addRow(arrayOf("f3c1a2b4-oaid")) }
    /**
     * The write operations are not used, and they report that nothing changed.
     */
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class OaidTest {
    @Test
    fun oaidAnswersLaterFromTheDevice() {
        for (answers in listOf(Answers().also { getOAIDByJs(it.options) }, Answers().also { DeviceldManage().getOAID(it.nativeOptions) })) {
            answers.await()
            assertNull(answers.success)
            // The failure reaches fail as rendered JSON, so the code is matched as text.
            assertTrue(answers.fail!!.contains("\"code\":100"))
            // The complete callback receives an object that renders to the same text as the fail
            // answer.
            assertEquals(answers.fail, answers.completed.toString())
        }

        // Registering under this authority makes the content URI in DeviceID resolve, so its query
        // now returns the provider's row.
        Robolectric.setupContentProvider(OaidProvider::class.java, "com.vivo.vms.IdProvider")
        for (answers in listOf(Answers().also { getOAIDByJs(it.options) }, Answers().also { DeviceldManage().getOAID(it.nativeOptions) })) {
            answers.await()
            assertEquals(200, answers.success!!.code)
            assertEquals(mapOf("OAID/AAID" to "f3c1a2b4-oaid"), answers.data())
        }
    }
}
