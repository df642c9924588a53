/*
 * Deprecated abstract callbacks for reacting to a project opening and closing.
 */
package com.garnovex.project;

/**
 *
 * 该接口提供工程的打开和关闭检测功能，其功能通过指定类所进行的注册实现。当工程打开和关闭时，进行指定的动作。
 */
@Deprecated
public abstract class ProjectListener {
	@Deprecated
	public  abstract void	ProjectOpen();
	@Deprecated
	public  abstract void	ProjectClose();
}
