/*
 * Koin definition factories. Each invoke receives the resolving Scope and the ParametersHolder
 * passed at lookup, reads positional arguments from the holder, resolves the remaining
 * collaborators from the scope and returns a new presenter. The six shared instances differ only
 * in id. Every branch needs a String at index 0. The package branch also needs an
 * EntitledPromotion at index 1, and the custom branch needs two more Strings at indexes 1 and 2.
 */
package unnamed;

import app.analytics2.CheckoutTrackingListener;
import app.home.swimlane2.MovieSwimLanePresenter;
import app.home.swimlane2.ChannelSwimLanePresenter;
import app.home.swimlane2.CustomSwimLanePresenter;
import app.home.swimlane2.ListingSwimLanePresenter;
import app.home.swimlane2.PackageSwimLanePresenter;
import app.home.swimlane2.PromotionSwimLanePresenter;
import app.model.EntitledPromotion;
import app.localization2.Localizer;
import app.repository.ContentService;
import app.repository.WalletRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Each id builds one kind of swim lane presenter from the scope and the definition parameters.
public final class EntityFactory extends Lambda implements Function2 {
   /**
    * Selects the switch branch in invoke. Values 0 to 5 are handled, and any other value throws a
    * NullPointerException.
    */
   public final int id;
   /**
    * The instances hold no state beyond id, so one per id serves every resolution.
    */
   public static final EntityFactory FACTORY_0 = new EntityFactory(0);
   public static final EntityFactory FACTORY_1 = new EntityFactory(1);
   public static final EntityFactory FACTORY_2 = new EntityFactory(2);
   public static final EntityFactory FACTORY_3 = new EntityFactory(3);
   public static final EntityFactory FACTORY_4 = new EntityFactory(4);
   public static final EntityFactory FACTORY_5 = new EntityFactory(5);

   public EntityFactory(int id) {
      // super(2) records an arity of two for the Kotlin Lambda base class, matching
      // invoke(receiver, parameters).
      super(2);
      this.id = id;
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      switch(this.id) {
      case 0: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         // Both arguments are null-checked before use, so a null scope or holder fails here rather
         // than at the first lookup.
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         // elementAt reads by position with the expected class, so the caller's parameter order
         // must match these indexes.
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         // Java evaluates the scope.get calls left to right, so dependencies resolve in
         // constructor argument order. The null arguments ask for the unqualified definition with
         // no extra parameters.
         return new ChannelSwimLanePresenter(first,
               (CheckoutTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(CheckoutTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      case 1: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         // Same as the channel branch, minus the Localizer.
         return new MovieSwimLanePresenter(first,
               (CheckoutTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(CheckoutTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null));
      }
      case 2: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         // Index 1 must hold an EntitledPromotion. A value of another type is rejected.
         EntitledPromotion promotion = (EntitledPromotion)params.elementAt(1, Reflection.getOrCreateKotlinClass(EntitledPromotion.class));
         // WalletRepository is resolved first here, before the tracking and content services,
         // matching this constructor's parameter order.
         return new PackageSwimLanePresenter(first, promotion,
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (CheckoutTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(CheckoutTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null));
      }
      case 3: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         // The listing presenter takes the same inputs as the movie branch: one String plus the
         // tracking and content services.
         return new ListingSwimLanePresenter(first,
               (CheckoutTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(CheckoutTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null));
      }
      case 4: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         // The promotion branch has inputs identical to the listing branch.
         return new PromotionSwimLanePresenter(first,
               (CheckoutTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(CheckoutTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null));
      }
      case 5: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         // Indexes 1 and 2 must also hold Strings, so this branch needs three parameters.
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         String third = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
         return new CustomSwimLanePresenter(first, second, third,
               (CheckoutTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(CheckoutTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null));
      }
      default:
         throw null;
      }
   }
}
