/*
 * Stand-in for the Facebook SDK's ShareLinkContent (sharing service, not rebuilt here): only its
 * class is used, to ask MessageDialog whether links can be shared.
 */
package com.facebook.share.model;

public class ShareLinkContent {
}
