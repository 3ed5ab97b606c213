/*
 * Entry points of the framework that the expansions call.
 */
package melnovia.common

/**
 * The framework.
 */
object MelnoVia {

    /**
     * The caller's class loader, the current thread's context class loader, through which the
     * caller's own resources are found.
     */
    fun callerContext(): ClassLoader = Thread.currentThread().contextClassLoader
}
