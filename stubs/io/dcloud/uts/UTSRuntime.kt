// Stand-in for the uni-app UTS runtime (io.dcloud.uts), which no registry serves: only the members
// that the plugin calls, so that it runs on Robolectric's Android host.
package io.dcloud.uts

import android.app.ActivityThread
import android.app.Application
import android.content.Context
import java.lang.reflect.Modifier

/** An object that the runtime hands to script as JSON; toString renders its own properties so. */
open class UTSObject {
    override fun toString(): String {
        val fields = generateSequence<Class<*>>(javaClass) { it.superclass }
            .takeWhile { it != UTSObject::class.java }.toList().asReversed()
            .flatMap { it.declaredFields.toList() }
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        return fields.joinToString(",", "{", "}") { it.isAccessible = true; json(it.name) + ":" + json(it.get(this)) }
    }

    private fun json(value: Any?): String = when (value) {
        null, is Number, is Boolean, is UTSObject -> value.toString()
        is kotlin.collections.Map<*, *> -> value.entries.joinToString(",", "{", "}") { json(it.key.toString()) + ":" + json(it.value) }
        else -> "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""
    }
}

open class UTSJSONObject : UTSObject()

/** A script function handed to native code. */
fun interface UTSCallback {
    fun invoke(res: Any?)
}

annotation class JsonNotNull

/** A class named in BuildConfig.UTSHooksClassArray; the runtime calls it at app start. */
interface UTSAndroidHookProxy {
    fun onCreate(application: Application)
}

/** Script's Map: set returns the map itself, and serves map[key] = value. */
open class Map<K, V> : LinkedHashMap<K, V>() {
    operator fun set(key: K, value: V): Map<K, V> {
        put(key, value)
        return this
    }
}

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
}

object UTSAndroid {
    private var privacyAgree = false

    fun getAppContext(): Context? = ActivityThread.currentApplication()

    fun isPrivacyAgree() = privacyAgree

    /** Called by the runtime's privacy dialog when the user agrees. */
    fun setPrivacyAgree(agree: Boolean) {
        privacyAgree = agree
    }
}
