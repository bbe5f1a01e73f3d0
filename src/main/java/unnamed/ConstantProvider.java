/*
 * Zero-argument Kotlin functions that each return the serial descriptor of one
 * kotlinx.serialization JSON element serializer. The five shared instances differ only in id,
 * which fixes the serializer. The descriptor is read from the serializer object on every call
 * rather than stored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonLiteralSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class ConstantProvider extends Lambda implements Function0 {
   public final int id;
   /**
    * One instance per id. They carry no state beyond id, so each can be reused wherever its
    * descriptor is needed.
    */
   public static final ConstantProvider INSTANCE_0 = new ConstantProvider(0);
   public static final ConstantProvider INSTANCE_1 = new ConstantProvider(1);
   public static final ConstantProvider INSTANCE_2 = new ConstantProvider(2);
   public static final ConstantProvider INSTANCE_3 = new ConstantProvider(3);
   public static final ConstantProvider INSTANCE_4 = new ConstantProvider(4);

   public ConstantProvider(int id) {
      super(0);
      this.id = id;
   }

   @Override
   public final Object invoke() {
      Object value;
      switch(this.id) {
      case 0:
         value = JsonPrimitiveSerializer.INSTANCE.getDescriptor();
         break;
      case 1:
         value = JsonNullSerializer.INSTANCE.getDescriptor();
         break;
      case 2:
         value = JsonLiteralSerializer.INSTANCE.getDescriptor();
         break;
      case 3:
         value = JsonObjectSerializer.INSTANCE.getDescriptor();
         break;
      case 4:
         value = JsonArraySerializer.INSTANCE.getDescriptor();
         break;
      default:
         // An id outside 0 to 4 throws a NullPointerException.
         throw null;
      }

      return value;
   }
}
