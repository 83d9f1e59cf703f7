/*
 * Collects the web API's absolute base addresses and the relative request paths of its endpoints
 * as named string fields, so request code can name an endpoint instead of repeating its path text.
 * The class has no methods. The three base strings at the top carry the scheme, host and port, and
 * the endpoint constants below them are relative paths with no host. Final fields set from
 * literals, or from a literal joined with another such field, are compile-time constants that the
 * compiler copies into each class that reads them, so a changed value takes effect there only
 * after those classes are recompiled too. Many paths carry their API version inside the literal,
 * either as a trailing /vN segment or fused onto the method name.
 */
package com.miretor.gomeet.global;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. An instance would
 * carry no state, because every field is static and is reached through the class name.
 */
public class GlobalContants {
    /**
     * Supplies the last segment of HTTP_SERVER_PRO below through concatenation, so renaming the
     * application here changes that base. APPLICATION_PARAM and HTTP_SERVER_ROOT do not depend on
     * this field.
     */
    public static final String APPLICATION = "gomeet";
    /**
     * Two segments, the application name and webapi, with no slash at either end, so
     * HTTP_SERVER_ROOT puts a slash in front of it. The application name is typed again in this
     * literal rather than concatenated from APPLICATION, so editing APPLICATION leaves this value
     * unchanged.
     */
    public static final String APPLICATION_PARAM = "gomeet/webapi";
    public static final String ALIPY_IMAGE_URL = "";

    /**
     * Scheme, host and port only, with no application path and no trailing slash. The two bases
     * below spell out the same scheme, host and port in their own literals rather than building on
     * this field. Moving to another server therefore means editing all three strings, because
     * changing only this one leaves the other two on the old host.
     */
    public static final String HTTP_SERVER = "http://server.example:80";
    /**
     * Constant expression: the literal plus APPLICATION folds at compile time into the host and
     * port followed by /gomeet. It ends without a slash, so a relative path from below needs a
     * separating slash before it.
     */
    public static final String HTTP_SERVER_PRO = "http://server.example:80/" + APPLICATION;
    /**
     * Folds to the host and port followed by /gomeet/webapi, one segment deeper than
     * HTTP_SERVER_PRO. As a worked case, joining this base with ACCOUNT_LOGIN through a single
     * slash would give the host followed by /gomeet/webapi/groups/account/accountLogin/v2.
     */
    public static final String HTTP_SERVER_ROOT = "http://server.example:80/" + APPLICATION_PARAM;

    /**
     * Endpoint paths begin here. None has a scheme or host, and most have neither a leading nor a
     * trailing slash, so each is relative to whichever base it is joined with. The version is part
     * of the literal (v2 for this login), so moving an endpoint to another server version means
     * editing its string. LOGIN further down is a separate login path,
     * subcontractor/all/queryLogin/v5.
     */
    public static final String ACCOUNT_LOGIN = "groups/account/accountLogin/v2";
    /**
     * Login-info lookup under the groups prefix at v1. QUERY_LOGIN_INFO near the end reads
     * subcontractor/all/queryLoginInfo/v1 instead, so the two differ in their leading segments
     * even though their method names are almost the same.
     */
    public static final String GROUP_QUERY_LOGIN_INFO = "groups/account/queryLoginAccountInfo/v1";
    public static final String QUERY_CURRENT_TIME = "common/time/queryCurrentTime/v1";
    public static final String QUERY_AUTH_ACCOUNT_JOB = "common/all/queryAuthAccountJob/v1";
    /**
     * The version is the final /v7 segment. Other attendance paths, such as
     * HTTP_ATTENDANCE_WORKER_DETAILXIN and LIST_GROUP_WORKERSWITHSIGN below, have no separate
     * version segment, so the place and form of the version has to be read from each literal
     * rather than assumed.
     */
    public static final String HTTP_ATTENDANCE_WORKER_LIST = "attendance/all/worker/list/v7";
    public static final String QUERY_AERIALPHOTOGRAPHY_LIST = "smartSite/all/aerial/queryAerialPhotographyList/v1";
    public static final String QUERY_BIM_LIST = "smartSite/all/bim/queryBimList/v1";
    public static final String QUERY_SMART_DATA = "smartSite/all/queryProjectSmartEnvironmentalTesting/v2";
    public static final String QUERY_PROJECT_ROLE = "subAccount/subcontractor/queryProjectRole/v1";
    public static final String QUERY_POWER_CONSUMPTION_TREND = "smartSite/all/electricity/queryPowerConsumptionTrend/v1";
    public static final String QUERY_ELECTRICITY_CONSUMPTION_STATISTICS = "smartSite/all/electricity/queryElectricityConsumptionStatistics/v1";
    public static final String QUERY_ELECTRIC_ALARM = "smartSite/all/electricity/queryElectricAlarmList/v1";
    public static final String QUERY_ELECTRICITY_LASTEST_RECORD = "smartSite/all/electricity/queryElectricityLatestRecord/v1";
    public static final String QUERY_ELECTRIC_ALARM_RECORD = "smartSite/all/electricity/queryElectricAlarmRecord/v1";
    /**
     * Ends in the same method and version, queryRaiseDustSite/v1, as QUERY_RAISE_DUST_SITE further
     * down. This one is under smartSite/all and that one under smartSite/highFormwork, so the two
     * constants name different paths and cannot stand in for each other.
     */
    public static final String QUERY_ENVIRONMENT_SITE = "smartSite/all/queryRaiseDustSite/v1";
    /**
     * QUERY_MACHINE_ALARM_LIST and QUERY_MACHINES_ALARM_INIT sit under smartSite/highFormwork,
     * while QUERY_MACHINES_LIST and QUERY_ALARM_LIST below sit under smartSite/limb. The field
     * names do not tell the two sub-areas apart, so only the literal shows which one a field
     * targets.
     */
    public static final String QUERY_MACHINE_ALARM_LIST = "smartSite/highFormwork/queryMachinesAlarmList/v1";
    public static final String QUERY_MACHINES_ALARM_INIT = "smartSite/highFormwork/queryMachinesAlarmInit/v1";

    public static final String QUERY_ALARM_INIT = "smartSite//limb/queryAlarmInit/v1";
    public static final String QUERY_MACHINES_LIST = "smartSite/limb/queryMachinesList/v1";
    public static final String QUERY_RAISE_DUST_SITE = "smartSite/highFormwork/queryRaiseDustSite/v1";
    public static final String QUERY_ELECTRICITY_DEVICE_LIST = "smartSite/all/electricity/queryElectricityDeviceList/v1";
    public static final String QUERY_ELECTRICITY = "smartSite/all/electricity/queryElectricity/v1";
    public static final String QUERY_ALARM_LIST = "smartSite/limb/queryAlarmList/v1";

    public static final String QUERY_PATROL_USER = "smartSite/patrol/queryPatrolUser/v1";
    public static final String QUERY_POSITION_LIST = "smartSite/risk/queryPositionList/v1";
    public static final String UPLOAD_RISK = "smartSite/risk/uploadRisk/v1";
    public static final String UPLOAD_RISK_VIDEO = "smartSite/risk/uploadRiskVideo/v1";
    /**
     * Under groups/smartSite/patrol, whereas QUERY_PATROL_USER four lines up uses smartSite/patrol
     * without the groups prefix. The patrol paths in this class are split between both prefixes,
     * so check the leading segment before reusing a field.
     */
    public static final String QUERY_POSITION_PERSON = "groups/smartSite/patrol/queryPositionPerson/v1";
    /**
     * The visitor-detail query stays at v1 while the matching update on the next line is at v2, so
     * a single edit cannot move the pair to a new version.
     */
    public static final String QUERY_VISITOR_DETAIL = "guest/subcontractor/queryVisitorDetail/v1";
    public static final String UPDATE_VISITOR_DETAIL = "guest/subcontractor/updateVisitor/v2";
    public static final String PROJECT_SUBCONTRACTOR = "project/subcontractor/queryCurrProject/v1";
    public static final String QUERY_SPECIAL_PROJECT_LIST = "project/subcontractor/queryOpenFuncProject/v1";
    /**
     * The version is fused into the last segment as V1 rather than given as a separate /v1
     * segment. WORKER_LIST_V1 and QUERY_SUBCONTRACTOR further down use the same style.
     */
    public static final String SUBCONTRACTOR_LIST = "worker/subcontractorListV1";
    public static final String ISNERT_GUEST_VISITOR = "guest/subcontractor/insertGuestVisitor/v2";
    public static final String VISITOR_APPROVAL = "guest/subcontractor/applyGuestVisitor/v1";
    /**
     * This constant and the next share guest/all and v2 and differ only by GroupByProject inside
     * the method segment. The field names NEW_COMPANY_APPROVAL_LIST and NEW_APPROVAL_PROJECT_LIST
     * are the only hint of which is which.
     */
    public static final String NEW_COMPANY_APPROVAL_LIST = "guest/all/queryGuestSubcontractorApplyByProject/v2";
    public static final String NEW_APPROVAL_PROJECT_LIST = "guest/all/queryGuestSubcontractorApplyGroupByProject/v2";
    public static final String QUERY_PROJECT_VISITOR = "guest/subcontractor/queryProjectVisitor/v2";
    /**
     * The OnDate visitor queries here and two lines down are at v1, while the plain
     * project-visitor query on the line above is at v2. Each version is fixed in its own literal.
     */
    public static final String QUERY_PROJECT_VISITOR_ON_DATE_TEAM = "guest/subcontractor/queryProjectVisitorOnDate/v1";
    public static final String QUERY_PROJECT_VISITOR_HISTORY = "guest/subcontractor/queryHistoryProjectVisitor/v1";
    public static final String QUERY_PROJECT_VISITOR_ON_DATE_DETAIL = "guest/subcontractor/queryProjectVisitorDetailOnDate/v1";
    public static final String QUERY_PROJECT_VISITOR_ON_DATE_INDEX = "guest/subcontractor/queryProjectVisitorOnDateIndex/v1";
    public static final String UPDATE_VISITOR_TIMEOFVALIDITY = "guest/subcontractor/updateVisitorTermOfValidity/v1";
    public static final String DELETE_VISITOR = "guest/subcontractor/deleteVisitor/v1";
    public static final String PATROL_LIST = "groups/smartSite/patrol/patrolList/v1";
    public static final String QUERY_PROJECT_PATROL_POSITION_LIST = "groups/smartSite/patrol/queryProjectPatrolPosition/v1";
    public static final String QUERY_PROJECT_PATROL_PERSON_LIST = "groups/smartSite/patrol/queryProjectPatrolPerson/v1";
    /**
     * This constant and the next both end in smartSite/patrol/queryPlanDetail/v1 and differ only
     * by the leading groups segment. Choosing between them picks the prefix, not the version.
     */
    public static final String QUERY_PLAN_DETAIL = "smartSite/patrol/queryPlanDetail/v1";
    public static final String GROUPS_QUERY_PLAN_DETAIL = "groups/smartSite/patrol/queryPlanDetail/v1";
    public static final String QUERY_PROJECT_PATROL_LIST = "smartSite/patrol/queryProjectPatrolList/v1";
    /**
     * The quality paths under smartSite/sideStation/quality mirror the security ones under
     * smartSite/sideStation/security step for step: detail, rectification, retest, insert station
     * and single-project query, each at v1. A version change on one side does not carry over to
     * the other, so a matched pair has to be edited twice.
     */
    public static final String QUERY_QUALITY_PROJECT_LIST = "smartSite/sideStation/quality/queryQualityProjectList/v1";
    public static final String QUERY_QUALITY_DETAIL = "smartSite/sideStation/quality/queryQualityDetail/v1";
    public static final String QUALITY_RECTIFICATION = "smartSite/sideStation/quality/qualityRectification/v1";
    public static final String QUALITY_RETEST = "smartSite/sideStation/quality/qualityRetest/v1";
    public static final String INSERT_QUALITY_STATION = "smartSite/sideStation/quality/insertQualityStation/v1";
    public static final String QUERY_SECURITY_DETAIL = "smartSite/sideStation/security/querySecurityDetail/v1";
    public static final String SECURITY_RECTIFICATION = "smartSite/sideStation/security/securityRectification/v1";
    public static final String SECURITY_RETEST = "smartSite/sideStation/security/securityRetest/v1";
    public static final String INSERT_SECURITY_STATION = "smartSite/sideStation/security/insertSecurityStation/v1";
    public static final String QUERY_SINGLE_PROJECT_SECURITY = "smartSite/sideStation/security/querySingleProjectSecurity/v1";
    public static final String QUERY_SINGLE_PROJECT_QUALITY = "smartSite/sideStation/quality/querySingleProjectQuality/v1";
    public static final String QUERY_CAMERA_LIST = "smartSite/camera/queryCameraList/v1";

    /**
     * Same path as WORKER_DETAIL near the end of the class except for the version, which is v8
     * here and v6 there. Both constants exist, so the server version a screen calls depends on
     * which field it names.
     */
    public static final String NEW_WORKER_DETAIL = "worker/all/queryWorkerDetail/v8";
    /**
     * No /vN segment. V2 is fused onto the method name listAttendanceGroupByPro, so this path's
     * version is read from the last word rather than from a separate segment.
     */
    public static final String HTTP_ATTENDANCE_WORKER_DETAILXIN = "attendance/listAttendanceGroupByProV2";

    public static final String LIST_GROUP_WORKERSWITHSIGN = "attendance/worker/listAttendanceGroupByWorkerWithSigndays";

    public static final String QUERY_CAMERA_AREA_LIST = "smartSite/camera/queryCameraAreaList/v1";
    /**
     * This path and the next end in the same method and version,
     * querySubProjectWithoutSupervision/v1, but the middle segment is project here and
     * subcontractor there. They are two separate paths.
     */
    public static final String QUERY_SUB_PROJECT_WITHOUT_SUPERVISION = "subproject/project/querySubProjectWithoutSupervision/v1";
    public static final String QUERY_SUNPROJECT_WITHOUT_SUPERVISION = "subproject/subcontractor/querySubProjectWithoutSupervision/v1";
    public static final String QUERY_PROJECT_LIST = "teamLibrary/queryProjectList/v1";
    public static final String QUERY_CITY_CODE = "common/all/queryCityCode/v1";
    public static final String QUERY_CITY_CODE_DETAIL = "common/all/queryCityCodeDetail/v1";
    public static final String INSERT_PROJECT_BIND_MACHINE = "machine/faces/subcontractor/insertProjectBindMachine/v5";
    public static final String MODIFY_PROJECT_BIND_BANK = "bank/project/subcontractor/modifyProjectBindBank/v1";

    public static final String MACHINE_QUERY_CAMERA = "machine/all/queryMachineCamera/v1";
    public static final String MACHINE_ALL_QUERYDANGERAREA = "machine/all/queryDangerAreaList/v1";
    public static final String MACHINE_ALL_UPDATE_DANGERAREA = "machine/all/updateDangerAreaName/v1";
    public static final String UPDATE_INTERCEPTOR_WORKER_INFO = "workerInterceptor/updateInterceptorWorkerInfo/v1";
    public static final String PROJECT_QUERYJOINGROINFOBYPROJECTID = "project/subcontractor/queryJoinGroInfoByProjectId/v1";
    public static final String QINZHU_UPDATE_WORKER_BANKINFO = "module/subcontractor/workerBank/insertWorkerBank/v1";
    public static final String QINZHU_BANK_DETAIL = "module/subcontractor/workerBank/queryWorkerBankInfo/v1";

