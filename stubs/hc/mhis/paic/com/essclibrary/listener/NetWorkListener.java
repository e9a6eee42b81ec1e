/*
 * Stand-in for the connectivity callback of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves.
 */
package hc.mhis.paic.com.essclibrary.listener;

public interface NetWorkListener {
    void onNoNet();

    void onHaveNet();
}
