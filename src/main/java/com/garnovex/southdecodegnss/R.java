package com.garnovex.southdecodegnss;

/**
 * Wrapper class for Android resource identifiers.
 * Not instantiatable.
 */
public final class R
{
    private R() {}
}
