/*
 * Adapts a one-argument Kotlin function that forwards an adapter event into an event stream and
 * returns Unit. The id chooses the branch. On each call, holder is cast to a package view holder,
 * so it must be one.
 */
package unnamed;

import my.com.fendavel.melneza.presentation.common.adapter.AlraZoAdapter;
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdapterItemClickHandler extends Lambda implements Function1 {
   public final int id;
   public final Object holder;

   public AdapterItemClickHandler(int id, Object holder) {
      super(1);
      this.id = id;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch(this.id) {
      case 0: {
         BaseAdapter.Event event = (BaseAdapter.Event)value;
         // A null event fails here, before anything is emitted. Ids 0 and 1 take the same steps.
         Intrinsics.checkParameterIsNotNull(event, "it");
         ((AlraZoAdapter.PackageViewHolder)this.holder).this$0.eventSource.onNext(event);
         break;
      }
      case 1: {
         BaseAdapter.Event event = (BaseAdapter.Event)value;
         Intrinsics.checkParameterIsNotNull(event, "it");
         ((AlraZoAdapter.PackageViewHolder)this.holder).this$0.eventSource.onNext(event);
         break;
      }
      default:
         // Any id other than 0 or 1 throws a NullPointerException.
         throw null;
      }

      return unit;
   }
}
