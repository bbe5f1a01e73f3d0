/*
 * Given a config, fetches the app version and emits the config paired with it, one pair per
 * version emission.
 */
package app.landing2

import app.rx.mapBy
import my.com.fendavel.melneza.core.data.entity.Config
import com.badoo.reaktive.observable.Observable

class LoadConfigFlow(val viewModel: LandingViewModel) : Function1<Config, Observable<Pair<Config, String>>> {
    override fun invoke(it: Config): Observable<Pair<Config, String>> {
        return viewModel.configRepository.getAppVersion()
                .mapBy(PairWithConfig(it))
    }

}
