/*
 * Integer status codes for the network layer: zero and positive values are outcomes of an answered
 * request, negative values mark failed calls, parse errors or no response.
 */
package com.app.haconvention.network;

public class ResultCode {
    public static final int DATA_NOT_EXIST = 0;

    public static final int OK = 1;
    public static final int VOTING_HAS_ENDED   = 2;
    public static final int VOTING_NOT_STARTED = 3;

    public static final int API_FAILED = -1;
    public static final int JSON_PARSE_FAILED = -2;
    public static final int SERVER_ERROR = -3;

    public static final int NO_RESPONSE = -4;
}
