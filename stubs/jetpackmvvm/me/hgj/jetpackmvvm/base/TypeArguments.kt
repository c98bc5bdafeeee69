// Part of the JetpackMvvm stand-in: finds the view model / binding class a screen names in its
// generic supertype (e.g. BaseActivity<LoginViewModel, ActivityLoginBinding>).
package me.hgj.jetpackmvvm.base

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgumentOf(obj: Any, bound: Class<*>): Class<T> {
    var type: Class<*>? = obj.javaClass
    while (type != null && type != Any::class.java) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.forEach { arg ->
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && bound.isAssignableFrom(raw)) return raw as Class<T>
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} names no ${bound.simpleName} type argument")
}