    /**
     * V1 is fused onto the method segment approvalV1 under subproject/manage.
     * UPDATE_CONTRACTOR_APPROVE further down points at
     * subproject/subcontractor/updateManageApproval/v4, which is a different path.
     */
    public static final String HTTP_MANAGE_APPROVAL = "subproject/manage/approvalV1";
    public static final String REWARDPENALTIES = "rewardsPenalties/modifyRewardsPenalties/v2";
    public static final String EDIT_DECLASSIFICATION_DETECTION = "privatization/tiansong/exitDeclassificationDetection/v1";
    public static final String HTTP_ATTEND_TEAM_APPROVE = "attendance/subcontractor/auditingSign";
    public static final String ALREADY_SIGNATURE_WAGES_LIST = "wages/salary/subcontractor/alreadySignatureWagesList/v1";
    /**
     * Despite the field name's closeness to QUERY_SALARY_SUBPROJECT_LIST, this resolves to
     * settlement/capitalBudgeting/all/queryAuditingWaitList/v1. That field resolves to
     * settlement/subProject/subcontractor/querySalarySubProjectList/v1, so go by the literal.
     */
    public static final String SETTLEMENT_QUERY_SALARY_SUBPROJECT_LIST = "settlement/capitalBudgeting/all/queryAuditingWaitList/v1";
    public static final String INSERT_SETTLEMENT_AUDITING = "settlement/capitalBudgeting/subcontractor/insertSettlementAuditing/v1";
    public static final String QUERY_WAGES_PHOTO = "wages/salary/subcontractor/queryWagesPhoto/v1";
    public static final String QUERY_WAGES_DETAIL = "wages/salary/subcontractor/queryWagesDetail/v1";
    public static final String QUERY_ALREADY_WAGES_DETAIL = "wages/salary/subcontractor/queryAlreadyWagesDetail/v1";
    public static final String MODIFY_PROJECT_DEPOSIT = "project/deposit/modifyProjectDeposit/v1";
    public static final String QUERY_PROJECT_DEPOSIT = "project/deposit/queryProjectDeposit/v1";
    /**
     * The settlement-interval write here and the read on the next line share
     * settlement/interval/subcontractor and v1. They are the only two paths under that prefix in
     * this class.
     */
    public static final String MODIFY_SUBCONTRACTOR_SETTLEMENT_INTERVAL = "settlement/interval/subcontractor/modifySubcontractorSettlementInterval/v1";
    public static final String QUERY_SUBCONTRACTOR_SETTLEMENT_INTERVAL = "settlement/interval/subcontractor/querySubcontractorSettlementInterval/v1";
    public static final String MODIFY_WORKER_ENTER_PROJECTS_SAFETY_EDUCATION = "module/subcontractor/modifyWorkerEnterProjectsSafetyEducation/v1";
    /**
     * This constant and the next share the modifyWorkerPhotoByFuncType path and differ only in the
     * version segment, v1 against v3. Both stay declared, so callers choose a version by choosing
     * the field.
     */
    public static final String MODIFY_WORKER_PHOTO_BY_FUNCYPE = "module/subcontractor/modifyWorkerPhotoByFuncType/v1";
    public static final String MODIFY_WORKER_PHOTO_BY_FUNCYPE_V3 = "module/subcontractor/modifyWorkerPhotoByFuncType/v3";
    public static final String MODIFY_WORKER_VALUATION_TYPE = "settlement/worker/subcontractor/modifyWorkerValuationType/v1";
    /**
     * From here to AUDITING_SETTLEMENT_CAPITAL_BUDGETING, settlement paths alternate between
     * settlement/capitalBudgeting/subcontractor and settlement/worker/subcontractor.
     * QUERY_SETTLEMENT_WORKER_LIST is at v2, while its update, insert and confirm neighbours are
     * at v1.
     */
    public static final String QUERY_SUBCONTRACTOR_SETTLEMENT_GROUP_WORKER_LIST = "settlement/capitalBudgeting/subcontractor/querySubcontractorSettlementGroupWorkerList/v1";
    public static final String QUERY_WORKER_SETTLEMENT_LIST = "settlement/capitalBudgeting/subcontractor/queryWorkerSettlementList/v1";
    public static final String INSERT_PROCESS_CAPITAL_BUDGETING = "settlement/capitalBudgeting/subcontractor/insertProcessCapitalBudgeting/v1";
    public static final String MODIFY_SUBCONTRACTOR_FUNC = "module/subcontractor/modifySubcontractorFunc/v1";
    public static final String QUERY_SETTLEMENT_WORKER_LIST = "settlement/worker/subcontractor/querySettlementWorkerList/v2";
    public static final String UPDATA_WORKER_SETTLEMENT_LIST = "settlement/worker/subcontractor/updateWorkerSettlementList/v1";
    public static final String INSERT_WORKER_SETTLEMENT_LIST = "settlement/worker/subcontractor/insertWorkerSettlementList/v1";
    public static final String SIGNATURE_WORKER_AUDINTING_CONFIRM = "settlement/worker/subcontractor/signatureWorkerAuditingConfirm/v1";
    public static final String QUERY_WORKER_SETTLEMENT_LIST_DETAIL = "settlement/capitalBudgeting/subcontractor/queryWorkerSettlementListDetail/v1";
    public static final String AUDITING_SETTLEMENT_CAPITAL_BUDGETING = "settlement/capitalBudgeting/subcontractor/auditingSettlementCapitalBudgeting/v1";
    public static final String SET_WORKSR_DORMITORY_ADDRESS = "worker/subcontractor/updateWorkerDormitoryAddress/v1";
    public static final String GET_WORKSR_DORMITORY_ADDRESS = "worker/subcontractor/queryWorkerDormitroyAddress/v1";

    public static String SIGNATURE_FILE = "common/oss/signatureFile/v1";
    public static final String SHUFFLING_QUERY_IMAGE = "module/all/queryCompanyPictureByUserId/v1";

    public static final String DELETE_MACHINE_BIND_REGID = "urora/deleteMachineBindRegId/v1";
    public static final String INSERT_OR_UPDATE_USER_MACHINE_BING_REGID = "urora/insertOrUpdateUserMachineBindRegId/v1";

    /**
     * Holds the same string as UPDATE_PROJECT_BINDMACHINEINFO near the end of the class. The two
     * fields are independent constants, so editing one leaves the other on the old path.
     */
    public static final String SUBPROJECT_UPDATE_BIND_MACHINE = "machine/faces/subcontractor/projectUnBindMachineOrUpdateInfo/v2";
    /**
     * The method segment insertProjectBindMachine matches INSERT_PROJECT_BIND_MACHINE above. This
     * one is under subproject/subcontractor at v1 and that one is under
     * machine/faces/subcontractor at v5, so they are different endpoints that share a last word.
     */
    public static final String PROJECT_BIND_MACHINEBYPROJECTID = "subproject/subcontractor/insertProjectBindMachine/v1";
    public static final String PROJECT_QUERY_MACHINEBYPROJECTID = "machine/faces/subcontractor/queryProjectBindMachines/v3";
    public static final String ADD_DISSENSION_RECORD = "dissensionRecord/addDissensionRecord/v1";
    public static final String ADD_ITIONAL_RECORDING_WORKER_BAILD_PTHOTO = "verify/subcontractor/revalidationWorker/v3";
    public static final String ADD_PROCESS_EVALUATION = "processEvaluation/addProcessEvaluation/v1";
    public static final String QUERY_BANK_BRANCH_NAME = "bank/project/subcontractor/queryBankBranchName/v1";
    /**
     * Resolves to authorization/project/queryProjectAuthResCode/v1.
     * QUERY_SINGLE_PROJECT_OPEN_FUNC_BY_PAGEID further down has a similar name but resolves to
     * authorization/account/project/querySingleProjectOpenFuncByPageId/v1, so the two names reach
     * different paths.
     */
    public static final String PROJECT_QUERY_SINGLE_OPEN_FUNCbYPAGE = "authorization/project/queryProjectAuthResCode/v1";

    public static final String QUERY_AUTHORITY_PROJECT_BOARD_INFO_LIST = "groups/subProject/queryAuthorityProjectBoardInfoList/v1";

    /**
     * Not the same path as AUTHORIZATION_QUERYAPPLICATION_BYCURRID further down. This one is
     * authorization/account/queryApplicationOpenAuthByCurrId/v1, while that one is
     * authorization/all/querySubcontractorOrCompanyResCode/v1, even though the _AUTH suffix is the
     * only difference in the field names.
     */
    public static final String AUTHORIZATION_QUERYAPPLICATION_BYCURRID_AUTH = "authorization/account/queryApplicationOpenAuthByCurrId/v1";
    /**
     * The bank-card paths are spread across the class: add and list here; delete, bind, binds and
     * detail at DELETE_WORKER_BANK_CARD and the lines after it; unbind and update in the
     * alphabetical block at the end. Each of these sits directly under worker/ at v1.
     */
    public static final String ADD_WORKER_BANK_CARD_INFO = "worker/addWorkerBankCardInfo/v1";
    public static final String QUERY_WORKER_BANK_CARD_LIST = "worker/queryWorkerBankCardList/v1";
    public static final String PROJECT_QUERY_PROJECT_EXPAND = "project/subcontractor/queryProjectExpand/v1";
    public static final String PROJECT_UPDATE_PROJECT_EXPAND = "project/subcontractor/updateProjectExpand/v1";
    public static final String QUERY_ACCOUNT_DETAIL = "subAccount/subcontractor/queryAccountDetail/v1";
    public static final String UPDATE_ACCOUNT_INFO = "subAccount/subcontractor/updateAccountInfo/v1";
    public static final String AUTH_ACCOUNT_PROJECT_AUTH = "subAccount/subcontractor/authAccountProjectAuth/v1";
    public static final String REWARD_PENALTIES_QUERY_BY_WORKERID = "rewardsPenalties/worker/queryRpList/v2";

    /**
     * V4 is fused onto queryCostKanBanV4 under payoff/subcontr.
     * GROUP_PAYOFF_SUBCONTR_QUERYCOSTKANBAN near the end targets
     * groups/payoff/queryCostKanBoard/v2, which differs in prefix, method spelling and version.
     */
    public static final String PAYOFF_SUBCONTR_QUERYCOSTKANBAN = "payoff/subcontr/queryCostKanBanV4";
    public static final String PAYOFF_SUBCONTR_QUREYPAYDETAIL = "payoff/subcontr/querySalaryDetailV1";
    /**
     * Ending a project goes to subproject/subcontractor/updateEndProjectByLeaderSub/v2.
     * CANCEL_END_PROJECT uses subproject/project/cancelEndProject/v1 and
     * QUERY_CANCEL_END_SUBPROJECT uses subproject/project/queryCancelEndSubProject/v1, so the end
     * and cancel steps live under different middle segments.
     */
    public static final String SUBCONTRACTOR_UPDATEENDPROJECT = "subproject/subcontractor/updateEndProjectByLeaderSub/v2";
    public static final String WORKER_ALL_ROSTERAPPLICATIONLIST = "worker/all/queryRosterApplicationList/v1";
    /**
     * The shift paths share shifts/subcontractor. QUERY_BIND_SHIFT_LIST is at v2, while its
     * neighbours here, and UPDATE_SHIFTS, INSERT_SHIFTS and IS_QUERY_SUBCONTRACTOR_BIND further
     * down, are at v1.
     */
    public static final String QUERY_PROJECTSHIFT_LIST = "shifts/subcontractor/queryProjectShiftList/v1";
    public static final String QUERY_CHOOSE_SHIFTS_BIND = "shifts/subcontractor/queryChooseShiftsBind/v1";
    public static final String QUERY_BIND_SHIFT_LIST = "shifts/subcontractor/queryBindShiftList/v2";
    public static final String MODIFY_SHIFT = "shifts/subcontractor/modifyBindShifst/v1";
    public static final String QUERY_SHIFTS = "shifts/subcontractor/queryShiftsDetail/v1";
    public static final String QUERY_COORDINATES_BYPROJECTID = "project/subcontractor/queryCoordinatesByProjectId/v1";
    public static final String UPDATE_COORDINATES_BYPROJCETID = "project/subcontractor/updateCoordinatesByProjectId/v1";
    public static final String PROJECT_UPDATEGOVINFO = "project/subcontractor/updateGovInfo/v3";
    public static final String REWARD_QUERYPROJECT_BY_DATE = "rewardsPenalties/project/workerInprojectByDateV2";
    public static final String QUERY_PROJECT_INTER_WORKER_LIST = "workerInterceptor/queryProjectInterWorkerList/v1";
    /**
     * This constant and the next share the insertInterceptorWorkerChangeWorker path and differ
     * only by v1 and v2. Both remain declared, so a caller picks the version by choosing the
     * field.
     */
    public static final String INSERT_INTERCEPTOR_WORKER_CHANGE_WORKER = "workerInterceptor/insertInterceptorWorkerChangeWorker/v1";
    public static final String INSERT_INTERCEPTOR_WORKER_CHANGE_WORKER_V2 = "workerInterceptor/insertInterceptorWorkerChangeWorker/v2";
    public static final String QUERY_DICT_INFO_BY_PARENT_ID = "common/dict/queryDictInfoByParentId/v1";
    /**
     * Identical string to QUERY_DICT_INFO_BY_PARENT_ID on the line above, so either name reaches
     * common/dict/queryDictInfoByParentId/v1. Editing one of the two does not change the other.
     */
    public static final String QUERY_DICT_INFO_BY_PARENTID = "common/dict/queryDictInfoByParentId/v1";
    public static final String INSERT_WORKER_INTERCEPTOR = "/workerInterceptor/insertWorkerInterceptor/v1";
    public static final String UPDATE_SAFETY_TRAIN_INFO = "training/weiShi/updateSafetyTrainInfo/v1";
    public static final String INSERT_SAFETY_TRAIN_VIDEO = "training/weiShi/insertSafetyTrainVideo/v1";
    public static final String QUERY_SAFETY_TRAIN_DETAIL = "training/weiShi/querySafetyTrainDetail/v1";
    public static final String DELETE_SAFETY_TRAIN = "training/weiShi/deleteSafetyTrain/v1";
    /**
     * Differs from the next constant only by the plural Projects in the method segment. Both live
     * under module/all at v1, so a one-letter slip in the field name reaches the other endpoint
     * and still compiles.
     */
    public static final String QUERY_PROJECTS_OPEN_FUNC_BY_TYPE = "module/all/queryProjectsOpenFuncByType/v1";
    public static final String QUERY_PROJECT_OPEN_FUNC_BY_TYPE = "module/all/queryProjectOpenFuncByType/v1";
    public static final String UPDATE_PROJECT_JOINCITY_INFO = "project/subcontractor/modifiyJoinCity/v1";
    public static final String QUERY_PROJECT_JOIN_CITY_INFO = "project/subcontractor/queryProjectJoinCityInfo/v1";
    public static final String INSERT_WORKER_CONTRACTLIST = "module/all/insertWorkerContract/v2";
    /**
     * The hardware paths from here to VIDEO_MONITORING_EQUIPMENT_DELETE follow one pattern:
     * hardwareManagement, then the equipment kind, then delete, manage, query or queryById, then
     * v1. The order of the four actions within each kind varies from group to group, so find an
     * entry by its path rather than by its position.
     */
    public static final String DUST_EQUIPMENT_DELETE = "hardwareManagement/dustEquipment/delete/v1";
    public static final String DUST_EQUIPMENT_MANAGE = "hardwareManagement/dustEquipment/manage/v1";
    public static final String DUST_EQUIPMENT_QUERY = "hardwareManagement/dustEquipment/query/v1";
    public static final String DUST_EQUIPMENT_QUERY_BYID = "hardwareManagement/dustEquipment/queryById/v1";
    public static final String ELECTRICAL_EQUIPMENT_DELETE = "hardwareManagement/electricalEquipment/delete/v1";
    public static final String ELECTRICAL_EQUIPMENT_QUERY_BYID = "hardwareManagement/electricalEquipment/queryById/v1";
    public static final String ELECTRICAL_EQUIPMENT_MANAGE = "hardwareManagement/electricalEquipment/manage/v1";
    public static final String ELECTRICAL_EQUIPMENT_QUERY = "hardwareManagement/electricalEquipment/query/v1";
    public static final String ELEVATOR_EQUIPMENT_DELETE = "hardwareManagement/elevatorEquipment/delete/v1";
    public static final String ELEVATOR_EQUIPMENT_MANAGE = "hardwareManagement/elevatorEquipment/manage/v1";
    public static final String ELEVATOR_EQUIPMENT_QUERY = "hardwareManagement/elevatorEquipment/query/v1";
    public static final String ELEVATOR_EQUIPMENT_QUERY_BYID = "hardwareManagement/elevatorEquipment/queryById/v1";
    public static final String TOWER_CRANE_EQUIPMENT_QUERY = "hardwareManagement/towerCraneEquipment/query/v1";
    public static final String TOWER_CRANE_EQUIPMENT_QUERY_BYID = "hardwareManagement/towerCraneEquipment/queryById/v1";
    public static final String TOWER_CRANE_EQUIPMENT_MANAGE = "hardwareManagement/towerCraneEquipment/manage/v1";
    public static final String VEHICLE_EQUIPMENT_DELETE = "hardwareManagement/vehicleEquipment/delete/v1";
    public static final String VEHICLE_EQUIPMENT_QUERY_BYID = "hardwareManagement/vehicleEquipment/queryById/v1";
    public static final String VEHICLE_EQUIPMENT_MANAGE = "hardwareManagement/vehicleEquipment/manage/v1";
    public static final String VEHICLE_EQUIPMENT_QUERY = "hardwareManagement/vehicleEquipment/query/v1";
    public static final String VIDEO_MONITORING_EQUIPMENT_QUERY_BYID = "hardwareManagement/videoMonitoringEquipment/queryById/v1";
    public static final String VIDEO_MONITORING_EQUIPMENT_QUERY = "hardwareManagement/videoMonitoringEquipment/query/v1";
    public static final String VIDEO_MONITORING_EQUIPMENT_MANAGE = "hardwareManagement/videoMonitoringEquipment/manage/v1";
    public static final String VIDEO_MONITORING_EQUIPMENT_DELETE = "hardwareManagement/videoMonitoringEquipment/delete/v1";
    public static final String INTELLIGENT_AI_QUERY = "hardwareManagement/intelligentAi/query/v1";
    public static final String QUERY_HARDWARE_MANAGEMENT_MODULE = "hardwareManagement/queryHardwareManagementModule/v1";
    /**
     * The night-blacklist query and status update fuse V1 onto their method names. The bad-record
     * lookup between them, under rewardsPenalties/worker, has no version at all.
     */
    public static final String REWARD_NIGHT_BLACK_LIST_WORKER = "rewardsPenalties/night/queryNightBlackListWorkerV1";
    public static final String REWARD_NIGHT_BLACK_BAD_LIST_WORKERID = "rewardsPenalties/worker/queryBadRpListByWorkerId";
    public static final String REWARD_NIGHT_UPDATE_STATUS = "rewardsPenalties/night/updateNightBlacklistStatusV1";

