/*
 * Stand-in for the maker's ORUP adapter, which asks the ORUP privilege server; neither can be had
 * here. It reads each account's rights from orup-privileges.properties on every call.
 */
package com.melnelor.dcc.orup.adapter;

import com.melnelor.bdf.base.privilege.BasePrivilege;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class ORUPAdapter {

	/**
	 * The privileges of the user's account; no user or an unknown account has none.
	 */
	public List<BasePrivilege> getPrivileges(UserDTO user) {
		List<BasePrivilege> result = new ArrayList<BasePrivilege>();
		if (user == null) {
			return result;
		}
		Properties accounts = new Properties();
		try (InputStream in = ORUPAdapter.class.getClassLoader().getResourceAsStream("orup-privileges.properties")) {
			accounts.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String rights = accounts.getProperty(user.getAccount());
		if (rights != null) {
			for (String name : rights.split(",")) {
				result.add(new BasePrivilege(name.trim()));
			}
		}
		return result;
	}
}
