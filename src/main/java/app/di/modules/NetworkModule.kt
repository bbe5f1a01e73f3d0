package app.di.modules

import app.network.http.ApiClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Three ApiClient singletons of the same type, told apart only by qualifier, so callers must
 * request them by name.
 */
val networkModule = module {
    single(named("dfClient")) {
        ApiClient(this, androidApplication(), "API_KEY_PLACEHOLDER")
    }
    single(named("njoiClient")) {
        ApiClient(this, androidApplication(), "API_KEY_PLACEHOLDER")
    }
    single(named("deClient")) {
        ApiClient(this, androidApplication(), "API_KEY_PLACEHOLDER")
    }
}