    /**
     * The querySubcontractorOpenFuncByType read and the modifySubcontractorOpenFunc write sit here
     * under module/subcontractor. OPEN_PROJECT_WHICH_FUNCTION a few lines down writes
     * modifyProjectFunc instead, and MODULE_UPDATE_OPEN_WORKERTRAIN writes
     * updateProjectFuncByTypeAndPro, so three similarly named write fields reach three distinct
     * paths.
     */
    public static final String QUERY_SPECIAL_PROJECT_LIST_ENTRY = "module/subcontractor/querySubcontractorOpenFuncByType/v1";
    public static final String OPEN_PROJECT_WHICH_FUNCTION_ENTRY = "module/subcontractor/modifySubcontractorOpenFunc/v1";
    public static final String QUERY_SUBCONTRACTOR_EXIT_PHOTO = "module/subcontractor/querySubcontractorExitPhoto/v2";

    /**
     * Holds the same string as QUERY_PROJECT_CUSTOMIZE in the alphabetical block at the end.
     * Because they are separate constants, a version change made to one is not seen through the
     * other.
     */
    public static final String QUERY_SPECIAL_PROJECT_LIST_MACHINE = "subproject/subcontractor/queryProjectCustomize/v1";
    public static final String OPEN_PROJECT_WHICH_FUNCTION = "module/subcontractor/modifyProjectFunc/v1";

    public static final String QUERY_PROJECT_CREATE_SETTLEMENT = "project/subcontractor/queryProjectCreate/v1";
    /**
     * The payoff/subcontr paths mix version styles. This one has none, PAYOFF_SUBCONTR_PAYSALRY
     * fuses V2 onto its method name, and PAYOFF_DETAIL_PAYMENT_EMAIL, under payoff/all, uses a
     * separate /v3 segment.
     */
    public static final String UPLOADBANK_VOUCHER = "payoff/subcontr/uploadBankVoucher";
    public static final String WAGES_PUT_MY_PAY = "payoff/subcontr/detail/payment/pay";
    public static final String WAGES_PUT_YESANDVOUCHER = "payoff/subcontr/list/yesandvoucherV3";
    public static final String PAYOFF_SUBCONTR_PAYSALRY = "payoff/subcontr/paySalaryV2";
    public static final String PAYOFF_DETAIL_CHECKSALARYPAY = "payoff/subcontr/checkSalaryPay";
    public static final String PAYOFF_DISCARDPAYSALARY = "payoff/subcontr/discardPaySalary";
    /**
     * This constant and the next differ only in the last words of the method segment,
     * AndProjectIdV2 against UnStatisticsV2. Both fuse the version onto the name.
     */
    public static final String WORKCOMF_WORKERLOADBYWORKERID_PAYOFF_ANDPROJECTID = "payoff/subcontr/detail/payment/unConfirmSalayWorkerAndProjectIdV2";
    public static final String WORKCOMF_WORKERLOADBYWORKERID_PAYOFF_FROMHOME = "payoff/subcontr/detail/payment/unConfirmSalayWorkerUnStatisticsV2";
    /**
     * Apply and refuse share payoff/subcontr/detail/payment but carry different versions, V3 and
     * V2, fused onto their method names.
     */
    public static final String PAYOFF_DETAIL_PAYMENT_APPLEY = "payoff/subcontr/detail/payment/applyV3";
    public static final String PAYOFF_DETAIL_PAYMENT_REFUSE = "payoff/subcontr/detail/payment/refuseV2";
    public static final String PAYOFF_DETAIL_PAYMENT_EMAIL = "payoff/all/queryPushSalaryMail/v3";
    public static final String GROUPS_CHILD_PROJECTLIST = "groups/subProject/queryProjectByAuth/v5";
    public static final String QUERY_OPEN_SUBCONTRACTORLIVEBODY = "module/subcontractor/queryOpenSubcontractorLivebody/v2";
    /**
     * Card-info lookup under subcontractor/all at v2. The groups counterpart on the next line is
     * groups/account/queryCardInfo/v1, and COMPANY_UPDATACARDINFO near the end writes to
     * subcontractor/cardInfo/updateCardInfo/v2.
     */
    public static final String CONTRACT_FINDCARDINFO = "subcontractor/all/queryCardinfo/v2";
    public static final String GROUP_CONTRACT_FINDCARDINFO = "groups/account/queryCardInfo/v1";


    public static final String GROUPS_TITLE_DATA = "groups/index/dataStatistics/v3";
    public static final String GROUPS_TITLE_SORT_CONTRACTOR = "groups/contractor/queryAlreadyBindContractorList/v1";
    public static final String GROUPS_PROJECT_EARNING_DATA = "groups/index/queryProjectEarlyWarning/v1";

    public static final String GROUPS_PERSON_EARNING_DATA = "groups/index/queryWorkerEarlyWarning/v4";
    public static final String QUERY_SMART_SITE_PROJECTAUTHBYCATEGORY = "authorization/all/queryAuthProjectByResCode/v1";
    public static final String AUTHORIZATION_QUERYAPPLICATION_BYCURRID = "authorization/all/querySubcontractorOrCompanyResCode/v1";
    public static final String AUTH_SCAN_CODE = "authorization/all/authScanCode/v1";
    /**
     * Attendance kanban paths come in several variants. Besides this one at attendance/all v6,
     * QUERY_ATTENDANCE_KAN_BOARD and QUERY_ATTENDANCE_KAN_BOARD_END use groups/attendance at v5
     * and v3, GROUP_ATTENDANCE_KANBAN_PROJECT adds ByProject at v3, and ATTENDANCE_KANBAN_PROJECT
     * spells KanBan at attendance/all v5.
     */
    public static final String ATTENDDANCE_KANBOARD_BYPROJECT = "attendance/all/queryAttendanceKanBoard/v6";
    public static final String GROUPS_SIGN_STATISTICS_DATA = "groups/subProject/queryProjectAttendanceStatistics/v1";
    public static final String ALARM_FREQUENCY_DISTRIBUTION = "intelligentAi/alarmFrequencyDistribution/v2";
    public static final String ALARM_STATISTICS = "intelligentAi/alarmStatistics/v2";
    public static final String MONTH_ALARM_STATISTICS = "intelligentAi/monthAlarmStatistics/v2";
    public static final String ALARM_RECORD = "/intelligentAi/alarmRecord/v2";

    /**
     * Under payoff/subcontractor, whereas most payoff constants use the shorter payoff/subcontr
     * segment. The two spellings produce distinct literal paths, so a segment copied from a
     * neighbour has to match exactly.
     */
    public static final String CREATE_WORKLOAD_SALARY = "payoff/subcontractor/insertWorkloadSalary/v2";
    public static final String UPDATE_PHOTO_SINGLE = "common/attachment/subcontractor/uploadPhotoSingle/v2";
    public static final String QUERY_TEMP_IMAGES = "module/temp/queryTempProjectTypeImages/v1";
    public static final String UPDATEREALCHICKINDATE = "attendance/updateRealChickInDate/v2";

    public static final String PAYOFF_QUERY_WORKER_PAYPHOTO = "payoff/queryWorkerPayPhoto";
    public static final String PAYOFF_QUERYWORKER_COMFIRMSALARYBY_PAYDETAIL = "payoff/subcontr/queryWorkerUnComfirmSalaryByPayDetailId";
    public static final String QUERY_WORKER_LISTBY_PROANDSUB = "worker/all/queryWorkerListByProAndSub/v11";
    public static final String SUBJECT_INSERPROJECT = "subproject/subcontractor/insertProject/v6";
    /**
     * Project detail exists under subproject/all at v11 here and under groups/subProject at v3 on
     * the next line. Both end in queryProjectDetail, so the leading segments decide which one a
     * field reaches.
     */
    public static final String SUBPOJECT_ALL_QUETY_DETAIL = "subproject/all/queryProjectDetail/v11";
    public static final String GROUP_ALL_QUETY_DETAIL = "groups/subProject/queryProjectDetail/v3";
    /**
     * queryProjectListAuth under subproject/all at v3. QUERY_AUTH_PROJECT_LIS_AUTH further down is
     * subproject/authorization/queryAuthProjectListAuth/v1, a separate path with an extra Auth in
     * its method segment.
     */
    public static final String SUBPROJECT_PROJECTLIST = "subproject/all/queryProjectListAuth/v3";
    /**
     * This constant and the next share queryWailApprovalSubproject under subproject/subcontractor
     * and differ only by v1 against v2.
     */
    public static final String SUBPROJECT_QUERY_WAITAPPROVAL = "subproject/subcontractor/queryWailApprovalSubproject/v1";
    public static final String SUBPROJECT_QUERY_WAITAPPROVAL_V2 = "subproject/subcontractor/queryWailApprovalSubproject/v2";
    public static final String UPDATE_CONTRACTOR_APPROVE = "subproject/subcontractor/updateManageApproval/v4";
    /**
     * This constant and the next are at v2. ATTENDANCE_ALL_QUEYRdANGERAREA_WORKER and
     * ATTENDANCE_ALL_QUEYRdANGERAREA near the end hold the same two attendance/all paths at v1, so
     * each danger-area endpoint has two fields, one per version.
     */
    public static final String QUERY_DANGERINAREAWORKER = "attendance/all/queryDangerInAreaWorker/v2";
    public static final String QUERY_DANGER_AREA = "attendance/all/queryDangerArea/v2";
    public static final String CHANGE_PERSON_PERMISSIONS = "module/subcontractor/modifyWorkerGatePermission/v1";
    public static final String ENTRY_PERMISSIONS_HOMEPAGE = "module/subcontractor/queryGatePermissionIndex/v1";
    public static final String ENTRY_PERMISSIONS_LIST = "module/subcontractor/queryGatePermissionBySn/v1";
    public static final String ADD_APP_ACCOUNTBYSUBID = "subcontractor/authorization/authAccount";
    /**
     * Unlike ADD_APP_ACCOUNTBYSUBID on the line above, which is
     * subcontractor/authorization/authAccount with no version, this one is
     * subAccount/authorization/authAccount/v3. The first segment and the version both change, not
     * just the version.
     */
    public static final String ADD_APP_ACCOUNTBYSUBID_NEW = "subAccount/authorization/authAccount/v3";

    public static final String CSUBCONTRCROR_REGISTERNEW = "subcontractor/register/v1";

    public static final String SUBCONTRACTOR_INSERT_MONITOR = "subproject/subcontractor/insertMonitor/v2";

    public static final String GROUP_QUERY_PROJECTLIST_NOTICE = "groups/notification/queryProjectListByCurrId/v2";
    /**
     * Groups counterpart of QUERY_CONTRACTORLIST_NOTICE, which reads
     * subcontractor/notification/queryNotificationSubcontractorByProject/v2. The method and
     * version match, and only the first segment differs. The project-list pair is different:
     * GROUP_QUERY_PROJECTLIST_NOTICE is at v2 under groups, while QUERY_PROJECTLIST_NOTICE is at
     * v3 under subproject.
     */
    public static final String GROUP_QUERY_CONTRACTORLIST_NOTICE = "groups/notification/queryNotificationSubcontractorByProject/v2";
    public static final String GROUP_NOTIFICATION_TRAIN_QUERY_TRAINLIST = "groups/notification/queryWorkerTrainList/v2";
    /**
     * The method segments here and on the next line put the same words in different orders,
     * queryAndsubcontractorIdWorker at v3 and querySubcontractorIdAndWorker at v2. The field names
     * differ only by _ATT.
     */
    public static final String QUERY_SUBCONTRA_WORKER_ATT = "worker/subcontractor/queryAndsubcontractorIdWorker/v3";
    public static final String QUERY_SUBCONTRA_WORKER = "worker/subcontractor/querySubcontractorIdAndWorker/v2";
    public static final String COMPANY_SUBP_SENDEMAIL = "company/company/queryPushEmailSupBySubId/v2";
    public static final String COMPANY_SUBLIST = "company/company/queryComSubcontractorPro/v2";

    public static final String QUERY_AUTH_PROJECT_LIS_AUTH = "subproject/authorization/queryAuthProjectListAuth/v1";

    /**
     * Same electronicContract/signElectronicContract path as SIGN_CONTRACT further down, but at v3
     * instead of v2. Which version a signing call uses is fixed by which field is named.
     */
    public static final String SIGN_CONTRACT_WORKER = "electronicContract/signElectronicContract/v3";
    public static final String SIGN_CONTRACT_WORKER_LIST = "electronicContract/queryWorkerList/v2";


    public static final String PAYOFF_UPLOADPAYCERTIFICATE = "payoff/subcontractor/uploadPayCertificate/v2";
    public static final String PAYOFF_QUERY_UNUPLOADCERTIFICATEWORKER = "payoff/queryUnUploadCertificateWorker";
    /**
     * Inserts to workload/insertWorkload with no version. WORKLOADNEWDB further down targets
     * workload/subcontractor/insertWorkloadNewDB/v3, a separate insert path.
     */
    public static final String WORKCOMF_LISTWORKERUPDATA = "workload/insertWorkload";

