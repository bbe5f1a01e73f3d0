/*
 * Detail launcher for one movie. It passes the bundle id, title, redirect flag, component
 * callbacks, navigation manager and state holder on to BaseDetailLauncher. It supplies the
 * fragment that launcher shows by resolving MovieDetailFragment from Koin.
 */
package app.moviedetail

import android.content.ComponentCallbacks
import app.evleto.route.BaseDetailLauncher
import my.com.fendavel.melneza.presentation.screen.moviedetail.MovieDetailFragment as BaseDetailFragment
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import app.di.dsl.KoinHelper
import app.navigation.NavigationManager
import my.com.fendavel.melneza.presentation.screen.moviedetail.MovieDetailFragment

class MovieDetailScreen(
    val payloadId: String,
    bundleId: String?,
    pageTitle: String?,
    shouldRedirect: Boolean?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) : BaseDetailLauncher<BaseDetailFragment>(bundleId, pageTitle, shouldRedirect, componentCallbacks, navigationManager, coordinatorManager) {
    override fun createDetailFragment(): BaseDetailFragment {
        // The parameters come from a provider wrapping this screen, so the screen's fields are
        // read when Koin resolves the fragment. The cast throws ClassCastException if the
        // definition yields another type.
        return KoinHelper.getKoin(componentCallbacks).get(MovieDetailFragment::class, null, MovieDetailParamsProvider(this)) as MovieDetailFragment
    }
}
