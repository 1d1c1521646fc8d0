/*
 * Formats method arguments into one comma-separated string, quoting strings and rendering list
 * arguments inside brackets.
 */
package app.testsuite.util

object TestSuiteUtils {
    private const val LEFT_BRACKET = "["
    private const val RIGHT_BRACKET = "]"
    private const val COMMA = ","

    fun listOf(vararg items: Any): List<Any> = kotlin.collections.listOf(*items)

    private fun formatElement(elem: Any?): String {
        return when (elem) {
            is String -> "'$elem'"
            else -> "$elem"
        }
    }

    private fun formatList(methodArgs: List<*>): String {
        val joinedElements = methodArgs.fold(LEFT_BRACKET) { acc, element ->
            val formattedElement = formatElement(element)
            acc + formattedElement + COMMA
        }
        // Removing the trailing comma before closing the bracket means an empty list renders as
        // [].
        return joinedElements.removeSuffix(COMMA) + RIGHT_BRACKET
    }

    /**
     * For "a", 1 and a list of "b" and 2 the result is 'a',1,['b',2]; an empty argument list gives
     * an empty string.
     */
    fun joinArgs(methodArgs: List<Any>): String {
        return methodArgs.fold("") { acc: String, elem: Any? ->
            val formattedElement = if (elem is List<*>) formatList(elem) else formatElement(elem)
            acc + formattedElement + COMMA
        }.removeSuffix(COMMA)
    }
}
