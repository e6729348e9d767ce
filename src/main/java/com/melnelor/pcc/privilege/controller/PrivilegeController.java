/*
 * Exposes privilege-filtered menu, button-group and portal-widget lists over HTTP GET under the
 * PrivilegeRestURL.V1 prefix. Each handler resolves the caller with getUser(request) and passes
 * it, with any query parameters, to the injected PrivilegeService, which does all of the
 * filtering. The plural paths (navigators, buttons, widgets) wrap the service's JSON array in an
 * object with data and status fields and return it as a string. The singular paths return a DTO
 * list from the service through the inherited success helper.
 */
package com.melnelor.pcc.privilege.controller;

import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.util.json.JSONArray;
import com.melnelor.bdf.util.json.JSONObject;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.pcc.privilege.dto.NavigatorDTO;
import com.melnelor.pcc.privilege.dto.PageButtonDTO;
import com.melnelor.pcc.privilege.dto.WidgetDTO;
import com.melnelor.pcc.privilege.service.PrivilegeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 权限功能
 *
 */
@Api(tags="PCC-权限")
@RestController
@RequestMapping(value = PrivilegeRestURL.V1)
public class PrivilegeController extends LoggedinController {
	
	/**
	 * Injected by the container; every handler delegates to it, so the controller keeps no
	 * per-request state of its own.
	 */
	@Resource
	private PrivilegeService privilegeService;
	
	@ResponseBody
    @ApiOperation(value = "获取：菜单列表", notes = "获取菜单列表，根据权限过滤，根据指定属性值过滤，能自动适应xml配置文件的变化", response = String.class)
    @RequestMapping(value = "navigators", method = RequestMethod.GET)
    public String getNavigatorArray(@ApiParam(value = "要过滤的属性名", required = false) @RequestParam(required = false) String attribute,
    		@ApiParam(value = "要过滤的属性值", required = false) @RequestParam(required = false) String value,
    		@ApiParam(value = "是否加载子项", required = false) @RequestParam(required = false,defaultValue="true") boolean withChidren,
            HttpServletRequest request, HttpServletResponse response) {
    	
        UserDTO user=getUser(request);
        // When attribute or value is empty the service lists the top-level menu items with no
        // attribute filter. withChidren defaults to true, so nested children are included unless
        // the request passes false.
        JSONArray array=privilegeService.getNavigatorArray(attribute, value, withChidren, user);
        // The status is fixed at success here. A menu with no visible items comes back as an empty
        // data array, not as an error.
        JSONObject result=new JSONObject().put("data", array).put("status", "success");
        return result.toString();
    }
	
	@ApiOperation(value = "获取：按钮列表", notes = "获取按钮列表，根据权限过滤，能自动适应xml配置文件的变化", response = String.class)
    @RequestMapping(value = "buttons", method = RequestMethod.GET)
	@ResponseBody
    public String getPageButtonArray(@ApiParam(value = "按钮组名", required = true) @RequestParam(required = true) String groupName,
            HttpServletRequest request, HttpServletResponse response) {
    	
        UserDTO user=getUser(request);
        // groupName is marked required, so Spring rejects a request that lacks it before this
        // method runs. A name that matches no group yields an empty data array.
        JSONArray array = privilegeService.getPageButtonArray(groupName, user);
        JSONObject result=new JSONObject().put("data", array).put("status", "success");
        return result.toString();
    }
    
    @ApiOperation(value = "获取：栏目列表", notes = "获取栏目列表，根据权限过滤，能自动适应xml配置文件的变化", response = String.class)
    @RequestMapping(value = "widgets", method = RequestMethod.GET)
    @ResponseBody
    public String getWidgetArray(HttpServletRequest request, HttpServletResponse response) {
    	
    	// Takes no query parameters; the list depends only on the caller's privileges and the
    	// widget configuration file.
    	JSONArray array = privilegeService.getWidgetArray(getUser(request));
        JSONObject result=new JSONObject().put("data", array).put("status", "success");
        return result.toString();
    }
    
    /**
     * @deprecated 请使用JSON数组方式
     * @see PrivilegeController#getNavigatorArray(String, String, boolean, HttpServletRequest, HttpServletResponse)
     */
    @Deprecated
    @ApiOperation(value = "获取：菜单列表", notes = "获取菜单列表，根据权限过滤", response = NavigatorDTO.class)
    @RequestMapping(value = "navigator", method = RequestMethod.GET)
    @ResponseBody
    public String getNavigatorList(@ApiParam(value = "模块名,为空时获取全部模块的", required = false) @RequestParam(required = false) String moduleName,
            HttpServletRequest request, HttpServletResponse response) {
    	
        UserDTO user=getUser(request);
        // moduleName, when given, keeps only the top-level menu item whose name attribute equals
        // it. The DTO list goes through the inherited success helper rather than the data/status
        // wrapper.
        return success(privilegeService.getNavigatorList(moduleName,user));
    }
    
    /**
     * @deprecated 请使用JSON数组方式
     * @see PrivilegeController#getPageButtonArray(String, HttpServletRequest, HttpServletResponse)
     */
    @ApiOperation(value = "获取：按钮列表", notes = "获取按钮列表，根据权限过滤", response = PageButtonDTO.class)
    @Deprecated
    @RequestMapping(value = "button", method = RequestMethod.GET)
    @ResponseBody
    public String getPageButtonList(@ApiParam(value = "按钮组名", required = true) @RequestParam(required = true) String groupName,
            HttpServletRequest request, HttpServletResponse response) {
    	
        UserDTO user=getUser(request);
        // Uses the same group lookup as buttons, but returns PageButtonDTO objects with only id,
        // rightName and actionType instead of every XML attribute.
        return success(privilegeService.getPageButtonList(groupName,user));
    }
    
    /**
     * @deprecated 请使用JSON数组方式
     * @see PrivilegeController#getWidgetArray(HttpServletRequest, HttpServletResponse)
     */
    @Deprecated
    @ApiOperation(value = "获取：栏目列表", notes = "获取栏目列表，根据权限过滤", response = WidgetDTO.class)
    @RequestMapping(value = "widget", method = RequestMethod.GET)
    @ResponseBody
    public String getWidgetList(HttpServletRequest request, HttpServletResponse response) {
        // Returns WidgetDTO objects limited to id, name, rightName and serviceName, whereas the
        // widgets path returns every attribute of each widget element.
        return success(privilegeService.getWidgetList(getUser(request)));
    }
}
