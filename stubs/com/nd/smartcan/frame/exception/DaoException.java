// Stand-in for the maker SDK's data-access exception: carries the server's error code and message.
package com.nd.smartcan.frame.exception;

public class DaoException extends Exception {
    private final String code;

    public DaoException(String code, String message) {
        super(message);
        this.code = code;
    }

    public DaoException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
