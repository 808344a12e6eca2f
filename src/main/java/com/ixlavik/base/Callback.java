/*
 * Generic one-method callback that receives a single value of type T.
 */
package com.ixlavik.base;

/**
 * 回调接口 
 * 
 */
public interface Callback<T> {
	public void execute(T t);
}
