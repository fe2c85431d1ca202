package uts.sdk.modules.hlDeviceIdV2

import android.app.Application
import android.util.Log
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSAndroidHookProxy

open class AppHookProxy : UTSAndroidHookProxy {
	override fun onCreate(application: Application) {
		Log.e("AppHookProxy", "AppHookProxy--onCreate---")
		// The device identifier library is only registered once the user has agreed to the privacy policy
		if (UTSAndroid.isPrivacyAgree()) {
			Log.e("AppHookProxy", "AppHookProxy--onCreate---isPrivacyAgree")
			// The app context is force-unwrapped and cast, so a null or non-Application context
			// throws here rather than skipping registration.
			DeviceIdentifier.register(UTSAndroid.getAppContext()!! as Application)
		}
	}
	constructor()
}
