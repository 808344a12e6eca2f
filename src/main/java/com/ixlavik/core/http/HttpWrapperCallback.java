package com.ixlavik.core.http;

/**
 * Http返回数据回调通知
 *
 *
 * @param <D>
 */
public interface HttpWrapperCallback<D> {

    /**
     * Http返回成功.
     *
     * @param data 网络请求返回的数据
     */
    void onResultSuccess(D data);
    
    /**
     * Http返回异常码.
     *
     * @param errorCode 返回错误码
     */
    void onResultFailure(int errorCode,String message);
}
