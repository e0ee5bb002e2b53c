/*
 * Named integer result codes: SUCCESS_CODE_ values run from 2000 and ERROR_CODE_ values from 4000.
 */
package pl.cybero.api;

/**
 * All fields are compile-time constants, so their values are inlined into callers; changing one
 * needs those callers recompiled.
 */
public class ApiCodes {

    // success codes

    public static final int SUCCESS_CODE_USER_CREATED = 2000;
    public static final int SUCCESS_CODE_USER_LOG_IN = 2001;
    public static final int SUCCESS_CODE_USER_REGISTERED_TO_EVENT = 2002;
    public static final int SUCCESS_CODE_USER_UNREGISTERED_FROM_EVENT = 2003;

    // error codes

    public static final int ERROR_CODE_EMAIL_ADDRESS_NOT_VALID = 4000;


    public static final int ERROR_CODE_REGISTARTION_DATA_MISSING = 4001;

    public static final int ERROR_CODE_CONTRACT_ID_NOT_VALID = 4002;


    public static final int ERROR_CODE_INVALID_CREDENTIALS = 4003;

    public static final int ERROR_CODE_USER_ALREADY_EXISTS = 4004;

    public static final int ERROR_CODE_USER_NOT_FOUND = 4005;

    public static final int ERROR_CODE_EVENT_ID_MISSING = 4006;

    public static final int ERROR_CODE_USER_ALREADY_REGISTERED_TO_EVENT = 4007;

    public static final int ERROR_CODE_EVENT_NOT_FOUND = 4008;

    /**
     * Error values are not contiguous (4008, then 4012, then 4403), so test a code against these
     * constants rather than a numeric range.
     */
    public static final int ERROR_CODE_PHONE_NOT_VALID = 4012;


    public static final int ERROR_CODE_UNAUTHENTICATED = 4403;

}
