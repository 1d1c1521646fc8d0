/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.ms.sdk.adapter.common;

public class MsInnerAdInfo {
}
