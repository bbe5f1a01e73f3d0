package app.di.dsl

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Entry points into Koin for classes that are not Koin components themselves.
 */
object KoinHelper {

    /**
     * The Koin started by the application; activities, services and coordinators pass themselves
     * or their callbacks.
     */
    fun getKoin(componentCallbacks: ComponentCallbacks): Koin = componentCallbacks.getKoin()

    /**
     * Positional parameters for a definition, read back in the same order.
     */
    fun parametersOf(vararg parameters: Any?): ParametersHolder =
        org.koin.core.parameter.parametersOf(*parameters)

    /**
     * The qualifier of a definition registered under a name.
     */
    fun qualifier(name: String): Qualifier = named(name)

    /**
     * The application Context given to Koin at start.
     */
    fun getContext(scope: Scope): Context = scope.androidContext()
}
