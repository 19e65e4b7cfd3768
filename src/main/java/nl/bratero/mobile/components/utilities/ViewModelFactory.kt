/*
 * Wraps a view-model constructor lambda in a ViewModelProvider.Factory, so callers supply their
 * own instances.
 */
package nl.bratero.mobile.components.utilities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Creates a [ViewModelProvider.Factory] that instantiates view models by invoking [f].
 */
@Suppress("UNCHECKED_CAST")
public inline fun <reified VM : ViewModel> viewModelFactory(crossinline f: () -> VM): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and extras; each call runs f again and casts its result to T.
         */
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras) = f() as T
    }
}
