/*
 * Adapts the OAID library's IGetter callbacks to an OptionsCallBack: a found ID is sent to success
 * in a ResultInfo with code 200, and any error calls fail with a fixed object.
 */
package uts.sdk.modules.hlDeviceIdV2

import com.github.gzuliyujiang.oaid.IGetter
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

internal open class OaidGetterAdapter: IGetter {
    private final var options: OptionsCallBack;
    constructor(options: OptionsCallBack) {
        this.options = options
    }
    override open fun onOAIDGetComplete(result: String) {
        val map = Map<String, Any>()
        map.set("OAID/AAID", result)
        val successInfo = ResultInfo("success", 200, map);
        // If success is null, the result is dropped without notice.
        options.success?.invoke(successInfo);
    }
    override open fun onOAIDGetError(error: Exception) {
        // The exception's details are not passed on; fail always gets the same message and code
        // 100.
        options.fail?.invoke(object : UTSJSONObject() {
            var msg = "\"OAID/AAID: \":\n onOAIDGetError"
            var code: Number = 100
        });
    }
}
