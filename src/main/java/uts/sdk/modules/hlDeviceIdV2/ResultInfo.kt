/*
 * The result passed to success and complete: a message, a numeric code and the data map. The
 * single constructor sets all three, and each is annotated @JsonNotNull.
 */
package uts.sdk.modules.hlDeviceIdV2

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ResultInfo : UTSObject {

    @JsonNotNull
    open var msg : String

    @JsonNotNull
    open var code : Number

    @JsonNotNull
    open var data: Any

    constructor(
        msg: String,
        code: Number,
        data: Any
    ) : super() {
        this.msg = msg
        this.code = code
        this.data = data
    }
}
