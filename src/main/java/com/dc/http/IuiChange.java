/*
 * Callbacks run before a request and with its reply and command number.
 */
package com.dc.http;

public interface IuiChange
{
	void preUiChange();
	void lateUiChange(Object result,int icmd);
}
