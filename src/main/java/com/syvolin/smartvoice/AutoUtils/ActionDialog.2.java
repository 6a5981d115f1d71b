package com.syvolin.smartvoice.AutoUtils;
import android.graphics.Rect;
import android.text.InputType;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Bean.ResloveViewBean;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes one action type to its editor dialog and reports the edited DetailBean back through
 * setReult. A null bean means a new action; a non-null bean means an existing one is being edited.
 */
public class ActionDialog {
    /**
     * One listener slot per nesting level, 1 to 5, so an editor opened from inside another
     * editor's action list does not overwrite the outer level's listener.
     */
    private OnDetailBeanListener mOnDetailBeanLevel01;
    private OnDetailBeanListener mOnDetailBeanLevel02;
    private OnDetailBeanListener mOnDetailBeanLevel03;
    private OnDetailBeanListener mOnDetailBeanLevel04;
    private OnDetailBeanListener mOnDetailBeanLevel05;
    /**
     * @param level 表示从哪层监听
     */
    public void choseActionType(ActionEnum actionEnum, DetailBean detailBean,int level, OnDetailBeanListener mOnDetailBeanLevel05){
        // Only levels 1 to 5 store the listener; any other level stores nothing and leaves all
        // slots as they were. The second switch keys on actionEnum.ordinal(), so every case number
        // depends on the declaration order of ActionEnum. Inserting, removing or reordering a
        // constant sends actions to the wrong editor. The inner switches match by name, so after
        // such a shift they fall through to their default values. An ordinal with no case opens
        // nothing and never calls setReult from here. A null actionEnum throws on ordinal().
        switch (level){
            case 1:
                this.mOnDetailBeanLevel01 = mOnDetailBeanLevel05;
                break;
            case 2:
                this.mOnDetailBeanLevel02 = mOnDetailBeanLevel05;
                break;
            case 3:
                this.mOnDetailBeanLevel03 = mOnDetailBeanLevel05;
                break;
            case 4:
                this.mOnDetailBeanLevel04 = mOnDetailBeanLevel05;
                break;
            case 5:
                // The parameter has the same name as this field, so `this.` is required here.
                // Without it this case assigns the parameter to itself and slot 5 stays unchanged.
                this.mOnDetailBeanLevel05 = mOnDetailBeanLevel05;
                break;
        }

        // 按动作枚举的序号分派
        switch (actionEnum.ordinal()){
            //输入文字
            case 48:
                buttomInput(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        // The editor's own isSure is dropped and the result is always reported as
                        // true. Only the switch toggles and buttomProgress pass their flag
                        // through.
                        setReult(true, detailBean);
                    }
                });
                break;
            //输入用户名
            case 61:
                buttomInputUserName(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 46:
            case 47:
                // Of the two text actions in this group, only TEXT_CLICK turns this on. The other
                // one keeps false.
                boolean hasTextClick = false;
                switch (actionEnum){
                    case TEXT_CLICK:
                        hasTextClick = true;
                        break;
                }
                // The same flag fills both boolean parameters, so they are always both true or
                // both false.
                buttomText(detailBean, hasTextClick, hasTextClick, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 49:
                // Cases 49 and 85 call this editor with true and case 97 calls it with false. That
                // flag is the only difference between the three.
                buttomCopyText(detailBean, true, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 50:
                buttomInputVibrary(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 51:
                buttomJudgeText(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 52:
                buttomWaitext(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 53:
                buttomTextBigger(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 54:
                buttomTextRegex(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 55:
                buttomInputHttp(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //控件相关操作
            case 30:
            case 31:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
                // Defaults shared by all control actions. Each inner case overrides only the
                // fields it needs, and any constant not listed keeps these values.
                boolean hasClickResult = false;
                boolean hasUnClickResult = false;
                NoteInfoViewSDK.FindViewType findViewType = NoteInfoViewSDK.FindViewType.ALL;
                String actionDescription1 = "";
                String actionDescription2 = "";
                String inputText = "请输入";
                String inputHint = "请输入";
                boolean hasTimeout = false;
                boolean hasInputConent = false;
                boolean hasCpuCorrect = false;
                boolean hasCmdUnlockTime = false;
                boolean hasImgCorrect = false;
                boolean timeLong = false;
                // 1 is the value of InputType.TYPE_CLASS_TEXT, so plain text input is the default.
                int inputType = 1;
                switch (actionEnum){
                    case VIEW_CLICK_ID:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        hasTimeout = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_LONG_CLICK_ID:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_WAIT_ID_IF:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        timeLong = true;
                        hasImgCorrect = true;
                        hasCmdUnlockTime = true;
                        actionDescription1 = "目标ID出现后要执行的动作列表";
                        actionDescription2 = "等待超时后要执行的动作列表";
                        break;
                    case VIEW_WAIT_ID_CLICK:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        hasTimeout = true;
                        timeLong = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_WAIT_ID_TEXT:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        timeLong = true;
                        hasImgCorrect = true;
                        hasCmdUnlockTime = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "目标ID的内容出现后要执行的动作列表";
                        actionDescription2 = "等待超时后要执行的动作列表";
                        hasInputConent = true;
                        inputText = "要等待ID的内容为";
                        inputHint = "请输入等待ID的内容为";
                        break;
                    case VIEW_FIND_TEXT:
                        hasClickResult = true;
                        hasInputConent = true;
                        hasImgCorrect = true;
                        hasCmdUnlockTime = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        inputText = "如果控件文字为";
                        inputHint = "请输入控件文字";
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_FIND_PACKNAME:
                    case VIEW_FIND_ACTIVITY:
                        // These two cases leave findViewType at ALL and hasClickResult at false.
                        // Only the not-matched branch and the text input are enabled.
                        hasUnClickResult = true;
                        hasInputConent = true;
                        hasImgCorrect = true;
                        hasCmdUnlockTime = true;
                        inputText = "要判断的页面";
                        inputHint = "请输入判断的页面";
                        // The page labels are set first and replaced for the package-name variant.
                        // Both variants share everything else.
                        if (actionEnum == ActionEnum.VIEW_FIND_PACKNAME){
                            inputText = "要判断的包名";
                            inputHint = "请输入判断的包名";
                        }
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_FIND_CHECK:
                        hasClickResult = true;
                        hasCpuCorrect = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_CHECK;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_INPUT:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        hasInputConent = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_INPUT;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        inputText = "要输入的内容";
                        inputHint = "请输入内容";
                        break;
                    case VIEW_WAIT_PACKNAME:
                    case VIEW_WAIT_ACTIVITY:
                        hasUnClickResult = true;
                        hasInputConent = true;
                        timeLong = true;
                        hasImgCorrect = true;
                        hasCmdUnlockTime = true;
                        inputText = "要等待的APP包名";
                        inputHint = "请输入等待的APP包名";
                        actionDescription1 = "目标APP打开后要执行的动作列表";
                        actionDescription2 = "等待超时后要执行的动作列表";
                        if (actionEnum == ActionEnum.VIEW_WAIT_ACTIVITY){
                            inputText = "要等待的页面名称";
                            inputHint = "请输入等待的页面名称";
                            actionDescription1 = "目标页面打开后要执行的动作列表";
                        }
                        break;
                    case VIEW_LISTVIEW:
                        // Numeric keyboard with the decimal flag set, because the entered value is
                        // an item count.
                        inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        hasClickResult = true;
                        hasInputConent = true;
                        hasImgCorrect = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_LISTVIEW;
                        inputText = "要遍历的条目数量";
                        inputHint = "请输入遍历的条目数量";
                        actionDescription1 = "每一条目要执行的动作列表";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_CHECKED:
                    case VIEW_UNCHECKED:
                        hasClickResult = true;
                        hasUnClickResult = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_CHECK;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                }

                // Press duration passed to the editor: 2000 for VIEW_LONG_CLICK_ID and 50 for
                // every other control action.
                int longTime = 50;
                switch (actionEnum){
                    //长按指定控件
                    case VIEW_LONG_CLICK_ID:
                        longTime = 2000;
                        break;
                }

                // All the flags computed above go into one shared editor, so a new control action
                // only needs an entry in the two switches above.
                buttomViewClickID(detailBean, hasClickResult, hasUnClickResult, findViewType,
                        longTime , hasTimeout, hasInputConent, inputText, inputHint, inputType,
                        hasCpuCorrect, timeLong, hasImgCorrect, actionDescription1, hasCmdUnlockTime, actionDescription2, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSure, DetailBean detailBean) {
                                setReult(true, detailBean);
                            }
                        });

                break;
            case 32:
                // Fixed to HAS_ID, unlike the shared control editor above, which receives a
                // findViewType per action.
                buttomViewClickIDAll(detailBean, NoteInfoViewSDK.FindViewType.HAS_ID, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //时间比较
            case 69:
            case 70:
            case 71:
            case 72:
                String timeTitle = "";
                // All four time actions set this. Only the two plain time actions get the random
                // option, and only the two wait actions get hasTimeWaitCpu.
                boolean timeNocorrent = false;
                boolean timeRandom = false;
                boolean hasTimeWaitCpu = false;
                switch (actionEnum){
                    case TIME_BEIJIN_WAIT:
                    case TIME_LOCAL_WAIT:
                        timeTitle = "设置等待到达的时间";
                        timeNocorrent = true;
                        hasTimeWaitCpu = true;
                        break;
                    case TIME_LOCAL:
                    case TIME_BEIJIN:
                        timeTitle = "设置时间起点";
                        timeRandom = true;
                        timeNocorrent = true;
                        break;
                }
                buttomTime(detailBean, actionEnum.getActionName(), timeNocorrent, timeTitle, timeRandom, hasTimeWaitCpu,
                        new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSure, DetailBean detailBean) {
                                setReult(true, detailBean);
                            }
                        });
                break;
            //选择APP
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                // Passes null instead of detailBean, so the app picker always starts empty, even
                // when an existing action is being edited.
                buttomChoseAPP(null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //划分手机屏幕范围
            case 22:
            case 23:
                // The usage tip appears only when a new action is being created and the tip has
                // not yet been marked shown for this action. The mark is keyed by
                // actionEnum.toString(), so renaming the constant makes the tip appear again.
                if (detailBean == null && !DataUtil.getHasShowActionTip(MyApp.getContext(), actionEnum.toString())){
                    LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "操作指令", "请拖动选择您要放大或缩小的区域，然后点击完成即可", false, false,
                            "不再提示", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isCheck) {
                                    // The mark is stored only when the dialog reports isCheck as
                                    // false. Once stored, later new actions of this type skip the
                                    // dialog.
                                    if (!isCheck){
                                        DataUtil.setHasShowActionTip(MyApp.getContext(), actionEnum.toString(), true);
                                    }

                                    if (detailBean != null){
                                        detailBean.getRect();
                                    }

                                    // This path starts the capture without calling hideAll, unlike
                                    // the direct path below.
                                    YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                                        @Override
                                        public void result(boolean isSure, Rect rect) {
                                            // A fresh bean that carries only the selected
                                            // rectangle, so no other field of an edited action
                                            // survives.
                                            DetailBean returnDetailBean = new DetailBean();
                                            returnDetailBean.setRect(rect);
                                            setReult(true, returnDetailBean);
                                        }
                                    });
                                }
                            });
                }else {
                    if (detailBean != null){
                        detailBean.getRect();
                    }

                    // hideAll must come before the capture starts, and showAll must run in its
                    // callback. Otherwise the hidden views stay hidden.
                    hideAll();

                    YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                        @Override
                        public void result(boolean isSure, Rect rect) {
                            // showAll runs before the result is reported, so the views are back
                            // before setReult sees the new bean.
                            showAll();
                            DetailBean returnDetailBean = new DetailBean();
                            returnDetailBean.setRect(rect);
                            setReult(true, returnDetailBean);
                        }
                    });
                }
                break;
            //显示所有可见控件
            case 29:
                // Same tip rule as the screen-area cases, keyed by this action's toString().
                if (detailBean == null && !DataUtil.getHasShowActionTip(MyApp.getContext(), actionEnum.toString())){
                    LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "操作指引", "1.点击确定后将会显示所有可见控件;\n\n2.点击任一控件可以查看到具体属性;\n\n3.点击手机返回按钮可以退出;", false, false,
                            "不再提示", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isCheck) {
                                    if (!isCheck){
                                        DataUtil.setHasShowActionTip(MyApp.getContext(), actionEnum.toString(), true);
                                    }
                                    // This action posts a ResloveViewBean event instead of calling
                                    // setReult, so no DetailBean comes back from this case.
                                    EventBus.getDefault().post(new ResloveViewBean(true));
                                }
                            });
                }else {
                    EventBus.getDefault().post(new ResloveViewBean(true));
                }
                break;
            //点击屏幕点设置
            case 4:
            case 5:
                // 2000 for ACTION_LONG_CLICK and 50 for the other point action. This value is used
                // only when an existing bean is edited.
                int time = 2000;

                switch (actionEnum){
                    case ACTION_LONG_CLICK:
                        break;
                    default:
                        time = 50;
                        break;
                }

                if (detailBean != null){
                    // Existing points are edited in place with the duration chosen above.
                    buttomPoint(detailBean, time, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            setReult(true, detailBean);
                        }
                    });
                }else {
                    // New points start at (0, 0) with a repeat of 1. Here the duration is decided
                    // by the check below, not by `time`.
                    addPointView(0, 0, new OnPointListener() {
                        @Override
                        public void result(int pointX0, int pointY0) {
                            DetailBean returnDetail = new DetailBean();
                            returnDetail.setPointX0(pointX0);
                            returnDetail.setPointY0(pointY0);
                            returnDetail.setRepeat(1);
                            // New beans get 50 only for ACTION_CLICK_PLUS and 2000 for any other
                            // action reaching this branch. This check is separate from the
                            // ACTION_LONG_CLICK switch above.
                            if (actionEnum.equals(ActionEnum.ACTION_CLICK_PLUS)){
                                returnDetail.setDruation(50);
                            }else {
                                returnDetail.setDruation(2000);
                            }
                            setReult(true, returnDetail);
                        }
                    });
                }
                break;
            //区域设置
            case 19:
                buttomPointRect(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //多点设置
            case 20:
                if (detailBean == null){
                    // The listener is registered before the point list view is shown. The points
                    // picked there go on into buttomPointList before anything is reported.
                    addPointListView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            buttomPointList(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSure, DetailBean detailBean) {
                                    setReult(true, detailBean);
                                }
                            });
                        }
                    });
                    // Shows the point list view only for new actions. Existing beans go straight
                    // to buttomPointList.
                    FloatEnum.show(FloatEnum.pointListView);
                }else {
                    buttomPointList(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            setReult(true, detailBean);
                        }
                    });
                }

                break;
            //路径设置
            case 21:
                addPathView(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //滑屏操作
            case 6:
            case 7:
                // No listener is passed here, so this case never calls setReult directly.
                swip(detailBean);
                break;
            case 3:
                if (detailBean != null){
                    buttomPoint(detailBean, 50, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            setReult(true, detailBean);
                        }
                    });
                }else {
                    // A new action gets defaults instead of an editor: the centre of the action
                    // float view, a repeat of 1, a duration of 50 and zero offsets.
                    DetailBean returnDetail = new DetailBean();
                    // getCenter is called once for X and once for Y. If the view moves between the
                    // two calls, the point mixes the two lookups.
                    returnDetail.setPointX0(YYFloatViewSDK.getInstance().getCenter(FloatEnum.actionView.toString()).getX());
                    returnDetail.setPointY0(YYFloatViewSDK.getInstance().getCenter(FloatEnum.actionView.toString()).getY());
                    returnDetail.setRepeat(1);
                    returnDetail.setDruation(50);
                    returnDetail.setOffsetX(0);
                    returnDetail.setOffsetY(0);
                    setReult(true, returnDetail);
                }
                break;
            //打开WiFi
            case 116:
                // isOpen goes through as the result flag, so for every toggle below true means
                // switch on and false means switch off.
                buttomSwitch("打开wifi", "关闭wifi", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开手机数据
            case 120:
                buttomSwitch("打开数据", "关闭数据", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开飞行模式
            case 121:
                buttomSwitch("打开飞行模式", "关闭飞行模式", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开GPS信号
            case 119:
                buttomSwitch("打开GPS", "关闭GPS", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开NFC
            case 122:
                buttomSwitch("打开NFC", "关闭NFC", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开通知栏
            case 123:
                buttomSwitch("打开通知栏", "关闭通知栏", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开手电筒
            case 118:
                buttomSwitch("打开手电筒", "关闭手电筒", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开蓝牙
            case 117:
                buttomSwitch("打开蓝牙", "关闭蓝牙", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            case 97:
                // The same editor as cases 49 and 85, but with false.
                buttomCopyText(detailBean, false, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 85:
                buttomCopyText(detailBean, true, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //快捷输入库设置
            case 84:
                buttomVibrarySet(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //设置快捷输入库选择规则
            case 87:
            case 88:
            case 89:
                String setTitle = actionEnum.getActionName();
                // Every rule in this group takes an int except VIBRARY_SET_FAN, which takes a
                // boolean.
                String setValueType = "int";
                switch (actionEnum){
                    case VIBRARY_SET_FAN:
                        setValueType = "boolean";
                        break;
                }
                buttomVibrarySetAdd1(detailBean, setTitle,setValueType, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //添加网络库
            case 86:
                buttomVibrarySetHttp(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //从快捷库中输入
            case 56:
            case 59:
            case 60:
                // The form-properties title stays only for the one constant here that is not one
                // of the two text libraries.
                String libraryTitle = "表单属性";
                switch (actionEnum){
                    case TEXT_INPUT_LIBRARY:
                        libraryTitle = "顺序文本库";
                        break;
                    case TEXT_INPUT_LIBRARY_RANDOM:
                        libraryTitle = "随机文本库";
                        break;
                }
                buttomInputForm(detailBean, libraryTitle, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //图片相关操作
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
                // Each image action enables exactly one feature set: click, drag, if, or wait.
                // Wait enables both the branch lists and the loop flag.
                String imgTitle = actionEnum.getActionName();
                String correctStr = "";
                String unCorrectStr = "";
                boolean hasImgClick = false;
                boolean hasImgDrag = false;
                boolean hasCorrentUncorrect = false;
                boolean hasImgWhile = false;
                switch (actionEnum){
                    case IMG_CLICK:
                        hasImgClick = true;
                        break;
                    case IMG_DRAP:
                        hasImgDrag = true;
                        break;
                    case IMG_IF:
                        hasCorrentUncorrect = true;
                        correctStr = "条件满足后要执行的动作";
                        unCorrectStr = "条件不满足要执行的动作";
                        break;
                    case IMG_WAIT:
                        hasCorrentUncorrect = true;
                        hasImgWhile = true;
                        correctStr = "发现目标图片后要执行的动作";
                        unCorrectStr = "超时后要执行的动作";
                        break;
                }
                // correctStr and unCorrectStr stay empty for the click and drag actions, because
                // hasCorrentUncorrect is false for them.
                buttomImg(detailBean, imgTitle, hasImgClick, hasImgDrag, hasCorrentUncorrect, correctStr, unCorrectStr, hasImgWhile, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //远程设备
            case 144:
            case 145:
            case 146:
            case 147:
                String devTitle = actionEnum.getActionName();
                // Only DEV_RUN waits for the remote device to finish. The other device actions in
                // this group keep false.
                boolean hasWaitDeal = false;
                switch (actionEnum){
                    case DEV_RUN:
                        hasWaitDeal = true;
                        break;
                }

                buttomRemoteDev(detailBean, devTitle, hasWaitDeal, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //颜色相关操作
            case 67:
            case 68:
                // Only IMG_COLOR_WAIT waits for the colour. The other colour action keeps false.
                boolean hasColorWait = false;
                switch (actionEnum){
                    case IMG_COLOR_WAIT:
                        hasColorWait = true;
                        break;
                }

                buttomColor(detailBean, hasColorWait, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //设置音量、亮度、提示时长
            case 124:
            case 125:
            case 140:
            case 141:
            case 142:
            case 143:
                // The volume title is the default, so SYSTEM_VOLUME_NUM sets only its unit. Each
                // other case here sets both the title and the unit shown next to the value.
                String title = "设置音量大小";
                String unitStr = "";

                switch (actionEnum){
                    case SYSTEM_VOLUME_NUM:
                        unitStr = "%";
                        break;
                    case SYSTEM_SCREEN_NUM:
                        title = "设置屏幕亮度";
                        unitStr = "%";
                        break;
                    case TIP_RING:
                        title = "设置铃声提示时间";
                        unitStr = "秒";
                        break;
                    case TIP_VIBRARY:
                        title = "设置手机震动时间";
                        unitStr = "秒";
                        break;
                    case TIP_LED:
                        title = "设置手机闪烁次数";
                        unitStr = "次";
                        break;
                    case TIP_ALARM:
                        title = "设置声光报警时间";
                        unitStr = "秒";
                        break;
                }
                buttomProgress(detailBean, title, unitStr, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        // isSure goes through unchanged here, unlike most editors, which always
                        // report true.
                        setReult(isSure, detailBean);
                    }
                });
                break;

            //log日志 Toast
            case 136:
            case 137:
                // Log and Toast share one dialog. Only the title, the hint and the four level
                // labels differ, and they stay empty for any other constant.
                String dialogTitle = "";
                String inputStr = "";
                String chosH1Str = "";
                String chosHeStr = "";
                String chosSStr = "";
                String chosVStr = "";

                switch (actionEnum){
                    case TIP_LOG:
                        dialogTitle = "Log日志";
                        inputStr = "请输入要记录的日志信息";
                        chosH1Str = "Log.v：普通日志";
                        chosHeStr = "Log.w：警告日志";
                        chosSStr = "Log.e：错误日志";
                        chosVStr = "Log.s：成功日志";

                        break;
                    case TIP_TOAST:
                        dialogTitle = "Toast提醒";
                        inputStr = "请输入要提醒的内容";
                        chosH1Str = "普通提醒";
                        chosHeStr = "警告提醒";
                        chosSStr = "错误提醒";
                        chosVStr = "成功提醒";
                        break;
                }

                buttomLogAndToast(detailBean, dialogTitle, inputStr, chosH1Str, chosHeStr, chosSStr, chosVStr,
                        new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSure, DetailBean detailBean) {
                                setReult(true, detailBean);
                            }
                        });
                break;

            //打开URL Scheme、拨打电话、QQ、语音播报、系统指令
            case 100:
            case 101:
            case 102:
            case 103:
            case 139:

                String inputFormTitle = actionEnum.getActionName();
                String inputFormHint = "请输入";
                // 1 is InputType.TYPE_CLASS_TEXT, so any tool not listed below gets a plain text
                // keyboard with the generic hint.
                int inputFromType = 1;
                switch (actionEnum){
                    case TOOL_QQ:
                        inputFormHint = "请输入QQ号码";
                        // TYPE_NUMBER_VARIATION_NORMAL is 0 in InputType, so this is effectively
                        // TYPE_CLASS_NUMBER, a digits-only keyboard.
                        inputFromType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL;
                        break;
                    case TOOL_URL_SCHEME:
                        inputFormHint = "请输入URL Scheme";
                        break;
                    case TOOL_SYS_INTENT:
                        inputFormHint = "请输入intent";
                        break;
                    case TOOL_CALL:
                        inputFormHint = "请输入手机号码";
                        // Phone keyboard for the number to call.
                        inputFromType = InputType.TYPE_CLASS_PHONE;
                        break;
                    case TIP_SPEAK:
                        inputFormHint = "请输入要播报的内容";
                        break;
                }
                buttomToolText(detailBean, inputFormTitle, inputFromType, inputFormHint, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //跳转到指定网页
            case 104:
                // The same editor as the tool group above, with a fixed text input type and a
                // web-page hint.
                buttomToolText(detailBean, actionEnum.getActionName(), 1, "请输入要打开的网页", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //if条件判断
            case 78:
                // Cases 78 and 90 share one editor and differ only in the title shown.
                buttomLogicIf(detailBean, "if条件判断", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //比较两个变量
            case 90:
                buttomLogicIf(detailBean, "比较两个变量", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //for循环逻辑单元
            case 79:
            case 80:
                // Both loop actions open the same editor with nothing to tell them apart, so
                // anything action-specific must come from the bean.
                buttomLogicFor(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //while循环判断逻辑单元
            case 81:
                buttomLogicWhile(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //switch多逻辑判断逻辑单元
            case 82:
                buttomLogicSwitch(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //跳转逻辑单元
            case 83:
                buttomLogicGoto(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //弹出提示框判断
            case 138:
                buttomDialogSure(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //设置时间区间，获取随机时间
            case 74:
                buttomRandomTime(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
        }
    }

    /**
     * Returns the screen point picked in the point view as X and Y coordinates.
     */
    public interface OnPointListener{
        void result(int pointX0, int pointY0);
    }

}
