/*
 * Identifies an object by a type name, a long form and a short entity id, and can hold the
 * identified object.
 */
package com.dravivo.systemwideinterfaces.core;

public interface IDravivoIdentifier
{

    public String getObjectType();

    public long toLong();

    public short getEntityId();
    
    public IDravivoObject getObject();
    public void setObject(IDravivoObject object);

	@Deprecated
    public Object clone() throws CloneNotSupportedException;

}
