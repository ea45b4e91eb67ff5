/*
 * Declares a Runnable whose constructor, getProcessorCounts and run each throw an Error on every
 * call, so no instance can be made and no method here returns normally. The static fields are
 * never assigned beyond their initializers: the two handler references and the thread start as
 * null, checkInterval as zero and isStop as false.
 */
package com.obmerex.util.wsbcc;

public class WSBCCMonitorServlet implements Runnable
{

	/**
	 * These fields are static, so they belong to the class and would be shared by every instance
	 * and thread rather than held per object.
	 */
	private static CSProcessorInactivityHandler csProcessorInactivityHandler = null;
	private static CSInactivityClientProcessor csInactivityClientProcessor = null;
	private static Thread monitorThread = null;
	private static long checkInterval;
	private static boolean isStop = false;

	public WSBCCMonitorServlet()
	{
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tThe import com.ibm cannot be resolved\n\tHttpServlet cannot be resolved or is not a valid superclass\n\tSessionTable cannot be resolved or is not a type\n\tContext cannot be resolved\n\tContext cannot be resolved\n\tSessionEntry cannot be resolved or is not a type\n\tSessionEntry cannot be resolved or is not a type\n\tHtmlProcessorManager cannot be resolved\n\tContext cannot be resolved\n\tcom.ecc.echannels cannot be resolved\n\tServletRequest cannot be resolved (or is not a valid type) for the parameter request of the method service\n\tServletResponse cannot be resolved (or is not a valid type) for the parameter response of the method service\n\tServletException cannot be resolved (or is not an exception type) for the method service\n\tContext cannot be resolved\n\tcom.ibm cannot be resolved\n\tContext cannot be resolved\n\tContext cannot be resolved\n\tcom.ibm cannot be resolved\n\tContext cannot be resolved\n\tContext cannot be resolved\n\tServletOutputStream cannot be resolved or is not a type\n\tcom.ecc.echannels cannot be resolved\n");
	}

	private int getProcessorCounts()
	{
		throw new Error("Unresolved compilation problems: \n\tSessionTable cannot be resolved or is not a type\n\tContext cannot be resolved\n\tContext cannot be resolved\n\tSessionEntry cannot be resolved or is not a type\n\tSessionEntry cannot be resolved or is not a type\n\tHtmlProcessorManager cannot be resolved\n");
	}

	/**
	 * Fulfils Runnable, yet a Thread started with this object would end at once with the Error
	 * thrown below.
	 */
	public void run()
	{
		throw new Error("Unresolved compilation problems: \n\tContext cannot be resolved\n\tcom.ecc.echannels cannot be resolved\n");
	}
}