    public static final String QUERY_TEAM_LEADER_INFO = "teamLibrary/queryTeamLeaderInfo/v1";
    public static final String QUERY_TEAM_LEADER_PROJECT_EXPERIENCE = "teamLibrary/queryTeamLeaderProjectExperience/v1";


    public static final String QUERY_SUBJECT_LIST = "notification/train/subject/querySubjectList";
    public static final String INSERT_TRAIN_SUBJECT = "notification/train/subject/insertTrainSubject";
    public static final String DELETE_TRAIN_SUBJECT = "notification/train/subject/deleteSubject";
    public static final String VAILD_TRAIN_LEVEL_PROJECT = "notification/train/vaildTrainLevelProject";
    public static final String TRAIN_ADD_WORKERBYFACE = "notification/all/train/addWorkerByFace/v2";
    public static final String TRAIN_ADD_WORKERBYFACEIDNUMBER = "notification/all/train/addWorkerByFaceIdNumber/v2";
    public static final String NOTIFICATION_TRAIN_QUERYTRAINQR = "notification/train/queryTrainWorkerByQR";
    /**
     * The lookups whose field names mention NFC ids are split: this one under notification/hander,
     * the next under workerExitorentre/hander, and QUERY_WORKER_BY_NFCIDS near the end under
     * worker/hander. The first two fuse V1 onto the method name, and the last has no version.
     */
    public static final String QUERY_CONTRACTORANDPRO_BY_NFCIDS_NOTICE = "notification/hander/worker/initInvolveWorkersV1";
    public static final String QUERY_WORKER_BY_NFCIDS_NOTICE = "workerExitorentre/hander/notification/queryWorkerInProjectListByNFCIdsV1";
    public static final String NOTIFICATION_WORKER_LIST = "workerExitorentre/subcontractor/queryWorkerList/v1";
    public static final String UPDATE_SHIFTS = "shifts/subcontractor/modifyShifts/v1";
    public static final String INSERT_SHIFTS = "shifts/subcontractor/insertShifts/v1";
    public static final String QUERY_SUBCONTRACTOR_BIND_COMPANY = "electronicContract/zhongzhuang/querySubcontractorBindCompany/v1";
    public static final String QUERY_SUBCONTRACTOR_VERIFY = "electronicContract/zhongzhuang/querySubcontractorVerify/v1";
    public static final String QUERY_SUBCONTRACTOR_WAIT_CONFIRM_LIST = "wages/salary/subcontractor/querySubcontractorWaitConfirmList/v1";
    public static final String QUERY_PROJECT_OPEN_CONTRACT = "electronicContract/zhongzhuang/queryProjectOpenContract/v1";
    public static final String QUERY_PROJECT_BIND_ZZ_COMPANY = "agreement/zzjs/queryProjectBindZZCompany/v1";
    public static final String QUERY_SHOW_FILTER_COMPANY = "agreement/zzjs/queryShowFilterCompany/v1";
    public static final String QUERY_UNBIND_SUBCONTRACTOR_APPROVAL = "company/company/queryUnBindSubcontractorApproval/v1";
    /**
     * The temperature reads sit under temperature/all at v1, while the two temperature writes,
     * UPDATA_TEMPORARY_STAFF_SIGN_TEMPERATURE and UP_DATA_SIGN_TEMPERATURE, live under
     * attendance/all.
     */
    public static final String QUERY_SUBCONTRACTOR_TEMPERATURE_LIST = "temperature/all/querySubcontractorTemperatureList/v1";
    public static final String QUERY_TEMPORARY_STAFF_TEMPERATURE_LIST = "temperature/all/queryTemporaryStaffTemperatureList/v1";
    public static final String QUERY_WORKER_TEMPERATURE_LIS = "temperature/all/queryWorkerTemperatureList/v1";
    public static final String QUERY_WAITINT_INTERVIEW_TEAM_LEADER_INFO = "teamLibrary/queryWaitingInterviewTeamLeaderInfo/v1";
    public static final String UPDATE_WAITING_INTERVIEW_TEAM_LEADER_INFO = "teamLibrary/updateWaitingInterviewTeamLeaderInfo/v1";
    public static final String COMPLETE_EAITING_INTERVIEW_TEAM_LEADER = "teamLibrary/completeWaitingInterviewTeamLeader/v1";
    public static final String INSERT_TEAM_LIBRARY = "teamLibrary/insertTeamLibrary/v1";
    public static final String APPRAISE = "evaluation/subcontractor/appraise/v1";
    public static final String QUERY_WAIT_EVALUATION_LIST = "evaluation/subcontractor/queryWaitEvaluationList/v1";
    public static final String QUERY_RULE_LIST = "evaluation/subcontractor/queryRuleList/v1";
    /**
     * Same queryWorkerExitProjectAttachment path as QUERY_WORKER_EXIT_PROJECT_ATTACHMENT in the
     * alphabetical block, but at v3 against v2 there. The _V3 suffix in this field name matches
     * its literal.
     */
    public static final String QUERY_WORKER_EXIT_PROJECT_ATTACHMENT_V3 = "module/subcontractor/queryWorkerExitProjectAttachment/v3";
    public static final String BATCH_OPERATION_UNBIND_SUBCONTRACTOR_APPROVAL = "company/company/batchOperationUnBindSubcontractorApproval/v1";
    public static final String QUERY_SUBCONTRACTOR_IS_BIND_COMPANY = "company/querySubcontractorIsBindCompany/v1";
    /**
     * The auto-upload check, list and update share platform/project at v1 and are the only three
     * paths under that prefix in this class.
     */
    public static final String CHECK_SHOW_AUTO_UPLOAD = "platform/project/checkShowAutoUpload/v1";
    public static final String QUERY_AUTO_UPLOAD_PLATFORM_LIST = "platform/project/queryAutoUploadPlatformList/v1";
    public static final String UPDATE_AUTO_PLAT_FUNC = "platform/project/updateAutoPlatFunc/v1";
    public static final String QUERY_ALL_PROJECT_LIST = "groups/subProject/queryAllProjectList/v2";
    public static final String QUERY_WORKER_LIBRARY_LIST = "groups/worker/queryWorkerLibraryList/v2";
    public static final String QUERY_STILL_EXIST_WORKER_PROJECT_LIST = "groups/worker/queryStillExistWorkerProjectList/v1";
    public static final String QUERY_BLACK_LIST_WORKER_LIST = "groups/worker/queryBlacklistWorkerList/v1";
    public static final String QUERY_BLACK_LIST_WORKER_DETAILS = "groups/worker/queryBlacklistWorkerDetails/v1";
    public static final String REMOVE_BLACK_LIS_WORKER = "groups/worker/removeBlacklistWorker/v1";
    public static final String INSERT_BLACK_LIST_WORKER = "groups/worker/insertBlacklistWorker/v1";
    public static final String QUERY_WORKER_EARLY_WARNING_WORKER_LIST = "groups/worker/queryWorkerEarlyWarningWorkerList/v1";
    /**
     * The groups/authority summaries from here on come in Current and Son forms of the same query,
     * such as queryCurrentAuthorityInfo here and querySonAuthorityInfo further on, and each of
     * them is at v1. The word after query in the method segment is the only difference, so choose
     * by that word in the literal.
     */
    public static final String QUERY_CURRENT_AUTHORITY_INFO = "groups/authority/queryCurrentAuthorityInfo/v1";
    public static final String QUERY_CURRENT_AUTHORITY_TWO_ITEM_SUMMARY = "groups/authority/queryCurrentAuthorityTwoItemSummary/v1";
    public static final String QUERY_CURRENT_AUTHORITY_PROJECT_BOARD = "groups/authority/queryCurrentAuthorityProjectBoard/v1";
    public static final String QUERY_SON_AUTHORITY_TWO_ITEM_SUMMARY = "groups/authority/querySonAuthorityTwoItemSummary/v1";
    public static final String QUERY_SON_AUTHORITY_PROJECT_BOARD = "groups/authority/querySonAuthorityProjectBoard/v1";
    public static final String QUERY_SON_AUTHORITY_INFO = "groups/authority/querySonAuthorityInfo/v1";
    public static final String QUERY_SON_AUTHORITY_LIST = "groups/authority/querySonAuthorityList/v1";
    public static final String QUERY_CURRENT_SUB_PROJECT_TWO_ITEM_SUMMARY = "groups/authority/queryCurrentSubProjectTwoItemSummary/v1";
    public static final String QUERY_CURRENT_PROJECT_TWO_ITEM_SUMMARY = "groups/authority/queryCurrentProjectTwoItemSummary/v1";
    public static final String QUERY_SON_SUB_PROJECT_TWO_ITEM_SUMMARY = "groups/authority/querySonSubProjectTwoItemSummary/v1";
    public static final String QUERY_SON_PROJECT_TWO_ITEM_SUMMARY = "groups/authority/querySonProjectTwoItemSummary/v1";
    public static final String QUERY_SON_DIRECT_LEADER_TEAM_TWO_ITEM_SUMMARY = "groups/authority/querySonDirectLeaderTeamTwoItemSummary/v1";
    public static final String QUERY_SON_LEADER_TEAM_TWO_ITEM_SUMMARY = "groups/authority/querySonLeaderTeamTwoItemSummary/v1";
    public static final String QUERY_SON_DIRECT_SUB_PROJECT_TWO_ITEM_SUMMARY = "groups/authority/querySonDirectSubProjectTwoItemSummary/v1";
    public static final String QUERY_SON_WORKER_BY_DIRECT_PROID_AND_SUBCONID_SUMMARY = "groups/authority/querySonWorkerByDirectProIdAndSubconIdSummary/v1";
    public static final String QUERY_SON_WORKER_BY_DIRECT_LEADER_TEAM_ID_SUMMARY = "groups/authority/querySonWorkerByDirectLeaderTeamIdSummary/v1";
    public static final String QUERY_SON_WORKER_BY_PROID_SUMMARY = "groups/authority/querySonWorkerByProIdSummary/v1";
    public static final String QUERY_SON_WORKER_BY_PROID_AND_SUBCONID_SUMMARY = "groups/authority/querySonWorkerByProIdAndSubconIdSummary/v1";
    public static final String QUERY_SON_WORKER_BY_LEADER_TEAM_ID_SUMMARY = "groups/authority/querySonWorkerByLeaderTeamIdSummary/v1";
    /**
     * The role-distribution write and the bound-role list use groups/groups at v1, the same prefix
     * as QUERY_CURRENT_ACCOUNT_HAVE_GROUPS_AUTH_LIST further down, not groups/authority.
     */
    public static final String PROJECT_AUTH_ROLE_DISTRIBUTION_AND_REMOVE_BEFORE = "groups/groups/projectAuthRoleDistributionAndRemoveBefore/v1";
    public static final String QUERY_PROJECT_BIND_AUTH_ROLE_INFO_LIST = "groups/groups/queryProjectBindAuthRoleInfoList/v1";

    public static final String WORKER_RELIEVECONTRCT = "worker/relieveContract/v2";
    public static final String QUERY_ATTENDANCE_INFORMATION_STATISTICS_PANEL = "groups/attendance/queryAttendanceInformationStatisticsPanel/v1";
    public static final String QUERY_WORKER_IN_AND_OUT_SITE_RECORD = "groups/worker/queryWorkerInAndOutSiteRecord/v1";
    public static final String QUERY_WORKER_INFORMATION_STATISTICS_PANEL = "groups/worker/queryWorkerInformationStatisticsPanel/v1";
    public static final String QUERY_ALL_SELF_EXAMINATION = "help/all/queryAllSelfExamination/v2";
    public static final String QUERY_SECRET_KEY_SELF_EXAMINATION = "help/all/querySecretKeySelfExamination/v1";
    public static final String QUERY_PROJECT_INFO_SELF_EXAMINATION = "help/all/queryProjectInfoSelfExamination/v1";
    /**
     * Resolves to help/all/queryPlatformDictWorker/v1, not to a self-examination method like its
     * neighbours. QUERY_PERSONEL_INFO_SELF_EXAMINATION, spelled with one N near the end, resolves
     * to help/all/queryTeamInfoSelfExamination/v1.
     */
    public static final String QUERY_PERSONNEL_INFO_SELF_EXAMINATION = "help/all/queryPlatformDictWorker/v1";
    public static final String QUERY_PERSONNEL_NUMERICAL_STATISTICS = "worker/queryPersonnelNumericalStatistics/v1";

    public static final String QUERY_SIGN_PAGE = "electronicContract/querySignPage/v1";
    public static final String QUERY_PROJECT_EMPTY_TEMPLATE = "electronicContract/queryProjectEmptyTemplate/v1";
    public static final String QUERY_COMPANY_ISSIGN = "electronicContract/queryEnterpriseSignContractStatus/v1";
    public static final String QUERY_CONTRACT_PROJECT_LIST = "electronicContract/queryElectronicContractProjectList/v1";
    public static final String QUERY_SUBCONTRACTOR_SIGNED_CONTRACTS = "electronicContract/querySubcontractorSignedContracts/v1";
    public static final String QUERY_SUBCONTRACTOR_TEMPORARY_STAFF_TEMPERATURE_LIST = "temperature/all/querySubcontractorTemporaryStaffTemperatureList/v1";
    public static final String QUERY_PROJECT_TRMPREATURE_ON_DATE = "temperature/all/queryProjectTemperatureOnDate/v1";
    public static final String QUERY_PROJECT_TEMPORARY_STAFF_TRMPREATURE_ON_DATE = "temperature/all/queryProjectTemporaryStaffTemperatureOnDate/v1";
    public static final String QUERY_PROJECT_TEMPERATURE_ACTUAL = "temperature/all/queryProjectTemperatureActual/v1";
    public static final String QUERY_WORKER_RETURNED_REGISTER_LIST = "temperature/all/queryWorkerReturnedRegisterList/v1";
    public static final String QUERY_WORKER_RETURNED_REGISTER_DETAILS = "temperature/all/queryWorkerReturnedRegisterDetails/v1";
    public static final String UPDATA_TEMPORARY_STAFF_SIGN_TEMPERATURE = "attendance/all/updateTemporaryStaffSignTemperature/v1";
    public static final String UP_DATA_SIGN_TEMPERATURE = "attendance/all/updateSignTemperature/v1";
    public static final String QUERY_THERMOMETRY_EARLY_WARNING_NOTICE_LIST = "temperature/all/queryThermometryEarlyWarningNoticeList/v1";
    public static final String CONFIRM_WORKER_HAVE_ARRIVED = "temperature/all/confirmWorkerHaveArrived/v1";

    public static final String QUERY_GOVERNMENT_PLATFORM_LOG = "help/all/queryGovernmentPlatformLog/v1";
    /**
     * Same ending, queryGovernmentPlatformLog/v1, as the line above, with one extra guangzhou
     * segment after help/all. The two are separate paths and must be chosen by field.
     */
    public static final String QUERY_GOVERNMENT_PLATFORM_LOG_GUANGZHOU = "help/all/guangzhou/queryGovernmentPlatformLog/v1";
    public static final String QUERY_PROJECT_PLATFORM = "help/platform/queryProjectPlatform/v1";

    public static final String INSERT_WEI_SHI_SAFETY_TRAIN = "training/weiShi/insertWeiShiSafetyTrain/v1";
    public static final String QUERY_WEI_SHI_SAFETY_TRAIN_LIST = "training/weiShi/queryWeiShiSafetyTrainList/v1";
    public static final String DELETE_WORKER_PROJECT_BLACK = "platform/guangzhou/deleteWorkerProjectBlack/v1";
    public static final String QUERY_GUANG_ZHOU_PROJECT_BLACK_NAME_LIST = "platform/guangzhou/queryGuangZhouProjectBlackNameList/v1";
    public static final String QUERY_GUANG_ZHOU_BLACK_NAME_WORKER_UPLOAD_SIGN_TIME = "platform/guangzhou/queryGuangzhouBlackNameWorkerUplaodSignTime/v1";

