/*
 * Gives a route's five detail values to Koin as parameters in the fixed order payloadId, bundleId,
 * pageTitle, shouldRedirect, hasPreview.
 */
package app.evleto.route

import org.koin.core.parameter.parametersOf

internal class BundleDetailKeyProvider(
    val route: EvleToDetailRoute
) : () -> Any? {

    override fun invoke(): Any? = parametersOf(
        route.payloadId,
        route.bundleId,
        route.pageTitle,
        route.shouldRedirect,
        route.hasPreview
    )
}
