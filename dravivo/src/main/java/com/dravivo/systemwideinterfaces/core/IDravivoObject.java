package com.dravivo.systemwideinterfaces.core;

/**
 * An object of the platform's data; the host platform implements it.
 */
public interface IDravivoObject
{
}
