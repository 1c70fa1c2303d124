/*
 * Small working replacement of the com.dalrorel.commonlib update-info bean, written for this project from its callers:
 * SplashActivity only names the type in UpdateListener.onUpdateReturned and reads nothing from it.
 */
package com.dalrorel.commonlib.Update;

public class ObjModeBean {
}
