// Stand-in for the GoID SDK's hidden-class loader, which is not in the first commit. The SDK's files
// call it under 17 names (ReflectionCache, ClassResolver, ReflectionLoader, RuntimeLoader,
// DynamicLoader, DynamicClasses, ClassRegistry, MethodCache, MethodLoader, HiddenClasses,
// ReflectionHelper, ReflectCache, DynamicMethods, RuntimeClassLoader, ReflectionRegistry,
// ClassLookup, ReflectionBridge); the real one would load classes kept hidden in the SDK's own
// tables. It refuses: every call throws, and its caches start empty.
package com.fennevio.androidsdk.goid.internal

object ReflectionCache {
    @JvmField val methodCache: MutableMap<Int, Any?> = HashMap()
    @JvmField val methods: MutableMap<Int, Any?> = HashMap()
    @JvmField val cache: MutableMap<Int, Any?> = HashMap()
    @JvmField val memberCache: MutableMap<Int, Any?> = HashMap()
    @JvmField val reflectionCache: MutableMap<Int, Any?> = HashMap()

    @JvmStatic fun loadClass(id: Int, key: Char, length: Int): Any = refuse()
    @JvmStatic fun resolve(id: Int, key: Char, length: Int): Any = refuse()
    @JvmStatic fun resolveClass(id: Int, key: Char, length: Int): Any = refuse()
    @JvmStatic fun load(id: Int, key: Char, length: Int): Any = refuse()
    @JvmStatic fun classFor(id: Int, key: Char, length: Int): Any = refuse()

    /** The one exception every member throws. */
    @JvmStatic fun refuse(): Nothing =
        throw UnsupportedOperationException("the GoID SDK's hidden loader is not in the first commit")
}
