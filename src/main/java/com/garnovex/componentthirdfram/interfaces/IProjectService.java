/*
 * Extends the binding service as a raw type, so getDatabind returns Object; projects are created,
 * opened, checked and deleted by name.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IProjectService extends IBaseWithBindingService {

    int createProject(String...numberName);

    int openProject(String numberName);

    boolean checkProject(String numberName);

    boolean delectProject(String numberName);

    boolean isProjectOpen();
}
