/*
 * One-argument Kotlin function that, given a non-null list, tells the presenter of an enclosing
 * PackageListObserver that the dialog OK action happened. Id 0 reports it as the primary action
 * and id 1 as the secondary. The list contents are never read.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogOkHandler extends Lambda implements Function1 {
   public final int id;
   public final Object observer;

   public DialogOkHandler(int id, Object observer) {
      super(1);
      this.id = id;
      this.observer = observer;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch(this.id) {
      case 0:
         Intrinsics.checkParameterIsNotNull((List)value, "it");
         ((PackageListObserver)this.observer).this$0.presenter.onPrimaryDialogAction("DIALOG_OK_CTA");
         break;
      case 1:
         Intrinsics.checkParameterIsNotNull((List)value, "it");
         ((PackageListObserver)this.observer).this$0.presenter.onSecondaryDialogAction("DIALOG_OK_CTA");
         break;
      default:
         // Other ids throw a NullPointerException.
         throw null;
      }

      return unit;
   }
}
