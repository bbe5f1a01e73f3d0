/*
 * Koin definition factories for three KtorApiClient instances. Each invoke resolves an
 * EnvironmentProvider and a Logger2 from the Scope, derives the debug flag as the opposite of the
 * config's isRelease, and wraps the logger in a branch-specific reference type. The branches
 * differ in the base URL they pass and in that wrapper. Definition parameters are only
 * null-checked, never read.
 */
package unnamed;

import app.di.modules.LogOnlyReference;
import app.di.modules.LoggerReference;
import app.di.modules.ReportingLoggerReference;
import app.quarolin.environment.EnvironmentProvider;
import app.quarolin.logging.Logger2;
import app.network.http.KtorApiClient;
import app.quarolin.environment.config.EnvironmentConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ItemStateFactory extends Lambda implements Function2 {
   public final int id;
   /**
    * Shared instances holding only id. Ids 0, 1 and 2 are handled, and any other id throws a
    * NullPointerException.
    */
   public static final ItemStateFactory FACTORY_0 = new ItemStateFactory(0);
   public static final ItemStateFactory FACTORY_1 = new ItemStateFactory(1);
   public static final ItemStateFactory FACTORY_2 = new ItemStateFactory(2);

   public ItemStateFactory(int id) {
      super(2);
      this.id = id;
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      switch(this.id) {
      case 0: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "it");
         // A release config yields isDebug false, and any other config yields true.
         boolean isDebug = !((EnvironmentProvider)scope.get(Reflection.getOrCreateKotlinClass(EnvironmentProvider.class), null, null)).getConfig().isRelease();
         Logger2 logger = (Logger2)scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
         // This branch reads no URL from the config and passes an empty base URL with a
         // LoggerReference.
         return new KtorApiClient("", isDebug, new LoggerReference(logger));
      }
      case 1: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "it");
         // The config is kept in a local here because both isRelease and a URL are read from it.
         EnvironmentConfig config = ((EnvironmentProvider)scope.get(Reflection.getOrCreateKotlinClass(EnvironmentProvider.class), null, null)).getConfig();
         boolean isDebug = !config.isRelease();
         Logger2 logger = (Logger2)scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
         // Uses the config's main base URL with a LogOnlyReference.
         return new KtorApiClient(config.getBaseUrl(), isDebug, new LogOnlyReference(logger));
      }
      case 2: {
         Scope scope = (Scope)receiver;
         ParametersHolder params = (ParametersHolder)parameters;
         Intrinsics.checkParameterIsNotNull(scope, "$receiver");
         Intrinsics.checkParameterIsNotNull(params, "it");
         EnvironmentConfig config = ((EnvironmentProvider)scope.get(Reflection.getOrCreateKotlinClass(EnvironmentProvider.class), null, null)).getConfig();
         boolean isDebug = !config.isRelease();
         Logger2 logger = (Logger2)scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
         // Uses the alternate base URL with a ReportingLoggerReference, and is otherwise identical
         // to branch 1.
         return new KtorApiClient(config.getAlternateBaseUrl(), isDebug, new ReportingLoggerReference(logger));
      }
      default:
         throw null;
      }
   }
}
