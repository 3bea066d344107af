/*
 * Holds the outcome of a user request: an integer code from UPUserErrorCode and an optional typed
 * result, with isSuccess comparing the code to zero.
 */
package com.velrodor.sdk.user;

/**
 * 接口返回。
 */
public class UPUserResponse<T> {
    private int mErrCode;
    private T mResult;

    /**
     * The code keeps the int default of 0, so isSuccess returns true until setErrorCode changes
     * it.
     */
    public UPUserResponse() {
    }

    public UPUserResponse(int errCode) {
        this.mErrCode = errCode;
    }

    public UPUserResponse(int errCode, T result) {
        this.mErrCode = errCode;
        this.mResult = result;
    }

    public int getErrorCode() {
        return mErrCode;
    }

    public T getResult() {
        return mResult;
    }

    public boolean isSuccess() {
        return mErrCode == UPUserErrorCode.ERR_CODE_SUCCESS;
    }

    public void setErrorCode(int errCode) {
        mErrCode = errCode;
    }

    public void setResult(T result) {
        mResult = result;
    }
}
