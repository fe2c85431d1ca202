// Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which Maven Central does not serve:
// only the members that the plugin calls, reading the identifiers from the device.
package com.github.gzuliyujiang.oaid

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.UUID

interface IGetter {
    fun onOAIDGetComplete(result: String)
    fun onOAIDGetError(error: Exception)
}

object DeviceIdentifier {
    private var application: Application? = null
    @Volatile private var oaid = ""

    /** Keeps the application and starts reading the OAID, kept for getOAID. */
    fun register(application: Application) {
        this.application = application
        DeviceID.getOAID(application, object : IGetter {
            override fun onOAIDGetComplete(result: String) {
                oaid = result
            }
            override fun onOAIDGetError(error: Exception) {}
        })
    }

    fun getIMEI(context: Context): String {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }

    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Derived from the device's Build fields, so the same device gives the same id. */
    fun getPseudoID(): String {
        val fields = listOf(Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT)
        return UUID.nameUUIDFromBytes(fields.joinToString("/").toByteArray()).toString()
    }

    /** Made on the first call and kept in the app's SharedPreferences. */
    fun getGUID(context: Context): String {
        val prefs = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE)
        return prefs.getString("guid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("guid", it).apply() }
    }

    fun getOAID(context: Context): String = oaid

    /** "" until register; then the first non-empty of IMEI, OAID and AndroidID, else the GUID. */
    fun getClientId(): String {
        val context = application ?: return ""
        return listOf(getIMEI(context), oaid, getAndroidID(context)).firstOrNull { it.isNotEmpty() } ?: getGUID(context)
    }
}

/** Reads the OAID from the phone maker's identifier service, here as some makers expose it: a content provider. */
object DeviceID {
    private val OAID_URI = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")

    fun supportedOAID(context: Context): Boolean {
        val client = context.contentResolver.acquireContentProviderClient(OAID_URI) ?: return false
        client.close()
        return true
    }

    /** Asks the provider off the calling thread and answers the getter from there. */
    fun getOAID(context: Context, getter: IGetter) {
        Thread {
            try {
                val value = context.contentResolver.query(OAID_URI, null, null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("value")) else null
                }
                if (value.isNullOrEmpty()) getter.onOAIDGetError(IllegalStateException("no OAID on this device"))
                else getter.onOAIDGetComplete(value)
            } catch (e: Exception) {
                getter.onOAIDGetError(e)
            }
        }.start()
    }
}
