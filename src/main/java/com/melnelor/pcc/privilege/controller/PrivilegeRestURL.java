/*
 * Holds the versioned base path for the privilege controller's mappings.
 */
package com.melnelor.pcc.privilege.controller;

public class PrivilegeRestURL {
	
	public final static String V1="pcc/privilege/v1";
}
