/*
 * Koin definition factories for the detail page objects. invoke gets the resolving Scope and the
 * ParametersHolder supplied at lookup, pulls positional arguments from the holder, resolves
 * tracking, content, auth, wallet, settings and localization services from the scope, and returns
 * a new page. Branch 0 needs two Strings and a Boolean, branch 1 three Strings and two Booleans,
 * and branches 2 to 5 three Strings and a Boolean. The branches also differ in the order in which
 * the six services are passed.
 */
package unnamed;

import app.analytics2.DetailTrackingListener;
import app.detail.page.DetailBundlePage;
import app.detail.page.DetailChannelPage;
import app.detail.page.DetailMovivePage;
import app.detail.page.DetailMelneZaPage;
import app.detail.page.DetailPackagePage;
import app.detail.page.DetailPromotionPage;
import app.localization2.Localizer;
import app.repository.AuthRepository;
import app.repository.ContentService;
import app.repository.SettingsRepository;
import app.repository.WalletRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Each id builds one kind of detail page from the scope and the definition parameters.
public final class ModelFactory extends Lambda implements Function2 {
   /**
    * The id picks the page that invoke builds: 0 DetailMelneZaPage, 1 DetailPackagePage, 2
    * DetailBundlePage, 3 DetailMovivePage, 4 DetailChannelPage, 5 DetailPromotionPage.
    */
   public final int id;
   /**
    * Instances carry no state beyond id, so one per id is reused for every resolution.
    */
   public static final ModelFactory FACTORY_0 = new ModelFactory(0);
   public static final ModelFactory FACTORY_1 = new ModelFactory(1);
   public static final ModelFactory FACTORY_2 = new ModelFactory(2);
   public static final ModelFactory FACTORY_3 = new ModelFactory(3);
   public static final ModelFactory FACTORY_4 = new ModelFactory(4);
   public static final ModelFactory FACTORY_5 = new ModelFactory(5);

   public ModelFactory(int id) {
      // super(2) records arity two for the Kotlin Lambda base class, matching the two-argument
      // invoke.
      super(2);
      this.id = id;
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      // Each branch casts both arguments itself, so a receiver or holder of the wrong type fails
      // with a ClassCastException inside the chosen branch.
      switch(this.id) {
      case 0: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         // The null checks on scope and holder run first, so a null argument fails before any
         // parameter or dependency is read.
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         // elementAt reads by index with the expected class, so callers must pass the parameters
         // in exactly this order: String, String, Boolean at indexes 0, 1 and 2.
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         // The value at index 2 must be a Boolean, not a String.
         Boolean flag = (Boolean)params.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class));
         // The scope.get calls run left to right, as Java evaluates arguments. Each passes a null
         // qualifier and null parameters, so each resolves the unqualified definition of its type.
         // Branches 0 and 1 pass auth, then wallet, then settings.
         return new DetailMelneZaPage(first, second, flag,
               (DetailTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(DetailTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (AuthRepository)scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null),
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      case 1: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         // The package page takes one more String than branch 0, plus a second Boolean at index 4.
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         String third = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
         // flag at index 3 is read as a boxed Boolean and passed on as such.
         Boolean flag = (Boolean)params.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
         // secondFlag is unboxed to a primitive boolean, so a null at index 4 throws a
         // NullPointerException here, while flag stays boxed.
         boolean secondFlag = (Boolean)params.elementAt(4, Reflection.getOrCreateKotlinClass(Boolean.class));
         // The five String and Boolean values go first, in the order read, then the resolved
         // services.
         return new DetailPackagePage(first, second, third, flag, secondFlag,
               (DetailTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(DetailTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (AuthRepository)scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null),
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      case 2: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         // Branches 2 to 5 share one layout: Strings at indexes 0 to 2 and a Boolean at index 3.
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         String third = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
         // The Boolean at index 3 is passed on boxed, as in branch 1.
         Boolean flag = (Boolean)params.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
         // Branches 2 to 5 pass SettingsRepository before AuthRepository and WalletRepository,
         // unlike branches 0 and 1, so the resolution order differs too.
         return new DetailBundlePage(first, second, third, flag,
               (DetailTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(DetailTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
               (AuthRepository)scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null),
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      case 3: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         // The parameter reads are identical to branch 2. The index layout must stay in step with
         // the page constructor.
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         String third = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
         Boolean flag = (Boolean)params.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
         // DetailMovivePage gets the same inputs, in the same order, as the bundle branch.
         return new DetailMovivePage(first, second, third, flag,
               (DetailTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(DetailTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
               (AuthRepository)scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null),
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      case 4: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         String third = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
         Boolean flag = (Boolean)params.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
         // The channel page gets the same inputs, in the same order, as the bundle branch.
         return new DetailChannelPage(first, second, third, flag,
               (DetailTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(DetailTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
               (AuthRepository)scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null),
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      case 5: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "<name for destructuring parameter 0>");
         // The checks and reads are the same as in branches 2 to 4, and only the page type
         // changes.
         String first = (String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
         String second = (String)params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
         String third = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
         Boolean flag = (Boolean)params.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
         // The promotion page gets the same inputs, in the same order, as the bundle branch.
         return new DetailPromotionPage(first, second, third, flag,
               (DetailTrackingListener)scope.get(Reflection.getOrCreateKotlinClass(DetailTrackingListener.class), null, null),
               (ContentService)scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null),
               (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
               (AuthRepository)scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null),
               (WalletRepository)scope.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null),
               (Localizer)scope.get(Reflection.getOrCreateKotlinClass(Localizer.class), null, null));
      }
      default:
         // An id outside 0 to 5 throws a NullPointerException.
         throw null;
      }
   }
}
