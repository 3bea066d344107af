/*
 * Static logging entry points that take a message. As shown, each body at most copies
 * Constants.debugFlag into a local and writes nothing, so calls have no visible effect.
 */
package com.example.geeklibrary.utils;

import com.example.geeklibrary.base.Constants;

public class LogUtil {
	public static void logDebug(String message){
		boolean debugFlag = Constants.debugFlag;
	}

	public static void sendRequest(String message){
		boolean debugFlag = Constants.debugFlag;
	}
	public static void logError(String message){
	}

	public static void logMessage(String message){
	}


	public static void sendResponse(String message){
		boolean debugFlag = Constants.debugFlag;
	}

	public static void logPersonalDebug(String className,String message){
		boolean debugFlag = Constants.debugFlag;
	}
}
