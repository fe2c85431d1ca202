/*
 * Adapts the OAID library's IGetter replies to an OptionsCallBack for DeviceldManage.getOAID. A
 * received ID goes under "OAID/AAID" in a code-200 ResultInfo passed to success. An error sends a
 * code-100 object to fail, and complete follows either.
 */
package uts.sdk.modules.hlDeviceIdV2

import com.github.gzuliyujiang.oaid.IGetter
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

open class ManageOaidCallback(options: OptionsCallBack) : IGetter {
	private var options: OptionsCallBack
	override fun onOAIDGetComplete(result: String) {
		val resp = ResultInfo(code = 200, msg = "success", data = Map<String, Any?>().set("OAID/AAID", result))
		options.success?.invoke(resp)
		options.complete?.invoke(resp)
	}
	override fun onOAIDGetError(error: Exception) {
		// The exception itself is dropped; only the fixed message and code reach fail.
		val errorData = object : UTSJSONObject() {
			var msg: String = "\"OAID/AAID: \":\n onOAIDGetError"
			var code: Number = 100
		}
		options.fail?.invoke(errorData)
		options.complete?.invoke(errorData)
	}
	init {
		this.options = options
	}
}
