/*
 * Collects device identifiers and basic device facts, using the oaid library and Android Build
 * fields, and reports them through success, fail and complete callbacks. Each query fills a Map,
 * wraps it in a ResultInfo with "success" and code 200, then calls success and then complete. One
 * application Context is read when the file loads and is shared by every lookup. The ByJs
 * functions turn an OptionsCallBackJSONObject into an OptionsCallBack by forwarding each handler
 * to the matching UTSCallback. getOAID instead passes the handlers to OaidCallback, so
 * OaidCallback decides how its result is delivered.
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

// 获取android的上下文 
private val mContext: Context = UTSAndroid.getAppContext() as Context

fun textFun() {
    
    // Only logs a fixed string, with a source-location text added to the console output.
    console.log("sdf", " at uni_modules/hl-deviceId-v2/utssdk/app-android/index.uts:39");
}

/**
 * Returns the Context captured when the file loaded; it is not fetched again on each call.
 */
fun getMContext() : Context {
    return mContext;
}

/**
 * 获取设备id 
 */
fun obtainDeviceId(options: OptionsCallBack) {
    UTSAndroid.getAppContext() as Application;

    // A Throwable from any lookup skips the success path, so fail and then complete get an error
    // object in place of a ResultInfo.
    try {
        var map = Map<String, Any>()

        // IMEI
        if (DeviceIdentifier.getIMEI(mContext) == "") {
            map.set("IMEI", "DID/IMEI/MEID获取失败");
        } else {
            map.set("IMEI", DeviceIdentifier.getIMEI(mContext));
        }

        // android id
        map.set("AndroidID", DeviceIdentifier.getAndroidID(mContext));
        
        // PseudoID
        map.set("PseudoID", DeviceIdentifier.getPseudoID());

        // GUID
        map.set("GUID", DeviceIdentifier.getGUID(mContext));

        // 安卓特有的OAID
        map.set("supportedOAID", DeviceID.supportedOAID(mContext));
        // This direct read sits beside the support flag, while getOAID below gets the value
        // through a callback object.
        map.set("OAID", DeviceIdentifier.getOAID(mContext));
        // 返回输出结果
		var result : ResultInfo = ResultInfo("success",200,map)
        // Each null handler is skipped, and success and complete receive the same ResultInfo.
        options.success?.invoke(result)
        options.complete?.invoke(result)

    } catch (e : Throwable) {
        console.log("obtainDeviceId", e, " at uni_modules/hl-deviceId-v2/utssdk/app-android/index.uts:67");
        // The error object carries code 100, which sets it apart from the 200 used on success; the
        // exception itself is only logged.
        val error = object : UTSJSONObject() {
        var msg : String = "getDeviceInfo:\n"
        var code : Number = 100
        }
        options.fail?.invoke(error)
        options.complete?.invoke(error)
    }
}

fun getClientId(options: OptionsCallBack) {
    var map = Map<String, Any>()
    // An empty ClientId becomes a failure message under the same key, so fail is never called
    // here.
    if (DeviceIdentifier.getClientId() == "") {
        map.set("ClientId", "ClientId获取失败");
    } else {
        map.set("ClientId", DeviceIdentifier.getClientId())
    }
    var result : ResultInfo = ResultInfo("success",200,map)
    options.success?.invoke(result)
    options.complete?.invoke(result)
}

fun getOAID(options: OptionsCallBack) {
	// This function calls none of the handlers itself; they are reached only through OaidCallback.
	DeviceID.getOAID(mContext,OaidCallback(options))
}

/**
 * 获取设备其他基础信息
 */
fun obtainDeviceInfo(options: OptionsCallBack) {
    // There is no try/catch here, so fail is never invoked.
    var map = Map<String, Any>()

    // 获取厂商和机型
    // Despite the key name, this holds only Build.BRAND. The model is not included.
    map.set("BrandModel", Build.BRAND);

    map.set("Manufacturer", Build.MANUFACTURER);
    
    // 获取系统版本
    map.set("SystemVersion", Build.VERSION.RELEASE + " (Level " + Build.VERSION.SDK_INT + ")");

    var result = ResultInfo("success",200,map)
    options.success?.invoke(result)
    options.complete?.invoke(result)
}

fun textFunByJs() {
    textFun()
}
/**
 * 获取设备id js
 */
fun obtainDeviceIdByJs(options: OptionsCallBackJSONObject) {
    // Each lambda passes its argument on to the UTSCallback of the same name, and a null
    // UTSCallback turns that call into a no-op.
    obtainDeviceId(
        OptionsCallBack(
        success={options.success?.invoke(it)},
        fail={options.fail?.invoke(it)},
        complete={options.complete?.invoke(it)}
    )
    )
}
fun getClientIdByJs(options: OptionsCallBackJSONObject) {
     getClientId(
        OptionsCallBack(
        success={options.success?.invoke(it)},
        fail={options.fail?.invoke(it)},
        complete={options.complete?.invoke(it)}
    )
    )
}
fun getOAIDByJs(options: OptionsCallBackJSONObject) {
     getOAID(
        OptionsCallBack(
        success={options.success?.invoke(it)},
        fail={options.fail?.invoke(it)},
        complete={options.complete?.invoke(it)}
    )
    )
}
fun obtainDeviceInfoByJs(options: OptionsCallBackJSONObject) {
    obtainDeviceInfo(
        OptionsCallBack(
        success={options.success?.invoke(it)},
        fail={options.fail?.invoke(it)},
        complete={options.complete?.invoke(it)}
    )
    )
}
