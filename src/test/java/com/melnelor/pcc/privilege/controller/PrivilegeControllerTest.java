/*
 * Drives the privilege endpoints end to end through MockMvc, signing in with the X-User header and
 * checking the JSON bodies. The plural URLs answer with a status field and the singular ones with
 * a success flag. Hamcrest contains checks the whole list in order, so an extra, missing or
 * reordered entry fails a test.
 */
package com.melnelor.pcc.privilege.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Runs the six URLs through the whole application on the shipped navigator/*.xml and the stub
 * rights file: admin holds every right, guest holds report.view, sys.user.view, sys.user.add,
 * sys.user.export, sys.user.delete and portal.notice.
 */
@SpringBootTest
@AutoConfigureMockMvc
class PrivilegeControllerTest {

	@Autowired
	private MockMvc mvc;

	/**
	 * Puts every URL under the V1 prefix and asserts 200 before any body check, so a failing
	 * request shows up as a status error rather than a JSON mismatch.
	 */
	private ResultActions call(String user, String url) throws Exception {
		return mvc.perform(get("/" + PrivilegeRestURL.V1 + "/" + url).header("X-User", user))
				.andExpect(status().isOk());
	}

	@Test
	void navigatorsAnswerTheWholeTree() throws Exception {
		// A leaf comes out with children as explicit JSON null, not as a missing key. The menu's
		// params value is checked under the key param.
		call("admin", "navigators")
				.andExpect(jsonPath("$.status").value("success"))
				.andExpect(jsonPath("$.data[*].name", contains("sys", "report")))
				.andExpect(jsonPath("$.data[0].children[*].name", contains("user", "role")))
				.andExpect(jsonPath("$.data[0].children[0].param").value("status=active"))
				.andExpect(jsonPath("$.data[1].children").value((Object) null));
	}

	@Test
	void buttonsMergeGroupsOfOneNameInDocumentOrderAndFilterThem() throws Exception {
		// The expected ids are the user-group buttons that guest's rights allow, and contains also
		// pins their order across every group named user.
		call("guest", "buttons?groupName=user")
				.andExpect(jsonPath("$.status").value("success"))
				.andExpect(jsonPath("$.data[*].id", contains("add", "export", "delete")));
	}

	@Test
	void widgetsAreFiltered() throws Exception {
		// Guest's one portal right, portal.notice, is expected to leave only the widget served by
		// noticeService.
		call("guest", "widgets")
				.andExpect(jsonPath("$.status").value("success"))
				.andExpect(jsonPath("$.data[*].serviceName", contains("noticeService")));
	}

	@Test
	void deprecatedNavigatorIsFiltered() throws Exception {
		// The singular URLs wrap the answer as success true plus data, the shape that
		// LoggedinController.success builds.
		call("guest", "navigator")
				.andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data[*].routerState", contains("report")));
	}

	@Test
	void deprecatedButtonIsFiltered() throws Exception {
		// This checks the same group as the buttons test, but through actionType; the kept
		// buttons' action types read create, export and delete.
		call("guest", "button?groupName=user")
				.andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data[*].actionType", contains("create", "export", "delete")));
	}

	@Test
	void deprecatedWidgetIsFiltered() throws Exception {
		call("guest", "widget")
				.andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data[*].name", contains("Notices")));
	}

	@Test
	void attributeFilterGivesTheMatchsChildrenAndRefusesUnsafeOrUnmatchedFilters() throws Exception {
		// The name=sys filter answers with the children of the sys entry, not the entry itself. A
		// quoted value and an attribute holding "or @icon" must each give an empty list, like an
		// unmatched value, rather than a wider match.
		call("admin", "navigators?attribute=name&value=sys")
				.andExpect(jsonPath("$.data[*].name", contains("user", "role")));
		call("admin", "navigators?attribute=name&value=sys' or '1'='1")
				.andExpect(jsonPath("$.data", empty()));
		call("admin", "navigators?attribute=name or @icon&value=sys")
				.andExpect(jsonPath("$.data", empty()));
		call("admin", "navigators?attribute=name&value=none")
				.andExpect(jsonPath("$.data", empty()));
	}

	@Test
	void withoutChildrenGivesTheFirstLevelOnly() throws Exception {
		// The query parameter is spelled withChidren. When it is false, first-level entries have
		// no children key at all, unlike a leaf's JSON null in the whole-tree answer.
		call("admin", "navigators?withChidren=false")
				.andExpect(jsonPath("$.data[*].name", contains("sys", "report")))
				.andExpect(jsonPath("$.data[0].children").doesNotExist());
	}

	@Test
	void deniedMenuEntryIsDroppedWithItsSubtree() throws Exception {
		// guest holds sys.user.view but not sys.view
		call("guest", "navigators")
				.andExpect(jsonPath("$.data[*].name", contains("report")));
	}

	@Test
	void noSignedInUserSeesNothing() throws Exception {
		// With no X-User header, getUser returns null, yet the request still gets 200 with an
		// empty list.
		mvc.perform(get("/" + PrivilegeRestURL.V1 + "/navigators"))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.data", empty()));
	}

	@Test
	void moduleNameNarrowsOnlyTheFirstLevel() throws Exception {
		// moduleName keeps only the first-level entry named sys, and that entry's children all
		// remain.
		call("admin", "navigator?moduleName=sys")
				.andExpect(jsonPath("$.data[*].name", contains("sys")))
				.andExpect(jsonPath("$.data[0].children[*].name", contains("user", "role")));
	}

	@Test
	void missingGroupNameIsABadRequest() throws Exception {
		// The call helper is not used here because it expects 200, while a request without
		// groupName must get 400.
		mvc.perform(get("/" + PrivilegeRestURL.V1 + "/buttons").header("X-User", "admin"))
				.andExpect(status().isBadRequest());
	}
}
