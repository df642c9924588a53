/*
 * Contract for a map layer: a name paired with its dataset.
 */
package com.garnovex.map.layer;

import com.garnovex.core.data.Dataset;

public interface Layer {
    public String name();
    public Dataset dataset();
};
