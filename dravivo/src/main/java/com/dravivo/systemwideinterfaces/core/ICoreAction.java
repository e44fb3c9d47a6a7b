/*
 * Defines a Callable action that carries an IContext, a name, JSON metadata and a list of event
 * objects.
 */
package com.dravivo.systemwideinterfaces.core;

import com.dravivo.thirdparty.org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Callable;

public interface ICoreAction<T> extends Callable<T>
{

    public IContext getContext();

    public void setContext(IContext context);
    
	/**
	 * Redeclaring call without a throws clause means implementations cannot throw checked
	 * exceptions from it.
	 */
	@Override
    public T call();
	
	public String getActionName();
	
	public JSONObject getMetaInfo();
	
	public List<IDravivoObject> getEventObjects();

}
