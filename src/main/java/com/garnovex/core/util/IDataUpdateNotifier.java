/*
 * Declares one no-argument callback that implementers run when their data has changed.
 */
package com.garnovex.core.util;

public interface IDataUpdateNotifier {
    void notifyDataUpdated();
}
