/*
 * Sets the context's class loader on a bundle and on every bundle directly nested under the
 * lifecycle saved-state registry key, so their values unparcel with app classes; a null bundle is
 * ignored.
 */
package com.garnovex.ui.utils

import android.content.Context
import android.os.Bundle

object BundleClassLoaderFixer  {

    @JvmStatic
    fun fix(context: Context, bundle: Bundle?) {
        bundle?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.let { nestedBundle ->
            nestedBundle.keySet().forEach { key ->
                val value = nestedBundle[key]
                if (value is Bundle) {
                    value.classLoader = context.classLoader
                }
            }
        }

        bundle?.classLoader = context.classLoader
    }
}
