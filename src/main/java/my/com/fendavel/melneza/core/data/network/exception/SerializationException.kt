/*
 * Plain Exception subtype that passes its nullable message and cause to Exception and adds no
 * fields of its own.
 */
package my.com.fendavel.melneza.core.data.network.exception

class SerializationException(message: String?, cause: Throwable?) : Exception(message, cause)
