/*
 * Exposes the parent's privacy-gated onCreate to script callers as onCreateByJs.
 */
package uts.sdk.modules.hlDeviceIdV2

import android.app.Application

open class AppHookProxyByJs : AppHookProxy {
	constructor() : super() {}
	fun onCreateByJs(application: Application) {
		onCreate(application)
	}
}
