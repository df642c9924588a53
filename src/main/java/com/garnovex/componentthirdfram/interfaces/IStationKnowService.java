/*
 * Subtype of the binding service that declares no members of its own.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IStationKnowService<T> extends IBaseWithBindingService{
}
