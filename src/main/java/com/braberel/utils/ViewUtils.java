/*
 * Static Android view helpers: swapping a placeholder layout (icon, message, optional action
 * button) into a container, scrolling a ListView through a reflectively found method, and binding
 * a SlidingTabLayout to a ViewPager with tab widths taken from the screen width. The placeholder
 * helpers detach the layout from the group, fill it, then attach it again, so one layout can be
 * reused across calls. scrollVertical posts to the UI thread and relies on invokeMethod to search
 * up the class chain.
 */
package com.braberel.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.R;
import com.braberel.adapter.SmartPagerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ViewUtils {

    /**
     * 添加无网络view
     */
    public static void addView(final Context context, ViewGroup viewGroup, LinearLayout layout, int icon, int text) {
        // Detaching first lets a repeat call re-add the same layout, since addView throws when the
        // child still has a parent.
        removeView(viewGroup, layout);
        if (layout == null) {
            return;
        }
        // The layout must contain no_icon and no_text views; icon is a drawable resource id and
        // text a string resource id.
        View ivNoNet = layout.findViewById(R.id.no_icon);
        ivNoNet.setBackgroundResource(icon);
        TextView tvNoNet = (TextView) layout.findViewById(R.id.no_text);
        tvNoNet.setText(text);
        viewGroup.addView(layout);
    }

    /**
     * 添加无网络view
     */
    public static void addNeiBourView(final Context context, ViewGroup viewGroup, RelativeLayout layout, int icon, int text, View.OnClickListener listenner) {
        removeNeibourView(viewGroup, layout);
        if (layout == null) {
            return;
        }
        View ivNoNet = layout.findViewById(R.id.no_icon);
        ivNoNet.setBackgroundResource(icon);
        TextView tvNoNet = (TextView) layout.findViewById(R.id.no_text);
        tvNoNet.setText(text);
        // This layout also needs a btn_apply view, whose listener is replaced on every call.
        View btnApply = layout.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(listenner);
        viewGroup.addView(layout);
    }

    public static void removeView(ViewGroup viewGroup, LinearLayout layout) {
        if (viewGroup != null) {
            viewGroup.removeView(layout);
        }
    }

    public static void removeNeibourView(ViewGroup viewGroup, RelativeLayout layout) {
        if (viewGroup != null) {
            viewGroup.removeView(layout);
        }
    }

    public static void scrollVertical(final ListView listView, Activity activity, final int offset) {
        if (listView == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Both deltas are the negated offset, so offset 30 passes (-30, -30).
                invokeMethod(listView, "trackMotionScroll", new Object[]{-offset, -offset}, new Class[]{int.class, int.class});
            }
        });
    }

    public static Object invokeMethod(Object object, String method, Object[] parameter, Class[] parameterTypes) {
        if (object == null) {
            return null;
        }
        // Climbs from the runtime class using getDeclaredMethod, so non-public methods count; the
        // loop stops before Object, so Object's own methods are never found.
        Class clazz = object.getClass();
        Method publicMethod = null;

        while (clazz != Object.class) {
            try {
                publicMethod = clazz.getDeclaredMethod(method, parameterTypes);
                break;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            } catch (SecurityException e) {
                clazz = clazz.getSuperclass();
            }
        }

        // Null is returned when object is null, nothing matches, the call fails (stack trace
        // printed), or the method returns void.
        Object value = null;
        if (publicMethod != null) {
            publicMethod.setAccessible(true);

            try {
                value = publicMethod.invoke(object, parameter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    public static void tabsBindPager(SlidingTabLayout tabs, List<String> categories, ViewPager viewPager, List<Fragment> modes, FragmentManager fm) {
        try {
            //绑定pagerAdapter
            Context context = tabs.getContext();
            // The context must be an Activity; otherwise the cast throws and the catch only prints
            // it, leaving tabs and pager unbound.
            DisplayMetrics display = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);


            //设置tabs的每个条目的宽度
            if (categories.size() < 5 && categories.size() > 0) {
                tabs.setTabWidth(DeviceUtils.px2dip(context, display.widthPixels) / categories.size());
            } else {
                tabs.setTabWidth(DeviceUtils.px2dip(context, display.widthPixels) / 4);
            }


            //绑定tabs和ViewPager
            viewPager.setAdapter(new SmartPagerAdapter(fm, modes, categories));
            tabs.setViewPager(viewPager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
