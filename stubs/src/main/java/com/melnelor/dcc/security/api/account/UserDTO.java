/*
 * Stand-in for the maker's dcc UserDTO, which can't be had here: the signed-in account.
 */
package com.melnelor.dcc.security.api.account;

public class UserDTO {

	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
