/*
 * Holds the nullable success, fail and complete UTSCallbacks that the ByJs functions wrap and
 * forward to.
 */
package uts.sdk.modules.hlDeviceIdV2

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class OptionsCallBackJSONObject : UTSJSONObject() {
    open var success : UTSCallback? = null
    open var fail : UTSCallback? = null
    open var complete: UTSCallback? = null
}
