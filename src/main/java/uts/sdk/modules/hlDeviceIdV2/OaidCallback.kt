/*
 * Turns the OAID library's IGetter replies into calls on an OptionsCallBack, behaving identically
 * to ManageOaidCallback.
 */
package uts.sdk.modules.hlDeviceIdV2

import com.github.gzuliyujiang.oaid.IGetter
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

open class OaidCallback(options: OptionsCallBack) : IGetter {
	private var options: OptionsCallBack
	/**
	 * Same callback contract as ManageOaidCallback: success carries the ID under "OAID/AAID" with code
	 * 200.
	 */
	override fun onOAIDGetComplete(result: String) {
		val resp = ResultInfo(code = 200, msg = "success", data = Map<String, Any?>().set("OAID/AAID", result))
		options.success?.invoke(resp)
		options.complete?.invoke(resp)
	}
	override fun onOAIDGetError(error: Exception) {
		// The received exception is discarded; fail and then complete get only code 100 and a
		// fixed message.
		val errorData = object : UTSJSONObject() {
			var msg: String = "\"OAID/AAID: \":\n onOAIDGetError"
			var code: Number = 100
		}
		options.fail?.invoke(errorData)
		options.complete?.invoke(errorData)
	}
	/**
	 * Assigned from the constructor parameter during construction, so it is set before any reply
	 * can arrive.
	 */
	init {
		this.options = options
	}
}
