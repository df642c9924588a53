/*
 * Holds datasets in memory under names, in insertion order, with chainable put and clear. Lookups
 * return null for unknown names.
 */
package com.garnovex.core.data.mem;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.data.Workspace;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemWorkspace implements Workspace
{
    String name;
    Map<String, Dataset> map;


    public MemWorkspace(String name)
    {
        this(name, Collections.<String, Dataset>emptyMap());
    }


    public MemWorkspace(String name, Map<String, Dataset> map)
    {
        this.name = name;
        // Copies the given entries so later changes to the caller's map are not seen here.
        this.map = new LinkedHashMap<>(map);
    }


    public MemWorkspace clear()
    {
        this.map.clear();
        return this;
    }


    @Override
    public void destroy(String name)
    {
        this.map.remove(name);
    }


    @Override
    public Dataset get(String name)
    {
        return this.map.get(name);
    }


    @Override
    public Iterable<Dataset> list()
    {
        // Returns the live values view, so later put or destroy calls show through it.
        return this.map.values();
    }


    public MemWorkspace put(String name, Dataset dataset)
    {
        // A dataset under an existing name replaces the old one, keeping that name's original
        // position in the order.
        this.map.put(name, dataset);
        return this;
    }
}
