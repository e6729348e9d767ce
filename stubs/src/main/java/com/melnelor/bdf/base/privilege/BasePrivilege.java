/*
 * Stand-in for the maker's bdf BasePrivilege, which can't be had here: a named privilege.
 */
package com.melnelor.bdf.base.privilege;

public class BasePrivilege {

	private final String name;

	public BasePrivilege(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
