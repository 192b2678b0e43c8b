package com.smaato.sdk.banner.widget;

/** Stand-in for the Smaato SDK's banner load errors (see BannerView). */
public enum BannerError {
    NO_AD_AVAILABLE, INVALID_REQUEST, NETWORK_ERROR
}
