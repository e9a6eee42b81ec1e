/*
 * Stand-in for the result callback of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves.
 */
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
