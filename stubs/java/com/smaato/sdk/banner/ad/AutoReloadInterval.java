package com.smaato.sdk.banner.ad;

/** Stand-in for the Smaato SDK's banner reload intervals (see BannerView); it never reloads. */
public enum AutoReloadInterval {
    DISABLED
}