    /**
     * The engineering-inspection read here and UPDATE_PROJECT_ENGINEERINGINSPECTION further down
     * share module/project/subcontractor at v1. The write's method segment is
     * updateEngineeringInspectionGroupId.
     */
    public static final String QUERY_PROJECT_ENGINEERINGINSPECTION = "module/project/subcontractor/queryProjectEngineeringInspection/v1";
    public static final String QUERY_PROJECT_IS_UPLOAD_PHOTO_BY_FUNCTYPE = "module/project/queryProjectIsUploadPhotoByFuncType/v1";
    public static final String QUERY_PROJECT_OTHERINFO = "project/subcontractor/queryProjectOtherInfo/v1";
    public static final String UPDATE_PROJECT_OTHERINFO = "project/subcontractor/updateProjectOhterInfo/v1";
    public static final String QUERY_PROJECT_OTHER_INFORM_OTHER_TABLE = "project/subcontractor/queryProjectOtherInfoFromOtherTable/v1";
    /**
     * The expand-award read and write pair sits under project/subcontractor at v1. The plain
     * expand pair, PROJECT_QUERY_PROJECT_EXPAND and PROJECT_UPDATE_PROJECT_EXPAND, uses the same
     * prefix and version without Award.
     */
    public static final String QUERY_PROJECT_EXPANDAWARD = "project/subcontractor/queryProjectExpandAward/v1";
    public static final String UPDATE_PROJECT_EXPANDAWARD = "project/subcontractor/updateProjectExpandAward/v1";
    /**
     * The project photo-group read, modify and delete share module/project at v1.
     * QUERY_PHOTO_GROUP_SUBCONTRACTOR_BY_FUNCTYPE further down is the module/subcontractor
     * counterpart of this read.
     */
    public static final String QUERY_PHOTO_GROUP_PROJECT_BY_FUNCTYPE = "module/project/queryPhotoGroupProjectByFuncType/v1";
    public static final String MODIFY_PHOTO_GROUP_PROJECT = "module/project/modifyPhotoGroupProject/v1";
    public static final String DELETE_PHOTO_GROUP_PROJECT = "module/project/deletePhotoGroupProject/v1";
    public static final String QUERY_PROJECT_TEAM_BY_TEAM_TYPE = "team/project/queryProjectTeamByTeamType/v1";
    public static final String UPDATE_CLOSE_OR_OPEN_DISTRI_WORKER = "module/project/updateCloseOrOpenDistributiveWorker/v1";
    public static final String PAY_OFF_DETAIL_PAYMENT_USER = "payoff/subcontr/detail/payment/userV1";
    public static final String NEXT_DONT_NO_SHOW_BULLET_BOX_PROMPT = "module/subcontractor/nextDontNoShowBulletBoxPrompt/v1";
    public static final String QUERY_OPEN_REAL_NAME_SYSTEM_AND_SHOW_BULLET_BOX_PROMPT = "module/subcontractor/queryOpenRealNameSystemAndShowBulletBoxPrompt/v1";
    public static final String QUERY_JUDGE_WORKER_UPLOAD_ENTER_PHOTO = "module/subcontractor/queryJudgeWorkerUploadEnterPhoto/v1";


    public static final String QUERY_ALL_PLATFORM_INFO_LIST = "help/all/queryAllPlatformInfoList/v1";
    public static final String QUERY_PLATFORM_DICT_INFO = "help/all/queryPlatformDictInfo/v1";
    public static final String QUERY_PROJECT_ALL_PLATFORM_SELF_EXAMINATION = "help/all/queryProjectAllPlatformSelfExamination/v1";
    public static final String QUERY_SINGLE_PROJECT_OPEN_FUNC_BY_PAGEID = "authorization/account/project/querySingleProjectOpenFuncByPageId/v1";
    public static final String QUERYCOMPANY = "subcontractor/company/queryCompanyInfo/v2";

    /**
     * V1 is fused onto querySubcontractorV1 under subcontractor/myinfo. CONTRACTOR_UPDATENAME and
     * MINE_SIGN_TYPE_QUERY further down share the subcontractor/myinfo prefix, and the latter has
     * no version.
     */
    public static final String QUERY_SUBCONTRACTOR = "subcontractor/myinfo/querySubcontractorV1";
    public static final String WORKER_LIST_V1 = "worker/listV1";
    public static final String QUERY_WORKER_ALLBYNAME = "worker/all/queryWorkerByNameV1";
    public static final String WORKER_INSERT_HEALTHREPORT = "worker/all/insertHealthReport/v2";
    public static final String WORKER_QUERY_HEALTHREPORTLIST = "worker/all/queryWorkerHealthReportList/v1";
    public static final String WORKER_QUERY_HEALTHREPORT_DETAIL = "worker/all/queryHealthReportDetail/v1";
    /**
     * The path is at v2 even though the field name ends in V1. The version that reaches the server
     * is the trailing /v2 segment, and the field name plays no part in the request.
     */
    public static final String WORKER_QUERYWORKERFACEV1 = "worker/all/queryWorkerByFace/v2";
    public static final String QUERY_WORKER_ALL_JOBTYPE_LIST = "worker/all/queryWorkerAllJobTypeList/v1";
    public static final String WORKER_JOBTYPE_EDIT = "worker/subcontractor/modifyWorkerProjectJob/v1";
    /**
     * The family and other-info paths from here to WORKER_OTHER_ONFO sit directly under worker/ or
     * worker/family/. Apart from the V1 fused onto updateBloodByWorkerIdV1 and updateFamilyInfoV1,
     * none of them carries a version.
     */
    public static final String WORKER_BLOODTYPE_EDIT = "worker/updateBloodByWorkerIdV1";
    public static final String WORKER_Edit_FAMILY = "worker/family/updateFamilyInfoV1";
    public static final String WORKER_DEL_FAMILY = "worker/family/deleteFamily";
    public static final String WORKER_FAMILY_LIST = "worker/family/queryFamilyList";
    public static final String WORKER_ADD_FAMILY = "worker/family/addFamily";
    /**
     * worker/updateWorkerOtherInfo here and worker/updateOtherWorkerInfo on the next line swap the
     * word order of one method name. UPDATE_WORKER_OTHER_INFO near the end adds a third,
     * worker/otherInfo/updateWorkerOtherInfo/v1, so three similarly named writes reach three
     * different paths.
     */
    public static final String WORKER_UPDATE_MARRIGAORPLI = "worker/updateWorkerOtherInfo";
    public static final String WORKER_UPDATE_OTHERWORKERINFO = "worker/updateOtherWorkerInfo";
    public static final String WORKER_OTHER_ONFO = "worker/workerOtherInfo";
    public static final String WORKER_IDCARD_ADDIDCARDPHOTO = "worker/subcontractor/correctWorkerPhoto/v3";
    public static final String WORKER_VAILD_BLACK_AND_REWARD = "worker/subcontractor/verifyWorker/v5";
    public static final String WORKLOADNEWDB = "workload/subcontractor/insertWorkloadNewDB/v3";
    public static final String WORKER_QUERY_WORKERIDCARDPHOTO = "worker/queryWorkerIdCardPhoto";
    public static final String WORKER_UPDATE_SKILL = "worker/subcontractor/updateWorkerSkill/v1";
    public static final String WORKER_SKILL_CERTIFICATE_QUERY = "worker/subcontractor/queryWorkerCertificate/v1";
    public static final String WORKER_SKILL_CERTIFICATE_MODIFY = "worker/subcontractor/modifyWorkerCertificate/v1";
    public static final String WORKER_RECORD_EXPERIENCE = "worker/record/queryWorkerRecord";
    public static final String WORKER_DELETE_HEALTHREPORT = "worker/all/deleteHealthReportByReportId/v1";
    /**
     * The leader-team read and update here use workerExitorentre/subcontractor, while
     * QUERY_LEADER_TEAM, DELETE_LEADER_TEAM and the other leader-team constants further down use
     * worker/subcontractor. Matching names do not imply matching prefixes.
     */
    public static final String QUERY_WORKER_LEADER_TEAM = "workerExitorentre/subcontractor/queryWorkerLeaderTeam/v1";
    public static final String UPDATE_WORKER_LEADER_TEAM = "workerExitorentre/subcontractor/updateWorkerLeaderTeam/v1";

    public static final String WORKCOMF_LISTWORKERBYCONTRAID_BYENDTIME = "workload/subcontractor/queryWorkerInWorkload/v3";
    public static final String QUERY_PROTIMEANDWORKIDS = "workload/queryProTimeAndWorkloadTimeWorkIdsV1";
    /**
     * Not a newer version of QUERY_PROTIMEANDWORKIDS on the line above, despite the _V1 suffix. It
     * resolves to a different method, workload/queryPackageWorkerExistV2, while the other resolves
     * to queryProTimeAndWorkloadTimeWorkIdsV1.
     */
    public static final String QUERY_PROTIMEANDWORKIDS_V1 = "workload/queryPackageWorkerExistV2";
    public static final String WORKLOAD_UPDATE_COM = "workload/workUpdateWorkloadV1";
    public static final String WORKLOAD_PHOTO_UPDATEDATA = "workload/subcontractor/combinedSignature/comfirmCombinedSignature/v3";
    /**
     * This constant and the next share workload/ with V1 fused onto the method name. The next one
     * adds AndProjectId to the method segment.
     */
    public static final String WORKCOMF_WORKERLOADBYWORKERID = "workload/queryUnWorkloadBWorkerIdV1";
    public static final String WORKCOMF_WORKERLOADBYWORKERID_ANDPROJECTID = "workload/queryUnWorkloadBWorkerIdAndProjectIdV1";
    public static final String WORKCOMF_LISTWORKERBYTIME_ENDTIME = "attendance/queryWorkloadAttendance";
    public static final String WORKCOMF_QUERYPROJ = "project/queryProjectBySubcontractorIdV1";
    public static final String WORKCOMF_QUERYSTORY = "workload/queryAllWorkloadV1";

    public static final String WORKCOMF_QUERYSTORYDETAIL = "workload/queryWorkDetailByWorkId";
    public static final String WORKCOMF_UPLOADSIGNATURE = "workload/uploadSignature";
    public static final String ATTEND_SIGN_SUB_V5 = "attendance/subcontractor/queryAttendBySignDate/v5";
    /**
     * queryWorkerProject/v1 here and queryProjectBySubcontractorIdV2 on the next line are both
     * under project/subcontractor. WORKCOMF_QUERYPROJ above reaches
     * project/queryProjectBySubcontractorIdV1 without the subcontractor segment.
     */
    public static final String WORKCOMF_QUERYPROJ_NEWRECORDANDPUT_FORWORKER = "project/subcontractor/queryWorkerProject/v1";
    public static final String WORKCOMF_QUERYPROJ_NEWRECORDANDPUT = "project/subcontractor/queryProjectBySubcontractorIdV2";

    public static final String WORKCOMF_UPLOADWORKSIGNPHOTO = "workload/subcontractor/uploadWorkloadSignature/v2";
    /**
     * The combined-signature reads here share workload/combinedSignature with V2 fused on.
     * WORKLOAD_PHOTO_UPDATEDATA above confirms under workload/subcontractor/combinedSignature at
     * v3, a deeper prefix.
     */
    public static final String WORKLOAD_QUERY_COMBINESIGNATURE = "workload/combinedSignature/queryWorkerCombinedSignatureV2";
    public static final String WORKLOAD_QUERY_LIST_DETAIL = "workload/combinedSignature/queryWorkerCombinedSignatureDetailV2";
    public static final String WORKLOAD_QUERY_SIGNINFO = "workload/combinedSignature/queryNeedSignInfoV2";

    public static final String WORKLOADNEWDB_WORKER_EXIT = "workload/subcontractor/queryWorkerOutProjectWorkload/v4";
    public static final String QUERY_WORKLOADBYDAYD = "workload/queryWorkloadByDayD/v2"; //按照天/次/平头  查询现有人员与工天数据
    public static final String QUERY_WORKLOADBYDAYZ = "workload/queryWorkloadByDayZ/v2";


    public static final String QUERY_SUBCONTRACTOR_CHILD = "subAccount/myInfo/queryAccountInfo";
    /**
     * Resolves to attendance/subcontractor/insertQRAttendance/v4. The method segment is an insert,
     * whatever the QUERY_ prefix of the field name suggests, so go by the literal.
     */
    public static final String QUERY_WORKER_ATTENDANCE = "attendance/subcontractor/insertQRAttendance/v4";
    public static final String QUERY_WORKER_SIGN = "worker/queryWorkerSign";
    public static final String QUERY_WORKER_LOADANDTIME = "workload/subcontractor/queryworkerloadAndTimeV2";

    public static final String QUERY_WORKER_LOADID = "workload/subcontractor/queryworkerloadByworkerLoadIdV1";
    public static final String QUERY_ROLL_CALL_WORKER = "attendance/rollCall/queryRollCallWorker/v2";
    public static final String QUERY_SUBCONTRACTOR_WORKERLIST = "worker/subcontractor/querySubcontractorWorkerNoTeamList/v1";
    public static final String SUBCONTRACTOR_VAILDATE_IDNUMBER = "subcontractor/subcontractor/vaildSubcontractor/v3";
    public static final String UPDATE_WORKERS_REAL_SIGN = "attendance/subcontractor/updateWorkersRealSign/v2";

    /**
     * The path's version is v14. The digits in the field name are not part of the request and do
     * not track the version.
     */
    public static final String REGISTER_WORKER_1_3 = "worker/subcontractor/insertRegisterWorker/v14";
    public static final String INSERT_DISTRIBUTIVE_WORKERS = "worker/subcontractor/insertDistributiveWorker/v2";
    public static final String QUERY_UNALLOCATED_MANAGEMENT_LIST = "worker/subcontractor/queryUnallocatedManagementList/v1";

