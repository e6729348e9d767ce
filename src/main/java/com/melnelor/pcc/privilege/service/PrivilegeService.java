/*
 * Declares the privilege lookups in two forms: navigators, page buttons and widgets each come
 * either as a JSONArray or as a typed list of their DTO. Every method takes the UserDTO whose
 * privileges decide which entries are kept, and the button lookups also take a group name.
 */
package com.melnelor.pcc.privilege.service;

import com.melnelor.bdf.util.json.JSONArray;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.pcc.privilege.dto.NavigatorDTO;
import com.melnelor.pcc.privilege.dto.PageButtonDTO;
import com.melnelor.pcc.privilege.dto.WidgetDTO;

import java.util.List;

/**
 * 权限: menus, page buttons and portal widgets read from navigator/*.xml and filtered by the
 * user's privileges.
 */
public interface PrivilegeService {

	JSONArray getNavigatorArray(String attribute, String value, boolean withChildren, UserDTO userDTO);

	JSONArray getPageButtonArray(String groupName, UserDTO userDTO);

	JSONArray getWidgetArray(UserDTO userDTO);

	List<NavigatorDTO> getNavigatorList(String moduleName, UserDTO userDTO);

	List<PageButtonDTO> getPageButtonList(String groupName, UserDTO userDTO);

	List<WidgetDTO> getWidgetList(UserDTO userDTO);
}
