/*
 * Holds only a constructor, and that constructor always throws an Error, so the class can never be
 * instantiated.
 */
package com.obmerex.util.wsbcc;

public class CSProcessorInactivityHandler
{
	public CSProcessorInactivityHandler()
	{
		throw new Error("Unresolved compilation problems: \n\tThe import com.ibm cannot be resolved\n\tcom.ibm cannot be resolved or is not a valid superinterface\n\tcom.ibm cannot be resolved (or is not a valid type) for the parameter event of the method handleCSProcessorInactivityEvent\n\tHtmlProcessorManager cannot be resolved\n");
	}
}
