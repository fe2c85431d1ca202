/*
 * Collects device identifiers and build details and reports them through caller-supplied
 * OptionsCallBack functions. Each synchronous method fills a Map and wraps it in a ResultInfo with
 * code 200. It then calls success and then complete with that same object. Only obtainDeviceId
 * catches errors, calling fail and then complete instead. getOAID hands its callbacks to
 * ManageOaidCallback and returns before any reply arrives.
 */
package uts.sdk.modules.hlDeviceIdV2

import android.app.Application
import android.content.Context
import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

open class DeviceldManage {
	/**
	 * Captured once, when the object is built; the non-null assertion throws if no app context is
	 * available yet.
	 */
	private val context: Context = UTSAndroid.getAppContext()!!
	fun obtainDeviceId(options: OptionsCallBack) {
		val application = (UTSAndroid.getAppContext()!! as Application)
		try {
			var result: Map<String, Any> = Map()
			// An empty IMEI is swapped for a fixed failure message, so this key never holds an
			// empty string.
			if (DeviceIdentifier.getIMEI(this.context) == "") {
				result["IMEI"] = "DID/IMEI/MEID获取失败"
			} else {
				result["IMEI"] = DeviceIdentifier.getIMEI(this.context)
			}
			result["AndroidID"] = DeviceIdentifier.getAndroidID(this.context)
			result["PseudoID"] = DeviceIdentifier.getPseudoID()
			result["GUID"] = DeviceIdentifier.getGUID(this.context)
			result["supportedOAID"] = DeviceID.supportedOAID(this.context)
			result["OAID"] = DeviceIdentifier.getOAID(this.context)
			val resp = ResultInfo(code = 200, msg = "success", data = result)
			options.success?.invoke(resp)
			options.complete?.invoke(resp)
		}
		 catch (e: Throwable) {
			console.log("obtainDeviceId", e, " at uni_modules/hl-deviceId-v2/utssdk/app-android/DeviceldManage.uts:71")
			// The caught exception is not passed on; callers get only code 100 and a fixed
			// message.
			val errorResponse = object : UTSJSONObject() {
				var msg: String = "getDeviceInfo:\n"
				var code: Number = 100
			}
			options.fail?.invoke(errorResponse)
			options.complete?.invoke(errorResponse)
		}
	}
	fun getClientId(options: OptionsCallBack) {
		var result: Map<String, Any> = Map()
		// Like the IMEI branch: an empty client ID is replaced by a fixed failure message.
		if (DeviceIdentifier.getClientId() == "") {
			result["ClientId"] = "ClientId获取失败"
		} else {
			result["ClientId"] = DeviceIdentifier.getClientId()
		}
		val resp = ResultInfo(code = 200, msg = "success", data = result)
		options.success?.invoke(resp)
		options.complete?.invoke(resp)
	}
	/**
	 * Asynchronous: the result arrives later through ManageOaidCallback, not before this returns.
	 */
	fun getOAID(options: OptionsCallBack) {
		DeviceID.getOAID(this.context, ManageOaidCallback(options))
	}
	fun obtainDeviceInfo(options: OptionsCallBack) {
		var result: Map<String, Any> = Map()
		result["BrandModel"] = Build.BRAND
		result["Manufacturer"] = Build.MANUFACTURER
		// For example, RELEASE "13" with SDK_INT 33 gives "13 (Level 33)".
		result["SystemVersion"] = Build.VERSION.RELEASE + " (Level " + Build.VERSION.SDK_INT.toString() + ")"
		val resp = ResultInfo(code = 200, msg = "success", data = result)
		options.success?.invoke(resp)
		options.complete?.invoke(resp)
	}
}
