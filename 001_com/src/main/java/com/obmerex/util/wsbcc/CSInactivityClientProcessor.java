/*
 * Has a single constructor that throws an Error on every call, so no instance of this class can be
 * created and it offers no other members.
 */
package com.obmerex.util.wsbcc;

public class CSInactivityClientProcessor
{
	public CSInactivityClientProcessor()
	{
		throw new Error("Unresolved compilation problems: \n\tThe import com.ibm cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tCSInactivityClientListener cannot be resolved or is not a valid superinterface\n\tCSInactivityClientEvent cannot be resolved (or is not a valid type) for the parameter event of the method handleCSInactivityClientEvent\n\tHtmlProcessorManager cannot be resolved\n\tContext cannot be resolved or is not a type\n\tcom.ibm cannot be resolved\n");
	}
}
