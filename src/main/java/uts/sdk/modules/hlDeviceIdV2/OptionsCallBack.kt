/*
 * Holds optional success, fail and complete handlers, each taking one untyped result.
 */
package uts.sdk.modules.hlDeviceIdV2

import io.dcloud.uts.UTSObject

open class OptionsCallBack (
    open var success : ((res: Any) -> Unit)? = null,
    open var fail : ((res: Any) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null
) : UTSObject() {

}