    public static final String QUERY_DEATAIL_BY_DETAILID = "workload/queryWorkloadDeatilByDetailId";
    /**
     * The worker attendance-group read is under attendance/all at v4, and the team variant on the
     * next line is under attendance/subcontractor at v7, ending in GroupSub rather than
     * GroupWorker.
     */
    public static final String WORKSIGN_TIME = "attendance/all/queryWorkerAttendanceGroupWorker/v4";
    public static final String WORKSIGN_TIME_TEAM = "attendance/subcontractor/queryWorkerAttendanceGroupSub/v7";
    public static final String UPDATEP_PROJECT_SCOPEMONEY = "subproject/subcontract/updateProjectScopeOrMoney";
    public static final String QUERY_SCOPE_PROJECT = "subproject/subcontract/project/queryScopeProject/v3";
    /**
     * This constant and the next hold the same subproject/face/queryNearScopeProject path at v3
     * and v4. QUERY_SCOPE_PROJECT above uses subproject/subcontract/project instead.
     */
    public static final String QUERY_NEAR_SCOPE_PROJECT = "subproject/face/queryNearScopeProject/v3";
    public static final String FACE_NEAR_SCOPE_PROJECT = "subproject/face/queryNearScopeProject/v4";
    /**
     * Resolves to attendance/subcontractor/insertEmployeesFaceSign/v6, a v6 face-sign insert, even
     * though the field name says QUERY and ends in V1. FACE_SIGN_BYIDCARD two lines down is the
     * ByIdCard variant at the same v6.
     */
    public static final String QUERY_FACEID_V1 = "attendance/subcontractor/insertEmployeesFaceSign/v6";
    public static final String FACE_PROBABILITY = "verify/face/faceProbability/v1";
    public static final String FACE_SIGN_BYIDCARD = "attendance/subcontractor/insertEmployeesFaceSignByIdCard/v6";
    public static final String LIST_PRO_COMMENT = "subproject/project/listProjectNotCommentV1";
    /**
     * Three comment paths with different shapes: commentSubProject here has no version,
     * LIST_PRO_COMMENT above fuses V1, and COMMENT_SUB_PROJECT_V1 on the next line goes through
     * subproject/company/comment with V1 fused on.
     */
    public static final String SUB_PRO_COMMENT = "subproject/project/commentSubProject";
    public static final String COMMENT_SUB_PROJECT_V1 = "subproject/company/comment/commentSubProjectV1";
    public static final String QUERY_COMPANY_MOREONESUBCONTRACTORBYPROID = "subproject/company/queryCompanyMoreOneSubcontractByProjectId/v1";
    public static final String QUERY_COMPANY_PROJECT_PATROL_LIST = "groups/smartSite/patrol/queryCompanyProjectPatrolList/v1";
    public static final String QUERY_COMPANY_PATROL_LIST = "groups/smartSite/patrol/queryCompanyPatrolList/v1";
    public static final String QUERY_COMMENT_SUPPLIER_LIST = "subproject/company/comment/queryCommentSupplierListV1";
    public static final String QUERY_COMMENT_SUPPLIER_DETAIL = "subproject/company/comment/queryCommentSupplierListDetail";
    public static final String QUERY_WORKER_SPECIAL_JOB = "worker/subcontractor/queryWorkerSpecialJob/v1";
    public static final String QUERY_PROJECT_SPECIALBANK = "project/subcontractor/querySpecialBank/v1";
    public static final String UPDATE_PROJECT_SPECIALBANK = "project/subcontractor/updateSpecialBank/v1";
    public static final String CANCEL_END_PROJECT = "subproject/project/cancelEndProject/v1";
    /**
     * queryContractorList under platform/subcontractor is at v1 here.
     * QUERY_BUILD_CONTRACT_DETAIL_V2 further down holds the same path at v2, while the update and
     * insert on the next two lines are already at v2.
     */
    public static final String QUERY_BUILD_CONTRACT_DETAIL = "platform/subcontractor/queryContractorList/v1";
    public static final String UPDATE_BUILD_CONTRACT_DETAIL = "platform/subcontractor/updateBuildContractor/v2";
    public static final String INSERT_BUILD_CONTRACT_DETAIL = "platform/subcontractor/insertBuildContractor/v2";
    public static final String SWITCH_SPRAY = "smartSite/spray/switchSpray/v1";
    public static final String QUERY_PROJECT_SPRAY = "smartSite/spray/queryProjectSpray/v1";
    public static final String QUERY_STATION_ALARM = "smartSite/deep/queryStationAlarm/v1";
    public static final String QUERY_PROJECT_DEEP_EXCAVATION_DEVICE = "smartSite/deep/queryProjectDeepExcavationDevice/v1";
    public static final String QUERY_STATION_PART = "smartSite/sideStation/queryStationPart/v2";
    public static final String INSERT_SENSETIME_REAL_NAME_ACLL_BILL = "sensetime/ocr/all/insertSensetimeRealNameCallBill";
    public static final String UPDATE_WORKER_NFC = "worker/updateWorkerNfc/v1";
    public static final String QUERY_TOWER_STATICLIST = "smartSite/all/tower/queryTowerStaticList/v1";
    public static final String QUERY_TOWER_DYNAMI_LIST = "smartSite/all/tower/queryTowerList/v1";
    public static final String QUERY_TOWER_WARNING_LIST = "smartSite/all/tower/queryTowerWarningList/v1";
    public static final String CANCEL_ACCOUNT = "subcontractor/system/cancelAccount/v1";
    public static final String QUERY_ENVIRONMENT_MONITORING_ALARM = "smartSite/all/environmentalMonitoring/queryEnvironmentalMonitoringAlarm/v1";
    public static final String QUERY_CAR_MANAGER_DATA = "smartSite/all/carManager/queryCarManagerData/v3";
    public static final String QUERY_ENVIRONMENT_MONITORING = "smartSite/all/environmentalMonitoring/queryEnvironmentalMonitoringList/v2";
    public static final String QUERY_CAR_MANAGER = "smartSite/all/carManager/queryCarManager/v3";
    public static final String QUERY_SMOKE_ALARM_LIST = "smartSite/all/smoke/querySmokesAlarmList/v1";
    public static final String QUERY_SMOKE_DETECTION_LIST = "smartSite/all/smoke/querySmokesWarningList/v1";
    public static final String QUERY_PROJECT_RISK_SAFETY_PERSON = "smartSite/risk/queryProjectRiskSafetyPerson/v1";
    public static final String QUERY_PROJECT_RISK_LIST = "smartSite/risk/queryProjectRiskList/v1";
    public static final String QUERY_PROJECT_POSITION_LIST = "smartSite/patrol/queryProjectPositionList/v1";
    public static final String QUERY_PERSON_PLAN_EXECUTE_LIST = "groups/smartSite/patrol/queryPersonPlanExecuteList/v1";

    //风险管理
    public static final String DELETE_RISK = "smartSite/risk/deleteRisk/v1";
    /**
     * The sign-area insert, project query, delete and coordinate query share project/signArea at
     * v1.
     */
    public static final String INSERT_SIGN_AREA = "project/signArea/insertSignArea/v1";
    public static final String QUERY_PROJECT_SIGN_AREA = "project/signArea/queryProjectSignArea/v1";
    public static final String DELETE_SIGN_AREA = "project/signArea/deleteSignArea/v1";
    public static final String QUERY_AREA_COORDINATE = "project/signArea/queryAreaCoordinate/v1";
    public static final String INSERT_WAIT_IN_PROJECT_WORKER = "workerExitorentre/waitBind/insertWaitInProjectWorker/v1";

    //工地基坑
    public static final String QUERY_FOUNDATION_TYPE = "smartSite/foundation/queryFoundationType/v1";
    /**
     * The foundation warning paths share smartSite/foundation at v1, with queryWarnList and
     * queryWarnDetail for reading and three separate write methods for auditing, disposing and
     * marking false positives.
     */
    public static final String QUERY_WARN_LIST = "smartSite/foundation/queryWarnList/v1";
    public static final String QUERY_WARN_DETAIL = "smartSite/foundation/queryWarnDetail/v1";
    public static final String AUDITING_FOUNDATION_DISPOSE = "smartSite/foundation/auditingFoundationDispose/v1";
    public static final String DISPOSE_WARM = "smartSite/foundation/disposeWarm/v1";
    public static final String FALSE_POSITIVES_DISPOSE = "smartSite/foundation/falsePositivesDispose/v1";

    public static final String UPDATE_READ_STATUS = "notification/receive/updateReadToAreadyStatus/v2";


    /**
     * The material-science paths under privatization/tiansong are spread out: query here, delete a
     * few lines down, the upload check at QUERY_WORKER_IS_UPLOAD_MATERIAL_SCIENCE and the upload
     * at UPLOAD_MATERIAL_SCIENCE near the end, each at v1.
     */
    public static final String QUERY_MATERIAL_SCIENCE = "privatization/tiansong/queryMaterialScience/v1";
    public static final String CANCEL_UNBIND_COMPANY = "subcontractor/mount/cancelUnbindCompany/v1";
    public static final String VERSION_CHECK = "versionCheck/versionCheck";
    public static final String QUERY_PHOTO_GROUP_SUBCONTRACTOR_BY_FUNCTYPE = "module/subcontractor/queryPhotoGroupSubcontractorByFuncType/v1";
    public static final String DELETE_MATERIAL_SCIENCE = "privatization/tiansong/deleteMaterialScience/v1";

    /**
     * Logout has no version, while login on the next line is at v5, both under subcontractor.
     * LOGIN_PC near the end uses QRCodeLogin/login, and ACCOUNT_LOGIN at the top is the groups
     * login.
     */
    public static final String LOGIN_OUT = "subcontractor/logout";
    public static final String LOGIN = "subcontractor/all/queryLogin/v5";
    public static final String QUERY_LOW_PROJECT_SUNCONTRACTOR_LIST = "subproject/subcontractor/queryLowProjectSubcontractorList/v1";
    /**
     * Uses attendance/rollcall in lower case, as do ROLL_CALL_LIST and ROLL_CALL_WRITER, while
     * QUERY_ROLL_CALL_WORKER, QUERY_ROLL_CALL_SUB and the other rollCall paths capitalise the C.
     * The two spellings are different strings, so each literal's casing must be kept as written.
     */
    public static final String ALTER_ROLL_CALL_BY_DATE = "attendance/rollcall/subcontractor/alterRollcallByDate";
    public static final String QUERY_UNALLOCATED_LEADER_TEAM_WORKER_LIST = "worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2";
    public static final String QUERY_LEADER_TEAM_LIST = "workerExitorentre/subcontractor/queryLeaderTeamList/v1";
    public static final String ROLL_CALL_LIST = "attendance/rollcall/subcontractor/listRollCall";
    public static final String ROLL_CALL_WRITER = "attendance/rollcall/writerRollCall";
    public static final String QUERYCURR_CTEATE_PROJECT = "project/rollCall/queryCurrCreateProject";
    public static final String CONTRACTOR_UPDATEEMAIL = "subcontractor/all/updateEmail/v2";
    public static final String CONTRACTOR_UPDATENAME = "subcontractor/myinfo/updateContractNameV1";

    public static final String QUERY_ROLL_CALL_SUB = "attendance/rollCall/queryRollCallSubV1";
    public static final String FORGET_UPDATE_PASSWORD = "subcontractor/forget/update/v2";
    public static final String QUERY_CURRENT_ACCOUNT_HAVE_GROUPS_AUTH_LIST = "groups/groups/queryCurrentAccountHaveGroupsAuthList/v1";
    public static final String QUERYWORKORDERBYWORKERS = "attendance/queryWorkOrderByWorkers/v2";
    public static final String COMPANY_REGISTER = "company/register/v2";
    public static final String SUBCONTRACTOR_INSERT_CONTRACTR = "subproject/subcontractor/insertContract/v3";

    public static final String STILL_ATTEND_LIST = "attendance/subcontractor/listNfcAttendanceBySubcontractorIdV2";


    public static final String UPDATE_WORKER_CONTRACT_DETAIL = "module/all/updateWorkerContract/v1";
    public static final String DELETE_NEW_BILL_PAY = "workload/deleteWorkloadByWorkloadId";

    /**
     * The v2 list sits above the v1 list of the same queryWorkerUploadPhotoList path. The field
     * without a suffix is the v1 one.
     */
    public static final String QUERY_WORKER_UPLOAD_PHOTO_LIST_V2 = "module/subcontractor/queryWorkerUploadPhotoList/v2";
    public static final String QUERY_WORKER_UPLOAD_PHOTO_LIST = "module/subcontractor/queryWorkerUploadPhotoList/v1";
    public static final String CHECK_PROJECT_OPEN_OCR = "verify/ocr/checkProjectOpenOcr/v1";

    public static final String CONTRACT_QUERY_COMPANY = "electronicContract/queryEnterpriseList/v1";

    /**
     * nanjing
     **/
    public static final String NAN_JING_WORKER_PULL = "help/platform/nanJingWorkerPull/v1";


    public static final String VERIFY_PROJECT_REAL_NAME_WORKER = "verify/all/verifyProjectRealNameWorker/v1";
    public static final String VERIFY_REAL_NAME_WORKER = "verify/all/verifyRealNameWorker/v1";
    public static final String VERIFY_WORKER_WITH_PROJECT = "verify/all/verifyWorkerWithProject/v2";
    /**
     * Same worker/all/queryWorkerAllDetailInfo path as QUERY_WORKER_ALL_DETAIL_INFO_V2 further
     * down, at v1 here against v2 there.
     */
    public static final String QUERY_WORKER_ALL_DETAIL_INFO = "worker/all/queryWorkerAllDetailInfo/v1";

    public static final String QUERY_PROJECT_UPLOAD_TYPE = "help/all/queryProjectUploadType/v1";
    public static final String SETTING_DATA_UPLOAD_MODE = "help/all/settingDataUploadMode/v1";

    public static final String QUERY_PROJECT_UNDERTAKE_SUBCONTRACTOR = "subproject/subcontractor/querySubcontractorSuperiorLevel/v1";

    public static final String SUBCONTRACTOR_VERIFY = "verify/subcontractor/subcontractorVerify/v1";


    /**
     * 安全教育
     */
    public static final String QUERY_PROJECT_TRAIN_LIST = "notification/all/queryProjectTraining/v2";
    public static final String NOTIFICATION_SEND_LIST = "notification/send/all/querySendNotificationList/v3";
    public static final String NEW_SENDNOTIFICATION = "notification/all/sendNotificationd/v2";
    public static final String NOTIFICATION_QUERY_DETAIL = "notification/all/queryNotificationDetail/v2";
    public static final String NOTIFICATION_RECEIVE_LIST = "notification/receive/all/queryReceiveNoticeList/v3";
    /**
     * Ends in queryTrainList at notification/all v2. GROUP_NOTIFICATION_TRAIN_QUERY_TRAINLIST is
     * groups/notification/queryWorkerTrainList/v2, and WORKER_TRAIN_LIST is
     * training/all/queryWorkerTrainList/v2, so the method names differ as well as the prefixes.
     */
    public static final String NOTIFICATION_TRAIN_QUERY_TRAINLIST = "notification/all/queryTrainList/v2";
    public static final String NOTIFICATION_QUERY_CONTACTORS = "notification/worker/initInvolveWorkerV1";
    public static final String NOTIFICATION_TRAIN_SEND = "training/all/insertTrain/v4";
    public static final String WORKER_TRAIN_LIST = "training/all/queryWorkerTrainList/v2";
    public static final String TRAIN_DETAIL = "notification/all/queryTrainDetail/v1";

    public static final String QUERY_PLATFORM_PROJECT_GOVTEAM = "platform/subcontractor/queryGovTeam/v2";
    public static final String QUERY_PLATFORM_PROJECT_PROJECTLIST_CONTRACTOR = "platform/subcontractor/queryProContractorByProjectList/v1";
    public static final String UPDATE_PLATFORM_PROJECT_GOVTEAM = "platform/subcontractor/alterGovTeam/v2";
    public static final String UPDATE_PROJECT_ENGINEERINGINSPECTION = "module/project/subcontractor/updateEngineeringInspectionGroupId/v1";

    /**
     * The certificate insert and delete here sit under module/subcontractor and the list under
     * module/all, each at v1. WORKER_SKILL_CERTIFICATE_QUERY and WORKER_SKILL_CERTIFICATE_MODIFY
     * earlier use worker/subcontractor, so the two groups are distinct paths.
     */
    public static final String DELETE_WORKER_CERTIFICATE = "module/subcontractor/deleteWorkerCertificate/v1";
    public static final String INSERT_WORKER_CERTIFICATE = "module/subcontractor/insertWorkerCertificate/v1";
    public static final String QUERY_WORKER_CERTIFICATE_LIST = "module/all/queryWorkerCertificateList/v1";

    /*管理员实名认证*/

    public static final String QUERY_WORKER_CERTID = "worker/idCard/queryWorkerCertId/v1";

    //合同范本
    public static final String QUERY_PROJECT_LIST_SUBCONTRACtOR_SIGN_CONTRACTOR = "electronicContract/queryProjectList/v1";
    public static final String CONTRACT_ATTACHMENT = "electronicContract/queryEnclosureList/v1";
    public static final String ADD_WORKER_ELECTRONIC_CONTRACT = "electronicContract/addElectronicContract/v3";

    public static final String QUERY_ALL_BANK_LIST = "bank/project/subcontractor/queryAllBankList/v1";
    public static final String CANCEL_CONTRACT = "electronicContract/cancelElectronicContract/v1";
    public static final String GET_PROJECT_ADDRESS = "electronicContract/queryProjectAddress/v2";

    public static final String VERIFY_PHONE_VER_CODE = "common/phone/verifyPhoneVerCode/v2";
    public static final String COMMON_PHONE_GETVERCODE = "common/phone/getVerCode/v2";


