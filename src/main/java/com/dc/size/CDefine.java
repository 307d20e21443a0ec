/*
 * Shared float factors, 1.1 to 2.5, held as public static fields.
 */
package com.dc.size;

public class CDefine {
	public static float F1=(float) 1.1,F2=(float) 1.2,F3=(float) 1.4,F4=(float) 1.6,F5=(float) 2,F6=(float) 2.5;
}
