package com.sina.weibo.watch.foundation.device2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 给 fragment 提供一层外观模式, 管理 {@link FragmentManager#beginTransaction()}
 * 并将 fragment 进一步封装起来, 方便管理
 */
public final class FragmentHelper {

    // 将 container view id 保存到 fragment 的 arguments 里
    private static void setContainerId(Fragment fragment, FragmentArgs args) {
        // Creates arguments when the fragment has none, so commit() can read the container id
        // back.
        Bundle bundle = fragment.getArguments();
        if (null == bundle) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }

        bundle.putInt("args_container_view_id", args.containerId);
    }

    public static Fragment add(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        setContainerId(fragment, new FragmentArgs(containerViewId));

        // 1: add
        return commit(fragmentManager, fragment, 1);
    }

    public static Fragment replace(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        setContainerId(fragment, new FragmentArgs(containerViewId));

        // 2: replace
        return commit(fragmentManager, fragment, 2);
    }

    /**
     * Commits at once with commitNowAllowingStateLoss, so a fragment restored in the container is
     * gone before the activity starts, and it does not throw after state is saved, but such a
     * change can be lost on restore.
     */
    private static Fragment commit(FragmentManager fragmentManager, Fragment fragment, int action) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 设置 fragment 的唯一标识
        final String tag = fragment.getClass().getName();
        // 获取在设定 fragment 时设置的 container view id
        final int containerViewId = fragment.getArguments().getInt("args_container_view_id");
        // The tag is the class name, so a tag lookup finds at most one fragment per class.
        switch (action) {
            case 1:
                // If a fragment with this tag already exists, that instance is returned instead and
                // is not added again, so callers must use the return value.
                Fragment temp = fragmentManager.findFragmentByTag(tag);
                fragment = null != temp ? temp : fragment;
                if (null == temp) {
                    transaction.add(containerViewId, fragment, tag);
                }
                break;

            case 2:
                transaction.replace(containerViewId, fragment, tag);
                break;

            // Any other action commits an empty transaction.
            default:
                break;
        }

        // 将需要切换的 fragment 生效到具体的窗口中
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    private static class FragmentArgs {
        int containerId;

        private FragmentArgs(int containerId) {
            this.containerId = containerId;
        }
    }
}
