/*
 * Stand-in for the maker's bdf LoggedinController, which can't be had here. getUser replaces the
 * sign-in service: the account is taken from the X-User request header.
 */
package com.melnelor.bdf.base.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class LoggedinController {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * The signed-in user: the account named in the X-User header, null when there is none.
	 */
	protected UserDTO getUser(HttpServletRequest request) {
		String account = request.getHeader("X-User");
		if (account == null) {
			return null;
		}
		UserDTO user = new UserDTO();
		user.setAccount(account);
		return user;
	}

	/**
	 * Answers {"success":true,"data":...} as JSON text.
	 */
	protected String success(Object data) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("success", true);
		result.put("data", data);
		try {
			return MAPPER.writeValueAsString(result);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
}
