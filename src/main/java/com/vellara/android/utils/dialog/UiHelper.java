/*
 * Small stateless helpers for screens. One swaps a fragment into a container, one forwards
 * RecyclerView item clicks to a ViewActionListener along with the item's position, and one sends
 * the user to AccountActivity when AppUtils reports no login.
 */
package com.vellara.android.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.format.AppUtils;

/**
 * 界面处理助手类
 */
public class UiHelper {

    /**
     * 替换Fragment
     */
    public static Fragment replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment,
                                           int id) {
        // commit() schedules the transaction rather than running it at once, so the returned
        // fragment may not be attached yet.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, fragment);
        transaction.commit();
        return fragment;
    }

    /**
     * RecyclerView item 点击事件处理器
     */
    public static void bindItemClick(final RecyclerView.ViewHolder holder, final ViewActionListener listener) {
        // With a null listener no click handler is set, and any handler already on the item view
        // stays in place.
        if (listener == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects any moves or inserts made
                // since the holder was bound.
                int pos = holder.getLayoutPosition();
                listener.onViewAction(holder.itemView, pos);
            }
        });
    }

    /**
     * Returns true when logged in; otherwise opens AccountActivity and returns false so the caller
     * can stop the action that needed a login.
     */
    public static boolean requireLogin(Context context) {
        //检查是否登录
        if (!AppUtils.isLoggedIn()) {
            //转至登录页面
            context.startActivity(new Intent(context, AccountActivity.class));
            return false;
        }
        return true;
    }
}