    public static final String COMMON_ALL_AGREE_AGREEMENT = "common/all/agreeAgreement/v1";
    public static final String COMMON_ALL_QUERYUSERAGREEMENT = "common/all/queryUserAgreement/v1";
    public static final String COMMON_ALL_QUERYDICT = "common/all/queryDict/v1";
    public static final String HELP_SHENZHEN_QUERY_HOUSING_LOG = "help/all/shenzhen/housing/querySZHousingRequestLog/v2";
    /**
     * Holds the same module/all/insertWorkerContract/v2 string as INSERT_WORKER_CONTRACTLIST in
     * the first half of the class. Editing either field leaves the other unchanged.
     */
    public static final String INSERT_WORKER_CONTRACTLIST_APP = "module/all/insertWorkerContract/v2";
    /**
     * The ByWorker list here and the plain list on the next line are separate module/all paths at
     * v1. QUERY_WORKER_CONTRACT_DETAIL adds the detail read at the same prefix and version.
     */
    public static final String QUERY_WORKER_CONTRACTLIST_APP = "module/all/queryWorkerContractListByWorker/v1";
    public static final String QUERY_WORKER_CONTRACTLIST = "module/all/queryWorkerContractList/v1";
    public static final String QUERY_WORKER_CONTRACT_DETAIL = "module/all/queryWorkerContractDetail/v1";

    public static final String QUERY_ENTER_WORKER_WITH_ATTACHMENT_GROUP_TEAM = "workerExitorentre/subcontractor/queryEnterWorkerWithAttachmentGroupTeam/v2";
    public static final String QUERY_LEADER_TEAM = "worker/subcontractor/queryLeaderTeam/v1";
    public static final String DELETE_LEADER_TEAM = "worker/subcontractor/deleteLeaderTeam/v1";
    public static final String INSERT_OR_UPLOAD_LEADER_TEAM = "worker/subcontractor/insertOrUpdateLeaderTeam/v1";
    public static final String RESETTING_LEADER_TEAM_MEMBERS = "worker/subcontractor/resettingLeaderTeamMembers/v1";
    public static final String SILENT_CREATION_LEADER_TEAM = "worker/silentCreationLeaderTeam/v1";
    public static final String QUERY_WORKER_IS_UPLOAD_MATERIAL_SCIENCE = "privatization/tiansong/queryWorkerIsUploadMaterialScience/v1";

    public static final String GET_MANAGER_ALL_CONTRACT = "electronicContract/queryElectronicContractAllEnterpriseList/v1";
    public static final String GET_CONTRACT_DETAIL = "electronicContract/queryElectronicContractDetailsInfo/v1";
    public static final String GET_CONTRACT_WORKER_LIST = "electronicContract/queryElectronicContractAllList/v1";
    public static final String GET_CONTRACT_SIGNED_WORKER_LIST = "electronicContract/queryElectronicContractAllWorkerList/v1";
    public static final String GET_ALL_CONTEACT_MANAGER = "electronicContract/queryElectronicContractAllSubContractorList/v1";
    public static final String SIGN_CONTRACT = "electronicContract/signElectronicContract/v2";
    public static final String QUERY_BUILD_CONTRACT_DETAIL_V2 = "platform/subcontractor/queryContractorList/v2";

    public static final String QUERY_WORKER_MONTH_ATTEND_BY_PRO = "attendance/all/queryWorkerMonthAttendanceByProject/v4";
    public static final String BANK_CARD_IDENTIFICATION = "worker/bankCardIdentification/v1";
    public static final String ADD_WORKER = "worker/team/addWorkerV1";

    public static final String HANDLER_PROJECT_WORKER = "help/platform/handlerProjectWorker/v1";
    public static final String HANDLER_PROJECT_WORKER_RESULT = "help/platform/handlerProjectWorkerResult/v1";
    public static final String AGREE_PLATFORM = "common/all/agreePlatform/v1";
    public static final String ELECTRONIC_CONTRACT_WRITER_CHECK = "electronicContract/writerCheck/v2";

    public static final String PROJECT_LINGTH_CHECKLINGTAVABLE = "project/lingth/checkLingthAvable";

    public static final String AGREE_ANTI_FRAUD = "agreement/antiFraud/agreeAntiFraud/v1";
    public static final String QUERY_WORKER_AGREE_ANTI_FRAUD = "agreement/antiFraud/queryWorkerAgreeAntiFraud/v1";

    public static final String QUERY_SMART_SITE_PROJECTAUTHBYCATEGORY_AUTH = "authorization/account/queryAccountProjectList/v1";

    public static final String CONTRACT_FILE_URL = "electronicContract/queryElectronicContractDataSourceFileUrl/v1";
    /**
     * The board and record reads keyed by auth role share groups/authority at v1. Their Son
     * counterparts, QUERY_SON_ATTENDANCE_BOARD_LIST and QUERY_SON_ATTENDANCE_RECORD_LIST, appear
     * in the alphabetical block at the end.
     */
    public static final String QUERY_ATTENDANCE_BOARD_BY_AUTH_ROLEID = "groups/authority/queryAttendanceBoardByAuthRoleId/v1";
    public static final String QUERY_ATTENDANCE_RECORD_BY_AUTH_ROLEID = "groups/authority/queryAttendanceRecordByAuthRoleId/v1";

    /**
     * Holds the same electronicContract/queryElectronicContractProjectList/v1 string as
     * QUERY_CONTRACT_PROJECT_LIST earlier. The two names are separate constants with equal values.
     */
    public static final String GET_PROJECT_LIST_WITH_CONTRACT_NUMBER = "electronicContract/queryElectronicContractProjectList/v1";

    /**
     * Same electronicContract/queryEnterpriseList/v1 string as CONTRACT_QUERY_COMPANY earlier, so
     * the two fields can be told apart only by name.
     */
    public static final String SEARCH_COMPANY = "electronicContract/queryEnterpriseList/v1";
    public static final String MODULE_QUERY_OPEN_WORKERTRAIN = "module/subcontractor/queryOpenWorkerTrain/v1";
    public static final String MODULE_UPDATE_OPEN_WORKERTRAIN = "module/subcontractor/updateProjectFuncByTypeAndPro/v1";
    public static final String GROUPS_COMPANY_SECOND = "groups/authority/queryEveryAuthRoleDateAttendance/v3";

    public static final String SANHE_OCR_CHANCE = "verify/ocr/sanHeOcrChance/v1";

    /**
     * The company mount paths under subcontractor/mount fuse their versions onto the method name:
     * V1 here, V2 for the bind on the next line, and V1 for the subcontractor unbind.
     */
    public static final String IS_BIND_COMPANY = "subcontractor/mount/myCompanyV1";
    public static final String BIND_COMPANY = "subcontractor/mount/bindCompanyV2";
    public static final String UNBIND_SUBCONTRACTOR = "subcontractor/mount/unbindSubcontractorV1";

    public static final String DELETE_WORKER_BANK_CARD = "worker/deleteWorkerBankCard/v1";
    public static final String WORKER_BANK_CARD_BIND = "worker/workerBankCardBind/v1";
    public static final String WORKER_BANK_CARD_BINDS = "worker/workerBankCardBinds/v1";
    public static final String QUERY_WORKER_BANK_CARD_DETAIL = "worker/queryWorkerBankCardDetail/v1";
    public static final String QUERY_UNCONFRIMWORKER_UNCOMFRIMWORKERLIST = "payoff/queryCurrCertificateUnComfrimWorkerList";
    public static final String QUERY_SALARY_NEEDPAYLIST = "payoff/queryWorkerNeedPayList";
    public static final String QUERY_WORKER_ALL_DETAIL_INFO_V2 = "worker/all/queryWorkerAllDetailInfo/v2";
    public static final String QUERY_LOGIN_INFO = "subcontractor/all/queryLoginInfo/v1";

    public static final String MINE_SIGN_TYPE_QUERY = "subcontractor/myinfo/defaultSignMode";

    /**
     * Home reminders are read at v9 while the update two lines down is at v1, both under home/all.
     */
    public static final String HOME_REMIND = "home/all/queryRemind/v9";

    public static final String HOME_ALL_UPDATEHOMEREMIND = "home/all/updateHomeRemind/v1";

    public static final String ATTENDANCE_GEOGRAPHIC_GROUP_WORKER = "attendance/geographic/GeographicDetailGroupWorker";
    public static final String ATTENDANCE_GEOGRAPHIC_GROUP_WORKER_LIST = "attendance/geographic/GeographicDetailGroupWorkerList";

    /**
     * Single-worker project assignment is at v5 under workerExitorentre/subcontractor.
     * WORKER_BATCH_ASSIGNED_PROJECT near the end is the batch form at v2 under the same prefix.
     */
    public static final String WORKER_ASSIGNED_PROJECT = "workerExitorentre/subcontractor/updateWorkerAssignedProject/v5";

    public static final String GROUP_ATTEND_SIGN_SUB = "groups/attendance/queryAttendBySignDate/v2";
    public static final String GROUP_ATTEND_SIGN_SUB_V1 = "groups/attendance/queryAttendBySignDateToTotalProject/v1";
    public static final String QUERY_ATTENDANCE_KAN_BOARD = "groups/attendance/queryAttendanceKanBoard/v5";
    public static final String QUERY_ATTENDANCE_KAN_BOARD_END = "groups/attendance/queryAttendanceKanBoard/v3";
    public static final String GROUP_ATTENDANCE_KANBAN_PROJECT = "groups/attendance/queryAttendanceKanBoardByProject/v3";
    public static final String GROUP_ATTENDANCE_KAN_BOARD_END_COUNT = "groups/attendance/queryAttendanceKanBoardEndByMonth/v2";

    public static final String QUERY_PROJECT_WORKER_BIND_PROJECT = "worker/bank/queryProjectWorkerBindProject/v1";    // 查询现绑定的工资卡
    public static final String MODIFY_PROJECT_USE_BANK = "project/projectDetail/modifyProjectUseBank/v1";

    public static final String SUBPROJECT_ROSTER_GROUP_SUBCONTRACTOR = "subproject/all/queryRosterGroupSubcontractor/v4";//项目概况
    /**
     * Holds exactly the same path and version as SUBPROJECT_ROSTER_GROUP_SUBCONTRACTOR on the line
     * above. The _DOING suffix changes nothing in the request.
     */
    public static final String SUBPROJECT_ROSTER_GROUP_SUBCONTRACTOR_DOING = "subproject/all/queryRosterGroupSubcontractor/v4";

