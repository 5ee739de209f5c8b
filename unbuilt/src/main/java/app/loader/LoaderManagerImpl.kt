/*
 * Binds a loader manager to a host and makes sure a StoreViewModel exists in the given
 * ViewModelStore at construction. Its string form names the host class and shows hex identity
 * hashes of the manager and the host.
 */
package app.loader

import androidx.fragment.app.H_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.extras.Extras

class LoaderManagerImpl(val host: H_2, store: ViewModelStore) : LoaderManager() {
    init {
        // Makes sure the loader view model exists in the given store
        ViewModelProvider(store, StoreViewModel.factory, Extras.Empty)[StoreViewModel::class]
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        // An empty simple name, as for anonymous classes, falls back to the full class name after
        // its last dot.
        val name = host::class.java.simpleName.takeIf { it.isNotEmpty() }
            ?: host::class.java.name.let {
                val dot = it.lastIndexOf('.')
                // With no dot, or with a dot only at index 0, the whole name is kept.
                if (dot > 0) it.substring(dot + 1) else it
            }
        sb.append(name)
        sb.append("{")
        sb.append(Integer.toHexString(System.identityHashCode(host)))
        sb.append("}}")
        return sb.toString()
    }
}
