package com.dravivo.systemwideinterfaces.core;

/**
 * The context that platform calls run in; the host platform implements it.
 */
public interface IContext
{
}
