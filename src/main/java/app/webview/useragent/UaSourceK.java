package app.webview.useragent;

/**
 * User-agent row K read by UserAgentResolver (nine entries). The encoded values are not part of
 * this source: like UaSourceJ, whose getters it shares, it decodes nothing and returns null.
 */
class UaSourceK extends UaSourceJ {
}
