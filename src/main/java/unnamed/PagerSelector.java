/*
 * Zero-argument Kotlin function that pushes a fixed number, chosen by id, into the
 * DeeplinkPresenter's second badge event stream and returns Unit.
 */
package unnamed;

import app.deeplink.presenter.DeeplinkPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PagerSelector extends Lambda implements Function0 {
   public final int id;
   public final Object presenter;

   public PagerSelector(int id, Object presenter) {
      super(0);
      this.id = id;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch(this.id) {
      case 0:
         ((DeeplinkPresenter)this.presenter).get_secondBadgeEvents().onNext(0);
         break;
      case 1:
         ((DeeplinkPresenter)this.presenter).get_secondBadgeEvents().onNext(1);
         break;
      case 2:
         ((DeeplinkPresenter)this.presenter).get_secondBadgeEvents().onNext(3);
         break;
      case 3:
         ((DeeplinkPresenter)this.presenter).get_secondBadgeEvents().onNext(2);
         break;
      default:
         throw null;
      }

      return unit;
   }
}
