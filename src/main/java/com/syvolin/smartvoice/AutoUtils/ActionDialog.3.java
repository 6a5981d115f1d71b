package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.syvolin.intentsdklibrary.Bean.PointBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.StateBarUtil;
import com.syvolin.smartvoice.View.ChosePathView;
import com.syvolin.smartvoice.View.PointChoseView;
import com.syvolin.smartvoice.View.PointView;
import com.syvolin.smartvoice.View.SwipeView;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActionDialog {

    private TextView mLocation;
    private List<PointBean> mPointBeanList;
    private Timer mTimer;
    private TimerTask mTask;

    private void addPointView(int x, int y, final OnPointListener onPointListener) {
        try {
            FloatEnum.show(FloatEnum.pointPlusView);
            View view = FloatEnum.pointPlusView.getView();
            TextView cancel = (TextView) view.findViewById(R.id.id_cancel);
            TextView sure = (TextView) view.findViewById(R.id.id_sure);
            mLocation = (TextView) view.findViewById(R.id.id_location);
            ImageView left = (ImageView) view.findViewById(R.id.id_left);
            ImageView right = (ImageView) view.findViewById(R.id.id_right);
            ImageView up = (ImageView) view.findViewById(R.id.id_up);
            ImageView down = (ImageView) view.findViewById(R.id.id_down);
            final PointView pointView = (PointView) view.findViewById(R.id.id_pointview);
            pointView.setLocation(x, y);
            pointView.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int pointX, int pointY) {
                    int deviceY;
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        //竖屏
                        deviceY = pointY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        deviceY = pointY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    mLocation.setText("X=" + pointX + ",Y=" + deviceY);
                }
            });

            setTouch(left, "left", pointView);
            setTouch(right, "right", pointView);
            setTouch(up, "up", pointView);
            setTouch(down, "down", pointView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatEnum.hide(FloatEnum.pointPlusView);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.pointPlusView);
                    int pointX = pointView.getCententX();
                    int pointY = pointView.getCententY();
                    int deviceY;
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        //竖屏
                        deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }else{
                        deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    if (onPointListener != null) {
                        onPointListener.result(pointX, deviceY);
                    }
                }
            });
            FloatEnum.show(FloatEnum.pointPlusView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTouch(final View text, final String textTip, final PointView pointView) {
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pointView.change(textTip);
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                pointView.change(textTip);
                            }
                        };
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                        stopTimer();
                        break;
                }
                return true;
            }
        });
    }

    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPointListView(final OnDetailBeanListener onDetailBeanListener) {
        try {
            mPointBeanList = new ArrayList<>();
            FloatEnum.show(FloatEnum.pointListView);
            View view = FloatEnum.pointListView.getView();
            TextView cancel = (TextView) view.findViewById(R.id.id_cancel);
            TextView sure = (TextView) view.findViewById(R.id.id_sure);
            final TextView tip = (TextView) view.findViewById(R.id.id_tip);
            final TextView num = (TextView) view.findViewById(R.id.id_num);
            ImageView des = (ImageView) view.findViewById(R.id.id_des);
            ImageView reset = (ImageView) view.findViewById(R.id.id_reset);
            final PointChoseView pointView = (PointChoseView) view.findViewById(R.id.id_pointchoseview);
            pointView.setOnPointListListener(new PointChoseView.onPointListListener() {
                @Override
                public void result(List<PointBean> pointBeans) {
                    mPointBeanList = pointBeans;
                    if (mPointBeanList.size() > 0) {
                        tip.setVisibility(View.GONE);
                    } else {
                        tip.setVisibility(View.VISIBLE);
                    }
                    num.setText(mPointBeanList.size() + "");
                }
            });

            des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pointView.desPoint();
                }
            });
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pointView.resetPoint();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatEnum.hide(FloatEnum.pointListView);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.pointListView);
                    List<PointBean> pointBeans=new ArrayList<>();
                    for(PointBean pointBean:mPointBeanList){
                        int pointX=pointBean.getX();
                        int pointY=pointBean.getY();
                        int deviceY;
                        if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                            //竖屏
                            deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        }else{
                            deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        }
                        pointBeans.add(new PointBean(pointX,deviceY));
                    }
                    DetailBean detailBean=new DetailBean();
                    detailBean.setPointBeanList(pointBeans);
                    onDetailBeanListener.result(true, detailBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPathView(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        try {
            FloatEnum.show(FloatEnum.pathPlus);
            View view = FloatEnum.pathPlus.getView();
            final TextView tip = (TextView) view.findViewById(R.id.id_tip);
            final TextView time = (TextView) view.findViewById(R.id.id_time);
            TextView cancel = (TextView) view.findViewById(R.id.id_cancel);
            TextView sure = (TextView) view.findViewById(R.id.id_sure);
            ImageView reset = (ImageView) view.findViewById(R.id.id_reset);
            final ChosePathView pathView = (ChosePathView) view.findViewById(R.id.id_path_view);
            if (detailBean != null) {
                tip.setVisibility(View.GONE);
                pathView.setPointList(detailBean.getPointBeanList());
                pathView.setDuration(detailBean.getDruation());
                time.setText(detailBean.getDruation() + "");
            }
            pathView.setOnPathListener(new ChosePathView.onPathListener() {
                @Override
                public void result(List<PointBean> pointBeans, int duration) {
                    if (pointBeans == null) {
                        tip.setVisibility(View.VISIBLE);
                        time.setText("");
                    } else {
                        if (pointBeans.size() == 0) {
                            tip.setVisibility(View.VISIBLE);
                            time.setText("");
                        } else {
                            tip.setVisibility(View.GONE);
                            time.setText(duration + "");
                        }
                    }

                }
            });
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tip.setVisibility(View.VISIBLE);
                    pathView.resetPath();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatEnum.hide(FloatEnum.pathPlus);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.pathPlus);
                    List<PointBean> pointBeans = pathView.getPointList();
                    List<PointBean> newList = new ArrayList<>();
                    for (PointBean pointBean : pointBeans) {
                        Log.d("ActionDialog", "beangetY():" +pointBean.getY());
                        int x = pointBean.getX();
                        int y = pointBean.getY() + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        Log.d("ActionDialog", "beangetY():" + y);
                        PointBean pointBean1 = new PointBean(x, y);
                        newList.add(pointBean1);
                    }
                    DetailBean detailBean1 = new DetailBean();
                    detailBean1.setPointBeanList(newList);
                    detailBean1.setDruation(pathView.getDuration());
                    onDetailBeanListener.result(true, detailBean1);
                }
            });
            FloatEnum.show(FloatEnum.pathPlus);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addSwipeView(int x0, int y0, int x1, int y1, final OnSwipListener onSwipListener) {
        try {
            FloatEnum.show(FloatEnum.swipPlus);
            View swipView = FloatEnum.swipPlus.getView();
            TextView cancel = (TextView) swipView.findViewById(R.id.id_cancel);
            TextView sure = (TextView) swipView.findViewById(R.id.id_sure);
            ImageView left = (ImageView) swipView.findViewById(R.id.id_left);
            ImageView right = (ImageView) swipView.findViewById(R.id.id_right);
            ImageView up = (ImageView) swipView.findViewById(R.id.id_up);
            ImageView down = (ImageView) swipView.findViewById(R.id.id_down);
            final SwipeView swipeView = (SwipeView) swipView.findViewById(R.id.id_swipe_view);

            swipeView.setData(x0, y0, x1, y1);
            setClick(left, "left", swipeView);
            setClick(right, "right", swipeView);
            setClick(up, "up", swipeView);
            setClick(down, "down", swipeView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatEnum.hide(FloatEnum.swipPlus);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.swipPlus);
                    int beginX = swipeView.getCententX0();
                    int endX = swipeView.getCententX1();
                    int beginY = swipeView.getCententY0();
                    int endY = swipeView.getCententY1();

                    int deviceY0 = beginY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    int deviceY1 = endY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    onSwipListener.result(beginX, deviceY0, endX, deviceY1);
                }
            });
            FloatEnum.show(FloatEnum.swipPlus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick(ImageView text, final String textTip, final SwipeView swipeView) {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeView.change(textTip);
            }
        });
    }
    private void swip(DetailBean detailBean){
        if (detailBean == null) {
            //添加
            addSwipeView(0, 0, 0, 0, new OnSwipListener() {
                @Override
                public void result(int x0, int y0, int x1, int y1) {
                    //设置默认数据
                    //滑动距离300ms
                    //点击1次
                    DetailBean detailBean = new DetailBean();
                    detailBean.setPointX0(x0);
                    detailBean.setPointY0(y0);
                    detailBean.setPointX1(x1);
                    detailBean.setPointY1(y1);
                    detailBean.setRepeat(1);
                    detailBean.setDruation(300);
                    buttomSwipe(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean bean) {
                            setReult(true, bean);
                        }
                    });
                }
            });
        } else {
            buttomSwipe(detailBean, new OnDetailBeanListener() {
                @Override
                public void result(boolean hasSet, DetailBean bean) {
                    setReult(true, bean);
                }
            });
        }
    }

    public void buttomRandomTime(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_random_time);
        final EditText min = (EditText) dialog.findViewById(R.id.edit_min);
        final EditText max = (EditText) dialog.findViewById(R.id.edit_max);
        if (detailBean != null) {
            fillValue(min, detailBean.getMinNum() + "");
            fillValue(max, detailBean.getMaxNum() + "");
        }

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                if (checkEmpty(min, max)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setMinNum(getIntValue(min));
                detailBean.setMaxNum(getIntValue(max));
                onDetailBeanListener.result(true, detailBean);

            }
        });
    }

    public void buttomPoint(DetailBean detailBean, final int rate, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_point);
        final EditText edit_point_x = (EditText) dialog.findViewById(R.id.point_x);
        final EditText edit_point_y = (EditText) dialog.findViewById(R.id.point_y);
        final EditText edit_repeat = (EditText) dialog.findViewById(R.id.edit_repeat);
        final EditText edit_press = (EditText) dialog.findViewById(R.id.edit_press);
        final EditText offset_x = (EditText) dialog.findViewById(R.id.offset_x);
        final EditText offset_y = (EditText) dialog.findViewById(R.id.offset_y);
        TextView chosePoint = (TextView) dialog.findViewById(R.id.chose_point);
        if (detailBean != null) {
            fillValue(edit_point_x, detailBean.getPointX0() + "");
            fillValue(edit_point_y, detailBean.getPointY0() + "");
            fillValue(edit_repeat, detailBean.getRepeat() + "");
            fillValue(edit_press, detailBean.getDruation() + "");
            fillValue(offset_x, detailBean.getOffsetX() + "");
            fillValue(offset_y, detailBean.getOffsetY() + "");
        } else {
            //默认值
            edit_press.setText(rate + "");
        }

        chosePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                addPointView(getIntValue(edit_point_x), getIntValue(edit_point_y), new OnPointListener() {
                    @Override
                    public void result(int pointX, int pointY) {
                        dialog.show();
                        edit_point_x.setText(pointX + "");
                        edit_point_y.setText(pointY + "");
                    }
                });
            }
        });

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                if (checkEmpty(edit_point_x, edit_point_y, edit_repeat,
                        offset_x, offset_y, edit_press)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setPointX0(getIntValue(edit_point_x));
                detailBean.setPointY0(getIntValue(edit_point_y));
                detailBean.setRepeat(getIntValue(edit_repeat));
                detailBean.setDruation(getIntValue(edit_press));
                detailBean.setOffsetX(getIntValue(offset_x));
                detailBean.setOffsetY(getIntValue(offset_y));
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    public void buttomPointList(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener){
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_pointlist);
        ListView listView = (ListView) dialog.findViewById(R.id.id_listview);
        TextView add = (TextView) dialog.findViewById(R.id.id_add);
        List<PointBean> pointBeanList=new ArrayList<>();
        if(detailBean!=null){
            pointBeanList=detailBean.getPointBeanList();
        }
        final PointListAdapter pointListAdapter = new PointListAdapter(pointBeanList);
        listView.setAdapter(pointListAdapter);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                editXY(MyApp.getContext(), R.layout.dialog_editxy_layout, "", "", new EditMethodXY() {
                    @Override
                    public void edit(int targetX, int targetY) {
                        dialog.show();
                        pointListAdapter.addPoint(new PointBean(targetX, targetY));
                    }
                });
            }
        });
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
                List<PointBean> pointBeanList = pointListAdapter.getPointList();
                DetailBean detailBean = new DetailBean();
                detailBean.setPointBeanList(pointBeanList);
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    public void buttomPointRect(final DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener){
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_point_rect);
        final TextView limitRectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView limitRectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);
        limitRectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                dialog.dismiss();
                Rect rect=null;
                if(detailBean!=null){
                    rect=detailBean.getRect();
                }else{
                    rect= (Rect) limitRectValue.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean success, Rect rect) {
                        showAll();
                        dialog.show();
                        if(rect!=null){
                            String newRectStr="("+rect.left+","+rect.top+","+rect.right+","+rect.bottom+")";
                            limitRectValue.setText(newRectStr);
                            limitRectEdit.setText("重选");
                            limitRectValue.setTag(rect);
                        }else{
                            String newRectStr="您还没选择区域哦";
                            limitRectValue.setText(newRectStr);
                            limitRectEdit.setText("选择");
                            limitRectValue.setTag(null);
                        }
                    }
                });

            }
        });

        if(detailBean!=null){
            Rect rect=detailBean.getRect();
            if(rect!=null){
                limitRectValue.setTag(rect);
                String rectStr="("+rect.left+","+rect.top+","+rect.right+","+rect.bottom+")";
                limitRectValue.setText(rectStr);
                limitRectEdit.setText("重选");
            }else{
                String newRectStr="您还没选择区域哦";
                limitRectValue.setText(newRectStr);
                limitRectEdit.setText("选择");
            }
        }


        final EditText repeat = (EditText) dialog.findViewById(R.id.edit_repeat);
        final EditText press = (EditText) dialog.findViewById(R.id.edit_press);
        if(detailBean!=null){
            fillValue(repeat, detailBean.getRepeat() + "");
            fillValue(press, detailBean.getDruation() + "");
        }

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                if(checkEmpty(repeat, press)){
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setRect((Rect) limitRectValue.getTag());
                detailBean.setRepeat(getIntValue(repeat));
                detailBean.setDruation(getIntValue(press));
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }




    public interface OnSwipListener {
        void result(int beginX, int beginY, int endX, int endY);
    }

    public interface OnPointListener {
        void result(int pointX, int pointY);
    }



    public interface EditMethodXY {
        void edit(int targetX, int targetY);
    }


}
