package com.garnovex.basiccommon;

/**
 * Observer of ControlDataSourceProject; each call says which part of the project list changed.
 */
public interface OnControlDataSourceProjectObservable {
    void OnProjectCurrentItemChanged();

    void OnProjectItemsCountChanged();

    void OnProjectItemsContentChanged();
}