    /**
     * From here to the end of the class the constants are ordered alphabetically by field name
     * rather than grouped by path prefix. Related paths therefore sit far from their partners
     * earlier in the file, for example the danger-area pair QUERY_DANGER_AREA and
     * ATTENDANCE_ALL_QUEYRdANGERAREA.
     */
    public static final String ADDWORKER_PHOTO = "worker/subcontractor/insertWorkerPhoto/v2";
    public static final String ANDROID_QUERY_CAMERA_INFO = "android/all/queryAndroidCamera/v2";
    public static final String ATTEDANCE_GEOGRAPHIC_ADDRESSLIST = "attendance/all/queryGeographicAddressList/v2";
    /**
     * This line and the next two are v1 danger-area paths under attendance/all. QUERY_DANGER_AREA
     * and QUERY_DANGERINAREAWORKER earlier hold the first and third of them at v2.
     */
    public static final String ATTENDANCE_ALL_QUEYRdANGERAREA = "attendance/all/queryDangerArea/v1";
    public static final String ATTENDANCE_ALL_QUEYRdANGERAREADETAIL = "attendance/all/queryDangerAttendDetailList/v1";
    public static final String ATTENDANCE_ALL_QUEYRdANGERAREA_WORKER = "attendance/all/queryDangerInAreaWorker/v1";
    /**
     * Kanban by date and by worker are at v4, and by project on the next line is at v5, all under
     * attendance/all. The versions differ within the group, so do not assume they move together.
     */
    public static final String ATTENDANCE_KANBAN_DATE = "attendance/all/kanboard/queryAttendanceKanBanByDate/v4";
    public static final String ATTENDANCE_KANBAN_PROJECT = "attendance/all/queryAttendanceKanBanByProject/v5";
    public static final String ATTENDANCE_KANBAN_WORKER = "attendance/all/queryAttendanceKanBanByWorker/v4";
    public static final String ATTENDANCE_KAN_BOARD_END_COUNT = "attendance/all/queryAttendanceKanBoardEndByMonth/v2";
    public static final String AUDIT_SUBCONTRACTOR = "subcontractor/mount/auditSubcontractorV1";
    public static final String BARCHINSERT_ZJ_SUBACCOUNT = "subcontractor/appSubAccount/barchInsertZjSunaccount";
    public static final String CHECK_WORKER_INTERCEPT_SHOW_CONDITION = "workerInterceptor/checkWorkerInterceptShowCondition/v1";
    public static final String COMPANY_UPDATACARDINFO = "subcontractor/cardInfo/updateCardInfo/v2";
    public static final String COMPANY_WORKCOMF_QUERYPROJ = "project/company/queryProjectByCoId/v2";
    public static final String COMPANY_WORKCOMF_QUERYSTORY = "workload/company/queryWorkload/v2";
    public static final String CONTRACT_BIND_COMPANY = "electronicContract/bindEnterpriseBySubContractor/v1";
    /**
     * Deletes through worker/photo/deleteWorkerPhoto with no version, while ADDWORKER_PHOTO at the
     * top of this block inserts through worker/subcontractor/insertWorkerPhoto/v2. The add and
     * delete sides use different prefixes.
     */
    public static final String DELETEWORKER_PHOTO = "worker/photo/deleteWorkerPhoto";
    public static final String DELETE_APP_ACCOUNTBYSUBID = "subcontractor/appSubAccount/deleteSubAccountV2";
    /**
     * The milestone paths (this one, INSERT_MILEPOST, QUERY_MILEPOST_DETAIL and
     * QUERY_MILE_STION_LIST) sit under module/subcontractor. Insert is at v2, while delete, detail
     * and list are at v1.
     */
    public static final String DELETE_MILEPOST_ID = "module/subcontractor/deleteMilestoneByMilestoneId/v1";
    public static final String DELETE_PROJECT = "project/subcontractor/deleteProject/v1";
    public static final String FLOOR_ATTEND_BY_DATE = "attendance/floor/floorAttendanceBySignDate";
    public static final String FLOOR_ATTEND_BY_DATE_DETAIL = "attendance/floor/floorAttendanceDetailBySignDate";
    public static final String GET_BIND_COMPANY = "electronicContract/queryBindEnterpriseList/v1";
    public static final String GET_IDCARD_INFO = "verify/ocr/getWorkerIdCard/v3";
    public static final String GROUP_PAYOFF_SUBCONTR_QUERYCOSTKANBAN = "groups/payoff/queryCostKanBoard/v2";
    public static final String GROUP_WAGES_PUT_YESANDVOUCHER = "groups/payoff/queryPayoffSubcontrListAndVoucher/v2";
    public static final String HARDWARE_ACTIVATION = "hardwareManagement/hardwareActivation/v1";
    public static final String INSERT_CONTRACT_CHECK = "electronicContract/zhongzhuang/insertContractCheck/v1";
    public static final String INSERT_EMPLOYEES_SIGN_BY_NAME = "attendance//subcontractor/insertEmployeesFaceSignByName/v1";
    public static final String INSERT_MILEPOST = "module/subcontractor/insertMilestone/v2";
    public static final String INSERT_OR_UPDATE_WORKER_DAILY_WAGE = "worker/subcontractor/insertOrUpdateWorkerDailyWage/v1";
    public static final String IS_QUERY_SUBCONTRACTOR_BIND = "shifts/subcontractor/querySubcontractorBindShifts/v1";
    public static final String LOGIN_PC = "QRCodeLogin/login";
    public static final String MODIFY_CHANGE_PWD = "module/all/modifyChangePwd/v1";
    public static final String MODIFY_CONTRACT_PHOTO = "module/contract/subcontractor/modifyContractPhoto/v1";
    public static final String MODIFY_ID_CARD_INFO = "worker/idCard/modifyIdCardInfo/v1";
    /**
     * Writes to project/subcontractor/modifyProjectOtherInfo/v1, a separate path from
     * UPDATE_PROJECT_OTHERINFO's project/subcontractor/updateProjectOhterInfo/v1. The two write
     * fields cannot stand in for each other.
     */
    public static final String MODIFY_PROJECT_OTHER_INFO = "project/subcontractor/modifyProjectOtherInfo/v1";
    public static final String MODIFY_PROJECT_SECTION = "project/projectDetail/modifyProjectSection/v1";
    public static final String MODIFY_SUBCONTRACTOR_PHOTO_BY_FUNCYPE = "module/subcontractor/modifySubcontractorPhotoByFuncType/v1";
    public static final String MODIFY_WORKER_PROJECT_INFO = "workerProject/all/modifyWorkerProjectInfo/v1";
    public static final String MODIFY_WORKER_VACCINES = "worker/vaccines/modifyWorkerVaccines/v1";
    public static final String MULTIPAR_WRITE_ROLL_CALL_WORKER = "attendance/rollCall/multipartWriteRollCallWorker/v1";
    public static final String OPENPROJECT_VAILD_SIGN_OPENFUNC = "openProjectFunc/attendance/vaildSignOpenFunc";
    public static final String OPEN_PROJECT_FUNC_VAILDOPENIDBCPAY = "openProjectFunc/pay/vaildOpenICBCPay";
    /**
     * Resolves to groups/authority/queryAuthRoleInfoDetailsInfo/v2. It is one of the two
     * groups/authority paths in this class not at v1, the other being GROUPS_COMPANY_SECOND at v3.
     * The field name does not echo the path.
     */
    public static final String PARTITION_DETAIL = "groups/authority/queryAuthRoleInfoDetailsInfo/v2";
    public static final String QUERY_ADD_WORKER_PROJECT_LIST = "project/subcontractor/queryAddWorkerProjectList/v1";
    public static final String QUERY_APP_ACCOUNTBYSUBID = "subcontractor/appSubAccount/queryAPPAccountBySubId";
    public static final String QUERY_ATTENBYSWP = "attendance/queryWorkerAttBySWP/v2";
    public static final String QUERY_AUDITING_SETTLEMENT = "settlement/capitalBudgeting/all/queryAuditingSettlement/v1";
    public static final String QUERY_CANCEL_END_SUBPROJECT = "subproject/project/queryCancelEndSubProject/v1";
    public static final String QUERY_COMPANY = "subcontractor/mount/queryCompany";
    public static final String QUERY_CONTRACTORLIST_NOTICE = "subcontractor/notification/queryNotificationSubcontractorByProject/v2";
    public static final String QUERY_COST_KANBAN_PROJECT = "payoff/subcontr/queryCostKanBanProjectV2";
    public static final String QUERY_COST_KANBAN_WORKERS = "payoff/subcontr/queryCostKanBanSubcontracterV1";
    public static final String QUERY_CURRID_BIND_ZZCOMPANY_PROJECT = "electronicContract/zhongzhuang/queryCurrIdBindZZCompanyProject/v1";
    public static final String QUERY_EPC_NOT_SIGN_PROJECT = "common/all/queryEpcNotSignProject/v1";
    public static final String QUERY_JOBTYPE_SALARY_SCOPE = "electronicContract/queryJobTypeSalaryScope/v1";
    public static final String QUERY_MILEPOST_DETAIL = "module/subcontractor/queryMilestoneDetail/v1";
    public static final String QUERY_MILE_STION_LIST = "module/subcontractor/queryMilestoneList/v1";
    public static final String QUERY_NOT_JOIN_PROJECT_REASON = "workerInterceptor/queryNotJoinProjectReason/v1";
    public static final String QUERY_PARTICIPATING_UNITS_SELF_EXAMINATION = "help/all/queryParticipatingUnitsSelfExamination/v1";
    public static final String QUERY_PAY_SALARY_BYWORKERLOAD = "payoff/subcontr/queryPaySalaryByWorkloadV3";
    /**
     * A single letter in the field name separates this from QUERY_PERSONNEL_INFO_SELF_EXAMINATION,
     * yet the two reach different paths. A slip between them still compiles and calls the other
     * endpoint.
     */
    public static final String QUERY_PERSONEL_INFO_SELF_EXAMINATION = "help/all/queryTeamInfoSelfExamination/v1";
    public static final String QUERY_PLATFORM_SHOW = "help/platform/queryPlatformShow/v1";
    public static final String QUERY_PLAT_FORM_INPUT_ITEM_INFO_LIST = "help/all/queryPlatformInputItemInfoList/v1";
    public static final String QUERY_PROJECTLIST_NOTICE = "subproject/notification/queryProjectListByCurrId/v3";
    public static final String QUERY_PROJECT_AND_SUBCONTRACTOR_ALL_WORKER_LIST = "groups/worker/queryProjectAndSubContractorAllWorkerList/v1";
    public static final String QUERY_PROJECT_BIND_BANK = "bank/project/subcontractor/queryProjectBindBank/v1";
    public static final String QUERY_PROJECT_BIND_COMPANY_SHOW_ZZ = "project/queryProjectBindCompanyShowZZ/v1";
    public static final String QUERY_PROJECT_CUSTOMIZE = "subproject/subcontractor/queryProjectCustomize/v1";
    public static final String QUERY_PROJECT_INFORMATION_STATISTICS_PANEL = "groups/subProject/queryProjectInformationStatisticsPanel/v1";
    public static final String QUERY_PROJECT_JOBTYPE = "worker/subcontractor/queryProjectJob/v1";
    public static final String QUERY_PROJECT_PRESSURES_ALARMS = "smartSite/pressures/queryProjectPressuresAlarms/v1";
    public static final String QUERY_ROLE_RESOURCES_BY_CURRID = "authorization/all/queryRoleResourcesByCurrId/v1";
    public static final String QUERY_SALARY_ALREADYPAYLIST = "payoff/queryWorkerAlreadyPayListV1";
    public static final String QUERY_SALARY_SUBPROJECT_LIST = "settlement/subProject/subcontractor/querySalarySubProjectList/v1";
    public static final String QUERY_SALARY_SUMMARIZE = "payoff/querySalarySummarize";
    public static final String QUERY_SECURITY_PROJECT_LIST = "smartSite/sideStation/security/querySecurityProjectList/v1";
    /**
     * The _V2 suffix does not make this a later version of QUERY_SMART_SITE_PROJECTAUTHBYCATEGORY.
     * That field is authorization/all/queryAuthProjectByResCode/v1, and this one is
     * subproject/all/querySmartSiteProjectAuthByCategory/v2, with a different prefix and method.
     * QUERY_SMART_SITE_PROJECTAUTHBYCATEGORY_AUTH is a third path under authorization/account.
     */
    public static final String QUERY_SMART_SITE_PROJECTAUTHBYCATEGORY_V2 = "subproject/all/querySmartSiteProjectAuthByCategory/v2";
    public static final String QUERY_SON_ATTENDANCE_BOARD_LIST = "groups/authority/querySonAttendanceBoardList/v1";
    public static final String QUERY_SON_ATTENDANCE_RECORD_LIST = "groups/authority/querySonAttendanceRecordList/v1";
    /**
     * Resolves to the Current form, queryCurrentDirectSubProjectTwoItemSummary, rather than a Son
     * method, whatever the SON in the field name suggests. Go by the literal when pairing it with
     * the other Son summaries.
     */
    public static final String QUERY_SON_WORKER_BY_DIRECT_PROJJECT_TWO_ITEM_SUMMARY = "groups/authority/queryCurrentDirectSubProjectTwoItemSummary/v1";
    public static final String QUERY_SUBCONTRACTOR_BIND = "company/company/queryMountSubcontractor/v2";
    public static final String QUERY_SUBCONTRACTOR_DISTRIBUTIVE_PROJECT = "module/subcontractor/querySubcontractorDistributiveWorkerProject/v1";
    public static final String QUERY_SUBCONTRACTOR_OPEN_FUCN = "module/subcontractor/querySubcontractorOpenFucn/v1";
    public static final String QUERY_SUBCONTRACTOR_WORKER_LIST = "subcontractorWorker/worker/querySubcontractorWorkerList/v1";
    public static final String QUERY_TRAIN_TASK_LIST = "workerInterceptor/queryTrainTaskList/v1";
    public static final String QUERY_UPLOAD_SELF_EXAMINATION_PLATFORM_LIST = "help/all/queryUploadSelfExaminationPlatformList/v1";
    public static final String QUERY_WAITING_INTERVIEW_TEAM_LEADER_LIST = "teamLibrary/queryWaitingInterviewTeamLeaderList/v1";
    /**
     * This constant has no version, and the next one holds the same
     * workerExitorentre/workerProject/queryWorkerProjectList path with /v2 appended.
     */
    public static final String QUERY_WORKERS_PROJECT_LIST = "workerExitorentre/workerProject/queryWorkerProjectList";
    public static final String QUERY_WORKERS_PROJECT_LIST_V2 = "workerExitorentre/workerProject/queryWorkerProjectList/v2";
    public static final String QUERY_WORKER_BYIDNUMBER_BY_FACEANDIDNUMBER = "worker/all/queryWorkerByFaceAndIdNumber/v2";
    public static final String QUERY_WORKER_BYIDNUMBER_V1 = "worker/queryworkerByidNumberV1";
    public static final String QUERY_WORKER_BY_NFCIDS = "worker/hander/queryWorkerInfoByNFCIds";
    public static final String QUERY_WORKER_CONTRACT_PHOTO = "module/contract/subcontractor/queryWorkerContractPhotoList/v1";
    public static final String QUERY_WORKER_CURRDATEWIRTERWORKLOADPROJECT = "workload/worker/queryWorkerCurrDateWirterWorkloadProject";
    public static final String QUERY_WORKER_EXIT_PROJECT_ATTACHMENT = "module/subcontractor/queryWorkerExitProjectAttachment/v2";
    public static final String QUERY_WORKER_EXIT_UPLOADPROJECT = "module/subcontractor/queryWorkerExitWaitUploadProject/v2";
    /**
     * Uses the segment subcontract, not subcontractor. UPDATEP_PROJECT_SCOPEMONEY and
     * QUERY_SCOPE_PROJECT use it too, and a path with the wrong one of the two spellings is a
     * different URL.
     */
    public static final String QUERY_WORKER_LIST_NOTASSIGNED = "worker/subcontract/queryNotAssignedWorker/v2";
    public static final String QUERY_WORKER_NOT_JOIN_TRAIN_TASK_LIST = "workerInterceptor//queryWorkerNotJoinTrainTaskList/v1";
    public static final String QUERY_WORKER_PHOTO_BY_WORKERID = "workerProject/all/queryWorkerProjectPhoto/v1";
    public static final String QUERY_WORKER_PROJECT_JOBTYPE = "worker/subcontractor/queryProjectWorkerJob/v1";
    public static final String QUERY_WORKER_ROLL_CALL_RECORD = "attendance/rollCall/queryWorkerRollCallRecord/v1";
    public static final String QUERY_WORKER_VACCINES = "worker/vaccines/queryWorkerVaccines/v1";
    public static final String QUERY_ZJ_SUBACCOUNT = "subcontractor/appSubAccount/queryZjWaitSubaccountV1";
    public static final String RELIEVE_WORKER = "worker/team/relieveWorkerV1";
    /**
     * Resolves to shufflingfigure/queryshufflingList with no version, a different path from
     * SHUFFLING_QUERY_IMAGE earlier, which is module/all/queryCompanyPictureByUserId/v1.
     */
    public static final String SHUFFLING_QUERY_IMAGE_NO_LOGIN = "shufflingfigure/queryshufflingList";
    public static final String SIGNATURE_WAGES = "wages/salary/subcontractor/signatureWages/v1";
    public static final String SUBPROJECT_QUERY_AUTHBYCRRID = "authorization/all/queryAuthByRole/v1";
    public static final String SUBPROJECT_QUERY_CURRUSEVISIBLELIGHT = "subproject/queryCurrUseVisibleLightV1";
    public static final String UNBIND_COMPANY = "electronicContract/unbindEnterpriseBySubContractor/v1";
    public static final String UNBIND_WORKER_BANK_CARD = "worker/unbindWorkerBankCard/v1";
    public static final String UNSIGN_CONTRACT = "electronicContract/rejectionElectronicContract/v1";
    public static final String UN_BIND_COMPANY = "subcontractor/mount/unbindCompanyV1";
    /**
     * Holds unbindCompany/v2 with a separate version segment, while UN_BIND_COMPANY on the line
     * above fuses V1 as unbindCompanyV1, both under subcontractor/mount. UNBIND_COMPANY four lines
     * up is an electronicContract path, and CANCEL_UNBIND_COMPANY earlier is
     * subcontractor/mount/cancelUnbindCompany/v1.
     */
    public static final String UN_BIND_COMPANY_V2 = "subcontractor/mount/unbindCompany/v2";
    public static final String UPDATE_AUTH_WORKERENTRE = "module/subcontractor/updateAuthWorkerEntre/v2";
    public static final String UPDATE_CAMERA_THUMBNAIL = "machine/subcontractor/updateCameraThumbnail/v1";
    public static final String UPDATE_MONITOR_APPROVE = "subproject/subcontractor/updateMonitorApprove/v2";
    public static final String UPDATE_PROJECT_BINDMACHINEINFO = "machine/faces/subcontractor/projectUnBindMachineOrUpdateInfo/v2";
    public static final String UPDATE_REALSIGNCOUNT_BYRECORDID = "attendance/updateRealSignCountByRecordId/v2";
    /**
     * The admin-status write is worker/info/updateWorkerAdminStatus/v2, while the admin-type write
     * on the next line is worker/updateWorkerAdminType/v1, with no info segment and a lower
     * version.
     */
    public static final String UPDATE_WORKER_ADMINSTATUS = "worker/info/updateWorkerAdminStatus/v2";
    public static final String UPDATE_WORKER_ADMINTYPE = "worker/updateWorkerAdminType/v1";
    /**
     * Bank info is written through worker/subcontractor/updateWorkerBankInfo/v2, and bank-card
     * info on the next line through worker/updateWorkerBankCardInfo/v1.
     * QINZHU_UPDATE_WORKER_BANKINFO earlier is a third bank write, under
     * module/subcontractor/workerBank.
     */
    public static final String UPDATE_WORKER_BANKINFO = "worker/subcontractor/updateWorkerBankInfo/v2";
    public static final String UPDATE_WORKER_BANK_CARD_INFO = "worker/updateWorkerBankCardInfo/v1";
    public static final String UPDATE_WORKER_INFO = "worker/subcontractor/updateWorkerInfo/v1";
    public static final String UPDATE_WORKER_OTHER_INFO = "worker/otherInfo/updateWorkerOtherInfo/v1";
    public static final String UPDATE_WORKER_PHONE = "worker/updateWorkerPhone";
    public static final String UPLOAD_MATERIAL_SCIENCE = "privatization/tiansong/uploadMaterialScience/v1";
    public static final String WORKER_BATCH_ASSIGNED_PROJECT = "workerExitorentre/subcontractor/workerBatchAssignedProject/v2";
    public static final String WORKER_COMPANY_REFUSE = "rewardsPenalties/restricted/queryRestrictedStaffListByWorkerId";
    /**
     * The v6 form of worker/all/queryWorkerDetail. NEW_WORKER_DETAIL earlier holds the same path
     * at v8, so the two fields pin different server versions.
     */
    public static final String WORKER_DETAIL = "worker/all/queryWorkerDetail/v6";
    /**
     * The verify path and the Init path on the next line share verify/hik at v1 and differ only by
     * Init at the end of the method segment.
     */
    public static final String WORKER_HIK_VISION_VERIFY = "verify/hik/workerHikVisionVerify/v1";
    public static final String WORKER_HIK_VISION_VERIFY_INIT = "verify/hik/workerHikVisionVerifyInit/v1";
}
