/*
 * Declares a query that is run against an IContext and returns a list of IDravivoObject results.
 * Its setVariable overloads bind a named variable to a string, number, boolean, BigDecimal,
 * object, collection or identifier value.
 */
package com.dravivo.datastorage;

import com.dravivo.systemwideinterfaces.core.IContext;
import com.dravivo.systemwideinterfaces.core.IDravivoIdentifier;
import com.dravivo.systemwideinterfaces.core.IDravivoObject;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface XPathQueryBase {
	public List<IDravivoObject> execute(IContext context);

	/**
	 * Every overload's return type is the query interface, so bindings can be chained before
	 * execute.
	 */
	public XPathQueryBase setVariable(String name, String value);

	public XPathQueryBase setVariable(String name, int value);

	public XPathQueryBase setVariable(String name, long value);

	public XPathQueryBase setVariable(String name, double value);

	public XPathQueryBase setVariable(String name, boolean value);

	public XPathQueryBase setVariable(String name, BigDecimal value);

	public XPathQueryBase setVariable(String name, IDravivoObject value);

	public XPathQueryBase setVariable(String name, Collection<?> value);

	public XPathQueryBase setVariable(String name, IDravivoIdentifier value);
}
