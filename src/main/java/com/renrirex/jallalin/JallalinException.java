/*
 * Carries the nonzero return code of a failed native call; generateErrorMsg puts that code in
 * brackets after a fixed prefix. The no-argument constructor leaves the code at 0.
 */
package com.renrirex.jallalin;

public class JallalinException extends Exception {
    private int errorCode = 0;
    
    public JallalinException(){
        super();
    }

    public JallalinException(int code) {
        super();
        errorCode = code;
    }
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public String generateErrorMsg() {
        String errMsg = "后台错误:[";
        switch (errorCode) {
	        case 119545:
	        	errMsg += errorCode;
        	    break;
	        default:
        	    errMsg += errorCode;
                break;
        }
        
        errMsg += "]";
        return errMsg;
    }
}
