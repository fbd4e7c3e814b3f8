/*
 * Maps numeric server return codes to localized error strings from the app's resources.
 * getInstance keeps the first instance it creates, together with the context from that first call.
 * getErrorMessage parses the code, picks a string resource in a switch, stores the text in the
 * public errorMessage field and returns it. Text that isn't an integer, and any code without a
 * case, gives the error_unknown string.
 */
package com.vv51.mvbox.util;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class ErrorMessageHelper {
	Logger log = new Logger(this.getClass().getName());
	/**
	 * Created on the first getInstance call; later calls ignore their context argument.
	 */
	public static ErrorMessageHelper instance = null;
	public Context context = null;

	/**
	 * Holds the most recent result of getErrorMessage and is overwritten on every call.
	 */
	public String errorMessage = null;

	public ErrorMessageHelper(Context context) {
		this.context = VVApplication.from(context);
	}

	public static ErrorMessageHelper getInstance(Context context) {

		if (instance == null) {
			instance = new ErrorMessageHelper(context);
		}

		return instance;
	}

	/**
	 * Every branch of the switch assigns errorMessage, so a result left by an earlier call is
	 * never returned. For example, "1025" parses to 1025 and returns the wrong_psw string, while
	 * "abc" fails to parse, keeps -1000 and returns error_unknown.
	 */
	public String getErrorMessage(String retCode) {

		log.info("processRetCode, retCode: " + retCode);
		// Sentinel that matches no case, so unparsable text reaches the default branch.
		int retCodeInt = -1000;

		try {
			// Integer.parseInt throws NumberFormatException for null or non-numeric text; the
			// exception is caught and printed, so the sentinel stays.
			retCodeInt = Integer.parseInt(retCode);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// Codes 1001 to 1037 are contiguous. Above them, only 1061 to 1064, 1066, 1069 to 1072 and
		// 1074 to 1077 have cases, so values such as 1065, 1067, 1068 or 1073 fall to the default.
		switch (retCodeInt) {
		case 1001:
			errorMessage = context.getString(R.string.wrong_parameters);
			break;
		case 1002:
			errorMessage = context.getString(R.string.file_already_existed);
			break;
		case 1003:
			errorMessage = context.getString(R.string.exception_occured);
			break;
		case 1004:
			errorMessage = context.getString(R.string.illegal_ip);
			break;
		case 1005:
			errorMessage = context.getString(R.string.failed);
			break;
		case 1006:
			errorMessage = context.getString(R.string.does_not_exist);
			break;
		case 1007:
			errorMessage = context
					.getString(R.string.app_module_send_too_many_times);
			break;
		case 1008:
			errorMessage = context
					.getString(R.string.phone_num_send_too_many_times);
			break;
		case 1009:
			errorMessage = context.getString(R.string.no_module_name_exsits);
			break;
		case 1010:
			errorMessage = context.getString(R.string.wrong_md5_signature);
			break;
		case 1011:
			errorMessage = context
					.getString(R.string.third_party_account_already_binded);
			break;
		case 1012:
			errorMessage = context
					.getString(R.string.third_party_account_not_existed);
			break;
		case 1013:
			errorMessage = context
					.getString(R.string.phone_num_has_been_registered);
			break;
		case 1014:
			errorMessage = context
					.getString(R.string.forbidden_users_form_this_way_binding);
			break;
		case 1015:
			errorMessage = context
					.getString(R.string.error_occured_when_distributed_vv_num);
			break;
		case 1016:
			errorMessage = context
					.getString(R.string.openid_is_has_not_binded);
			break;
		case 1017:
			errorMessage = context.getString(R.string.illegal_vv_num);
			break;
		case 1018:
			errorMessage = context
					.getString(R.string.error_when_verify_binding_info_in_registration);
			break;
		case 1019:
			errorMessage = context.getString(R.string.illegal_nickname);
			break;
		case 1020:
			errorMessage = context.getString(R.string.psw_too_simple);
			break;
		case 1021:
			errorMessage = context.getString(R.string.psw_too_risky);
			break;
		case 1022:
			errorMessage = context.getString(R.string.psw_too_short);
			break;
		case 1023:
			errorMessage = context.getString(R.string.psw_too_long);
			break;
		case 1024:
			errorMessage = context.getString(R.string.psw_can_not_be_all_num);
			break;
		case 1025:
			errorMessage = context.getString(R.string.wrong_psw);
			break;
		case 1026:
			errorMessage = context.getString(R.string.not_allow_to_login);
			break;
		case 1027:
			errorMessage = context.getString(R.string.this_operation_is_not_allowed);
			break;
		case 1028:
			errorMessage = context.getString(R.string.client_should_input_authen_code);
			break;
		case 1029:
			errorMessage = context.getString(R.string.wrong_authen_code);
			break;
		case 1030:
			errorMessage = context.getString(R.string.authen_code_does_not_exist);
			break;
		case 1031:
			errorMessage = context.getString(R.string.has_not_login);
			break;
		case 1032:
			errorMessage = context.getString(R.string.phone_num_not_binded);
			break;
		case 1033:
			errorMessage = context.getString(R.string.password_not_same);
			break;
		case 1034:
			errorMessage = context.getString(R.string.need_verify_by_phone_authen_code_again);
			break;
		case 1035:
			errorMessage = context.getString(R.string.session_out_of_date);
			break;
		case 1036:
			errorMessage = context.getString(R.string.user_id_not_same);
			break;
		case 1037:
			errorMessage = context.getString(R.string.phone_error);
			break;
			// The second block starts here; 1038 to 1060 have no case.
			case 1061:
				errorMessage = context.getString(R.string.MSG_AUTH_CODE_OUT_TIME);
				break;
			case 1062:
				errorMessage = context.getString(R.string.INPUT_WRONG_SECRITY_PONE);
				break;
			case 1063:
				errorMessage = context.getString(R.string.NEED_VERIFY_SECURITY_PHONE);
				break;
			case 1064:
				errorMessage = context.getString(R.string.INVALIDATE_AUTH_CODE);
				break;
			case 1066:
				errorMessage = context.getString(R.string.need_modify_security_phone);
				break;
			case 1069:
				errorMessage = context.getString(R.string.ACCOUNT_LOCKED);
				break;
			case 1070:
				errorMessage = context.getString(R.string.PHONE_NOT_BINDED);
				break;
			case 1071:
				errorMessage = context.getString(R.string.PHONE_BINDE_ACCOUNT_MAX_OUT);
				break;
			case 1072:
				errorMessage = context.getString(R.string.PHONE_AUTHCODE_OUT_TIME);
				break;
			case 1074:
				errorMessage = context.getString(R.string.VV_ACCOUNT_HAVE_BINDED);
				break;
			case 1075:
				errorMessage = context.getString(R.string.INVALIDATE_PSW);
				break;
			case 1076:
				errorMessage = context.getString(R.string.INPUT_BIND_PHONE_WORND);
				break;
			case 1077:
				errorMessage = context.getString(R.string.FORIBIDDEN_PHONE_CHANEL);
				break;
		// Also reached for the -1000 sentinel and for any negative or out-of-range code.
		default:
			errorMessage = context.getString(R.string.error_unknown);
			break;
		}

		return errorMessage;
	}
}
