// Stand-in for the host framework's callback type of extended functions; the adapter only passes it through.
package com.quicksdk;

public interface BaseCallBack {
}
