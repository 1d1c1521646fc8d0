package app.util

import com.ironsource.mediationsdk.logger.IronLog

object NullChecks {
    @JvmStatic
    fun <T> orDefault(
        reference: T?,
        default: T
    ): T = when(reference) {
        // Falls back only on null; any other value is returned as is.
        null -> default
        else -> reference
    }

    @JvmStatic
    fun checkNotNull(o: Any?) : Boolean = checkNotNullOrThrow(o)

    @JvmStatic
    fun checkNotNullWithMessage(
        o: Any?,
        errorMessage: String
    ) : Boolean = checkNotNullOrThrow(o, errorMessage)


    /**
     * Checks if an object is not null.
     *
     * @param o The object to check.
     * @param errorMessage The message to include in the exception if the object is null.
     * @param shouldThrow If true, throws an exception if the object is null. If false, logs an error instead.
     * @return True if the object is not null, false otherwise.
     */
    @JvmStatic
    fun checkNotNullOrThrow(
        o: Any?,
        errorMessage: String = "reference is null",
        shouldThrow: Boolean = false
    ) = when {
        o != null -> true

        // Throws only when the caller asks; by default a null is logged and false returned.
        shouldThrow -> {
            throw NullPointerException(errorMessage)
        }

        else -> {
            IronLog.API.error(errorMessage)
            false
        }
    }
}
