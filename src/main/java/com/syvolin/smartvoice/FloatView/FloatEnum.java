/*
 * Defines each floating window the app can show as an enum constant. Each constant holds the
 * window's start position, center, size, touch type, content view, show duration and its click and
 * move listeners, and that data is fed to YYFloatViewSDK. The static show, showCenter and
 * updateView methods look the window up in the SDK by the constant's name, then either build it
 * from the constant's fields or hand the call to the SDK. hide keeps the window registered, while
 * destroy removes it so the next show builds it again. Every constant's view and start values are
 * computed when the enum class loads, from MyApp's context and screen size, so those must be set
 * before FloatEnum is first used.
 */
package com.syvolin.smartvoice.FloatView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.PathView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnActionBeanListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 浮窗控制枚举类
 */
public enum FloatEnum {
    /**
     * The record window starts at x 50 and half the screen height, uses the Move type, and its
     * click and move callbacks do nothing.
     */
    recordView(50, MyApp.mHeight / 2, 0, 0, 0, 0, YYFloatView.FloatType.Move, getRecordView(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {

        }
    }),
    /**
     * Its start position is read from preferences saved under the "actionView" name and falls back
     * to the screen center. Its width and height are both 100 through dp2px.
     */
    actionView(getFloatStartX("actionView"), getFloatStartY("actionView"), 0, 0, dp2px(100), dp2px(100), YYFloatView.FloatType.Move, getImaView(R.drawable.location), -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {
                    // A tap opens the action picker, and a chosen bean is posted on the default
                    // EventBus. If the auto-back setting is on, the add-action screen then opens
                    // and the picker is hidden. Otherwise a success toast is shown, including when
                    // the picker returned null.
                    ActionDialog.getInstance().choseAction(MyApp.getContext(), 1, new OnActionBeanListener() {
                        @Override
                        public void result(ActionBean mActionBean) {
                            if(mActionBean!=null){
                                EventBus.getDefault().post(mActionBean);
                            }
                            if(DataUtil.getAutoBackEdit(MyApp.getContext())){
                                AutoUtils.gotAddActionActivity(MyApp.getContext(),null,null);
                                ActionDialog.getInstance().hide();
                            }else {
                                ToastUtil.success("添加成功！");
                            }
                        }
                    });
                }
            }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {

        }
    }),
    /**
     * The point, point-list, path and swipe windows start at the origin, pass -1 as width and
     * height, use the Stop type and have empty callbacks.
     */
    pointPlusView(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getPointPlus(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }),
    pointListView(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getPointList(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }),
    pathPlus(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getPathPlus(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }),
    swipPlus(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getSwipPlus(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }),

    /**
     * The pause window starts at x 0, 200 above the screen height read from MyApp.mHeight when the
     * class loads.
     */
    pause(0, MyApp.mHeight - 200, 0, 0, 0, 0, YYFloatView.FloatType.Move, getPauseView(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }),
    /**
     * The voice window remembers its position under the "voice" preference keys, and tapping it
     * stops the app's current speech.
     */
    voice(getFloatStartX("voice"), getFloatStartY("voice"), 0, 0, 0, 0, YYFloatView.FloatType.Move, getSpeakView(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
            MyApp.getInstance().stopSpeak();
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
        }
    }),
    /**
     * These three windows use the NoTouch type, have no listeners and carry a show duration of 50,
     * 3000 and 50; every other constant passes -1.
     */
    circleView(0, 0, 0, 0, dp2px(100), dp2px(100), YYFloatView.FloatType.NoTouch, getImaView(R.drawable.wave), 50, null, null),
    pathView(0, 0, 0, 0, 0, 0, YYFloatView.FloatType.NoTouch, new PathView(MyApp.getContext()), 3000, null, null),
    rectView(0, 0, 0, 0, 0, 0, YYFloatView.FloatType.NoTouch, new View(MyApp.getContext()), 50, null, null);

    /**
     * These initial values are always replaced by the constructor, since every constant passes all
     * eleven arguments.
     */
    private int mStartX = 0;
    private int mStartY = 0;
    private int mCenterX = 0;
    private int mCenterY = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.NoTouch;
    private int mShowDuration = -1;
    /**
     * The view is created once per constant and reused by every later create. A window that is
     * destroyed and shown again therefore gets the same View object, unless setView has replaced
     * it.
     */
    private View mView;
    private YYFloatView.OnViewClickListener mOnViewClickListener;
    private YYFloatView.OnMoveListener mOnMoveListener;

    private static View getImaView(int id) {
        ImageView mImageView = new ImageView(MyApp.getContext());
        mImageView.setImageResource(id);
        return mImageView;
    }

    private static View getPauseView() {
        return View.inflate(MyApp.getContext(), R.layout.layout_float_pause, null);
    }

    private static View getSpeakView() {
        return View.inflate(MyApp.getContext(), R.layout.floatview_voice, null);
    }

    private static View getRecordView() {
        return View.inflate(MyApp.getContext(), R.layout.layout_float_record, null);
    }

    private static View getPointPlus() {
        return View.inflate(MyApp.getContext(), R.layout.view_point, null);
    }

    private static View getPathPlus() {
        return View.inflate(MyApp.getContext(), R.layout.view_path, null);
    }

    private static View getSwipPlus() {
        return View.inflate(MyApp.getContext(), R.layout.view_swipe, null);
    }

    private static View getPointList() {
        return View.inflate(MyApp.getContext(), R.layout.view_pointlist, null);
    }

    FloatEnum(int mStartX, int mStartY, int mCenterX, int mCenterY, int mWidth, int mHeight, YYFloatView.FloatType mFloatType, View mView, int mShowDuration, YYFloatView.OnViewClickListener mOnViewClickListener, YYFloatView.OnMoveListener mOnMoveListener) {
        this.mStartX = mStartX;
        this.mStartY = mStartY;
        this.mCenterX = mCenterX;
        this.mCenterY = mCenterY;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mFloatType = mFloatType;
        this.mView = mView;
        this.mShowDuration = mShowDuration;
        this.mOnViewClickListener = mOnViewClickListener;
        this.mOnMoveListener = mOnMoveListener;
    }


    public int getStartX() {
        return mStartX;
    }

    /**
     * The setters change the shared constant for the whole process, so a new value applies to
     * every later build of that window, not to one already on screen.
     */
    public void setStartX(int startX) {
        this.mStartX = startX;
    }

    public int getStartY() {
        return mStartY;
    }

    public void setStartY(int startY) {
        this.mStartY = startY;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public void setCenterX(int centerX) {
        mCenterX = centerX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public void setCenterY(int centerY) {
        mCenterY = centerY;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public YYFloatView.FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(YYFloatView.FloatType floatType) {
        this.mFloatType = floatType;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        this.mView = view;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public void setShowDuration(int showDuration) {
        this.mShowDuration = showDuration;
    }

    public YYFloatView.OnViewClickListener getOnViewClickListener() {
        return mOnViewClickListener;
    }

    public void setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    public YYFloatView.OnMoveListener getOnMoveListener() {
        return mOnMoveListener;
    }

    public void setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
        this.mOnMoveListener = onMoveListener;
    }

    /**
     * 创建浮窗视图
     *
     * @param float_name 浮窗枚举
     */
    private static void create(FloatEnum float_name) {
        // Builds and registers a new window whose tag is the constant's name, the same key the
        // other static methods use to look it up. It does not check for an existing window; show,
        // showCenter and updateView do that before calling it.
        YYFloatViewSDK.getInstance().getBulider(MyApp.getContext())
                .setTag(float_name.toString())//标记

                .setStartX(float_name.getStartX())//初始位置X
                .setStartY(float_name.getStartY())//初始位置Y
                .setCenterX(float_name.getCenterX())
                .setCenterY(float_name.getCenterY())
                .setWidth(float_name.getWidth())
                .setHeight(float_name.getHeight())
                .setFloatType(float_name.getFloatType())//类型
                .setView(float_name.getView())//view
                .setShowDuration(float_name.getShowDuration())
                .setOnMoveListener(float_name.getOnMoveListener())//监听
                .setOnViewClickListener(float_name.getOnViewClickListener())
                .build();
    }

    /**
     * 销毁浮窗
     *
     * @param float_name 浮窗枚举
     */
    public static void destroy(FloatEnum float_name) {
        YYFloatViewSDK.getInstance().destroy(float_name.toString());
    }

    /**
     * 显示浮窗视图
     *
     * @param float_name 浮窗枚举
     */
    public static void show(FloatEnum float_name) {
        // With no view under this tag, because the window was never built or was destroyed, the
        // window is built from the constant. Otherwise the existing window is simply shown again.
        if (YYFloatViewSDK.getInstance().getView(float_name.toString()) == null) {
            create(float_name);
        } else {
            YYFloatViewSDK.getInstance().show(float_name.toString());
        }
    }

    /**
     * 重新显示浮窗视图
     *
     * @param float_name 浮窗枚举
     */
    public static void showCenter(FloatEnum float_name, int x, int y) {
        // x and y are stored in the constant's center fields only when the window must be built.
        // For an existing window the SDK moves it, and the constant keeps its older center.
        if (YYFloatViewSDK.getInstance().getView(float_name.toString()) == null) {
            Log.d("FloatEnum", "updateXY0001:" + float_name.toString());
            float_name.setCenterX(x);
            float_name.setCenterY(y);
            create(float_name);
        } else {
            YYFloatViewSDK.getInstance().showCenter(float_name.toString(), x, y);
        }
    }

    /**
     * 更新view
     *
     * @param float_name 浮窗枚举
     */
    public static void updateView(FloatEnum float_name, View view) {
        // A new window is built with the given view saved into the constant. An existing window
        // gets the view through the SDK, and the constant's own view is left as it was.
        if (YYFloatViewSDK.getInstance().getView(float_name.toString()) == null) {
            float_name.setView(view);
            create(float_name);
        } else {
            YYFloatViewSDK.getInstance().updateView(float_name.toString(), view);
        }
    }

    /**
     * 隐藏浮窗视图
     *
     * @param float_name 浮窗枚举
     */
    public static void hide(FloatEnum float_name) {
        YYFloatViewSDK.getInstance().hide(float_name.toString());
    }

    public static void setFloatStartX(String name, int x) {
        // Saves the start X under "setFloatStartX" plus the window name in the "DataUtil_1"
        // preferences; commit writes the value synchronously before returning.
        MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatStartX" + name, x).commit();
    }

    public static int getFloatStartX(String name) {
        // Defaults to half the screen width when nothing was saved for this name, for example 540
        // when MyApp.mWidth is 1080.
        return MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatStartX" + name, MyApp.mWidth / 2);
    }

    public static void setFloatStartY(String name, int y) {
        MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatStartY" + name, y).commit();
    }

    public static int getFloatStartY(String name) {
        // Reads from the same store with the "setFloatStartY" prefix and defaults to half the
        // screen height.
        return MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setFloatStartY" + name, MyApp.mHeight / 2);
    }

    public static int dp2px(float dipValue) {
        // Only casts to int, truncating toward zero, so 100f gives 100 and 1.9f gives 1.
        return (int) dipValue;
    }
}
