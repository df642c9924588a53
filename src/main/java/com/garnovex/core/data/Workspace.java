/*
 * Named collection of datasets that can be listed, fetched by name and destroyed.
 */
package com.garnovex.core.data;

public interface Workspace
{
    void destroy(String name);


    Dataset get(String name);


    Iterable<Dataset> list();

}
