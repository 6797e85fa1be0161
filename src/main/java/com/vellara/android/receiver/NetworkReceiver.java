/*
 * Reduces each connectivity broadcast to one connected or disconnected value from the Wi-Fi and
 * mobile network states. That value is forwarded to the statically registered listeners only when
 * it differs from the last value this receiver instance saw. A toast is shown on every broadcast
 * that finds neither network connected.
 */
package com.vellara.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.vellara.android.utils.input.ToastHelper;

import java.util.ArrayList;

/**
 * 网络变化广播接收者
 *
 * @Description 监听网络变化
 */
public class NetworkReceiver extends BroadcastReceiver
{

    /**
     * Static, so every receiver instance notifies the same listeners; ArrayList accepts the same
     * listener twice, and it is then called twice.
     */
    private static ArrayList<NetworkStateListener> listeners = new ArrayList<>();

    /**
     * Per-instance and starting false, so the first disconnected broadcast notifies nobody while
     * the first connected one notifies everyone with true.
     */
    private boolean isConnected = false;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean connected = true;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device with no mobile network yields null here, which is treated as disconnected so
        // the checks below still apply.
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
        // Wifi or mobile connected counts as connected. Neither connected is disconnected with a
        // toast. Both connected falls to the last branch and counts as connected.
        if ((wifiState != null && mobileState != null) && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState)
        {
            connected = true;
        }
        else if ((wifiState != null && mobileState != null) && NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState)
        {
            connected = true;
        }
        else if ((wifiState != null && mobileState != null) && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED != mobileState)
        {
            connected = false;
            ToastHelper.show(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT);
        }
        else
        {
            // 两种网络都已连接
            connected = true;
        }
        // The disconnect toast above is shown even when this check suppresses the listener
        // callback.
        if (isConnected != connected)
        {
            isConnected = connected;
            //连接有变化
            for (int i = 0, count = listeners.size(); i < count; i++)
            {
                listeners.get(i).onNetworkChanged(connected);
            }
        }
    }

    public interface NetworkStateListener
    {
        /**
         * 网络状态变化
         *
         * @param isConnected 当前是否连接
         */
        void onNetworkChanged(boolean isConnected);
    }


    /**
     * @param listener 添加监听器
     */
    public static void addListener(NetworkStateListener listener)
    {
        listeners.add(listener);
    }

    /**
     * @param listener 移除监听器
     */
    public static void removeListener(NetworkStateListener listener)
    {
        listeners.remove(listener);
    }
}
