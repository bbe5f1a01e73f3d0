/*
 * Registers three ApiClient singletons, each under its own name, built by one of
 * ItemStateFactory's factories from the resolving scope and parameters. Because they are
 * singletons, each is created on first resolution and reused afterwards.
 */
package app.di.modules

import app.network.http.ApiClient
import unnamed.ItemStateFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    single(named("dfClient")) {
        ItemStateFactory.FACTORY_0.invoke(this, it) as ApiClient
    }
    single(named("njoiClient")) {
        ItemStateFactory.FACTORY_1.invoke(this, it) as ApiClient
    }
    single(named("deClient")) {
        ItemStateFactory.FACTORY_2.invoke(this, it) as ApiClient
    }
}

/**
 * The network module under the name the application starts Koin with.
 */
object NetworkModule {
    val module = networkModule
}
