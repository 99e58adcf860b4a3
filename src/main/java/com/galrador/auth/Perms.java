/*
 * Permission node constants; ADMIN resolves to "jauth.admin" and gates both admin sub-commands.
 */
package com.galrador.auth;

public class Perms {
	
	private static final String PREFIX = "jauth.";
	
	public static final String ADMIN = PREFIX + "admin";
}
