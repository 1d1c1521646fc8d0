/*
 * Holds one shared constant, the charset name UTF-8.
 */
package openup.core.base.runtime.consts;

public class RuntimeConstants {
    public static final String CHARSET = "UTF-8";
}
